/*
 * Sets the accountRepository field of a RaySpecializationSelectionActivity: injectMembers takes
 * one RayAccountRepository from the provider and passes it to the static setter, which writes the
 * field directly and can also be called without a provider.
 */
package app.ui.selection;

import com.priridex.droid.ray.selection.RaySpecializationSelectionActivity;

import app.sync.RayAccountRepository;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SpecializationSelectionActivity_MembersInjector
        implements MembersInjector<RaySpecializationSelectionActivity> {
    private final Provider<RayAccountRepository> accountRepositoryProvider;

    public SpecializationSelectionActivity_MembersInjector(Provider<RayAccountRepository> accountRepositoryProvider) {
        this.accountRepositoryProvider = accountRepositoryProvider;
    }

    @Override
    public void injectMembers(RaySpecializationSelectionActivity instance) {
        injectAccountRepository(instance, accountRepositoryProvider.get());
    }

    public static void injectAccountRepository(RaySpecializationSelectionActivity instance,
                                               RayAccountRepository accountRepository) {
        // Plain field write with no null check, so whatever the provider returns is stored as is.
        instance.accountRepository = accountRepository;
    }
}
