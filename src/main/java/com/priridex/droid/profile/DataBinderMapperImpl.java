/*
 * Turns layout resource ids and view tags for this module's 29 layouts into their binding objects,
 * and turns numeric binding-property ids into property names. A caller first resolves a view's tag
 * string to a resource id with getLayoutId. It then passes that id and the root view to
 * getDataBinder. That method maps the resource id to a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP, checks the view's tag against the single accepted tag for that
 * layout, and builds the matching binding class. Two static tables answer the reverse lookups:
 * InnerLayoutIdLookup goes from tag to resource id, and InnerBrLookup from property id to name.
 * collectDependencies lists the mappers of other modules and of the base adapters library, so
 * layouts and properties outside this module can be served by those.
 */
package com.priridex.droid.profile;

import com.priridex.droid.R;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.profile.databinding.ActivityDoctorQualificationListBindingImpl;
import com.priridex.droid.profile.databinding.ActivityEditDoctorQualificationBindingImpl;
import com.priridex.droid.profile.databinding.ActivityProfileProgressBindingImpl;
import com.priridex.droid.profile.databinding.FragmentClaimClinicEditBindingImpl;
import com.priridex.droid.profile.databinding.FragmentClaimClinicInitBindingImpl;
import com.priridex.droid.profile.databinding.FragmentClaimClinicSearchBindingImpl;
import com.priridex.droid.profile.databinding.FragmentClaimClinicVisitingDetailBindingImpl;
import com.priridex.droid.profile.databinding.FragmentClaimDoctorEditBindingImpl;
import com.priridex.droid.profile.databinding.FragmentClaimDoctorSearchBindingImpl;
import com.priridex.droid.profile.databinding.FragmentClaimOnboardingBindingImpl;
import com.priridex.droid.profile.databinding.FragmentClaimSearchResultsBindingImpl;
import com.priridex.droid.profile.databinding.FragmentClaimWebProfileBindingImpl;
import com.priridex.droid.profile.databinding.LayoutClaimDoctorSearchBindingImpl;
import com.priridex.droid.profile.databinding.LayoutClaimFooterButtonBindingImpl;
import com.priridex.droid.profile.databinding.LayoutFieldCityBindingImpl;
import com.priridex.droid.profile.databinding.LayoutFieldGenderBindingImpl;
import com.priridex.droid.profile.databinding.LayoutFieldLocalityBindingImpl;
import com.priridex.droid.profile.databinding.LayoutFieldLocationBindingImpl;
import com.priridex.droid.profile.databinding.LayoutFieldQualificationBindingImpl;
import com.priridex.droid.profile.databinding.LayoutFieldRegistrationBindingImpl;
import com.priridex.droid.profile.databinding.LayoutFieldSpecialityBindingImpl;
import com.priridex.droid.profile.databinding.LayoutFieldTextBindingImpl;
import com.priridex.droid.profile.databinding.LayoutFieldTimingBindingImpl;
import com.priridex.droid.profile.databinding.LayoutProfileProgressDoctorBindingImpl;
import com.priridex.droid.profile.databinding.LayoutProfileProgressPracticeBindingImpl;
import com.priridex.droid.profile.databinding.LayoutProfileProgressProofsBindingImpl;
import com.priridex.droid.profile.databinding.ListItemAddQualificationBindingImpl;
import com.priridex.droid.profile.databinding.ListItemClaimSearchBindingImpl;
import com.priridex.droid.profile.databinding.ListItemDoctorQualificationBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DataBinderMapper for the profile module; every lookup table is static and filled once in static
 * initializers, so all instances share the same data.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  
  /**
   * Local layout numbers run densely from 1 to 29, one per layout, and none may be 0, because
   * getDataBinder treats a 0 from INTERNAL_LAYOUT_ID_LOOKUP as "layout not handled here". A new
   * layout needs a new unique positive number here.
   */
  private static final int LAYOUT_ACTIVITYDOCTORQUALIFICATIONLIST = 1;

  private static final int LAYOUT_ACTIVITYEDITDOCTORQUALIFICATION = 2;

  private static final int LAYOUT_ACTIVITYPROFILEPROGRESS = 3;

  private static final int LAYOUT_FRAGMENTCLAIMCLINICEDIT = 4;

  private static final int LAYOUT_FRAGMENTCLAIMCLINICINIT = 5;

  private static final int LAYOUT_FRAGMENTCLAIMCLINICSEARCH = 6;

  private static final int LAYOUT_FRAGMENTCLAIMCLINICVISITINGDETAIL = 7;

  private static final int LAYOUT_FRAGMENTCLAIMDOCTOREDIT = 8;

  private static final int LAYOUT_FRAGMENTCLAIMDOCTORSEARCH = 9;

  private static final int LAYOUT_FRAGMENTCLAIMONBOARDING = 10;

  private static final int LAYOUT_FRAGMENTCLAIMSEARCHRESULTS = 11;

  private static final int LAYOUT_FRAGMENTCLAIMWEBPROFILE = 12;

  private static final int LAYOUT_LAYOUTCLAIMDOCTORSEARCH = 13;

  private static final int LAYOUT_LAYOUTCLAIMFOOTERBUTTON = 14;

  private static final int LAYOUT_LAYOUTFIELDCITY = 15;

  private static final int LAYOUT_LAYOUTFIELDGENDER = 16;

  private static final int LAYOUT_LAYOUTFIELDLOCALITY = 17;

  private static final int LAYOUT_LAYOUTFIELDLOCATION = 18;

  private static final int LAYOUT_LAYOUTFIELDQUALIFICATION = 19;

  private static final int LAYOUT_LAYOUTFIELDREGISTRATION = 20;

  private static final int LAYOUT_LAYOUTFIELDSPECIALITY = 21;

  private static final int LAYOUT_LAYOUTFIELDTEXT = 22;

  private static final int LAYOUT_LAYOUTFIELDTIMING = 23;

  private static final int LAYOUT_LAYOUTPROFILEPROGRESSDOCTOR = 24;

  private static final int LAYOUT_LAYOUTPROFILEPROGRESSPRACTICE = 25;

  private static final int LAYOUT_LAYOUTPROFILEPROGRESSPROOFS = 26;

  private static final int LAYOUT_LISTITEMADDQUALIFICATION = 27;

  private static final int LAYOUT_LISTITEMCLAIMSEARCH = 28;

  /**
   * Highest local number; it equals the number of entries put into INTERNAL_LAYOUT_ID_LOOKUP and
   * InnerLayoutIdLookup, and the initial capacity 29 used for both tables.
   */
  private static final int LAYOUT_LISTITEMDOCTORQUALIFICATION = 29;

  /**
   * Keyed by R.layout resource id, valued by the local number above. SparseIntArray.get returns 0
   * for a missing key, which is why the local numbers start at 1.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(29);

  static {
    // Each layout is registered exactly once. Adding a layout means touching four places together:
    // a constant, a put here, a case in getDataBinder, and a tag entry in InnerLayoutIdLookup;
    // missing the case makes getDataBinder fall through to null for a known layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_doctor_qualification_list, LAYOUT_ACTIVITYDOCTORQUALIFICATIONLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_edit_doctor_qualification, LAYOUT_ACTIVITYEDITDOCTORQUALIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_profile_progress, LAYOUT_ACTIVITYPROFILEPROGRESS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_claim_clinic_edit, LAYOUT_FRAGMENTCLAIMCLINICEDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_claim_clinic_init, LAYOUT_FRAGMENTCLAIMCLINICINIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_claim_clinic_search, LAYOUT_FRAGMENTCLAIMCLINICSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_claim_clinic_visiting_detail, LAYOUT_FRAGMENTCLAIMCLINICVISITINGDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_claim_doctor_edit, LAYOUT_FRAGMENTCLAIMDOCTOREDIT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_claim_doctor_search, LAYOUT_FRAGMENTCLAIMDOCTORSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_claim_onboarding, LAYOUT_FRAGMENTCLAIMONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_claim_search_results, LAYOUT_FRAGMENTCLAIMSEARCHRESULTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_claim_web_profile, LAYOUT_FRAGMENTCLAIMWEBPROFILE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_claim_doctor_search, LAYOUT_LAYOUTCLAIMDOCTORSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_claim_footer_button, LAYOUT_LAYOUTCLAIMFOOTERBUTTON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_field_city, LAYOUT_LAYOUTFIELDCITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_field_gender, LAYOUT_LAYOUTFIELDGENDER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_field_locality, LAYOUT_LAYOUTFIELDLOCALITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_field_location, LAYOUT_LAYOUTFIELDLOCATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_field_qualification, LAYOUT_LAYOUTFIELDQUALIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_field_registration, LAYOUT_LAYOUTFIELDREGISTRATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_field_speciality, LAYOUT_LAYOUTFIELDSPECIALITY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_field_text, LAYOUT_LAYOUTFIELDTEXT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_field_timing, LAYOUT_LAYOUTFIELDTIMING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_profile_progress_doctor, LAYOUT_LAYOUTPROFILEPROGRESSDOCTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_profile_progress_practice, LAYOUT_LAYOUTPROFILEPROGRESSPRACTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_profile_progress_proofs, LAYOUT_LAYOUTPROFILEPROGRESSPROOFS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_add_qualification, LAYOUT_LISTITEMADDQUALIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_claim_search, LAYOUT_LISTITEMCLAIMSEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_doctor_qualification, LAYOUT_LISTITEMDOCTORQUALIFICATION);
  }

  /**
   * Returns the mappers this module relies on, built fresh on each call, so that layouts and
   * binding properties defined in those modules can be resolved as well.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 6 matches the six add calls below; the list holds the base adapters library mapper
    // plus one mapper per dependent module.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.priridex.droid.account.DataBinderMapperImpl());
    result.add(new com.priridex.droid.common.databinding.DataBinderMapperImpl());
    result.add(new com.priridex.droid.common.network.DataBinderMapperImpl());
    result.add(new com.priridex.droid.common.ui.DataBinderMapperImpl());
    result.add(new com.priridex.droid.notification.DataBinderMapperImpl());
    return result;
  }

  /**
   * Resolves a single root view to its binding. Returns null when the resource id is not one of
   * this module's layouts. For a known layout it throws when the view has no tag or carries the
   * wrong tag, and otherwise constructs a new binding for that view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Converts the app-wide resource id to the local number 1..29; an id from another module
    // yields 0. For example, R.layout.layout_field_text gives 22, which selects the
    // LAYOUT_LAYOUTFIELDTEXT case below.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive local number belongs to this module; anything else skips straight to the
    // null return so that another mapper may answer.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be ours, so views from other modules are
      // never required to carry a tag by this method.
      final Object tag = view.getTag();
      // A known layout whose root view lacks a tag cannot be matched, so this fails hard with a
      // RuntimeException instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Every one of the 29 local numbers has a case, and each case either returns or throws. A
      // positive local number therefore never reaches the final return null.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYDOCTORQUALIFICATIONLIST: {
          // The tag must equal this exact string; equals on the constant keeps the comparison free
          // of a cast, since the tag is any Object.
          if ("layout/activity_doctor_qualification_list_0".equals(tag)) {
            return new ActivityDoctorQualificationListBindingImpl(component, view);
          }
          // A tag that does not match, such as one from a different layout inflated under this id,
          // is reported with the received value to ease diagnosis.
          throw new IllegalArgumentException("The tag for activity_doctor_qualification_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEDITDOCTORQUALIFICATION: {
          if ("layout/activity_edit_doctor_qualification_0".equals(tag)) {
            return new ActivityEditDoctorQualificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_edit_doctor_qualification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPROFILEPROGRESS: {
          if ("layout/activity_profile_progress_0".equals(tag)) {
            return new ActivityProfileProgressBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_profile_progress is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLAIMCLINICEDIT: {
          if ("layout/fragment_claim_clinic_edit_0".equals(tag)) {
            return new FragmentClaimClinicEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_claim_clinic_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLAIMCLINICINIT: {
          if ("layout/fragment_claim_clinic_init_0".equals(tag)) {
            return new FragmentClaimClinicInitBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_claim_clinic_init is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLAIMCLINICSEARCH: {
          if ("layout/fragment_claim_clinic_search_0".equals(tag)) {
            return new FragmentClaimClinicSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_claim_clinic_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLAIMCLINICVISITINGDETAIL: {
          if ("layout/fragment_claim_clinic_visiting_detail_0".equals(tag)) {
            return new FragmentClaimClinicVisitingDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_claim_clinic_visiting_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLAIMDOCTOREDIT: {
          if ("layout/fragment_claim_doctor_edit_0".equals(tag)) {
            return new FragmentClaimDoctorEditBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_claim_doctor_edit is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLAIMDOCTORSEARCH: {
          if ("layout/fragment_claim_doctor_search_0".equals(tag)) {
            return new FragmentClaimDoctorSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_claim_doctor_search is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLAIMONBOARDING: {
          if ("layout/fragment_claim_onboarding_0".equals(tag)) {
            return new FragmentClaimOnboardingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_claim_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTCLAIMSEARCHRESULTS: {
          if ("layout/fragment_claim_search_results_0".equals(tag)) {
            return new FragmentClaimSearchResultsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_claim_search_results is invalid. Received: " + tag);
        }
        // Same pattern as every case: one fixed accepted tag per layout, so a layout with a second
        // tag variant would need its own equals branch here.
        case  LAYOUT_FRAGMENTCLAIMWEBPROFILE: {
          if ("layout/fragment_claim_web_profile_0".equals(tag)) {
            return new FragmentClaimWebProfileBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_claim_web_profile is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCLAIMDOCTORSEARCH: {
          if ("layout/layout_claim_doctor_search_0".equals(tag)) {
            return new LayoutClaimDoctorSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_claim_doctor_search is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCLAIMFOOTERBUTTON: {
          if ("layout/layout_claim_footer_button_0".equals(tag)) {
            return new LayoutClaimFooterButtonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_claim_footer_button is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFIELDCITY: {
          if ("layout/layout_field_city_0".equals(tag)) {
            return new LayoutFieldCityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_field_city is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFIELDGENDER: {
          if ("layout/layout_field_gender_0".equals(tag)) {
            return new LayoutFieldGenderBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_field_gender is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFIELDLOCALITY: {
          if ("layout/layout_field_locality_0".equals(tag)) {
            return new LayoutFieldLocalityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_field_locality is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFIELDLOCATION: {
          if ("layout/layout_field_location_0".equals(tag)) {
            return new LayoutFieldLocationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_field_location is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFIELDQUALIFICATION: {
          if ("layout/layout_field_qualification_0".equals(tag)) {
            return new LayoutFieldQualificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_field_qualification is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFIELDREGISTRATION: {
          if ("layout/layout_field_registration_0".equals(tag)) {
            return new LayoutFieldRegistrationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_field_registration is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFIELDSPECIALITY: {
          if ("layout/layout_field_speciality_0".equals(tag)) {
            return new LayoutFieldSpecialityBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_field_speciality is invalid. Received: " + tag);
        }
        // Case 22, reached from the worked example above: tag "layout/layout_field_text_0" yields
        // a LayoutFieldTextBindingImpl bound to the given view and component.
        case  LAYOUT_LAYOUTFIELDTEXT: {
          if ("layout/layout_field_text_0".equals(tag)) {
            return new LayoutFieldTextBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_field_text is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFIELDTIMING: {
          if ("layout/layout_field_timing_0".equals(tag)) {
            return new LayoutFieldTimingBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_field_timing is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROFILEPROGRESSDOCTOR: {
          if ("layout/layout_profile_progress_doctor_0".equals(tag)) {
            return new LayoutProfileProgressDoctorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_profile_progress_doctor is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROFILEPROGRESSPRACTICE: {
          if ("layout/layout_profile_progress_practice_0".equals(tag)) {
            return new LayoutProfileProgressPracticeBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_profile_progress_practice is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPROFILEPROGRESSPROOFS: {
          if ("layout/layout_profile_progress_proofs_0".equals(tag)) {
            return new LayoutProfileProgressProofsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_profile_progress_proofs is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMADDQUALIFICATION: {
          if ("layout/list_item_add_qualification_0".equals(tag)) {
            return new ListItemAddQualificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_add_qualification is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMCLAIMSEARCH: {
          if ("layout/list_item_claim_search_0".equals(tag)) {
            return new ListItemClaimSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_claim_search is invalid. Received: " + tag);
        }
        // Last case, local number 29; it must stay in step with LAYOUT_LISTITEMDOCTORQUALIFICATION
        // and the last entries of both lookup tables.
        case  LAYOUT_LISTITEMDOCTORQUALIFICATION: {
          if ("layout/list_item_doctor_qualification_0".equals(tag)) {
            return new ListItemDoctorQualificationBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_doctor_qualification is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP; null signals that
    // this mapper does not handle the layout.
    return null;
  }

  /**
   * Maps a view tag to the app-wide R.layout id, not to the local number. A null tag or an unknown
   * tag both give 0, so a result of 0 means "not one of ours".
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Example: "layout/layout_field_city_0" returns R.layout.layout_field_city. That value can
    // then be fed to getDataBinder, which maps it to local number 15.
    Integer layoutId = InnerLayoutIdLookup.sKeys.get(tag);
    // HashMap.get returns null for a missing tag, and the explicit check avoids a
    // NullPointerException when the Integer is unboxed to int.
    return layoutId == null ? 0 : layoutId;
  }

  /**
   * Multi-root variant of getDataBinder. A null or empty array returns null before any lookup. For
   * this module's layouts it reads the first view's tag and throws if that tag is absent.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout of this module has a case here, so after the tag check the method returns null
      // for every input.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Returns the binding-property name for a numeric property id, or null when the id is not in
   * InnerBrLookup. For example, 47 gives "viewModel" and 0 gives "_all".
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Table of binding-property ids 0..49 to their names, filled once on class load. The ids are
   * dense and unique, and the capacity 50 equals the entry count.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(50);

    static {
      // Id 0 is the "_all" entry, kept alongside the named properties; every id from 1 to 49 maps
      // to exactly one property name.
      sKeys.put(0, "_all");
      sKeys.put(1, "accountDetailViewModel");
      sKeys.put(2, "addressFieldViewModel");
      sKeys.put(3, "bannerMessage");
      sKeys.put(4, "baseViewModel");
      sKeys.put(5, "buttonOneVisibility");
      sKeys.put(6, "changePasswordViewModel");
      sKeys.put(7, "checked");
      sKeys.put(8, "cityFieldViewModel");
      sKeys.put(9, "claimClinicEditProfileViewModel");
      sKeys.put(10, "claimClinicInitViewModel");
      sKeys.put(11, "claimDoctorInitViewModel");
      sKeys.put(12, "claimDoctorSearchProfileViewModel");
      sKeys.put(13, "claimSearchResultsViewModel");
      sKeys.put(14, "createPasswordViewModel");
      sKeys.put(15, "doctorPracticeTimings");
      sKeys.put(16, "doctorProgressViewModel");
      sKeys.put(17, "editDoctorProfileViewModel");
      sKeys.put(18, "editPracticeProfileViewModel");
      sKeys.put(19, "editQualificationViewModel");
      sKeys.put(20, "emailSignInViewModel");
      sKeys.put(21, "emailVerificationViewModel");
      sKeys.put(22, "forgotPasswordViewModel");
      sKeys.put(23, "genderFieldViewModel");
      sKeys.put(24, "imageProgressViewModel");
      sKeys.put(25, "localityFieldViewModel");
      sKeys.put(26, "mobileVerificationViewModel");
      sKeys.put(27, "otpValidationViewModel");
      sKeys.put(28, "practiceProgressViewModel");
      sKeys.put(29, "profileProgressViewModel");
      sKeys.put(30, "profileSearchItemViewModel");
      sKeys.put(31, "qualificationFieldViewModel");
      sKeys.put(32, "qualificationListViewModel");
      sKeys.put(33, "qualificationViewModel");
      sKeys.put(34, "registrationFieldViewModel");
      sKeys.put(35, "resetPasswordViewModel");
      sKeys.put(36, "searchPracticeProfileViewModel");
      sKeys.put(37, "signInOtpValidationViewModel");
      sKeys.put(38, "signInProgressViewModel");
      sKeys.put(39, "signInViewModel");
      sKeys.put(40, "signUpViewModel");
      sKeys.put(41, "specialityFieldViewModel");
      sKeys.put(42, "textFieldViewModel");
      sKeys.put(43, "timingFieldViewModel");
      sKeys.put(44, "title");
      sKeys.put(45, "toolbarWithImageButtons");
      sKeys.put(46, "twoFactorAuthModel");
      sKeys.put(47, "viewModel");
      sKeys.put(48, "visitingTimings");
      sKeys.put(49, "webProfileViewModel");
    }

    /**
     * A private constructor stops instances being made; only the static table is meant to be used.
     */
    private InnerBrLookup() {}
  }

  /**
   * Reverse table from tag string to R.layout id, used by getLayoutId. Its keys must be
   * character-for-character the same strings that getDataBinder compares against, or a tag would
   * resolve here yet be rejected there.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Initial capacity 29 matches the 29 entries, one per layout in INTERNAL_LAYOUT_ID_LOOKUP.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(29);

    static {
      // Each key follows the form "layout/<layout name>_0" and maps to that same layout's resource
      // id, so getLayoutId followed by getDataBinder lands on the matching case.
      sKeys.put("layout/activity_doctor_qualification_list_0", R.layout.activity_doctor_qualification_list);
      sKeys.put("layout/activity_edit_doctor_qualification_0", R.layout.activity_edit_doctor_qualification);
      sKeys.put("layout/activity_profile_progress_0", R.layout.activity_profile_progress);
      sKeys.put("layout/fragment_claim_clinic_edit_0", R.layout.fragment_claim_clinic_edit);
      sKeys.put("layout/fragment_claim_clinic_init_0", R.layout.fragment_claim_clinic_init);
      sKeys.put("layout/fragment_claim_clinic_search_0", R.layout.fragment_claim_clinic_search);
      sKeys.put("layout/fragment_claim_clinic_visiting_detail_0", R.layout.fragment_claim_clinic_visiting_detail);
      sKeys.put("layout/fragment_claim_doctor_edit_0", R.layout.fragment_claim_doctor_edit);
      sKeys.put("layout/fragment_claim_doctor_search_0", R.layout.fragment_claim_doctor_search);
      sKeys.put("layout/fragment_claim_onboarding_0", R.layout.fragment_claim_onboarding);
      sKeys.put("layout/fragment_claim_search_results_0", R.layout.fragment_claim_search_results);
      sKeys.put("layout/fragment_claim_web_profile_0", R.layout.fragment_claim_web_profile);
      sKeys.put("layout/layout_claim_doctor_search_0", R.layout.layout_claim_doctor_search);
      sKeys.put("layout/layout_claim_footer_button_0", R.layout.layout_claim_footer_button);
      sKeys.put("layout/layout_field_city_0", R.layout.layout_field_city);
      sKeys.put("layout/layout_field_gender_0", R.layout.layout_field_gender);
      sKeys.put("layout/layout_field_locality_0", R.layout.layout_field_locality);
      sKeys.put("layout/layout_field_location_0", R.layout.layout_field_location);
      sKeys.put("layout/layout_field_qualification_0", R.layout.layout_field_qualification);
      sKeys.put("layout/layout_field_registration_0", R.layout.layout_field_registration);
      sKeys.put("layout/layout_field_speciality_0", R.layout.layout_field_speciality);
      sKeys.put("layout/layout_field_text_0", R.layout.layout_field_text);
      sKeys.put("layout/layout_field_timing_0", R.layout.layout_field_timing);
      sKeys.put("layout/layout_profile_progress_doctor_0", R.layout.layout_profile_progress_doctor);
      sKeys.put("layout/layout_profile_progress_practice_0", R.layout.layout_profile_progress_practice);
      sKeys.put("layout/layout_profile_progress_proofs_0", R.layout.layout_profile_progress_proofs);
      sKeys.put("layout/list_item_add_qualification_0", R.layout.list_item_add_qualification);
      sKeys.put("layout/list_item_claim_search_0", R.layout.list_item_claim_search);
      sKeys.put("layout/list_item_doctor_qualification_0", R.layout.list_item_doctor_qualification);
    }

    /**
     * A private constructor stops instances being made; callers reach the table only through the
     * static sKeys field.
     */
    private InnerLayoutIdLookup() {}
  }
}
