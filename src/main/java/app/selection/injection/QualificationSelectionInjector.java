package app.selection.injection;

import com.priridex.droid.common.selection.QualificationSelectionActivity;

import h.c.b;

/**
 * Fixes b and its Builder to QualificationSelectionActivity.
 */
public interface QualificationSelectionInjector extends b<QualificationSelectionActivity> {

    interface Builder extends b.a<QualificationSelectionActivity> {
    }

}
