/*
 * Shows an alert dialog for one patient with the phone and email fields filled in, checks both on
 * Save and writes them to the patients table. The caller builds it with the current values, may
 * call setFocusField, and then calls show. show inflates the view, wires the Save and Cancel
 * listeners and stores the created dialog in the dialog field. On a valid Save the row is updated
 * and marked unsynced, observers are notified, the dialog closes and a patient sync is requested
 * for the current practice.
 */
package app.contact.ui;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.TextInputLayoutPlus;
import com.priridex.droid.ray.utils.RayUtils;

import app.analytics.events.PrefsUtils;
import app.consultation.data.SyncScheduler;
import app.data.provider.AppDataProvider;
import app.res.LayoutIds;
import app.res3.ResourceIds;
import app.res3.StringResources;
import app.res3.StyleResources;
import app.ui.dialog.AlertDialogHelper;
import app.util.AndroidUtils;
import app.util.DateHelper;
import app.util.KeyboardUtils;
import app.util.PhoneUtils;
import app.util.PrefsAccessor;

import java.util.Calendar;

/**
 * Dialog to add contact details (phone number and email) for a patient
 */
public class AddContactDialog {
    public Context context;
    /**
     * Both ids go into the update selection, where a zero id matches nothing.
     */
    public int localId;
    public int priridexId;
    public String patientName;
    public String email;
    public String phone;
    /**
     * Used to classify the typed number with getIntValue and to produce its stored form with
     * getStringValue, both for the current country code.
     */
    public PrefsAccessor formatter;
    /**
     * Set by show just before the dialog is displayed, and null until then.
     */
    public AlertDialog dialog;

    public AddContactDialog(Context context, int localId, int priridexId, String name,
                            String phone, String email) {
        this.context = context;
        this.localId = localId;
        this.priridexId = priridexId;
        this.patientName = name;
        this.phone = phone;
        this.email = email;
        formatter = new PrefsAccessor();
    }

    /**
     * Context must be an Activity or the cast throws ClassCastException.
     */
    public final void hideKeyboard() {
        KeyboardUtils.hideKeyboardForActivity((Activity) context);
    }

    /**
     * Defaults to 0, so the phone field gets focus unless setFocusField(1) is called; any other
     * value focuses neither field and leaves the keyboard alone.
     */
    public int focusField;

    /**
     * Set the focusField
     *
     * @param fieldType 0 to focus the phone number, 1 to focus the email
     */
    public void setFocusField(int fieldType) {
        focusField = fieldType;
    }

