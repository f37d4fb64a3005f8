/*
 * Renders one of three best-practice pages, choosing the illustration, title and message by the
 * position stored in its arguments. Create it through newInstance, because onViewCreated reads the
 * "position" key back and the fragment keeps no other state.
 */
package com.priridex.droid.consult.bestpractices;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.priridex.droid.common.fragment.BaseFragment;

import app.chat.DrawableIds;
import app.chat.LayoutIds;
import app.chat.StringIds2;
import app.base.mobile.consult.ViewIds;

public class BestPracticeFragment extends BaseFragment {

    /**
     * Stores the position in the arguments bundle, which the framework restores on recreation, so
     * the same page comes back after a rotation.
     */
    public static BestPracticeFragment newInstance(int position) {
        BestPracticeFragment fragment = new BestPracticeFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only inflates the layout here; the views are filled in onViewCreated, where the
        // arguments are read.
        return inflater.inflate(LayoutIds.layout_best_practice, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ImageView illustrationImageView = view.findViewById(ViewIds
                .best_practice_illustration_iv);
        TextView bestPracticeTitle = view.findViewById(ViewIds
                .best_practice_illustration_title_tv);
        TextView bestPracticeMessage = view.findViewById(ViewIds.best_practice_illustration_message_tv);
        Bundle args = getArguments();
        // Position 0 shows the time tip, 1 the communication tip and 2 the prescription tip; any
        // other value matches no case, and the views keep whatever the layout defines.
        int position = args.getInt("position");
        switch (position) {
            case 0:
                illustrationImageView.setImageResource(DrawableIds.vc_consult_time);
                bestPracticeTitle.setText(StringIds2.consult_best_practice_time);
                bestPracticeMessage.setText(StringIds2.consult_best_practice_time_message);
                break;
            case 1:
                illustrationImageView.setImageResource(DrawableIds.vc_consult_communication);
                bestPracticeTitle.setText(StringIds2.consult_best_practice_communication);
                bestPracticeMessage.setText(StringIds2.consult_best_practice_communication_message);
                break;
            case 2:
                illustrationImageView.setImageResource(DrawableIds.vc_consult_prescription);
                bestPracticeTitle.setText(StringIds2.consult_best_practice_prescription);
                bestPracticeMessage.setText(StringIds2.consult_best_practice_prescription_message);
                break;
        }
    }
}
