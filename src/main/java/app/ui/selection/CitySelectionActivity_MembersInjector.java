package app.ui.selection;

import com.priridex.droid.ray.selection.RayCitySelectionActivity;

import app.session2.ProfileDialogs;

import h.b;

public final class CitySelectionActivity_MembersInjector
        implements b<RayCitySelectionActivity> {

    /**
     * Assigns the field directly, so profileDialogs must not be private on the activity.
     */
    public static void injectProfileDialogs(RayCitySelectionActivity instance,
                                            ProfileDialogs profileDialogs) {
        instance.profileDialogs = profileDialogs;
    }
}
