/*
 * Loads, edits and saves the record-sharing settings of one practice. Loading starts when
 * onQueryComplete delivers the practice row, which fills the *Enabled baseline and the role.
 * loadSettings then either requests the server copy or, when offline, shows the row's values.
 * Fetch results land in onSettingsFetched, which copies the baseline into the toggles. Switch
 * changes pass through per-category handlers that only owners may apply, and the toolbar button
 * sends the toggles back through requestSettings and onSettingsUpdated. Callbacks into the
 * activity go through the weak listener and are skipped when it has been cleared.
 */
package com.priridex.droid.ray.settings;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.priridex.mozart.entity.RayDriveSettings;

import app.util.CursorUtils;
import app.shared.core.ray.Strings;
import app.shared.core.ray.repository.DriveSettingsRepository;
import app.shared.core.ray.repository.SettingsRequest;
import app.shared.network.model.Resource;

import java.net.HttpURLConnection;
import java.util.Locale;

public class DriveSharingViewModel extends BaseDriveSharingViewModel implements SettingsRequest.Listener {

    public DriveSettingsRepository settingsRepository;
    public Locale locale;

    /*
    Other Methods
     */

    public DriveSharingViewModel(Context context, String practiceId, DriveSharingViewModel.Callback2 callback,
                                 DriveSettingsRepository mSettingsRepository, Locale locale) {
        super(context, practiceId, callback);
        this.settingsRepository = mSettingsRepository;
        this.locale = locale;
        this.settingsRepository.setListener(this);
    }

    public final void updateAllEnabled() {
        // Keeps explicitConsent equal to isAllEnabled; runs after every accepted single-category
        // change and after restoring values.
        if (isAllEnabled()) {
            setExplicitConsent(true);
        } else {
            setExplicitConsent(false);
        }
    }

    public final void setAllValues(boolean checked) {
        // Turning on sets all seven toggles, but turning off clears them only when all seven are
        // currently on. For example, with five of seven on, setAllValues(false) changes nothing,
        // so the individual choices survive.
        if (checked || isAllEnabled()) {
            setPrescriptions(checked);
            setVitalSigns(checked);
            setLabOrders(checked);
            setClinicalNotes(checked);
            setTreatmentPlans(checked);
            setInvoices(checked);
            setFiles(checked);
        }
    }

    public final void loadSettings() {
        //load data from server
        boolean isOnline = listener.get() != null && listener.get().checkInternetConnection();
        // The listener's check also shows the no-internet message. Offline, the progress view is
        // hidden and the switches show the values read from the practice row.
        if (isOnline) {
            // Type 1 means load; settings is null because a load sends nothing.
            requestSettings(null, 1);
        } else {
            setProgressViewVisible(false);
            enableSaveButton();
            restoreSettings();
        }
    }

    public final void restoreSettings() {
        // Resets the toggles to the baseline, then recomputes consent and re-arms the Allowed
        // gates for categories whose baseline is off.
        setPrescriptions(prescriptionsEnabled);
        setVitalSigns(vitalSignsEnabled);
        setLabOrders(labOrdersEnabled);
        setClinicalNotes(clinicalNotesEnabled);
        setTreatmentPlans(treatmentPlansEnabled);
        setInvoices(invoicesEnabled);
        setFiles(filesEnabled);
        updateAllEnabled();
        enableDependentSwitches();
    }

    public final void submitSettings() {
        RayDriveSettings settings = new RayDriveSettings();
        // parseInt throws NumberFormatException if practiceId is not a decimal integer.
        settings.practiceId = Integer.parseInt(practiceId);
        settings.prescriptionsEnabled = getPrescriptions().get();
        settings.vitalSignsEnabled = getVitalSigns().get();
        settings.labOrdersEnabled = getLabOrders().get();
        settings.clinicalNotesEnabled = getClinicalNotes().get();
        settings.treatmentPlansEnabled = getTreatmentPlans().get();
        settings.invoicesEnabled = getInvoices().get();
        // paymentsEnabled has no toggle of its own and follows the invoices toggle;
        // explicitConsent is always sent as true.
        settings.paymentsEnabled = getInvoices().get();
        settings.filesEnabled = getFiles().get();
        settings.explicitConsent = true;
        saveSettings(settings);
    }

