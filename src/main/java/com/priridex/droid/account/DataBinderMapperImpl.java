/*
 * Connects this module's layout resources and binding-variable ids to their data binding classes
 * and names. A layout resource id is turned by INTERNAL_LAYOUT_ID_LOOKUP into a small internal
 * number. A switch on that number picks the binding class, which is built only when the root
 * view's tag is exactly the expected "layout/<name>_0" string. InnerLayoutIdLookup goes the other
 * way, from a tag string back to the resource id, and InnerBrLookup turns a variable id into its
 * name. All tables are static, filled once in static initializers, and layouts or ids this mapper
 * does not hold come back as null or 0.
 */
package com.priridex.droid.account;

import com.priridex.droid.R;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.account.databinding.ActivityAccountDetailsBindingImpl;
import com.priridex.droid.account.databinding.ActivityChangePasswordBindingImpl;
import com.priridex.droid.account.databinding.ActivityCreatePasswordBindingImpl;
import com.priridex.droid.account.databinding.ActivityEmailVerificationBindingImpl;
import com.priridex.droid.account.databinding.ActivityForgotPasswordBindingImpl;
import com.priridex.droid.account.databinding.ActivityMobileVerificationBindingImpl;
import com.priridex.droid.account.databinding.ActivityMvResetPasswordBindingImpl;
import com.priridex.droid.account.databinding.ActivityMvSignInBindingImpl;
import com.priridex.droid.account.databinding.ActivityMvSignUpBindingImpl;
import com.priridex.droid.account.databinding.ActivityMvTwoFactorAuthBindingImpl;
import com.priridex.droid.account.databinding.ActivityRoleChangeBindingImpl;
import com.priridex.droid.account.databinding.ActivitySignInBindingImpl;
import com.priridex.droid.account.databinding.ActivitySignInEmailBindingImpl;
import com.priridex.droid.account.databinding.ActivitySignInPasswordBindingImpl;
import com.priridex.droid.account.databinding.ActivitySignUpBindingImpl;
import com.priridex.droid.account.databinding.FragmentEmailVerificationBindingImpl;
import com.priridex.droid.account.databinding.LayoutAccountDetailsBindingImpl;
import com.priridex.droid.account.databinding.LayoutChangePasswordBindingImpl;
import com.priridex.droid.account.databinding.LayoutCreatePasswordBindingImpl;
import com.priridex.droid.account.databinding.LayoutForgotPasswordBindingImpl;
import com.priridex.droid.account.databinding.LayoutMobileVerificationBindingImpl;
import com.priridex.droid.account.databinding.LayoutOtpValidationBindingImpl;
import com.priridex.droid.account.databinding.LayoutOtpValidationSignInBindingImpl;
import com.priridex.droid.account.databinding.LayoutResetPasswordBindingImpl;
import com.priridex.droid.account.databinding.LayoutSignInBindingImpl;
import com.priridex.droid.account.databinding.LayoutSignInEmailBindingImpl;
import com.priridex.droid.account.databinding.LayoutSignInPasswordBindingImpl;
import com.priridex.droid.account.databinding.LayoutSignUpBindingImpl;
import com.priridex.droid.account.databinding.LayoutSignUpDetailsBindingImpl;
import com.priridex.droid.account.databinding.ListItemLoadingProgressBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Mapper for the 30 layouts of this package; each layout has a constant, a lookup entry, a switch
 * case in getDataBinder and a tag entry in InnerLayoutIdLookup, and adding a layout needs all four
 * to stay in step.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Internal numbers run from 1 to 30 with no gaps and none is 0, because SparseIntArray.get
   * returns 0 for a missing key and getDataBinder reads 0 as a layout this mapper does not handle.
   */
  private static final int LAYOUT_ACTIVITYACCOUNTDETAILS = 1;

  private static final int LAYOUT_ACTIVITYCHANGEPASSWORD = 2;

  private static final int LAYOUT_ACTIVITYCREATEPASSWORD = 3;

  private static final int LAYOUT_ACTIVITYEMAILVERIFICATION = 4;

  private static final int LAYOUT_ACTIVITYFORGOTPASSWORD = 5;

  private static final int LAYOUT_ACTIVITYMOBILEVERIFICATION = 6;

  private static final int LAYOUT_ACTIVITYMVRESETPASSWORD = 7;

  private static final int LAYOUT_ACTIVITYMVSIGNIN = 8;

  private static final int LAYOUT_ACTIVITYMVSIGNUP = 9;

  private static final int LAYOUT_ACTIVITYMVTWOFACTORAUTH = 10;

  private static final int LAYOUT_ACTIVITYROLECHANGE = 11;

  private static final int LAYOUT_ACTIVITYSIGNIN = 12;

  private static final int LAYOUT_ACTIVITYSIGNINEMAIL = 13;

  private static final int LAYOUT_ACTIVITYSIGNINPASSWORD = 14;

  private static final int LAYOUT_ACTIVITYSIGNUP = 15;

  private static final int LAYOUT_FRAGMENTEMAILVERIFICATION = 16;

  private static final int LAYOUT_LAYOUTACCOUNTDETAILS = 17;

  private static final int LAYOUT_LAYOUTCHANGEPASSWORD = 18;

  private static final int LAYOUT_LAYOUTCREATEPASSWORD = 19;

  private static final int LAYOUT_LAYOUTFORGOTPASSWORD = 20;

  private static final int LAYOUT_LAYOUTMOBILEVERIFICATION = 21;

  private static final int LAYOUT_LAYOUTOTPVALIDATION = 22;

  private static final int LAYOUT_LAYOUTOTPVALIDATIONSIGNIN = 23;

  private static final int LAYOUT_LAYOUTRESETPASSWORD = 24;

  private static final int LAYOUT_LAYOUTSIGNIN = 25;

  private static final int LAYOUT_LAYOUTSIGNINEMAIL = 26;

  private static final int LAYOUT_LAYOUTSIGNINPASSWORD = 27;

  private static final int LAYOUT_LAYOUTSIGNUP = 28;

  private static final int LAYOUT_LAYOUTSIGNUPDETAILS = 29;

  /**
   * Highest internal number; it equals the layout count, which is why both lookup tables are sized
   * 30.
   */
  private static final int LAYOUT_LISTITEMLOADINGPROGRESS = 30;

  /**
   * Keys are R.layout resource ids and values are the internal numbers above; the capacity of 30
   * fits every entry, so filling it does not grow the arrays.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(30);

  static {
    // Runs once when the class loads, so the table is full before any getDataBinder call can read
    // it; each put pairs one resource id with its own constant.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_account_details, LAYOUT_ACTIVITYACCOUNTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_change_password, LAYOUT_ACTIVITYCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_create_password, LAYOUT_ACTIVITYCREATEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_email_verification, LAYOUT_ACTIVITYEMAILVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_forgot_password, LAYOUT_ACTIVITYFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mobile_verification, LAYOUT_ACTIVITYMOBILEVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mv_reset_password, LAYOUT_ACTIVITYMVRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mv_sign_in, LAYOUT_ACTIVITYMVSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mv_sign_up, LAYOUT_ACTIVITYMVSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_mv_two_factor_auth, LAYOUT_ACTIVITYMVTWOFACTORAUTH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_role_change, LAYOUT_ACTIVITYROLECHANGE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_in, LAYOUT_ACTIVITYSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_in_email, LAYOUT_ACTIVITYSIGNINEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_in_password, LAYOUT_ACTIVITYSIGNINPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_sign_up, LAYOUT_ACTIVITYSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_email_verification, LAYOUT_FRAGMENTEMAILVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_account_details, LAYOUT_LAYOUTACCOUNTDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_change_password, LAYOUT_LAYOUTCHANGEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_create_password, LAYOUT_LAYOUTCREATEPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_forgot_password, LAYOUT_LAYOUTFORGOTPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_mobile_verification, LAYOUT_LAYOUTMOBILEVERIFICATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_otp_validation, LAYOUT_LAYOUTOTPVALIDATION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_otp_validation_sign_in, LAYOUT_LAYOUTOTPVALIDATIONSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_reset_password, LAYOUT_LAYOUTRESETPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sign_in, LAYOUT_LAYOUTSIGNIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sign_in_email, LAYOUT_LAYOUTSIGNINEMAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sign_in_password, LAYOUT_LAYOUTSIGNINPASSWORD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sign_up, LAYOUT_LAYOUTSIGNUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_sign_up_details, LAYOUT_LAYOUTSIGNUPDETAILS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.list_item_loading_progress, LAYOUT_LISTITEMLOADINGPROGRESS);
  }

  /**
   * Returns the mappers of the modules this one depends on: the library's base adapters and three
   * common modules. The data binding library can consult them for layouts and variable ids that
   * this class returns null or 0 for.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 4 matches the four mappers added below, so the list never resizes.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.priridex.droid.common.databinding.DataBinderMapperImpl());
    result.add(new com.priridex.droid.common.network.DataBinderMapperImpl());
    result.add(new com.priridex.droid.common.ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup; an id not in that table gives
   * null, since SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int id) {
    // Example: id 14 gives "signInViewModel", and id 19 or higher gives null.
    return InnerBrLookup.sKeys.get(id);
  }

  /**
   * Builds the binding for one root view. The resource id is mapped to an internal number, the
   * view tag is checked, and the matching binding class is constructed with the given component
   * and view. Returns null when the layout is not one of this module's 30.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Example: R.layout.activity_sign_in maps to 12 (LAYOUT_ACTIVITYSIGNIN), while an id from
    // another module is absent and gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Only a positive number marks a known layout; 0 skips the tag check and the switch entirely
    // and falls through to the final null.
    if(localizedLayoutId > 0) {
      // The tag is read before the switch because every case must compare it with its expected
      // string.
      final Object tag = view.getTag();
      // A known layout whose root view carries no tag cannot be checked, so this fails at once
      // with an unchecked exception instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts exactly one tag string and either returns a new binding or throws, so no
      // case falls through to the next.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYACCOUNTDETAILS: {
          // equals is called on the string literal, so a tag of another type, or a string for a
          // different layout, fails the check and reaches the throw below without a
          // ClassCastException.
          if ("layout/activity_account_details_0".equals(tag)) {
            return new ActivityAccountDetailsBindingImpl(bindingComponent, view);
          }
          // The message names the expected layout and echoes the tag that was received, to show
          // which view did not match.
          throw new IllegalArgumentException("The tag for activity_account_details is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCHANGEPASSWORD: {
          if ("layout/activity_change_password_0".equals(tag)) {
            return new ActivityChangePasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCREATEPASSWORD: {
          if ("layout/activity_create_password_0".equals(tag)) {
            return new ActivityCreatePasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_create_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYEMAILVERIFICATION: {
          if ("layout/activity_email_verification_0".equals(tag)) {
            return new ActivityEmailVerificationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_email_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFORGOTPASSWORD: {
          if ("layout/activity_forgot_password_0".equals(tag)) {
            return new ActivityForgotPasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMOBILEVERIFICATION: {
          if ("layout/activity_mobile_verification_0".equals(tag)) {
            return new ActivityMobileVerificationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_mobile_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMVRESETPASSWORD: {
          if ("layout/activity_mv_reset_password_0".equals(tag)) {
            return new ActivityMvResetPasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_mv_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMVSIGNIN: {
          if ("layout/activity_mv_sign_in_0".equals(tag)) {
            return new ActivityMvSignInBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_mv_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMVSIGNUP: {
          if ("layout/activity_mv_sign_up_0".equals(tag)) {
            return new ActivityMvSignUpBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_mv_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYMVTWOFACTORAUTH: {
          if ("layout/activity_mv_two_factor_auth_0".equals(tag)) {
            return new ActivityMvTwoFactorAuthBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_mv_two_factor_auth is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYROLECHANGE: {
          if ("layout/activity_role_change_0".equals(tag)) {
            return new ActivityRoleChangeBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_role_change is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNIN: {
          if ("layout/activity_sign_in_0".equals(tag)) {
            return new ActivitySignInBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNINEMAIL: {
          if ("layout/activity_sign_in_email_0".equals(tag)) {
            return new ActivitySignInEmailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_in_email is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNINPASSWORD: {
          if ("layout/activity_sign_in_password_0".equals(tag)) {
            return new ActivitySignInPasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_in_password is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYSIGNUP: {
          if ("layout/activity_sign_up_0".equals(tag)) {
            return new ActivitySignUpBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTEMAILVERIFICATION: {
          if ("layout/fragment_email_verification_0".equals(tag)) {
            return new FragmentEmailVerificationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_email_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTACCOUNTDETAILS: {
          if ("layout/layout_account_details_0".equals(tag)) {
            return new LayoutAccountDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_account_details is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCHANGEPASSWORD: {
          if ("layout/layout_change_password_0".equals(tag)) {
            return new LayoutChangePasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_change_password is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCREATEPASSWORD: {
          if ("layout/layout_create_password_0".equals(tag)) {
            return new LayoutCreatePasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_create_password is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTFORGOTPASSWORD: {
          if ("layout/layout_forgot_password_0".equals(tag)) {
            return new LayoutForgotPasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_forgot_password is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMOBILEVERIFICATION: {
          if ("layout/layout_mobile_verification_0".equals(tag)) {
            return new LayoutMobileVerificationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_mobile_verification is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTOTPVALIDATION: {
          if ("layout/layout_otp_validation_0".equals(tag)) {
            return new LayoutOtpValidationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_otp_validation is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTOTPVALIDATIONSIGNIN: {
          if ("layout/layout_otp_validation_sign_in_0".equals(tag)) {
            return new LayoutOtpValidationSignInBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_otp_validation_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTRESETPASSWORD: {
          if ("layout/layout_reset_password_0".equals(tag)) {
            return new LayoutResetPasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_reset_password is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSIGNIN: {
          if ("layout/layout_sign_in_0".equals(tag)) {
            return new LayoutSignInBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_sign_in is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSIGNINEMAIL: {
          if ("layout/layout_sign_in_email_0".equals(tag)) {
            return new LayoutSignInEmailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_sign_in_email is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSIGNINPASSWORD: {
          if ("layout/layout_sign_in_password_0".equals(tag)) {
            return new LayoutSignInPasswordBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_sign_in_password is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSIGNUP: {
          if ("layout/layout_sign_up_0".equals(tag)) {
            return new LayoutSignUpBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_sign_up is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSIGNUPDETAILS: {
          if ("layout/layout_sign_up_details_0".equals(tag)) {
            return new LayoutSignUpDetailsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_sign_up_details is invalid. Received: " + tag);
        }
        // Last case, internal number 30; a number outside 1 to 30 cannot come from the lookup, so
        // no default branch is present.
        case  LAYOUT_LISTITEMLOADINGPROGRESS: {
          if ("layout/list_item_loading_progress_0".equals(tag)) {
            return new ListItemLoadingProgressBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_loading_progress is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the resource id is not in INTERNAL_LAYOUT_ID_LOOKUP, since every switch
    // case returns or throws.
    return null;
  }

  /**
   * Reverse lookup from a root view tag string to its R.layout id, through InnerLayoutIdLookup.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag returns 0 at once; HashMap would accept a null key, but no null key is ever put
    // in the table.
    if (tag == null) {
      return 0;
    }
    // The map holds Integer, so a tag it does not contain yields null here.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check comes before unboxing; returning tmpVal directly would throw
    // NullPointerException for an unknown tag. Example: "layout/activity_sign_in_0" gives
    // R.layout.activity_sign_in, and "layout/other_0" gives 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Overload for a layout given as several root views; the first view in the array is the one
   * whose tag is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // A null or empty array returns null before the layout lookup, so views[0] below is never read
    // out of range.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // As in the single-view overload, a known layout whose first view has no tag throws instead
      // of returning.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Table from binding variable ids to their names, read by convertBrIdToString.
   */
  public static class InnerBrLookup {
    /**
     * Capacity 19 matches the entries 0 through 18 put below.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(19);

    static {
      // Id 0 is "_all"; ids 1 to 18 are the variable names in alphabetical order, so a new name
      // placed in that order would shift every id after it.
      sKeys.put(0, "_all");
      sKeys.put(1, "accountDetailViewModel");
      sKeys.put(2, "baseViewModel");
      sKeys.put(3, "changePasswordViewModel");
      sKeys.put(4, "checked");
      sKeys.put(5, "createPasswordViewModel");
      sKeys.put(6, "emailSignInViewModel");
      sKeys.put(7, "emailVerificationViewModel");
      sKeys.put(8, "forgotPasswordViewModel");
      sKeys.put(9, "mobileVerificationViewModel");
      sKeys.put(10, "otpValidationViewModel");
      sKeys.put(11, "resetPasswordViewModel");
      sKeys.put(12, "signInOtpValidationViewModel");
      sKeys.put(13, "signInProgressViewModel");
      sKeys.put(14, "signInViewModel");
      sKeys.put(15, "signUpViewModel");
      sKeys.put(16, "title");
      sKeys.put(17, "toolbarWithImageButtons");
      // Highest id, 18; convertBrIdToString returns null for any id above it.
      sKeys.put(18, "twoFactorAuthModel");
    }

    /**
     * Private constructor; the class is only a holder for its static table and is never
     * instantiated.
     */
    private InnerBrLookup() {}
  }

  /**
   * Table from root view tag strings to R.layout ids, read by getLayoutId; each key is the same
   * string getDataBinder compares in its switch case for that layout.
   */
  public static class InnerLayoutIdLookup {
    /**
     * Capacity 30 matches the number of layouts, one tag per layout.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(30);

    static {
      // Each tag is "layout/" plus the resource name plus "_0"; example:
      // "layout/activity_account_details_0" maps to R.layout.activity_account_details.
      sKeys.put("layout/activity_account_details_0", R.layout.activity_account_details);
      sKeys.put("layout/activity_change_password_0", R.layout.activity_change_password);
      sKeys.put("layout/activity_create_password_0", R.layout.activity_create_password);
      sKeys.put("layout/activity_email_verification_0", R.layout.activity_email_verification);
      sKeys.put("layout/activity_forgot_password_0", R.layout.activity_forgot_password);
      sKeys.put("layout/activity_mobile_verification_0", R.layout.activity_mobile_verification);
      sKeys.put("layout/activity_mv_reset_password_0", R.layout.activity_mv_reset_password);
      sKeys.put("layout/activity_mv_sign_in_0", R.layout.activity_mv_sign_in);
      sKeys.put("layout/activity_mv_sign_up_0", R.layout.activity_mv_sign_up);
      sKeys.put("layout/activity_mv_two_factor_auth_0", R.layout.activity_mv_two_factor_auth);
      sKeys.put("layout/activity_role_change_0", R.layout.activity_role_change);
      sKeys.put("layout/activity_sign_in_0", R.layout.activity_sign_in);
      sKeys.put("layout/activity_sign_in_email_0", R.layout.activity_sign_in_email);
      sKeys.put("layout/activity_sign_in_password_0", R.layout.activity_sign_in_password);
      sKeys.put("layout/activity_sign_up_0", R.layout.activity_sign_up);
      sKeys.put("layout/fragment_email_verification_0", R.layout.fragment_email_verification);
      sKeys.put("layout/layout_account_details_0", R.layout.layout_account_details);
      sKeys.put("layout/layout_change_password_0", R.layout.layout_change_password);
      sKeys.put("layout/layout_create_password_0", R.layout.layout_create_password);
      sKeys.put("layout/layout_forgot_password_0", R.layout.layout_forgot_password);
      sKeys.put("layout/layout_mobile_verification_0", R.layout.layout_mobile_verification);
      sKeys.put("layout/layout_otp_validation_0", R.layout.layout_otp_validation);
      sKeys.put("layout/layout_otp_validation_sign_in_0", R.layout.layout_otp_validation_sign_in);
      sKeys.put("layout/layout_reset_password_0", R.layout.layout_reset_password);
      sKeys.put("layout/layout_sign_in_0", R.layout.layout_sign_in);
      sKeys.put("layout/layout_sign_in_email_0", R.layout.layout_sign_in_email);
      sKeys.put("layout/layout_sign_in_password_0", R.layout.layout_sign_in_password);
      sKeys.put("layout/layout_sign_up_0", R.layout.layout_sign_up);
      sKeys.put("layout/layout_sign_up_details_0", R.layout.layout_sign_up_details);
      sKeys.put("layout/list_item_loading_progress_0", R.layout.list_item_loading_progress);
    }

    /**
     * Private constructor; like InnerBrLookup, the class holds only its static table and is never
     * instantiated.
     */
    private InnerLayoutIdLookup() {}
  }
}
