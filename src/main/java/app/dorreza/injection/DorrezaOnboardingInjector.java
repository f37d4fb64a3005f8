package app.dorreza.injection;

import com.priridex.droid.dorreza.onboarding.DorrezaOnboardingActivity;

/**
 * Inject to the injector of
 * {@link DorrezaOnboardingActivity}
 */

public interface DorrezaOnboardingInjector
        extends h.c.b<DorrezaOnboardingActivity> {

    /**
     * Declares no members of its own; all come from the extended type.
     */
    interface Builder extends h.c.b.a<DorrezaOnboardingActivity> {
    }
}
