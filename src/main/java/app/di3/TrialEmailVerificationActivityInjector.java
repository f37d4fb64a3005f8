package app.di3;

import com.priridex.droid.ray.signup.TrialEmailVerificationActivity;

import h.c.b;

/**
 * Ties b to TrialEmailVerificationActivity; Factory is the matching b.a for it.
 */
public interface TrialEmailVerificationActivityInjector extends b<TrialEmailVerificationActivity>{
    interface Factory extends b.a<TrialEmailVerificationActivity> {}
}
