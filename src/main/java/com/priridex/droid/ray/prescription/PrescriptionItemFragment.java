/*
 * Abstract base for a searchable list of items that can be added to a prescription. onCreate reads
 * the patient from the arguments, and onCreateView inflates a list layout with a progress bar and
 * an empty view, which it hands to the RecyclerView. Subclasses attach an adapter, decorations and
 * an empty message, and react to onQueryChanged. The hosting activity implements
 * ItemSelectionListener, which subclasses cast getActivity() to in order to mark selected rows and
 * report clicks.
 */
package com.priridex.droid.ray.prescription;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.recyclerview.RecyclerViewPlus;

import app.common.ui.DividerItemDecoration;
import app.res3.LayoutIds2;
import app.res3.ResourceIds;

public abstract class PrescriptionItemFragment extends Fragment {
    public Patients.Patient patient;
    public RecyclerViewPlus recyclerView;
    public TextViewPlus emptyView;
    public View progressBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Passing false means this list adds no option items of its own.
        setHasOptionsMenu(false);
        // Needs arguments containing a Patients.Patient under "patient"; a missing key leaves
        // patient null, and a value of another type throws ClassCastException.
        patient = (Patients.Patient) getArguments().get("patient");
    }

    @Override
    public View onCreateView(
        LayoutInflater inflater,
        ViewGroup container,
        Bundle savedInstanceState) {
        View rootView = inflater.inflate(
            LayoutIds2.fragment_prescription_search_list, container, false);

        progressBar = rootView.findViewById(ResourceIds.progress_bar);
        emptyView = rootView.findViewById(ResourceIds.empty_view);
        Context context = getContext();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);

        recyclerView = rootView.findViewById(ResourceIds.recycler_view);
        recyclerView.setLayoutManager(linearLayoutManager);
        // The empty view is handed to the list, so text set later through setEmptyMessage is what
        // shows when the adapter has no rows.
        recyclerView.setEmptyView(emptyView);

        return rootView;
    }

    /**
     * Needs recyclerView, so it must run after onCreateView; each call adds another divider
     * decoration.
     */
    public void addItemDecoration() {
        Context context = getContext();
        DividerItemDecoration dividerItemDecoration =
                new DividerItemDecoration(context);

        recyclerView.addItemDecoration(dividerItemDecoration);
    }

    /**
     * Like setEmptyMessage, this uses views created in onCreateView and must not be called before
     * it.
     */
    public void setAdapter(RecyclerView.Adapter rd_adapter) {
        recyclerView.setAdapter(rd_adapter);
    }

    public void setEmptyMessage(int message) {
        emptyView.setText(message);
    }

    /**
     * Receives the raw search text; implementations should accept null, as
     * PrescriptionLabTestFragment does.
     */
    public abstract void onQueryChanged(String query);

    public interface ItemSelectionListener {
        /**
         *
         * @param type      item type
         * @param id        id of the entity
         * @return          true when the item is already added to the prescription
         */
        boolean isItemSelected(int type, int id) throws IllegalArgumentException;

        /**
         * Called when an item of the given type is clicked.
         *
         * @param type      item type
         * @param medicine  the clicked item
         */
        void onItemClicked(int type, Object medicine);
    }
}
