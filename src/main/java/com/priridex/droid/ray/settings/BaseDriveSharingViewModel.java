/*
 * Holds the on/off state of seven record-sharing categories for a practice, plus a consent flag,
 * in three parallel sets. The bindable toggles carry what the switches currently show. The plain
 * *Allowed flags decide whether the next switch change is acted on. The *Enabled flags keep the
 * values last loaded, so the subclass can restore them and detect unsaved edits. Context and
 * listener are not written to the parcel, so after restoring from a parcel, attach must be called
 * before any callback is used.
 */
package com.priridex.droid.ray.settings;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.priridex.droid.common.databinding.BaseViewModel;
import com.priridex.droid.common.databinding.BindableBoolean;

import java.lang.ref.WeakReference;

public class BaseDriveSharingViewModel extends BaseViewModel {

    /**
     * Current switch state for each category: these are what submitSettings sends and what
     * hasNoChanges compares against the *Enabled baseline.
     */
    public BindableBoolean prescriptions = new BindableBoolean();
    public BindableBoolean vitalSigns = new BindableBoolean();
    public BindableBoolean labOrders = new BindableBoolean();
    public BindableBoolean clinicalNotes = new BindableBoolean();
    public BindableBoolean treatmentPlans = new BindableBoolean();
    public BindableBoolean invoices = new BindableBoolean();
    public BindableBoolean files = new BindableBoolean();
    /**
     * updateAllEnabled keeps this equal to whether all seven toggles are on, and
     * onAllRecordsChanged sets it directly; isAllEnabled does not read it.
     */
    public BindableBoolean explicitConsent = new BindableBoolean();
    /**
     * These gate flags are false by default. In the subclass's change handlers, a false flag makes
     * the next change event only set it back to true, so exactly one event is absorbed, for
     * example the one caused by reverting a switch.
     */
    public boolean allRecordsAllowed;
    public boolean prescriptionsAllowed;
    public boolean vitalSignsAllowed;
    public boolean labOrdersAllowed;
    public boolean clinicalNotesAllowed;
    public boolean treatmentPlansAllowed;
    public boolean invoicesAllowed;
    public boolean filesAllowed;

    // NOT-BINDABLE
    public String practiceId; // passed in
    /**
     * Read from the practice row; the subclass lets only a case-insensitive "owner" change or save
     * settings.
     */
    public String roleName;
    /**
     * Baseline values from the practice row or from a successful fetch; restoreSettings copies
     * them into the toggles.
     */
    public boolean prescriptionsEnabled;
    public boolean vitalSignsEnabled;
    public boolean labOrdersEnabled;
    public boolean clinicalNotesEnabled;
    public boolean treatmentPlansEnabled;
    public boolean invoicesEnabled;
    public boolean filesEnabled;
    public Context context; // passed in

    /**
     * Held weakly so the view model does not keep the callback, typically an activity, from being
     * collected; every use must handle get() returning null.
     */
    public WeakReference<DriveSharingViewModel.Callback2> listener; // passed in

    public BaseDriveSharingViewModel(Context context, String practiceId,
                                     DriveSharingViewModel.Callback2 listener) {
        super(context.getResources());
        this.context = context;
        this.practiceId = practiceId;
        this.listener = new WeakReference<>(listener);
    }

    /*
    Getters
     */
    public BindableBoolean getPrescriptions() {
        return prescriptions;
    }

    public BindableBoolean getVitalSigns() {
        return vitalSigns;
    }

    public BindableBoolean getLabOrders() {
        return labOrders;
    }

    public BindableBoolean getClinicalNotes() {
        return clinicalNotes;
    }

    public BindableBoolean getTreatmentPlans() {
        return treatmentPlans;
    }

    public BindableBoolean getInvoices() {
        return invoices;
    }

    public BindableBoolean getFiles() {
        return files;
    }

    public boolean getAllRecordsAllowed() {
        return allRecordsAllowed;
    }

