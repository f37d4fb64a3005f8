/*
 * Holds one practice's sharing switch for each record type, filled from JSON by the serialized
 * names below.
 */
package com.priridex.mozart.entity;

import com.google.gson.annotations.SerializedName;

/**
 * A practice's drive-sharing settings: which records patients see.
 */
public class RayDriveSettings {

    /**
     * practiceId is boxed and stays null when its key is absent, while each primitive flag below
     * stays false when its key is missing.
     */
    @SerializedName("practice_id")
    public Integer practiceId;
    @SerializedName("prescriptions_enabled")
    public boolean prescriptionsEnabled;
    @SerializedName("vital_signs_enabled")
    public boolean vitalSignsEnabled;
    @SerializedName("lab_orders_enabled")
    public boolean labOrdersEnabled;
    @SerializedName("clinical_notes_enabled")
    public boolean clinicalNotesEnabled;
    @SerializedName("treatment_plans_enabled")
    public boolean treatmentPlansEnabled;
    @SerializedName("invoices_enabled")
    public boolean invoicesEnabled;
    @SerializedName("payments_enabled")
    public boolean paymentsEnabled;
    @SerializedName("files_enabled")
    public boolean filesEnabled;
    @SerializedName("explicit_consent")
    public boolean explicitConsent;
}
