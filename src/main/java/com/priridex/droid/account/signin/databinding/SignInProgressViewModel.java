package com.priridex.droid.account.signin.databinding;

import android.view.View;

import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableInteger;
import com.priridex.droid.common.databinding.BindableString;

/**
 * One step of the sign-in progress list: its message, a spinner while it runs, a tick once done.
 */
public class SignInProgressViewModel {

    public BindableString mProgressMessage = new BindableString();
    public BindableBoolean mProgressViewVisible = new BindableBoolean();
    /** The tick's visibility (View.VISIBLE / View.GONE). */
    public BindableInteger mTickViewVisible = new BindableInteger(View.GONE);

    public SignInProgressViewModel(String message) {
        mProgressMessage.set(message);
    }

    public void start() {
        mProgressViewVisible.set(true);
        mTickViewVisible.set(View.GONE);
    }

    public void done() {
        mProgressViewVisible.set(false);
        mTickViewVisible.set(View.VISIBLE);
    }
}
