/*
 * Holds the state of the practice sign-up form: observable fields for the bound inputs, plus plain
 * strings for derived texts. restoreState fills the country code, user email, title visibility and
 * formatted messages from saved state, preferences and the account. loadPractice fills the form
 * from an existing PracticeItem2, and buildPractice reads the form back into a new one. The city
 * comes from a selection map keyed by CitySelectionAdapter.DEFAULT_SELECTION_KEY.
 */
package app.ray.signup;

import android.app.Application;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.databinding.ObservableField;
import androidx.lifecycle.AndroidViewModel;

import app.calendar.adapter.CitySelectionAdapter;
import app.res3.StringResources;
import app.util.AndroidUtils;

import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.ray.entity.CityWithDetails;

import java.util.HashMap;

public class RaySignUpViewModel extends AndroidViewModel {

    /**
     * Used here only to format practiceNameError; the value 3 is passed into that message as the
     * text "3".
     */
    public int nameMinLength = 3;

    public String detailsMessage;
    public String userName;
    public String userEmail;
    public String ownerEmail;
    public String phone;
    public String countryCode;
    public String practiceNameError;
    public String signUpTitle;

    public boolean hasEmail;
    public boolean titleVisible;

    public ObservableField<String> practiceName = new ObservableField<>();
    public ObservableField<String> ownerName = new ObservableField<>();
    public ObservableField<String> primaryContact = new ObservableField<>();
    public ObservableField<String> contactEmail = new ObservableField<>();
    public ObservableField<String> cityLabel = new ObservableField<>();
    /**
     * Starts as true, so the inputs stay editable until setEnabled(false) is called.
     */
    public ObservableField<Boolean> enabled = new ObservableField<>(true);
    public ObservableField<String> error = new ObservableField<>();
    /**
     * Holds null, not false, until setFormValid is first called.
     */
    public ObservableField<Boolean> formValid = new ObservableField<>();

    public CityWithDetails city;
    public int practiceId;

    public RaySignUpViewModel(Application application) {
        super(application);
    }

    public void setFormValid(boolean formValid) {
        this.formValid.set(formValid);
    }

    public CityWithDetails getCity() {
        return city;
    }

    public String getUserName() {
        return userName;
    }

    /**
     * The owner name is stored in notes, which mirrors loadPractice reading notes back into
     * ownerName. city must already be set through selectCity, because its city and state are read
     * directly. The email is the account address when one exists, otherwise the text typed into
     * contactEmail.
     */
    public PracticeItem2 buildPractice() {
        PracticeItem2 practice = new PracticeItem2();
        practice.fabricId = practiceId;
        practice.name = practiceName.get();
        practice.notes = ownerName.get();
        practice.primaryContact = primaryContact.get();
        practice.city = city.city;
        practice.state = city.state;
        practice.email = hasEmail ? userEmail : contactEmail.get();
        return practice;
    }

    public String getOwnerEmail() {
        return ownerEmail;
    }

    public String getPhone() {
        return phone;
    }

    public String getOwnerName() {
        return ownerName.get();
    }

    public String getDetailsMessage() {
        return detailsMessage;
    }

    public String getSignUpTitle() {
        return signUpTitle;
    }

    public void restoreState(Bundle savedInstanceState, SharedPreferences preferences, AccountUtils accountUtils) {
        // Falls back to "IN" when no country code has been saved.
        countryCode = preferences.getString("current_country_code", "IN");
        // The title is hidden on a fresh start and shown only when saved state recorded it as
        // visible.
        titleVisible = (savedInstanceState != null && savedInstanceState.getBoolean("is_title_visible"));
        userEmail = accountUtils.getUserEmailAddress();
        // buildPractice uses this flag to choose between the account email and the typed contact
        // email.
        hasEmail = !AndroidUtils.isEmptyString(userEmail);
        practiceNameError = getApplication().getString(StringResources.clinic_error_edit_practice_name, String.valueOf(nameMinLength));
        updateSignUpTitle(accountUtils.getName());
        // Must run after titleVisible is set, because the message chosen depends on it.
        updateDetailsMessage(titleVisible);
    }

    public void setUserName(String name) {
        userName = name;
    }

    /**
     * fabricId is kept in practiceId so buildPractice can write it back. The city comes from the
     * map, not from the practice, and the contact email is left as it is.
     */
    public void loadPractice(PracticeItem2 practice, HashMap<Long, CityWithDetails> map) {
        practiceId = practice.fabricId;
        practiceName.set(practice.name);
        ownerName.set(practice.notes);
        primaryContact.set(practice.primaryContact);
        selectCity(map);
    }

    public void setError(String error) {
        this.error.set(error);
    }

    public void setOwnerEmail(String email) {
        ownerEmail = email;
    }

    public void setPhone(String number) {
        phone = number;
    }

    public void setEnabled(boolean enabled) {
        this.enabled.set(enabled);
    }

    public void selectCity(HashMap<Long, CityWithDetails> map) {
        // An empty map leaves the current city and label unchanged, whereas a map without the
        // default key clears both.
        if (AndroidUtils.isEmptyMap(map)) {
            return;
        }

        CityWithDetails value = map.get(CitySelectionAdapter.DEFAULT_SELECTION_KEY);
        if (value != null) {
            city = value;
            cityLabel.set(value.cityWithState);
        } else {
            city = null;
            cityLabel.set("");
        }
    }

    public void setOwnerName(String name) {
        // Empty names are ignored, so an owner name that is already filled in is not wiped.
        if (AndroidUtils.isEmptyString(name)) {
            return;
        }
        ownerName.set(name);
    }

    public void updateDetailsMessage(boolean titleVisible) {
        detailsMessage = titleVisible
                ? getApplication().getString(StringResources.selected_practice_details_message)
                : getApplication().getString(StringResources.practice_details_message);
    }

    /**
     * Formats the title with two arguments: the given name and the single-step label.
     */
    public final void updateSignUpTitle(String title) {
        signUpTitle = getApplication().getString(StringResources.ray_self_sign_up_title, title, getApplication().getString(StringResources.sign_up_single_step));
    }
}
