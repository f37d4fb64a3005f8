/*
 * Runs a form where a user enters, views or edits bank account, PAN and consultation fee details,
 * and sends them to the consult backend. onCreate wires the views, restores any saved form values,
 * builds the response callbacks and calls loadBankDetails. Its response goes through
 * renderBankDetails, which fills the fields and locks them once details exist. The toolbar
 * button's current label decides what a click does: Submit posts new details or syncs the fee,
 * Edit unlocks the form and switches to Save, Save puts the changes, and Call Support dials the
 * helpline. A successful save or fee sync finishes with result code 101.
 */
package com.priridex.droid.consult;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.activity.BaseAppCompatActivity;
import com.priridex.droid.common.ui.TextInputLayoutPlus;
import com.priridex.droid.consult.provider.entity.BankDetails;
import com.priridex.droid.consult.provider.entity.Settings;

import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import app.ui.dialog.AlertDialogHelper;
import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.KeyboardUtils;
import app.util.NetworkUtils;
import com.priridex.droid.R;
import app.consult.adapter2.ConsultFeeAdapter;
import app.consult.async.ConsultApi;
import app.consult.api.AnalyticsEvents;
import app.consult.api.ConsultPreferences;
import app.consult.api.ConsultUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The form state is kept in public fields shared by the callbacks and click handlers, so views
 * must be bound by initViews before any other method runs.
 */
public class BankDetailsActivity extends BaseAppCompatActivity implements View.OnClickListener {

    public BottomSheetDialog feeSheet;
    /**
     * Stays null until the server returns saved details; onClick and onBackPressed use null to
     * tell a first-time entry from an existing record.
     */
    public BankDetails bankDetails;
    public ConsultPreferences preferences;
    public ScrollView contentScroll;
    public View progressBar;
    public EditText accountHolderEdit;
    public EditText accountNumberEdit;
    public EditText reAccountNumberEdit;
    public Spinner accountTypeSpinner;
    public EditText branchCityEdit;
    public EditText bankNameEdit;
    public EditText ifscEdit;
    public EditText feeEdit;
    public EditText panCardEdit;

    public View errorLayout;
    public TextView errorMessage;
    public Button submitButton;

    /**
     * Consultation fee in whole units; 0 or less means no fee has been chosen yet, which blocks
     * leaving the screen once details exist.
     */
    public int fee;
    public TextView headerText;

    public TextInputLayoutPlus bankNameLayout;
    public TextInputLayoutPlus branchCityLayout;
    public TextInputLayoutPlus panCardLayout;
    public TextInputLayoutPlus accountHolderLayout;
    public TextInputLayoutPlus accountNumberLayout;
    public TextInputLayoutPlus reAccountNumberLayout;
    public TextInputLayoutPlus ifscLayout;
    public TextInputLayoutPlus feeLayout;

    /**
     * Created in onCreate; bankDetailsCallback receives the initial fetch, saveCallback the POST
     * or PUT result, and settingsCallback the fee sync.
     */
    public ResponseListener<BankDetails> bankDetailsCallback;
    public ResponseListener<Settings> settingsCallback;
    public ResponseListener<BankDetails> saveCallback;

