/*
 * Shows a titled dialog listing tooltips in a RecyclerView, with a button that dismisses it.
 * onCreateDialog inflates the custom view, reads the title and tooltip list from the arguments and
 * creates the adapter. onActivityCreated, which the fragment lifecycle calls afterwards, attaches
 * the layout manager and adapter and hands the list over. Both methods share these fields, so the
 * list only appears once both have run.
 */
package com.priridex.droid.consult.dialog;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.consult.dashboard.entity.Tooltip;

import app.ui.dialog.AlertDialogHelper;
import app.chat.ViewIds;
import app.chat.LayoutIds;
import app.chat.StyleResources;
import app.consult.dashboard.TooltipAdapter;

import java.util.ArrayList;

public class InsightsDialogFragment extends DialogFragment implements View.OnClickListener {

    public ArrayList<Tooltip> tooltips;
    public TooltipAdapter adapter;
    public RecyclerView recyclerView;
    public String title;

    public static InsightsDialogFragment newInstance(Bundle bundle) {
        final InsightsDialogFragment fragment = new InsightsDialogFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Relies on onCreateDialog having already set recyclerView and adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        adapter.setData(tooltips);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == ViewIds.dialog_got_it_btn) {
            getDialog().dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        final View view = LayoutInflater.from(getContext()).inflate(LayoutIds.dialog_insights_info, null);
        view.findViewById(ViewIds.dialog_got_it_btn).setOnClickListener(this);
        Bundle bundle = getArguments();
        // Without arguments title and tooltips stay null, so the title view gets null text and the
        // adapter receives a null list.
        if (bundle != null) {
            title = bundle.getString("bundle_title");
            tooltips = bundle.getParcelableArrayList("bundle_tooltips");
        }

        ((TextView) view.findViewById(ViewIds.insights_title_text_view)).setText(title);
        recyclerView = ((RecyclerView) view.findViewById(ViewIds.dialog_info_recyclerview));
        adapter = new TooltipAdapter();

        AlertDialogHelper.Builder alertDialogHelper = new AlertDialogHelper.Builder(getActivity(), StyleResources.AppTheme_Dialog);

        alertDialogHelper.setCustomView(view);
        // Unlike the guidelines dialog, this one can be closed by a back press or an outside tap
        // as well as by the button.
        alertDialogHelper.setCancelable(true);
        return alertDialogHelper.create();
    }
}