    public final void saveSettings(RayDriveSettings settings) {
        // When offline, no request is made and the save button keeps its current state.
        boolean isOnline = listener.get() != null && listener.get().checkInternetConnection();
        if (isOnline) {
            requestSettings(settings, 2);
        }
    }

    // type 2 saves the settings, any other type loads them
    public final void requestSettings(RayDriveSettings settings, int type) {
        // The progress view stays up and the save button stays disabled until onSettingsFetched or
        // onSettingsUpdated runs while the activity is alive.
        if (type == 2) {
            setProgressMessage(context.getString(Strings.priridex_drive_settings_progress_save));
        } else {
            setProgressMessage(context.getString(Strings.priridex_drive_settings_progress_load));
        }
        setProgressViewVisible(true);

        disableSaveButton();
        settingsRepository.execute(this, settings, type);
    }

    /**
     * Called when settings are fetched
     *
     * @param resource The resource returned.
     */
    @Override
    public void onSettingsFetched(Resource<RayDriveSettings> resource) {
        // When the activity is gone or not alive, nothing is touched, so the progress view and the
        // disabled save button stay as they were.
        if (listener.get() != null && listener.get().isAlive()) {
            setProgressViewVisible(false);
            // Only a 200 replaces the loaded values. On null or any other status, the switches
            // show the values read from the practice row, and saving is enabled again.
            if (resource != null && resource.statusCode == HttpURLConnection.HTTP_OK) {
                // A 200 response is expected to carry data; its seven flags become the new
                // baseline that hasNoChanges compares against.
                RayDriveSettings rayDriveSettings = resource.data;
                prescriptionsEnabled = rayDriveSettings.prescriptionsEnabled;
                vitalSignsEnabled = rayDriveSettings.vitalSignsEnabled;
                labOrdersEnabled =rayDriveSettings.labOrdersEnabled;
                clinicalNotesEnabled = rayDriveSettings.clinicalNotesEnabled;
                treatmentPlansEnabled = rayDriveSettings.treatmentPlansEnabled;
                invoicesEnabled = rayDriveSettings.invoicesEnabled;
                filesEnabled = rayDriveSettings.filesEnabled;
            }
            restoreSettings();
            enableSaveButton();
        }
    }

    /**
     * Called when settings are updated
     *
     * @param resource The resource returned.
     */
    @Override
    public void onSettingsUpdated(Resource<RayDriveSettings> resource) {
        if (listener.get() != null && listener.get().isAlive()) {
            setProgressViewVisible(false);

            // 200 lets the activity finish with RESULT_OK, and 403 shows the permission dialog. A
            // null resource or any other status shows the generic failure message. The save button
            // is re-enabled in every case, and the baseline is not updated here.
            if (resource != null && resource.statusCode == HttpURLConnection.HTTP_OK) {
                if (listener.get() != null) {
                    listener.get().onSaveSucceeded();
                }
            } else if (resource != null && resource.statusCode == HttpURLConnection.HTTP_FORBIDDEN) {
                if (listener.get() != null) {
                    listener.get().showPermissionDialog();
                }
            } else {
                if (listener.get() != null) {
                    listener.get().showErrorMessage(context.getString(Strings.ray_settings_failure_message));
                }
            }
            enableSaveButton();
        }
    }

    @Override
    public void onQueryComplete(int token, Object cookie, Cursor cursor) {
        if (listener.get() != null && listener.get().isAlive()) {
            // Only the first row is read. An empty cursor or a dead activity leaves the state
            // untouched, and the cursor is closed in every case.
            if (!CursorUtils.isEmptyCursor(cursor) && cursor.moveToFirst()) {
                readSettingsFromCursor(cursor);
                loadSettings();
            }
        }
        CursorUtils.closeCursor(cursor);
    }



    @Override
    public void onDeleteComplete(int token, Object cookie, int result) {
        // do nothing
    }

    @Override
    public void onInsertComplete(int token, Object cookie, Uri uri) {
        // do nothing
    }


    @Override
    public void onToolbarButtonClick(View view) {
        // Non-owners cannot save; they get the permission dialog instead.
        if (isOwner()) {
            submitSettings();
        } else {
            if (listener.get() != null) {
                listener.get().showPermissionDialog();
            }
        }
    }

