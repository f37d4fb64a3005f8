package app.selection.injection;

import com.priridex.droid.common.selection.PracticeSpecialitySelectionActivity;

import h.c.b;

/**
 * Fixes b and its Builder to PracticeSpecialitySelectionActivity.
 */
public interface PracticeSpecialitySelectionInjector extends b<PracticeSpecialitySelectionActivity> {

    interface Builder extends b.a<PracticeSpecialitySelectionActivity> {
    }

}
