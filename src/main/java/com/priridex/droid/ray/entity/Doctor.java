package com.priridex.droid.ray.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A doctor of a practice, as the doctors API returns it and the doctor table stores it.
 */
public class Doctor {

    /**
     * Local row id (_id); Gson skips it.
     */
    public transient Integer id;
    @SerializedName("practice_id")
    public Integer practiceId;
    @SerializedName("id")
    public Integer priridexId = 0;
    @SerializedName("created_at")
    public String createdAt;
    @SerializedName("modified_at")
    public String modifiedAt;
    @SerializedName("soft_deleted")
    public Boolean softDeleted;
    @SerializedName("name")
    public String name;
    @SerializedName("email")
    public String email;
    @SerializedName("mobile")
    public String mobile;
    @SerializedName("permission")
    public String permission;
    @SerializedName("allowed_login")
    public Boolean allowedLogin;
    @SerializedName("color_in_calendar")
    public String colorInCalendar;
    @SerializedName("confirmation_sms_enabled")
    public Boolean confirmationSmsEnabled;
    @SerializedName("confirmation_email_enabled")
    public Boolean confirmationEmailEnabled;
    @SerializedName("reminder_sms_enabled")
    public Boolean reminderSmsEnabled;
    @SerializedName("reminder_email_enabled")
    public Boolean reminderEmailEnabled;
    @SerializedName("consult_type")
    public String consultType;
    @SerializedName("consult_fees")
    public Integer consultFees;
    @SerializedName("show_scheduled_consult")
    public Boolean shouldShowScheduleConsult;
    /** The doctor's login, when the doctor has one. */
    @SerializedName("user")
    public User user;

    /** The account a doctor signs in with. */
    public static class User {
        @SerializedName("account_id")
        public int accountId;

        public int getAccountId() {
            return accountId;
        }
    }

    /**
     * The body of the doctors API.
     */
    public static class Doctors {
        @SerializedName("doctors")
        public ArrayList<Doctor> doctors = new ArrayList<>();
    }
}
