package app.selection.injection;

import com.priridex.droid.common.selection.LocalitySelectionActivity;

import h.c.b;

/**
 * Fixes b and its Builder to LocalitySelectionActivity.
 */
public interface LocalitySelectionInjector extends b<LocalitySelectionActivity> {

    interface Builder extends b.a<LocalitySelectionActivity> {
    }

}
