/*
 * Lists the user's existing practices so one can be chosen, or a new trial requested instead. The
 * host activity must implement OnStartNewTrial; onActivityCreated checks this and then builds the
 * adapter from the list that setItems stored earlier. The recycler view is set up in onCreateView,
 * and the adapter is attached once the activity exists. A selection moves the highlight and
 * enables the host's continue action. getSelectedItem returns what the adapter's
 * copySelectedPractice gives.
 */
package com.priridex.droid.ray.signup;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.ui.RecyclerPlusView;
import com.priridex.droid.common.ui.TextViewPlus;

import app.common.ui.DividerItemDecoration;
import app.res3.LayoutIds2;
import app.res3.ResourceIds;
import app.mobile.core.ray.StringResources;
import app.calendar.adapter.PracticeSelectionAdapter;
import app.ray.signup.PracticeItem2;

import java.util.List;

public class PracticeSelectionFragment extends Fragment
        implements PracticeSelectionAdapter.PracticeSelectionListener {
    /**
     * The host activity callbacks: one enables continue, the other starts a new trial.
     */
    public interface OnStartNewTrial {
        void setContinueEnabled(boolean enabled);
        void onNewTrialRequested();
    }

    public RecyclerPlusView recyclerView;
    public PracticeSelectionAdapter adapter;
    public List<PracticeItem2> items;
    public OnStartNewTrial listener;

    @Override
    public void onPracticeSelected(int position) {
        // Both the old and the new rows are refreshed so the old highlight clears and the new one
        // appears.
        int lastSelected = adapter.getSelectedPosition();
        adapter.setSelectedPosition(position);

        adapter.notifyItemChanged(lastSelected);
        adapter.notifyItemChanged(position);

        // Continue is enabled after any selection; nothing in this class disables it again.
        listener.setContinueEnabled(true);
    }

    @Override
    public void onAddPracticeClicked() {
        listener.onNewTrialRequested();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Fails at once when the host activity does not implement the callback interface.
        if (!(getActivity() instanceof OnStartNewTrial)) {
            throw new IllegalStateException("Activity must implement OnStartNewTrial");
        }

        listener = (OnStartNewTrial) getActivity();
        // Uses whatever list setItems stored before this point.
        adapter = new PracticeSelectionAdapter(getContext(), this, items);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The instance is retained across activity recreation, so items and adapter keep their
        // values through configuration changes.
        setRetainInstance(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = getContext();
        View v = inflater.inflate(LayoutIds2.fragment_practice_selection, container, false);

        TextViewPlus titleView = v.findViewById(ResourceIds.title_tv);
        String name = AccountUtils.newInstance(context).getName();
        String steps = getString(StringResources.sign_up_multiple_steps);
        // The title is formatted with the account name and the multiple-steps string.
        titleView.setText(getString(StringResources.ray_self_sign_up_title, name, steps));

        recyclerView = v.findViewById(ResourceIds.recycler_view);
        recyclerView.addItemDecoration(new DividerItemDecoration(context));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(linearLayoutManager);

        return v;
    }

    public PracticeSelectionAdapter getAdapter() {
        return adapter;
    }

    public PracticeItem2 getSelectedItem() {
        // adapter is null before onActivityCreated, so this must be called after that point.
        return adapter.copySelectedPractice();
    }

    public void setItems(List<PracticeItem2> items) {
        this.items = items;
    }
}
