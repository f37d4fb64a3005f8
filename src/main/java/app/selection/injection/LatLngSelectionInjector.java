package app.selection.injection;

import com.priridex.droid.common.selection.LatLngSelectionActivity;

import h.c.b;

/**
 * Fixes b and its Builder to LatLngSelectionActivity.
 */
public interface LatLngSelectionInjector extends b<LatLngSelectionActivity> {

    interface Builder extends b.a<LatLngSelectionActivity> {
    }

}
