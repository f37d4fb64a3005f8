/*
 * Searches patients across the user's practices and opens a profile, call or add-patient flow from
 * the results. onCreate reads the incoming query, the current practice id and preferences, wires
 * the views, checks in the background whether more than one subscribed practice exists, and starts
 * a loader for recently searched patients. Each text change goes through performSearch: an empty
 * query shows the cached recent list, and any other query starts the search loader. onLoadFinished
 * uses the current searchQuery to decide which loader's result reaches the adapter. Opening a
 * patient from another practice first saves that practice's details, and every opened patient gets
 * a fresh recent-search timestamp.
 */
package com.priridex.droid.ray.search;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.SearchManager;
import android.content.AsyncQueryHandler;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.ray.contacts.PatientAddEditActivity;
import com.priridex.droid.ray.contacts.PatientProfileActivity;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.utils.RayUtils;

import app.session2.PrefStore;
import app.common.resource.ImageRequestFactory;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.util.AndroidUtils;
import app.util.CursorUtils;
import app.util.KeyboardUtils;
import app.util.PermissionHelper;
import app.util.PreferenceStore;
import app.util.SqlUtils;
import app.core.lib.ray.AnimResources;
import app.res3.LayoutIds2;
import app.res3.ResourceIds;
import app.res3.StringResources;
import app.data.provider.AppDataProvider;
import app.ui.search.SearchResultsAdapter;
import app.contact.ui.PatientContactHelper;
import app.analytics.events.PatientSearchEvents;
import app.analytics.events.PracticeSubscriptionManager;

import dagger.android.AndroidInjection;

import java.util.ArrayList;

/**
 * Serves as the loader callback for both patient queries, the result adapter's listener, and the
 * click handler for the add and close buttons.
 */
