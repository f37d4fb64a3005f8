/*
 * Keeps the local practices table in line with the user's roles on the server and makes
 * account-related API calls. syncRoles fetches a Session and passes its roles to saveRoles, which
 * updates rows whose user_role_id is already stored, inserts the rest in one batch, and lets
 * syncRoles record the sync time. fetchSpecializations, fetchRenewUrl and changeEmail report
 * through a ResponseListener; the last two start from the shared HeaderProvider's headers and add
 * auth headers through RayUtils.
 */
package app.sync;

import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;

import com.priridex.droid.account.provider.entity.Session;
import com.priridex.droid.account.provider.entity.account.Account;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.model.account.Role;
import com.priridex.droid.ray.entity.RenewUrl;
import com.priridex.droid.ray.utils.RayUtils;
import com.priridex.mozart.entity.RaySpecializations;

import androidx.collection.ArrayMap;

import app.api.endpoint.SpecializationsEndpoint;
import app.analytics.events.AccountSettings;
import app.analytics.events.PracticeSubscriptionManager;
import app.common.resource.ApiClient;
import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import app.data.provider.AppDataProvider;
import app.provider.UriQueryUtils;
import app.session2.HeaderProvider;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.util.SqlUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Set;

public final class RayAccountRepository {
    /**
     * Used for the content resolver, settings, API clients and auth headers, and held strongly for
     * the repository's lifetime.
     */
    public Context context;
    /**
     * Supplies the base headers for fetchRenewUrl and changeEmail; syncRoles takes its headers
     * from AccountUtils instead.
     */
    public HeaderProvider requestConfig;

    public RayAccountRepository(
            Context context,
            HeaderProvider repository
    ) {
        this.context = context;
        this.requestConfig = repository;
    }

    /**
     * Fetches roles from the API and saves them.
     *
     * @return true on success, false otherwise
     */

    /**
     * Where a practice created from this app signed up (the "source" of the practice request).
     */
    public static String getSource() {
        // Returns the constant from AccountRequestHelper unchanged and reads no instance state.
        return com.priridex.droid.account.network.AccountRequestHelper.Value.DEFAULT_SOURCE;
    }

    /**
     * Returns true only when the request succeeds, a Session comes back and saveRoles reports
     * success; any other outcome returns false and leaves last_roles_sync untouched.
     */
    public boolean syncRoles() {

        AccountUtils accountUtils = AccountUtils.newInstance(context);

        ArrayMap<String, String> header = accountUtils.getApiRequestHeader();
        ArrayMap<String, String> params = new ArrayMap<>();
        // Asks for consult settings and consultants with each role; saveRoles reads
        // rayConsultSettings from the roles it gets back.
        params.put("with_consult_settings", String.valueOf(true));
        params.put("with_consultants", String.valueOf(true));

        ApiClient<Session> endpoint = new ApiClient<>(context);
        ApiResponse<Session> response = endpoint.getSync(
                "https://api.example/ray/role/activate",
                params, header, Session.class);

        boolean success = false;
        Session session = response.data;

        // A response marked successful but carrying no Session is treated as a failure.
        if (response.success && session != null) {
            boolean saveRolesSuccess = saveRoles(context.getContentResolver(), session.roles);
            if (saveRolesSuccess) {
                success = true;
                // Stored as epoch milliseconds and only after a successful save, so it marks the
                // last sync that reached the database.
                new AccountSettings(context).set("last_roles_sync",
                        Calendar.getInstance().getTimeInMillis());
            }
        }

        return success;
    }

