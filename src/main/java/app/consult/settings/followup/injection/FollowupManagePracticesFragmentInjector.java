/*
 * Supplies FollowupManagePracticesFragment with its ConsultApi. injectMembers takes one instance
 * from the provider per call and assigns it through injectPracticeApi.
 */
package app.consult.settings.followup.injection;

import com.priridex.droid.consult.settings.followupsettings.FollowupManagePracticesFragment;

import app.consult.async.ConsultApi;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FollowupManagePracticesFragmentInjector implements MembersInjector<FollowupManagePracticesFragment> {
    private final Provider<ConsultApi> practiceApiProvider;

    public FollowupManagePracticesFragmentInjector(Provider<ConsultApi> practiceApiProvider) {
        this.practiceApiProvider = practiceApiProvider;
    }

    public static FollowupManagePracticesFragmentInjector create(Provider<ConsultApi> practiceApiProvider) {
        return new FollowupManagePracticesFragmentInjector(practiceApiProvider);
    }

    @Override
    public void injectMembers(FollowupManagePracticesFragment instance) {
        injectPracticeApi(instance, practiceApiProvider.get());
    }

    /**
     * Can be called with a ready ConsultApi value, without a provider.
     */
    public static void injectPracticeApi(FollowupManagePracticesFragment instance, ConsultApi practiceApi) {
        // The assignment comes from another package, so practiceApi has to stay a public field on
        // the fragment under this name.
        instance.practiceApi = practiceApi;
    }
}
