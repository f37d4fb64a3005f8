/*
 * Shows a list of duration labels as checkable rows in a RecyclerView and checks the row at the
 * index given at construction. Each row's holder is an inner class, so it reads the adapter's list
 * and index directly. A click only reports the row position to the listener and leaves any change
 * of selection to the caller.
 */
package com.priridex.droid.profile.edit.practice.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.R;

import java.util.List;

public class PracticeAppointmentDurationAdapter extends RecyclerView.Adapter<PracticeAppointmentDurationAdapter
        .PracticeConsultationDurationViewHolder> {

    private PracticeAppointmentDurationOnClickListener mPracticeAppointmentDurationOnClickListener;
    private List<String> mData;
    /**
     * Position of the checked row; -1, or any value outside the list, leaves every row unchecked.
     */
    private int mDurationIndex = -1;


    public PracticeAppointmentDurationAdapter(List<String> list, int index, PracticeAppointmentDurationOnClickListener
            itemClickListner) {
        mData = list;
        mDurationIndex = index;
        mPracticeAppointmentDurationOnClickListener = itemClickListner;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public void onBindViewHolder(PracticeConsultationDurationViewHolder viewHolder, int position) {
        viewHolder.setData(position);
    }

    @Override
    public PracticeConsultationDurationViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // attachToRoot is false because RecyclerView adds the row view itself; the parent is still
        // passed so the row's layout params resolve against it.
        View layoutView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                .list_item_practice_appointment_duration, viewGroup, false);
        return new PracticeConsultationDurationViewHolder(layoutView);
    }

    public interface PracticeAppointmentDurationOnClickListener {
        void onAppointmentDurationItemClick(int index);
    }

    public class PracticeConsultationDurationViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public CheckedTextView appointmentDurationTextView;

        public PracticeConsultationDurationViewHolder(View itemView) {
            super(itemView);
            itemView.setOnClickListener(this);
            appointmentDurationTextView = itemView.findViewById(R.id.practice_appointment_duration_ctv);
        }

        @Override
        public void onClick(View view) {
            // Layout position is the row as currently drawn, so a tap maps to the label the user
            // actually saw.
            mPracticeAppointmentDurationOnClickListener.onAppointmentDurationItemClick(getLayoutPosition());
        }

        public void setData(int index) {
            appointmentDurationTextView.setText(mData.get(index));
            appointmentDurationTextView.setChecked(mDurationIndex == index);
        }


    }
}
