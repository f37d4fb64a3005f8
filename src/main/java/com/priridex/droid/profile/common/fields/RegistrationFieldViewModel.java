/*
 * Holds a doctor's single registration for a profile form, its shown text, whether a registration
 * is required, and the message saying for what. setDataAndUi loads the first fetched registration
 * and builds the required-for message from speciality names, and handleSpecialisationResult
 * updates the requirement from a speciality picker result. onRegistrationDetailsClick opens the
 * registration picker, and handleRegistrationDetailResult stores its pick. isValid fails only when
 * a registration is required and none is shown. setParams diffs the loaded and current lists into
 * the PostDoctor request.
 */
package com.priridex.droid.profile.common.fields;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.R;
import com.priridex.droid.profile.common.ProfileBaseViewModel;
import com.priridex.droid.profile.common.selection.registration.DoctorRegistrationSelectionActivity;
import com.priridex.droid.profile.network.ProfileNetworkUtils;
import com.priridex.droid.profile.network.entity.PostDoctor;
import com.priridex.droid.profile.utils.ProfileUtils;

import app.util.AndroidUtils;

import java.util.ArrayList;

public class RegistrationFieldViewModel extends ProfileBaseViewModel {

    /**
     * Both launch paths pass this code, so the result can be matched to this request.
     */
    public static final int REQUEST_CODE_SELECT_REGISTRATION = 7004;

    private BindableString registrationDetailError = new BindableString();

    private BindableString registrationDetail = new BindableString();

    /**
     * Defaults to true, so isValid demands a registration until a speciality result with no
     * required message, or specialities set without one needing it, turn it off.
     */
    private BindableBoolean isRegistrationRequired = new BindableBoolean(true);

    /**
     * Starts true and is cleared only in setDataAndUi when no names are given.
     */
    private BindableBoolean showRegistrationMessage = new BindableBoolean(true);

    /**
     * Set from claim_registrion_label, wrapped either around the joined speciality names or around
     * a message from a speciality result.
     */
    private BindableString registrationDetailMessage = new BindableString();

    /**
     * Every writer shown here stores a single registration, so this list and finalRegistrations
     * hold at most one item after those writes.
     */
    private ArrayList<BaseProfile.Registrations> initialRegistrations = new ArrayList<>();

    private ArrayList<BaseProfile.Registrations> finalRegistrations = new ArrayList<>();

    public RegistrationFieldViewModel() {
        super();
    }

    public BindableBoolean getIsRegistrationRequired() {
        return isRegistrationRequired;
    }

    public BindableString getRegistrationDetail() {
        return registrationDetail;
    }

    public BindableString getRegistrationDetailError() {
        return registrationDetailError;
    }

    public BindableString getRegistrationDetailMessage() {
        return registrationDetailMessage;
    }

    public BindableBoolean getShowRegistrationMessage() {
        return showRegistrationMessage;
    }

    /**
     * Reads the registration from the extras bundle and formats its number, council name and year
     * into profile_registration_hyphenated. The list is cleared first so it holds just this pick,
     * which setParams then diffs against the loaded one.
     */
    public void handleRegistrationDetailResult(Intent data) {
        if (data != null) {
            BaseProfile.Registrations registrations = data.getExtras().getParcelable("bundle_extra_registration_data");
            registrationDetail.set(mResources.getString(R.string.profile_registration_hyphenated,
                    registrations.registrationNumber, registrations.registrationCouncil.name,
                    String.valueOf(registrations.registrationYear)));
            registrationDetailError.set("");
            finalRegistrations.clear();
            finalRegistrations.add(registrations);
        }
    }

    public void handleSpecialisationResult(Intent data) {
        if (data != null) {
            // A non-empty message means the chosen specialities need a registration, so it is
            // wrapped in claim_registrion_label and the requirement is turned on. An empty or
            // missing one turns the requirement off and keeps the old message text.
            String registrationMessage = data.getStringExtra("bundle_registration_required");

            if (!AndroidUtils.isEmptyString(registrationMessage)) {
                registrationDetailMessage.set(mResources.getString(R.string.claim_registrion_label,
                        registrationMessage));
                isRegistrationRequired.set(true);
            } else {
                isRegistrationRequired.set(false);
            }
        }
    }

    /**
     * Creates the registrations container only when it is absent, so entries already on the
     * PostDoctor are kept.
     */
    public void initRegistrations(PostDoctor postDoctor) {
        if (postDoctor.registrations == null) {
            postDoctor.registrations = new PostDoctor.Registrations();
        }
    }

    public boolean isValid(boolean shouldShowError) {
        // Both conditions are needed: with the requirement off, an empty registration still
        // passes.
        if (isRegistrationRequired.get() && AndroidUtils.isEmptyString(registrationDetail.get())) {
            if (shouldShowError) {
                registrationDetailError.set(mResources.getString(R.string.edit_doctor_error_registration_details));
            }
            return false;
        }
        return true;
    }

    public void onRegistrationDetailsClick(View view) {
        final Bundle bundle = new Bundle();
        // The picker gets either the current registration or an explicit null, under the key the
        // result handler reads back.
        if (!AndroidUtils.isEmptyList(finalRegistrations)) {
            bundle.putParcelable("bundle_extra_registration_data", finalRegistrations.get(0));
        } else {
            bundle.putParcelable("bundle_extra_registration_data", null);
        }
        // A fragment tag routes the launch through that fragment; otherwise it goes through the
        // activity from the view's context.
        if (!AndroidUtils.isEmptyString(mFragmentTag)) {
            DoctorRegistrationSelectionActivity.startForResult(AndroidUtils.getFragmentFromContextWrapper
                    (view.getContext(), mFragmentTag), bundle, REQUEST_CODE_SELECT_REGISTRATION);
        } else {
            DoctorRegistrationSelectionActivity.startForResult(AndroidUtils.getActivityFromContextWrapper
                    (view.getContext()), bundle, REQUEST_CODE_SELECT_REGISTRATION);
        }
    }

