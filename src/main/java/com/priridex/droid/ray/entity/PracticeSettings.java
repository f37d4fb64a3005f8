/*
 * Maps the practice settings JSON onto Java fields, naming each snake_case key with
 * @SerializedName; the class has no behaviour of its own.
 */
package com.priridex.droid.ray.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * A practice's settings as the settings API returns them: its doctors, appointment and treatment
 * categories, and the practice-wide options the practice row keeps.
 */
public class PracticeSettings {

    @SerializedName("practice_id")
    public Integer practiceId;
    /**
     * The three lists start empty, so they stay non-null when the JSON leaves their key out; the
     * boxed flags, numbers and strings below stay null instead.
     */
    @SerializedName("doctors")
    public ArrayList<Doctor> doctors = new ArrayList<>();
    @SerializedName("appointment_categories")
    public ArrayList<AppointmentCategory> appointmentCategories = new ArrayList<>();
    @SerializedName("treatment_categories")
    public ArrayList<TreatmentCategory> treatmentCategories = new ArrayList<>();
    @SerializedName("patient_auto_indexed")
    public Boolean patientAutoIndexed;
    @SerializedName("default_appointment_duration")
    public Integer defaultAppointmentDuration;
    @SerializedName("customized_for")
    public String customizedFor;
    @SerializedName("national_id_label")
    public String nationalIdLabel;
    @SerializedName("cancellation_email_enabled")
    public Boolean cancellationEmailEnabled;
    @SerializedName("cancellation_sms_enabled")
    public Boolean cancellationSmsEnabled;
    @SerializedName("calendar_settings")
    public CalendarSettings calendarSettings;
}
