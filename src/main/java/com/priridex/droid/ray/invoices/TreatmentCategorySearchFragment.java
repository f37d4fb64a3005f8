/*
 * Lets the user pick invoice lines for one patient from a single searchable list of that patient's
 * unused plan details, unbilled completed treatments, items passed in from an earlier invoice, and
 * the practice's visible categories. A background loader queries these sources through the content
 * resolver, merges them into one list and reloads when any watched URI changes. onLoadFinished
 * then rebuilds the adapter and reconciles selectedTreatments, the map that the fragment, both
 * view holders and the listener callbacks share. Selections are keyed by a prefixed id, so the key
 * scheme must match across all the places that build it. The host activity must implement
 * TreatmentInteractionListener.
 */
package com.priridex.droid.ray.invoices;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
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
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.ui.ItemCalculatorView;
import com.priridex.droid.common.ui.materialdesign.MaterialProgressBar;
import com.priridex.droid.ray.entity.JunctionAppointmentPlanDetail;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.entity.Tax;
import com.priridex.droid.ray.entity.Treatments;
import com.priridex.droid.ray.fragments.SearchFragment;
import com.priridex.droid.ray.utils.RayUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import com.priridex.droid.R;
import app.data.tables.DoctorTable;
import app.data.tables.TreatmentCategoryTable;
import app.data.provider.AppDataProvider;
import app.consultation.data.SyncScheduler;
import app.util.AndroidUtils;
import app.util.CursorUtils;
import app.util.DateHelper;
import app.util.PhoneUtils;
import app.util.SqlUtils;
import app.util.TextFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Uses loader id 9949 for the treatment list, and the shared selection state lives in fields on
 * the fragment. onActivityCreated must run before any load or adapter use, because it creates
 * selectedTreatments and categoryAdapter.
 */
public class TreatmentCategorySearchFragment extends SearchFragment implements LoaderManager.LoaderCallbacks<List<Treatments.Treatment>> {

    /**
     * Starts as the empty string, but onSearchTextChanged stores null for blank input, so readers
     * must accept both.
     */
    public String searchText = "";

    /**
     * Assigned in onCreateView. showProgress and hideProgress depend on it, so neither may run
     * before the view exists.
     */
    public MaterialProgressBar progressBar;

    /**
     * Created in onActivityCreated. Until then it is null, getSelectedTreatmentList returns null
     * and loadTreatments does nothing.
     */
    public TreatmentCategoryAdapter categoryAdapter;
    /**
     * Set in onAttach and cleared in onDetach, which is why every callback site checks it for
     * null.
     */
    public TreatmentInteractionListener listener;
    /**
     * Only priridex_id is filled in, from the arguments. The loader holds this same object and
     * reads the id when each load runs.
     */
    public Patients.Patient patient;

    /**
     * Maps a treatmentKey-style string to the Treatment row it stands for. It starts as an
     * ArrayMap and is swapped for a HashMap on each reload after the first. Category rows add
     * themselves here when they are bound, so holding an entry does not mean the row was picked.
     * getSelectedTreatments filters on quantity instead.
     */
    public Map<String, Treatments.Treatment> selectedTreatments;
    /**
     * True until the first non-empty load finishes. Only that load preselects the rows linked to
     * the appointment, so later reloads keep whatever the user changed.
     */
    public boolean firstLoad = true;
    /**
     * The appointment's local and server ids come from the arguments. They are 0 when absent, and
     * the loader then skips the appointment junction lookup.
     */
    public int appointmentLocalId;
    public int appointmentId;
    /**
     * Passed to the loader, which appends these rows after the completed treatments.
     */
    public ArrayList<Treatments.Treatment> oldInvoiceItems;

    /**
     * Returns only entries whose quantity is nonzero, in the iteration order of
     * selectedTreatments. Returns null before onActivityCreated has created the adapter.
     */
    public ArrayList<Treatments.Treatment> getSelectedTreatmentList() {
        if (categoryAdapter != null) {
            return categoryAdapter.getSelectedTreatments();
        }

        return null;
    }

    /**
     * Builds the key under which a row is kept in selectedTreatments: "completed", "planned" or
     * "category" followed by the matching id, so equal numeric ids from different sources never
     * collide. For example, a type 1 treatment with priridex_id 42 maps to "completed42". The same
     * scheme is rebuilt in putSelectedTreatments, both view holders and toggleSelection, and all
     * must stay in step or selections stop matching rows. A null treatment gives a null key.
     */
    public String treatmentKey(Treatments.Treatment treatment) {
        // The type numbers 1 and 2 are the ones getItemViewType returns as TYPE_COMPLETED and
        // TYPE_PLANNED. Any other type falls into the category branch.
        if (treatment != null) {
            if (treatment.getType() == 1) {
                return "completed" + treatment.priridex_id;
            } else if (treatment.getType() == 2) {
                return "planned" + treatment.treatment_plan_detail_id;
            } else {
                return "category" + treatment.treatment_category_id;
            }
        }

        return null;
    }

    /**
     * Called from onLoadFinished, so the bar set visible by loadTreatments is cleared once each
     * load completes.
     */
    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadFinished(Loader<List<Treatments.Treatment>> loader,
                               List<Treatments.Treatment> treatments) {
        // Rows arrive already merged by the loader, in the order plan details, completed
        // treatments, extra invoice items, categories.
        hideProgress();

        // The search box shows when a search is active or when there are 10 or more rows. For
        // example, 9 rows with no search text hide it, and 12 rows show it. A null searchText
        // counts as empty here.
        setSearchVisible(!TextUtils.isEmpty(searchText) || treatments.size() >= 10);
        // When nothing at all loaded, the stored selection is cleared as well, so a stale
        // selection cannot reach getSelectedTreatments.
        if (treatments.isEmpty()) { //patient has no treatments
            setEmptyMessage(getString(R.string.add_new_item));
            selectedTreatments.clear();
        } else if (firstLoad) {
            // Runs only on the first load that has rows. The loader gives appointment ids only to
            // plan rows whose detail id appears in the junction table, and rows from the earlier
            // invoice may bring their own.
            for (Treatments.Treatment treatment : treatments) {
                if (treatment.appointment_id != 0 || treatment.appointmentLocalId != 0) {
                    if (treatment.priridex_id != 0) {
                        if (treatment.treatment_plan_detail_id != 0) {
                        }
                    }

                    // Preselect items linked to the appointment
                    selectedTreatments.put(treatmentKey(treatment), treatment);
                }
            }

            // Cleared only on this branch, so an empty first load leaves the next non-empty load
            // to do the preselection.
            firstLoad = false;
        } else {
            // retain only selected items that are still present in the new list
            Map<String, Treatments.Treatment> retained = new HashMap<>();
            // Keeps the stored Treatment object rather than the freshly loaded one, so a quantity
            // set through the calculator survives a reload. Keys whose rows vanished are dropped.
            // For example, if "planned7" was selected and plan detail 7 is now used, it
            // disappears.
            for (Treatments.Treatment treatment : treatments) {
                String key = treatmentKey(treatment);
                if (selectedTreatments.containsKey(key)) {
                    retained.put(key, selectedTreatments.get(key));
                }
            }

            // Replaces the map instead of changing it in place. Anything that kept a reference to
            // the old map no longer sees updates.
            selectedTreatments = retained;
        }

        // Order matters: clearAll replaces both lists with empty ones before addTreatments refills
        // them and reapplies the filter.
        categoryAdapter.clearAll();
        // addTreatments also runs the current search filter, so the visible list comes back
        // narrowed to the active query.
        categoryAdapter.addTreatments(treatments);
        categoryAdapter.notifyDataSetChanged();

        // Lets the host recompute totals from the reconciled selection after every load, including
        // an empty one.
        if (listener != null) {
            listener.onSelectionChanged();
        }
    }