    public boolean getPrescriptionsAllowed() {
        return prescriptionsAllowed;
    }

    public boolean getVitalSignsAllowed() {
        return vitalSignsAllowed;
    }

    public boolean getLabOrdersAllowed() {
        return labOrdersAllowed;
    }

    public boolean getClinicalNotesAllowed() {
        return clinicalNotesAllowed;
    }

    public boolean getTreatmentPlansAllowed() {
        return treatmentPlansAllowed;
    }

    public boolean getInvoicesAllowed() {
        return invoicesAllowed;
    }

    public boolean getFilesAllowed() {
        return filesAllowed;
    }
    /*
    Setters
     */


    public void setPrescriptions(
            boolean mPrescriptions) {
        this.prescriptions.set(mPrescriptions);
    }

    public void setVitalSigns(
            boolean mVitalSigns) {
        this.vitalSigns.set(mVitalSigns);
    }

    public void setLabOrders(
            boolean mLabOrders) {
        this.labOrders.set(mLabOrders);
    }

    public void setClinicalNotes(
            boolean mClinicalNotes) {
        this.clinicalNotes.set(mClinicalNotes);
    }

    public void setTreatmentPlans(
            boolean mTreatmentPlans) {
        this.treatmentPlans.set(mTreatmentPlans);
    }

    public void setInvoices(
            boolean mInvoices) {
        this.invoices.set(mInvoices);
    }

    public void setFiles(boolean mFiles) {
        this.files.set(mFiles);
    }

    public void setAllRecordsAllowed(boolean allRecordsAllowed) {
        this.allRecordsAllowed = allRecordsAllowed;
    }

    public void setPrescriptionsAllowed(boolean mPrescriptionsAllowed) {
        this.prescriptionsAllowed = mPrescriptionsAllowed;
    }

    public void setVitalSignsAllowed(boolean mVitalSignsAllowed) {
        this.vitalSignsAllowed = mVitalSignsAllowed;
    }

    public void setLabOrdersAllowed(boolean mLabOrdersAllowed) {
        this.labOrdersAllowed = mLabOrdersAllowed;
    }

    public void setClinicalNotesAllowed(boolean mClinicalNotesAllowed) {
        this.clinicalNotesAllowed = mClinicalNotesAllowed;
    }

    public void setTreatmentPlansAllowed(boolean mTreatmentPlansAllowed) {
        this.treatmentPlansAllowed = mTreatmentPlansAllowed;
    }

    public void setInvoicesAllowed(boolean mInvoicesAllowed) {
        this.invoicesAllowed = mInvoicesAllowed;
    }

    public void setFilesAllowed(boolean mFilesAllowed) {
        this.filesAllowed = mFilesAllowed;
    }

    public void setExplicitConsent(boolean consent) {
        explicitConsent.set(consent);
    }

    public BindableBoolean getExplicitConsent() {
        return explicitConsent;
    }

    //Other Methods

    public boolean isAllEnabled() {
        // True only when all seven category toggles are on, so a single off toggle makes it false;
        // explicitConsent is not part of the check.
        return getPrescriptions().get()
                && getVitalSigns().get()
                && getLabOrders().get()
                && getClinicalNotes().get()
                && getTreatmentPlans().get()
                && getInvoices().get()
                && getFiles().get();
    }

    /**
     * Re-supplies what the parcel does not carry: the context, the resources kept by the base
     * class, and a fresh weak listener. The activity calls this after restoring the view model
     * from saved state.
     */
    public void attach(Context context, DriveSharingViewModel.Callback2 listener) {
        this.context = context;
        this.mResources = context.getResources();
        this.listener = new WeakReference<>(listener);
    }


