/*
 * Keeps a doctor's speciality selection for a profile form. The selection is a map from
 * sub-specialization id to name, which drives the shown text, alongside the list first loaded.
 * setDataAndUi fills both from fetched data, onSpecialisationSelectionClick opens the picker with
 * the map, and handleSpecialisationResult takes the returned map back. isValid checks only the
 * shown text, while setParams diffs the loaded list against the map and writes added, updated and
 * soft-deleted entries into a PostDoctor request. State is kept across Parcel writing and reading
 * in one fixed order.
 */
package com.priridex.droid.profile.common.fields;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.common.selection.SpecializationSelectionActivity;
import com.priridex.droid.R;
import com.priridex.droid.profile.common.ProfileBaseViewModel;
import com.priridex.droid.profile.network.ProfileNetworkUtils;
import com.priridex.droid.profile.network.entity.PostDoctor;
import com.priridex.droid.profile.utils.ProfileUtils;

import app.util.AndroidUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class MultiSpecialityFieldViewModel extends ProfileBaseViewModel {

    /**
     * Every launch path below passes this same code, so a result for it can be told apart from
     * other requests.
     */
    public static final int REQUEST_CODE_SELECT_SPECIALIZATION = 7002;

    private BindableString specialisation = new BindableString();

    private BindableString specialisationError = new BindableString();

    /**
     * Picks which picker entry point onSpecialisationSelectionClick uses. It is true by default,
     * changed by setMultiSpecializationSelection, and restored from the parcel.
     */
    private boolean mIsMultiSpecializationSelection = true;


    /**
     * Current selection, keyed by sub-specialization id with the name as value. Because it is a
     * HashMap, the comma list built from it follows hash order, not pick order.
     */
    private HashMap<Long, String> finalData = new HashMap<>();

    /**
     * Specialities as first loaded, which setParams diffs against. setDataAndUi stores the
     * caller's list object itself.
     */
    private ArrayList<BaseProfile.Specialities> initialData = new ArrayList<>();

    public MultiSpecialityFieldViewModel() {
        super();
    }

    /**
     * Creates the specializations container only when it is absent, so entries already added to
     * the same PostDoctor are kept.
     */
    private void initSpecializations(PostDoctor postDoctor) {
        if (postDoctor.specializations == null) {
            postDoctor.specializations = new PostDoctor.Specialization();
        }
    }

    /**
     * Rebuilt from the map on each call, so it reflects the latest picker result.
     */
    public ArrayList<BaseProfile.Specialities> getData() {
        return ProfileUtils.getSpecialitiesFromMap(finalData);
    }

    public BindableString getSpecialisation() {
        return specialisation;
    }

    public BindableString getSpecialisationError() {
        return specialisationError;
    }

    /**
     * Replaces the map with the "selection" extra, joins its values and cuts the trailing
     * separator. For values A and B this builds "A, B, " (6 chars), and substring to 4 gives "A,
     * B". An empty or null map skips the text and error updates and leaves the old text, though
     * the map is already replaced.
     */
    public void handleSpecialisationResult(Intent data) {
        if (data != null) {
            finalData = (HashMap<Long, String>) data.getSerializableExtra("selection");
            if (!AndroidUtils.isEmptyMap(finalData)) {
                String specialisationList = "";
                for (String value : finalData.values()) {
                    specialisationList += value + ", ";
                }

                specialisation.set(specialisationList.substring(0, specialisationList.length() - 2));
                specialisationError.set("");
            }
        }
    }

    /**
     * Checks the shown text, not the map. Passing shouldShowError as false tests validity without
     * setting the error message.
     */
    public boolean isValid(boolean shouldShowError) {
        if (AndroidUtils.isEmptyString(specialisation.get())) {
            if (shouldShowError) {
                specialisationError.set(mResources.getString(R.string.edit_doctor_error_speciality));
            }
            return false;
        }
        return true;
    }

    public void onSpecialisationSelectionClick(View view) {
        final Bundle bundle = new Bundle();
        // The map goes under the same "selection" key that handleSpecialisationResult reads back.
        bundle.putSerializable("selection", finalData);

        if (mIsMultiSpecializationSelection) {
            // With a fragment tag, the launch goes through the fragment found by that tag;
            // otherwise it goes through the activity behind the view's context. The single-select
            // branch splits the same way.
            if (!AndroidUtils.isEmptyString(mFragmentTag)) {
                SpecializationSelectionActivity.startFromFragmentForMultiSelectResult(AndroidUtils.getFragmentFromContextWrapper
                        (view.getContext(), mFragmentTag), bundle, REQUEST_CODE_SELECT_SPECIALIZATION);
            } else {
                SpecializationSelectionActivity.startForMultiSelectResult(AndroidUtils.getActivityFromContextWrapper(view
                        .getContext()), bundle, REQUEST_CODE_SELECT_SPECIALIZATION);
            }
        } else {
            if (!AndroidUtils.isEmptyString(mFragmentTag)) {
                SpecializationSelectionActivity.startForResult(AndroidUtils.getFragmentFromContextWrapper(view
                        .getContext(), mFragmentTag), bundle, REQUEST_CODE_SELECT_SPECIALIZATION);
            } else {
                SpecializationSelectionActivity.startForResult(AndroidUtils.getActivityFromContextWrapper(view
                        .getContext()), bundle, REQUEST_CODE_SELECT_SPECIALIZATION);
            }
        }
    }


    /**
     * Resets the map and rebuilds it from each item's sub-specialization id and name. Two items
     * with the same id leave one entry holding the later name. An empty or null list leaves the
     * map empty and the shown text as it was.
     */
    public void setDataAndUi(final ArrayList<BaseProfile.Specialities> fetchedSpecialtity) {
        finalData = new HashMap<>();
        initialData = fetchedSpecialtity;
        if (!AndroidUtils.isEmptyList(fetchedSpecialtity)) {
            for (BaseProfile.Specialities specialities : fetchedSpecialtity) {
                finalData.put((long) specialities.subSpecialization.id, specialities.subSpecialization.subspecialization);
            }
            specialisation.set(BaseProfile.Specialities.getCommaSeperatedSpecialities(fetchedSpecialtity));
        }
    }

    public void setMultiSpecializationSelection(boolean isMultiSpecializationSelection) {
        mIsMultiSpecializationSelection = isMultiSpecializationSelection;
    }

    public void setParams(final PostDoctor postDoctor, boolean shouldAddInitialDataIfEmpty) {
        // The map is turned back into a list so getDiff compares lists of the same kind against
        // the loaded data.
        ProfileUtils.DiffObject diff = ProfileUtils.getDiff(initialData, ProfileUtils.getSpecialitiesFromMap(finalData));

        // With no change and shouldAddInitialDataIfEmpty set, every loaded entry is sent as added.
        // With no change and the flag false, the PostDoctor is left untouched.
        if (!diff.hasDiff() && shouldAddInitialDataIfEmpty && !AndroidUtils.isEmptyList(initialData)) {
            initSpecializations(postDoctor);

            for (BaseProfile.Specialities single : initialData) {
                postDoctor.specializations.added.add(ProfileNetworkUtils.getPostSpecializations(single));
            }
        } else if (diff.hasDiff()) {
            initSpecializations(postDoctor);

            for (Object added : diff.added) {
                postDoctor.specializations.added.add(ProfileNetworkUtils.getPostSpecializations((BaseProfile.Specialities) added));
            }

            for (Object updated : diff.updated) {
                postDoctor.specializations.update.add(ProfileNetworkUtils.getPostSpecializations((BaseProfile.Specialities) updated));
            }

            for (Object deleted : diff.deleted) {
                // Deleted entries go through the separate deleted-entry converter, unlike added
                // and updated ones.
                postDoctor.specializations.softDeleted.add(ProfileNetworkUtils.getPostDeletedSpecializations((BaseProfile.Specialities) deleted));
            }
        }
    }

    public static final Parcelable.Creator<MultiSpecialityFieldViewModel> CREATOR = new Parcelable.Creator<MultiSpecialityFieldViewModel>() {

        @Override
        public MultiSpecialityFieldViewModel createFromParcel(Parcel source) {
            return new MultiSpecialityFieldViewModel(source);
        }

        @Override
        public MultiSpecialityFieldViewModel[] newArray(int size) {
            return new MultiSpecialityFieldViewModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order must match the reading constructor exactly: base state, shown text, loaded
        // list, map, then the mode flag as one byte.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(specialisation, flags);
        dest.writeTypedList(initialData);
        dest.writeMap(finalData);
        dest.writeByte((byte) (mIsMultiSpecializationSelection ? 1 : 0));
    }

    public MultiSpecialityFieldViewModel(Parcel source) {
        super(source);
        specialisation = source.readParcelable(BindableString.class.getClassLoader());
        // readTypedList fills the initialData list in place; the field initializer has already
        // created it, since initializers run before this body.
        source.readTypedList(initialData, BaseProfile.Specialities.CREATOR);
        // The class loader is taken from the class of the map the initializer created, which is
        // HashMap.
        finalData = source.readHashMap(finalData.getClass().getClassLoader());
        mIsMultiSpecializationSelection = source.readByte() != 0;
    }
}
