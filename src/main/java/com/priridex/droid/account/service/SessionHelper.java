package com.priridex.droid.account.service;

import com.priridex.droid.account.provider.entity.Session;

/**
 * The account's session as the sign-in, sign-up, password and sign-out steps change it
 * (implemented in app.account.bridge).
 */
public interface SessionHelper {

    /**
     * Stores the session and starts what a signed-in user needs; answers the broadcast action
     * that tells the sign-in screen how it went.
     */
    String onSignIn(Session session);

    void onSignUp();

    void onSignOut();

    boolean onChangePassword(Session session);

    boolean onRemoteChangePassword(Session session);
}
