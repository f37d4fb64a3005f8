/*
 * Accepts or rejects analytics action, object and property names against the public string
 * constants of three nested holder classes. Each check derives a field name by upper-casing the
 * value in the root locale and turning every space into an underscore, then looks that field up in
 * the matching holder. It accepts the value only when the field holds the identical string. Empty
 * or null input, and names with no matching field, return false rather than throwing.
 */
package app.analytics.prefs;

import android.text.TextUtils;

import java.lang.reflect.Field;
import java.util.Locale;

public final class ProEventConfig extends EventConfig {
  // A value is valid when a constant named after it (upper case, spaces as underscores) holds that value.
  @Override
  public boolean isValidAction(String action) {
    if (TextUtils.isEmpty(action)) {
      return false;
    } else {
      // Locale.ROOT keeps the derived name stable on devices whose default locale upper-cases
      // letters differently, such as Turkish mapping i to a dotted capital.
      String fieldName = action.toUpperCase(Locale.ROOT).replace(" ", "_");
      try {
        Field field = ProEventConfig.ProActions.class.getField(fieldName);
        // Reading a static field ignores the receiver argument. Example: "Add Initiated" becomes
        // ADD_INITIATED and matches. "add initiated" finds the same field but fails equals, so
        // case must match exactly.
        return field.get(field.getType()).equals(action);
      } catch (NoSuchFieldException | IllegalAccessException e) {
        return false;
      }
    }
  }

  @Override
  public boolean isValidObject(String object) {
    if (TextUtils.isEmpty(object)) {
      return false;
    } else {
      // Example: "App Home" becomes APP_HOME in ProObjects. A value holding a hyphen, dot or other
      // character that cannot appear in a field name finds no field and is rejected.
      String fieldName = object.toUpperCase(Locale.ROOT).replace(" ", "_");
      try {
        Field field = ProEventConfig.ProObjects.class.getField(fieldName);
        return field.get(field.getType()).equals(object);
      } catch (NoSuchFieldException | IllegalAccessException e) {
        return false;
      }
    }

  }

  @Override
  public boolean isValidProperty(String property) {
    // TextUtils.isEmpty treats null and "" alike, so neither reaches the reflection lookup.
    if (TextUtils.isEmpty(property)) {
      return false;
    } else {
      String fieldName = property.toUpperCase(Locale.ROOT).replace(" ", "_");
      try {
        // Properties are looked up only in ProProperties, so an object name such as "Calendar" is
        // rejected here even though ProObjects declares it.
        Field field = ProEventConfig.ProProperties.class.getField(fieldName);
        return field.get(field.getType()).equals(property);
      } catch (NoSuchFieldException | IllegalAccessException e) {
        return false;
      }
    }

  }