    public void initToolbar() {
        setToolbarTitle(context.getString(Strings.action_priridex_drive));
        // Uppercased with the locale passed to the constructor rather than the device default.
        setToolbarButtonText(context.getString(Strings.save).toUpperCase(locale));
        enableSaveButton();
    }

    public boolean hasNoChanges() {

        // Compares only the seven toggles with the baseline; explicitConsent and the Allowed flags
        // do not count as changes.
        if (getPrescriptions().get() == prescriptionsEnabled &&
                getVitalSigns().get() == vitalSignsEnabled &&
                getLabOrders().get() == labOrdersEnabled &&
                getClinicalNotes().get() == clinicalNotesEnabled &&
                getTreatmentPlans().get() == treatmentPlansEnabled &&
                getInvoices().get() == invoicesEnabled &&
                getFiles().get() == filesEnabled) {

            return true;
        }
        return false;
    }

    /**
     * Uses the same gate as the category handlers, applied to the all-records switch.
     * explicitConsent stands in for its toggle, and setAllValues spreads the choice to the seven
     * categories.
     */
    public void onAllRecordsChanged(boolean checked) {
        if (getAllRecordsAllowed()) {
            if (isOwner()) {
                setExplicitConsent(checked);
                setAllValues(checked);
            } else {
                // reset the switch back
                setExplicitConsent(!checked);
                setAllRecordsAllowed(false);
                if (listener.get() != null) {
                    listener.get().showPermissionDialog();
                }
            }
        } else {
            setAllRecordsAllowed(true);
        }
    }

    /**
     * A false Allowed flag absorbs one event: it is set to true and nothing else happens. When the
     * flag is true, an owner's change is applied and consent is recomputed. For anyone else, the
     * toggle is set back to !checked and the flag is cleared, so a change event caused by that
     * revert is absorbed, and the permission dialog is shown. The other category handlers below
     * follow the same steps.
     */
    public void onPrescriptionsChanged(boolean checked) {
        if (getPrescriptionsAllowed()) {
            if (isOwner()) {
                setPrescriptions(checked);
                updateAllEnabled();
            } else {
                // reset the switch back
                setPrescriptions(!checked);
                setPrescriptionsAllowed(false);
                if (listener.get() != null) {
                    listener.get().showPermissionDialog();
                }
            }
        } else {
            setPrescriptionsAllowed(true);
        }
    }

    public void onVitalSignsChanged(boolean checked) {
        if (getVitalSignsAllowed()) {
            if (isOwner()) {
                setVitalSigns(checked);
                updateAllEnabled();
            } else {
                // reset the switch back
                setVitalSigns(!checked);
                setVitalSignsAllowed(false);
                if (listener.get() != null) {
                    listener.get().showPermissionDialog();
                }
            }
        } else {
            setVitalSignsAllowed(true);
        }
    }

    public void onLabOrdersChanged(boolean checked) {
        if (getLabOrdersAllowed()) {
            if (isOwner()) {
                setLabOrders(checked);
                updateAllEnabled();
            } else {
                // reset the switch back
                setLabOrders(!checked);
                setLabOrdersAllowed(false);
                if (listener.get() != null) {
                    listener.get().showPermissionDialog();
                }
            }
        } else {
            setLabOrdersAllowed(true);
        }
    }

    public void onClinicalNotesChanged(boolean checked) {
        if (getClinicalNotesAllowed()) {
            if (isOwner()) {
                setClinicalNotes(checked);
                updateAllEnabled();
            } else {
                // reset the switch back
                setClinicalNotes(!checked);
                setClinicalNotesAllowed(false);
                if (listener.get() != null) {
                    listener.get().showPermissionDialog();
                }
            }
        } else {
            setClinicalNotesAllowed(true);
        }
    }

    public void onTreatmentPlansChanged(boolean checked) {
        if (getTreatmentPlansAllowed()) {
            if (isOwner()) {
                setTreatmentPlans(checked);
                updateAllEnabled();
            } else {
                // reset the switch back
                setTreatmentPlans(!checked);
                setTreatmentPlansAllowed(false);
                if (listener.get() != null) {
                    listener.get().showPermissionDialog();
                }
            }
        } else {
            setTreatmentPlansAllowed(true);
        }
    }