    /**
     * Saves roles in the database.
     *
     * @param contentResolver context resolver
     * @param roles           List of roles fetched from api
     * @return true on success, failure otherwise
     */
    @SuppressWarnings({"PMD.NullAssignment", "PMD.AvoidCatchingGenericException"})
    public final boolean saveRoles(ContentResolver contentResolver, ArrayList<Role> roles) {

        boolean success = false;
        // A null or empty role list skips all work and returns false, so it never changes any
        // stored row.
        boolean isValid = !AndroidUtils.isEmptyList(roles);

        if (isValid) {
            StringBuilder roleIdsInList = new StringBuilder("");
            for (Role role : roles) {
                roleIdsInList.append(role.id).append(",");
            }
            // Drops the trailing comma: ids 5 and 9 give "5,9," and then "5,9". The list is
            // non-empty here, so there is always a comma to remove.
            roleIdsInList = roleIdsInList.deleteCharAt(roleIdsInList.length() - 1);

            // SqlUtils.inList turns the id list into the clause appended to user_role_id, limiting
            // the lookup to rows of these roles.
            String inList = SqlUtils.inList(roleIdsInList.toString());
            String where = "user_role_id" + inList;

            String[] projection = {"user_role_id"};
            Cursor cursor =
                    contentResolver.query(AppDataProvider.PRACTICES_URI, projection, where, null,
                            null);

            Set<Integer> roleIdsInDb = new HashSet<>();

            // Collects the ids already stored; this set decides update versus insert below. A null
            // or empty cursor leaves it empty, so every role becomes an insert.
            if (!CursorUtils.isEmptyCursor(cursor) && cursor.moveToFirst()) {
                int userRoleIdKeyIndex = cursor.getColumnIndex("user_role_id");
                do {
                    int roleId = cursor.getInt(userRoleIdKeyIndex);
                    roleIdsInDb.add(roleId);
                } while (cursor.moveToNext());
            }
            // Closed before the batch is built, whether or not it held rows.
            CursorUtils.closeCursor(cursor);

            ArrayList<ContentProviderOperation> cpops = new ArrayList<>(roles.size());
            Uri practicesUri = UriQueryUtils.withNotifyUri(AppDataProvider.PRACTICES_URI, false);

            String[] projectionPracticesTable = {
                    "practice_id",
                    "name",
                    "role_ray_subscription_active",
                    "has_ray_subscription",
                    "account_type"
            };

            PracticeSubscriptionManager pm = new PracticeSubscriptionManager(context);

            for (Role role : roles) {

                // Refused roles are left out entirely: their existing rows are neither updated nor
                // removed.
                if (!pm.isPracticeAccessAllowed(role)) {
                    continue; // Skip this role
                }

                // Starts from the practice columns listed above, then adds the role-level fields.
                ContentValues values = role.practice.getContentValues(projectionPracticesTable);

                values.put("role_name", role.roleName);
                values.put("user_role_id", role.id);
                values.put("user_id", role.userId);
                values.put("auth_token", role.rayAuthToken);
                values.put(
                        "practice_subscription_status",
                        role.practice.subscription.status
                );
                values.put("trial", SqlUtils.boolToString(role.practice.trial));

                // Written only when consult settings exist; on an update the stored value is
                // otherwise kept, because an update touches only the columns the ContentValues
                // holds.
                if (role.rayConsultSettings != null) {
                    values.put("online_follow_up", role.rayConsultSettings.isAppointmentShareEnabled ?
                            1 : 0);
                }

                boolean roleExists = roleIdsInDb.contains(role.id);


                // Roles already stored become updates matched on user_role_id, new ones become
                // inserts; both go to the same URI.
                ContentProviderOperation cpop = roleExists ?
                        // Update
                        ContentProviderOperation.newUpdate(practicesUri)
                                .withSelection("user_role_id =  ? ", new String[]{String.valueOf(role.id)})
                                .withValues(values)
                                .build() :
                        // Insert
                        ContentProviderOperation.newInsert(practicesUri)
                                .withValues(values)
                                .build();

                cpops.add(cpop);
            }

            // Persist
            if (!cpops.isEmpty()) {
                // Reached only when at least one role passed the access check; if none did, the
                // method returns false. All operations go to the provider in one applyBatch call.
                try {
                    ContentProviderResult[] results = contentResolver.applyBatch(
                            "com.priridex.droid.ray.provider.data",
                            cpops);
                    // Success needs one result per operation; a count mismatch or any exception
                    // gives false, and exceptions are only logged, not rethrown.
                    if (results.length == cpops.size()) {
                        success = true;
                    }
                } catch (Exception e) {
                    CrashLogger.logThrowable(e);
                }
            }
        }

        return success;
    }


    /**
     * fetch Specializations list in array using the object sent from the server
     */
    public void fetchSpecializations(ResponseListener<RaySpecializations> listener) {
        SpecializationsEndpoint salesforceEndpoint = new SpecializationsEndpoint(context,
                null, true);
        // Copies the endpoint's response into an ApiResponse field by field, mapping errorMessage
        // to message; the listener receives this copy.
        salesforceEndpoint.getSpecializations(response -> {
            ApiResponse<RaySpecializations> list = new ApiResponse<>();
            list.data = response.data;
            list.success = response.success;
            list.message = response.errorMessage;
            list.statusCode = response.statusCode;
            list.error = response.error;
            list.headers = response.headers;

            listener.onResponse(list);
        });
    }


    /**
     * Fetch renew URL for a practice
     *
     * @param listener   receives the response
     * @param practiceId id of the practice
     */

    public void fetchRenewUrl(
            ResponseListener<RenewUrl> listener,
            String practiceId) {
        // No body parameters: the practice is identified only through the auth headers.
        ArrayMap<String, String> params = new ArrayMap<>();
        ApiClient<RenewUrl> endpoint = new ApiClient<>(context);
        ArrayMap<String, String> headers = requestConfig.getHeaders();
        // Adds auth headers for the given practice id, with an empty string as the third argument,
        // to the map taken from the HeaderProvider.
        RayUtils.addAuthHeaders(context, practiceId, "", headers);
        // Returns at once; the listener later receives the RenewUrl response.
        endpoint.postAsync("https://api.example/store/self_renew_url/", params,
                headers, RenewUrl.class, listener);
    }

    /**
     * Builds a full url from a path
     *
     * @param url    path to append to the base url
     * @return Fully qualified url
     */

    public final String buildUrl(String url) {
        // Plain concatenation with no separator, so the path must begin with a slash, as in
        // /accounts/change_email_api.
        return "https://api.example" + url;
    }

    public void changeEmail(String newEmail, ResponseListener<Account> listener) {

        // Build params
        ArrayMap<String, String> params = new ArrayMap<>();
        params.put("email", newEmail);

        // Invoke api
        ApiClient<Account> endpoint = new ApiClient<>(context);
        String url = buildUrl("/accounts/change_email_api");
        ArrayMap<String, String> headers = requestConfig.getHeaders();
        // Same header setup as fetchRenewUrl, but with empty strings for both ids.
        RayUtils.addAuthHeaders(context, "", "", headers);
        endpoint.postAsync(url, params, headers, Account.class, listener);
    }
}