  /**
   * Property names checked by isValidProperty. AnalyticsDispatcher.processEventProperties tests
   * raw keys before any normalization, so keys must be sent exactly as written here. Each field
   * name must equal its value upper-cased with spaces as underscores, or that constant can never
   * validate.
   */
  public static final class ProProperties {
    public static final String LOGGED_IN = "Logged In";
    public static final String LIVE = "Live";
    public static final String INCREMENTAL = "Incremental";
    /**
     * The same text is the key EventMetadata.buildLocationProperties writes for the country.
     */
    public static final String COUNTRY = "Country";
    public static final String NAME = "Name";
    public static final String PHONE = "Phone";
    public static final String EMAIL = "Email";
    /**
     * "Account ID" passes only with ID in capitals. normalizeKey would rewrite it as "Account Id",
     * which maps to the same field but fails equals.
     */
    public static final String ACCOUNT_ID = "Account ID";
    public static final String USER_TYPE = "User Type";
    public static final String PRIRIDEX_EMPLOYEE = "Priridex Employee";
    public static final String REACH = "Reach";
    public static final String RAY = "Ray";
    /**
     * Unlike ACCOUNT_ID, this value ends in "Id", so "Titan ID" is rejected.
     */
    public static final String TITAN_ID = "Titan Id";
    public static final String FABRIC_ID = "Fabric Id";
    public static final String FABRIC_ROLE = "Fabric Role";
    public static final String RAY_ROLE = "Ray Role";
    /**
     * RAY_PRACTICE_ID holds "Ray Practice Id" while PRACTICE_ID holds "Practice ID"; each key
     * passes only with its own casing of the last word.
     */
    public static final String RAY_PRACTICE_ID = "Ray Practice Id";
    /**
     * Any property, this one included, given a string value such as "++2" is sent by
     * processEventProperties as an increment of 2 rather than a stored value.
     */
    public static final String REACH_ACTIVE_COUNT = "Reach Active Count";
    /**
     * PROFILE, like SPECIALITY and TRANSACTION, also exists in ProObjects. The holders are
     * separate classes, so equal names do not clash and each check reads only its own.
     */
    public static final String PROFILE = "Profile";
    public static final String PATIENT_ADDED = "Patient Added";
    public static final String BILL_ADDED = "Bill Added";
    public static final String PRESCRIPTION_ADDED = "Prescription Added";
    public static final String APPOINTMENT_ADDED = "Appointment Added";
    public static final String LEAVE_ADDED = "Leave Added";
    public static final String REMINDER_ADDED = "Reminder Added";
    public static final String PRACTICE_ID = "Practice ID";
    public static final String CALENDAR_VIEWED = "Calendar Viewed";
    public static final String REPORTS_VIEWED = "Reports Viewed";
    public static final String CONSULT_BASIC = "Consult Basic";
    public static final String CONSULT_BASIC_COUNT = "Consult Basic Count";
    public static final String CONSULT_PAID = "Consult Paid";
    public static final String CONSULT_PAID_COUNT = "Consult Paid Count";
    public static final String CONSULT_FOLLOWUP = "Consult Followup";
    public static final String TRANSACTION = "Transaction";
    /**
     * The same text is the key EventMetadata.buildDeviceProperties writes with the value Android.
     */
    public static final String PLATFORM = "Platform";
    public static final String RECOMMENDATIONS = "Recommendations";
    public static final String FEEDBACK_COUNT = "Feedback Count";
    public static final String DORREZA_ARTICLES_COUNT = "Dorreza Articles Count";
    public static final String VOTES = "Votes";
    public static final String WORKFLOW_STATUS = "Workflow Status";
    public static final String SPECIALITY = "Speciality";
    public static final String TRIAL_FAILURE = "Trial Failure";
    public static final String TRIAL_SUCCESSFUL = "Trial Successful";
    public static final String TRIAL_INITIATED = "Trial Initiated";
  }

  /**
   * Action names. trackEvent validates EventMetadata.getVersion() against these, and getFullName
   * appends the same text after the object name, so "Appointment" with "Added" is tracked as
   * "Appointment Added".
   */
  public static final class ProActions {
    public static final String INSTALL = "Install";
    public static final String INITIATED = "Initiated";
    public static final String VIEWED = "Viewed";
    public static final String OPENED = "Opened";
    public static final String REPLIED = "Replied";
    public static final String CLOSED = "Closed";
    public static final String EDITED = "Edited";
    public static final String PRINTED = "Printed";
    public static final String STARTED = "Started";
    public static final String ENDED = "Ended";
    public static final String JOINED = "Joined";
    public static final String LEFT = "Left";
    public static final String CANCELLED = "Cancelled";
    public static final String RECONNECTING = "Reconnecting";
    public static final String SEARCHED = "Searched";
    /**
     * Two words become ADD_INITIATED. A value written "Add-Initiated" or "AddInitiated" finds no
     * field and fails.
     */
    public static final String ADD_INITIATED = "Add Initiated";
    public static final String ADDED = "Added";
    public static final String COMPLETED = "Completed";
    public static final String FAILURE = "Failure";
    public static final String CONFIRMED = "Confirmed";
    public static final String EDIT_INITIATED = "Edit Initiated";
    public static final String SHARED = "Shared";
    public static final String DROPPED = "Dropped";
    public static final String DELETED = "Deleted";
    /**
     * SUCCESSFUL and SUCCEEDED are separate constants, so both spellings pass as actions.
     */
    public static final String SUCCESSFUL = "Successful";
    public static final String SUBMITTED = "Submitted";
    public static final String SUCCEEDED = "Succeeded";
    public static final String PAUSED = "Paused";
    public static final String SAVED = "Saved";
    public static final String INTERACTED = "Interacted";
  }

