/*
 * Shows a screen of per-service notification switches, loads the saved choices and sends the
 * user's changes to the server. onCreate finds the views, hides the rows the account should not
 * show, and starts a background load task. When that task ends, or at once when offline,
 * populateData fills the switches from stored preferences and reveals the scroll view. A row click
 * toggles its switch and recomputes the all switch, while the all row sets every switch at once.
 * The toolbar button builds a JSON body from the visible rows and runs a save task; success sets
 * RESULT_OK and finishes.
 */
package com.priridex.droid.settings;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.content.ContextCompat;

import app.analytics.events.PrefsUtils;
import app.ui.dialog.AlertDialogHelper;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.util.CrashLogger;
import app.util.DeepLinks;
import app.util.NetworkUtils;
import app.session2.ActionListener;
import app.session2.SessionManager;

import com.priridex.droid.R;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.settings.network.SettingsRequestHelper;
import com.priridex.droid.settings.utils.SettingsEventTracker;

import dagger.android.AndroidInjection;

import javax.inject.Inject;

import org.json.JSONException;
import org.json.JSONObject;

public class NotificationSettingsActivity extends BaseAppCompatActivity implements View.OnClickListener {

  /**
   * Request kinds passed to createBackgroundTask. Any value other than POST_SETTINGS is treated as
   * a load.
   */
  private static final int GET_SETTINGS = 1;
  private static final int POST_SETTINGS = 2;

  /**
   * The most recently created load or save task, cancelled and cleared in onDestroy.
   */
  private AsyncTask<String, Void, Boolean> mAsyncTask;
  private SettingsPreferenceUtils mSettingsPreferenceUtils;

  private View mScrollView;
  private View mProgressView;

  /**
   * Row containers whose visibility, set in handleNotificationViews, decides which switches count
   * towards the all switch and which keys go into the saved JSON.
   */
  private View allNotificationView;
  private View primeNotificationView;
  private View consultNotificationView;
  private View rayNotificationView;
  private View reachNotificationView;
  private View profileNotificationView;
  private View dorreZaNotificationView;
  private SwitchCompat mAllSwitch;
  private SwitchCompat mPrimeSwitch;
  private SwitchCompat mDorrezaSwitch;
  private SwitchCompat mConsultSwitch;
  private SwitchCompat mProfileSwitch;
  private SwitchCompat mRaySwitch;
  private SwitchCompat mReachSwitch;
  private TextView mSaveButton;
  private TextView mProgressMessageTextView;

  private AccountUtils accountUtils;

  @Inject public SessionManager sessionManager;

  @Inject public ActionListener notificationAlarmManager;

  /**
   * Request kind of the most recently created task.
   */
  public int mCurrentRequestType;

  public static void start(AppCompatActivity activity) {
    activity.startActivity(new Intent(activity, NotificationSettingsActivity.class));
  }

  /**
   * Lets the caller receive the RESULT_OK that a successful save sets before finishing.
   */
  public static void startForResult(AppCompatActivity activity, int requestCode) {
    activity.startActivityForResult(new Intent(activity, NotificationSettingsActivity.class), requestCode);
  }

