package com.priridex.droid.account.signin;

import android.app.Activity;

/**
 * What follows a completed sign-in (implemented in app.account.bridge): opens the first screen.
 */
public interface SignInManager {

    void onSignInSuccess(Activity activity);
}