    /**
     * Show the dialog
     */
    public void show() {

        // Inflated without a parent because the view is handed to the dialog builder below.
        View view = LayoutInflater.from(context).inflate(LayoutIds.fragment_add_contact_details,
                null, false);
        final TextInputLayoutPlus phoneLayout = view.findViewById(ResourceIds.edit_text_phone_number_layout);
        final TextInputLayoutPlus emailLayout = view.findViewById(ResourceIds.edit_text_email_layout);
        final EditTextPlus phoneField = view.findViewById(ResourceIds.edit_text_phone_number);
        phoneField.setText(phone);
        final EditTextPlus emailField = view.findViewById(ResourceIds.edit_text_email);
        emailField.setText(email);

        // Focus is requested before the dialog exists, and the keyboard is toggled only when a
        // known field was chosen.
        switch (focusField) {
            case 0:
                phoneLayout.requestFocus();
                KeyboardUtils.toggleKeyboard(context);
                break;
            case 1:
                emailLayout.requestFocus();
                KeyboardUtils.toggleKeyboard(context);
        }

        DialogInterface.OnClickListener clickListenerSave = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // These locals shadow the phone and email fields, so what gets saved is the typed
                // text and the fields keep their initial values.
                String phone = phoneField.getText().toString();
                String email = emailField.getText().toString();

                boolean isSaveOkay = true;
                // TAG_WARNING records whether the warning for an 'other' number type may still be
                // shown, and an absent tag means true. For example, the first Save with such a
                // number shows the warning and stores false, so a second Save without changes
                // accepts the number.
                boolean showWarning = phoneField.getTag(ResourceIds.TAG_WARNING) != null ?
                        (boolean) phoneField.getTag(ResourceIds.TAG_WARNING)
                        : true;
                String countryCode =
                        PrefsUtils.getStringWithDefault(context, "current_country_code", "IN");
                int numberType = formatter.getIntValue(phone,
                        PrefsUtils.getStringWithDefault(context, "current_country_code", "IN"));
                // An empty phone skips all phone checks and is saved empty; only a number that
                // passes, or whose warning was already shown, is reformatted.
                if (!TextUtils.isEmpty(phone)) {
                    // Invalid numbers block every save and use the error style, while the warning
                    // path uses the warning style and blocks only once.
                    if (PhoneUtils.isInvalidType(numberType)) {
                        isSaveOkay = false;
                        phoneLayout.setErrorTextAppearance(StyleResources.AppTheme_TextInputLayout_Error);
                        phoneLayout.setError(context.getString(StringResources.invalid_phone_number));
                    } else if (PhoneUtils.isOtherType(numberType) && showWarning) {
                        isSaveOkay = false;
                        phoneLayout.setErrorTextAppearance(StyleResources.AppTheme_TextInputLayout_Warning);
                        phoneLayout.setError(context.getString(StringResources.phone_number_warning_message));
                        phoneField.setTag(ResourceIds.TAG_WARNING, false);
                    } else {
                        // The number is stored in the form produced for countryCode, not as typed.
                        phone = formatter.getStringValue(phone, countryCode);
                    }
                }

                // An empty email is allowed, while a non-empty one must pass
                // AndroidUtils.isValidEmail; phone and email errors can both be set in one pass.
                if (!TextUtils.isEmpty(email) && (!AndroidUtils.isValidEmail(email))) {
                    isSaveOkay = false;
                    emailLayout.setError(context.getString(StringResources.invalid_email));
                }

                // On any failed check the dialog stays open with its errors shown, because
                // dismiss-on-click is turned off below.
                if (isSaveOkay) {
                    hideKeyboard();
                    ContentValues values = new ContentValues();
                    values.put("primary_mobile", phone);
                    values.put("primary_email", email);
                    // modified_at is the current time as an ISO date-time string in the default
                    // locale, and synced is set to false for the edited row.
                    values.put("modified_at", DateHelper
                            .formatIsoDateTimeLocale(Calendar.getInstance(RayUtils.defaultLocale()).getTime(),
                                    RayUtils.defaultLocale()));
                    values.put("synced", false);
                    ContentResolver contentResolver = context.getContentResolver();
                    // Zero ids never match, so the row is found by whichever id is nonzero.
                    // Example: priridexId 0 and localId 12 match only _id 12.
                    String patientSelection =
                            "(priridex_id != 0 AND priridex_id = ? ) OR (_id != 0 AND _id = ? )";
                    String[] selectionArgs = new String[]{String.valueOf(priridexId),
                            String.valueOf(localId)};
                    // Updates every row that matches either id; nothing is inserted if no row
                    // matches.
                    contentResolver.update(AppDataProvider.PATIENTS_URI, values,
                            patientSelection, selectionArgs);
                    // Notifies observers of PATIENTS_URI so that anything reading patients can
                    // reload.
                    contentResolver.notifyChange(AppDataProvider.PATIENTS_URI, null, false);
                    dialog.dismiss();

                    // Requested only after the local write, for the practice returned by
                    // RayUtils.getCurrentPracticeId.
                    new SyncScheduler(context).postPatients(RayUtils.getCurrentPracticeId(context));
                }
            }
        };

        DialogInterface.OnClickListener clickListenerCancel = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Cancel discards the edits without touching the database.
                hideKeyboard();
                dialog.dismiss();
            }
        };

        AlertDialogHelper alertDialog = new AlertDialogHelper();

        AlertDialogHelper.Builder builder = alertDialog.createBuilderWithView(context,
                context.getString(StringResources.add_contacts_for_label, patientName), null,
                context.getString(StringResources.save_upper_case), clickListenerSave,
                context.getString(StringResources.cancel_label).toUpperCase(), clickListenerCancel,
                view);

        // A button press no longer closes the dialog by itself: Save closes it only after a
        // successful write, and Cancel closes it every time.
        builder.setDismissOnClick(false);
        // Stored in the field before it is shown, so hideKeyboard and the listeners run against a
        // built dialog.
        dialog = builder.create();

        dialog.show();
    }
}
