package app.di3;

import com.priridex.droid.ray.signup.RaySignUpActivity;

/**
 * The Builder takes the same type argument, RaySignUpActivity, as the outer interface.
 */
public interface RaySignUpActivitySubcomponent extends h.c.b<RaySignUpActivity> {

    interface Builder extends h.c.b.a<RaySignUpActivity> {
    }
}
