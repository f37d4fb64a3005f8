/*
 * Dagger MembersInjector for ConsultDoctorDetailsConfirmationActivity that sets one field,
 * detailsRepository, to an ImageRequestFactory. injectMembers resolves the provider on each call
 * and passes the value to the static setter, which callers can also use directly.
 */
package app.onboarding.inject;

import com.priridex.droid.consult.onboarding.ConsultDoctorDetailsConfirmationActivity;

import app.common.resource.ImageRequestFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ConfirmationActivityMembersInjector implements MembersInjector<ConsultDoctorDetailsConfirmationActivity> {
    private final Provider<ImageRequestFactory> detailsRepositoryProvider;

    public ConfirmationActivityMembersInjector(Provider<ImageRequestFactory> detailsRepositoryProvider) {
        this.detailsRepositoryProvider = detailsRepositoryProvider;
    }

    public static ConfirmationActivityMembersInjector create(Provider<ImageRequestFactory> detailsRepositoryProvider) {
        return new ConfirmationActivityMembersInjector(detailsRepositoryProvider);
    }

    @Override
    public void injectMembers(ConsultDoctorDetailsConfirmationActivity instance) {
        injectDetailsRepository(instance, detailsRepositoryProvider.get());
    }

    /**
     * Writes the activity's detailsRepository field directly, so that field must stay accessible
     * from this package; the value is stored without a null check.
     */
    public static void injectDetailsRepository(ConsultDoctorDetailsConfirmationActivity instance,
                                               ImageRequestFactory detailsRepository) {
        instance.detailsRepository = detailsRepository;
    }
}
