package app.onboarding.inject;

import com.priridex.droid.consult.onboarding.ConsultDoctorDetailsConfirmationActivity;

import app.common.resource.ImageRequestFactory;

import dagger.MembersInjector;

public final class ConfirmationActivityMembersInjector implements MembersInjector<ConsultDoctorDetailsConfirmationActivity> {
    /**
     * Dagger members injector that assigns the field directly, so the activity field must stay
     * non-private.
     */
    public static void injectDetailsRepository(ConsultDoctorDetailsConfirmationActivity instance,
                                               ImageRequestFactory detailsRepository) {
        instance.detailsRepository = detailsRepository;
    }
}
