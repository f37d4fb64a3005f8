package com.priridex.droid.account.accountdetail;

import android.content.Context;
import android.os.AsyncTask;

import com.priridex.droid.account.network.AccountRequestHelper;

/**
 * Fetches the signed-in user's profile in the background; AccountRequestHelper stores the account
 * (e.g. its email address) on success. The listener is told on the main thread either way, unless
 * the task was cancelled.
 */
public class AccountUpdateTask extends AsyncTask<Void, Void, Boolean> {

    private final AccountRequestHelper requestHelper;
    private final OnAccountUpdateListener listener;

    public AccountUpdateTask(Context context, OnAccountUpdateListener listener) {
        this.requestHelper = new AccountRequestHelper(context.getApplicationContext());
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(Void... voids) {
        return requestHelper.getUserProfile() != null;
    }

    @Override
    protected void onPostExecute(Boolean updated) {
        listener.onAccountUpdated();
    }
}