    public void setDataAndUi(final ArrayList<BaseProfile.Registrations> fetchedRegistrations,
                             final ArrayList<String> registrationName) {

        // Only the first fetched registration is used, and the initial and final fields get
        // separate one-item lists holding that same object. An empty list leaves the text and both
        // lists as they were. A null list would throw here, since isEmpty is called directly.
        if (!fetchedRegistrations.isEmpty()) {
            final BaseProfile.Registrations fetchedRegistration = fetchedRegistrations.get(0);

            registrationDetail.set(mResources.getString(R.string.profile_registration_hyphenated,
                    fetchedRegistration.registrationNumber, fetchedRegistration.registrationCouncil.name,
                    String.valueOf(fetchedRegistration.registrationYear)));

            initialRegistrations = new ArrayList<>();
            initialRegistrations.add(fetchedRegistration);
            finalRegistrations = new ArrayList<>();
            finalRegistrations.add(fetchedRegistration);
        }

        if (!AndroidUtils.isEmptyList(registrationName)) {

            StringBuilder registrationMessageBuilder = new StringBuilder("");
            int registrationSpecialitiesSize = registrationName.size();

            // Joins names with ", " and puts and_label before the last name when there are more
            // than one. For X, Y, Z the loop appends X, then ", Y", then and_label and Z. A single
            // name is appended alone.
            for (int i = 0; i < registrationSpecialitiesSize; i++) {
                if (registrationSpecialitiesSize > 1 && i
                        == registrationSpecialitiesSize - 1) {
                    registrationMessageBuilder.append(mResources.getString(R.string
                            .and_label));
                } else if (i != 0) {
                    registrationMessageBuilder.append(", ");
                }
                registrationMessageBuilder.append(registrationName.get(i));
            }

            registrationDetailMessage.set(mResources.getString(R.string.claim_registrion_label,
                    registrationMessageBuilder.toString()));

        } else {
            // With no names the message is hidden and no registration is asked for, as after a
            // speciality result without one. Nothing in this class sets the message back to true.
            showRegistrationMessage.set(false);
            isRegistrationRequired.set(false);
        }
    }

    public void setParams(final PostDoctor postDoctor, boolean shouldAddInitialDataIfEmpty) {
        // Compares the loaded and current lists. After setDataAndUi they hold the same object;
        // after a picker result they hold different ones.
        ProfileUtils.DiffObject diff = ProfileUtils.getDiff(initialRegistrations, finalRegistrations);

        // With no change and the flag set, the loaded registration is resent as added. With no
        // change and no flag, the PostDoctor is left untouched.
        if (!diff.hasDiff() && shouldAddInitialDataIfEmpty && !AndroidUtils.isEmptyList(initialRegistrations)) {
            initRegistrations(postDoctor);

            for (BaseProfile.Registrations single : initialRegistrations) {
                postDoctor.registrations.added.add(ProfileNetworkUtils.getPostRegistrations(single));
            }
        } else if (diff.hasDiff()) {
            initRegistrations(postDoctor);

            for (Object added : diff.added) {
                postDoctor.registrations.added.add(ProfileNetworkUtils.getPostRegistrations((BaseProfile.Registrations) added));
            }

            for (Object updated : diff.updated) {
                postDoctor.registrations.update.add(ProfileNetworkUtils.getPostRegistrations((BaseProfile.Registrations) updated));
            }

            for (Object deleted : diff.deleted) {
                postDoctor.registrations.softDeleted.add(ProfileNetworkUtils.getPostRegistrations((BaseProfile.Registrations) deleted));
            }
        }
    }

    public static final Parcelable.Creator<RegistrationFieldViewModel> CREATOR = new Parcelable.Creator<RegistrationFieldViewModel>() {

        @Override
        public RegistrationFieldViewModel createFromParcel(Parcel source) {
            return new RegistrationFieldViewModel(source);
        }

        @Override
        public RegistrationFieldViewModel[] newArray(int size) {
            return new RegistrationFieldViewModel[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        // Write order must match the reading constructor: base state, requirement, message flag,
        // message, detail text, then both lists.
        dest.writeParcelable(isRegistrationRequired, flags);
        dest.writeParcelable(showRegistrationMessage, flags);
        dest.writeParcelable(registrationDetailMessage, flags);
        dest.writeParcelable(registrationDetail, flags);
        dest.writeTypedList(initialRegistrations);
        dest.writeTypedList(finalRegistrations);
    }

    public RegistrationFieldViewModel(Parcel source) {
        super(source);
        isRegistrationRequired = source.readParcelable(BindableBoolean.class.getClassLoader());
        showRegistrationMessage = source.readParcelable(BindableBoolean.class.getClassLoader());
        registrationDetailMessage = source.readParcelable(BindableString.class.getClassLoader());
        registrationDetail = source.readParcelable(BindableString.class.getClassLoader());
        // Both lists are filled in place into the ones the field initializers created, since
        // initializers run before this body.
        source.readTypedList(initialRegistrations, BaseProfile.Registrations.CREATOR);
        source.readTypedList(finalRegistrations, BaseProfile.Registrations.CREATOR);
    }
}
