/*
 * Lets the user pick a patient of the current practice from a searchable, paged list. Depending on
 * the launching intent's action, it then either opens appointment booking for that patient or
 * returns the patient to the caller. A loader fetches the first page or the search matches through
 * onCreateLoader and onLoadFinished, which creates the adapter once and later swaps cursors into
 * it. With no search text, scrolling near the end starts a PatientQueryTask whose rows
 * onCursorLoaded appends to the adapter's cursor, using patientCount as the offset. An optional
 * onboarding mode sorts one patient to the top and shows a tooltip on the first row.
 */
package com.priridex.droid.ray.appointments;

import android.app.SearchManager;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MergeCursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import javax.inject.Inject;

import app.res3.LayoutIds2;
import app.res3.ResourceIds;
import app.res3.StringResources;
import app.analytics.events.PatientEvents;
import app.analytics.events.PrefsUtils;
import app.data.provider.AppDataProvider;
import app.ui.paging.EndlessRecyclerOnScrollListener;
import app.appointments.PatientQueryTask;
import app.appointments.PatientsAdapter;
import app.common.resource.BitmapImageLoader;
import app.common.resource.ImageRequestFactory;
import app.res2.TextValue;
import app.res2.Tooltip;
import app.common.ui.DividerItemDecoration;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.util.AndroidUtils;
import app.util.CursorUtils;
import app.util.DimenUtils;
import app.util.KeyboardUtils;
import app.util.SqlUtils;

import com.priridex.droid.common.network.ImageLoaderType;
import com.priridex.droid.common.ui.RecyclerPlusView;
import com.priridex.droid.ray.activity.BaseActivity;
import com.priridex.droid.ray.contacts.PatientAddEditActivity;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.utils.RayUtils;

import dagger.android.AndroidInjection;

/**
 * Acts as its own listener for patient clicks, paged cursor results, the loader, search text
 * changes, the tooltip's buttons and the add button.
 */
