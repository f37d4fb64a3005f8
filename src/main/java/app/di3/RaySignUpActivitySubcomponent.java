/*
 * Dagger-Android injector for RaySignUpActivity, created through its nested Builder factory.
 */
package app.di3;

import com.priridex.droid.ray.signup.RaySignUpActivity;

public interface RaySignUpActivitySubcomponent extends dagger.android.AndroidInjector<RaySignUpActivity> {

    interface Builder extends dagger.android.AndroidInjector.Factory<RaySignUpActivity> {
    }
}
