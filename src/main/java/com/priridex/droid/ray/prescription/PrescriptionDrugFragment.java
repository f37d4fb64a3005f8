/*
 * Lists drugs a user can pick for a prescription. Local drugs for the current practice load once
 * through an AsyncQueryHandler into entities and drugsById, and the adapter filters them by
 * display string as the query changes. For Indian practices, a non-empty query also runs a
 * DrugSearchTask against the remote drug search, appending pages of up to 25 GlobalDrug results
 * and loading more as the list scrolls, with offset counting what has been fetched. Tapping a row
 * turns its entity into a PrescriptionDetail and opens DrugEditActivity, whose result goes to the
 * hosting activity. That activity must implement ItemSelectionListener and also decides which rows
 * show as checked.
 */
package com.priridex.droid.ray.prescription;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.R;
import app.data.tables.DrugTable;
import app.ui.paging.EndlessRecyclerOnScrollListener;
import app.consultation.data.sync.DrugSearcher;
import app.util.AndroidUtils;
import app.session2.HeaderProvider;
import com.priridex.droid.common.ui.CheckedTextViewPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.ray.entity.PrescriptionDetail;
import com.priridex.droid.ray.utils.RayUtils;
import com.priridex.droid.common.provider.entity.BaseEntity;
import com.priridex.mozart.entity.Drug;
import com.priridex.mozart.entity.GlobalDrug;

import dagger.android.support.AndroidSupportInjection;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

public class PrescriptionDrugFragment extends PrescriptionItemFragment {
    /**
     * Projection for the local drug query; populateFromCursor looks each column up by name, so
     * every name it reads must appear here.
     */
    public static final String[] drugColumns = new String[]{
            "priridex_id",
            "name",
            "display_string",
            "default_dosage",
            "default_dosage_unit",
            "is_global_drug",
            "usage_frequency",
            "prefix",
            "default_instruction"
    };

    @Inject
    public HeaderProvider headerProvider;
    public DrugAdapter adapter;
    /**
     * Local drugs from the last cursor; the adapter copies this list in replaceItems, so clearing
     * it later does not empty what is shown.
     */
    public List<BaseEntity> entities = new ArrayList<>();
    /**
     * Current trimmed query, null until the first onQueryChanged, which treats null as empty; the
     * adapter filters with it, and loadMore only pages when it is non-empty.
     */
    public String searchText;
    /**
     * At most one remote search runs at a time: onQueryChanged cancels the previous task, and
     * loadMore waits until the current one has finished.
     */
    public DrugSearchTask searchTask;
    /**
     * Number of remote results fetched for the current query, used as the start of the next page
     * and reset to 0 on each new query.
     */
    public int offset;
    /**
     * Created only for Indian practices; onQueryChanged resets it under the same condition.
     */
    public EndlessRecyclerOnScrollListener scrollListener;
    /**
     * Holds local drugs keyed by priridexId, negated for global drugs, so a local 42 and a global 42
     * do not collide. Remote results already present under that key are skipped.
     */
    public Map<Integer, BaseEntity> drugsById;

