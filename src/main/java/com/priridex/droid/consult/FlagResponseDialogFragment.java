/*
 * Shows a cancellable dialog that lists reasons for flagging one answer, identified by the
 * "bundle_id" argument, and sends the reason the user picks. onCreateDialog builds the reason
 * list, and its adapter reports each pick back through onSelected. onSelected records the picked
 * index and makes the submit button active. Tapping submit while online turns that index into a
 * flag code, queues the request with ConsultService, tells the host activity through
 * FlagSubmitListener, and dismisses; while offline it dismisses and shows a no-internet message.
 * The host activity must implement FlagSubmitListener, because onAttach casts its context to it.
 */
package com.priridex.droid.consult;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.consult.service.ConsultService;

import androidx.core.content.ContextCompat;

import g.n.a.h.s.extensions.FragmentExtensionsKt;
import selection.SingleSelectionTracker;
import app.ui.dialog.AlertDialogHelper;
import app.util.NetworkUtils;
import app.chat.AttrIds;
import app.chat.ColorRes;
import app.chat.LayoutIds;
import app.chat.StringIds2;
import app.chat.StyleResources;
import app.chat.ViewIds;
import app.consult.adapter2.SingleChoiceAdapter;
import app.consult.api.ConsultUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FlagResponseDialogFragment extends DialogFragment implements SingleChoiceAdapter.SelectionListener, View.OnClickListener {
    /**
     * Set from the host context in onAttach and cleared in onDetach, so submitFlag may only run
     * while the fragment is attached.
     */
    public FlagSubmitListener listener;
    public Button submitButton;
    public int bundleId;
    /**
     * Stays -1 until onSelected stores a list position; submitFlag passes whatever value it holds
     * to ConsultUtils.getAnswerFlag.
     */
    public int selectedReason = -1;

    public interface FlagSubmitListener {
        public void onFlagSubmitted(int bundleId, String flagCode);
    }

    public static FlagResponseDialogFragment newInstance(Bundle bundle) {
        FlagResponseDialogFragment flagDialog = new FlagResponseDialogFragment();
        flagDialog.setArguments(bundle);
        return flagDialog;
    }

    @Override
    public void onSelected(String itemTitle, int position) {
        // The position indexes the answer_flag_reasons string array, so the order of that array
        // decides which flag code each row maps to.
        selectedReason = position;
        // Relies on onCreateDialog having already assigned submitButton.
        submitButton.setTextColor(ContextCompat.getColor(getActivity(), ColorRes.colorAccent));
        submitButton.setEnabled(true);
        submitButton.setClickable(true);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement FlagSubmitListener.
        listener = (FlagSubmitListener) context;
    }

    @Override
    public void onClick(View view) {
        // Any other registered view, which is only the cancel view, falls through to a plain
        // dismiss.
        if (view.getId() == ViewIds.answer_flag_submit) {
            if (NetworkUtils.isNetworkConnected(getActivity())) {
                submitFlag();
            } else {
                getDialog().dismiss();
                FragmentExtensionsKt.getFragmentHelper(this).showMessage(getString(StringIds2.no_internet));
            }
        } else {
            getDialog().dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            // A missing key yields 0 as the answer id.
            bundleId = getArguments().getInt("bundle_id", 0);
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        String[] items = getResources().getStringArray(AttrIds.answer_flag_reasons);
        View layout = LayoutInflater.from(getContext()).inflate(LayoutIds.dialog_answer_flag, null);
        List<String> currentItems = Arrays.asList(items);
        SingleSelectionTracker selectionTracker = new SingleSelectionTracker();
        // Wraps the fixed-size Arrays.asList view in a new ArrayList before handing it to the
        // adapter.
        SingleChoiceAdapter adapter = new SingleChoiceAdapter(new ArrayList(currentItems), selectionTracker, (BaseAppCompatActivity)getActivity(), this);
        RecyclerView flagRv = layout.findViewById(ViewIds.flag_answer_reason_rv);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        flagRv.setLayoutManager(layoutManager);
        flagRv.setAdapter(adapter);
        // Kept in a field so that onSelected can recolour and enable it later.
        submitButton = layout.findViewById(ViewIds.answer_flag_submit);
        // Submit stays disabled-looking until a reason is selected
        submitButton.setTextColor(ContextCompat.getColor(getActivity(), ColorRes.colorTextDisabled));
        submitButton.setOnClickListener(this);
        View close = layout.findViewById(ViewIds.answer_flag_cancel);
        close.setOnClickListener(this);
        AlertDialogHelper.Builder dialogBuilder = new AlertDialogHelper.Builder(getActivity(), StyleResources.AppTheme_Dialog);
        dialogBuilder.setCustomView(layout);
        dialogBuilder.setCancelable(true);
        return dialogBuilder.create();
    }

    @Override
    public void onDetach() {
        listener = null;
        super.onDetach();
    }

    /**
     * Runs its steps in order: queue the request, notify the host with the same id and flag code,
     * then dismiss. The account id is sent as a string, while the answer id stays an int.
     */
    public final void submitFlag(){
        Bundle bundle = new Bundle();
        FragmentActivity context = getActivity();
        bundle.putString("priridex_account_id", String.valueOf(ConsultUtils.getAccountId(context)));
        bundle.putInt("id", bundleId);
        String  flag = ConsultUtils.getAnswerFlag(getActivity(), selectedReason);
        bundle.putString("flag_code", flag);
        ConsultService.enqueueFlagAnswer(context, bundle);
        listener.onFlagSubmitted(bundleId, flag);
        dismiss();
    }
}
