/*
 * Turns a layout resource id and the tag on an inflated root view into a concrete ViewDataBinding,
 * and translates between tag strings, layout ids and binding variable names. Two static tables
 * drive the work. layoutCodes turns a layout id into a small case number that getDataBinder
 * switches on, and LayoutIdLookup turns a tag string back into a layout id. Each case checks the
 * view tag against one expected string before it constructs its binding, so the layout id and the
 * root view must come from the same layout. Layouts not listed give null or 0, and
 * collectDependencies returns mappers from other packages.
 */
package com.priridex.droid.consult;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.consult.LayoutIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves the 37 layouts listed below; every table is static, so all instances answer the same way.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  // Maps layout resource ids to the binding indices switched on in getDataBinder.
  public static final SparseIntArray layoutCodes = new SparseIntArray(37);

  static {
    // Case numbers run from 1 to 37 with no gaps and match the cases in getDataBinder. 0 stays
    // free because SparseIntArray.get returns 0 for a missing key, and getDataBinder reads 0 as a
    // layout it does not handle. Adding a layout needs a new number here, a matching case and a
    // tag entry in LayoutIdLookup.
    layoutCodes.put(LayoutIds.activity_consult_dashboard, 1);
    layoutCodes.put(LayoutIds.activity_consult_settings, 2);
    layoutCodes.put(LayoutIds.activity_filter_chat, 3);
    layoutCodes.put(LayoutIds.activity_prime_onboarding_web_view, 4);
    layoutCodes.put(LayoutIds.activity_prime_online_settings, 5);
    layoutCodes.put(LayoutIds.activity_scheduled_chat_detail, 6);
    layoutCodes.put(LayoutIds.activity_scheduled_chat_list, 7);
    layoutCodes.put(LayoutIds.activity_selfie_video_call, 8);
    layoutCodes.put(LayoutIds.activity_split_card, 9);
    layoutCodes.put(LayoutIds.chat_loading_and_reload_view, 10);
    layoutCodes.put(LayoutIds.consult_bottomsheet_dialog, 11);
    layoutCodes.put(LayoutIds.dialog_end_consult, 12);
    layoutCodes.put(LayoutIds.fragment_add_quick_question, 13);
    layoutCodes.put(LayoutIds.fragment_chat_list, 14);
    layoutCodes.put(LayoutIds.fragment_chat_list_filter, 15);
    layoutCodes.put(LayoutIds.fragment_delete_quick_question, 16);
    layoutCodes.put(LayoutIds.fragment_follow_up, 17);
    layoutCodes.put(LayoutIds.fragment_paid_home, 18);
    layoutCodes.put(LayoutIds.fragment_prime_online_setting_update, 19);
    layoutCodes.put(LayoutIds.fragment_select_speciality, 20);
    layoutCodes.put(LayoutIds.item_enable_prime_online, 21);
    layoutCodes.put(LayoutIds.item_finish_setting_up, 22);
    layoutCodes.put(LayoutIds.item_prime_go_to_settings, 23);
    layoutCodes.put(LayoutIds.item_view_chat_filter, 24);
    layoutCodes.put(LayoutIds.item_view_chat_list, 25);
    layoutCodes.put(LayoutIds.item_view_inactive_chat_list_followup, 26);
    layoutCodes.put(LayoutIds.item_view_shimmer_chat_list, 27);
    layoutCodes.put(LayoutIds.layout_card_home_prime_online, 28);
    layoutCodes.put(LayoutIds.layout_chat_empty_list_view, 29);
    layoutCodes.put(LayoutIds.layout_consult_paid_home_content, 30);
    layoutCodes.put(LayoutIds.layout_item_prime_online_practice, 31);
    layoutCodes.put(LayoutIds.layout_metric_card, 32);
    layoutCodes.put(LayoutIds.layout_metric_points, 33);
    layoutCodes.put(LayoutIds.list_item_dialog_info, 34);
    layoutCodes.put(LayoutIds.list_item_points, 35);
    layoutCodes.put(LayoutIds.list_item_scheduled_chat_transaction, 36);
    layoutCodes.put(LayoutIds.list_item_speciality_selection, 37);
  }

  /**
   * Reverse index from a root view's tag string to its layout resource id, read by getLayoutId. It
   * holds one entry for each layout registered in layoutCodes.
   */
  public static class LayoutIdLookup {
    /**
     * Initial capacity 37 equals the number of entries put below.
     */
    public static final HashMap<String, Integer> layoutIds = new HashMap<String, Integer>(37);
    static {
      // Each key is "layout/" plus the layout name plus "_0". This is the exact string that
      // getDataBinder compares against the view tag, so a key here and its case there must be
      // edited together.
      layoutIds.put("layout/activity_consult_dashboard_0", LayoutIds.activity_consult_dashboard);
      layoutIds.put("layout/activity_consult_settings_0", LayoutIds.activity_consult_settings);
      layoutIds.put("layout/activity_filter_chat_0", LayoutIds.activity_filter_chat);
      layoutIds.put("layout/activity_prime_onboarding_web_view_0", LayoutIds.activity_prime_onboarding_web_view);
      layoutIds.put("layout/activity_prime_online_settings_0", LayoutIds.activity_prime_online_settings);
      layoutIds.put("layout/activity_scheduled_chat_detail_0", LayoutIds.activity_scheduled_chat_detail);
      layoutIds.put("layout/activity_scheduled_chat_list_0", LayoutIds.activity_scheduled_chat_list);
      layoutIds.put("layout/activity_selfie_video_call_0", LayoutIds.activity_selfie_video_call);
      layoutIds.put("layout/activity_split_card_0", LayoutIds.activity_split_card);
      layoutIds.put("layout/chat_loading_and_reload_view_0", LayoutIds.chat_loading_and_reload_view);
      layoutIds.put("layout/consult_bottomsheet_dialog_0", LayoutIds.consult_bottomsheet_dialog);
      layoutIds.put("layout/dialog_end_consult_0", LayoutIds.dialog_end_consult);
      layoutIds.put("layout/fragment_add_quick_question_0", LayoutIds.fragment_add_quick_question);
      layoutIds.put("layout/fragment_chat_list_0", LayoutIds.fragment_chat_list);
      layoutIds.put("layout/fragment_chat_list_filter_0", LayoutIds.fragment_chat_list_filter);
      layoutIds.put("layout/fragment_delete_quick_question_0", LayoutIds.fragment_delete_quick_question);
      layoutIds.put("layout/fragment_follow_up_0", LayoutIds.fragment_follow_up);
      layoutIds.put("layout/fragment_paid_home_0", LayoutIds.fragment_paid_home);
      layoutIds.put("layout/fragment_prime_online_setting_update_0", LayoutIds.fragment_prime_online_setting_update);
      layoutIds.put("layout/fragment_select_speciality_0", LayoutIds.fragment_select_speciality);
      layoutIds.put("layout/item_enable_prime_online_0", LayoutIds.item_enable_prime_online);
      layoutIds.put("layout/item_finish_setting_up_0", LayoutIds.item_finish_setting_up);
      layoutIds.put("layout/item_prime_go_to_settings_0", LayoutIds.item_prime_go_to_settings);
      layoutIds.put("layout/item_view_chat_filter_0", LayoutIds.item_view_chat_filter);
      layoutIds.put("layout/item_view_chat_list_0", LayoutIds.item_view_chat_list);
      layoutIds.put("layout/item_view_inactive_chat_list_followup_0", LayoutIds.item_view_inactive_chat_list_followup);
      layoutIds.put("layout/item_view_shimmer_chat_list_0", LayoutIds.item_view_shimmer_chat_list);
      layoutIds.put("layout/layout_card_home_prime_online_0", LayoutIds.layout_card_home_prime_online);
      layoutIds.put("layout/layout_chat_empty_list_view_0", LayoutIds.layout_chat_empty_list_view);
      layoutIds.put("layout/layout_consult_paid_home_content_0", LayoutIds.layout_consult_paid_home_content);
      layoutIds.put("layout/layout_item_prime_online_practice_0", LayoutIds.layout_item_prime_online_practice);
      layoutIds.put("layout/layout_metric_card_0", LayoutIds.layout_metric_card);
      layoutIds.put("layout/layout_metric_points_0", LayoutIds.layout_metric_points);
      layoutIds.put("layout/list_item_dialog_info_0", LayoutIds.list_item_dialog_info);
      layoutIds.put("layout/list_item_points_0", LayoutIds.list_item_points);
      layoutIds.put("layout/list_item_scheduled_chat_transaction_0", LayoutIds.list_item_scheduled_chat_transaction);
      layoutIds.put("layout/list_item_speciality_selection_0", LayoutIds.list_item_speciality_selection);
    }
  }
  /**
   * Builds the binding for a single root view. The layout id is first reduced to its case number,
   * then the case accepts the view only if its tag equals the expected string, and throws
   * otherwise. For example, the id of fragment_chat_list maps to 14, and a view tagged
   * "layout/fragment_chat_list_0" yields a FragmentChatListBindingImpl built from component and
   * view.
   */
  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(androidx.databinding.DataBindingComponent component, android.view.View view, int layoutId) {
    // A layout id absent from layoutCodes comes back as 0 rather than throwing.
    int localizedLayoutId = layoutCodes.get(layoutId);
    // Zero means the id is not registered here, so the tag is never read and the method returns
    // null.
    if(localizedLayoutId > 0) {
      // The tag is read only for registered layouts; an unregistered id never touches the view.
      final Object tag = view.getTag();
      // A registered layout whose root has no tag cannot be checked, so this fails with an
      // exception instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Case 1 accepts only the tag "layout/activity_consult_dashboard_0". Every case below
        // follows the same pattern, each with its own tag string and binding class.
        case  1: {
          if ("layout/activity_consult_dashboard_0".equals(tag)) {
            return new app.consult.databinding.ConsultDashboardBinding(component, view);
          }
          // Reached when a tag is present but is not this layout's string, for example a view from
          // another layout passed with this layout's id. The message includes the received tag to
          // help diagnose the mismatch.
          throw new IllegalArgumentException("The tag for activity_consult_dashboard is invalid. Received: " + tag);
        }
        case  2: {
          if ("layout/activity_consult_settings_0".equals(tag)) {
            return new app.consult.databinding.ConsultOptionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_consult_settings is invalid. Received: " + tag);
        }
        case  3: {
          if ("layout/activity_filter_chat_0".equals(tag)) {
            return new app.consult.databinding.ToolbarContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_filter_chat is invalid. Received: " + tag);
        }
        case  4: {
          if ("layout/activity_prime_onboarding_web_view_0".equals(tag)) {
            return new app.consult.databinding.WebPageBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_prime_onboarding_web_view is invalid. Received: " + tag);
        }
        case  5: {
          if ("layout/activity_prime_online_settings_0".equals(tag)) {
            return new app.consult.databinding.RelationSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_prime_online_settings is invalid. Received: " + tag);
        }
        case  6: {
          if ("layout/activity_scheduled_chat_detail_0".equals(tag)) {
            return new app.consult.databinding.ChatTransactionsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scheduled_chat_detail is invalid. Received: " + tag);
        }
        case  7: {
          if ("layout/activity_scheduled_chat_list_0".equals(tag)) {
            return new app.consult.databinding.ActivityScheduledChatListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_scheduled_chat_list is invalid. Received: " + tag);
        }
        case  8: {
          if ("layout/activity_selfie_video_call_0".equals(tag)) {
            return new app.consult.databinding.VideoCallLayoutBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_selfie_video_call is invalid. Received: " + tag);
        }
        case  9: {
          if ("layout/activity_split_card_0".equals(tag)) {
            return new app.consult.databinding.SplitCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_split_card is invalid. Received: " + tag);
        }
        case  10: {
          if ("layout/chat_loading_and_reload_view_0".equals(tag)) {
            return new app.consult.databinding.ChatListShimmerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for chat_loading_and_reload_view is invalid. Received: " + tag);
        }
        case  11: {
          if ("layout/consult_bottomsheet_dialog_0".equals(tag)) {
            return new app.consult.databinding.TourOverlayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for consult_bottomsheet_dialog is invalid. Received: " + tag);
        }
        case  12: {
          if ("layout/dialog_end_consult_0".equals(tag)) {
            return new app.consult.databinding.EndConsultBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_end_consult is invalid. Received: " + tag);
        }
        case  13: {
          if ("layout/fragment_add_quick_question_0".equals(tag)) {
            return new app.consult.databinding.ConsultQuickQuestionBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_quick_question is invalid. Received: " + tag);
        }
        case  14: {
          if ("layout/fragment_chat_list_0".equals(tag)) {
            return new app.consult.databinding.FragmentChatListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_list is invalid. Received: " + tag);
        }
        case  15: {
          if ("layout/fragment_chat_list_filter_0".equals(tag)) {
            return new app.consult.databinding.ChatListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_chat_list_filter is invalid. Received: " + tag);
        }
        case  16: {
          if ("layout/fragment_delete_quick_question_0".equals(tag)) {
            return new app.consult.databinding.QuestionListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_delete_quick_question is invalid. Received: " + tag);
        }
        case  17: {
          if ("layout/fragment_follow_up_0".equals(tag)) {
            return new app.consult.databinding.DualChatListBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_follow_up is invalid. Received: " + tag);
        }
        case  18: {
          if ("layout/fragment_paid_home_0".equals(tag)) {
            return new app.consult.databinding.PaidHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_paid_home is invalid. Received: " + tag);
        }
        case  19: {
          if ("layout/fragment_prime_online_setting_update_0".equals(tag)) {
            return new app.consult.databinding.ConfirmDialogBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_prime_online_setting_update is invalid. Received: " + tag);
        }
        case  20: {
          if ("layout/fragment_select_speciality_0".equals(tag)) {
            return new app.consult.databinding.SpecialitySearchBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_select_speciality is invalid. Received: " + tag);
        }
        case  21: {
          if ("layout/item_enable_prime_online_0".equals(tag)) {
            return new app.consult.databinding.PrimeOnlineBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_enable_prime_online is invalid. Received: " + tag);
        }
        case  22: {
          if ("layout/item_finish_setting_up_0".equals(tag)) {
            return new app.consult.databinding.PrimeSettingBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_finish_setting_up is invalid. Received: " + tag);
        }
        case  23: {
          if ("layout/item_prime_go_to_settings_0".equals(tag)) {
            return new app.consult.databinding.PrimeSettingsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_prime_go_to_settings is invalid. Received: " + tag);
        }
        case  24: {
          if ("layout/item_view_chat_filter_0".equals(tag)) {
            return new app.consult.databinding.BestPracticeFilterItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_view_chat_filter is invalid. Received: " + tag);
        }
        case  25: {
          if ("layout/item_view_chat_list_0".equals(tag)) {
            return new app.consult.databinding.ConsultItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_view_chat_list is invalid. Received: " + tag);
        }
        case  26: {
          if ("layout/item_view_inactive_chat_list_followup_0".equals(tag)) {
            return new app.consult.databinding.GuidelineArrowBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_view_inactive_chat_list_followup is invalid. Received: " + tag);
        }
        case  27: {
          if ("layout/item_view_shimmer_chat_list_0".equals(tag)) {
            return new app.consult.databinding.ConversationItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for item_view_shimmer_chat_list is invalid. Received: " + tag);
        }
        case  28: {
          if ("layout/layout_card_home_prime_online_0".equals(tag)) {
            return new app.consult.databinding.PrimeOnlineCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_card_home_prime_online is invalid. Received: " + tag);
        }
        case  29: {
          if ("layout/layout_chat_empty_list_view_0".equals(tag)) {
            return new app.consult.databinding.DoctorImageTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_chat_empty_list_view is invalid. Received: " + tag);
        }
        case  30: {
          if ("layout/layout_consult_paid_home_content_0".equals(tag)) {
            return new app.consult.databinding.PrimeOnlineHomeBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_consult_paid_home_content is invalid. Received: " + tag);
        }
        case  31: {
          if ("layout/layout_item_prime_online_practice_0".equals(tag)) {
            return new app.consult.databinding.PracticeAvailabilityBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_item_prime_online_practice is invalid. Received: " + tag);
        }
        case  32: {
          if ("layout/layout_metric_card_0".equals(tag)) {
            return new app.consult.databinding.MetricCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_metric_card is invalid. Received: " + tag);
        }
        case  33: {
          if ("layout/layout_metric_points_0".equals(tag)) {
            return new app.consult.databinding.RecyclerCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_metric_points is invalid. Received: " + tag);
        }
        case  34: {
          if ("layout/list_item_dialog_info_0".equals(tag)) {
            return new app.consult.databinding.TextPairBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_dialog_info is invalid. Received: " + tag);
        }
        case  35: {
          if ("layout/list_item_points_0".equals(tag)) {
            return new app.consult.databinding.ImageTextBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_points is invalid. Received: " + tag);
        }
        case  36: {
          if ("layout/list_item_scheduled_chat_transaction_0".equals(tag)) {
            return new app.consult.databinding.ChatTransactionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_scheduled_chat_transaction is invalid. Received: " + tag);
        }
        case  37: {
          if ("layout/list_item_speciality_selection_0".equals(tag)) {
            return new app.consult.databinding.TitleBinding(component, view);
          }
          // Last registered layout; there is no default branch, but case numbers only come from
          // layoutCodes and so always fall in 1 to 37.
          throw new IllegalArgumentException("The tag for list_item_speciality_selection is invalid. Received: " + tag);
        }
      }
    }
    // Null tells the caller that this mapper has no binding for the given layout id.
    return null;
  }

  /**
   * Variant for a binding spread over several root views; only the first view's tag is checked.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup, so views[0] below is always in range.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same reduction as in the single-view method: 0 for an unregistered id.
    int localizedLayoutId = layoutCodes.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      // As with one view, a registered layout whose first view has no tag throws.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // This switch has no cases, so a registered layout passes the tag check and then falls
      // through to null.
      switch(localizedLayoutId) {
      }
    }
    // Unregistered ids and registered ones that fall out of the switch both end here with null.
    return null;
  }

  /**
   * Inverse of the tag check in getDataBinder: maps a tag string to its layout resource id.
   */
  @Override
  public int getLayoutId(String tag) {
    // A null tag is answered with 0 instead of being looked up in the map.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
    // An unknown tag also gives 0. The Integer is unboxed only after the null check, which avoids
    // a NullPointerException. Example: "layout/list_item_points_0" returns
    // LayoutIds.list_item_points, while a tag not in the map returns 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Ids outside 0 to 42 give null, because SparseArray.get returns null for a missing key;
    // callers receive that null unchanged.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Lists the mappers of other modules so their layouts and variables can be resolved alongside
   * these. Each call builds a new list with new mapper instances.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Capacity 7 matches the seven mappers added below.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(7);
    // The androidx base adapters mapper comes first, followed by mappers from six other
    // com.priridex.droid packages.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.priridex.droid.account.DataBinderMapperImpl());
    result.add(new com.priridex.droid.common.databinding.DataBinderMapperImpl());
    result.add(new com.priridex.droid.common.network.DataBinderMapperImpl());
    result.add(new com.priridex.droid.common.ui.DataBinderMapperImpl());
    result.add(new com.priridex.droid.notification.DataBinderMapperImpl());
    result.add(new com.priridex.droid.prescription.DataBinderMapperImpl());
    return result;
  }

  /**
   * Id-to-name table for binding variables, read by convertBrIdToString.
   */
  public static class InnerBrLookup {
    /**
     * Forty-three entries with keys 0 to 42 and no gaps, so the initial capacity fits exactly.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(43);

    static {
      // Id 0 is "_all" and is kept apart from the named variables; from id 1 on the names are
      // listed in alphabetical order.
      sKeys.put(0, "_all");
      sKeys.put(1, "accountDetailViewModel");
      sKeys.put(2, "addQuickQuestionViewModel");
      sKeys.put(3, "allergiesSearchViewModel");
      sKeys.put(4, "bannerMessage");
      sKeys.put(5, "baseViewModel");
      sKeys.put(6, "bucketViewModel");
      sKeys.put(7, "buttonOneVisibility");
      sKeys.put(8, "cardViewModel");
      sKeys.put(9, "changePasswordViewModel");
      sKeys.put(10, "checked");
      sKeys.put(11, "createPasswordViewModel");
      sKeys.put(12, "deleteQuickQuestionViewModel");
      sKeys.put(13, "drugActivityViewModel");
      sKeys.put(14, "drugDetailViewModel");
      sKeys.put(15, "dxTestDetailViewModel");
      sKeys.put(16, "dxTestViewMoreViewModel");
      sKeys.put(17, "emailSignInViewModel");
      sKeys.put(18, "emailVerificationViewModel");
      sKeys.put(19, "forgotPasswordViewModel");
      sKeys.put(20, "infoViewModel");
      sKeys.put(21, "isLoading");
      sKeys.put(22, "metricPointsViewModel");
      sKeys.put(23, "mobileVerificationViewModel");
      sKeys.put(24, "otpValidationViewModel");
      sKeys.put(25, "patientDetailViewModel");
      sKeys.put(26, "pdDetailViewModel");
      sKeys.put(27, "point");
      sKeys.put(28, "prescriptionViewModel");
      sKeys.put(29, "previewAndSendViewModel");
      sKeys.put(30, "reload");
      sKeys.put(31, "resetPasswordViewModel");
      sKeys.put(32, "signInOtpValidationViewModel");
      sKeys.put(33, "signInProgressViewModel");
      sKeys.put(34, "signInViewModel");
      sKeys.put(35, "signUpViewModel");
      sKeys.put(36, "strSubTitle");
      sKeys.put(37, "strTitle");
      sKeys.put(38, "subTitle");
      sKeys.put(39, "title");
      sKeys.put(40, "toolbarWithImageButtons");
      sKeys.put(41, "twoFactorAuthModel");
      sKeys.put(42, "viewModel");
    }
  }
}
