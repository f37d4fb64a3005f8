/*
 * Sets the profileDialogs field of a RayCitySelectionActivity: injectMembers takes one
 * ProfileDialogs from the provider and passes it to the static setter, which writes the field
 * directly and can also be called without a provider.
 */
package app.ui.selection;

import com.priridex.droid.ray.selection.RayCitySelectionActivity;

import app.session2.ProfileDialogs;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CitySelectionActivity_MembersInjector
        implements MembersInjector<RayCitySelectionActivity> {
    private final Provider<ProfileDialogs> profileDialogsProvider;

    public CitySelectionActivity_MembersInjector(Provider<ProfileDialogs> profileDialogsProvider) {
        this.profileDialogsProvider = profileDialogsProvider;
    }

    @Override
    public void injectMembers(RayCitySelectionActivity instance) {
        injectProfileDialogs(instance, profileDialogsProvider.get());
    }

    public static void injectProfileDialogs(RayCitySelectionActivity instance,
                                            ProfileDialogs profileDialogs) {
        instance.profileDialogs = profileDialogs;
    }
}
