/*
 * Ends the account's session and returns to the login screen. On creation the activity shows a
 * sign-out message and asks the repository to delete the session on the I/O scheduler. Back on the
 * main scheduler, success and failure both lead to signOut, which hands local cleanup to the
 * session helper, opens the login screen and finishes the activity. The single subscription is
 * kept so onDestroy can drop it if the activity goes away before the request ends.
 */
package com.priridex.droid.account.signout;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.priridex.droid.R;
import com.priridex.droid.account.data.AccountRepository;
import com.priridex.droid.account.databinding.ActivitySignoutBinding;
import com.priridex.droid.account.service.SessionHelper;

import app.concurrent.SchedulerProvider;
import app.util.CrashLogger;
import app.util.DeepLinks;

import dagger.android.AndroidInjection;
import io.reactivex.disposables.Disposable;

import javax.inject.Inject;

/**
 * Signs the user out (the /logout/ app link): the session is ended on the server, everything the
 * account left on the device is cleared, and the sign-in screen opens. The local sign-out happens
 * even when the server cannot be reached.
 */
public class SignOutActivity extends AppCompatActivity {

    @Inject
    public AccountRepository accountRepository;

    @Inject
    public SchedulerProvider schedulerProvider;

    @Inject
    public SessionHelper sessionHelper;

    private Disposable disposable;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, SignOutActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so the three injected fields are set before
        // anything below uses them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        ActivitySignoutBinding binding = ActivitySignoutBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        binding.progressMessage.setText(R.string.logout);

        // The error handler logs and then takes the success path, so a server that cannot be
        // reached still leaves the device signed out locally.
        disposable = accountRepository.deleteSession()
                .subscribeOn(schedulerProvider.getIoScheduler())
                .observeOn(schedulerProvider.getMainScheduler())
                .subscribe(result -> signOut(), error -> {
                    CrashLogger.logThrowable(error);
                    signOut();
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a late result from calling signOut on an activity that has already been
        // destroyed.
        if (disposable != null) {
            disposable.dispose();
        }
    }

    private void signOut() {
        sessionHelper.onSignOut();
        Intent intent = DeepLinks.loginIntent(this);
        // When DeepLinks gives no intent, no screen is opened but the activity still finishes.
        if (intent != null) {
            // NEW_TASK with CLEAR_TASK drops the current task's activities, so Back from the login
            // screen cannot return to the signed-in screens.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
        }
        finish();
    }
}
