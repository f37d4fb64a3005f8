package app.selection.injection;

import com.priridex.droid.common.selection.PracticeFacilitySelectionActivity;

import h.c.b;

/**
 * Fixes b and its Builder to PracticeFacilitySelectionActivity.
 */
public interface PracticeFacilitySelectionInjector extends b<PracticeFacilitySelectionActivity> {

    interface Builder extends b.a<PracticeFacilitySelectionActivity> {
    }

}
