/*
 * Holds a doctor's qualification list for a profile form and the comma text shown for it.
 * setDataAndUi loads the fetched list, onEducationDetailsClick opens the qualification picker with
 * the current list, and handleQualificationSelectionResult takes the picked list back. isValid
 * checks only the shown text. setParams diffs the loaded list against the current one and fills
 * the PostDoctor request with added, updated and soft-deleted entries. The shown text and both
 * lists are kept across Parcel writing and reading.
 */
package com.priridex.droid.profile.common.fields;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.R;
import com.priridex.droid.profile.common.ProfileBaseViewModel;
import com.priridex.droid.profile.common.selection.qualification.DoctorQualificationListActivity;
import com.priridex.droid.profile.network.ProfileNetworkUtils;
import com.priridex.droid.profile.network.entity.PostDoctor;
import com.priridex.droid.profile.utils.ProfileUtils;

import app.util.AndroidUtils;

import java.util.ArrayList;

public class QualificationFieldViewModel extends ProfileBaseViewModel {

    /**
     * Both launch paths pass this code, so the result can be matched to this request.
     */
    public static final int REQUEST_CODE_SELECT_QUALIFICATION = 7003;

    private BindableString educationDetailError = new BindableString();

    private BindableString educationDetail = new BindableString();

    private ArrayList<BaseProfile.Qualifications> initialData = new ArrayList<>();

    /**
     * Current list. After setDataAndUi it is the very same list object as initialData until a
     * picker result replaces it.
     */
    private ArrayList<BaseProfile.Qualifications> finalData = new ArrayList<>();

    public QualificationFieldViewModel() {
        super();
    }

    /**
     * Creates the qualifications container only when it is absent, so entries added earlier are
     * kept.
     */
    private void initQualifications(PostDoctor postDoctor) {
        if (postDoctor.qualifications == null) {
            postDoctor.qualifications = new PostDoctor.Qualifications();
        }
    }

    public BindableString getEducationDetail() {
        return educationDetail;
    }

    public BindableString getEducationDetailError() {
        return educationDetailError;
    }

    /**
     * Takes the "selection" list and joins a non-empty one by degree name, cutting the last ", ",
     * so degrees X and Y give "X, Y". An empty or absent list clears the text, so a later isValid
     * fails. The error text is cleared either way.
     */
    public void handleQualificationSelectionResult(Intent data) {
        if (data != null) {
            finalData = data.getParcelableArrayListExtra("selection");

            if (!AndroidUtils.isEmptyList(finalData)) {
                String qualificationList = "";

                for (BaseProfile.Qualifications qualifications : finalData) {
                    qualificationList += qualifications.getDegreeName() + ", ";
                }
                educationDetail.set(qualificationList.substring(0, qualificationList.length() - 2));
                educationDetailError.set("");
            } else {
                educationDetail.set("");
                educationDetailError.set("");
            }
        }
    }

    /**
     * Validity rests on the shown text alone. With shouldShowError false, no message is set.
     */
    public boolean isValid(boolean shouldShowError) {
        if (AndroidUtils.isEmptyString(educationDetail.get())) {
            if (shouldShowError) {
                educationDetailError.set(mResources.getString(R.string.edit_doctor_error_qualification));
            }
            return false;
        }
        return true;
    }

    public void onEducationDetailsClick(View view) {
        final Bundle bundle = new Bundle();
        // Sends the current list under the key the result handler reads back.
        bundle.putParcelableArrayList("selection", finalData);

        // A fragment tag routes the launch through that fragment; otherwise it goes through the
        // activity from the view's context.
        if (!AndroidUtils.isEmptyString(mFragmentTag)) {
            DoctorQualificationListActivity.startForResult(AndroidUtils.getFragmentFromContextWrapper(view.getContext()
                    , mFragmentTag), bundle, REQUEST_CODE_SELECT_QUALIFICATION);
        } else {
            DoctorQualificationListActivity.startForResult(AndroidUtils.getActivityFromContextWrapper(view
                    .getContext()), bundle, REQUEST_CODE_SELECT_QUALIFICATION);
        }
    }

    /**
     * Joins by qualification name, adding the separator before every item but the first, whereas
     * the result handler uses getDegreeName. An empty list sets empty text.
     */
    public void setDataAndUi(final ArrayList<BaseProfile.Qualifications> qualificationDetails) {
        initialData = qualificationDetails;
        finalData = initialData;

        String qualificationList = "";

        for (BaseProfile.Qualifications qualifications : qualificationDetails) {
            if (!qualificationList.isEmpty()) {
                qualificationList += ", ";
            }
            qualificationList += qualifications.qualification.name;
        }

        educationDetail.set(qualificationList);
    }

    public void setParams(final PostDoctor postDoctor, boolean shouldAddInitialDataIfEmpty) {
        // Because both fields can be one list object, this finds no change until a picker result
        // has replaced finalData.
        ProfileUtils.DiffObject diff = ProfileUtils.getDiff(initialData, finalData);

        // With no change and the flag set, every loaded entry is sent as added. With no change and
        // no flag, the PostDoctor is left untouched.
        if (!diff.hasDiff() && shouldAddInitialDataIfEmpty && !AndroidUtils.isEmptyList(initialData)) {
            initQualifications(postDoctor);

            for (BaseProfile.Qualifications single : initialData) {
                postDoctor.qualifications.added.add(ProfileNetworkUtils.getPostQualifications(single));
            }
        } else if (diff.hasDiff()) {
            initQualifications(postDoctor);

            for (Object added : diff.added) {
                postDoctor.qualifications.added.add(ProfileNetworkUtils.getPostQualifications((BaseProfile.Qualifications) added));
            }

            for (Object updated : diff.updated) {
                postDoctor.qualifications.update.add(ProfileNetworkUtils.getPostQualifications((BaseProfile.Qualifications) updated));
            }

            for (Object deleted : diff.deleted) {
                postDoctor.qualifications.softDeleted.add(ProfileNetworkUtils.getPostQualifications((BaseProfile.Qualifications) deleted));
            }
        }
    }

    public static final Parcelable.Creator<QualificationFieldViewModel> CREATOR = new Parcelable
            .Creator<QualificationFieldViewModel>() {

        @Override
        public QualificationFieldViewModel createFromParcel(Parcel source) {
            return new QualificationFieldViewModel(source);
        }

        @Override
        public QualificationFieldViewModel[] newArray(int size) {
            return new QualificationFieldViewModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the reading constructor: base state, shown text, initial list,
        // then final list.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(educationDetail, flags);
        dest.writeTypedList(initialData);
        dest.writeTypedList(finalData);
    }

    public QualificationFieldViewModel(Parcel source) {
        super(source);
        educationDetail = source.readParcelable(BindableString.class.getClassLoader());
        // Both lists are filled in place into the ones the initializers created. They come back as
        // separate objects even if they were one list before writing.
        source.readTypedList(initialData, BaseProfile.Qualifications.CREATOR);
        source.readTypedList(finalData, BaseProfile.Qualifications.CREATOR);
    }
}