    public void onInvoicesChanged(boolean checked) {
        if (getInvoicesAllowed()) {
            if (isOwner()) {
                setInvoices(checked);
                updateAllEnabled();
            } else {
                // reset the switch back
                setInvoices(!checked);
                setInvoicesAllowed(false);
                if (listener.get() != null) {
                    listener.get().showPermissionDialog();
                }
            }
        } else {
            setInvoicesAllowed(true);
        }
    }

    public void onFilesChanged(boolean checked) {
        if (getFilesAllowed()) {
            if (isOwner()) {
                setFiles(checked);
                updateAllEnabled();
            } else {
                // reset the switch back
                setFiles(!checked);
                setFilesAllowed(false);
                if (listener.get() != null) {
                    listener.get().showPermissionDialog();
                }
            }
        } else {
            setFilesAllowed(true);
        }
    }


    /**
     * Case-insensitive; a null roleName, as before any row is read, gives false.
     */
    public final boolean isOwner() {
        return "owner".equalsIgnoreCase(roleName);
    }

    public final void readSettingsFromCursor(Cursor cursor) {
        // Fills the baseline and role from the current row only; the toggles change later, when
        // loadSettings or restoreSettings runs.
        prescriptionsEnabled = readBooleanColumn(cursor, "prescriptions_enabled");
        vitalSignsEnabled = readBooleanColumn(cursor, "vital_signs_enabled");
        labOrdersEnabled = readBooleanColumn(cursor, "lab_orders_enabled");
        clinicalNotesEnabled = readBooleanColumn(cursor, "clinical_notes_enabled");
        treatmentPlansEnabled = readBooleanColumn(cursor, "treatment_plans_enabled");
        invoicesEnabled = readBooleanColumn(cursor, "invoices_enabled");
        filesEnabled = readBooleanColumn(cursor, "files_enabled");
        roleName = cursor.getString(cursor.getColumnIndex("role_name"));
    }

    public final boolean readBooleanColumn(Cursor cursor, String columnName) {
        // A SQL NULL reads as false; otherwise any positive integer is true, so 0 or a negative
        // value is false.
        return !cursor.isNull(cursor.getColumnIndex(columnName)) && cursor
                .getInt(cursor.getColumnIndex(columnName)) > 0;
    }

    public final void enableDependentSwitches() {
        // Only ever sets flags to true. Categories whose baseline is off are armed so their first
        // change is applied, while categories already on keep their current flag.
        if (!prescriptionsEnabled) {
            setPrescriptionsAllowed(true);
        }

        if (!vitalSignsEnabled) {
            setVitalSignsAllowed(true);
        }

        if (!labOrdersEnabled) {
            setLabOrdersAllowed(true);
        }

        if (!clinicalNotesEnabled) {
            setClinicalNotesAllowed(true);
        }

        if (!treatmentPlansEnabled) {
            setTreatmentPlansAllowed(true);
        }

        if (!invoicesEnabled) {
            setInvoicesAllowed(true);
        }

        if (!filesEnabled) {
            setFilesAllowed(true);
        }

        // The all-records gate is armed when at least one toggle is off.
        if (!isAllEnabled()) {
            setAllRecordsAllowed(true);
        }
    }

    //PARCELABLE
    public DriveSharingViewModel(Parcel in) {
        // Reads only the state written by the base class; the caller must run attach afterwards to
        // supply context and listener.
        super(in);
    }

    public static final Parcelable.Creator<DriveSharingViewModel> CREATOR =
            new Parcelable.Creator<DriveSharingViewModel>() {
        @Override
        public DriveSharingViewModel createFromParcel(Parcel in) {
            return new DriveSharingViewModel(in);
        }

        @Override
        public DriveSharingViewModel[] newArray(int size) {
            return new DriveSharingViewModel[size];
        }
    };

    /**
     * Implemented by the activity: isAlive guards the server callbacks, and
     * checkInternetConnection gates loadSettings and saveSettings.
     */
    public interface Callback2 {

        void onSaveSucceeded();

        void showPermissionDialog();

        void showErrorMessage(String message);

        boolean isAlive();

        boolean checkInternetConnection();
    }
}
