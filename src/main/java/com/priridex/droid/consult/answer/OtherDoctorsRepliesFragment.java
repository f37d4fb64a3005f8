/*
 * Shows a consult question's doctor replies in a vertical RecyclerView, under a title that hides
 * or shows the list when tapped. Two static helpers build the fragment from caller arguments, pick
 * slide animations by direction, and replace a container under a tag. onCreate reads the replies,
 * server time and reply-exists flag from the arguments on first creation, or from the saved state
 * after that. onSaveInstanceState copies the arguments back so those keys survive recreation.
 * onViewCreated wires the views before the adapter, and flag taps from the adapter go to the
 * hosting DoctorAnswerFlowActivity.
 */
package com.priridex.droid.consult.answer;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.fragment.BaseFragment;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.consult.DoctorAnswerFlowActivity;
import com.priridex.droid.consult.provider.entity.Questions;

import androidx.fragment.app.FragmentTransaction;

import app.util.AndroidUtils;
import app.base.mobile.consult.AnimIds;
import app.chat.ColorRes;
import app.chat.LayoutIds;
import app.chat.StringIds2;
import app.base.mobile.consult.ViewIds;
import app.consult.adapter2.DoctorReplyAdapter;

import java.util.ArrayList;

public class OtherDoctorsRepliesFragment extends BaseFragment implements
        DoctorReplyAdapter.FlagClickListener, View.OnClickListener {

    /**
     * The bundle that onCreate reads the fields from and that is copied whole into the saved
     * state, so it must keep every key onCreate looks up.
     */
    public Bundle arguments;

    public ArrayList<Questions.DoctorReply> doctorReplies;

    /**
     * Reference time for the adapter; 0 means none was passed.
     */
    public long serverTime;

    public RecyclerView repliesList;

    /**
     * Picks the title string and colour in initViews.
     */
    public boolean doctorReplyExists;

    /**
     * Same as showOtherDocReplies except for the fragment tag; RIGHT_TO_LEFT slides in from the
     * right and out to the left, LEFT_TO_RIGHT the reverse, and any other pattern commits with no
     * custom animation.
     */
    public static OtherDoctorsRepliesFragment showPreview(FragmentManager manager, int container,
                                                          Bundle arguments, DoctorAnswerFlowActivity.FragmentTransactionAnimPattern
                                                                  transactionAnim) {
        FragmentTransaction transaction = manager.beginTransaction();
        OtherDoctorsRepliesFragment otherRepliesFragment = new OtherDoctorsRepliesFragment();
        otherRepliesFragment.setArguments(arguments);
        switch (transactionAnim) {
            case RIGHT_TO_LEFT:
                transaction.setCustomAnimations(AnimIds.slide_in_right,
                        AnimIds.slide_out_left);
                break;
            case LEFT_TO_RIGHT:
                transaction.setCustomAnimations(AnimIds.slide_in_left,
                        AnimIds.slide_out_right);
                break;
            default:
                //Case not handled
                break;
        }
        transaction.replace(container, otherRepliesFragment,
                "com.priridex.droid.consult.action.PREVIEW");
        transaction.commit();
        return otherRepliesFragment;
    }

    /**
     * The tag differs from showPreview's so the two can be told apart in the FragmentManager;
     * commit is asynchronous, so the returned fragment has not yet run onCreate.
     */
    public static OtherDoctorsRepliesFragment showOtherDocReplies(FragmentManager manager, int container,
                                                                  Bundle arguments, DoctorAnswerFlowActivity.FragmentTransactionAnimPattern transactionAnim) {
        FragmentTransaction transaction = manager.beginTransaction();
        OtherDoctorsRepliesFragment otherRepliesFragment = new OtherDoctorsRepliesFragment();
        otherRepliesFragment.setArguments(arguments);
        switch (transactionAnim) {
            case RIGHT_TO_LEFT:
                transaction.setCustomAnimations(AnimIds.slide_in_right,
                        AnimIds.slide_out_left);
                break;
            case LEFT_TO_RIGHT:
                transaction.setCustomAnimations(AnimIds.slide_in_left,
                        AnimIds.slide_out_right);
                break;
            default:
                //Case not handled
                break;
        }
        transaction.replace(container, otherRepliesFragment,
                "com.priridex.droid.consult.action.OTHER_DOC_REPLIES");
        transaction.commit();
        return otherRepliesFragment;
    }

    @Override
    public void onFlagClick(Questions.DoctorReply doctorReply, View anchor) {
        // The cast assumes the host is DoctorAnswerFlowActivity; the flag menu is only requested
        // while AndroidUtils reports the activity alive.
        if (AndroidUtils.isActivityAlive(getActivity())) {
            ((DoctorAnswerFlowActivity) getActivity()).showFlagMenu(doctorReply, anchor);
        }
    }

    public final void initViews(View view) {
        final TextViewPlus title = view.findViewById(ViewIds.question_tv_doctor_response_other_title);
        title.setText(getString(doctorReplyExists ? StringIds2.your_opinion : StringIds2.consult_response_from_other_doctors));
        title.setTextColor(ContextCompat.getColor(getContext(), doctorReplyExists ?
                ColorRes.black
                : ColorRes.orange_yellow));
        title.setOnClickListener(this);
        repliesList = view.findViewById(ViewIds.list_item_rv_other_replies);
        repliesList.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL,
                false));
        repliesList.setNestedScrollingEnabled(false);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == ViewIds.question_tv_doctor_response_other_title) {
            // Each title tap flips the list between VISIBLE and GONE, so a hidden list takes no
            // space; starting from VISIBLE, one tap hides it and a second brings it back.
            repliesList.setVisibility(repliesList.getVisibility() == View.VISIBLE ?
                    View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation the saved bundle holds the copied arguments, so the same keys are read
        // from it instead.
        if (savedInstanceState == null) {
            arguments = getArguments();
        } else {
            arguments = savedInstanceState;
        }

        if (arguments != null) {
            doctorReplies = arguments.getParcelableArrayList("doctor_replies");
            arguments.getString("bundle_source", "");
            serverTime = arguments.getLong("server_time", 0L);
            // Missing keys default to 0 and false, which later select the device clock and the
            // other-doctors title.
            doctorReplyExists = arguments.getBoolean("bundle_doc_reply_exists", false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(LayoutIds.fragment_doctor_replies, container, false);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putAll(arguments);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews must run first because it assigns repliesList, which setUpAdapter uses.
        initViews(view);
        setUpAdapter();
    }

    /**
     * Passes this fragment as the flag listener so the adapter's flag taps reach onFlagClick; for
     * example serverTime 0 becomes System.currentTimeMillis(), while any nonzero value is used as
     * given.
     */
    public final void setUpAdapter() {
        // Falls back to the device clock when no server time was passed
        DoctorReplyAdapter adapter = new DoctorReplyAdapter(getActivity(), doctorReplies, this,
                serverTime == 0 ?
                        System.currentTimeMillis() : serverTime);
        repliesList.setAdapter(adapter);
    }
}
