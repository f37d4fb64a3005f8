/*
 * Drives trial-practice signup and email verification. Static checks read Firebase Remote Config
 * to decide whether trials may be created and for which cities; createTrialPractice assembles a
 * Practice from values saved in AccountSettings and hands it to TrialCreationTask;
 * sendVerificationEmail asks RayAccountRepository to change the email and reports the outcome
 * through TrialCallback. The same HeaderProvider serves the repository built in the constructor
 * and every TrialCreationTask.
 */
package app.ray.signup;

import android.content.Context;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.priridex.droid.account.provider.entity.account.Account;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.model.ray.Practice;

import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.PreferenceStore;
import app.consultation.data.SyncScheduler;
import app.analytics.events.AccountSettings;
import app.sync.RayAccountRepository;
import app.session2.HeaderProvider;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Set;
import java.util.TreeSet;

public class TrialPresenter {
    public TrialCallback callback;
    public RayAccountRepository emailVerifier;
    public final Context context;
    public HeaderProvider session;

    public interface TrialCallback extends TrialCreationTask.TrialCreationCallback {
        void onEmailVerified();

        void onEmailUnverified();
    }

    public TrialPresenter(final Context context, final TrialCallback callback, HeaderProvider session) {
        this.context = context;
        this.callback = callback;
        this.emailVerifier = new RayAccountRepository(context, session);
        this.session = session;
    }

    /**
     * True only when the flag is on and the city list is empty, so a non-empty list makes this
     * false even for listed cities; per-city checks use isCityEnabled.
     */
    public static boolean canCreateTrial() {
        return isTrialCreationEnabled() &&
                AndroidUtils.isEmptyString(FirebaseRemoteConfig.getInstance().getString("trial_creation_enabled_cities"));
    }

    public static boolean isCityEnabled(final String city) {
        // An empty value allows every city. Otherwise it is parsed as a JSON string array into a
        // case-insensitive set, so for ["Pune","Delhi"] the city "pune" gives true and "Mumbai"
        // false.
        String allowedCities = FirebaseRemoteConfig.getInstance().getString("trial_creation_enabled_cities");
        if (AndroidUtils.isEmptyString(allowedCities)) {
            return true;
        }

        ArrayList<String> cityList;
        Set<String> citySet = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        Type listType = new TypeToken<ArrayList<String>>() {
        }.getType();
        try {
            cityList = new Gson().fromJson(allowedCities, listType);
            citySet.addAll(cityList);
        } catch (Exception e) {
            CrashLogger.logThrowable(e);
        }

        return citySet.contains(city);
    }

    public static boolean isTrialCreationEnabled() {
        return FirebaseRemoteConfig.getInstance().getBoolean("is_trial_creation_enabled");
    }

    public void createTrialPractice() {
        Practice practice = Practice.newEmptyPractice();
        PreferenceStore settings = new AccountSettings(context);
        practice.name = settings.getStringPrefs("trial_practice_name");
        ArrayList<String> phone = new ArrayList<>();
        phone.add(settings.getStringPrefs("trial_practice_phone_number"));
        practice.phoneNumbers = phone;
        practice.specialty = settings.getStringPrefs("trial_practice_specialty");
        practice.source = RayAccountRepository.getSource();
        practice.city = settings.getStringPrefs("trial_practice_city");
        practice.state = settings.getStringPrefs("trial_practice_state");
        // A stored id of 0 or below leaves fabricPracticeId as newEmptyPractice set it.
        int fabricId = settings.getIntegerPrefs("trial_practice_fabric_id");
        if (fabricId > 0) {
            practice.fabricPracticeId = fabricId;
        }

        practice.subscribe = true;
        // The task runs asynchronously; its result reaches callback through the
        // TrialCreationCallback methods that TrialCallback inherits.
        new TrialCreationTask(context, callback, session).execute(practice);
    }

    public void sendVerificationEmail(final String email) {
        emailVerifier.changeEmail(email, new ResponseListener<Account>() {
            @Override
            public void onResponse(ApiResponse<Account> response) {
                // On success the address is stored as the unverified email before onEmailVerified
                // fires, so the callback can read it back.
                if (response.success) {
                    AccountUtils.newInstance(context).setUnverifiedEmailAddress(email);
                    callback.onEmailVerified();
                } else {
                    callback.onEmailUnverified();
                }
            }
        });
    }

    public void launchEmailVerification() {
        SyncScheduler syncScheduler = new SyncScheduler(context);
        syncScheduler.ensurePeriodicSync();
        syncScheduler.getRayRoles(true);
    }
}