public class SelectPatientActivity extends BaseActivity
        implements PatientsAdapter.OnPatientClickListener,
        PatientQueryTask.CursorCallback,
        LoaderManager.LoaderCallbacks<Cursor>, SearchView.OnQueryTextListener, Tooltip.TooltipActionListener, View.OnClickListener {

    /**
     * Set by AndroidInjection.inject at the start of onCreate, so null before that call.
     */
    @Inject public ImageRequestFactory imageRequestFactory;
    /**
     * Its value is handed to the tooltip, and its setter is passed so the tooltip can write the
     * value back.
     */
    @Inject public TextValue tourHelper;

    public BitmapImageLoader imageLoader;
    public RecyclerPlusView recyclerView;
    public EndlessRecyclerOnScrollListener endlessScrollListener;
    public PatientsAdapter patientAdapter;
    /**
     * Empty means browse mode, where paging and the onboarding sort order apply; any other text
     * means search mode.
     */
    public String searchQuery = "";
    public String initialQuery="";
    public View progressBar;
    public SearchView searchView;
    /**
     * Rows shown so far in browse mode, used as the offset of the next page request.
     */
    public int patientCount;
    /**
     * Null when the activity was started without extras; otherwise copied into the bundle sent on
     * to booking.
     */
    public Bundle launchExtras;
    public boolean showDetailScreen = true;
    public boolean onBoardingEnabled;
    public int onBoardingPatientId;
    /**
     * Keeps the tooltip one-shot even though global layout fires many times.
     */
    public boolean tooltipShown;

    public PatientQueryTask patientLoadTask;

    /**
     * Starts in booking mode with no extras.
     */
    public static void startNewAppointment(final Context context) {
        Intent intent = new Intent(context, SelectPatientActivity.class);
        intent.setAction("com.priridex.droid.ray.action.NEW_APPOINTMENT");
        context.startActivity(intent);
    }

    /**
     * The extras travel with the intent and are later merged into the bundle for
     * AppointmentAddEditActivity; a null bundle is skipped.
     */
    public static void startNewAppointmentWithExtras(final Context context, Bundle appointmentDetails){
        Intent intent = new Intent(context, SelectPatientActivity.class);
        intent.setAction("com.priridex.droid.ray.action.NEW_APPOINTMENT");
        if (appointmentDetails != null) {
            intent.putExtras(appointmentDetails);
        }
        context.startActivity(intent);
    }

    /**
     * Below method can be used to start select patient activity, to fill in Patient details
     * for appointments.
     */
    public static void startSelectPatient(final Fragment fragment, final int requestCode) {
        // Any action other than NEW_APPOINTMENT puts the activity in return mode, so the picked
        // patient comes back to the fragment with this requestCode.
        Intent intent = new Intent(fragment.getContext(), SelectPatientActivity.class);
        intent.setAction("com.priridex.droid.ray.action.SELECT_PATIENT");
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    public void onPatientClick(int position, boolean isOnBoardingClick) {
        // No cursor exists until the first load finishes, so early clicks are ignored.
        Cursor cursor = patientAdapter.getCursor();
        if (cursor == null) {
            return;
        }

        // The click position indexes the adapter's cursor, which must be moved there before
        // buildPatientBundle reads its columns.
        cursor.moveToPosition(position);
        Bundle patientBundle = buildPatientBundle(cursor);

        // An onboarding click turns onboarding on for the next screen and always hides the detail
        // screen, whatever showDetailScreen says.
        if (isOnBoardingClick) {
            patientBundle.putBoolean("on_boarding_enabled", true);
            patientBundle.putBoolean("should_show_detail_screen", false);
        } else {
            patientBundle.putBoolean("should_show_detail_screen", showDetailScreen);
        }

        if ("com.priridex.droid.ray.action.NEW_APPOINTMENT".equals(getIntent().getAction())) {
            // This interim activity is used only to select the patient and then go to book an appointment
            if (launchExtras != null) {
                // Merged after the patient keys, so a launch extra with the same key, such as
                // should_show_detail_screen, overrides the value set above.
                patientBundle.putAll(launchExtras);
            }
            Intent intent = new Intent(this, AppointmentAddEditActivity.class);
            intent.putExtras(patientBundle);
            startActivity(intent);
        } else {
            // Return the selected patient to the caller
            Intent intent = new Intent();
            intent.putExtras(patientBundle);
            // Code 1002 marks an existing patient, apart from the 1001 that onClick sends for a
            // patient to be added.
            setResult(1002, intent);
        }

        // In all cases, we will just end this activity
        finish();
    }

    @Override
    public void onCursorLoaded(Cursor fetchedCursor) {
        // A page can arrive after the activity is gone; its cursor is closed and nothing else is
        // touched.
        if (!AndroidUtils.isActivityAlive(this)) {
            if (fetchedCursor != null) fetchedCursor.close();
            return;
        }
        if (fetchedCursor == null) return;
        // Grows by each page's size, so the next offset follows on; for example, a first load of
        // 100 rows plus a page of 100 gives 200.
        patientCount += fetchedCursor.getCount();
        Cursor patientCursor = patientAdapter.getCursor();
        if (patientCursor != null) {
            //Merge all the cursors retrieved
            Cursor mergeCursor = new MergeCursor(new Cursor[]{patientCursor, fetchedCursor});
            // The new rows are appended after the current ones; the empty filter fits because
            // pages are only requested when the search text is empty.
            patientAdapter.setFilterText(mergeCursor, "");
        }
    }

    public final void openAddPatient() {
        openAddPatient(new Bundle());
    }

    /**
     * Writes into the given bundle, then sends request code 101 both as an extra and as the
     * activity request code.
     */
    private void openAddPatient(Bundle extras) {
        PatientEvents.trackListInteraction("Add Patient");
        Intent intent = new Intent(getApplicationContext(), PatientAddEditActivity.class);
        extras.putInt("bundle_request_code", 101);
        extras.putBoolean("should_initiate_appointment_for_new_patient", true);
        intent.putExtras(extras);
        startActivityForResult(intent, 101);
    }

    public void hideKeyboard() {
        KeyboardUtils.hideKeyboardForActivity(this);
    }

    /**
     * Reads the row at the cursor's current position, so the caller must position it first.
     */
    public final Bundle buildPatientBundle(Cursor cursor) {
        Bundle patientBundle = new Bundle();
        Patients.Patient patient = new Patients.Patient();
        patient.id = cursor.getInt(cursor.getColumnIndex("_id"));
        patient.priridex_id = cursor.getInt(cursor.getColumnIndex("priridex_id"));
        patient.name = cursor.getString(cursor.getColumnIndex("name"));
        patient.primary_mobile = cursor.getString(cursor.getColumnIndex("primary_mobile"));
        patient.primary_email = cursor.getString(cursor.getColumnIndex("primary_email"));
        // Stored as an integer; only 1 counts as having a photo.
        patient.has_photo = cursor.getInt(cursor.getColumnIndex("has_photo")) == 1;
        patientBundle.putParcelable("patient", patient);
        return patientBundle;
    }

    public final void setupSearchView(String patientName) {
        final View toolbar = findViewById(ResourceIds.toolbar);
        // Moving focus onto the toolbar keeps it off the search field when the screen opens.
        toolbar.setFocusableInTouchMode(true);

        toolbar.requestFocus();

        SearchManager searchManager = (SearchManager) getSystemService(Context.SEARCH_SERVICE);
        // Takes the searchable configuration declared for this activity's component.
        searchView.setSearchableInfo(searchManager.getSearchableInfo(getComponentName()));
        searchView.setIconifiedByDefault(false);
        // With zero max width, adjusted bounds, wrap-content size and no drawable, the magnifier
        // icon takes no room.
        ImageView searchIcon = searchView.findViewById(androidx.appcompat.R.id.search_mag_icon);
        searchIcon.setAdjustViewBounds(true);
        searchIcon.setMaxWidth(0);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        searchIcon.setLayoutParams(layoutParams);
        searchIcon.setImageDrawable(null);

        searchView.setQueryHint(getString(StringResources.ray_search_label, patientName));
        searchView.setOnQueryTextListener(this);
        searchView.setOnCloseListener(new SearchView.OnCloseListener() {
            @Override
            public boolean onClose() {
                hideKeyboard();
                // Returning false lets the search view carry out its normal close handling after
                // the keyboard is hidden.
                return false;
            }
        });

        // Passing false sets the text without submitting it.
        if (!AndroidUtils.isEmptyString(initialQuery)) {
            searchView.setQuery(initialQuery, false);
        }
    }

    public void showPatientTooltip(){
        // Called on each global layout pass; it waits until rows exist, then runs once.
        if(recyclerView.getChildCount() <= 0 || tooltipShown) {
            return;
        }
        tooltipShown = true;
        // Row 0 anchors the tooltip; in onboarding browse mode the sort order puts the onboarding
        // patient there.
        View v = recyclerView.getLayoutManager().findViewByPosition(0);

        Tooltip tooltip = new Tooltip(this,
                getString(StringResources.tooltip_patient_heading),
                getString(StringResources.tooltip_patient_message), v, v);

        tooltip.setOnBoarding(true);

        //pass action listener
        tooltip.setActionListener(this);

        tooltip.setButton2Text(getString(StringResources.skip_tour));

        tooltip.setStepMessage(getString(StringResources.step_two));

        tooltip.showOnboarding(0, DimenUtils.dpToPx(this, 12),
                tourHelper.getValue(), tourHelper::setValue);

    }

    /**
     * Both use loader id 0. restartLoader drops the current loader and reruns onCreateLoader with
     * the current searchQuery; initLoader reuses an existing loader and its last result.
     */
    public final void reloadPatients(boolean forceLoad) {
        if (forceLoad) {
            getSupportLoaderManager().restartLoader(0,
                    null, this);
        } else {
            getSupportLoaderManager().initLoader(0,
                    null, this);
        }
    }

    @Override
    public void onButton2Click(View view) {
        // The second tooltip button is the skip-tour button, and it closes this screen.
        finish();
    }

    @Override
    public void onButton1Click(View view) {

    }

    @Override
    public void onClick(View view) {
        // Button to add a patient inline with name from search query or not give any name
        Patients.Patient patient = new Patients.Patient();
        patient.name = searchQuery;
        Bundle patientBundle = new Bundle();
        patientBundle.putParcelable("patient", patient);
        patientBundle.putBoolean("should_show_detail_screen", showDetailScreen);

        if ("com.priridex.droid.ray.action.NEW_APPOINTMENT".equals(getIntent().getAction())) {
            if (launchExtras != null) {
                patientBundle.putAll(launchExtras);
            }
            // In booking mode the add screen opens with the launch extras merged in.
            openAddPatient(patientBundle);
        } else {
            // Otherwise the caller is told to add the new patient itself.

            Intent data = new Intent();
            data.putExtras(patientBundle);
            setResult(1001, data);
            finish();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Must run before imageRequestFactory is used below.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds2.activity_select_patient);

        ActivityExtensionsKt.getToolbarHelper(this).setUpToolbar();

        launchExtras = getIntent().getExtras();
        if (launchExtras != null) {
            // Defaults to showing the detail screen when the extra is absent.
            showDetailScreen = launchExtras.getBoolean("should_show_detail_screen", true);

            boolean onBoardingTourEnabled = launchExtras.getBoolean("on_boarding_enabled", false);
            int onBoardingPatientId = launchExtras.getInt("patient_id", 0);
            // Onboarding needs both the flag and a nonzero patient_id; otherwise it stays off and
            // the normal sort order is used.
            if (onBoardingTourEnabled && onBoardingPatientId != 0) {
                this.onBoardingEnabled = true;
                this.onBoardingPatientId = launchExtras.getInt("patient_id", 0);
            }
        }

        imageLoader = imageRequestFactory.createDefaultLoader(ImageLoaderType.RAY);
        Button addButton = findViewById(ResourceIds.button_add_appointment_with_new_patient);
        // Stored label inserted into the button text, query hint and empty-list text; empty when
        // unset.
        String patientName = PrefsUtils.getStringWithDefault(this, "current_patient_label", "");
        addButton.setText(getString(StringResources.ray_add_appointment_for_new_patient, patientName));
        addButton.setOnClickListener(this);

        progressBar = findViewById(ResourceIds.progress_bar_loading);

        final Intent intent = getIntent();
        String query = intent.getStringExtra(SearchManager.QUERY);
        // A missing query extra becomes an empty string, so browse mode is the default.
        initialQuery = query != null ? query : "";
        searchView = findViewById(ResourceIds.toolbar_search_view);
        searchView.setQueryHint(getString(StringResources.ray_search_label, patientName));
        if (searchView != null) {
            searchView.setQuery(initialQuery, false);
        }
        setupSearchView(patientName);
        recyclerView = (RecyclerPlusView) findViewById(ResourceIds.recycler_view);
        View emptyView = findViewById(ResourceIds.empty_view);
        TextView emptyViewTxt = findViewById(ResourceIds.empty_view_text);
        emptyViewTxt.setText(getString(StringResources.no_contacts_found, patientName));
        recyclerView.setEmptyView(emptyView);
        recyclerView.addItemDecoration(new DividerItemDecoration(this));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        endlessScrollListener = new EndlessRecyclerOnScrollListener(layoutManager) {

            @Override
            public void loadMore(int i) {
                if (TextUtils.isEmpty(searchQuery)) {
                    patientLoadTask = new PatientQueryTask(SelectPatientActivity.this,
                            patientCount, SelectPatientActivity.this,
                            -1, null);
                    patientLoadTask.execute();
                }
            }

            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                // Image loads pause while the user drags and resume once the list settles or
                // stops.
                switch (newState) {
                    case RecyclerView.SCROLL_STATE_IDLE:
                        imageLoader.resume();
                        break;
                    case RecyclerView.SCROLL_STATE_DRAGGING:
                        imageLoader.pause();
                        break;
                    case RecyclerView.SCROLL_STATE_SETTLING:
                        imageLoader.resume();
                }
            }
        };
        recyclerView.addOnScrollListener(endlessScrollListener);

        if(onBoardingEnabled) {
            // The listener stays attached; showPatientTooltip's own checks stop repeat tooltips.
            recyclerView.getViewTreeObserver()
                    .addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                        @Override
                        public void onGlobalLayout() {
                            showPatientTooltip();
                        }
                    });
        }

        // initLoader reuses an existing loader's data when the activity is recreated.
        reloadPatients(false);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {

        // Limits rows to the current practice and to rows not soft-deleted.
        String selection = "patient.practice_id" + " is ? AND "
                + "patient.soft_deleted" + " is ?";
        String[] selectionArgs;
        String patientOrderByClause;

        // Browse mode starts counting again from zero.
        if (TextUtils.isEmpty(searchQuery)) {
            //reset the count of patients reloaded
            patientCount = 0;

            selectionArgs = new String[]{
                RayUtils.getCurrentPracticeId(this),
                SqlUtils.boolToString(false)
            };

            if (onBoardingEnabled) {
                //moves the on-boarding patient to the top followed by rest of the patients
                patientOrderByClause = "patient._id" + " = " + onBoardingPatientId + " DESC "
                        + " , " + "patient.name" + " COLLATE NOCASE " + " ASC "
                        + " LIMIT " + 100;
            } else {
                patientOrderByClause = "patient.name" + " COLLATE NOCASE " + " ASC "
                        + " LIMIT " + 100;
            }
        }
        else {
            // A search matches the text anywhere in the name, patient number or primary mobile;
            // for example, "ann" binds "%ann%" to all three placeholders. It has no limit.
            selection += " AND ( " + "patient.name" + " LIKE ? OR " +
                    "patient_number" + " LIKE ? OR " +
                    "primary_mobile" + " LIKE ?)";
            selectionArgs = new String[]{
                RayUtils.getCurrentPracticeId(this),
                SqlUtils.boolToString(false),
                "%" + searchQuery + "%",
                "%" + searchQuery + "%",
                "%" + searchQuery + "%"
            };
            patientOrderByClause = "patient.name" + " COLLATE NOCASE" + " " +
                    "ASC";
        }
        // A null projection asks the provider for all columns.
        return CursorUtils.createLoader(this, AppDataProvider.PATIENTS_URI,
                null, selection, selectionArgs, patientOrderByClause);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Each change restarts the loader; clearing the text returns to browse mode.
        searchQuery = newText;
        reloadPatients(true);
        return true;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // Results already follow the typed text, so submit only drops focus; returning true marks
        // the submit as handled.
        searchView.clearFocus();
        return true;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The spinner is hidden after the first load finishes.
        progressBar.setVisibility(View.GONE);

        if (TextUtils.isEmpty(searchQuery)) {
            //reset the future cursor requests, as the source cursor is changed
            endlessScrollListener.reset();

            patientCount = data.getCount();
        }

        // Later loads pass the current search text along with the new cursor.
        if (patientAdapter == null) {
            // Only initialise the adapter once on the first load
            patientAdapter = new PatientsAdapter(data, "", imageLoader, this);
            recyclerView.setAdapter(patientAdapter);
        } else {
            patientAdapter.setFilterText(data, searchQuery);
        }
    }
}
