package app.selection.injection;

import com.priridex.droid.common.selection.CountrySelectionActivity;

import h.c.b;

/**
 * Fixes b and its Builder to CountrySelectionActivity.
 */
public interface CountrySelectionInjector extends b<CountrySelectionActivity> {

    interface Builder extends b.a<CountrySelectionActivity> {
    }
}