    @Override
    public void onAttach(Context context) {
        // Injection happens before super.onAttach so that headerProvider is set before any later
        // lifecycle step uses it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        drugsById = new HashMap<>();
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // The progress bar stands in as the empty view until the local query completes, when
        // DrugQueryHandler swaps in the real empty view.
        recyclerView.setEmptyView(progressBar);
        if (RayUtils.isIndianPractice(getContext())) {
            // Remote paging is wired only for Indian practices; elsewhere the list shows local
            // drugs only.
            scrollListener = new EndlessRecyclerOnScrollListener((LinearLayoutManager) recyclerView.getLayoutManager(), 10) {
                @Override
                public void loadMore(int page) {
                    // Loads the next page only for a non-empty query and only when no search is
                    // running, so fast scrolling does not start overlapping requests for the same
                    // offset.
                    if (!TextUtils.isEmpty(searchText) && (searchTask == null || searchTask.getStatus() == AsyncTask.Status.FINISHED)) {
                        adapter.showLoadingFooter();
                        searchTask = new DrugSearchTask(getContext());
                        searchTask.execute(searchText);
                    }
                }
            };
            recyclerView.addOnScrollListener(scrollListener);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Starting from null makes onQueryChanged treat the previous query as empty, so an empty
        // first query is ignored and any other query runs.
        searchText = null;

        // initialize the adapter with the loading footer hidden
        adapter = new DrugAdapter();
        // The footer slot exists from the start but stays hidden until a remote search begins.
        adapter.setFooter(0);
        adapter.hideLoadingFooter();
        setAdapter(adapter);

        Context context = getContext();
        DrugQueryHandler queryHandler = new DrugQueryHandler(context.getContentResolver());
        // Runs off the main thread, and onQueryComplete fills the list. Only visible, non-deleted
        // drugs of the current practice are read, most used first and then by name ignoring case.
        // For example, a drug used 12 times sorts above one used 3 times, and ties put "aspirin"
        // before "Ibuprofen".
        queryHandler.startQuery(0, null, DrugTable.CONTENT_URI, drugColumns,
                "practice_id = ? AND soft_deleted = 0 AND visible != 0",
                new String[]{RayUtils.getCurrentPracticeId(getActivity())},
                "usage_frequency DESC, name COLLATE NOCASE ASC");
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request code 1 matches the launch in DrugViewHolder, and result code 1 marks a saved
        // edit. The returned detail goes to the activity as item type 0, then rebinding refreshes
        // the check marks that isDrugAdded reads from the activity.
        if (requestCode == 1 && resultCode == 1) {

            PrescriptionDetail result = data.getParcelableExtra("bundle_prescription_detail");
            ((ItemSelectionListener) getActivity()).onItemClicked(0, result);
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onQueryChanged(final String query) {
        // For example, a stored searchText of "Para" and a query of " para " trim to "para", which
        // is equal ignoring case, so nothing reruns; a blank query becomes "".
        String trimmedQuery = TextUtils.isEmpty(query.trim()) ? "" : query.trim();
        searchText = searchText == null ? "" : searchText;

        if (searchText.equalsIgnoreCase(trimmedQuery)) {
            return;
        }
        searchText = trimmedQuery;
        // Resets the adapter to local drugs, dropping the previous query's remote pages, and
        // refilters with the new searchText.
        adapter.replaceItems(entities);

        if (RayUtils.isIndianPractice(getContext())) {
            // A new query starts remote paging from the first result.
            offset = 0;
            scrollListener.reset();

            if (searchTask != null) {
                // A cancelled AsyncTask does not run onPostExecute, so the old query's page is not
                // appended to the new query's list.
                searchTask.cancel(true);
            }

            recyclerView.scrollTo(0, 0);
            // An empty query only restores the local list; no remote search runs.
            if (!TextUtils.isEmpty(trimmedQuery)) {
                searchTask = new DrugSearchTask(getContext());
                searchTask.execute(trimmedQuery);
            }
        }
    }

    public final void populateFromCursor(Cursor cursor) {
        // Both collections are rebuilt from scratch on each load, and the cursor is closed here
        // once it has been read.
        drugsById.clear();
        entities.clear();
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int idPriridexId = cursor.getColumnIndex("priridex_id");
                int idDisplayString = cursor.getColumnIndex("display_string");
                int idDefaultDosage = cursor.getColumnIndex("default_dosage");
                int idDefaultDosageUnit = cursor.getColumnIndex("default_dosage_unit");
                int idIsGlobalDrug = cursor.getColumnIndex("is_global_drug");
                int idUsageFrequency = cursor.getColumnIndex("usage_frequency");
                int idPrefix = cursor.getColumnIndex("prefix");
                int idName = cursor.getColumnIndex("name");
                int idInstruction = cursor.getColumnIndex("default_instruction");

                do {
                    Drug drug = new Drug();
                    drug.name = cursor.getString(idName);
                    drug.priridexId = cursor.getInt(idPriridexId);
                    drug.displayString = cursor.getString(idDisplayString);
                    drug.isGlobalDrug = cursor.getInt(idIsGlobalDrug) == 1;
                    drug.defaultDosage = cursor.getString(idDefaultDosage);
                    drug.defaultDosageUnit = cursor.getString(idDefaultDosageUnit);
                    drug.usageFrequency = cursor.getInt(idUsageFrequency);
                    drug.prefix = cursor.getString(idPrefix);
                    // global drugs are keyed by their negated id
                    int drugId = drug.priridexId;
                    if (drug.isGlobalDrug) {
                        drugId = -drugId;
                    }
                    // For example, a local row with id 42 and is_global_drug 1 is stored under
                    // -42, the same key DrugSearchTask checks for a remote GlobalDrug with id 42.
                    this.drugsById.put(drugId, drug);
                    drug.defaultInstruction = cursor.getString(idInstruction);
                    entities.add(drug);
                } while (cursor.moveToNext());
            }
            cursor.close();
        }
    }

    public PrescriptionDetail buildPrescriptionDetail(BaseEntity baseEntity) {
        PrescriptionDetail prescriptionDetail = new PrescriptionDetail();
        // A remote GlobalDrug becomes a new Drug: its first salt strength and unit are the default
        // dosage, its drug type is the prefix, and its name is both name and display string. The
        // detail's dosage fields are pre-filled from the same values.
        if (baseEntity instanceof GlobalDrug) {
            GlobalDrug entity = (GlobalDrug) baseEntity;
            prescriptionDetail.drug = new Drug();
            prescriptionDetail.drug.priridexId = entity.priridexId;
            prescriptionDetail.drug.isGlobalDrug = true;
            prescriptionDetail.drug.defaultDosage = entity.salt1Strength;
            prescriptionDetail.drug.defaultDosageUnit = entity.salt1StrengthUnit;
            prescriptionDetail.drug.name = prescriptionDetail.drug.displayString = entity.name;
            prescriptionDetail.drug.prefix = entity.drugType;

            prescriptionDetail.dosage = entity.salt1Strength;
            prescriptionDetail.dosage_unit = entity.salt1StrengthUnit;
            prescriptionDetail.intake_unit = prescriptionDetail.drug.prefix;
            prescriptionDetail.global_drug_id = prescriptionDetail.drug.priridexId;
        } else {
            // Local rows reuse the Drug object itself; isGlobalDrug decides whether its id goes
            // into global_drug_id or drug_id, so exactly one of the two is set.
            prescriptionDetail.drug = (Drug) baseEntity;
            prescriptionDetail.intake_unit = prescriptionDetail.drug.prefix;
            if (prescriptionDetail.drug.isGlobalDrug) {
                prescriptionDetail.global_drug_id = prescriptionDetail.drug.priridexId;
            } else {
                prescriptionDetail.drug_id = prescriptionDetail.drug.priridexId;
            }
        }
        return prescriptionDetail;
    }

    public boolean isDrugAdded(BaseEntity entity) {
        final FragmentActivity activity = getActivity();
        boolean drugSelected = false;
        if (activity != null) {
            // Asks the hosting activity under item type 0 with the unnegated priridexId; returns
            // false when the fragment is detached.
            int id = entity instanceof Drug ?
                    ((Drug) entity).priridexId : ((GlobalDrug) entity).priridexId;
            drugSelected = ((ItemSelectionListener) activity).isItemSelected(0, id);
        }
        return drugSelected;
    }

    /**
     * allItems is the full list, local drugs plus appended remote pages, and filteredItems is what
     * is shown. Every change to allItems reruns the filter with searchText, and the filter's
     * result replaces filteredItems.
     */
    public final class DrugAdapter extends com.karumi.headerrecyclerview.HeaderRecyclerViewAdapter<RecyclerView.ViewHolder, Integer, BaseEntity, Integer>
            implements Filterable {
        public List<BaseEntity> allItems = new ArrayList<>();
        public List<BaseEntity> filteredItems = new ArrayList<>();
        public View footerView;

        public DrugAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_drug_search, parent, false);
            return new DrugViewHolder(itemView);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_prescription_drug_load_more_footer, parent, false);
            // Kept so the footer's visibility can be toggled directly. Until the footer holder is
            // created it is null, and only the adapter's footer flag changes.
            footerView = itemView;
            return new RecyclerView.ViewHolder(itemView) {
            };
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Rows bind from filteredItems, so positions follow the filtered list, not allItems.
            BaseEntity entity = filteredItems.get(position);
            DrugViewHolder holder = (DrugViewHolder) viewHolder;
            if (entity instanceof Drug) {
                holder.bindDrug((Drug) entity);
            } else if (entity instanceof GlobalDrug) {
                holder.bindGlobalDrug((GlobalDrug) entity);
            }
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        }

        @Override
        public void onBindFooterViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        }

        @Override
        public int getItemCount() {

            // Counts header and footer slots plus filtered rows; for example, a shown footer and 7
            // filtered drugs give 8.
            int count = 0;

            if (hasHeader()) {
                ++count;
            }

            if (hasFooter()) {
                ++count;
            }

            if (filteredItems != null) {
                count += filteredItems.size();
            }

            return count;
        }

        public Filter filter;

        @Override
        public Filter getFilter() {
            // One Filter is reused so a newer request supersedes pending ones.
            if (filter == null) filter = new Filter() {
                @Override
                public FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    if (constraint == null || constraint.length() == 0) {
                        results.values = allItems;
                        results.count = allItems.size();

                    } else {
                        List<BaseEntity> nameFilterList = new ArrayList<>();
                        for (BaseEntity baseEntity : allItems) {
                            // Remote GlobalDrug results are kept for any constraint. Local drugs
                            // stay only if their display string contains the constraint, ignoring
                            // case; for example, "Paracetamol 500" matches "ceta".
                            if (baseEntity instanceof GlobalDrug) {
                                nameFilterList.add(baseEntity);
                            } else {
                                Drug drug = (Drug) baseEntity;
                                String displayString = drug.displayString;
                                if (displayString != null && displayString.toLowerCase().contains(constraint.toString().toLowerCase())) {
                                    nameFilterList.add(baseEntity);
                                }
                            }
                        }
                        results.values = nameFilterList;
                        results.count = nameFilterList.size();
                    }
                    return results;
                }

                @SuppressWarnings("unchecked")
                @Override
                public void publishResults(CharSequence constraint, FilterResults results) {
                    // Filter delivers results on the main thread, and in this code filteredItems
                    // changes only here.
                    filteredItems = (List<BaseEntity>) results.values;
                    notifyDataSetChanged();
                }
            };
            return filter;
        }

        public void addItems(List<BaseEntity> items) {
            // Builds a new list instead of appending in place, so a filter pass still iterating
            // the previous list does not see it change.
            List<BaseEntity> merged = new ArrayList<>(allItems);
            merged.addAll(items);
            allItems = merged;
            getFilter().filter(searchText);
            // filteredItems is not updated yet at this point; the list changes again when
            // publishResults runs.
            notifyDataSetChanged();
        }

        public int getFilteredCount() {
            return filteredItems != null ? filteredItems.size() : 0;
        }

        public void showLoadingFooter() {
            // The fragment's adapter field is assigned before onActivityCreated first calls this,
            // so it refers to this instance.
            adapter.showFooter();
            if (footerView != null) {
                footerView.setVisibility(View.VISIBLE);
            }
        }

        public void hideLoadingFooter() {
            adapter.hideFooter();
            if (footerView != null) {
                footerView.setVisibility(View.GONE);
            }
        }

        public void replaceItems(List<BaseEntity> items) {
            // Copies the list so that a later clear of entities by populateFromCursor does not
            // empty the adapter.
            allItems = new ArrayList<>(items);
            getFilter().filter(searchText);
            notifyDataSetChanged();
        }
    }

    public class DrugViewHolder extends RecyclerView.ViewHolder {
        public TextViewPlus nameView;
        public TextViewPlus strengthView;
        public CheckedTextViewPlus checkView;
        public BaseEntity entity;

        public DrugViewHolder(View itemView) {
            super(itemView);
            nameView = itemView.findViewById(R.id.tv_drug_name);
            strengthView = itemView.findViewById(R.id.tv_drug_strength);
            checkView = itemView.findViewById(R.id.drug_chk_view);
            // The click reads the entity bound last, so a recycled holder opens the drug it
            // currently shows; request code 1 is the one onActivityResult checks.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    PrescriptionDetail prescriptionDetail = buildPrescriptionDetail(entity);
                    Bundle input = new Bundle();
                    input.putParcelable("patient", patient);
                    input.putParcelable("bundle_prescription_detail", prescriptionDetail);
                    Intent intent = new Intent(getActivity(), DrugEditActivity.class);
                    intent.setAction("action_add_prescription_detail");
                    intent.putExtras(input);
                    startActivityForResult(intent, 1);
                }
            });
        }

        public void bindDrug(Drug entity) {
            this.entity = entity;
            nameView.setText(entity.displayString);
            // The content description carries the drug id rather than readable text.
            nameView.setContentDescription(String.valueOf(entity.priridexId));
            strengthView.setText(entity.defaultDosage + " " + entity.defaultDosageUnit);

            if (PrescriptionDrugFragment.this.isDrugAdded(entity)) {
                checkView.setChecked(true);
            } else {
                checkView.setChecked(false);
            }
        }

        public void bindGlobalDrug(GlobalDrug entity) {
            this.entity = entity;
            nameView.setText(entity.name);
            nameView.setContentDescription(entity.priridexId.toString());
            strengthView.setText(entity.salt1Strength);

            if (PrescriptionDrugFragment.this.isDrugAdded(entity)) {
                checkView.setChecked(true);
            } else {
                checkView.setChecked(false);
            }
        }
    }

    /**
     * Each task fetches one page of up to 25 remote drugs for one query string, starting at the
     * offset current when it runs.
     */
    public class DrugSearchTask extends AsyncTask<String, Void, ArrayList<GlobalDrug>> {
        /**
         * Held weakly so a pending search does not keep the context alive; doInBackground returns
         * null if the context is gone.
         */
        public WeakReference<Context> contextRef;

        public DrugSearchTask(Context context) {
            contextRef = new WeakReference<>(context);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Shows the footer for searches started from onQueryChanged as well as from loadMore.
            adapter.showLoadingFooter();
        }

        @Override
        public ArrayList<GlobalDrug> doInBackground(String... params) {
            ArrayList<GlobalDrug> drugItems = null;
            if (contextRef.get() != null) {
                // Headers come from headerProvider, and the auth header is added to them before
                // they are passed to DrugSearcher.
                androidx.collection.ArrayMap<String, String> headers = headerProvider.getHeaders();
                RayUtils.addAuthHeader(contextRef.get(), headers);
                drugItems = new DrugSearcher(contextRef.get(), params[0],
                        offset, 25, headers).searchDrugs();
            }
            return drugItems;
        }

        @Override
        public void onPostExecute(ArrayList<GlobalDrug> drugs) {
            // Results that arrive after the fragment is no longer active are dropped.
            if (AndroidUtils.isFragmentActive(PrescriptionDrugFragment.this)) {
                if (drugs != null) {
                    // offset grows by every returned result, including ones skipped below, so the
                    // next page starts after them. For example, 25 results with 3 already listed
                    // locally add 22 rows and move offset by 25.
                    offset += drugs.size();

                    List<BaseEntity> newItems = new ArrayList<>();

                    // skip global drugs that are already listed from the local table
                    for (BaseEntity entity : drugs) {
                        int dbId = -((GlobalDrug) entity).priridexId;
                        if (!PrescriptionDrugFragment.this.drugsById.containsKey(dbId)) {
                            newItems.add(entity);
                        }
                    }

                    adapter.addItems(newItems);
                }

                // The footer is hidden when nothing is shown, when no list came back, or when
                // fewer than 25 results mark the last page; otherwise it stays visible for
                // loadMore.
                if (adapter.getFilteredCount() == 0 || drugs == null || drugs.size() < 25) {
                    adapter.hideLoadingFooter();
                }
            }
        }
    }

    public class DrugQueryHandler extends AsyncQueryHandler {

        public DrugQueryHandler(ContentResolver cr) {
            super(cr);
        }

        @Override
        public void onQueryComplete(int token, Object cookie, final Cursor cursor) {
            // AsyncQueryHandler calls this on the thread that created it, here the main thread, so
            // the views can be touched directly.
            super.onQueryComplete(token, cookie, cursor);
            PrescriptionDrugFragment.this.populateFromCursor(cursor);
            adapter.replaceItems(entities);
            progressBar.setVisibility(View.GONE);
            // Once the local query is done, the progress bar gives way to the real empty view,
            // whether or not any drugs were found.
            recyclerView.setEmptyView(emptyView);
            // The empty message is set on a later pass of the message queue, after the empty-view
            // swap.
            recyclerView.post(new Runnable() {
                @Override
                public void run() {
                    setEmptyMessage(R.string.no_drugs_found);
                }
            });

        }
    }
}
