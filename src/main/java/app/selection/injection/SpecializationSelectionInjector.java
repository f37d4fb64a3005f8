package app.selection.injection;

import com.priridex.droid.common.selection.SpecializationSelectionActivity;

import h.c.b;

/**
 * Fixes b and its Builder to SpecializationSelectionActivity.
 */
public interface SpecializationSelectionInjector extends b<SpecializationSelectionActivity> {

    interface Builder extends b.a<SpecializationSelectionActivity> {
    }

}
