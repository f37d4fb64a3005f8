/*
 * Creates a practice on the server, then a trial subscription for it, off the main thread, and
 * copies both results into the local practices provider. Only after the practice is created
 * successfully does doInBackground insert the returned role's practice row and request the trial.
 * After the trial succeeds, it reports the trial dates, stores the trial length and updates that
 * row with the subscription fields. onPostExecute then clears the saved trial draft preferences on
 * success, or routes the failure to the callback.
 */
package app.ray.signup;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.preference.PreferenceManager;

import com.priridex.droid.account.network.AccountRequestHelper;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.model.account.RayConsultSettings;
import com.priridex.droid.common.model.account.Role;
import com.priridex.droid.common.model.ray.Practice;
import com.priridex.droid.common.model.ray.Subscription;
import com.priridex.droid.ray.entity.TrialSubscription;
import com.priridex.droid.ray.utils.RayUtils;

import app.analytics.events.AccountSettings;
import app.common.resource.ApiResponse;
import app.consultation.data.sync.OnenessClient;
import app.res3.ProviderContracts;
import app.session2.HeaderProvider;
import app.util.DateHelper;
import app.util.SqlUtils;

public class TrialCreationTask extends AsyncTask<Practice, Void, ApiResponse> {

    /**
     * Used on the background thread for the client, resolver and settings, and on the main thread
     * in onPostExecute.
     */
    public Context context;
    public TrialCreationCallback callback;
    public HeaderProvider sourceProvider;

    public TrialCreationTask(Context context, TrialCreationCallback callback, HeaderProvider sourceProvider) {
        this.context = context;
        this.callback = callback;
        this.sourceProvider = sourceProvider;
    }

    @Override
    public ApiResponse doInBackground(Practice... params) {

        ApiResponse apiResponse;

        // The client is authorized with the account's Oneness token, read once per run.
        OnenessClient onenessClient = new OnenessClient(context, AccountUtils.newInstance(context).getOnenessToken());

        // Only the first Practice argument is used; any extra arguments are ignored.
        Practice practice = params[0];
        apiResponse = onenessClient.createPractice(practice);

        if (apiResponse.success) {
            ContentResolver resolver = context.getContentResolver();
            String[] fields = {"practice_id", "name", "role_ray_subscription_active"};

            // A successful createPractice response carries a Role whose practice is the newly
            // created one.
            Role role = (Role) apiResponse.data;
            // Copies only practice_id, name and role_ray_subscription_active from the practice,
            // then adds the role and user ids that link the row to this user.
            ContentValues values = role.practice.getContentValues(fields);
            values.put("role_name", role.roleName);
            values.put("user_id", role.userId);
            values.put("user_role_id", role.id);

            RayConsultSettings consultSettings = role.rayConsultSettings;
            // online_follow_up is included in the insert only when consult settings were returned.
            if (consultSettings != null) {
                values.put("online_follow_up", consultSettings.isAppointmentShareEnabled ? 1 : 0);
            }

            resolver.insert(ProviderContracts.AppDataProvider.PRACTICES_URI, values);

            // create trial subscription
            TrialSubscription trialSubscription = new TrialSubscription();
            trialSubscription.roleId = role.id;
            // The subscription's source is the API auth token from the injected HeaderProvider.
            trialSubscription.source = sourceProvider.getApiAuthToken();
            trialSubscription.subscribe = false;
            // This request needs role.id, so it can only run after the practice has been created.
            ApiResponse subscriptionResponse = onenessClient.createTrialSubscription(trialSubscription);

            if (subscriptionResponse.success) {
                final Subscription subscription = (Subscription) subscriptionResponse.data;
                // The practice name for the trial report comes from the saved draft preference,
                // which is removed only in onPostExecute after success.
                String practiceName = new AccountSettings(context).getStringPrefs("trial_practice_name");
                new AccountRequestHelper(context).postRayTrialCreation(subscription.start_date, subscription.end_date, practice.city,
                        practiceName);

                AccountSettings settings = new AccountSettings(context);
                // Stores the number of days between the yyyy-MM-dd start and end dates; for
                // example, an end date fourteen days after the start gives 14, which the
                // congratulation page later shows as trial_duration.
                settings.set("trial_duration", DateHelper.daysBetweenStrings(subscription.start_date,
                        subscription.end_date, "yyyy-MM-dd", RayUtils.defaultLocale()));

                ContentValues subscriptionValues = new ContentValues();
                subscriptionValues.put("practice_subscription_id", subscription.id);
                subscriptionValues.put("practice_subscription_status", subscription.status);
                subscriptionValues.put("practice_subscription_start_date", subscription.start_date);
                subscriptionValues.put("practice_subscription_enddate", subscription.end_date);
                subscriptionValues.put("practice_subscription_plan", subscription.plan);
                // The trial flag is stored in its text form through boolToString.
                subscriptionValues.put("trial", SqlUtils.boolToString(subscription.trial));
                // Rows are matched by practice_id against role.practice.id.
                resolver.update(ProviderContracts.AppDataProvider.PRACTICES_URI, subscriptionValues, "practice_id =  ? ",
                        new String[]{String.valueOf(role.practice.id)});
            }

            // Once the practice exists, the task's result is the subscription response, so a
            // failed subscription is reported as a failure even though the practice row was
            // already written locally.
            return subscriptionResponse;
        }

        // Practice creation failed, so nothing was written locally.
        return apiResponse;
    }

    @Override
    public void onPostExecute(ApiResponse response) {
        // The five trial_practice_* draft keys are removed only after both steps succeed; a failed
        // attempt keeps the draft.
        if (response.success) {
            final SharedPreferences.Editor localEditor = PreferenceManager.getDefaultSharedPreferences(context).edit();
            localEditor.remove("trial_practice_name");
            localEditor.remove("trial_practice_specialty");
            localEditor.remove("trial_practice_phone_number");
            localEditor.remove("trial_practice_city");
            localEditor.remove("trial_practice_state");
            localEditor.apply();

            callback.onSuccess();
        } else {
            // A 403 goes to onSyncRolesFailed. Any other failure, from either step, goes to
            // onFailure.
            if (response.statusCode == 403) {
                callback.onSyncRolesFailed();
            } else {
                callback.onFailure();
            }
        }
    }

    public interface TrialCreationCallback {
        void onSuccess();

        void onFailure();

        void onSyncRolesFailed();
    }
}
