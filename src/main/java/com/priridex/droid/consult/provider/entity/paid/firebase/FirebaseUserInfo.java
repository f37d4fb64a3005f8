package com.priridex.droid.consult.provider.entity.paid.firebase;

import com.priridex.droid.prescription.model.PrescriptionUserInfo;

/**
 * The patient of a chat as the chat database keeps it (fields named as its children).
 */
public class FirebaseUserInfo {
    public String name;
    public int age;
    public String gender;
    public String firebaseId;
    public long lastUpdated;

    public FirebaseUserInfo() {
    }

    /** The patient as the prescription screens take it. */
    public PrescriptionUserInfo toPrescriptionUser() {
        return new PrescriptionUserInfo(String.valueOf(age), gender, name, null, null, null, null, null);
    }
}