@SuppressWarnings("deprecation")
public class PatientsSearchActivity extends BaseAppCompatActivity
        implements
        LoaderManager.LoaderCallbacks<Cursor>,
        SearchResultsAdapter.SearchResultListener,
        View.OnClickListener {
    /**
     * Loader id for the typed search query.
     */
    private static final int QUERY_PATIENTS_FOR_SEARCH_CALLS = 9004;
    /**
     * Used only as the AsyncQueryHandler token in checkMultiplePractices.
     */
    private static final int QUERY_PRACTICES = 9006;
    /**
     * Loader id for the recently searched patients list.
     */
    private static final int QUERY_PATIENTS_FOR_POPULATING_DEFAULT_LIST = 9005;
    /**
     * Columns carry table prefixes because the query runs on a patient-practice join, and the
     * practice name is aliased to practice_name so it does not clash with patient.name.
     */
    public static final String[] patientProjection = new String[]{
            "patient._id",
            "patient.priridex_id",
            "patient.name",
            "patient.patient_number",
            "patient.primary_mobile",
            "patient.secondary_mobile",
            "patient.primary_email",
            "patient.has_photo",
            SqlUtils.qualifiedAlias("practice", "name", "practice_name"),
            "patient.practice_id",
            "practice.auth_token"
    };

    /**
     * Takes two arguments: a lower bound for the recent-search timestamp and the soft_deleted
     * value to match. It is ANDed with the shared active-subscription filter.
     */
    public static final String recentSearchSelection =
            "patient.recent_search_timestamp"
                    + " > ? "
                    + "AND "
                    + "patient.soft_deleted"
                    + " is ? "
                    + " AND "
                    + PracticeSubscriptionManager.ACTIVE_SUBSCRIPTION_FILTER;

    public String practiceId;
    public Patients.Patient patient;
    /**
     * The last trimmed query; an empty value means the recent list is shown. performSearch
     * compares new text against it before overwriting it.
     */
    public String searchQuery = "";
    public SearchResultsAdapter searchAdapter;
    public SearchView searchView;
    public ButtonPlus addNewButton;
    public Bundle extras;
    public ViewGroup headerLayout;
    public PrefStore sessionData;
    public ImageRequestFactory imageHelper;
    public View emptyView;
    public TextViewPlus emptyTitleText;
    /**
     * Caches the latest recent-patients cursor, so clearing the query can show that list again
     * without reloading.
     */
    public Cursor cursor;
    public PreferenceStore prefs;
    public RecyclerView recyclerView;
    public View searchByLayout ;
    /**
     * Rows read only for their count in checkMultiplePractices.
     */
    public static final String[] practiceProjection = new String[]{
            "_id",
            "practice_id",
            "name",
            "practice_logo_id",
            "practice_subscription_plan",
            "role_name",
    };

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, PatientsSearchActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    /**
     * Writes only recent_search_timestamp, set to now, to the row with this local _id. That puts
     * the patient first in the recent list, which is sorted by that column descending.
     */
    public final void updateRecentSearchTimestamp(int patientId) {
        Patients.Patient patient = new Patients.Patient();
        patient.recentSearchTimeStamp = System.currentTimeMillis();

        getContentResolver().update(
                AppDataProvider.PATIENTS_URI,
                patient.getContentValues(new String[]{"recent_search_timestamp"}),
                "_id = ?",
                new String[]{String.valueOf(patientId)});
    }

    public void hideKeyboard() {
        KeyboardUtils.hideKeyboardForActivity(this);
    }

    /**
     * Created lazily with no cursor and an empty query, so initViews and the loader callbacks
     * share one instance.
     */
    public SearchResultsAdapter getSearchAdapter() {
        if (searchAdapter == null) {
            searchAdapter = new SearchResultsAdapter(null, "", this, getSupportFragmentManager(), imageHelper);
        }
        return searchAdapter;
    }

    /**
     * Example: " ann " becomes "ann" and starts the search loader, while null or blanks become ""
     * and show the cached recent list instead.
     */
    public final void performSearch(String query) {
        final Bundle bundle = new Bundle(1);

        String searchQuery;

        if (query == null) {
            searchQuery = "";
        } else {
            searchQuery = query.trim();
        }

        bundle.putString("search_text", searchQuery);

        if (AndroidUtils.isEmptyString(searchQuery)) {
            // The header is shown for the recent list and hidden again below when the cached
            // cursor has no rows.
            headerLayout.setVisibility(View.VISIBLE);

            if (CursorUtils.isEmptyCursor(cursor)) {
                headerLayout.setVisibility(View.GONE);
            }

            // A null or closed recent cursor is not passed to the adapter, which keeps whatever it
            // last showed.
            if(!CursorUtils.isNullOrClosed(cursor)){
                getSearchAdapter().swapCursorWithQuery(cursor, searchQuery);
            }

            addNewButton.setVisibility(View.GONE);
            emptyView.setVisibility(View.GONE);
        } else {
            // Example: searchQuery is "ann" and the text is "ann" again, so initLoader reuses the
            // running loader and its result; "anna" calls restartLoader, which drops the old
            // result and queries again.
            if (TextUtils.equals(searchQuery, this.searchQuery)) {
                getSupportLoaderManager().initLoader(QUERY_PATIENTS_FOR_SEARCH_CALLS,
                        bundle, PatientsSearchActivity.this);
            } else {
                getSupportLoaderManager().restartLoader(QUERY_PATIENTS_FOR_SEARCH_CALLS,
                        bundle, PatientsSearchActivity.this);
            }
        }
        // Assigned last because the comparison above needs the previous value; onLoadFinished
        // reads this field to accept or ignore each loader result.
        this.searchQuery = searchQuery;
    }

    /**
     * Turns the search view into a live filter: every text change runs performSearch, and submit
     * only hides the keyboard and drops focus.
     */
    public final void setupSearchView() {
        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        // search_mag_icon is SearchView's built-in magnifier; zero max width plus a null drawable
        // removes it from the layout.
        ImageView v = searchView.findViewById(androidx.appcompat.R.id.search_mag_icon);
        v.setAdjustViewBounds(true);
        v.setMaxWidth(0);
        v.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        v.setImageDrawable(null);
        searchView.setQueryHint(getString(StringResources.search_contacts));
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextChange(String newText) {
                // performSearch trims as well, so this trim only keeps the value consistent.
                String query = newText.trim();
                performSearch(query);
                return true;
            }

            @Override
            public boolean onQueryTextSubmit(String query) {
                KeyboardUtils.hideKeyboardForActivity(PatientsSearchActivity.this);
                searchView.clearFocus();
                return true;
            }
        });
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                hideKeyboard();
                // Returning false lets SearchView carry on with its default close handling after
                // the keyboard is hidden.
                return false;
            }
        });

        // Restores a query received in the launching intent into the text field.
        if (!AndroidUtils.isEmptyString(searchQuery)) {
            searchView.setQuery(searchQuery, false);
        }
    }

    public final void checkMultiplePractices(){
        // The single argument fills the "!= ?" placeholder, so the query counts practices whose
        // plan is non-null and differs from the empty string.
        String selectionArgs[] = {""};

        AsyncQueryHandler queryHandler = new AsyncQueryHandler(getContentResolver()) {
            @Override
            public void onQueryComplete(int token, Object cookie, Cursor cursor) {
                super.onQueryComplete(token, cookie, cursor);
                // Highlighting is turned on only when more than one such practice exists, e.g. 2
                // rows enable it and 1 row leaves the adapter's default.
                if (cursor.getCount() > 1){
                    getSearchAdapter().setHighlight(true);
                }
                // The handler hands this cursor over and nothing else reads it, so it is closed
                // here.
                cursor.close();
            }
        };
        queryHandler.startQuery(QUERY_PRACTICES, null, AppDataProvider.PRACTICES_URI,
                practiceProjection,
                "practice_subscription_plan" + " IS NOT NULL "
                        + " AND " + "practice_subscription_plan" + " !=  ? ",
                selectionArgs, null);
    }

    public final void startRecentPatientsLoader(){
        // initLoader rather than restartLoader, so an existing loader with the same id and its
        // data are reused instead of querying again.
        getSupportLoaderManager().initLoader(QUERY_PATIENTS_FOR_POPULATING_DEFAULT_LIST, null, PatientsSearchActivity.this);
    }

    public void setPracticeId(String practiceId) {
        this.practiceId = practiceId;
    }

    public final void openPatientProfile(int patientLocalId, int patientId){
        // Reads pel_source from the launch extras to tag the analytics event.
        PatientSearchEvents.trackInteraction(extras.getString("pel_source"), "Patient");
        Intent intent = new Intent(this, PatientProfileActivity.class);
        intent.putExtra("bundle_patient_local_id", patientLocalId);
        intent.putExtra("bundle_patient_id", patientId);
        startActivity(intent);
    }

    @Override
    public void onItemClick(final int priridex_id, final int localId, final int patientId) {
        AsyncQueryHandler queryHandler = new AsyncQueryHandler(getContentResolver()) {
            @Override
            public void onQueryComplete(int token, Object cookie, Cursor cursor) {
                super.onQueryComplete(token, cookie, cursor);
                String sectionName = "";

                // If no practice row matches, no profile opens and the timestamp is not updated.
                if (cursor.moveToFirst()) {
                    RayUtils.savePracticeDetails(PatientsSearchActivity.this, sectionName, cursor, false, sessionData);
                    // The new current practice is stored so a later tap on the same practice skips
                    // this query.
                    setPracticeId(String.valueOf(priridex_id));
                    openPatientProfile(localId, patientId);
                    updateRecentSearchTimestamp(localId);
                }
                cursor.close();
            }
        };

        // practiceId holds the current practice as a decimal string and is compared numerically
        // with the tapped row's priridex_id.
        if (priridex_id != Integer.parseInt(practiceId)) {
            String where = "practice_id" + " =? ";
            String[] whereParams = new String[]{String.valueOf(priridex_id)};

            // Token 0 and a null projection fetch every practice column, which savePracticeDetails
            // then reads from the cursor.
            queryHandler.startQuery(0, null, AppDataProvider.PRACTICES_URI, null, where, whereParams, null);

        } else{
            openPatientProfile(localId, patientId);
            updateRecentSearchTimestamp(localId);
        }
    }

    /**
     * onCreate must assign prefs before calling this method, because the help-layout check reads
     * it.
     */
    public final void initViews(){
        ActivityExtensionsKt.getToolbarHelper(this).initToolbar();
        searchView = findViewById(ResourceIds.toolbar_search_view);

        if (searchView != null){
            searchView.setQuery(searchQuery, false);
        }

        recyclerView = findViewById(ResourceIds.search_recycler_view);
        addNewButton = findViewById(ResourceIds.add_new_item_footer_button);
        // The adapter is attached before any loader starts, so loader results have a target.
        recyclerView.setAdapter(getSearchAdapter());
        addNewButton.setOnClickListener(this);
        headerLayout = findViewById(ResourceIds.layout_header);
        emptyTitleText = findViewById(ResourceIds.title_empty_text_view);
        emptyView = findViewById(ResourceIds.empty_view);

        searchByLayout = findViewById(ResourceIds.patient_search_by_layout);
        // The help layout shows until the close button stores false under this key; the default is
        // true, so it shows on first use.
        if (prefs.getBooleanPrefs("show_patient_search_by_layout", true)) {
            searchByLayout.setVisibility(View.VISIBLE);
        }
        findViewById(ResourceIds.button_close).setOnClickListener(this);

        // These two calls come last because their callbacks update the adapter and views found
        // above.
        checkMultiplePractices();

        startRecentPatientsLoader();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == ResourceIds.add_new_item_footer_button) {
            PatientSearchEvents.trackInteraction(extras.getString("pel_source"), "Add Patient");
            Bundle bundle = new Bundle();
            // The current query is passed as prefill text for the new patient, together with
            // request code 106.
            bundle.putString("pateint_prefill_text", searchQuery);
            bundle.putInt("bundle_request_code", 106);
            PatientAddEditActivity.start(this, bundle);
        } else if (id == ResourceIds.button_close) {
            PatientSearchEvents.trackInteraction(extras.getString("pel_source"), "Dismiss Help");
            searchByLayout.setVisibility(View.GONE);
            // Persisting false keeps the help layout hidden on later launches.
            prefs.set("show_patient_search_by_layout", false);

        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection has to run before super.onCreate so injected members exist before any
        // lifecycle code uses them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds2.activity_patient_search);


        extras = getIntent().getExtras();

        String query = getIntent().getStringExtra(SearchManager.QUERY);
        // A query from a search intent seeds searchQuery, and initViews and setupSearchView then
        // copy it into the search view.
        searchQuery = query == null ? "" : query.trim();

        // Decimal string that onItemClick compares with a tapped patient's practice id.
        practiceId = RayUtils.getCurrentPracticeId(PatientsSearchActivity.this);

        prefs = PreferenceStore.newInstance(this);

        initViews();

        setupSearchView();

        // The layout manager is set after the adapter; RecyclerView lays nothing out until both
        // exist.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String where = null;
        String[] whereParams = null;
        String orderBy = null;

        switch (id) {
            case QUERY_PATIENTS_FOR_SEARCH_CALLS:
                // performSearch only starts this loader for non-empty trimmed text.
                String searchText = args.getString("search_text");
                ArrayList<String> whereParamsAndArgs = new ArrayList<>();
                // The first placeholder is soft_deleted, so its argument is added before any name
                // arguments, keeping arguments in placeholder order.
                whereParamsAndArgs.add(SqlUtils.boolToString(false)); // for patient.soft_deleted
                StringBuilder whereClause = new StringBuilder();
                whereClause.append("patient.soft_deleted" +
                        " IS  ?  AND " + " ( ");
                if (!TextUtils.isEmpty(searchText)) {
                    whereClause.append(" ( ");
                    // Example: "ann  lee" splits on whitespace runs into ["ann","lee"], giving
                    // "patient.name LIKE ? AND patient.name LIKE ?" with "%ann%" and "%lee%".
                    // Every word must appear somewhere in the name, in any order.
                    String[] parts = searchText.split("\\s+");
                    int size = parts.length;
                    String tableName = "patient";
                    String columnName = "name";

                    for (int i = 0; i < size; i++) {
                        whereClause.append(tableName + "." + columnName + " LIKE ");
                        whereClause.append(" ? ");
                        whereParamsAndArgs.add("%" + parts[i] + "%");
                        if (i < size - 1) {
                            whereClause.append(" AND ");
                        }
                    }
                    whereClause.append(" ) ");
                }
                whereClause
                        .append(" OR ")
                        .append("patient.patient_number")
                        .append(" LIKE ")
                        .append(" ? ")

                        .append(" OR ")
                        .append("patient.primary_mobile")
                        .append(" LIKE ")
                        .append(" ? ")

                        .append(" OR ")
                        .append("patient.secondary_mobile")
                        .append(" LIKE ")
                        .append(" ? ")
                        .append(" ) ")

                        .append(" AND ")
                        .append(PracticeSubscriptionManager.ACTIVE_SUBSCRIPTION_FILTER);


                where = whereClause.toString();
                // The number and mobile matches use the whole trimmed text rather than the words,
                // e.g. three copies of "%ann lee%" after the name arguments.
                whereParamsAndArgs.add("%" + searchText + "%");
                whereParamsAndArgs.add("%" + searchText + "%");
                whereParamsAndArgs.add("%" + searchText + "%");
                whereParams = whereParamsAndArgs.toArray(new String[whereParamsAndArgs.size()]);


                // NOCASE sorts names alphabetically without regard to case.
                orderBy = "patient.name" + " COLLATE NOCASE ASC";
                break;

            case QUERY_PATIENTS_FOR_POPULATING_DEFAULT_LIST:

                where = recentSearchSelection;
                // Both arguments are "0", so the first selects patients whose recent-search
                // timestamp is above zero, that is, patients opened from search at least once.
                whereParams = new String[] {"0", "0"};
                // The LIMIT rides in the sort string, capping the recent list at the 25 newest
                // searches.
                orderBy = "patient.recent_search_timestamp" + " DESC"
                        + " LIMIT 25";
        }

        return CursorUtils.createLoader(this,
                AppDataProvider.PATIENTS_PRACTICES_URI,
                patientProjection,
                where,
                whereParams,
                orderBy);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Clears the adapter's cursor, because the loader is about to drop the data it supplied.
        getSearchAdapter().swapCursorWithQuery(null, "");
    }

    @Override
    public void onNewIntent(Intent intent) {
        // A new search intent only acts when it carries a non-empty query.
        super.onNewIntent(intent);
        if (intent.hasExtra(SearchManager.QUERY)) {
            String query = intent.getStringExtra(SearchManager.QUERY);
            if (!AndroidUtils.isEmptyString(query)) {
                performSearch(query);

                // setQuery fires onQueryTextChange with the same text, and performSearch then
                // takes the initLoader path, so the search runs only once.
                searchView.setQuery(query, false);
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        // The keyboard is hidden for every menu item, including the ones this method does not
        // handle.
        KeyboardUtils.hideKeyboardForActivity(this);
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                overridePendingTransition(AnimResources.slide_fix, AnimResources.slide_out_down);
                break;

            default:
                // Returning false leaves items other than home to the default handling.
                return false;
        }
        return true;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        switch (requestCode) {
            case 4:
                // A grant retries the call with the patient stored by onCallClick.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    onCallClick(patient);
                } else if (permissions.length > 0) {
                    // No rationale after a denial means the prompt will not appear again, so the
                    // user is sent to app settings instead.
                    if (!shouldShowRequestPermissionRationale(permissions[0])) {
                        ActivityExtensionsKt.getMessageHelper(this).showActionMessage(
                                getString(StringResources.call_permission_revoked),
                                getString(StringResources.button_settings),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        PermissionHelper.openAppSettings(PatientsSearchActivity.this);
                                    }
                                }, false);
                    }
                }
                break;

            default:
                // Request codes other than 4 go to the superclass.
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    public void onCallClick(Patients.Patient patient) {
        // Stored so a later permission grant can retry the call with the same patient.
        this.patient = patient;
        // With neither mobile number set, the profile opens in add_contacts mode, prefilled with
        // the patient's ids, name, mobile and email, instead of placing a call.
        if (TextUtils.isEmpty(this.patient.primary_mobile)
                && TextUtils.isEmpty(this.patient.secondaryMobile)) {

            Bundle bundle = new Bundle();
            bundle.putInt("bundle_patient_local_id", this.patient.id);
            bundle.putInt("bundle_patient_id", this.patient.priridex_id);
            bundle.putString("bundle_patient_name", this.patient.name);
            bundle.putString("bundle_patient_mobile", this.patient.primary_mobile);
            bundle.putString("bundle_patient_email", this.patient.primary_email);

            Intent intent = new Intent(this, PatientProfileActivity.class);
            intent.setAction("add_contacts");
            intent.putExtras(bundle);
            PatientsSearchActivity.this.startActivity(intent);

        } else {
            // The call is placed here only when requestPermission returns true; otherwise this
            // method does nothing more, and a grant under code 4 calls it again.
            if (PermissionHelper.requestPermission(this, Manifest.permission.CALL_PHONE)) {
                PatientSearchEvents.trackInteraction(extras.getString("pel_source"), "Call Patient");
                new PatientContactHelper(this)
                        .callPatient(this.patient);
            }
        }
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Rejects results that no longer match the query. With an empty query a late search result
        // is dropped; with a query the recent list is only cached.
        if (AndroidUtils.isEmptyString(searchQuery)) {
            if(loader.getId() == QUERY_PATIENTS_FOR_SEARCH_CALLS){
                return;
            }
        } else {
            if (loader.getId() == QUERY_PATIENTS_FOR_POPULATING_DEFAULT_LIST) {
                cursor = data;
                return;
            }
        }
        emptyView.setVisibility(View.GONE);

        // Example: the query "zz" returns no rows, so the add button and the "no results for zz"
        // message appear, the header hides and the list is cleared.
        if (!AndroidUtils.isEmptyString(searchQuery)
                && CursorUtils.isEmptyCursor(data)) {
            addNewButton.setVisibility(View.VISIBLE);
            addNewButton.setText(getString(StringResources.button_add_new_contact));
            emptyTitleText.setText(getString(StringResources.search_patient_empty_message, searchQuery));
            emptyView.setVisibility(View.VISIBLE);

            headerLayout.setVisibility(View.GONE);
            searchAdapter.swapCursorWithQuery(null, "");
        } else {
            addNewButton.setVisibility(View.GONE);
        }

        // The empty-result branch above has already cleared the adapter, so an empty search cursor
        // swapped in here still shows no rows.
        switch (loader.getId()) {
            case QUERY_PATIENTS_FOR_SEARCH_CALLS:
                headerLayout.setVisibility(View.GONE);
                getSearchAdapter().swapCursorWithQuery(data, searchQuery);
                break;

            case QUERY_PATIENTS_FOR_POPULATING_DEFAULT_LIST:
                cursor = data;
                // The recent list replaces the visible results only while no query is active;
                // otherwise it is just kept in the cursor field.
                if (AndroidUtils.isEmptyString(searchQuery)) {

                    if(CursorUtils.isEmptyCursor(data)){
                        headerLayout.setVisibility(View.GONE);
                    } else{
                        headerLayout.setVisibility(View.VISIBLE);
                    }

                    getSearchAdapter().swapCursorWithQuery(data, searchQuery);

                }
        }
    }
}
