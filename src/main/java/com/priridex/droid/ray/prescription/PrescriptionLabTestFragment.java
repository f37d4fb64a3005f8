/*
 * Lists the current practice's lab panels and favorite lab tests in a searchable RecyclerView with
 * sticky "panels" and "test" section headers. LabTestLoader runs two content queries in the
 * background. It builds panels, whose tests are split out of concatenated columns, followed by
 * favorite tests, and registers content observers so later data changes reload the list.
 * onLoadFinished passes the list to LabTestAdapter.updateItems, which reapplies filterText;
 * onQueryChanged changes filterText and runs the adapter's case-insensitive name filter. Rows ask
 * the host activity whether an item is already chosen, checking and disabling it if so, and clicks
 * report type 3 for panels and 2 for tests.
 */
package com.priridex.droid.ray.prescription;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.provider.entity.BaseEntity;
import com.priridex.droid.common.ui.CheckedTextViewPlus;
import com.priridex.droid.ray.entity.LabPanel;
import com.priridex.droid.ray.entity.LabTest;
import com.priridex.droid.ray.utils.RayUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import app.util.SqlUtils;
import app.res3.LayoutIds2;
import app.res3.ResourceIds;
import app.core.common.module.StringIds;
import app.core.common.module.StringResources;
import app.data.provider.AppDataProvider;

import java.util.ArrayList;
import java.util.List;

