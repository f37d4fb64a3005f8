/*
 * Lets the user pick procedures for a patient from two sources, the patient's open treatment plan
 * items and the practice's visible treatment categories, and hands the picked items back to the
 * calling activity. TreatmentLoader queries both in the background, planned rows first, and
 * TreatmentAdapter shows them in two sticky-header sections, filtered by the search text and
 * ending with an add-item row. The view holders write into the shared selectedTreatments list,
 * which is saved across recreation, passed to each new loader as the items to keep listed, and
 * returned by returnSelection. onActivityCreated relies on views found in onCreateView and starts
 * the loader only after the adapter exists.
 */
package com.priridex.droid.ray.appointments;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.ui.ItemCalculatorView;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.entity.TreatmentPlanDetail;
import com.priridex.droid.ray.fragments.SearchFragment;
import com.priridex.droid.ray.invoices.TreatmentCategoryAddEditActivity;
import com.priridex.droid.ray.sync.SyncBackgroundReceiver;
import com.priridex.droid.ray.utils.RayUtils;

import app.res3.AppColors;
import app.data.LayoutIds;
import app.res3.ResourceIds;
import app.res3.StringResources;
import app.data.provider.AppDataProvider;
import app.consultation.data.SyncScheduler;
import app.data.tables.TreatmentCategoryTable;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.util.DateHelper;
import app.util.KeyboardUtils;
import app.util.PhoneUtils;
import app.util.NetworkUtils;
import app.util.SqlUtils;
import app.util.TextFormatter;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Besides loading, the fragment listens for the sync status broadcast so a spinner can show while
 * a plan sync started here is running.
 */
