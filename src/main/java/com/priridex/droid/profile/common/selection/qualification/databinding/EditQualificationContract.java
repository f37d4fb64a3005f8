package com.priridex.droid.profile.common.selection.qualification.databinding;

/**
 * The edit qualification screen: picks the degree and college, removes the entry, and returns a
 * valid entry.
 */
public interface EditQualificationContract {

    void handleCollegeSelectionClick();

    void handleDegreeSelectionClick();

    void handleQualificationSubmit();

    void handleRemoveEducationClick();
}
