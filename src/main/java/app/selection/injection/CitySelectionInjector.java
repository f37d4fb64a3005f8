package app.selection.injection;

import com.priridex.droid.common.selection.CitySelectionActivity;

import h.c.b;

/**
 * Fixes b and its Builder to CitySelectionActivity.
 */
public interface CitySelectionInjector extends b<CitySelectionActivity> {
    interface Builder extends b.a<CitySelectionActivity> {
    }
}