public class PrescriptionLabTestFragment extends PrescriptionItemFragment implements
    LoaderManager.LoaderCallbacks<List<BaseEntity>> {

    /**
     * Identifies this fragment's only loader within its LoaderManager.
     */
    private static final int LOADER_ID_LAB_TEST = 9001;

    public LabTestAdapter adapter;
    /**
     * Null means no filtering; otherwise holds the last trimmed, non-empty query.
     */
    public String filterText;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created here rather than in onCreateView, yet before initLoader, because a loader with
        // cached data may deliver to onLoadFinished, which uses adapter, right away.
        adapter = new LabTestAdapter();
        setAdapter(adapter);
        final StickyRecyclerHeadersDecoration headerDecoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(headerDecoration);

        /*
         * Required to update the sticky header when changing the data
         */
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                headerDecoration.invalidateHeaders();
            }
        });
        getLoaderManager().initLoader(LOADER_ID_LAB_TEST, null, this);
    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // This divider is added before the sticky-header decoration that onActivityCreated adds
        // later.
        addItemDecoration();
        setEmptyMessage(StringResources.no_test_found);
        return rootView;
    }

    @Override
    public void onQueryChanged(String query) {
        // Only a change that ignores case triggers filtering: with filterText "cbc", a query of
        // "CBC " trims to "CBC" and matches, so nothing runs; a null query with filterText "cbc"
        // resets it to null; null with null does nothing.
        query = query == null ? null : query.trim();
        if ((filterText == null && query != null) ||
            (filterText != null && !filterText.equalsIgnoreCase(query))) {
            // A blank query is stored as null, so the filter gets null and publishes the full
            // list.
            if (TextUtils.isEmpty(query)) {
                filterText = null;
            } else {
                filterText = query;
            }
            // The Filter works on a background thread and publishes on the main thread, so the
            // list updates after this call returns.
            adapter.getFilter().filter(filterText);
        }
    }

    @Override
    public Loader<List<BaseEntity>> onCreateLoader(int i, Bundle bundle) {
        return new LabTestLoader(getContext());
    }

    @Override
    public void onLoadFinished(Loader<List<BaseEntity>> loader, List<BaseEntity> data) {
        // Passing filterText keeps an active search applied when the loader delivers new data.
        adapter.updateItems(data, filterText);
    }

    @Override
    public void onLoaderReset(Loader<List<BaseEntity>> loader) {
        // Nothing To Do
    }

    /**
     * entities holds the full loader result and filteredEntities the rows shown; both start empty
     * so counts are zero before the first load.
     */
    public class LabTestAdapter extends
        RecyclerView.Adapter<LabTestAdapter.LabTestViewHolder> implements Filterable, StickyRecyclerHeadersAdapter {
        public List<BaseEntity> entities = new ArrayList<>();
        public List<BaseEntity> filteredEntities = new ArrayList<>();

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            final View holder = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds2.section_header, parent, false);
            // ViewHolder is abstract, so an empty anonymous subclass wraps the header view.
            return new RecyclerView.ViewHolder(holder) { };
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            TextView tv = (TextView) holder.itemView;
            // Each row's header text comes from its own entity type, not from a stored section.
            BaseEntity entity = filteredEntities.get(position);
            if (entity instanceof LabPanel) {
                tv.setText(StringResources.panels);
            } else {
                tv.setText(StringResources.test);
            }
        }

        /**
         * The loader puts every panel before any test, and the filter keeps that order, so ids 0
         * and 1 each form one contiguous block, giving at most two headers.
         */
        @Override
        public long getHeaderId(int position) {
            BaseEntity entity = filteredEntities.get(position);
            if (entity instanceof LabPanel) {
                return 0;
            } else {
                return 1;
            }
        }

        public class LabTestViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TextView nameView;
            public TextView detailView;
            public CheckedTextViewPlus checkView;
            /**
             * Recorded at bind time so onClick can find the bound entity in filteredEntities.
             */
            public int adapterPosition;

            public LabTestViewHolder(View itemView) {
                super(itemView);
                itemView.setOnClickListener(this);
                nameView = itemView.findViewById(ResourceIds.tv_drug_name);
                detailView = itemView.findViewById(ResourceIds.tv_drug_strength);
                checkView = itemView.findViewById(ResourceIds.drug_chk_view);
            }

            @Override
            public void onClick(View v) {
                BaseEntity entity = filteredEntities.get(adapterPosition);
                // The host activity must implement ItemSelectionListener, or this cast throws
                // ClassCastException.
                ItemSelectionListener itemSelectionListener = (ItemSelectionListener) getActivity();

                // Item type 3 is a lab panel, 2 a lab test
                if (entity instanceof LabPanel) {
                    itemSelectionListener.onItemClicked(3, entity);
                } else {
                    itemSelectionListener.onItemClicked(2, entity);
                }
            }
        }

        /**
         * Created lazily by getFilter and reused after that.
         */
        public Filter filter;

        @Override
        public Filter getFilter() {
            // One Filter is reused so a newer request supersedes pending ones.
            if (filter == null) filter = new Filter() {
                @Override
                public FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();
                    // A null or empty constraint publishes entities itself, not a copy, so all
                    // items show.
                    if (constraint != null && constraint.length() != 0) {
                        List<BaseEntity> tempEntityList = new ArrayList<>();
                        for (final BaseEntity entity : entities) {
                            if (entity instanceof LabPanel) {
                                // Matching is a lowercase substring test on the name; the
                                // constraint "lip" matches "Lipid Profile".
                                if (((LabPanel) entity).name.toLowerCase().contains(constraint.
                                    toString().toLowerCase())) {
                                    tempEntityList.add(entity);
                                }
                            } else {
                                // Any entity that is not a LabPanel is cast to LabTest here.
                                if (((LabTest) entity).name.toLowerCase().contains(constraint.
                                    toString().toLowerCase())) {
                                    tempEntityList.add(entity);
                                }
                            }
                        }
                        results.values = tempEntityList;
                        results.count = tempEntityList.size();
                    } else {
                        results.values = entities;
                        results.count = entities.size();
                    }
                    return results;
                }

                @SuppressWarnings("unchecked")
                @Override
                public void publishResults(CharSequence constraint, FilterResults results) {
                    // Replaces the displayed list and redraws it, which also refreshes the sticky
                    // headers through the observer registered in onActivityCreated.
                    filteredEntities = (ArrayList<BaseEntity>) results.values;
                    notifyDataSetChanged();
                }
            };
            return filter;
        }

        @Override
        public LabTestViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds2.item_global_drug, parent, false);
            return new LabTestViewHolder(itemView);
        }

        @Override
        public void onBindViewHolder(LabTestViewHolder holder, int position) {
            FragmentActivity activity = getActivity();
            holder.adapterPosition = holder.getAdapterPosition();
            final BaseEntity entity = filteredEntities.get(position);
            if (entity instanceof LabPanel) {
                LabPanel panel = (LabPanel)entity;
                holder.nameView.setText(panel.name);
                // The count both selects the plural form and fills the format; a panel with 3
                // tests gets the plural text formatted with 3.
                int count = panel.labtests.size();
                holder.detailView.setText(holder.itemView.getResources().
                        getQuantityString(StringIds.test, count, count));
                holder.detailView.setVisibility(View.VISIBLE);

                // The check state is only updated while the fragment is attached to an activity.
                if (activity != null) {
                    if (((ItemSelectionListener) activity).isItemSelected(
                            3, panel.priridex_id)) {
                        holder.checkView.setChecked(true);
                        // A disabled row receives no clicks, so an item already in the
                        // prescription cannot be reported again.
                        holder.itemView.setEnabled(false);
                    } else {
                        holder.checkView.setChecked(false);
                        holder.itemView.setEnabled(true);
                    }
                }
            } else if (entity instanceof LabTest) {
                LabTest test = (LabTest)entity;
                holder.nameView.setText(test.name);
                holder.detailView.setVisibility(View.GONE);

                if (activity != null) {
                    if (((ItemSelectionListener) activity).isItemSelected(
                            2, test.priridex_id)) {
                        holder.checkView.setChecked(true);
                        holder.itemView.setEnabled(false);
                    } else {
                        holder.checkView.setChecked(false);
                        holder.itemView.setEnabled(true);
                    }
                }
            }

        }

        /**
         * Invoke the filter on the supplied list and notify user
         * @param items List of Entities to shown to user
         * @param text Text on which filter to be applied
         */
        public void updateItems(List<BaseEntity> items, String text) {
            // Both fields point at items first so rows appear at once; the filter then replaces
            // filteredEntities asynchronously and notifies again.
            entities = items;
            filteredEntities = items;
            getFilter().filter(text);
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // Treats a null displayed list as empty.
            if (filteredEntities == null) {
                return 0;
            }
            return filteredEntities.size();
        }
    }

    /**
     * Static, so the loader holds no reference to the fragment that created it.
     */
    public static class LabTestLoader extends AsyncTaskLoader<List<BaseEntity>> {

        /**
         * One row per panel. Each panel's test ids and names are joined into single strings with
         * the same separator and read back under the aliases test_priridex_id and test_name.
         */
        public static final String[] PROJECTION = {
            "lab_panel.priridex_id",
            "lab_panel.name",
            SqlUtils.groupConcatWithSeparator("lab_test.priridex_id", "'`<|~'") + " AS test_priridex_id",
            SqlUtils.groupConcatWithSeparator("lab_test.name", "'`<|~'") + " AS test_name"
        };

        /**
         * The last loaded list; null means nothing is loaded, which onStartLoading uses to decide
         * whether to load.
         */
        public List<BaseEntity> results;
        /**
         * When a registered URI changes, this observer calls onContentChanged, which forces a
         * reload while started or marks the change for the next start.
         */
        public Loader<List<BaseEntity>>.ForceLoadContentObserver observer = new ForceLoadContentObserver();

        @Override
        public List<BaseEntity> loadInBackground() {
            results = new ArrayList<>();
            Context context = getContext();
            String practiceId = RayUtils.getCurrentPracticeId(context);
            ContentResolver resolver = context.getContentResolver();
            // Only panels of the current practice that are not soft-deleted are returned, the most
            // used first and then by name, ignoring case.
            Cursor listCursor = resolver.query(
                    AppDataProvider.LAB_PANEL_TEST_URI,
                    PROJECTION,
                    "lab_panel.practice_id = ? AND lab_panel.soft_deleted = 0 ",
                    new String[]{practiceId},
                    "lab_panel.usage_frequency DESC, lab_panel.name COLLATE NOCASE ASC"
            );
            if (listCursor != null) {
                if (listCursor.moveToFirst()) {
                    int priridexId_index = listCursor.getColumnIndex("priridex_id");
                    int name_index = listCursor.getColumnIndex("name");
                    int testIds_index = listCursor.getColumnIndex("test_priridex_id");
                    int testNames_index = listCursor.getColumnIndex("test_name");

                    do {
                        LabPanel panel = new LabPanel();
                        panel.priridex_id = listCursor.getInt(priridexId_index);
                        panel.name = listCursor.getString(name_index);
                        // A limit of -1 keeps trailing empty fields, so both arrays stay the same
                        // length and index j pairs an id with its name.
                        String[] testIds = listCursor.getString(testIds_index).split("\\`\\<\\|\\~", -1);
                        String[] testNames = listCursor.getString(testNames_index).split("\\`\\<\\|\\~", -1);
                        if (testIds.length > 0) {
                            for (int j = 0; j < testIds.length; j++) {
                                LabTest test = new LabTest();
                                // A non-numeric id field throws NumberFormatException and ends the
                                // load.
                                test.priridex_id = Integer.valueOf(testIds[j]);
                                test.name = testNames[j];
                                panel.labtests.add(test);
                            }
                        }
                        results.add(panel);
                    } while (listCursor.moveToNext());
                }
                listCursor.close();
            }
            // Only favorite tests are added, and they are appended after all panels, which keeps
            // the header sections contiguous.
            Cursor cursor = resolver.query(
                    LabTest.CONTENT_URI,
                    new String[]{"priridex_id", "name"},
                    "practice_id = ? AND soft_deleted = 0 AND favorite = 1",
                    new String[]{practiceId},
                    "lab_test.usage_frequency DESC, lab_test.name COLLATE NOCASE ASC"
            );
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    int priridexId_index = cursor.getColumnIndex("priridex_id");
                    int name_index = cursor.getColumnIndex("name");
                    do {
                        LabTest test = new LabTest();
                        test.priridex_id = cursor.getInt(priridexId_index);
                        test.name = cursor.getString(name_index);
                        results.add(test);
                    } while (cursor.moveToNext());
                }
                cursor.close();
            }

            // Register an observer
            resolver.registerContentObserver(LabPanel.CONTENT_URI, true, observer);
            resolver.registerContentObserver(LabTest.CONTENT_URI, true, observer);

            return results;
        }

        public LabTestLoader(Context context) {
            super(context);
        }

        @Override
        public void onReset() {
            // Cancels any running load, unregisters the observer and drops the results, so the
            // next start loads again from scratch.
            onStopLoading();
            getContext().getContentResolver().unregisterContentObserver(observer);
            if (results != null) {
                results = null;
            }
        }

        @Override
        public void onStartLoading() {
            // takeContentChanged is true when the observer fired while the loader was stopped;
            // results is null before the first load and after a reset.
            if (takeContentChanged() || results == null) {
                // Unregistered before reloading, since every load run registers it again.
                getContext().getContentResolver().unregisterContentObserver(observer);
                forceLoad();
            }
        }

        @Override
        public void onStopLoading() {
            // Only a load that is in progress is cancelled; results already delivered are kept.
            cancelLoad();
        }
    }
}
