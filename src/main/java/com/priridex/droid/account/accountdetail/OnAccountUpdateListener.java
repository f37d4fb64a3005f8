package com.priridex.droid.account.accountdetail;

/**
 * Told when AccountUpdateTask has fetched and stored the user's account.
 */
public interface OnAccountUpdateListener {
    void onAccountUpdated();
}
