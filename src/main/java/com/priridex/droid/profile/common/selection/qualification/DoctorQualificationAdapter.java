/*
 * Shows the qualification list as one row per entry, followed by a single trailing "add" row.
 * getItemCount and getItemViewType reserve the last position for that add row. onCreateViewHolder
 * inflates one of two data-bound layouts and gives each a new DoctorQualificationListViewModel
 * built with the activity. onBindViewHolder copies degree, college, year and adapter position into
 * a qualification row's view model. setData replaces the adapter's own list and redraws every row.
 */
package com.priridex.droid.profile.common.selection.qualification;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.R;
import com.priridex.droid.profile.common.selection.qualification.databinding.DoctorQualificationListViewModel;
import com.priridex.droid.profile.databinding.ListItemAddQualificationBinding;
import com.priridex.droid.profile.databinding.ListItemDoctorQualificationBinding;

import app.util.AndroidUtils;

import java.util.ArrayList;

public class DoctorQualificationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * View type codes returned by getItemViewType and checked in onCreateViewHolder and
     * onBindViewHolder; they only need to differ.
     */
    private static final byte VIEW_TYPE_QUALIFICATION = 0x1;
    private static final byte VIEW_TYPE_ADD_QUALIFICATION = 0x2;
    /**
     * The adapter's own list. setData copies entries into it, so changes to the caller's list
     * appear only after another setData call.
     */
    private ArrayList<BaseProfile.Qualifications> mQualificationList;
    /**
     * Handed to every row view model created in onCreateViewHolder.
     */
    private Activity mActivity;

    public DoctorQualificationAdapter(Activity activity) {
        mActivity = activity;
        mQualificationList = new ArrayList<>();
    }

    /**
     * Empties the backing list; unlike setData it sends no change notification to the
     * RecyclerView.
     */
    public void clear() {
        mQualificationList.clear();
    }

    @Override
    public int getItemCount() {
        // Example: with 3 qualifications the count is 4, positions 0 to 2 are entries and 3 is the
        // add row. An empty list still yields 1 row.
        return mQualificationList.size() + 1; // +1 for AddViewHolder
    }

    @Override
    public int getItemViewType(int position) {
        // Only the last position is the add row, so every smaller position indexes
        // mQualificationList directly.
        return (position == getItemCount() - 1) ? VIEW_TYPE_ADD_QUALIFICATION : VIEW_TYPE_QUALIFICATION;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ListItemDoctorQualificationBinding viewHolder;

        // The add row has no data to bind; its view model keeps what onCreateViewHolder set.
        if (getItemViewType(position) == VIEW_TYPE_QUALIFICATION) {
            viewHolder = ((DoctorQualificationBindingViewHolder) holder).getBinding();

            DoctorQualificationListViewModel viewModel = viewHolder.getQualificationListViewModel();
            // Indexes the list with holder.getAdapterPosition() rather than the position argument.
            // The add row is excluded above, so the index stays below the list size.
            viewModel.setDegreeName(mQualificationList.get(holder.getAdapterPosition()).getDegreeName());
            viewModel.setCollegeName(mQualificationList.get(holder.getAdapterPosition()).getCollegeName());
            // The completion year is shown as text, so it is turned into a String here.
            viewModel.setYear(String.valueOf(mQualificationList.get(holder.getAdapterPosition())
                    .getCompletionYear()));
            // Stored so the row's view model can report which entry was tapped.
            // DoctorQualificationListActivity.handleEducationEdit reads it to open that entry for
            // editing.
            viewModel.position = holder.getAdapterPosition();
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        RecyclerView.ViewHolder qualificationBindingViewHolder;
        // Each created holder gets its own view model, held by its binding. Recycled holders keep
        // it, and onBindViewHolder overwrites its fields.
        DoctorQualificationListViewModel listViewModel =
                new DoctorQualificationListViewModel(mActivity);
        LayoutInflater inflater = LayoutInflater.from(context);
        ViewDataBinding viewDataBinding;

        // Any view type other than VIEW_TYPE_QUALIFICATION gets the add-row layout.
        if (viewType == VIEW_TYPE_QUALIFICATION) {
            viewDataBinding = DataBindingUtil.inflate(inflater,
                    R.layout.list_item_doctor_qualification, parent, false);
            ((ListItemDoctorQualificationBinding) viewDataBinding).setQualificationListViewModel(listViewModel);
            qualificationBindingViewHolder = new DoctorQualificationBindingViewHolder(
                    (ListItemDoctorQualificationBinding) viewDataBinding);
        } else {
            viewDataBinding = DataBindingUtil.inflate(inflater,
                    R.layout.list_item_add_qualification, parent, false);
            ((ListItemAddQualificationBinding) viewDataBinding).setQualificationListViewModel(listViewModel);
            qualificationBindingViewHolder = new AddDoctorQualificationBindingViewHolder
                    ((ListItemAddQualificationBinding) viewDataBinding);
        }
        return qualificationBindingViewHolder;
    }


    /**
     * Clearing first means repeated calls replace the contents rather than append to them. Input
     * that isEmptyList reports as empty leaves only the add row.
     */
    public void setData(ArrayList<BaseProfile.Qualifications> qualificationList) {
        mQualificationList.clear();

        if (!AndroidUtils.isEmptyList(qualificationList)) {
            mQualificationList.addAll(qualificationList);
        }

        // A full refresh: every row is rebound, with no per-item change events.
        notifyDataSetChanged();
    }

    /**
     * Keeps the row binding so onBindViewHolder can reach its view model.
     */
    public static class DoctorQualificationBindingViewHolder extends RecyclerView.ViewHolder {
        private final ListItemDoctorQualificationBinding mLayoutBinding;

        public DoctorQualificationBindingViewHolder(final ListItemDoctorQualificationBinding layoutBinding) {
            super(layoutBinding.getRoot());
            mLayoutBinding = layoutBinding;
        }

        private ListItemDoctorQualificationBinding getBinding() {
            return mLayoutBinding;
        }
    }

    /**
     * The add row holds no reference to its binding; its view model is attached once in
     * onCreateViewHolder.
     */
    public static class AddDoctorQualificationBindingViewHolder extends RecyclerView.ViewHolder {
        public AddDoctorQualificationBindingViewHolder(final ListItemAddQualificationBinding layoutBinding) {
            super(layoutBinding.getRoot());
        }
    }
}