  /**
   * Object names; trackEvent validates EventMetadata.getName() against these. A value with a
   * character that cannot appear in a Java field name, such as a hyphen or dot, would fail every
   * lookup if added here.
   */
  public static final class ProObjects {
    /**
     * Leading or trailing spaces are not trimmed: " Login" derives _LOGIN and is rejected.
     */
    public static final String LOGIN = "Login";
    public static final String REGISTER = "Register";
    /**
     * A double space derives APP__HOME, which does not exist, so the words must be separated by
     * exactly one space as here.
     */
    public static final String APP_HOME = "App Home";
    public static final String CALENDAR = "Calendar";
    public static final String APPOINTMENT_DETAIL = "Appointment Detail";
    public static final String BILL_DETAILS = "Bill Details";
    public static final String CONSULT_PRO_PINGING = "Consult Pro Pinging";
    /**
     * Mixed case survives the check: "Consult Pro QnA Feed" upper-cases to CONSULT_PRO_QNA_FEED
     * and matches, while "Consult Pro Qna Feed" reaches the same field but fails equals.
     */
    public static final String CONSULT_PRO_QNA_FEED = "Consult Pro QnA Feed";
    public static final String CONSULT_PRO_QNA = "Consult Pro QnA";
    public static final String CONSULT_PRO_CHAT = "Consult Pro Chat";
    public static final String CONSULT_PRO_PRESCRIPTION = "Consult Pro Prescription";
    /**
     * "Consult Pro Chat List" derives CONSULT_PRO_CHAT_LIST, which is absent, so it fails even
     * though CONSULT_PRO_CHAT exists.
     */
    public static final String CONSULT_PRO_CHATLIST = "Consult Pro Chatlist";
    public static final String CONSULT_PRO_HOME = "Consult Pro Home";
    public static final String PRESCRIPTION_DETAILS = "Prescription Details";
    public static final String FEEDBACK_EXPERIENCE_REPLY = "Feedback Experience Reply";
    public static final String FEEDBACK_EXPERIENCE_HELP = "Feedback Experience Help";
    public static final String DORREZA_DETAIL = "Dorreza Detail";
    public static final String DORREZA = "Dorreza";
    public static final String PROFILE_EDITOR = "Profile Editor";
    public static final String EARNINGS = "Earnings";
    public static final String REPORTS = "Reports";
    public static final String MEDICINE_LIST = "Medicine List";
    public static final String PROFILE_DASHBOARD = "Profile Dashboard";
    public static final String MEDICINE_DETAIL = "Medicine Detail";
    public static final String NOTIFICATION = "Notification";
    public static final String SUBSCRIPTION = "Subscription";
    public static final String REACH_ANALYTICS = "Reach Analytics";
    public static final String NOTIFICATION_SETTINGS = "Notification Settings";
    public static final String FEEDBACK_DETAIL = "Feedback Detail";
    public static final String FEEDBACK_SETTINGS = "Feedback Settings";
    public static final String REACH_ANALYTICS_SUMMARY = "Reach Analytics Summary";
    public static final String REACH_ANALYTICS_LISTING = "Reach Analytics Listing";
    public static final String SUPPORT = "Support";
    public static final String FEEDBACK_COLLECTION = "Feedback Collection";
    public static final String FEEDBACK = "Feedback";
    public static final String FEEDBACK_EXPERIENCE = "Feedback Experience";
    public static final String START_TRIAL = "Start Trial";
    public static final String BILLING_DISCOUNT = "Billing Discount";
    public static final String BILLING_NEW_ITEM = "Billing New Item";
    public static final String PATIENT = "Patient";
    public static final String PATIENT_DETAIL = "Patient Detail";
    public static final String DEGREE = "Degree";
    public static final String BILLING_ITEM = "Billing Item";
    public static final String FOLLOWUP = "Followup";
    public static final String BILLING_SUMMARY = "Billing Summary";
    public static final String ADDRESS = "Address";
    public static final String DOCTOR_ONBOARDING = "Doctor Onboarding";
    public static final String CLINICAL_NOTES = "Clinical Notes";
    public static final String COLLEGE = "College";
    public static final String TIMING = "Timing";
    public static final String REGISTRATION = "Registration";
    public static final String CLINIC_ONBOARDING = "Clinic Onboarding";
    public static final String REMINDER = "Reminder";
    public static final String PATIENT_GROUPS = "Patient Groups";
    public static final String FEEDBACK_RECOMMENDATION = "Feedback Recommendation";
    public static final String ADD_TO_BILL = "Add To Bill";
    public static final String COUNCIL = "Council";
    public static final String BILL = "Bill";
    public static final String PRACTICE_IMPRESSION_DETAIL = "Practice Impression Detail";
    public static final String PRACTICE_IMPRESSION = "Practice Impression";
    public static final String DOCUMENT = "Document";
    public static final String CLINIC_PROFILE = "Clinic Profile";
    public static final String PATIENT_PROFILE = "Patient Profile";
    public static final String APPOINTMENT = "Appointment";
    /**
     * Also declared in ProProperties; this copy is the one isValidObject reads.
     */
    public static final String SPECIALITY = "Speciality";
    /**
     * Already all capitals, so only the exact text "PNS" passes.
     */
    public static final String PNS = "PNS";
    public static final String FILE = "File";
    public static final String CITY = "City";
    public static final String LOCALITY = "Locality";
    public static final String GALLERY = "Gallery";
    public static final String TRANSACTION = "Transaction";
    public static final String PRESCRIPTION = "Prescription";
    public static final String MEDICINE = "Medicine";
    public static final String PRESCRIPTION_DRUG_ADDITION = "Prescription Drug Addition";
    public static final String PATIENT_TIMELINE = "Patient Timeline";
    public static final String PROMOTION_BANNER = "Promotion Banner";
    public static final String GLOBAL_SEARCH_RESULTS = "Global Search Results";
    public static final String ALERT = "Alert";
    /**
     * Field KYD holds "Kyd"; "KYD" maps to the same field but is rejected.
     */
    public static final String KYD = "Kyd";
    public static final String PRESCRIPTION_SUMMARY = "Prescription Summary";
    public static final String TREATMENT_PLANS = "Treatment Plans";
    public static final String CALLER_ID = "Caller Id";
    public static final String PRESCRIPTION_DOSAGE_DURATION = "Prescription Dosage Duration";
    public static final String PRESCRIPTION_DRUG = "Prescription Drug";
    public static final String PRIME_ONLINE = "Prime Online";
    public static final String PAYMENT_SUMMARY = "Payment Summary";
    public static final String BANK_DETAILS = "Bank Details";
    public static final String PATIENT_TIMELINE_CARD = "Patient Timeline Card";
    public static final String VIDEO_CONSULT = "Video Consult";
    public static final String RAY_RENEW = "Ray Renew";
    public static final String LEAVE = "Leave";
    public static final String CONSULT_SETTINGS = "Consult Settings";
    public static final String SUPPORT_TICKET = "Support Ticket";
    public static final String CONSENT_FORM = "Consent Form";
    public static final String PATIENT_CARD = "Patient Card";
    public static final String GEO_LOCATION = "Geo Location";
    /**
     * "Self Top Up" would derive SELF_TOP_UP, which does not exist, so the word split must match
     * too.
     */
    public static final String SELF_TOPUP = "Self Topup";
    public static final String GLOBAL_SEARCH = "Global Search";
    public static final String ACCOUNT_SETTINGS = "Account Settings";
    public static final String SERVICES = "Services";
    public static final String DRIVE_SETTINGS = "Drive Settings";
    public static final String BILL_TEMPLATE = "Bill Template";
    public static final String RAY_SETTINGS = "Ray Settings";
    public static final String APP = "App";
    public static final String EDUCATION = "Education";
    public static final String AUTHENTICATION = "Authentication";
    public static final String ACCOUNT = "Account";
    public static final String ACCOUNT_DETAILS = "Account Details";
    public static final String RAISE_DISPUTE = "Raise Dispute";
    public static final String TRANSACTION_FILTER_DETAIL = "Transaction Filter Detail";
    public static final String PROVIDER_CONSULT_CSAT = "Provider Consult Csat";
    public static final String PATIENT_LIST = "Patient List";
    public static final String SETTINGS = "Settings";
    public static final String CONFLICT = "Conflict";
    public static final String CLAIM_DETAIL = "Claim Detail";
    public static final String CLAIM = "Claim";
    public static final String SUMMARY = "Summary";
    public static final String ONBOARDING = "Onboarding";
    public static final String SUMMARY_CARD = "Summary Card";
    public static final String TRANSACTION_DETAIL = "Transaction Detail";
    public static final String TRANSACTION_FILTER = "Transaction Filter";
    public static final String TUTORIAL = "Tutorial";
    public static final String TRIAL_SETUP_SUCCESSFUL = "Trial Setup Successful";
    public static final String VIDEOS = "Videos";
    public static final String PATIENT_SEARCH = "Patient Search";
    public static final String PROFILE = "Profile";
    public static final String TRIAL = "Trial";
    public static final String TRIAL_CREATION = "Trial Creation";
    public static final String TRIAL_EMAIL_VERIFICATION = "Trial Email Verification";
    public static final String TRIAL_PRACTICE_DETAILS = "Trial Practice Details";
    /**
     * These TRIAL_ fields are object names. The TRIAL_ entries in ProProperties are separate
     * fields checked only as properties.
     */
    public static final String TRIAL_MARKETING = "Trial Marketing";
  }

}
