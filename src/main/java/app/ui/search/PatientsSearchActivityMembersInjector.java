package app.ui.search;

import app.common.resource.ImageRequestFactory;
import app.session2.PrefStore;

import com.priridex.droid.ray.search.PatientsSearchActivity;

/**
 * Assigns the activity's fields directly, so those fields must stay visible from this package.
 */
public final class PatientsSearchActivityMembersInjector
        implements h.b<PatientsSearchActivity> {
    public static void injectSessionData(PatientsSearchActivity instance,
                                         PrefStore sessionData) {
        instance.sessionData = sessionData;
    }

    public static void injectImageHelper(PatientsSearchActivity instance,
                                         ImageRequestFactory imageHelper) {
        instance.imageHelper = imageHelper;
    }
}
