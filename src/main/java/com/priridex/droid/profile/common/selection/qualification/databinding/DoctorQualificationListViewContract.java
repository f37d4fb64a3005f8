package com.priridex.droid.profile.common.selection.qualification.databinding;

/**
 * The qualification list screen: told when the add row or a qualification row is tapped.
 */
public interface DoctorQualificationListViewContract {

    void handleAddEducation();

    void handleEducationEdit(DoctorQualificationListViewModel viewModel);
}