    /**
     * Drops the adapter's lists when the loader is reset, so the adapter holds no rows from a
     * discarded load.
     */
    @Override
    public void onLoaderReset(Loader<List<Treatments.Treatment>> loader) {
        // Only the lists are replaced here. No change notification is sent, so the view keeps
        // showing its old rows until the next notify.
        categoryAdapter.clearAll();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Same key scheme as treatmentKey, with the keys built inline. Duplicate keys overwrite, so
     * the last item with a given id wins. Null input is ignored.
     */
    public final void putSelectedTreatments(ArrayList<Treatments.Treatment> items) {
        if (items != null) {
            for (Treatments.Treatment treatment : items) {
                if (treatment.getType() == 1) {
                    selectedTreatments.put("completed" + treatment.priridex_id, treatment);
                } else if (treatment.getType() == 2) {
                    selectedTreatments.put("planned" + treatment.treatment_plan_detail_id,
                        treatment);
                } else {
                    selectedTreatments.put("category" + treatment.treatment_category_id,
                        treatment);
                }
            }
        }
    }

    /**
     * Runs in this order: set up state from the arguments, schedule a sync, wire the adapter and
     * decoration, then start the load. loadTreatments needs categoryAdapter to be non-null, or it
     * skips the loader.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A fresh Patient with only the id from the arguments. It is 0 when no patient id was
        // passed.
        patient = new Patients.Patient();
        // Must exist before putSelectedTreatments below and before any bind, since both write into
        // it.
        selectedTreatments = new ArrayMap<>();

        Bundle arguments = getArguments();
        if (arguments != null) {
            // getInt returns 0 for a missing key, which the loader reads as "no appointment".
            appointmentLocalId = arguments
                                .getInt("bundle_appointment_local_id");
            appointmentId = arguments
                            .getInt("bundle_appointment_id");
            patient.priridex_id = arguments
                                .getInt("bundle_patient_id", 0);

            ArrayList<Treatments.Treatment> treatmentItems = arguments
                    .getParcelableArrayList("treatment_items");
            oldInvoiceItems = arguments
                    .getParcelableArrayList("old_invoice_item_list");
            // Seeds the selection with the items passed in, before the first load. Because
            // firstLoad is still true, the first load adds to these entries and does not prune
            // them.
            putSelectedTreatments(treatmentItems);
        }

        FragmentActivity context = getActivity();
        // The sync is skipped without a patient id. When it runs, it works alongside the load, and
        // fresh data reaches the list when the loader's content observer sees the changed URIs and
        // reloads.
        if (patient.priridex_id != 0) {
            // Request fresh treatment plans and procedures for the patient
            new SyncScheduler(context).treatmentPlanAndProcedure(
                RayUtils.getCurrentPracticeId(context), String.valueOf(patient.priridex_id));
        }

        categoryAdapter = new TreatmentCategoryAdapter();
        recyclerView.setAdapter(categoryAdapter);
        // The sticky header decoration uses getHeaderId and the header binding methods of the
        // adapter to draw the section titles.
        final StickyRecyclerHeadersDecoration decoration =
                new StickyRecyclerHeadersDecoration(categoryAdapter);
        recyclerView.addItemDecoration(decoration);
        // notifyDataSetChanged alone leaves the decoration's cached headers in place. Invalidating
        // them on every onChanged lets the section titles follow the new rows and the filter.
        categoryAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                decoration.invalidateHeaders();
            }
        });

        loadTreatments();
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // A host that does not implement the listener fails at attach time with the activity's
        // class name in the message, and not later at the first callback.
        try {
            listener = (TreatmentInteractionListener) activity;
        } catch (ClassCastException e) {
            throw new ClassCastException(activity.getLocalClassName()
                                         + " must implement OnTreatmentInteractionListener"
                                         + e.getMessage());
        }
    }

    @Override
    public Loader<List<Treatments.Treatment>> onCreateLoader(int id, Bundle bundle) {
        FragmentActivity context = getActivity();
        // Returns null when the activity is gone, and no loader is created.
        if (AndroidUtils.isActivityAlive(context)) {
            // The loader keeps references to the patient and the old invoice items and reads them
            // when each load runs.
            return new TreatmentCategoryLoader(context,patient, oldInvoiceItems, appointmentLocalId, appointmentId);
        }
        return null;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // From here until the next attach, selection changes and search events are not reported.
        listener = null;
    }

    @Override
    public void onItemSelected(View view, int position) {
        // The row type decides the action. Planned and completed rows toggle, the blank last row
        // opens the add screen, and category rows do nothing here because their own click listener
        // changes the count.
        int type = categoryAdapter.getItemViewType(position);
        if (type == TreatmentCategoryAdapter.TYPE_PLANNED || type == TreatmentCategoryAdapter.TYPE_COMPLETED) {
            // The selection map changes first, then the checkbox in the clicked view is flipped
            // directly, so it matches without rebinding. The map and the box stay in step only
            // while they agreed before the click.
            categoryAdapter.toggleSelection(position);
            CheckBox selectCheckBox = view.findViewById(R.id.checkBox);
            selectCheckBox.toggle();
        } else if (type == TreatmentCategoryAdapter.TYPE_NEW_ITEM) {
            // searchText is already trimmed by onSearchTextChanged, or null, so the extra carries
            // the query or nothing.
            Intent intent = new Intent(getActivity(),TreatmentCategoryAddEditActivity.class);
            intent.putExtra("pre_filled_data", searchText);
            startActivity(intent);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);

        // The hint reads as search_for_label filled with the lowercased procedure label.
        setSearchHint(
                getString(R.string.search_for_label, getString(R.string.procedure).toLowerCase()));
        // The empty view shows the add_new_item message set in onLoadFinished. A click opens the
        // add screen prefilled with the trimmed query, or an empty string.
        getEmptyView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent( getActivity(), TreatmentCategoryAddEditActivity.class );
                Bundle bundle = new Bundle();
                bundle.putString("pre_filled_data", TextUtils.isEmpty(searchText) ? "" : searchText.trim());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        // The progress bar is looked up in the layout from the base class, so that layout must
        // contain progress_bar_loading.
        progressBar = root.findViewById(R.id.progress_bar_loading);

        return root;
    }

    /**
     * Normalises input to a trimmed string, or null when blank. Repeated values are ignored before
     * filtering. For example, typing "  crown " after "crown" does nothing. Clearing the box from
     * the initial "" changes searchText to null and runs the filter once.
     */
    @Override
    public void onSearchTextChanged(Editable searchText) {
        String text = searchText.toString();
        text = TextUtils.isEmpty(text.trim()) ? null : text.trim();

        if (this.searchText == null && text == null) {
            // No Change
            return;
        }

        // Guards against the same trimmed text being reported twice, for example when only
        // whitespace was added.
        if (this.searchText != null && this.searchText.equals(text)) {
            // Duplicate call
            return;
        }


        this.searchText = text;
        // Filtering runs asynchronously. visibleTreatments changes only when publishResults runs,
        // and meanwhile the bound rows highlight the new searchText.
        categoryAdapter.getFilter().filter(this.searchText) ;
        // Reports every distinct query change, not only the first one.
        if(listener != null) {
            listener.trackEvent("Search Initiated");
        }
    }

    /**
     * The progress bar is shown even when the adapter is still null and no load starts. The bar
     * then stays visible until a later load finishes.
     */
    public void loadTreatments() {
        showProgress();
        if (categoryAdapter != null) {
            Loader<List<Treatments.Treatment>> loader =
                    getLoaderManager().getLoader(9949);
            // initLoader reuses a live loader and creates one only when none exists or it was
            // reset. A live one is restarted instead, so a call here always asks for fresh data.
            if (loader == null || loader.isReset()) {
                getLoaderManager().initLoader(9949, null, this);
            } else {
                getLoaderManager().restartLoader(9949, null, this);
            }
        }
    }

    public void showProgress() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Holds two lists. allTreatments is the full merged list, and visibleTreatments is what the
     * filter last published. Positions, view types and headers are all read from
     * visibleTreatments.
     */
    public class TreatmentCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements StickyRecyclerHeadersAdapter, Filterable {
        /**
         * These are the view type codes returned by getItemViewType and handled by
         * onCreateViewHolder. Codes 1 and 2 must stay equal to the getType values that
         * treatmentKey tests.
         */
        public static final int TYPE_COMPLETED = 1;
        public static final int TYPE_PLANNED = 2;
        public static final int TYPE_CATEGORY = 3;
        public static final int TYPE_NEW_ITEM = 4;
        /**
         * Both lists are replaced, never cleared in place, by clearAll and by the filter. Code
         * must not hold on to an old list.
         */
        public List<Treatments.Treatment> allTreatments = new ArrayList<>();
        public List<Treatments.Treatment> visibleTreatments = new ArrayList<>();

        /**
         * Indexes into the filtered list, so the position must be an adapter position from the
         * current data.
         */
        public Treatments.Treatment getTreatment(int position) {
            return visibleTreatments.get(position);
        }

        // 0: procedure history section, 1: products and services section
        public int getSectionType (int position) {
            // Plan and completed rows carry a plan detail or treatment id and go to section 0.
            // Category rows carry only a category id and go to section 1. The blank trailing row
            // has every id at zero and gets -1.
            Treatments.Treatment treatment = visibleTreatments.get(position);
            if (treatment.priridex_id != 0 || treatment.treatment_plan_detail_id != 0) {
                return 0;
            }
            if (treatment.treatment_category_id != 0) {
                return 1;
            }
            return -1;
        }

        /**
         * Returns the section number as the header id, so the decoration groups adjacent rows that
         * share a section. The loader appends plan and completed rows before category rows.
         */
        @Override
        public long getHeaderId(int position) {
            return getSectionType(position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            final View view = LayoutInflater.from(parent.getContext())
                                            .inflate(R.layout.section_header, parent, false);
            // An anonymous ViewHolder subclass, because the header is only a TextView and needs no
            // fields.
            return new RecyclerView.ViewHolder(view) {
            };
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            final TextView textView = (TextView) holder.itemView;
            // The blank row's section, -1, matches neither branch, so its header keeps whatever
            // text it had.
            if (getSectionType(position) == 0) {
                textView.setText(getString(R.string.procedure_history));
            } else if (getSectionType(position) == 1) {
                textView.setText(getString(R.string.product_and_services));
            }
        }

        /**
         * Builds a string from the formatted unit cost followed, for each tax, by " + ", the
         * label_percentage string for its value, a space and the tax name. For example, two taxes
         * give two " + " parts after the cost, and an empty tax list gives the cost alone.
         */
        public final String buildCostText(double unitCost, List<Tax> taxes) {
            StringBuilder sb = new StringBuilder();
            sb.append(RayUtils.formatCurrency(unitCost, getContext()));
            for (Tax tax : taxes) {
                // Add the formatted tax details
                sb.append(" + ").append(getString(R.string.label_percentage,
                                                  String.valueOf(tax.value))).append(" ")
                  .append(tax.name);
            }

            return sb.toString();
        }

        @Override
        public int getItemViewType(int position) {
            // The checks run in this order, and a nonzero priridex_id wins. So a completed row that
            // also carries a treatment_plan_detail_id is still TYPE_COMPLETED. The blank row, with
            // all ids zero, becomes TYPE_NEW_ITEM. TYPE_COMPLETED and TYPE_PLANNED are the same
            // numbers 1 and 2 that treatmentKey tests with getType().
            Treatments.Treatment treatment = visibleTreatments.get(position);
            if (treatment.priridex_id != 0) {
                return TYPE_COMPLETED;
            } else if (treatment.treatment_plan_detail_id != 0) {
                return TYPE_PLANNED;
            } else if (treatment.treatment_category_id != 0) {
                return TYPE_CATEGORY;
            } else {
                return TYPE_NEW_ITEM;
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Completed and planned rows share one layout and holder, and the bound holder picks
            // its status label from priridex_id.
            switch (viewType) {
                case TYPE_CATEGORY:
                    return new CategoryViewHolder(LayoutInflater.from(parent.getContext())
                                                        .inflate(R.layout.item_treatment_categories_list,
                                                                 parent, false));
                case TYPE_COMPLETED:
                    return new TreatmentItemViewHolder(LayoutInflater.from(parent.getContext())
                                                               .inflate(R.layout.item_treatment_plan,
                                                                        parent, false));
                case TYPE_PLANNED:
                    return new TreatmentItemViewHolder(LayoutInflater.from(parent.getContext())
                                                               .inflate(R.layout.item_treatment_plan,
                                                                        parent, false));
                case TYPE_NEW_ITEM:
                    return new NoItemViewHolder(LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.treatment_list_new_item,
                                    parent, false));
                // getItemViewType returns only the four codes handled above.
                default:
                    throw new IllegalArgumentException("Invalid view type");
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Dispatch goes by holder class, not by view type. A TreatmentItemViewHolder serves
            // both planned and completed rows.
            if (holder instanceof CategoryViewHolder) {
                ((CategoryViewHolder) holder).bind(visibleTreatments.get(position));
            } else if (holder instanceof TreatmentItemViewHolder) {
                ((TreatmentItemViewHolder) holder).bind(visibleTreatments.get(position));
            } else {
                NoItemViewHolder noItemViewHolder = (NoItemViewHolder) holder;
                // The blank row is always the last row, so a size of 1 means the filter matched
                // nothing. The "no search item" text then shows above the add option.
                if (visibleTreatments.size() == 1) {
                    noItemViewHolder.emptyView.setVisibility(View.VISIBLE);
                } else {
                    noItemViewHolder.emptyView.setVisibility(View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return visibleTreatments.size();
        }

        /**
         * New lists are made instead of calling clear. When the two fields point to the same list,
         * a list the filter published earlier is left untouched.
         */
        public void clearAll() {
            visibleTreatments = new ArrayList<>();
            allTreatments = new ArrayList<>();
        }

        /**
         * Holds the view for the trailing blank row, which lets the user add a new item.
         */
        public class NoItemViewHolder extends RecyclerView.ViewHolder {
            public TextView emptyView;
            public NoItemViewHolder(View itemView) {
                super( itemView );
                emptyView = itemView.findViewById( R.id.no_search_item );
            }
        }

        public class TreatmentItemViewHolder extends RecyclerView.ViewHolder {
            public TextView treatmentText;
            public TextView dateText;
            public TextView costText;
            public TextView statusText;
            public CheckBox checkBox;
            /**
             * Recomputed on each bind because holders are recycled. It must use the same prefixes
             * as treatmentKey.
             */
            public String selectionKey;


            public TreatmentItemViewHolder(View itemView) {
                super(itemView);
                treatmentText = itemView.findViewById(R.id.text_view_treatment);
                dateText = itemView.findViewById(R.id.text_view_date);
                costText = itemView.findViewById(R.id.text_view_cost);
                statusText = itemView.findViewById(R.id.text_view_status);
                checkBox = itemView.findViewById(R.id.checkBox);
            }

            public void bind(Treatments.Treatment treatment) {

                // A nonzero priridex_id marks a completed row even when it also has a plan detail
                // id, which matches getItemViewType.
                if (treatment.priridex_id != 0) {
                    selectionKey = "completed" + treatment.priridex_id;
                } else {
                    selectionKey = "planned" + treatment.treatment_plan_detail_id;
                }

                // Plan rows carry total_cost and completed rows carry cost in this field, so the
                // figure shown is the row's total, followed by its taxes.
                String costText = buildCostText(treatment.cost, treatment.taxes);

                treatmentText.setText(TextFormatter.highlightMatches(itemView.getContext(),
                                                                     searchText,
                                                                     treatment.name,
                                                                     RayUtils.defaultLocale(),
                                                                     R.color.priridex_blue));
                dateText.setText(DateHelper.formatLongDate(treatment.performed_on,
                                                           RayUtils.defaultLocale()));
                // The cost string is wrapped again in the currency_symbol resource.
                this.costText.setText(getString(R.string.currency_symbol, costText));

                // The label and colours are set in both branches, because a recycled holder may
                // have shown the other status before.
                if (treatment.priridex_id != 0) {

                    statusText.setText(getString(R.string.completed));
                    statusText.setBackgroundResource(R.drawable.completed_label_style);
                    statusText.setTextColor(getResources().getColor(R.color.white));
                } else {

                    statusText.setText(getString(R.string.planned));
                    statusText.setBackgroundResource(R.drawable.planned_label_style);
                    statusText.setTextColor(getResources().getColor(R.color.black));
                }

                // The checkbox reflects membership in selectedTreatments, so the selection
                // survives scrolling and filtering.
                if (selectedTreatments.containsKey(selectionKey)) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
            }
        }

        /**
         * Category rows are chosen by quantity, not by a checkbox. The calculator sets the count,
         * and a tap on the row adds one.
         */
        public class CategoryViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener,
             ItemCalculatorView.ItemCountListener {
            public ViewGroup treatmentContainer;
            public TextView categoryText;
            public TextView costText;
            public ItemCalculatorView calculator;
            public TextView parentCategoryText;
            public String selectionKey;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                treatmentContainer = itemView.findViewById(R.id.treatment);
                categoryText = itemView.findViewById(R.id.tv_row_treatment_category);
                costText = itemView.findViewById(R.id.tv_row_treatment_cost_tax);
                calculator = itemView.findViewById(R.id.view_item_calculator);
                parentCategoryText = itemView.findViewById(R.id.tv_parent_category);
                // The holder is its own count listener, so a count change writes into whichever
                // category selectionKey currently names.
                calculator.setItemCountListener(this);
                itemView.setOnClickListener(this);
            }

            @Override
            public void onItemCountChanged(float itemCount) {
                // bind has put this key into the map before the calculator can change, so the
                // lookup normally finds the row. The float count is cut down to an int, for
                // example 2.7 becomes 2.
                Treatments.Treatment mTreatment = selectedTreatments.get(selectionKey);
                if (mTreatment != null) {
                    mTreatment.quantity = (int) itemCount;
                }

                // The host is told even when no stored row was found, so the totals are recomputed
                // either way.
                if (listener != null) {
                    listener.onSelectionChanged();
                }
            }

            public void bind(Treatments.Treatment treatment) {
                // Uses the category prefix of treatmentKey, and it must match
                // putSelectedTreatments.
                selectionKey = "category" + treatment.treatment_category_id;
                // The first bind of a category stores the loaded row and shows a count of 0. Later
                // binds, including those after a reload, show the stored row's quantity. The count
                // therefore survives recycling and filtering.
                if (!selectedTreatments.containsKey(selectionKey)) {
                    selectedTreatments.put(selectionKey, treatment);
                    calculator.updateItemCount(0);
                } else {
                    Treatments.Treatment storedTreatment = selectedTreatments.get(selectionKey);
                    calculator.updateItemCount(storedTreatment.quantity);
                }

                // Categories show their default unit cost, while plan and completed rows show a
                // total.
                String costText = buildCostText(treatment.unit_cost, treatment.taxes);
                categoryText.setText(TextFormatter.highlightMatches(itemView.getContext(),
                                                                    searchText,
                                                                    treatment.name,
                                                                    RayUtils.defaultLocale(),
                                                                    R.color.priridex_blue));
                // With no child categories, the plain cost is shown. With children, a plural
                // string formats the child count and the cost text together. For example, a
                // child_count of 3 picks the plural form for 3.
                if (treatment.child_count == 0) {
                    this.costText.setText(getString(R.string.currency_symbol, costText));
                } else {
                    this.costText.setText(getResources().getQuantityString(R.plurals.treatment_category_items_cost,
                                                                           treatment
                                                                               .child_count,
                                                                           treatment.child_count,
                                                                           costText));
                }

                // Recycled holders hide the parent line again when this category has no parent
                // name.
                if (TextUtils.isEmpty(treatment.parent_category)) {
                    parentCategoryText.setVisibility(View.GONE);
                } else {
                    parentCategoryText.setText(treatment.parent_category);
                    parentCategoryText.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onClick(View view) {
                // Reads the current count, truncated to an int, and sets it one higher. For
                // example, a count of 2 becomes 3.
                int counter = (int) calculator.getItemCount();
                calculator.setItemCount(++counter);
            }
        }

        /**
         * Walks the whole selection map, not just the visible rows, so items hidden by the search
         * stay selected. Entries with quantity 0 are left out, such as categories that were only
         * displayed.
         */
        public ArrayList<Treatments.Treatment> getSelectedTreatments() {
            ArrayList<Treatments.Treatment> selectedList = new ArrayList<>();

            for (Map.Entry<String, Treatments.Treatment> entry : selectedTreatments.entrySet()) {
                Treatments.Treatment treatment = entry.getValue();
                if (treatment.quantity != 0) {
                    selectedList.add(treatment);
                }
            }
            return selectedList;
        }

        public void addTreatments(List<Treatments.Treatment> treatments) {
            // An empty load adds nothing, not even the blank row, which leaves the list empty so
            // the fragment's empty view can show.
            if (!treatments.isEmpty()) {
                allTreatments.addAll(treatments);
                // After this line both fields point to one list, so the blank row added next also
                // becomes part of allTreatments. An empty filter then publishes that same list
                // with the blank row last.
                visibleTreatments = allTreatments;
                visibleTreatments.add(new Treatments.Treatment());
                // Reapplies the active search to the new data. For example, after a reload while
                // "crown" is typed, only matching rows plus a blank row show.
                categoryAdapter.getFilter().filter(searchText);
            }
        }

        public void toggleSelection(int position) {
            Treatments.Treatment item = getTreatment(position);
            String key;
            // Called only for planned or completed positions. Any row that is not planned gets the
            // completed key.
            if (getItemViewType(position) == TYPE_PLANNED) {
                key = "planned" + item.treatment_plan_detail_id;
            } else {
                key = "completed" + item.priridex_id;
            }
            // Toggles membership. The Treatment stored is the one at this position, with whatever
            // quantity the loader gave it.
            if (selectedTreatments.containsKey(key)) {
                selectedTreatments.remove(key);
            } else {
                selectedTreatments.put(key, item);
            }

            if (listener != null) {
                listener.onSelectionChanged();
            }
        }

        /**
         * A new Filter is created on each call. Its filtering runs on a worker thread and its
         * publishing on the main thread, and both read the adapter's fields.
         */
        @Override
        public Filter getFilter() {
            return new Filter() {

                @Override
                public FilterResults performFiltering(CharSequence charSequence) {
                    FilterResults filterResults = new FilterResults();
                    // An empty or null query publishes allTreatments itself, which already ends
                    // with the blank row from addTreatments.
                    if (charSequence == null || charSequence.length() == 0) {
                        filterResults.values = allTreatments;
                        filterResults.count = allTreatments.size();
                    } else {
                        List<Treatments.Treatment> filterList = new ArrayList<>();
                        for (Treatments.Treatment treatment : allTreatments) {
                            // Matching is a case-insensitive substring test on the name. Rows
                            // without a name never match a non-empty query.
                            if (treatment.name != null && treatment.name.toLowerCase().contains(charSequence.toString().toLowerCase())) {
                                filterList.add(treatment);
                            }
                        }
                        // A fresh blank row is appended to every filtered result, so the add
                        // option stays last even when nothing matches.
                        filterList.add(new Treatments.Treatment());

                        filterResults.values = filterList;
                        filterResults.count = filterList.size();
                    }
                    return filterResults;
                }

                @Override
                public void publishResults(CharSequence charSequence,
                                              FilterResults filterResults) {
                    // The cast holds because both branches above publish an ArrayList. The notify
                    // then triggers the observer that clears the sticky header cache.
                    visibleTreatments = (ArrayList<Treatments.Treatment>) filterResults.values;
                    notifyDataSetChanged();
                }
            };
        }

    }

    /**
     * Static, so it keeps no reference to the fragment. The fragment passes in everything it needs
     * when the loader is created. A load runs four queries plus an optional appointment lookup, in
     * a fixed order that decides the row order.
     */
    public static class TreatmentCategoryLoader
        extends AsyncTaskLoader<List<Treatments.Treatment>> {

        /**
         * The tax columns are grouped concatenations of the ids, names and values of each row's
         * taxes. Names are joined with a separate separator string. RayUtils.parseTaxes turns the
         * three strings back into a Tax list.
         */
        public static final String[] treatmentProjection = new String[]{
            "treatment.priridex_id",
            "treatment.doctor_id",
            "treatment.cost",
            "treatment.performed_on",
            "treatment.quantity",
            "treatment.unit_cost",
            "treatment.discount_type",
            "treatment.treatment_category_id",
            "treatment.treatment_plan_detail_id",
            "treatmentcategory.name",
            SqlUtils.groupConcat("tax.priridex_id") + " AS tax_priridex_ids",
            SqlUtils.groupConcatWithSeparator("tax.name", "'`<|~'") + " AS tax_names",
            SqlUtils.groupConcat("tax.value") + " AS tax_values"
        };

        /**
         * The columns for unused plan details, with the plan's generated_on date and doctor taken
         * from the parent plan.
         */
        public static final String[] planProjection = new String[]{
            "treatmentplandetail.priridex_id",
            "treatmentcategory.name",
            "treatmentplan.generated_on",
            "treatmentplan.doctor_id",
            "treatmentplandetail.used",
            "treatmentplandetail.total_cost",
            "treatmentplandetail.quantity",
            "treatmentplandetail.unit_cost",
            "treatmentplandetail.discount_type",
            "treatmentplandetail.treatment_category_id",
            SqlUtils.groupConcat("tax.priridex_id") + " AS tax_priridex_ids",
            SqlUtils.groupConcatWithSeparator("tax.name", "'`<|~'") + " AS tax_names",
            SqlUtils.groupConcat("tax.value") + " AS tax_values"
        };

        /**
         * The columns for categories. tc2 supplies the parent's name, and tc3 the child count,
         * which COALESCE turns into 0 when the category has no children.
         */
        public static final String[] categoryProjection = new String[]{
            "treatmentcategory._id",
            "treatmentcategory.priridex_id",
            "treatmentcategory.name",
            "treatmentcategory.practice_id",
            "treatmentcategory.parent_id",
            "tc2.name AS parent_name",
            "COALESCE(tc3.child_count,0) AS child_count",
            "treatmentcategory.default_cost",
            SqlUtils.groupConcat("tax.priridex_id") + " AS tax_priridex_ids",
            SqlUtils.groupConcatWithSeparator("tax.name", "'`<|~'") + " AS tax_names",
            SqlUtils.groupConcat("tax.value") + " AS tax_values"
        };

        /**
         * The single column read from the doctor query.
         */
        public static final String[] priridexIdProjection = new String[]{
            "priridex_id"};

        /**
         * One observer shared by every watched URI. When it fires while the loader is started it
         * forces a reload; while stopped it only marks the content as changed.
         */
        public Loader<List<Treatments.Treatment>>.ForceLoadContentObserver contentObserver;
        /**
         * Set at the start of each background load. onStartLoading reads it as null to mean no
         * load has run since creation or reset.
         */
        public List<Treatments.Treatment> treatments;
        public Patients.Patient patient;
        public List<Treatments.Treatment> extraTreatments;
        public int appointmentLocalId;
        public int appointmentId;

        public TreatmentCategoryLoader(Context context,
                                       Patients.Patient patient,
                                       ArrayList<Treatments.Treatment> oldInvoiceItems,
                                       int appointmentLocalId,
                                       int appointmentId) {
            super(context);
            this.patient = patient;
            // When any registered URI changes while the loader is started, this observer forces a
            // reload. The URIs are registered at the start of every load.
            contentObserver = new ForceLoadContentObserver();
            this.extraTreatments = oldInvoiceItems;
            this.appointmentLocalId = appointmentLocalId;
            this.appointmentId = appointmentId;
        }

        @Override
        public List<Treatments.Treatment> loadInBackground() {
            // A new list for each load, so a list handed to the fragment earlier is never appended
            // to.
            treatments = new ArrayList<>();
            Context context = getContext();

            ContentResolver resolver = context.getContentResolver();
            // Register content observers before the queries, so a change made while they run
            // loads again.
            resolver.registerContentObserver(AppDataProvider.TREATMENT_PLAN_CATEGORY_URI,
                                             true, contentObserver);
            resolver.registerContentObserver(AppDataProvider.TREATMENT_COMPLETED_CATEGORY_URI,
                                             true, contentObserver);
            resolver.registerContentObserver(AppDataProvider.TREATMENT_CATEGORY_TAX_VALUES_URI,
                                             true, contentObserver);
            resolver.registerContentObserver(AppDataProvider.TREATMENT_PLAN_DETAIL_URI,
                                             true, contentObserver);
            resolver.registerContentObserver(AppDataProvider.TREATMENT_PLAN_URI, true,
                                             contentObserver);
            resolver
                    .registerContentObserver(TreatmentCategoryTable.contentUri, true,
                                             contentObserver);
            resolver.registerContentObserver(AppDataProvider.TREATMENT_CATEGORY_TAX_URI, true,
                                             contentObserver);
            resolver.registerContentObserver(AppDataProvider.TREATMENT_URI, true,
                                             contentObserver);

            // Query treatment plan categories where used not equals to 1 and patient_id = patient_id
            // and practice_id = practice_id
            List<Integer> planDetailIds = new ArrayList<>(3);

            // The junction lookup runs only when an appointment id was given. It collects the plan
            // detail ids linked to that appointment by its server id or local id.
            if (appointmentLocalId != 0 || appointmentId != 0) {
                Cursor junctionCursor = resolver.query(
                        JunctionAppointmentPlanDetail.CONTENT_URI,
                        new String[]{"plan_detail_priridex_id"},
                        "( appointment_priridex_id != 0 AND appointment_priridex_id = ? ) OR " +
                                "appointment_local_id = ? AND " +
                                "plan_detail_priridex_id IS NOT NULL AND " +
                                "plan_detail_priridex_id != 0",
                        new String[]{
                                String.valueOf(appointmentId),
                                String.valueOf(appointmentLocalId),
                        },
                        null
                );
                // moveToFirst is false for an empty cursor, which leaves planDetailIds empty, so
                // no plan row is marked.
                if (junctionCursor != null && junctionCursor.moveToFirst()) {
                    do {
                        planDetailIds.add(junctionCursor.getInt(0));
                    } while (junctionCursor.moveToNext());
                }
                CursorUtils.closeCursor(junctionCursor);
            }
            // Plan details are filtered on used = "0", and the plan and its detail must not be
            // soft deleted. The practice id comes from RayUtils at load time.
            Cursor cursor = resolver.query(AppDataProvider.TREATMENT_PLAN_CATEGORY_URI,
                                           planProjection,
                                           "treatmentplan.priridex_id != 0 AND "
                                                   + "treatmentplan.priridex_id IS NOT NULL  AND "
                                                   + "treatmentplan.patient_id =  ?  AND "
                                                   + "treatmentplan.practice_id =  ?  AND "
                                                   + "treatmentplandetail.used =  ?  AND "
                                                   + "treatmentplan.soft_deleted = 0 AND "
                                                   + "treatmentplandetail.soft_deleted = 0",
                                           new String[]{
                                                   String.valueOf(patient.priridex_id),
                                                   RayUtils.getCurrentPracticeId(context),
                                                   "0"
                                           },
                                           null);
            if (cursor != null && cursor.moveToFirst()) {
                // The columns are looked up by their bare names, so the table-qualified projection
                // entries must come back under those names.
                int idIndex = cursor.getColumnIndex("priridex_id");
                int nameIndex = cursor.getColumnIndex("name");
                int proceduresPlannedOnIndex = cursor.getColumnIndex("generated_on");
                int discountTypeIndex = cursor.getColumnIndex("discount_type");
                int quantityIndex = cursor.getColumnIndex("quantity");
                int unitCostIndex = cursor.getColumnIndex("unit_cost");
                int treatmentCategoryIdIndex = cursor.getColumnIndex("treatment_category_id");
                int costIndex = cursor.getColumnIndex("total_cost");
                int taxIdsIndex = cursor
                        .getColumnIndex("tax_priridex_ids");
                int taxNamesIndex = cursor
                        .getColumnIndex("tax_names");
                int taxValuesIndex = cursor
                        .getColumnIndex("tax_values");
                int doctorIdIndex = cursor.getColumnIndex("doctor_id");

                do {
                    Treatments.Treatment treatment = new Treatments.Treatment();
                    // A zero priridex_id with a nonzero detail id makes this row TYPE_PLANNED,
                    // with the key "planned" plus the detail id.
                    treatment.priridex_id = 0;
                    treatment.treatment_plan_detail_id = cursor.getInt(idIndex);
                    treatment.treatment_category_id = cursor.getInt(treatmentCategoryIdIndex);
                    // Plan rows show the plan's generated date where completed rows show the date
                    // performed.
                    treatment.performed_on = cursor.getString(proceduresPlannedOnIndex);
                    treatment.discount = 0.0;
                    treatment.discount_type = cursor.getString(discountTypeIndex);
                    treatment.quantity = cursor.getInt(quantityIndex);
                    treatment.unit_cost = cursor.getDouble(unitCostIndex);
                    treatment.taxes = RayUtils.parseTaxes(cursor.getString(taxIdsIndex),
                                                          cursor.getString(taxNamesIndex),
                                                          cursor.getString(taxValuesIndex));
                    treatment.cost = cursor.getDouble(costIndex);
                    treatment.name = cursor.getString(nameIndex);
                    treatment.doctor_id = cursor.getInt(doctorIdIndex);
                    treatment.patient_id = patient.priridex_id;
                    // Tagging the row with the appointment ids is what lets onLoadFinished
                    // preselect it on the first load.
                    if (planDetailIds.contains(treatment.treatment_plan_detail_id)) {
                        treatment.appointmentLocalId = appointmentLocalId;
                        treatment.appointment_id = appointmentId;
                    }
                    treatments.add(treatment);
                } while (cursor.moveToNext());
            }
            // The cursor is closed whether or not it had rows, and the variable is reused for the
            // next query.
            CursorUtils.closeCursor(cursor);

            // Only completed treatments not yet billed. Their treatment_plan_detail_id is kept,
            // but the nonzero priridex_id makes them completed rows.
            cursor = resolver.query(AppDataProvider.TREATMENT_COMPLETED_CATEGORY_URI,
                                    treatmentProjection,
                                    "treatment.patient_id =  ?  AND "
                                            + "treatment.practice_id =  ?  AND "
                                            + "treatment.billed =  ?  AND "
                                            + "treatment.soft_deleted = 0",
                                    new String[]{
                                            String.valueOf(patient.priridex_id),
                                            RayUtils.getCurrentPracticeId(context),
                                            "0"
                                    },
                                    null);
            if (cursor != null && cursor.moveToFirst()) {
                int idIndex = cursor.getColumnIndex("priridex_id");
                int nameIndex = cursor.getColumnIndex("name");
                int treatmentPerformedOnIndex = cursor.getColumnIndex("performed_on");
                int discountTypeIndex = cursor
                        .getColumnIndex("discount_type");
                int quantityIndex = cursor.getColumnIndex("quantity");
                int unitCostIndex = cursor.getColumnIndex("unit_cost");
                int treatmentCategoryIdIndex = cursor.getColumnIndex("treatment_category_id");
                int treatmentPlanDetailIdIndex = cursor
                        .getColumnIndex("treatment_plan_detail_id");
                int costIndex = cursor.getColumnIndex("cost");
                int taxIdsIndex = cursor
                        .getColumnIndex("tax_priridex_ids");
                int taxNamesIndex = cursor
                        .getColumnIndex("tax_names");
                int taxValuesIndex = cursor
                        .getColumnIndex("tax_values");
                int doctorIdIndex = cursor
                        .getColumnIndex("doctor_id");

                do {
                    Treatments.Treatment treatment = new Treatments.Treatment();
                    // A nonzero id here wins in getItemViewType, so the row is completed even when
                    // it also has a plan detail id.
                    treatment.priridex_id = cursor.getInt(idIndex);
                    treatment.treatment_plan_detail_id = cursor.getInt(treatmentPlanDetailIdIndex);
                    treatment.treatment_category_id = cursor.getInt(treatmentCategoryIdIndex);
                    treatment.performed_on = cursor.getString(treatmentPerformedOnIndex);
                    treatment.discount = 0.0;
                    treatment.discount_type = cursor.getString(discountTypeIndex);
                    treatment.quantity = cursor.getInt(quantityIndex);
                    treatment.unit_cost = cursor.getDouble(unitCostIndex);
                    treatment.taxes = RayUtils.parseTaxes(cursor.getString(taxIdsIndex),
                                                          cursor.getString(taxNamesIndex),
                                                          cursor.getString(taxValuesIndex));
                    treatment.cost = cursor.getDouble(costIndex);
                    treatment.name = cursor.getString(nameIndex);
                    treatment.doctor_id = cursor.getInt(doctorIdIndex);
                    treatment.patient_id = patient.priridex_id;
                    treatments.add(treatment);
                } while (cursor.moveToNext());
            }
            CursorUtils.closeCursor(cursor);

            // Rows from the earlier invoice are appended as they were passed in, after the
            // completed rows.
            if (extraTreatments != null && !extraTreatments.isEmpty()) {
                treatments.addAll(extraTreatments);
            }

            // Stays 0 when the practice has no matching doctor, and every category row then gets
            // doctor id 0.
            int doctorId = 0;
            // String.valueOf turns a null address into the text "null". Single quotes are doubled
            // before the address is written into the ORDER BY.
            String emailId =
                    AccountUtils.newInstance(context).getUserVerifiedEmailAddress();
            // The sort order does the picking. Rows whose email equals the user's address sort
            // first, because the comparison's true result is larger. Ties fall back to the
            // earliest created_at, and LIMIT 1 keeps a single row. So the user's own doctor record
            // is chosen if it exists, otherwise the oldest doctor in the practice.
            cursor = resolver.query(DoctorTable.contentUri,
                                    priridexIdProjection,
                                    "practice_id = ? AND soft_deleted = ? ",
                                    new String[]{RayUtils.getCurrentPracticeId(context),
                                                 SqlUtils.boolToString(false)},
                                    "email='" +
                                    String.valueOf(emailId).replace("'", "''") + "' COLLATE NOCASE DESC," +
                                    "created_at COLLATE NOCASE ASC LIMIT 1");
            if (cursor != null && cursor.moveToFirst()) {
                doctorId = cursor
                        .getInt(cursor.getColumnIndex("priridex_id"));
            }
            CursorUtils.closeCursor(cursor);

            // Only visible categories of the current practice that are not soft deleted are
            // loaded, the most frequent first, then by name ignoring case.
            cursor = resolver.query(AppDataProvider.TREATMENT_CATEGORY_TAX_VALUES_URI,
                                    categoryProjection,
                                    "treatmentcategory.practice_id IS  ? "
                                            + " AND "
                                            + "treatmentcategory.visible IS  ? "
                                            + " AND "
                                            + "treatmentcategory.soft_deleted IS  ? ",
                                    new String[]{
                                            RayUtils.getCurrentPracticeId(context),
                                            SqlUtils.boolToString(true),
                                            SqlUtils.boolToString(false)
                                    },
                                    "treatmentcategory.frequency DESC, " +
                                            "treatmentcategory.name COLLATE NOCASE ASC");
            if (cursor != null && cursor.moveToFirst()) {
                int treatmentCategoryIdIndex = cursor
                        .getColumnIndex("priridex_id");
                int nameIndex = cursor.getColumnIndex("name");
                int defaultCostIndex = cursor
                        .getColumnIndex("default_cost");
                int taxIdsIndex = cursor
                        .getColumnIndex("tax_priridex_ids");
                int parentNameIndex = cursor
                        .getColumnIndex("parent_name");
                int childCountIndex = cursor
                        .getColumnIndex("child_count");
                int taxNamesIndex = cursor.getColumnIndex("tax_names");
                int taxValuesIndex = cursor
                        .getColumnIndex("tax_values");

                do {
                    Treatments.Treatment treatment = new Treatments.Treatment();
                    treatment.priridex_id = 0;
                    treatment.treatment_plan_detail_id = 0;
                    // Only the category id is set, so getItemViewType gives TYPE_CATEGORY and the
                    // key is "category" plus this id.
                    treatment.treatment_category_id = cursor.getInt(treatmentCategoryIdIndex);
                    treatment.unit_cost = cursor.getDouble(defaultCostIndex);
                    treatment.taxes = RayUtils.parseTaxes(cursor.getString(taxIdsIndex),
                                                          cursor.getString(taxNamesIndex),
                                                          cursor.getString(taxValuesIndex));
                    treatment.name = cursor.getString(nameIndex);
                    treatment.patient_id = patient.priridex_id;
                    // Category rows are dated today, formatted with the US locale, because they
                    // have no performed date of their own.
                    treatment.performed_on = DateHelper.formatTodayDate(PhoneUtils.getUsLocale());
                    // The doctor chosen above is applied to every category row.
                    treatment.doctor_id = doctorId;
                    treatment.parent_category = cursor.getString(parentNameIndex);
                    // Read as 0 when the category has no children, thanks to COALESCE in the
                    // projection. The holder then shows the plain cost.
                    treatment.child_count = cursor.getInt(childCountIndex);
                    treatments.add(treatment);
                } while (cursor.moveToNext());
            }
            CursorUtils.closeCursor(cursor);

            // Returns the merged list that onLoadFinished receives. This is also the list held in
            // the treatments field.
            return treatments;
        }

        @Override
        public void onReset() {
            // Cancels any load in progress before the observer is removed and the cached list
            // dropped.
            onStopLoading();
            getContext().getContentResolver().unregisterContentObserver(contentObserver);

            // Clearing the list makes the next onStartLoading run a full load.
            if (treatments != null) {
                treatments = null;
            }
        }

        @Override
        public void onStartLoading() {
            // Reloads when no result exists yet or when a watched URI changed while the loader was
            // stopped. Otherwise the existing result stands.
            if (takeContentChanged() || treatments == null) {
                // Unregistering first means the observer is registered afresh by the load that
                // forceLoad starts.
                getContext().getContentResolver().unregisterContentObserver(contentObserver);
                forceLoad();
            }
        }

        /**
         * Only cancels the running load. The observer stays registered, so changes seen while
         * stopped are remembered for onStartLoading.
         */
        @Override
        public void onStopLoading() {
            cancelLoad();
        }
    }

    /**
     * Implemented by the host activity, which onAttach enforces.
     */
    public interface TreatmentInteractionListener {
        /**
         * Called after each load, each toggle of a planned or completed row, and each count change
         * on a category row. The host should read getSelectedTreatmentList then.
         */
        void onSelectionChanged();
        /**
         * Receives a fixed event name, currently sent only when the search text changes.
         */
        void trackEvent(String eventName);
    }
}
