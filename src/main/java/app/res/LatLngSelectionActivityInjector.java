/*
 * Injects a HeaderProvider into the requestHelper field of a LatLngSelectionActivity. create
 * builds an injector around the given Provider, and injectMembers fetches one value and passes it
 * to the static overload that assigns it.
 */
package app.res;

import com.priridex.droid.common.selection.LatLngSelectionActivity;

import app.session2.HeaderProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LatLngSelectionActivityInjector implements MembersInjector<LatLngSelectionActivity> {
    private final Provider<HeaderProvider> requestHelperProvider;

    public LatLngSelectionActivityInjector(Provider<HeaderProvider> requestHelperProvider) {
        this.requestHelperProvider = requestHelperProvider;
    }

    public static MembersInjector<LatLngSelectionActivity> create(Provider<HeaderProvider> requestHelperProvider) {
        return new LatLngSelectionActivityInjector(requestHelperProvider);
    }

    @Override
    public void injectMembers(LatLngSelectionActivity instance) {
        injectMembers(instance, requestHelperProvider.get());
    }

    /**
     * The field written is requestHelper, and its value is a HeaderProvider; the static form lets
     * code inject a value directly.
     */
    public static void injectMembers(LatLngSelectionActivity latLngSelectionActivity, HeaderProvider headerProvider) {
        latLngSelectionActivity.requestHelper = headerProvider;

    }
}
