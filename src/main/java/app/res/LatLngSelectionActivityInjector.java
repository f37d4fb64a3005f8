package app.res;

import com.priridex.droid.common.selection.LatLngSelectionActivity;

import app.session2.HeaderProvider;

public final class LatLngSelectionActivityInjector implements h.b<LatLngSelectionActivity> {


    public static void injectMembers(LatLngSelectionActivity latLngSelectionActivity, HeaderProvider headerProvider) {
        // The HeaderProvider goes into requestHelper as given, without a null check.
        latLngSelectionActivity.requestHelper = headerProvider;

    }
}
