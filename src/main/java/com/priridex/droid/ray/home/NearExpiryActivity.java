/*
 * Warns that a practice's trial or paid subscription is about to expire and offers call, mail and
 * renewal actions. onCreate injects dependencies, sets the layout and calls initViews, which reads
 * the intent action and the redirect_id extra and starts a loader for that practice's active
 * subscription row. onLoadFinished stores the end date and calls updateMessages, which chooses
 * texts by trial or paid state and closes the screen when the day count falls outside 0 to 28. A
 * successful renewal or a tap on the contact link leads to syncPractice, which runs
 * SubscriptionEndDateTask behind a progress dialog. onEndDateLoaded then compares the new end date
 * with the first one loaded, and either refreshes roles and closes or shows contact options.
 */
package com.priridex.droid.ray.home;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.google.android.material.snackbar.Snackbar;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.common.ui.alertdialog.ProgressDialogPlus;
import com.priridex.droid.ray.activity.BaseActivity;
import com.priridex.droid.ray.utils.RayUtils;

import dagger.android.AndroidInjection;

import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.util.AndroidUtils;
import app.util.ConsultHelper;
import app.util.CursorUtils;
import app.util.DateHelper;
import app.util.DeepLinks;
import app.util.NetworkUtils;
import app.util.PermissionHelper;
import app.util.SpannableTextHolder;
import app.res3.AppDrawables;
import app.droid.core.ray.LayoutIds;
import app.res3.ResourceIds;
import app.res3.StringIds;
import app.res3.StringResources;
import message.model.RayNotificationReceiver;
import app.data.provider.AppDataProvider;
import app.analytics.events.ContactOptionsDialog;
import app.analytics.events.PracticeSubscriptionManager;
import app.consultation.data.SyncScheduler;
import app.home2.SubscriptionEndDateTask;
import app.session2.HeaderProvider;

/**
 * The activity itself serves as loader callbacks, span click target, end-date callback,
 * contact-dialog listener and click listener, so every flow returns to methods in this class.
 */
