/*
 * Shows one row per day with a day header and either up to two session times, each with a
 * consult-type label, or a closed label. onCreateViewHolder inflates a row and the view holder
 * looks up its views once. onBindViewHolder then picks which parts of that row are visible from
 * the day's data. setAdapterData swaps in a copy of a new list and redraws every row.
 */
package com.priridex.droid.profile.common.selection.timings;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.R;

import java.util.ArrayList;
import java.util.List;

public class PracticeTimingsFilledAdapter extends
        RecyclerView.Adapter<PracticeTimingsFilledAdapter.PracticeTimingsFilledViewHolder> {

    /**
     * The constructor keeps the caller's list itself, while setAdapterData stores a copy. Entries
     * may be null; such rows are skipped during binding.
     */
    public List<PracticeSessionTimesFilledData> mDataList;

    public PracticeTimingsFilledAdapter(List<PracticeSessionTimesFilledData> timingsData) {
        this.mDataList = timingsData;
    }

    @Override
    public PracticeTimingsFilledViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        View view = LayoutInflater.from(context)
                .inflate(R.layout.list_item_practice_session_time_filled_data,
                parent, false);
        return new PracticeTimingsFilledViewHolder(view);
    }

    @Override
    public void onBindViewHolder(PracticeTimingsFilledViewHolder holder, int position) {
        PracticeSessionTimesFilledData dataBinder = mDataList.get(position);

        // A null entry leaves the recycled holder's views exactly as they were last bound.
        if(dataBinder != null) {
            holder.weekDayHeaderTv.setText(dataBinder.getDayHeader());

            // TextUtils.isEmpty is true for both null and zero-length text, so a day counts as
            // closed only when neither session has a time. In that case both session rows are
            // hidden and the closed label is shown.
            if(TextUtils.isEmpty(dataBinder.getFirstSessionTime())
                    && TextUtils.isEmpty(dataBinder.getSecondSessionTime())) {
                holder.session1TimeLayout.setVisibility(View.GONE);
                holder.session2TimeLayout.setVisibility(View.GONE);
                holder.sessionClosedTv.setVisibility(View.VISIBLE);
            } else {
                // Every visibility is set again in each branch because holders are recycled.
                // Without this, a row last bound as closed would keep its closed label showing
                // over the session times.
                holder.session1TimeTv.setText(dataBinder.getFirstSessionTime());
                holder.session1Type.setText(getTypeString(holder.itemView.getContext(), dataBinder.firstSessionType));
                holder.session1TimeLayout.setVisibility(View.VISIBLE);
                holder.sessionClosedTv.setVisibility(View.GONE);
                // The second session row is shown only when it has its own time. This lets a
                // one-session day hide a row that a two-session day left visible.
                if (TextUtils.isEmpty(dataBinder.getSecondSessionTime())) {
                    holder.session2TimeLayout.setVisibility(View.GONE);
                } else {
                    holder.session2TimeLayout.setVisibility(View.VISIBLE);
                    holder.session2TimeTv.setText(dataBinder.getSecondSessionTime());
                    holder.session2Type.setText(getTypeString(holder.itemView.getContext(), dataBinder.secondSessionType));
                }
            }
        }
    }

    /**
     * Maps a session type code to a localized label. For example, "video" gives
     * title_consult_video_nb, while null or any unlisted code gives an empty label.
     */
    private String getTypeString(Context context, String type) {
        if (type == null) {
            return "";
        }

        switch (type) {
            case "in_clinic":
                return context.getResources().getString(R.string.title_consult_in_clinic_nb);
            case "video":
                return context.getResources().getString(R.string.title_consult_video_nb);
            case "video__in_clinic":
                return context.getResources().getString(R.string.title_consult_video_in_clinic_nb);
        }

        return "";
    }

    @Override
    public int getItemCount() {
        return this.mDataList.size();
    }

    /**
     * Copying the list means later edits to the caller's list do not reach the adapter until this
     * is called again. notifyDataSetChanged rebinds all rows, since no finer change information is
     * kept.
     */
    public void setAdapterData(List<PracticeSessionTimesFilledData> data) {
        mDataList = new ArrayList<>(data);
        notifyDataSetChanged();
    }

    /**
     * Looking up the views once per inflated row keeps findViewById out of each bind.
     */
    public static class PracticeTimingsFilledViewHolder extends RecyclerView.ViewHolder {

        public TextViewPlus weekDayHeaderTv;
        public TextViewPlus session1TimeTv;
        public TextViewPlus session2TimeTv;
        public TextViewPlus sessionClosedTv;
        public LinearLayout session1TimeLayout;
        public LinearLayout session2TimeLayout;
        public TextViewPlus session1Type;
        public TextViewPlus session2Type;

        public PracticeTimingsFilledViewHolder(View itemView) {
            super(itemView);
            this.weekDayHeaderTv = itemView.findViewById(R.id.tv_week_day);
            this.session1TimeTv = itemView.findViewById(R.id.tv_session_1_time);
            this.session2TimeTv = itemView.findViewById(R.id.tv_session_2_time);
            this.session1TimeLayout = itemView.findViewById(R.id.practice_session_1_time_layout);
            this.session2TimeLayout = itemView.findViewById(R.id.practice_session_2_time_layout);
            this.session1Type = itemView.findViewById(R.id.tv_session_1_type);
            this.session2Type = itemView.findViewById(R.id.tv_session_2_type);
            this.sessionClosedTv = itemView.findViewById(R.id.tv_session_close);
        }
    }
}
