package com.priridex.droid.profile.common.selection.qualification.databinding;

import android.app.Activity;
import android.view.View;

import androidx.databinding.BaseObservable;

import com.priridex.droid.common.databinding.BindableString;

/**
 * One row of the qualification list: degree, college and year, and its position in the list.
 * Taps go to the hosting activity, which must implement DoctorQualificationListViewContract.
 */
public class DoctorQualificationListViewModel extends BaseObservable {

    public BindableString mDegreeName = new BindableString();
    public BindableString mCollegeName = new BindableString();
    public BindableString mYear = new BindableString();

    /**
     * Index of this row's qualification in the list the adapter shows.
     */
    public int position;

    private final Activity mActivity;

    public DoctorQualificationListViewModel(Activity activity) {
        mActivity = activity;
    }

    public void setDegreeName(String degreeName) {
        mDegreeName.set(degreeName);
    }

    public void setCollegeName(String collegeName) {
        mCollegeName.set(collegeName);
    }

    public void setYear(String year) {
        mYear.set(year);
    }

    public void onItemClick(View view) {
        ((DoctorQualificationListViewContract) mActivity).handleEducationEdit(this);
    }

    public void onAddItemClick(View view) {
        ((DoctorQualificationListViewContract) mActivity).handleAddEducation();
    }
}