    // PARCELABLE
    public BaseDriveSharingViewModel(Parcel in) {
        // Must read in exactly the order writeToParcel writes: the base state, eight parcelable
        // toggles, two strings, then fifteen booleans stored as one byte each, where any nonzero
        // byte means true. A new field has to be added at the same position in both methods.
        super(in);
        prescriptions = in.readParcelable(BindableBoolean.class.getClassLoader());
        vitalSigns = in.readParcelable(BindableBoolean.class.getClassLoader());
        labOrders = in.readParcelable(BindableBoolean.class.getClassLoader());
        clinicalNotes = in.readParcelable(BindableBoolean.class.getClassLoader());
        treatmentPlans = in.readParcelable(BindableBoolean.class.getClassLoader());
        invoices = in.readParcelable(BindableBoolean.class.getClassLoader());
        files = in.readParcelable(BindableBoolean.class.getClassLoader());
        explicitConsent = in.readParcelable(BindableBoolean.class.getClassLoader());

        practiceId = in.readString();
        roleName = in.readString();
        prescriptionsEnabled = in.readByte() != 0;
        vitalSignsEnabled = in.readByte() != 0;
        labOrdersEnabled = in.readByte() != 0;
        clinicalNotesEnabled = in.readByte() != 0;
        treatmentPlansEnabled = in.readByte() != 0;
        invoicesEnabled = in.readByte() != 0;
        filesEnabled = in.readByte() != 0;
        allRecordsAllowed = in.readByte() != 0;
        prescriptionsAllowed = in.readByte() != 0;
        vitalSignsAllowed = in.readByte() != 0;
        labOrdersAllowed = in.readByte() != 0;
        clinicalNotesAllowed = in.readByte() != 0;
        treatmentPlansAllowed = in.readByte() != 0;
        invoicesAllowed = in.readByte() != 0;
        filesAllowed = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans are written as 1 or 0 so each fits in one byte; context and listener are left
        // out and come back through attach.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(prescriptions, flags);
        dest.writeParcelable(vitalSigns, flags);
        dest.writeParcelable(labOrders, flags);
        dest.writeParcelable(clinicalNotes, flags);
        dest.writeParcelable(treatmentPlans, flags);
        dest.writeParcelable(invoices, flags);
        dest.writeParcelable(files, flags);
        dest.writeParcelable(explicitConsent, flags);
        dest.writeString(practiceId);
        dest.writeString(roleName);
        dest.writeByte((byte) (prescriptionsEnabled ? 1 : 0));
        dest.writeByte((byte) (vitalSignsEnabled ? 1 : 0));
        dest.writeByte((byte) (labOrdersEnabled ? 1 : 0));
        dest.writeByte((byte) (clinicalNotesEnabled ? 1 : 0));
        dest.writeByte((byte) (treatmentPlansEnabled ? 1 : 0));
        dest.writeByte((byte) (invoicesEnabled ? 1 : 0));
        dest.writeByte((byte) (filesEnabled ? 1 : 0));
        dest.writeByte((byte) (allRecordsAllowed ? 1 : 0));
        dest.writeByte((byte) (prescriptionsAllowed ? 1 : 0));
        dest.writeByte((byte) (vitalSignsAllowed ? 1 : 0));
        dest.writeByte((byte) (labOrdersAllowed ? 1 : 0));
        dest.writeByte((byte) (clinicalNotesAllowed ? 1 : 0));
        dest.writeByte((byte) (treatmentPlansAllowed ? 1 : 0));
        dest.writeByte((byte) (invoicesAllowed ? 1 : 0));
        dest.writeByte((byte) (filesAllowed ? 1 : 0));
    }

    /**
     * Creates instances of this class only; the subclass declares its own CREATOR, so unparcelling
     * a DriveSharingViewModel yields that type.
     */
    public static final Parcelable.Creator<BaseDriveSharingViewModel> CREATOR =
            new Parcelable.Creator<BaseDriveSharingViewModel>() {
        @Override
        public BaseDriveSharingViewModel createFromParcel(Parcel in) {
            return new BaseDriveSharingViewModel(in);
        }

        @Override
        public BaseDriveSharingViewModel[] newArray(int size) {
            return new BaseDriveSharingViewModel[size];
        }
    };
}
