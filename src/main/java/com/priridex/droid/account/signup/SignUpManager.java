package com.priridex.droid.account.signup;

import android.app.Activity;

/**
 * What follows a completed sign-up (implemented in app.account.bridge): opens the first screen.
 */
public interface SignUpManager {

    void onSignUpSuccess(Activity activity);
}
