package app.di3;

import com.priridex.droid.ray.signup.TrialEmailVerificationActivity;

import dagger.android.AndroidInjector;

/**
 * Ties AndroidInjector to TrialEmailVerificationActivity; Factory is the matching AndroidInjector.Factory for it.
 */
public interface TrialEmailVerificationActivityInjector extends AndroidInjector<TrialEmailVerificationActivity>{
    interface Factory extends AndroidInjector.Factory<TrialEmailVerificationActivity> {}
}
