/*
 * Static converters that turn profile model entries into the item objects nested in PostDoctor,
 * one fresh item per entry, copying only the fields each item type carries. The methods are
 * independent and hold no state, and the private constructor blocks instantiation from outside the
 * class.
 */
package com.priridex.droid.profile.network;

import com.priridex.droid.common.model.profile.BaseProfile;
import com.priridex.droid.profile.network.entity.PostDoctor;

import app.util.AndroidUtils;

public final class ProfileNetworkUtils {

    private ProfileNetworkUtils() {
    }

    /**
     * Builds a deletion item that carries only the entry's own id; a null entry throws
     * NullPointerException on the field read.
     */
    public static PostDoctor.Specialization.SpecializationDeletedItem getPostDeletedSpecializations(BaseProfile
                                                                                                            .Specialities
                                                                                                            specialitie) {
        PostDoctor.Specialization.SpecializationDeletedItem deletedItem = new PostDoctor.Specialization
                .SpecializationDeletedItem();

        deletedItem.id = specialitie.id;

        return deletedItem;
    }

    public static PostDoctor.Qualifications.QualificationItem getPostQualifications(BaseProfile
                                                                                            .Qualifications
                                                                                            qualification) {
        PostDoctor.Qualifications.QualificationItem qualificationItem = new PostDoctor.Qualifications
                .QualificationItem();
        qualificationItem.college = qualification.getCollegeId();
        qualificationItem.completionYear = qualification.getCompletionYear();
        qualificationItem.qualification = qualification.getDegreeId();

        // The item id is set only when the fabric id is non-empty, so an entry with an empty or
        // null fabric id leaves the item id at the item's default.
        if (!AndroidUtils.isEmptyString(qualification.getFabricId())) {
            qualificationItem.id = qualification.getFabricId();
        }

        return qualificationItem;
    }

    public static PostDoctor.Registrations.RegistrationItem getPostRegistrations(BaseProfile.Registrations
                                                                                         registration) {
        PostDoctor.Registrations.RegistrationItem registrationItem = new PostDoctor.Registrations
                .RegistrationItem();
        registrationItem.registrationNumber = registration.registrationNumber;
        // Council id and year are turned into text with String.valueOf; a null registrationCouncil
        // throws NullPointerException here.
        registrationItem.registrationCouncilId = String.valueOf(registration.registrationCouncil.id);
        registrationItem.registrationYear = String.valueOf(registration.registrationYear);

        int registrationId = registration.id;

        // A registration id of zero counts as absent and leaves the item id unset; for id 42 the
        // item gets "42".
        if (registrationId != 0) {
            registrationItem.id = String.valueOf(registrationId);
        }

        return registrationItem;
    }

    /**
     * Unlike the deletion item, which takes the speciality's own id, this item takes the id of its
     * subSpecialization.
     */
    public static PostDoctor.Specialization.SpecializationItem getPostSpecializations(BaseProfile.Specialities
                                                                                              speciality) {
        PostDoctor.Specialization.SpecializationItem specializationItem = new PostDoctor.Specialization
                .SpecializationItem();
        specializationItem.id = speciality.subSpecialization.id;
        return specializationItem;
    }
}