public class SelectProceduresFragment extends SearchFragment implements
        LoaderManager.LoaderCallbacks<ArrayList<TreatmentPlanDetail>>, SyncBackgroundReceiver.SyncStatusListener {
    public static final String TAG = SelectProceduresFragment.class.getName();
    /**
     * Starts the plan sync and reports whether the sync service is running, which decides when the
     * spinner may hide.
     */
    private SyncScheduler syncHelper;
    /**
     * Items the user has picked, with their quantities; matched by equals, shared with the view
     * holders, and written to both the saved state and the activity result under
     * "selected_treatment_list".
     */
    private ArrayList<TreatmentPlanDetail> selectedTreatments;
    private ArrayList<TreatmentPlanDetail> treatments;
    /**
     * True when planned items may be loaded and the sync spinner may show; false only for a
     * patient with a priridex_id while offline.
     */
    private boolean canSync;
    /**
     * Current trimmed search text; set to null when the box is cleared, so readers must handle
     * null as well as empty.
     */
    private String searchText = "";
    private Patients.Patient patient;
    private ProgressBar progressBar;
    private TextView noInternetView;
    /**
     * Built in onActivityCreated and registered only between onResume and onPause.
     */
    private SyncBackgroundReceiver syncReceiver;
    private IntentFilter syncFilter;
    private LocalBroadcastManager localBroadcastManager;
    private TreatmentAdapter adapter;

    public SelectProceduresFragment() {

    }

    /**
     * Each new loader gets a copy of the current selection, so selected plan items stay listed
     * even once marked used; patient must already be set by onActivityCreated.
     */
    @Override
    public Loader<ArrayList<TreatmentPlanDetail>> onCreateLoader(int id, Bundle args) {
        return new TreatmentLoader(getContext(), patient.priridex_id, selectedTreatments, canSync);
    }

    @Override
    public void onLoadFinished(Loader<ArrayList<TreatmentPlanDetail>> loader,
                               ArrayList<TreatmentPlanDetail> data) {
        // The search box appears once there are 10 or more loaded rows, or while a search is
        // active so the user can still clear it; the count is taken before setTreatments appends
        // the add-item row, so 9 rows keep it hidden.
        if (!AndroidUtils.isEmptyString(searchText) || data.size() >= 10) {
            setSearchVisible(true);
        } else {
            setSearchVisible(false);
        }
        // An empty list leaves the adapter's lists unchanged, so the empty message below takes
        // over.
        adapter.setTreatments(data);
        if (data.isEmpty()) {
            setEmptyMessage(getString(StringResources.add_new_item));
            treatments.clear();
            adapter.notifyDataSetChanged();
        } else {
            treatments = data;
        }
        // While a sync is still running, the spinner stays until onSyncStatusChange hides it.
        if (!syncHelper.isSyncServiceRunning(getActivity())) {
            setProgressVisibility(View.GONE);
        }
    }

    /**
     * Drops both lists so the adapter holds no rows from a loader that is being discarded.
     */
    @Override
    public void onLoaderReset(Loader<ArrayList<TreatmentPlanDetail>> loader) {
        adapter.clearLists();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        syncHelper = new SyncScheduler(getContext());

        // Both lists exist before the arguments are read so the selection can be filled from them.
        treatments = new ArrayList<>();

        selectedTreatments = new ArrayList<>();

        Bundle bundle = getArguments();
        Context context = getContext();

        if (bundle != null) {
            // A "patient" argument is required, because priridex_id is read below without a null
            // check.
            this.patient = bundle.getParcelable("patient");
            // A recreated screen takes back the selection it saved, not the launch one.
            ArrayList<TreatmentPlanDetail> selectedTreatmentsFromBundle
                    = (savedInstanceState != null ? savedInstanceState : bundle)
                    .getParcelableArrayList("selected_treatment_list");
            // A missing list leaves the selection empty.
            if (selectedTreatmentsFromBundle != null) {
                selectedTreatments.addAll(selectedTreatmentsFromBundle);
            }
        }

        // A patient with a priridex_id needs the network to fetch plans. Offline, canSync is false,
        // which also stops the loader from including planned items and keeps the sync spinner
        // hidden.
        if (patient.priridex_id != 0) {
            if (NetworkUtils.isNetworkAvailable(context)) {
                canSync = true;
                // The sync is requested once per screen creation; its progress arrives through the
                // broadcast registered in onResume.
                syncHelper.treatmentPlanAndProcedure(RayUtils.getCurrentPracticeId(getContext()),
                        String.valueOf(patient.priridex_id));
            } else {
                // noInternetView was found in onCreateView, which the fragment lifecycle runs
                // before this method.
                noInternetView.setVisibility(View.VISIBLE);
                canSync = false;
            }
        } else {
            canSync = true;
        }

        // The adapter must exist before the loader starts, because onLoadFinished writes into it.
        adapter = new TreatmentAdapter();
        this.recyclerView.setAdapter(adapter);

        // The decoration caches header views keyed by getHeaderId, so it is invalidated whenever
        // the data set changes below; otherwise section titles could stay stale after filtering.
        final StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(decoration);

        // handle sticky headers for changes in dataset
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                decoration.invalidateHeaders();
            }
        });

        // The receiver calls onSyncStatusChange on this fragment.
        syncReceiver = new SyncBackgroundReceiver(this);
        localBroadcastManager = LocalBroadcastManager.getInstance(context);
        // Only the "check_sync_status" action reaches the receiver.
        syncFilter = new IntentFilter();
        syncFilter.addAction("check_sync_status");
        // Loader id 0 with no args; on recreation the manager reconnects to an existing loader
        // with this id instead of calling onCreateLoader again.
        getLoaderManager().initLoader(0, null, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        setSearchHint(getString(StringResources.search_for_label,
                getString(StringResources.item)));

        // Both views come from the layout returned by the parent's onCreateView and are read later
        // by onActivityCreated and setProgressVisibility.
        progressBar = view.findViewById(ResourceIds.progress_bar_sync);
        noInternetView = view.findViewById(ResourceIds.tv_no_internet);

        // Tapping the empty message opens the category editor, prefilled with what the user had
        // searched for so a missing item can be created under that name.
        getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                Intent addTreatment = new Intent(getContext(), TreatmentCategoryAddEditActivity.class);
                Bundle bundle = new Bundle();
                // searchText may be null after a cleared search, so TextUtils.isEmpty guards the
                // trim and passes "" instead.
                String searchText = TextUtils.isEmpty(SelectProceduresFragment.this.searchText) ? ""
                        : SelectProceduresFragment.this.searchText.trim();
                bundle.putString("pre_filled_data", searchText);
                addTreatment.putExtras(bundle);
                startActivity(addTreatment);
            }
        });
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Same key onActivityCreated reads first from saved state, so quantities and checks
        // survive recreation.
        outState.putParcelableArrayList("selected_treatment_list", selectedTreatments);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Paired with onResume so the receiver is registered only while the screen is in front.
        localBroadcastManager.unregisterReceiver(syncReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();
        localBroadcastManager.registerReceiver(syncReceiver, syncFilter);
    }


    @Override
    public void onSyncStatusChange(boolean isSyncing, boolean isNotSyncing) {
        // Offline patients never see the spinner even when a sync reports it is running; the
        // second flag is not consulted.
        if (canSync && isSyncing) {
            setProgressVisibility(View.VISIBLE);
        } else {
            setProgressVisibility(View.GONE);
        }
    }

    @Override public void onItemSelected(View view, int position) {
        // Only the add-item row reacts here; category and plan rows handle taps in their own view
        // holders.
        if (adapter.getItemViewType(position) == TreatmentAdapter.TYPE_ADD_ITEM) {
            Intent addTreatment = new Intent(getActivity(), TreatmentCategoryAddEditActivity.class);
            // searchText is already trimmed by onSearchTextChanged, and is null after a cleared
            // search.
            addTreatment.putExtra("pre_filled_data", searchText);
            startActivity(addTreatment);
        }
    }

    @Override
    public void onSearchTextChanged(Editable editable) {
        String text = editable.toString();
        // Empty input becomes null and other input is trimmed, so "  crown " and "crown" are the
        // same search.
        if (AndroidUtils.isEmptyString(text)) {
            text = null;
        } else {
            text = text.trim();
        }

        // Refiltering is skipped when nothing changed: both null, or equal text. The initial ""
        // and a cleared box (null) are not equal, so the first clear still runs the filter once.
        if (this.searchText == null && text == null) {
            return;
        }

        if (this.searchText != null && this.searchText.equals(text)) {
            return;
        }

        this.searchText = text;
        // The filter runs off the main thread and publishes back through publishResults; a null
        // constraint restores the full list.
        adapter.getFilter().filter(searchText);
    }

    public void returnSelection() {
        Activity activity = getActivity();
        KeyboardUtils.hideKeyboardForActivity(activity);
        Intent data = new Intent();
        // The caller receives the same list the view holders edited, including quantities set
        // through the calculators.
        data.putParcelableArrayListExtra("selected_treatment_list", selectedTreatments);
        // getActivity must be non-null here, so this works only while the fragment is attached.
        activity.setResult(Activity.RESULT_OK, data);
        activity.finish();
    }

    private void setProgressVisibility(int visible) {
        progressBar.setVisibility(visible);
    }

    /**
     * Gathers planned plan details for a patient and the practice's visible categories into one
     * list, planned first, and reloads when a watched table changes through
     * ForceLoadContentObserver.
     */
    private static final class TreatmentLoader extends AsyncTaskLoader<ArrayList<TreatmentPlanDetail>> {
        /**
         * Qualified columns for the plan procedure join; the cursor is read back by bare names
         * such as "_id" and "unit_cost", and "treatment.created_at" becomes the row's usedOn date.
         */
        private static final String[] PLAN_DETAIL_COLUMNS = new String[]{
                "treatmentplandetail._id",
                "treatmentplandetail.priridex_id",
                "treatmentplandetail.modified_at",
                "treatmentcategory.name",
                "treatmentplandetail.unit_cost",
                "treatmentplandetail.treatment_category_id",
                "treatmentplandetail.quantity",
                "treatmentplandetail.used",
                "treatment.created_at"
        };

        /**
         * The parent category name is aliased to parent_name so it does not clash with the
         * category's own name.
         */
        private static final String[] CATEGORY_COLUMNS = new String[]{
                "treatmentcategory.priridex_id",
                "treatmentcategory.name",
                "treatmentcategory.default_cost",
                "tc2.name AS parent_name"
        };

        /**
         * Holds the patientId passed to the constructor, not the practice id, and is bound to the
         * patient_id placeholder in the plan query.
         */
        private int practiceId;
        /**
         * Registered on the watched URIs after each load and removed in onStartLoading and
         * onReset; a change notification forces a reload.
         */
        private Loader<ArrayList<TreatmentPlanDetail>>.ForceLoadContentObserver observer;
        /**
         * Last result; null until the first load and again after reset, which makes onStartLoading
         * load.
         */
        private ArrayList<TreatmentPlanDetail> results;
        /**
         * Copy of the selection at loader creation; its ids keep selected plan items in the result
         * even when they are already used.
         */
        private ArrayList<TreatmentPlanDetail> plannedDetails;
        /**
         * The fragment's canSync; false skips the plan query entirely, leaving only categories.
         */
        private boolean includePlanned;

        @Override
        public ArrayList<TreatmentPlanDetail> loadInBackground() {

            // A fresh list each load, so rows from a previous run are not mixed in.
            results = new ArrayList<>();

            Context context = getContext();
            // This local is the current practice and shadows the field holding the patient id; the
            // plan query uses both.
            String practiceId = RayUtils.getCurrentPracticeId(context);
            ContentResolver contentResolver = context.getContentResolver();
            TreatmentPlanDetail detail;
            // Pick all planned Items

            if (includePlanned) {
                // Builds the IN list of selected plan detail ids. Example: ids 5 and 9 give " (
                // '5','9',", and after the last comma is removed and " ) " appended, " ( '5','9' )
                // ".
                StringBuilder ids = new StringBuilder(" ( ");
                if (!plannedDetails.isEmpty()) {
                    for (TreatmentPlanDetail plandetail : plannedDetails) {
                        // Entries with a null or 0 id cannot match a stored row and are left out.
                        if (plandetail.id != null && plandetail.id != 0) {
                            ids.append("'").append(plandetail.id).append("',");
                        }
                    }
                    // Drops the trailing comma left by the loop.
                    if (ids.length() > 1) {
                        // Remove last ','
                        ids.deleteCharAt(ids.length() - 1);
                    }
                }

                // A patient whose priridex_id is 0 binds "0" here. The patient_id != 0 clause then
                // matches nothing, so only categories load for that patient.
                String selection = "treatmentplan.patient_id != 0 AND treatmentplan.patient_id IS NOT NULL "
                        + " AND treatmentplan.patient_id =  ?  AND treatmentplan.practice_id =  ?  AND "
                        + " ( treatmentplandetail.used = 0 OR treatmentplandetail._id IN "
                        + ids.append(" ) ")
                        + " )  AND treatmentplan.soft_deleted = 0 AND treatmentplandetail.soft_deleted = 0";
                // Placeholders bind in order: the patient id held in the field, then the current
                // practice; rows come sorted by category name.
                Cursor cursor = contentResolver
                        .query(AppDataProvider.TREATMENT_PLAN_PROCEDURE_URI,
                                PLAN_DETAIL_COLUMNS,
                                selection,
                                new String[]{String.valueOf(this.practiceId), practiceId},
                                "treatmentcategory.name");

                // A null cursor skips both the rows and the three plan observers.
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        // Columns are looked up once per cursor by their bare names, then reused
                        // in the loop.
                        int id_col = cursor.getColumnIndex("_id");
                        int priridex_id_col = cursor.getColumnIndex("priridex_id");
                        int name_col = cursor.getColumnIndex("name");
                        int cost_col = cursor.getColumnIndex("unit_cost");
                        int treatment_category_id_col = cursor.getColumnIndex(
                                "treatment_category_id");
                        int modified_at_col = cursor.getColumnIndex("modified_at");
                        int quantity_col = cursor.getColumnIndex("quantity");
                        int used_col = cursor.getColumnIndex("used");
                        int created_at_col = cursor.getColumnIndex("created_at");

                        do {

                            detail = new TreatmentPlanDetail();

                            detail.id = cursor.getInt(id_col);
                            detail.priridexId = cursor.getInt(priridex_id_col);
                            detail.categoryName = cursor.getString(name_col);
                            detail.unit_cost = cursor.getDouble(cost_col);
                            detail.treatment_category_id = cursor.getInt(
                                    treatment_category_id_col);
                            detail.modified_at = cursor.getString(
                                    modified_at_col);
                            detail.quantity = cursor.getInt(quantity_col);
                            // used is stored as an integer and only 1 counts as used; a used row
                            // is shown with the read-only used layout.
                            detail.used = cursor.getInt(
                                    used_col) == 1;
                            detail.usedOn = cursor.getString(created_at_col);

                            results.add(detail);
                        } while (cursor.moveToNext());
                    }

                    // Watching the plan category, plan and plan detail URIs lets a sync that
                    // writes plan items trigger a reload.
                    contentResolver.registerContentObserver(
                            AppDataProvider.TREATMENT_PLAN_CATEGORY_URI, true, observer);
                    contentResolver.registerContentObserver(
                            AppDataProvider.TREATMENT_PLAN_URI, true, observer);
                    contentResolver.registerContentObserver(
                            AppDataProvider.TREATMENT_PLAN_DETAIL_URI, true, observer);
                }
                // Closed whether or not rows were read.
                CursorUtils.closeCursor(cursor);
            }

            // Load the visible treatment categories of the practice
            Cursor cursor = contentResolver.query(
                    AppDataProvider.TREATMENT_CATEGORY_TAX_VALUES_URI, CATEGORY_COLUMNS,
                    // where
                    "treatmentcategory.practice_id IS  ?  AND treatmentcategory.visible IS  ?  AND "
                            + "treatmentcategory.soft_deleted IS  ?  AND treatmentcategory.visible =  ? ",
                    // where args
                    new String[]{practiceId, SqlUtils.boolToString(true), SqlUtils.boolToString(false), SqlUtils.boolToString(true)},
                    // sort order
                    "treatmentcategory.name");


            // Category rows set only the category id, name, cost and parent name; the adapter
            // tells them from plan rows by their zero id and nonzero treatment_category_id.
            if (cursor != null && cursor.moveToFirst()) {
                int id_col = cursor.getColumnIndex("priridex_id");
                int name_col = cursor.getColumnIndex("name");
                int cost_col = cursor
                        .getColumnIndex("default_cost");
                int parent_name_col = cursor
                        .getColumnIndex("parent_name");

                do {
                    detail = new TreatmentPlanDetail();
                    // The category's priridex_id is stored as treatment_category_id, the same
                    // field plan rows fill from their own category column.
                    detail.treatment_category_id = cursor.getInt(id_col);
                    detail.categoryName = cursor.getString(name_col);
                    detail.unit_cost = cursor.getDouble(cost_col);
                    detail.parentCategory = cursor.getString(parent_name_col);
                    results.add(detail);

                } while (cursor.moveToNext());

            }
            CursorUtils.closeCursor(cursor);
            /*
             * Registers observers to watch a content provider for changes.
             */
            contentResolver.registerContentObserver(AppDataProvider.TREATMENT_CATEGORY_TAX_URI, true, observer);
            // Changes under either category URI force a reload, so categories created or edited
            // elsewhere show up without reopening the screen.
            contentResolver.registerContentObserver(TreatmentCategoryTable.contentUri, true, observer);
            // Return results
            return results;
        }


        @Override
        protected void onStartLoading() {
            // Loads on first start and when a change arrived while stopped; otherwise nothing is
            // loaded.
            if (takeContentChanged() || results == null) {
                forceLoad();
            }
            // The observer is dropped here and registered again at the end of the next
            // loadInBackground.
            getContext().getContentResolver().unregisterContentObserver(observer);
        }

        @Override
        protected void onStopLoading() {
            // Stopping cancels a running load, so its result is not delivered.
            cancelLoad();
        }

        @Override
        protected void onReset() {
            onStopLoading();
            // Unregisters and clears results so the next start runs a full load.
            getContext().getContentResolver().unregisterContentObserver(observer);
            if (results != null) {
                results = null;
            }
        }

        TreatmentLoader(Context context, int patientId,
                        ArrayList<TreatmentPlanDetail> plannedDetails, boolean includePlanned) {
            super(context);
            // The patient's priridex_id lands in the field named practiceId; see that field.
            this.practiceId = patientId;
            observer = new ForceLoadContentObserver();
            // Copied so toggles made while the load runs do not change the list being iterated.
            this.plannedDetails = new ArrayList<>(plannedDetails);
            this.includePlanned = includePlanned;
        }
    }

    /**
     * Holds the full loaded list and the filtered view of it; rows are typed by which fields of
     * TreatmentPlanDetail are set, and the blank TreatmentPlanDetail at the end becomes the
     * add-item row.
     */
    private class TreatmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
            implements Filterable, StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder> {
        private static final int TYPE_CATEGORY = 1;
        private static final int TYPE_PLAN = 2;
        /**
         * The blank row with id and treatment_category_id both 0 gets this type.
         */
        private static final int TYPE_ADD_ITEM = 3;
        private static final int TYPE_USED_TREATMENT = 4;
        /**
         * The loader's list plus the appended add-item row; the filter reads from it.
         */
        private List<TreatmentPlanDetail> allTreatments = new ArrayList<>();
        /**
         * What the RecyclerView shows; either allTreatments itself or a filtered copy ending in
         * its own add-item row.
         */
        private List<TreatmentPlanDetail> filteredTreatments = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.section_header, parent, false);
            // An anonymous holder is enough since the header is a single TextView filled in
            // onBindHeaderViewHolder.
            return new RecyclerView.ViewHolder(view) { };
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView headerView = (TextView) holder.itemView;
            TreatmentPlanDetail detail = filteredTreatments.get(position);
            // check if neither id nor priridex id is set
            if (detail.id == 0 && detail.priridexId == 0) {
                // Category rows and the add-item row have neither id set and fall under the
                // all-treatments title; plan rows get the planned title.
                headerView.setText(StringResources.all_treatments);
            } else {
                headerView.setText(StringResources.planned_treatments);
            }
        }

        /**
         * Planned rows (id or priridexId set) come first from the loader, and categories and the
         * add-item row follow. This keeps each header id in one contiguous block.
         */
        @Override public long getHeaderId(int position) {
            // Example: a filtered list of two plan rows, one category and the add-item row gives
            // header ids 1, 1, 2, 2, so two headers are drawn.
            int id = 1;
            // Top section for planned items hence id is 1
            TreatmentPlanDetail detail = filteredTreatments.get(position);
            if (detail.id == 0 && detail.priridexId == 0) {
                id = 2;
            }

            return id;
        }

        @Override
        public Filter getFilter() {
            // A new Filter each call; results are computed on a worker thread and published on the
            // main thread.
            return new Filter() {
                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults filterResults = new FilterResults();
                    // No search returns allTreatments, which already ends with the add-item row
                    // from setTreatments.
                    if (constraint == null || constraint.length() == 0) {
                        filterResults.values = allTreatments;
                        filterResults.count = allTreatments.size();
                        return filterResults;
                    } else {
                        // Matching is a case-insensitive substring test on categoryName, so "cro"
                        // matches "Crown" and "Bridge crown".
                        ArrayList<TreatmentPlanDetail> filteredList
                                = new ArrayList<>();
                        for (TreatmentPlanDetail detail : allTreatments) {
                            // Rows whose name is null are skipped; a fresh add-item row is
                            // appended after the matches.
                            if (detail.categoryName != null && detail.categoryName.toLowerCase()
                                    .contains(constraint.toString().toLowerCase())) {
                                filteredList.add(detail);
                            }
                        }
                        // Appended even when nothing matched, so a search with no hits leaves a
                        // list of size 1 that onBindViewHolder reads as no results.
                        filteredList.add(new TreatmentPlanDetail());
                        filterResults.values = filteredList;
                        filterResults.count = filteredList.size();
                    }
                    return filterResults;
                }

                @Override
                protected void publishResults(CharSequence constraint, FilterResults filteredResults) {
                    // Replaces the shown list; notifyDataSetChanged also fires the observer that
                    // invalidates the sticky headers.
                    filteredTreatments = (ArrayList<TreatmentPlanDetail>) filteredResults.values;
                    notifyDataSetChanged();
                }
            };
        }

        @Override
        public int getItemCount() {
            return filteredTreatments.size();
        }

        @Override
        public int getItemViewType(int position) {

            TreatmentPlanDetail item = filteredTreatments.get(position);

            // Order matters: a nonzero id makes a plan row even if it also carries a
            // treatment_category_id, and the used flag splits plan rows into selectable and
            // read-only ones.
            if (item.id != 0) {
                if (item.used) {
                    return TYPE_USED_TREATMENT;
                } else {
                    return TYPE_PLAN;
                }
            } else if (item.treatment_category_id != 0) {
                return TYPE_CATEGORY;
            } else {
                // The blank row appended by setTreatments and by the filter lands here.
                return TYPE_ADD_ITEM;
            }

        }

        /**
         * Clears in place; allTreatments may be the loader's own list, which is then cleared too.
         */
        void clearLists() {
            filteredTreatments.clear();
            allTreatments.clear();
        }

        void setTreatments(List<TreatmentPlanDetail> list) {
            // An empty list is ignored, leaving the previous rows; onLoadFinished handles that
            // case with the empty message.
            if (!list.isEmpty()) {
                // Update the allTreatments list
                allTreatments = list;
                // Both lists point at the loader's own list, and the add-item row is appended to
                // that list in place.
                filteredTreatments = list;
                list.add(new TreatmentPlanDetail());
                // Re-apply the current search on the new list
                adapter.getFilter().filter(searchText);
                // Shows the unfiltered list at once; the filter started above replaces it with the
                // filtered rows when it publishes.
                notifyDataSetChanged();
            }

        }

        @Override
        public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            if (holder instanceof PlanViewHolder) {
                ((PlanViewHolder) holder).bind(filteredTreatments.get(position));
            } else if (holder instanceof CategoryViewHolder) {
                ((CategoryViewHolder) holder).bind(filteredTreatments.get(position));
            } else if (holder instanceof UsedTreatmentViewHolder) {
                ((UsedTreatmentViewHolder) holder).bind(filteredTreatments.get(position));
            } else {
                // Any other holder belongs to the add-item row.
                NewItemViewHolder newItemViewHolder = (NewItemViewHolder) holder;
                // Size 1 means only the add-item row remains, so the search matched nothing and
                // the no-results label is shown.
                if (filteredTreatments.size() == 1) {
                    newItemViewHolder.noSearchItem.setVisibility(View.VISIBLE);
                } else {
                    newItemViewHolder.noSearchItem.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            switch (viewType) {
                case TYPE_CATEGORY:
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(LayoutIds.item_appointment_treatment_categories_list, parent,
                                    false);
                    return new CategoryViewHolder(view);

                case TYPE_ADD_ITEM:
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(LayoutIds.treatment_list_new_item,
                                    parent, false);
                    return new NewItemViewHolder(view);

                case TYPE_PLAN:
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(LayoutIds.item_appointment_treatment_plan, parent, false);
                    return new PlanViewHolder(view);

                case TYPE_USED_TREATMENT:
                    view = LayoutInflater.from(parent.getContext())
                            .inflate(LayoutIds.item_appointment_treatment, parent, false);
                    return new UsedTreatmentViewHolder(view);

                // Unreachable while getItemViewType returns only the four types above.
                default:
                    throw new IllegalArgumentException("Invalid view type");
            }
        }

        /**
         * Category row with a quantity calculator; a nonzero count puts the category into the
         * selection with that quantity.
         */
        private class CategoryViewHolder extends RecyclerView.ViewHolder
                implements ItemCalculatorView.ItemCountListener, View.OnClickListener {

            /**
             * The item bound last; it changes as the holder is recycled.
             */
            private TreatmentPlanDetail detail;
            private ViewGroup treatmentLayout;
            private TextView categoryText;
            private TextView parentCategoryText;
            private ItemCalculatorView calculator;

            CategoryViewHolder(View itemView) {
                super(itemView);
                treatmentLayout = itemView.findViewById(ResourceIds.treatment);
                categoryText = itemView.findViewById(ResourceIds.tv_row_treatment_category);
                calculator = itemView.findViewById(ResourceIds.view_item_calculator);
                parentCategoryText = itemView.findViewById(
                        ResourceIds.tv_parent_category);
                calculator.setItemCountListener(this);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onItemCountChanged(float count) {
                // The count is truncated to an int and written to the bound item, even when an
                // equal entry already in the selection is the one updated below.
                detail.quantity = (int) count;
                // A category brought back to 0 leaves the selection.
                if (count == 0) {
                    selectedTreatments.remove(detail);
                } else if (selectedTreatments.contains(detail)) {

                    // contains and indexOf match by equals, so the stored entry may be a different
                    // object, such as one restored from saved state, and it is updated directly.
                    TreatmentPlanDetail cachedPlanDetail = selectedTreatments
                            .get(selectedTreatments.indexOf(detail));

                    cachedPlanDetail.quantity = (int) count;

                } else {
                    // The first nonzero count adds the bound object itself, carrying the quantity
                    // set above.
                    selectedTreatments.add(detail);
                }
            }

            public void bind(TreatmentPlanDetail value) {
                detail = value;

                // Restores the calculator from the selection, since holders are recycled and the
                // picked quantity is kept on the selected entry.
                if (selectedTreatments.contains(value)) {

                    TreatmentPlanDetail cachedPlanDetail = selectedTreatments
                            .get(selectedTreatments.indexOf(value));

                    calculator.updateItemCount(cachedPlanDetail.quantity);
                } else {
                    calculator.updateItemCount(0);
                }
                String category = detail.categoryName;
                // Highlights the search text inside the name, matching with the US locale.
                categoryText.setText(TextFormatter.highlightMatches(itemView.getContext(),
                        searchText, category, PhoneUtils.getUsLocale(),
                        AppColors.priridex_blue));

                String parentCategory = detail.parentCategory;
                // The parent line hides for categories whose parent_name comes back empty or null.
                if (TextUtils.isEmpty(parentCategory)) {
                    parentCategoryText.setVisibility(View.GONE);
                } else {
                    parentCategoryText.setText(parentCategory);
                    parentCategoryText.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void onClick(View v) {
                // Tapping the row raises the count by one, for example 2 to 3.
                int count = (int) calculator.getItemCount();
                count = count + 1;
                calculator.setItemCount(count);
            }
        }

        /**
         * Row for an unused planned item; a checkbox mirrors whether it is in the selection.
         */
        private class PlanViewHolder extends RecyclerView.ViewHolder
                implements View.OnClickListener {

            private TextView categoryText, dateText;
            private CheckBox checkBox;
            private ViewGroup layout;
            private TreatmentPlanDetail plannedDetail;

            PlanViewHolder(View itemView) {
                super(itemView);
                layout = itemView.findViewById(ResourceIds.linear_layout);
                categoryText = itemView.findViewById(ResourceIds.text_view_treatment_category);
                dateText = itemView.findViewById(ResourceIds.text_view_date);
                checkBox = itemView.findViewById(ResourceIds.check_box);
                // Only the inner layout is clickable; the checkbox state is set here in code.
                layout.setOnClickListener(this);
            }

            public void bind(TreatmentPlanDetail plannedDetail) {
                this.plannedDetail = plannedDetail;
                categoryText.setText(TextFormatter.highlightMatches(itemView.getContext(),
                        searchText, plannedDetail.categoryName, PhoneUtils.getUsLocale(),
                        AppColors.priridex_blue));
                // The date stays empty when neither timestamp is set or parsing fails.
                String dateString = "";
                try {
                    Locale defaultLocale = RayUtils.defaultLocale();
                    // modified_at is preferred over created_at; either is parsed and formatted
                    // with the app's default locale.
                    if (plannedDetail.modified_at != null) {
                        dateString = DateHelper.formatIsoDateLocale(DateHelper.parseDateTimeWithLocale(
                                plannedDetail.modified_at, defaultLocale), defaultLocale);
                    } else if (plannedDetail.created_at != null) {
                        dateString = DateHelper.formatIsoDateLocale(DateHelper.parseDateTimeWithLocale(
                                plannedDetail.created_at, defaultLocale), defaultLocale);
                    }
                } catch (Exception e) {
                    // Parse or format failures are logged and the row shows no date.
                    CrashLogger.logThrowable(e);
                }
                dateText.setText(dateString);

                // Set on every bind because recycled holders keep the previous row's checkbox
                // state.
                if (selectedTreatments.contains(plannedDetail)) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }

            @Override
            public void onClick(View view) {

                // The checkbox state decides the toggle; unchecking removes the entry equal to
                // this item.
                if (checkBox.isChecked()) {
                    selectedTreatments.remove(plannedDetail);
                    checkBox.setChecked(false);
                } else {
                    // The contains check keeps one entry per item even if the selection already
                    // had it, for example from saved state.
                    if (!selectedTreatments.contains(plannedDetail)) {

                        selectedTreatments.add(plannedDetail);

                    }
                    checkBox.setChecked(true);
                }
            }
        }

        /**
         * Row for a plan item already used; it has no click handling, so it can't be picked here.
         */
        private class UsedTreatmentViewHolder extends RecyclerView.ViewHolder {
            private TextView categoryText, dateText;

            UsedTreatmentViewHolder(View itemView) {
                super(itemView);
                categoryText = itemView.findViewById(ResourceIds.text_view_treatment_category);
                dateText = itemView.findViewById(ResourceIds.text_view_date);
            }

            public void bind(TreatmentPlanDetail detail) {
                categoryText.setText(TextFormatter.highlightMatches(itemView.getContext(),
                        searchText, detail.categoryName, PhoneUtils.getUsLocale(),
                        AppColors.priridex_blue));
                String usedOn = "";
                try {
                    Locale defaultLocale = RayUtils.defaultLocale();
                    // usedOn holds the joined treatment.created_at from the loader.
                    usedOn = DateHelper.formatIsoDateLocale(DateHelper.parseDateTimeWithLocale(
                            detail.usedOn, defaultLocale), defaultLocale);
                } catch (ParseException e) {
                    // Only parse failures are caught; the row then shows no date.
                    CrashLogger.logThrowable(e);
                }
                dateText.setText(usedOn);
            }
        }

        /**
         * The fragment's onItemSelected opens the category editor for this row type.
         */
        private class NewItemViewHolder extends RecyclerView.ViewHolder {
            private TextView noSearchItem;

            NewItemViewHolder(View itemView) {
                super(itemView);
                // The label shows only when the search matched nothing; see onBindViewHolder.
                noSearchItem = itemView.findViewById(ResourceIds.no_search_item);
            }
        }
    }
}
