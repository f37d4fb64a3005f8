package com.priridex.droid.account.utils;

/**
 * Shows how far the sign-in has come: the session is being created, the data synced, the settings
 * set up.
 */
public interface SessionProgressController {

    void signIn();

    void sync();

    void settings();
}