  @Override public void onCreate(Bundle savedInstanceState) {
    // Injection runs before super.onCreate so that sessionManager and notificationAlarmManager are
    // set before anything below uses them.
    AndroidInjection.inject(this);
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_notification_settings);
    mSettingsPreferenceUtils = new SettingsPreferenceUtils(this);
    ActivityExtensionsKt.getToolbarHelper(this)
            .initToolbarWithButton(getString(R.string.action_notification), getString(R.string.save).toUpperCase(), this);
    accountUtils = new AccountUtils(this);
    // initViews must run before initGetTask, because the task's onPreExecute and the offline
    // branch write to the progress and save views that it looks up.
    initViews();
    initGetTask();
    // The verification check runs after the load task has started. When it fails, the screen
    // finishes and onDestroy cancels that task.
    if (!sessionManager.isVerified()) {
      startActivity(DeepLinks.loginIntent(this));
      finish();
    }
  }

  @Override protected void onDestroy() {
    if (mAsyncTask != null) {
      // Not interrupted: a save already sent still stores its result; only the screen's update is skipped.
      mAsyncTask.cancel(false);
      mAsyncTask = null;
    }
    super.onDestroy();
  }

  @Override public void onClick(View v) {
    // Each row click records an interaction under its own label before toggling. The toolbar
    // button saves and records nothing here.
    switch (v.getId()) {
      case R.id.all_notification_view:
        SettingsEventTracker.Notifications.trackInteracted("All");
        allSwitchClick(mAllSwitch);
        break;
      case R.id.consult_view:
        SettingsEventTracker.Notifications.trackInteracted("Consult");
        checkSwitchCompatFlag(mConsultSwitch);
        break;
      case R.id.profile_view:
        SettingsEventTracker.Notifications.trackInteracted("Profile");
        checkSwitchCompatFlag(mProfileSwitch);
        break;
      case R.id.ray_view:
        SettingsEventTracker.Notifications.trackInteracted("Ray");
        checkSwitchCompatFlag(mRaySwitch);
        break;
      case R.id.reach_view:
        SettingsEventTracker.Notifications.trackInteracted("Reach");
        checkSwitchCompatFlag(mReachSwitch);
        break;
      case R.id.prime_view:
        SettingsEventTracker.Notifications.trackInteracted("Prime");
        checkSwitchCompatFlag(mPrimeSwitch);
        break;
      case R.id.health_feed_view:
        SettingsEventTracker.Notifications.trackInteracted("Dorreza");
        checkSwitchCompatFlag(mDorrezaSwitch);
        break;
      case R.id.toolbar_button:
        saveSettings();
        break;
    }
  }

  @Override public void onBackPressed() {
    // Back leaves at once when isSettingsModified finds every switch equal to its stored value, or
    // while the progress overlay is showing. Otherwise the user must confirm in a dialog. For
    // example, turning Reach off and pressing back shows the dialog, but turning it back on first
    // leaves directly.
    if (isSettingsModified() || mProgressView.getVisibility() == View.VISIBLE) {
      super.onBackPressed();
    } else {
      showExitConformationDialog();
    }
  }

  private void checkSwitchCompatFlag(SwitchCompat switchCompat) {
    // The toggle must come first so that handleAllSwitch recomputes the all switch from the new
    // state.
    switchCompat.toggle();
    handleAllSwitch();
  }

  /**
   * The new value is the inverse of the all switch's current state. It is applied to all seven
   * switches, including those in hidden rows, and saveSettings later sends only the visible ones.
   * For example, with the all switch on, a tap turns every switch off.
   */
  private void allSwitchClick(SwitchCompat switchCompat) {
    boolean isChecked;
    isChecked = !switchCompat.isChecked();
    mAllSwitch.setChecked(isChecked);
    mConsultSwitch.setChecked(isChecked);
    mProfileSwitch.setChecked(isChecked);
    mRaySwitch.setChecked(isChecked);
    mReachSwitch.setChecked(isChecked);
    mPrimeSwitch.setChecked(isChecked);
    mDorrezaSwitch.setChecked(isChecked);
  }

  private void enableSaveButton() {
    mSaveButton.setEnabled(true);
    mSaveButton.setTextColor(ContextCompat.getColor(this, R.color.colorTextPrimaryInverse));
  }

  /**
   * The text colour follows the enabled state, so the toolbar button looks disabled while a task
   * runs.
   */
  private void disableSaveButton() {
    mSaveButton.setEnabled(false);
    mSaveButton.setTextColor(ContextCompat.getColor(this, R.color.colorTextDisabledInverse));
  }

  /**
   * A hidden row counts as checked, so it never holds the all switch off. A visible row counts
   * only when its switch is on, and the other row checks use the same rule.
   */
  private boolean isRayNotificationChecked() {
    return (rayNotificationView.getVisibility() == View.GONE) || (rayNotificationView.getVisibility() == View.VISIBLE
            && mRaySwitch.isChecked());
  }

  private boolean isReachNotificationChecked() {
    return (reachNotificationView.getVisibility() == View.GONE) || (reachNotificationView.getVisibility()
            == View.VISIBLE && mReachSwitch.isChecked());
  }

  private boolean isProfileNotificationChecked() {
    return (profileNotificationView.getVisibility() == View.GONE) || (profileNotificationView.getVisibility()
            == View.VISIBLE && mProfileSwitch.isChecked());
  }

  private boolean isConsultNotificationChecked() {
    return (consultNotificationView.getVisibility() == View.GONE) || (consultNotificationView.getVisibility()
            == View.VISIBLE && mConsultSwitch.isChecked());
  }

  private boolean isPrimeNotificationChecked() {
    return (primeNotificationView.getVisibility() == View.GONE) || (primeNotificationView.getVisibility()
            == View.VISIBLE && mPrimeSwitch.isChecked());
  }

  private void handleNotificationViews() {
    // count is the number of visible rows. Each visible row gets this activity as its click
    // listener, and hidden rows get none.
    int count = 0;
    // The Ray row needs two conditions, the service being enabled and being shown, while each
    // other row needs one.
    if (accountUtils.isServiceEnabledRay() && accountUtils.shouldShowRay()) {
      rayNotificationView.setVisibility(View.VISIBLE);
      rayNotificationView.setOnClickListener(this);
      count++;
    } else {
      rayNotificationView.setVisibility(View.GONE);
    }
    if (!accountUtils.shouldShowConsult()) {
      consultNotificationView.setVisibility(View.GONE);
    } else {
      consultNotificationView.setVisibility(View.VISIBLE);
      consultNotificationView.setOnClickListener(this);
      count++;
    }
    if (!accountUtils.shouldShowProfile()) {
      profileNotificationView.setVisibility(View.GONE);
    } else {
      profileNotificationView.setVisibility(View.VISIBLE);
      profileNotificationView.setOnClickListener(this);
      count++;
    }
    if (!accountUtils.shouldShowReach()) {
      reachNotificationView.setVisibility(View.GONE);
    } else {
      reachNotificationView.setVisibility(View.VISIBLE);
      reachNotificationView.setOnClickListener(this);
      count++;
    }
    // The prime row is controlled by shouldShowTransaction.
    if (!accountUtils.shouldShowTransaction()) {
      primeNotificationView.setVisibility(View.GONE);
    } else {
      primeNotificationView.setVisibility(View.VISIBLE);
      primeNotificationView.setOnClickListener(this);
      count++;
    }
    if (!accountUtils.shouldShowDorreza()) {
      dorreZaNotificationView.setVisibility(View.GONE);
    } else {
      dorreZaNotificationView.setVisibility(View.VISIBLE);
      dorreZaNotificationView.setOnClickListener(this);
      count++;
    }
    // The all row appears only when it would control at least two rows. For example, with only
    // Consult and Reach visible, count is 2 and the row is shown; with only Consult, count is 1
    // and it is hidden.
    if (count <= 1) {
      allNotificationView.setVisibility(View.GONE);
    } else {
      allNotificationView.setVisibility(View.VISIBLE);
      allNotificationView.setOnClickListener(this);
    }
  }

  private boolean isDorreZaNotificationChecked() {
    return (dorreZaNotificationView.getVisibility() == View.GONE) || (dorreZaNotificationView.getVisibility()
            == View.VISIBLE && mDorrezaSwitch.isChecked());
  }

  private void handleAllSwitch() {
    // While the all row is hidden, its switch is left as it is.
    if (allNotificationView.getVisibility() == View.GONE) {
      return;
    }
    // For example, with the Ray row hidden and the other five switches on, all six checks are
    // true, so the all switch turns on. Turning any visible switch off turns it off.
    if (isConsultNotificationChecked() && isProfileNotificationChecked() && isRayNotificationChecked() && isReachNotificationChecked()
            && isPrimeNotificationChecked() && isDorreZaNotificationChecked()) {
      mAllSwitch.setChecked(true);
    } else {
      mAllSwitch.setChecked(false);
    }
  }

  public void populateData() {
    // Values come from stored preferences, not from the load task's return value.
    mConsultSwitch.setChecked(mSettingsPreferenceUtils.getBooleanPrefs("notification_settings_consult"));
    mProfileSwitch.setChecked(mSettingsPreferenceUtils.getBooleanPrefs("notification_settings_profile"));
    // The Ray switch is on only when both its stored setting and the show_ray_notification flag,
    // true when absent, are set. isSettingsModified uses the same expression, so a freshly filled
    // screen compares equal.
    mRaySwitch.setChecked(mSettingsPreferenceUtils.getBooleanPrefs("notification_settings_ray")
            && PrefsUtils.getBooleanWithDefault(this, "show_ray_notification", true));
    mReachSwitch.setChecked(mSettingsPreferenceUtils.getBooleanPrefs("notification_settings_reach"));
    mPrimeSwitch.setChecked(mSettingsPreferenceUtils.getBooleanPrefs("notification_settings_prime"));
    mDorrezaSwitch.setChecked(mSettingsPreferenceUtils.getBooleanPrefs("notification_settings_health"));
    // The scroll view, hidden in initViews, appears only once the switches hold their values.
    mScrollView.setVisibility(View.VISIBLE);
    // Recomputed last, after every row switch holds its stored value.
    handleAllSwitch();
  }

  // Returns true when every switch still matches the stored preference.
  private boolean isSettingsModified() {
    boolean isConsult = mSettingsPreferenceUtils.getBooleanPrefs("notification_settings_consult");
    boolean isProfile = mSettingsPreferenceUtils.getBooleanPrefs("notification_settings_profile");
    boolean isRay = mSettingsPreferenceUtils.getBooleanPrefs("notification_settings_ray")
            && PrefsUtils.getBooleanWithDefault(this, "show_ray_notification", true);
    boolean isReach = mSettingsPreferenceUtils.getBooleanPrefs("notification_settings_reach");
    boolean isPrime = mSettingsPreferenceUtils.getBooleanPrefs("notification_settings_prime");
    boolean isHealth = mSettingsPreferenceUtils.getBooleanPrefs("notification_settings_health");
    return mConsultSwitch.isChecked() == isConsult && mProfileSwitch.isChecked() == isProfile
            && mRaySwitch.isChecked() == isRay && mReachSwitch.isChecked() == isReach && mPrimeSwitch.isChecked()
            == isPrime && mDorrezaSwitch.isChecked() == isHealth;
  }

  private void saveSettings() {
    try {
      // Only visible rows are sent, each as the string "true" or "false", inside a "notification"
      // object that also carries the player id from accountUtils. For example, with only Consult
      // visible and on, the body is {"notification":{"consult":"true","playerId":...}}.
      JSONObject jsonObjectRequest = new JSONObject();
      JSONObject jsonObjectNotifications = new JSONObject();

      if (consultNotificationView.getVisibility() == View.VISIBLE) {
        jsonObjectNotifications.put("consult",
            String.valueOf(mConsultSwitch.isChecked()));
      }
      if (profileNotificationView.getVisibility() == View.VISIBLE) {
        jsonObjectNotifications.put("profile",
            String.valueOf(mProfileSwitch.isChecked()));
      }
      if (rayNotificationView.getVisibility() == View.VISIBLE) {
        jsonObjectNotifications.put("ray", String.valueOf(mRaySwitch.isChecked()));
      }
      if (reachNotificationView.getVisibility() == View.VISIBLE) {
        jsonObjectNotifications.put("reach",
            String.valueOf(mReachSwitch.isChecked()));
      }
      if (primeNotificationView.getVisibility() == View.VISIBLE) {
        jsonObjectNotifications.put("prime",
            String.valueOf(mPrimeSwitch.isChecked()));
      }
      if (dorreZaNotificationView.getVisibility() == View.VISIBLE) {
        jsonObjectNotifications.put("dorreZa",
            String.valueOf(mDorrezaSwitch.isChecked()));
      }
      jsonObjectNotifications.put("playerId", accountUtils.getOneSignalPlayerId());
      jsonObjectRequest.put("notification", jsonObjectNotifications);

      initSaveTask(jsonObjectRequest);
    } catch (JSONException je) {
      // A JSON error is logged and nothing is sent, so the screen stays as it is.
      CrashLogger.logThrowable(je);
    }
  }

  /**
   * Builds the task but does not start it, so callers run execute right after. The task captures
   * requestType and jsonObject, and jsonObject is null for a load.
   */
  private void createBackgroundTask(final JSONObject jsonObject, final int requestType) {
    mCurrentRequestType = requestType;
    mAsyncTask = new AsyncTask<String, Void, Boolean>() {
      @Override public void onPreExecute() {
        super.onPreExecute();
        // Runs on the main thread before the request. It shows the progress overlay with a save or
        // load message and disables the save button until onPostExecute.
        if (requestType == POST_SETTINGS) {
          mProgressMessageTextView.setText(getString(R.string.notification_settings_progress_save));
        } else {
          mProgressMessageTextView.setText(getString(R.string.notification_settings_progress_load));
        }
        mProgressView.setVisibility(View.VISIBLE);
        disableSaveButton();
      }

      @Override public Boolean doInBackground(String... strings) {
        // Runs off the main thread with a new helper for each task. The save call also receives
        // notificationAlarmManager.
        SettingsRequestHelper settingsRequestHelper = new SettingsRequestHelper(NotificationSettingsActivity.this);
        if (POST_SETTINGS == requestType) {
          return settingsRequestHelper.saveNotificationSettings(jsonObject, notificationAlarmManager);
        } else {
          return settingsRequestHelper.getNotificationSettings();
        }
      }

      @Override public void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        // The overlay is hidden whatever the outcome.
        mProgressView.setVisibility(View.GONE);
        if (POST_SETTINGS == requestType) {
          // A failed save keeps the screen open with a message, leaving the edited switches in
          // place for another try.
          if (result) {
            SettingsEventTracker.Notifications.trackSaved();
            setResult(RESULT_OK);
            finish();
          } else {
            ActivityExtensionsKt.getActivityHelper(NotificationSettingsActivity.this).showMessage(
                getString(R.string.notification_settings_failure_message));
          }
        } else {
          // After a load the switches are filled whether or not the request succeeded.
          populateData();
        }
        // The save button is re-enabled in every case, even after a successful save has already
        // called finish.
        enableSaveButton();
      }
    };
  }

  private void initGetTask() {
    // Offline, no request is made. The message is shown and the screen is filled straight from
    // stored preferences, with progress hidden and saving enabled.
    if (NetworkUtils.isNetworkAvailable(this)) {
      createBackgroundTask(null, GET_SETTINGS);
      mAsyncTask.execute();
    } else {
      ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.no_internet));
      mProgressView.setVisibility(View.GONE);
      enableSaveButton();
      populateData();
    }
  }

  private void initSaveTask(final JSONObject jsonObject) {
    if (NetworkUtils.isNetworkAvailable(this)) {
      createBackgroundTask(jsonObject, POST_SETTINGS);
      mAsyncTask.execute();
    } else {
      // An offline save only shows a message, and the switches keep their edited state.
      ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.no_internet));
    }
  }

  private void initViews() {
    mScrollView = findViewById(R.id.notification_settings_scrollview);
    // Hidden until populateData has filled the switches.
    mScrollView.setVisibility(View.GONE);
    mProgressView = findViewById(R.id.layout_progress);
    mProgressMessageTextView = findViewById(R.id.progress_message);
    mAllSwitch = findViewById(R.id.switch_all_notification);
    mConsultSwitch = findViewById(R.id.switch_consult_notification);
    mProfileSwitch = findViewById(R.id.switch_profile_notification);
    mRaySwitch = findViewById(R.id.switch_ray_notification);
    rayNotificationView = findViewById(R.id.ray_view);
    mReachSwitch = findViewById(R.id.switch_reach_notification);
    mPrimeSwitch = findViewById(R.id.switch_prime_notification);
    mDorrezaSwitch = findViewById(R.id.switch_health_feed_notification);
    mSaveButton = findViewById(R.id.toolbar_button);
    mSaveButton.setOnClickListener(this);
    allNotificationView = findViewById(R.id.all_notification_view);
    consultNotificationView = findViewById(R.id.consult_view);
    profileNotificationView = findViewById(R.id.profile_view);
    reachNotificationView = findViewById(R.id.reach_view);
    primeNotificationView = findViewById(R.id.prime_view);
    dorreZaNotificationView = findViewById(R.id.health_feed_view);
    // Row visibility is decided here, after every row view has been found, and is not recomputed
    // elsewhere in this class.
    handleNotificationViews();
  }

  private void showExitConformationDialog() {
    // Confirming calls the activity's own super.onBackPressed, going past this class's override so
    // the dialog does not open again. Cancel only dismisses.
    final AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(this, R.style.AppTheme_Dialog_Alert);
    builder.setTitle(getString(R.string.quit_screen_title));
    builder.setMessage(getString(R.string.quit_screen));
    builder.setPositiveButtonResource(R.string.ok, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
        NotificationSettingsActivity.super.onBackPressed();
      }
    });
    builder.setNegativeButtonResource(android.R.string.cancel, new DialogInterface.OnClickListener() {
      public void onClick(DialogInterface dialog, int whichButton) {
        dialog.dismiss();
      }
    });
    builder.create().show();
  }
}