public class NearExpiryActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>,
        SpannableTextHolder.SpanClickListener, SubscriptionEndDateTask.EndDateCallback,
        ContactOptionsDialog.ContactActionListener, View.OnClickListener {

    /**
     * This is the only request code onRequestPermissionsResult acts on; any other code is passed
     * to super.
     */
    private static final int CALL_PERMISSION_CODE = 4;
    /**
     * This is the request code for SubscriptionRenewActivity; an OK result under it triggers
     * syncPractice.
     */
    private static final int SYNC_PRACTICE_CODE = 101;
    /**
     * This is used by onMailSelected; an OK result under it shows the post-issue success message.
     */
    private static final int MAIL_ACTIVITY_REQUEST = 9093;

    /**
     * Passed with syncHelper into SubscriptionEndDateTask by syncPractice.
     */
    public HeaderProvider expiryHelper;
    /**
     * initialExpiryDate keeps the first end date loaded, while later loads only update expiryDate,
     * so onEndDateLoaded can tell whether a sync changed the date.
     */
    public String expiryDate, practiceId, initialExpiryDate, redirectId, action;
    public ProgressDialogPlus progressDialog;
    public Bundle extras;
    public SyncScheduler accessHelper;
    public TextViewPlus subHeaderView;
    public ButtonPlus callButton, mailButton;
    public TextViewPlus contactMessageView;
    public AlertDialog alertDialog;
    public ContactOptionsDialog contactHelper;
    public AccountUtils accountUtils;
    public PracticeSubscriptionManager syncHelper;

    /**
     * The VIEW action set here counts as a trial in isTrialExpiry and makes onLoadFinished skip
     * cancelling the notification. The bundle should carry redirect_id and practice_name, which
     * later code reads.
     */
    public static void start(Activity activity, Bundle extras) {
        Intent intent = new Intent(activity, NearExpiryActivity.class);
        intent.putExtras(extras);
        intent.setAction("com.priridex.droid.ray.action.VIEW_NEAR_TRIAL_EXPIRY");
        activity.startActivity(intent);
    }

    /**
     * When offline, only a snackbar is shown. When online, a non-cancelable progress dialog is
     * shown, and onEndDateLoaded later dismisses it.
     */
    public final void syncPractice() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            showDialog(getString(StringResources.syncing));

            // Both the currently selected practice id and the _id of the loaded row are passed to
            // the task.
            SubscriptionEndDateTask subscriptionEndDateTask = new SubscriptionEndDateTask(this,
                    RayUtils.getCurrentPracticeId(NearExpiryActivity.this),
                    practiceId, expiryHelper, syncHelper);
            subscriptionEndDateTask.execute();
        } else {
            showSnackbar(StringResources.no_internet);
        }
    }

    /**
     * Must run after setContentView. The action and extras are read before the loader starts
     * because onCreateLoader uses redirectId and onLoadFinished uses action.
     */
    public final void initViews() {
        callButton = (ButtonPlus) findViewById(ResourceIds.ray_call_btn);
        callButton.setOnClickListener(this);

        mailButton = (ButtonPlus) findViewById(ResourceIds.mail_btn);
        mailButton.setOnClickListener(this);

        contactMessageView = (TextViewPlus) findViewById(ResourceIds.contact_us_message);
        contactHelper = new ContactOptionsDialog(this, this);
        contactMessageView.setText(contactHelper.buildRenewedMessage(this));
        contactMessageView.setMovementMethod(LinkMovementMethod.getInstance());
        contactMessageView.setHighlightColor(Color.TRANSPARENT);

        subHeaderView = (TextViewPlus) findViewById(ResourceIds.near_expiry_sub_header);

        action = getIntent().getAction();
        accessHelper = new SyncScheduler(this);
        accountUtils = AccountUtils.newInstance(this);

        extras = getIntent().getExtras();
        // This reads from getIntent().getExtras(), so the launching intent must carry extras;
        // redirect_id selects the practice row to load.
        redirectId = extras.getString("redirect_id");//practice id

        // fetching subscription end date
        getSupportLoaderManager().initLoader(101, null, this);
    }

    /**
     * Both the notification action and the VIEW action used by start count as a trial; any other
     * action, including null, takes the paid-subscription path.
     */
    public final boolean isTrialExpiry() {
        return "com.priridex.droid.ray.action.NEAR_TRIAL_EXPIRY".equalsIgnoreCase(action)
                || "com.priridex.droid.ray.action.VIEW_NEAR_TRIAL_EXPIRY".equalsIgnoreCase(action);
    }

    public final void showSnackbar(int text) {
        Snackbar.make(findViewById(android.R.id.content), text, Snackbar.LENGTH_LONG)
                .show();
    }

    @Override
    public void onCallSelected() {
        callPhone();
    }

    public final void updateMessages() {
        // The day count is truncated to int and drives the wording, the plural form and the close
        // check below.
        int daysExpiringIn = (int) DateHelper.daysSinceDate(expiryDate, RayUtils.defaultLocale());

        if (isTrialExpiry()) {
            ((TextViewPlus) findViewById(ResourceIds.text_view_message_header)).setText(getString(
                    StringResources.subscription_trial_expiry_near));

            // Zero shows the "today" label instead of a plural count; for example, 3 formats the
            // no_of_days quantity string with 3.
            if (daysExpiringIn == 0) {
                subHeaderView.setText(getString(StringResources.subscription_trial_expiry_near_clinic,
                        extras.getString("practice_name"),
                        getString(StringResources.today_label)));
            } else {
                subHeaderView.setText(getString(StringResources.subscription_trial_expiry_near_clinic,
                        extras.getString("practice_name"),
                        getResources().getQuantityString(StringIds.no_of_days,
                                daysExpiringIn, daysExpiringIn)));
            }

            // Trial screens always offer calling plus mail; the inline contact message stays
            // hidden.
            callButton.setText(StringResources.call);

            mailButton.setVisibility(View.VISIBLE);
            contactMessageView.setVisibility(View.GONE);
        } else {
            if (daysExpiringIn == 0) {
                subHeaderView.setText(getString(StringResources.subscription_expiry_near_clinic,
                        extras.getString("practice_name"),
                        getString(StringResources.today_label)));
            } else {
                subHeaderView.setText(getString(StringResources.subscription_expiry_near_clinic,
                        extras.getString("practice_name"),
                        getResources().getQuantityString(StringIds.no_of_days,
                                daysExpiringIn, daysExpiringIn)));
            }

            // The user's country decides whether a paid subscription gets a renew button with the
            // contact message, or a call button with mail.
            if (ConsultHelper.isPasswordlessRenewalAvailable(accountUtils.getUserCountry())) {
                callButton.setText(getString(StringResources.renew));

                mailButton.setVisibility(View.GONE);
                contactMessageView.setVisibility(View.VISIBLE);
            } else {
                callButton.setText(getString(StringResources.call));

                mailButton.setVisibility(View.VISIBLE);
                contactMessageView.setVisibility(View.GONE);
            }
        }

        // If the date is outside the expiry window. Cancel all the subscription enddate alarms.
        if (daysExpiringIn < 0 ||
                daysExpiringIn > 28) {
            // For any count outside 0 to 28 inclusive (for example -1 or 29), the practice's
            // expiry reminders are cancelled and the screen closes, even though the texts were
            // already set above.
            RayNotificationReceiver.cancelExpiryReminders(this, redirectId, true, true);
            finish();
        }
    }

    /**
     * Used when a call permission request is denied with no rationale to show; its action opens
     * this app's settings, the only place the permission can then be granted.
     */
    public final void showPermissionSnackbar() {
        Snackbar snackbar = Snackbar.make(findViewById(android.R.id.content),
                StringResources.call_permission_revoked, Snackbar.LENGTH_LONG);
        snackbar.setAction(StringResources.settings, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PermissionHelper.openAppSettings(NearExpiryActivity.this);
            }
        });
        snackbar.show();
    }

    /**
     * ACTION_CALL needs the permission. Without it, PermissionHelper requests it, and the outcome
     * comes back through onRequestPermissionsResult.
     */
    public final void callPhone() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED) {
            startActivity(new Intent(Intent.ACTION_CALL, Uri.parse("tel:+915550100002")));
        } else {
            PermissionHelper.requestPermission(this, Manifest.permission.CALL_PHONE);
        }
    }

    /**
     * progressDialog is assigned only in showDialog, so this depends on syncPractice having shown
     * the dialog first.
     */
    public final void hideDialog() {
        progressDialog.dismiss();
    }

    @Override
    public void onMailSelected() {
        // Called from the contact options dialog; the OK result is matched in onActivityResult to
        // show the success message.
        startActivityForResult(DeepLinks.supportIntent(NearExpiryActivity.this), MAIL_ACTIVITY_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Canceled or failed results from both flows are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SYNC_PRACTICE_CODE) {
                syncPractice();
            } else if (requestCode == MAIL_ACTIVITY_REQUEST) {
                ActivityExtensionsKt.getMessageHelper(this).showMessage(getString(StringResources.post_issue_successful));

            }
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.mail_btn) {
            // The mail button tags the support intent for this product and uses request code 0,
            // which onActivityResult does not match, so no success message follows.
            Intent intent = DeepLinks.supportIntent(NearExpiryActivity.this);
            intent.putExtra("for_product", "support_for_ray");
            startActivityForResult(intent, 0);
        } else if (id == ResourceIds.ray_call_btn) {
            // A trial always leads to a call; a paid subscription opens renewal only when the
            // country allows it and a network is available.
            if (isTrialExpiry()) {
                callPhone();
            } else {
                if (ConsultHelper.isPasswordlessRenewalAvailable(accountUtils.getUserCountry())) {
                    if (NetworkUtils.isNetworkAvailable(this)) {
                        Bundle renewPasswordless = new Bundle();
                        renewPasswordless.putString("bundle_practice_id", redirectId);
                        // The renew screen reports back under SYNC_PRACTICE_CODE, and an OK result
                        // re-syncs the end date.
                        SubscriptionRenewActivity.startForResult(NearExpiryActivity.this, SYNC_PRACTICE_CODE, renewPasswordless);
                    } else {
                        showSnackbar(StringResources.no_internet);
                    }
                } else {
                    callPhone();
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstance) {
        // Injection happens before super.onCreate, as dagger.android expects for activities.
        AndroidInjection.inject(this);
        super.onCreate(savedInstance);

        setContentView(LayoutIds.activity_near_expiry);

        // The toolbar has empty title and subtitle and uses a cross icon for navigation.
        ActivityExtensionsKt.getToolbarHelper(this)
                .setUpToolbar("", "",
                        null, AppDrawables.vc_cross_grey);

        initViews();
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // Selects the row by practice id, further limited by the active-subscription filter, so a
        // practice without an active subscription yields an empty cursor.
        String select = "practice_id =  ?  AND " + PracticeSubscriptionManager.ACTIVE_SUBSCRIPTION_FILTER;

        String[] selectionArgs = {redirectId};

        String[] projection = {
                "practice_subscription_enddate",
                "_id",
        };
        // A null sort order is passed; only the first row is read later.
        return CursorUtils.createLoader(this,
                AppDataProvider.PRACTICES_URI,
                projection, select, selectionArgs, null);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public void onDestroy() {
        // Dialogs still showing are dismissed and dropped so they do not outlive the activity's
        // window.
        super.onDestroy();
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
            progressDialog = null;
        }

        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    @Override
    @TargetApi(Build.VERSION_CODES.M)
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case CALL_PERMISSION_CODE :
                // Received permission result for call permission.
                if (grantResults.length > 0 &&
                        grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // callPhone checks the permission again and then places the call.
                    callPhone();
                } else if (permissions.length > 0) {
                    // Permission was denied; an interrupted request gives empty arrays and is skipped
                    if (!shouldShowRequestPermissionRationale(permissions[0])) {
                        // Permission denied with checking "Do not ask again".
                        showPermissionSnackbar();
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    public void onSpannableStringClick(View view) {
        // The contact message's link starts the same end-date sync as a successful renewal.
        syncPractice();
    }

    @Override
    public void onEndDateLoaded(String endDate) {
        // dialog should be hidden only when the activity is alive
        if (AndroidUtils.isActivityAlive(this)) {
            // even if the endDate =null, then also hide dialog as activity is alive.
            hideDialog();

            // if the endDate == null OR same, show renewal dialog
            if ((!AndroidUtils.isEmptyString(endDate)) &&
                    (!endDate.equalsIgnoreCase(initialExpiryDate))) {
                if (NetworkUtils.isNetworkAvailable(this)) {
                    accessHelper.getRayRoles(false);
                    finish();
                } else {
                    showSnackbar(StringResources.no_internet);
                }
            } else {
               // The dialog is kept so onDestroy can dismiss it.
               alertDialog = contactHelper.show();
            }
        }
    }

    public final void showDialog(String message) {
        // Each call builds a new dialog and replaces the stored reference.
        progressDialog = new ProgressDialogPlus(this);
        progressDialog.setMessage(message);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    @Override
    public void onLoadFinished(Loader<Cursor> cursorLoader, Cursor cursor) {
        // The practice's notification is cancelled for every action except the VIEW action that
        // start sets.
        if (!"com.priridex.droid.ray.action.VIEW_NEAR_TRIAL_EXPIRY".equalsIgnoreCase(action)) {
            // Cancelling the notification of the practice unless opened with the view action.
            RayNotificationReceiver.cancelNotificationById(this, redirectId);
        }

        // An empty cursor, meaning no active subscription row, closes the screen.
        if (!CursorUtils.isEmptyCursor(cursor)) {
            // only the first row is used.
            cursor.moveToNext();
            // Columns are looked up by the same names listed in the projection in onCreateLoader.
            expiryDate = cursor.getString(cursor.getColumnIndex
                    ("practice_subscription_enddate"));
            // Only the first load sets the baseline date; later loads keep it unchanged.
            if (AndroidUtils.isEmptyString(initialExpiryDate)) {
                initialExpiryDate = expiryDate;
            }
            practiceId = cursor.getString(cursor.getColumnIndex("_id"));
            updateMessages();
        } else {
            finish();
        }
    }
}