    /**
     * Callers get result code 101 back after a successful save or fee sync, and RESULT_CANCELED on
     * a normal back press.
     */
    public static void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, BankDetailsActivity.class),
                requestCode);
    }

    /**
     * Uses the fragment's own startActivityForResult so the result is delivered to the fragment
     * and not only to its host activity.
     */
    public static void startFromFragment(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(
                new Intent(
                        fragment.getContext(),
                        BankDetailsActivity.class
                ), requestCode);
    }

    /**
     * Reached from onClick only when the toolbar label is Call Support, which populateViews sets
     * once the saved details have status "success".
     */
    public final void callSupport() {
        AnalyticsEvents.ConsultSettingsEvents.trackSettingsInteraction("Paid", "Call Support");
        ConsultUtils.callHelpline(this);
    }

    /**
     * Reverses the locking done by fillAccountFields and fillBankFields so the stored record can
     * be changed before a Save.
     */
    public final void enableEditing() {
        accountHolderEdit.setEnabled(true);

        accountNumberEdit.setEnabled(true);
        // Adds the password variation so the account number is masked while it is being retyped;
        // fillAccountFields sets it back to plain numbers for display.
        accountNumberEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD);

        reAccountNumberEdit.setEnabled(true);
        // The confirmation field is shown again so validateAccount makes the user retype the
        // number and checks that both entries match.
        reAccountNumberLayout.setVisibility(View.VISIBLE);

        accountTypeSpinner.setEnabled(true);
        bankNameEdit.setEnabled(true);
        // Removes the " - " placeholder that fillBankFields writes for an empty value, so it is
        // not saved as a real bank name.
        if (" - ".equals(bankNameEdit.getText().toString())) {
            bankNameEdit.setText("");
        }
        ifscEdit.setEnabled(true);
        branchCityEdit.setEnabled(true);
        if (" - ".equals(branchCityEdit.getText().toString())) {
            branchCityEdit.setText("");
        }
        panCardEdit.setEnabled(true);
    }

    /**
     * On success the fetch reports through bankDetailsCallback to renderBankDetails; without a
     * network the error layout with its retry button is shown instead.
     */
    public void loadBankDetails() {
        if (NetworkUtils.isNetworkAvailable(this)) {
            new ConsultApi(this).fetchBankDetailsAsync(bankDetailsCallback);
        } else {
            showError();
        }
    }

    /**
     * Shows the stored account data read-only. The hidden confirmation field gets the same number
     * so that validateAccount would still pass if the form were saved as is.
     */
    public final void fillAccountFields() {
        accountHolderEdit.setText(bankDetails.accountHolderName);
        accountHolderEdit.setEnabled(false);
        accountHolderLayout.clearError();

        accountNumberEdit.setText(bankDetails.accountNumber);
        accountNumberEdit.setEnabled(false);
        accountNumberEdit.setInputType(InputType.TYPE_CLASS_NUMBER);
        accountNumberLayout.clearError();

        reAccountNumberEdit.setText(bankDetails.accountNumber);
        reAccountNumberLayout.setVisibility(View.GONE);

        // Only the exact value "Current" picks spinner index 1; a null, empty or any other type
        // falls back to index 0, the first entry of the account_type array.
        if (!AndroidUtils.isEmptyString(bankDetails.accountType) &&
                bankDetails.accountType.equals("Current")) {
            accountTypeSpinner.setSelection(1);
        } else {
            accountTypeSpinner.setSelection(0);
        }

        accountTypeSpinner.setEnabled(false);
    }

    /**
     * Writes " - " for each empty bank name, IFSC or branch city so a locked field never looks
     * blank; enableEditing clears the placeholder again for the bank name and branch city.
     */
    public final void fillBankFields() {
        String bankName = bankDetails.bankName;
        if (!AndroidUtils.isEmptyString(bankName)) {
            bankNameEdit.setText(bankName);
        } else {
            bankNameEdit.setText(" - ");
        }
        bankNameEdit.setEnabled(false);
        bankNameLayout.clearError();

        String bankIfsc = bankDetails.ifscCode;
        if (!AndroidUtils.isEmptyString(bankIfsc)) {
            ifscEdit.setText(bankIfsc);
        } else {
            ifscEdit.setText(" - ");
        }
        ifscEdit.setEnabled(false);
        ifscLayout.clearError();

        String city = bankDetails.branchCity;
        if (!AndroidUtils.isEmptyString(city)) {
            branchCityEdit.setText(city);
        } else {
            branchCityEdit.setText(" - ");
        }
        branchCityEdit.setEnabled(false);
        branchCityLayout.clearError();
    }

    /**
     * A response without data means no details are saved yet, so only the holder name is prefilled
     * from the signed-in account and the fields stay editable.
     */
    public final void showBankDetails(ApiResponse<BankDetails> bankDetailsApiResponse) {
        bankDetails = bankDetailsApiResponse.data;
        if (bankDetails != null) {
            // The header reflects the "paid_status" preference, not a field of the response: true
            // shows the verified text, otherwise awaiting verification.
            if (preferences.getBooleanPrefs("paid_status")) {
                headerText.setText(getString(R.string.bank_details_verified));
            } else {
                headerText.setText(getString(R.string.bank_details_awaiting_verification));
            }
            populateViews();
        } else {
            accountHolderEdit.setText(AccountUtils.newInstance(this).getName());
        }
    }

    /**
     * Does nothing if validateAll fails, leaving the field errors visible. isUpdating chooses a
     * PUT of the existing registration over a POST of a new one, and both report to saveCallback.
     */
    public final void saveBankDetails(boolean isUpdating) {
        if (validateAll()) {
            try {
                JSONObject jsonObject = new JSONObject();

                jsonObject.put("account_name", accountHolderEdit.getText().toString());
                jsonObject.put("account_number", accountNumberEdit.getText().toString());
                // Stores the spinner's selected entry itself, the label from the account_type
                // array, as the account type.
                jsonObject.put("account_type", accountTypeSpinner.getSelectedItem());
                jsonObject.put("ifsc_code", ifscEdit.getText().toString());
                jsonObject.put("priridex_account_id",
                        ConsultUtils.getAccountId(this));
                jsonObject.put("bank_name", bankNameEdit.getText().toString());
                jsonObject.put("branch_city", branchCityEdit.getText().toString());
                jsonObject.put("pancard_number", panCardEdit.getText().toString());
                // The fee is only part of a first registration; when updating, the fee is left out
                // of the body but is still written to preferences below.
                if (!isUpdating) {
                    jsonObject.put("fee", fee);
                }
                preferences.setFee(fee);

                AccountUtils accountUtils = AccountUtils.newInstance(this);
                jsonObject.put("email", accountUtils.getUserVerifiedEmailAddress());
                jsonObject.put("mobile_number", accountUtils.getUserMobileNumber());

                if (isUpdating) {
                    new ConsultApi(this).putDoctorRegistration(jsonObject, saveCallback);
                } else {
                    new ConsultApi(this).postDoctorRegistration(jsonObject, saveCallback);
                }
                // The spinner is shown after the request is started and hidden again by
                // saveCallback when the response arrives.
                progressBar.setVisibility(View.VISIBLE);
            } catch (JSONException exception) {
                // A JSON failure is only logged; no request is sent and no message reaches the
                // user.
                CrashLogger.logThrowable(exception);
            }
        }
    }

    /**
     * Handles the fee sync started by updatePaidConsultation. It counts as success only when the
     * response, its data and its consultSettings are all non-null, and then returns 101 to the
     * caller and closes.
     */
    public final void handleSettingsResponse(ApiResponse<Settings> settingsApiResponse) {
        if (settingsApiResponse != null &&
                settingsApiResponse.data != null &&
                settingsApiResponse.data.consultSettings != null) {
            preferences.saveConsultSettings(settingsApiResponse.data.consultSettings);
            setResult(101, new Intent());
            finish();
        } else {
            ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.error_save_consult_fee));
        }
    }

    /**
     * Shared by the initial fetch and a successful save. It always reveals the form and the
     * toolbar button, which initViews hid, before filling anything, and a null response only
     * prefills the holder name.
     */
    public final void renderBankDetails(ApiResponse<BankDetails> bankDetailsApiResponse) {
        hideErrorView();

        progressBar.setVisibility(View.GONE);
        contentScroll.setVisibility(View.VISIBLE);
        submitButton.setVisibility(View.VISIBLE);

        if (bankDetailsApiResponse != null) {
            showBankDetails(bankDetailsApiResponse);
        } else {
            accountHolderEdit.setText(AccountUtils.newInstance(this).getName());
        }
    }

    public final void hideErrorView() {
        errorLayout.setVisibility(View.GONE);
        contentScroll.setVisibility(View.VISIBLE);
    }

    /**
     * Locks every field with the saved values and then picks the toolbar label, which sets what
     * the next click in onClick does.
     */
    public final void populateViews() {
        fillAccountFields();
        fillBankFields();

        panCardEdit.setText(bankDetails.panCardNumber);
        panCardEdit.setEnabled(false);
        panCardLayout.clearError();

        // The fee comes from preferences, not from the server response, so a fee kept before the
        // details loaded decides the mode.
        fee = preferences.getIntegerPrefs("fee");
        if (fee > 0) {
            feeEdit.setText(getString(R.string.rs_with_number, fee));
            feeEdit.setEnabled(false);
        } else {
            // When no fee is set yet, the view scrolls to the bottom after 200 ms, giving layout
            // time to finish, so the empty fee field is in view.
            contentScroll.postDelayed(new Runnable() {
                @Override
                public void run() {
                    contentScroll.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 200);
        }

        // Label rules: no account number or no fee gives Submit; with both, any status other than
        // "success" gives Edit; "success" gives Call Support. For example, fee 500 with status
        // "pending" shows Edit.
        if (AndroidUtils.isEmptyString(accountNumberEdit.getText().toString()) || fee <= 0) {
            submitButton.setText(getString(R.string.button_submit));
            AnalyticsEvents.trackBankDetailsViewed("ADD");
        } else {
            if (!"success".equals(preferences.getBankDetailsStatus())) {
                submitButton.setText(getString(R.string.button_label_edit));
                AnalyticsEvents.trackBankDetailsViewed("Edit");
            } else {
                submitButton.setText(getString(R.string.bank_call_support));
                AnalyticsEvents.trackBankDetailsViewed("View");
            }
        }
        contentScroll.invalidate();
    }

    /**
     * Must run right after setContentView, since every other method reads the fields it binds.
     * Each edit text is taken from its layout only when that layout is found.
     */
    public final void initViews() {
        ActivityExtensionsKt.getToolbarHelper(this).initToolbarWithButton(
                getString(R.string.add_bank_deatils),
                getString(R.string.button_submit),
                this
        );
        // The toolbar's action button, created by the toolbar helper just above, acts as the
        // submit button, and its clicks reach onClick through this activity.
        submitButton = findViewById(R.id.toolbar_button);
        preferences = new ConsultPreferences(this);

        headerText = findViewById(R.id.tv_header);

        accountHolderLayout = findViewById(R.id.til_account_holder_name);
        if (accountHolderLayout != null) {
            accountHolderEdit = accountHolderLayout.getEditText();
        }

        accountNumberLayout = findViewById(R.id.til_account_number);
        if (accountNumberLayout != null) {
            accountNumberEdit = accountNumberLayout.getEditText();
        }

        reAccountNumberLayout = findViewById(R.id.til_re_account_number);
        if (reAccountNumberLayout != null) {
            reAccountNumberEdit = reAccountNumberLayout.getEditText();
        }

        accountTypeSpinner = findViewById(R.id.account_type_spinner);
        ArrayAdapter<CharSequence> arrayAdapter = ArrayAdapter.createFromResource(this,
                R.array.account_type, R.layout.spinner_item_single_line);
        arrayAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item_single_line);
        accountTypeSpinner.setAdapter(arrayAdapter);

        ifscLayout = findViewById(R.id.til_ifsc_code);
        if (ifscLayout != null) {
            ifscEdit = ifscLayout.getEditText();
        }

        feeLayout = findViewById(R.id.til_consultation_fee);
        if (feeLayout != null) {
            feeEdit = feeLayout.getEditText();
            // Only the fee field gets a click listener, so tapping it opens the fee picker sheet.
            feeEdit.setOnClickListener(this);
        }

        panCardLayout = findViewById(R.id.til_pan_card_number);
        if (panCardLayout != null) {
            panCardEdit = panCardLayout.getEditText();
        }

        bankNameLayout = findViewById(R.id.til_bank_name);
        if (bankNameLayout != null) {
            bankNameEdit = bankNameLayout.getEditText();
        }

        branchCityLayout = findViewById(R.id.til_branch_city);
        if (branchCityLayout != null) {
            branchCityEdit = branchCityLayout.getEditText();
        }

        progressBar = findViewById(R.id.progress_bar_ll);
        contentScroll = findViewById(R.id.bank_details_content_sv);

        errorLayout = findViewById(R.id.layout_error_retry);
        errorMessage = findViewById(R.id.error_message);
        findViewById(R.id.button_retry).setOnClickListener(this);

        // Kept hidden until renderBankDetails has a result, so a submit cannot be sent before the
        // existing details are known.
        submitButton.setVisibility(View.GONE);
    }

    // True if the account fields are filled and both account numbers match
    public final boolean validateAccount() {
        // Every check runs even after one fails, so all empty or mismatched fields show their
        // errors at the same time.
        boolean isValid = true;

        if (AndroidUtils.isEmptyString(accountHolderEdit.getText().toString())) {
            accountHolderLayout.setError(getString(
                    R.string.bank_details_error, accountHolderLayout.getHint()));
            isValid = false;
        }

        String accountNumber = accountNumberEdit.getText().toString();
        if (AndroidUtils.isEmptyString(accountNumber)) {
            accountNumberLayout.setError(getString(
                    R.string.bank_details_error, accountNumberLayout.getHint()));
            isValid = false;
        }

        String reAccountNumber = reAccountNumberEdit.getText().toString();
        if (AndroidUtils.isEmptyString(reAccountNumber)) {
            reAccountNumberLayout.setError(getString(
                    R.string.bank_details_error, reAccountNumberLayout.getHint()));
            isValid = false;
        } else if (!reAccountNumber.equals(accountNumber)) {
            reAccountNumberLayout.setError(getString(R.string.bank_account_number_match));
            isValid = false;
        }

        return isValid;
    }

    /**
     * Calls validateAccount first and passes its result through validateBank, so account, bank,
     * fee and PAN errors are all set in one pass and any failure makes the result false.
     */
    public final boolean validateAll() {
        boolean isValid = validateBank(validateAccount());

        // Only checks that the fee field shows some text, such as the label written by
        // showFeeSheet, not the value of the fee field.
        if (AndroidUtils.isEmptyString(feeEdit.getText().toString())) {
            feeLayout.setError(getString(
                    R.string.bank_details_error, feeLayout.getHint()));
            isValid = false;
        }

        String panCardNum = panCardEdit.getText().toString();
        if (AndroidUtils.isEmptyString(panCardNum)) {
            panCardLayout.setError(getString(
                    R.string.bank_details_error, panCardLayout.getHint()));
            isValid = false;
        } else if (panCardNum.length() != 10 ||
                !panCardNum.substring(0, 5).matches("[a-zA-Z]+") ||
                !panCardNum.substring(9).matches("[a-zA-Z]+") ||
                !panCardNum.substring(5, 9).matches("[0-9]+")) {
            // PAN format: five letters, four digits, one letter
            panCardLayout.setError(getString(R.string.bank_pan_card_error));
            isValid = false;
        }

        return isValid;
    }

    /**
     * Takes the result so far and can only turn it from true to false, never back to true.
     */
    public final boolean validateBank(boolean isValid) {
        // The bank name is read through its layout and becomes null if the layout has no edit
        // text, which the empty check then treats as missing.
        String bankName = bankNameLayout.getEditText() != null ? bankNameLayout.getEditText().getText().toString() : null;
        if (AndroidUtils.isEmptyString(bankName)) {
            bankNameLayout.setError(getString(
                    R.string.bank_details_error, bankNameLayout.getHint()));
            isValid = false;
        }

        String ifscCode = ifscEdit.getText().toString();
        if (AndroidUtils.isEmptyString(ifscCode)) {
            ifscLayout.setError(getString(
                    R.string.bank_details_error, ifscLayout.getHint()));
            isValid = false;
        } else if (ifscCode.length() != 11 || ifscCode.charAt(4) != '0') {
            // IFSC codes have 11 characters with '0' as the fifth one
            ifscLayout.setError(getString(R.string.bank_ifsc_code_error));
            isValid = false;
        }

        if (AndroidUtils.isEmptyString(branchCityEdit.getText().toString())) {
            branchCityLayout.setError(getString(
                    R.string.bank_details_error, branchCityLayout.getHint()));
            isValid = false;
        }
        return isValid;
    }

    /**
     * While saved details exist without a fee, back is refused: the fee field gets an error and
     * the form scrolls down to it. Otherwise the screen closes with RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        if (bankDetails != null && fee <= 0) {
            feeLayout.setError(getString(
                    R.string.bank_details_error, feeLayout.getHint()));
            contentScroll.postDelayed(new Runnable() {
                @Override
                public void run() {
                    contentScroll.fullScroll(ScrollView.FOCUS_DOWN);
                }
            }, 200);
        } else {
            super.onBackPressed();
            setResult(RESULT_CANCELED, new Intent());
        }
    }

    /**
     * The toolbar branch compares the button's current text with the string resources, so the
     * label set by populateViews or showEditDialog is the only state that chooses the action.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.toolbar_button) {
            if (NetworkUtils.isNetworkAvailable(this)) {
                if (submitButton.getText().equals(getString(R.string.button_submit))) {
                    AnalyticsEvents.ConsultSettingsEvents.trackSettingsInteraction("Paid", "Submit");
                    // With no saved details the click posts a new registration. With saved details
                    // it syncs the fee if one is set, and otherwise only runs validateAll to mark
                    // the missing fee.
                    if (bankDetails == null) {
                        saveBankDetails(false);
                        KeyboardUtils.hideKeyboardForActivity(this);
                    } else {
                        if (fee > 0) {
                            updatePaidConsultation();
                        } else {
                            validateAll();
                        }
                    }
                } else if (submitButton.getText().equals(getString(R.string.button_label_edit))) {
                    showEditDialog();
                } else if (submitButton.getText().equals(getString(R.string.button_label_save))) {
                    // The Save label only appears after showEditDialog is confirmed, so this sends
                    // the edited record as an update.
                    saveBankDetails(true);
                    KeyboardUtils.hideKeyboardForActivity(this);
                } else if (submitButton.getText().equals(getString(R.string.bank_call_support))) {
                    callSupport();
                }
            } else {
                ActivityExtensionsKt.getActivityHelper(this).showMessage(getString(R.string.no_internet));
            }
        } else if (id == R.id.consultation_fee_et || id == R.id.til_consultation_fee) {
            showFeeSheet();
        } else if (id == R.id.button_retry) {
            // Hides the error layout and shows the spinner before fetching again; another failure
            // brings back the error view through showError.
            errorLayout.setVisibility(View.GONE);
            progressBar.setVisibility(View.VISIBLE);
            loadBankDetails();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_bank_details);

        initViews();

        // Puts back the field values kept by onSaveInstanceState, using the same keys. This runs
        // after initViews has bound the edit texts and before the details are fetched.
        if (savedInstanceState != null) {
            accountHolderEdit.setText(
                    savedInstanceState.getString("bundle_extra_account_name", ""));
            accountNumberEdit.setText(
                    savedInstanceState.getString("bundle_extra_account_number", ""));
            branchCityEdit.setText(
                    savedInstanceState.getString("bundle_extra_bank_city", ""));
            bankNameEdit.setText(
                    savedInstanceState.getString("bundle_extra_bank_name", ""));
            ifscEdit.setText(
                    savedInstanceState.getString("bundle_extra_bank_ifsc", ""));
            panCardEdit.setText(
                    savedInstanceState.getString("bundle_extra_pan_number", ""));
            fee = savedInstanceState.getInt("bundle_extra_consult_fee", 0);
        }

        bankDetailsCallback = new ResponseListener<BankDetails>() {
            @Override
            public void onResponse(ApiResponse<BankDetails> bankDetailsApiResponse) {
                renderBankDetails(bankDetailsApiResponse);
            }
        };
        // Any response with data counts as success: the form is filled from it, the submitted flag
        // is stored and 101 is returned. A null response or null data keeps the screen open with
        // an error message.
        saveCallback = new ResponseListener<BankDetails>() {
            @Override
            public void onResponse(ApiResponse<BankDetails> saveResponse) {
                progressBar.setVisibility(View.GONE);
                if (saveResponse != null && saveResponse.data != null) {
                    renderBankDetails(saveResponse);
                    preferences.setBankDetailsSubmitted(true);
                    setResult(101);
                    finish();
                } else {
                    ActivityExtensionsKt.getActivityHelper(BankDetailsActivity.this)
                            .showMessage(getString(R.string.consult_bank_details_error));
                }
            }
        };
        // The fetch starts here, and its response is delivered later through bankDetailsCallback.
        loadBankDetails();
        // Only used by updatePaidConsultation, which runs from a toolbar click after onCreate has
        // returned.
        settingsCallback = new ResponseListener<Settings>() {
            @Override
            public void onResponse(ApiResponse<Settings> settingsApiResponse) {
                handleSettingsResponse(settingsApiResponse);
            }
        };
    }

    /**
     * The keys must match those read in onCreate. The fee is stored as an int, and the text fields
     * as strings.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString("bundle_extra_account_name",
                accountHolderEdit.getText().toString());
        outState.putString("bundle_extra_account_number",
                accountNumberEdit.getText().toString());
        outState.putString("bundle_extra_bank_type",
                (String) accountTypeSpinner.getSelectedItem());
        outState.putString("bundle_extra_bank_city",
                branchCityEdit.getText().toString());
        outState.putString("bundle_extra_bank_name",
                bankNameEdit.getText().toString());
        outState.putString("bundle_extra_bank_ifsc",
                ifscEdit.getText().toString());
        outState.putInt("bundle_extra_consult_fee", fee);
        outState.putString("bundle_extra_pan_number",
                panCardEdit.getText().toString());
        super.onSaveInstanceState(outState);
    }

    /**
     * Sends the chosen fee as a string under "paid_consultation" inside the doctor JSON built by
     * ConsultUtils. The sync result reaches handleSettingsResponse through settingsCallback.
     */
    public final void updatePaidConsultation() {
        Bundle params = new Bundle();
        params.putString("fee", String.valueOf(fee));

        try {
            JSONObject mainJsonObject = ConsultUtils.buildDoctorJson(this);
            if (!AndroidUtils.isEmptyString(String.valueOf(fee))) {
                JSONObject paidConsultObj = new JSONObject();
                paidConsultObj.put("fee", String.valueOf(fee));
                mainJsonObject.put("paid_consultation", paidConsultObj);
                ConsultUtils.syncSettings(getBaseContext(),
                        mainJsonObject, settingsCallback);
            }
        } catch (JSONException exception) {
            // As in saveBankDetails, a JSON failure is only logged and no sync request is sent.
            CrashLogger.logThrowable(exception);
        }
    }

    /**
     * Builds a new bottom sheet on each call and keeps it in feeSheet so the selection listener
     * can dismiss it.
     */
    public final void showFeeSheet() {
        feeSheet = new BottomSheetDialog(this);
        View view = getLayoutInflater().inflate(R.layout.layout_consult_bottomsheet, null);
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(BankDetailsActivity.this));
        recyclerView.setAdapter(new ConsultFeeAdapter(
                new ConsultFeeAdapter.OnFeeSelectedListener() {
                    @Override
                    public void onFeeSelected(String fee) {
                        // The adapter passes the fee as a string, which is parsed to an int here;
                        // a non-numeric string would throw NumberFormatException from
                        // Integer.valueOf.
                        BankDetailsActivity.this.fee = Integer.valueOf(fee);
                        // Shows the fee with the rs_with_number format, so the field holds text
                        // and the empty-fee check in validateAll passes.
                        feeEdit.setText(getString(R.string.rs_with_number,
                                Integer.valueOf(fee)));
                        feeSheet.dismiss();
                    }
                }));
        feeSheet.setContentView(view);
        feeSheet.show();
    }

    /**
     * Confirming unlocks the form and relabels the toolbar button Save, so the next click goes to
     * saveBankDetails(true); cancelling leaves the label as Edit.
     */
    public final void showEditDialog() {
        AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(this);
        builder.setTitleResource(R.string.consult_edit_bank_details);
        builder.setMessageResource(R.string.consult_edit_bank_details_content);
        builder.setPositiveButtonResource(R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                AnalyticsEvents.ConsultSettingsEvents.trackSettingsInteraction("Paid", "Edit");
                enableEditing();
                submitButton.setText(getString(R.string.button_label_save));
                dialog.dismiss();
            }
        });
        builder.setNegativeButtonResource(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }

    /**
     * Used when there is no network at load time: the error message and retry button replace both
     * the spinner and the form.
     */
    public final void showError() {
        errorMessage.setText(R.string.no_internet);
        errorLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        contentScroll.setVisibility(View.GONE);
    }
}
