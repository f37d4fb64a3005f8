/*
 * Holds the form for adding or editing one qualification and checks it before handing the submit
 * to the EditQualificationContract. The degree and the college arrive as an id plus a name through
 * their setters, which also clear their errors. The year arrives from the text field through
 * afterCompletionYearTextChanged. Clicks go to the contract, and isValid reads its error strings
 * from the Context, so setContext must run before either, including after a restore from a parcel.
 * The error strings, Context and contract are not parcelled.
 */
package com.priridex.droid.profile.common.selection.qualification.databinding;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.priridex.droid.R;
import com.priridex.droid.common.databinding.BaseViewModel;
import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableString;

import java.util.Calendar;

/**
 * One qualification being added or edited: degree, college and year of completion. Submitting
 * checks that a degree and a college are chosen and that the year is a four-digit year not after
 * the current one; each missing or wrong field shows its error.
 */
public class DoctorEditQualificationViewModel extends BaseViewModel {

    public static final Parcelable.Creator<DoctorEditQualificationViewModel> CREATOR =
            new Parcelable.Creator<DoctorEditQualificationViewModel>() {
                @Override
                public DoctorEditQualificationViewModel createFromParcel(Parcel source) {
                    return new DoctorEditQualificationViewModel(source);
                }

                @Override
                public DoctorEditQualificationViewModel[] newArray(int size) {
                    return new DoctorEditQualificationViewModel[size];
                }
            };

    /**
     * Public bindable fields read and written by the layout.
     */
    public BindableString mDegreeName = new BindableString();
    public BindableString mDegreeNameError = new BindableString();
    public BindableString mCollegeName = new BindableString();
    public BindableString mCollegeNameError = new BindableString();
    public BindableString mCompletionYear = new BindableString();
    public BindableString mCompletionYearError = new BindableString();
    /**
     * True when the form edits an existing qualification rather than adding one.
     */
    public BindableBoolean mIsEdit = new BindableBoolean(false);

    private String mDegreeId;
    private String mCollegeId;
    /**
     * Not parcelled; setContext restores it together with the contract.
     */
    private Context mContext;
    private EditQualificationContract mEditQualificationContract;

    public DoctorEditQualificationViewModel(Context context, EditQualificationContract editQualificationContract) {
        setContext(context, editQualificationContract);
    }

    /**
     * Reads in the same order writeToParcel writes; the error fields start empty after a restore.
     */
    public DoctorEditQualificationViewModel(Parcel in) {
        super(in);
        mDegreeName = in.readParcelable(BindableString.class.getClassLoader());
        mCollegeName = in.readParcelable(BindableString.class.getClassLoader());
        mCompletionYear = in.readParcelable(BindableString.class.getClassLoader());
        mIsEdit = in.readParcelable(BindableBoolean.class.getClassLoader());
        mDegreeId = in.readString();
        mCollegeId = in.readString();
    }

    /**
     * Attaches the screen again, after the model was restored from a saved state.
     */
    public void setContext(Context context, EditQualificationContract editQualificationContract) {
        mContext = context;
        mEditQualificationContract = editQualificationContract;
    }

    public String getDegreeId() {
        return mDegreeId;
    }

    public void setDegreeId(String degreeId) {
        mDegreeId = degreeId;
    }

    public String getDegreeName() {
        return mDegreeName.get();
    }

    public void setDegreeName(String degreeName) {
        // Picking a degree clears its error right away.
        mDegreeName.set(degreeName);
        mDegreeNameError.set("");
    }

    public String getCollegeId() {
        return mCollegeId;
    }

    public void setCollegeId(String collegeId) {
        mCollegeId = collegeId;
    }

    public String getCollegeName() {
        return mCollegeName.get();
    }

    public void setCollegeName(String collegeName) {
        mCollegeName.set(collegeName);
        mCollegeNameError.set("");
    }

    public String getCompletionYear() {
        return mCompletionYear.get();
    }

    public void setCompletionYear(String completionYear) {
        // Unlike the typed path, setting the year here leaves any year error in place.
        mCompletionYear.set(completionYear);
    }

    public void setIsEdit(boolean isEdit) {
        mIsEdit.set(isEdit);
    }

    /**
     * Sets each field's error and answers whether all three fields are valid.
     */
    public boolean isValid() {
        boolean valid = true;
        // Both the id and the name are needed; a name of only spaces counts as empty.
        if (isEmpty(mDegreeId) || isEmpty(mDegreeName.get())) {
            mDegreeNameError.set(mContext.getString(R.string.selection_error_no_qualification));
            valid = false;
        }
        if (isEmpty(mCollegeId) || isEmpty(mCollegeName.get())) {
            mCollegeNameError.set(mContext.getString(R.string.selection_error_no_college));
            valid = false;
        }
        // Every check runs rather than stopping at the first failure, so all the wrong fields show
        // their errors at once.
        if (!isValidYear(mCompletionYear.get(), Calendar.getInstance().get(Calendar.YEAR))) {
            mCompletionYearError.set(mContext.getString(R.string.profile_error_completion_year));
            valid = false;
        }
        return valid;
    }

    /**
     * A year of completion is four digits and not after the current year.
     */
    public static boolean isValidYear(String year, int currentYear) {
        // Example: " 2019 " is trimmed and passes when the current year is 2019 or later; "19" and
        // "20a9" fail the pattern; "2031" fails when the current year is 2030.
        if (year == null || !year.trim().matches("\\d{4}")) {
            return false;
        }
        // Four digits always fit an int, so this parse cannot throw.
        return Integer.parseInt(year.trim()) <= currentYear;
    }

    private static boolean isEmpty(String value) {
        // Treats null, empty and whitespace-only strings alike.
        return value == null || value.trim().isEmpty();
    }

    public void onDegreeSelectionClick(View view) {
        mEditQualificationContract.handleDegreeSelectionClick();
    }

    public void onCollegeSelectionClick(View view) {
        mEditQualificationContract.handleCollegeSelectionClick();
    }

    public void onRemoveEducationClick(View view) {
        mEditQualificationContract.handleRemoveEducationClick();
    }

    public void onSubmitQualificationClick(View view) {
        // When the form is invalid, the errors stay shown and the contract is not called.
        if (isValid()) {
            mEditQualificationContract.handleQualificationSubmit();
        }
    }

    public boolean onQualificationSaveImeAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only the Done action submits; returning false for any other action leaves it to the
        // default handling.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            onSubmitQualificationClick(textView);
            return true;
        }
        return false;
    }

    /** The year typed is the year of completion (the field's only way back to the model). */
    public void afterCompletionYearTextChanged(Editable editable) {
        mCompletionYear.set(editable.toString());
        // Any keystroke clears the year error until the next submit checks the year again.
        mCompletionYearError.set("");
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the parent's state first, in the order the Parcel constructor reads it.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(mDegreeName, flags);
        dest.writeParcelable(mCollegeName, flags);
        dest.writeParcelable(mCompletionYear, flags);
        dest.writeParcelable(mIsEdit, flags);
        dest.writeString(mDegreeId);
        dest.writeString(mCollegeId);
    }
}
