package com.priridex.droid.consult.provider.entity;

/** The doctor's profile as consult sends it (read from the profile table). */
public class DoctorConsultProfile {
    public int id;
    public int fabricId;
    public int accountId;
    public String name;
    public String photoUrl;
    public String location;
    public String speciality;
    public String registrationCouncilName;
    public String registrationYear;
    public String registrationNumber;
    public String registrationProof;
    public String identificationProof;
    public String qualificationProof;
}
