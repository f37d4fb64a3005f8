/*
 * Maps this module's layout resource ids to view binding classes for Android data binding, and
 * maps binding variable ids back to their names. A layout id from LayoutIds is first turned into a
 * small local number through INTERNAL_LAYOUT_ID_LOOKUP, then the view's tag string is checked
 * against the one expected tag for that layout before the matching binding is built.
 * InnerLayoutIdLookup runs the other way, from tag string back to layout id, and InnerBrLookup
 * turns variable ids into names. The two tables and the switch must agree on the same 24 layouts
 * and tag strings, or lookups fall through to null or throw.
 */
package com.priridex.droid.transactions;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.core.feature.transactions.LayoutIds;
import app.databinding2.ActivityAppointmentDetailBinding;
import app.databinding2.CallDetailBindingImpl;
import app.databinding2.WebViewBinding;
import app.databinding2.ContainerBinding;
import app.databinding2.WebViewProgressBinding;
import app.databinding2.DisputeReasonBinding;
import app.databinding2.DashboardBinding;
import app.databinding2.DescriptionScreenBindingImpl;
import app.databinding2.CallNowBindingImpl;
import app.databinding2.RtFilterBindingImpl;
import app.databinding2.FilterBinding;
import app.databinding2.ProgressWebBinding;
import app.databinding2.TransactionReportBinding;
import app.databinding2.TransactionDashboardBindingImpl;
import app.databinding2.DisputeReasonBindingImpl;
import app.databinding2.AddNoteBinding;
import app.databinding2.PurchaseCardBinding;
import app.databinding2.BottomStickyCardBinding;
import app.databinding2.PrimeActivatedBinding;
import app.databinding2.PurchaseStepsBinding;
import app.databinding2.OfferBannerBindingImpl;
import app.databinding2.RtStatsBindingImpl;
import app.databinding2.LeadItemBindingImpl;
import app.databinding2.StatItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Layouts outside this module are not handled here. collectDependencies lists the other mappers,
 * and a null from getDataBinder or a 0 from getLayoutId signals "not mine".
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local ids run from 1 to 24 with no gaps. 0 is left free because SparseIntArray.get returns 0
   * for a missing key, and getDataBinder reads 0 as "layout not in this module".
   */
  private static final int LAYOUT_ACTIVITYAPPOINTMENTDETAIL = 1;

  private static final int LAYOUT_ACTIVITYCALLDETAIL = 2;

  private static final int LAYOUT_ACTIVITYCASHLESSSETTINGS = 3;

  private static final int LAYOUT_ACTIVITYFILTER = 4;

  private static final int LAYOUT_ACTIVITYPRIMEPURCHASEFLOW = 5;

  private static final int LAYOUT_ACTIVITYRAISEDISPUTE = 6;

  private static final int LAYOUT_ACTIVITYTRANSACTIONDASHBOARD = 7;

  private static final int LAYOUT_ACTIVITYTRANSACTIONONBOARDING = 8;

  private static final int LAYOUT_BOTTOMSHEETCALLSUPPORT = 9;

  private static final int LAYOUT_FRAGMENTFILTERDETAIL = 10;

  private static final int LAYOUT_FRAGMENTFILTERLIST = 11;

  private static final int LAYOUT_FRAGMENTIOAPPROVAL = 12;

  private static final int LAYOUT_FRAGMENTREPORTEXPORT = 13;

  private static final int LAYOUT_FRAGMENTTRANSACTIONDASHBOARD = 14;

  private static final int LAYOUT_ITEMSELECTDISPUTORREASON = 15;

  private static final int LAYOUT_LAYOUTADDNOTE = 16;

  private static final int LAYOUT_LAYOUTBOTTOMSTICKY = 17;

  private static final int LAYOUT_LAYOUTBOTTOMSTICKYCONTAINER = 18;

  private static final int LAYOUT_LAYOUTBOTTOMSTICKYPRIMESTATE = 19;

  private static final int LAYOUT_LAYOUTBOTTOMSTICKYSTEPS = 20;

  private static final int LAYOUT_LAYOUTOFFERVIEWWITHADDBUDGET = 21;

  private static final int LAYOUT_LAYOUTTRANSACTIONDASHBOARDSTATS = 22;

  private static final int LAYOUT_LISTITEMTRANSACTIONLEAD = 23;

  /**
   * The highest local id, 24, matches the initial capacity of both lookup tables and the number of
   * switch cases in getDataBinder.
   */
  private static final int LAYOUT_LISTITEMTRANSACTIONSTAT = 24;

  /**
   * Keyed by resource id from LayoutIds, valued by the local constants above. The table is public
   * and mutable, so a put from outside would change which binding getDataBinder builds.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(24);

  static {
    // Each layout gets one put. A new layout needs a new constant here, a case in the switch, and
    // a tag entry in InnerLayoutIdLookup, all using the same name.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_appointment_detail, LAYOUT_ACTIVITYAPPOINTMENTDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_call_detail, LAYOUT_ACTIVITYCALLDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_cashless_settings, LAYOUT_ACTIVITYCASHLESSSETTINGS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_filter, LAYOUT_ACTIVITYFILTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_prime_purchase_flow, LAYOUT_ACTIVITYPRIMEPURCHASEFLOW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_raise_dispute, LAYOUT_ACTIVITYRAISEDISPUTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_transaction_dashboard, LAYOUT_ACTIVITYTRANSACTIONDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_transaction_onboarding, LAYOUT_ACTIVITYTRANSACTIONONBOARDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.bottom_sheet_call_support, LAYOUT_BOTTOMSHEETCALLSUPPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_filter_detail, LAYOUT_FRAGMENTFILTERDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_filter_list, LAYOUT_FRAGMENTFILTERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_io_approval, LAYOUT_FRAGMENTIOAPPROVAL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_report_export, LAYOUT_FRAGMENTREPORTEXPORT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_transaction_dashboard, LAYOUT_FRAGMENTTRANSACTIONDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_select_disputor_reason, LAYOUT_ITEMSELECTDISPUTORREASON);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_add_note, LAYOUT_LAYOUTADDNOTE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_bottom_sticky, LAYOUT_LAYOUTBOTTOMSTICKY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_bottom_sticky_container, LAYOUT_LAYOUTBOTTOMSTICKYCONTAINER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_bottom_sticky_prime_state, LAYOUT_LAYOUTBOTTOMSTICKYPRIMESTATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_bottom_sticky_steps, LAYOUT_LAYOUTBOTTOMSTICKYSTEPS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_offer_view_with_add_budget, LAYOUT_LAYOUTOFFERVIEWWITHADDBUDGET);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_transaction_dashboard_stats, LAYOUT_LAYOUTTRANSACTIONDASHBOARDSTATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.list_item_transaction_lead, LAYOUT_LISTITEMTRANSACTIONLEAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.list_item_transaction_stat, LAYOUT_LISTITEMTRANSACTIONSTAT);
  }

  /**
   * Lists the mappers of the base adapters library and five other modules. The caller can then try
   * each in turn for layouts and variable ids this class does not know.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 6 equals the number of adds below, so the list never grows.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.priridex.droid.account.DataBinderMapperImpl());
    result.add(new com.priridex.droid.common.databinding.DataBinderMapperImpl());
    result.add(new com.priridex.droid.common.network.DataBinderMapperImpl());
    result.add(new com.priridex.droid.common.ui.DataBinderMapperImpl());
    result.add(new com.priridex.droid.notification.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get returns null for any id not in 0..29. So an id from another module's
    // numbering yields null rather than a wrong name.
    return InnerBrLookup.sKeys.get(localId);
  }

  /**
   * Builds the binding for a single root view. The layoutId must be a LayoutIds value, and the
   * view's tag must equal the string that layout expects.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // An unknown layoutId reads as 0 and skips straight to the final return null. An id from
    // another module therefore costs no exception.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to belong here. A view from another module
      // without a tag does not trigger the exception below.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag by exact String equality, so a tag with a different suffix
      // fails even when its layout name matches.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYAPPOINTMENTDETAIL: {
          // For example, LayoutIds.activity_appointment_detail maps to local id 1. A view tagged
          // "layout/activity_appointment_detail_0" then gets an ActivityAppointmentDetailBinding.
          if ("layout/activity_appointment_detail_0".equals(tag)) {
            return new ActivityAppointmentDetailBinding(component, view);
          }
          // A known layout with the wrong tag throws instead of returning null. Returning null
          // would let the caller treat it as another module's layout.
          throw new IllegalArgumentException("The tag for activity_appointment_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCALLDETAIL: {
          if ("layout/activity_call_detail_0".equals(tag)) {
            // The binding class names do not follow the layout names. The pairing in each case is
            // the only record of which class serves which layout, so keep it when editing.
            return new CallDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_call_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYCASHLESSSETTINGS: {
          if ("layout/activity_cashless_settings_0".equals(tag)) {
            return new WebViewBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_cashless_settings is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYFILTER: {
          if ("layout/activity_filter_0".equals(tag)) {
            return new ContainerBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_filter is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYPRIMEPURCHASEFLOW: {
          if ("layout/activity_prime_purchase_flow_0".equals(tag)) {
            return new WebViewProgressBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_prime_purchase_flow is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYRAISEDISPUTE: {
          if ("layout/activity_raise_dispute_0".equals(tag)) {
            return new DisputeReasonBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_raise_dispute is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSACTIONDASHBOARD: {
          if ("layout/activity_transaction_dashboard_0".equals(tag)) {
            return new DashboardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transaction_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTRANSACTIONONBOARDING: {
          if ("layout/activity_transaction_onboarding_0".equals(tag)) {
            return new DescriptionScreenBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_transaction_onboarding is invalid. Received: " + tag);
        }
        case  LAYOUT_BOTTOMSHEETCALLSUPPORT: {
          if ("layout/bottom_sheet_call_support_0".equals(tag)) {
            return new CallNowBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for bottom_sheet_call_support is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILTERDETAIL: {
          if ("layout/fragment_filter_detail_0".equals(tag)) {
            return new RtFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filter_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTFILTERLIST: {
          if ("layout/fragment_filter_list_0".equals(tag)) {
            return new FilterBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_filter_list is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTIOAPPROVAL: {
          if ("layout/fragment_io_approval_0".equals(tag)) {
            return new ProgressWebBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_io_approval is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTEXPORT: {
          if ("layout/fragment_report_export_0".equals(tag)) {
            return new TransactionReportBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_report_export is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTTRANSACTIONDASHBOARD: {
          if ("layout/fragment_transaction_dashboard_0".equals(tag)) {
            return new TransactionDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_transaction_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTDISPUTORREASON: {
          if ("layout/item_select_disputor_reason_0".equals(tag)) {
            return new DisputeReasonBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_disputor_reason is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTADDNOTE: {
          if ("layout/layout_add_note_0".equals(tag)) {
            return new AddNoteBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_add_note is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOTTOMSTICKY: {
          if ("layout/layout_bottom_sticky_0".equals(tag)) {
            return new PurchaseCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bottom_sticky is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOTTOMSTICKYCONTAINER: {
          if ("layout/layout_bottom_sticky_container_0".equals(tag)) {
            return new BottomStickyCardBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bottom_sticky_container is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOTTOMSTICKYPRIMESTATE: {
          if ("layout/layout_bottom_sticky_prime_state_0".equals(tag)) {
            return new PrimeActivatedBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bottom_sticky_prime_state is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTBOTTOMSTICKYSTEPS: {
          if ("layout/layout_bottom_sticky_steps_0".equals(tag)) {
            return new PurchaseStepsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_bottom_sticky_steps is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTOFFERVIEWWITHADDBUDGET: {
          if ("layout/layout_offer_view_with_add_budget_0".equals(tag)) {
            return new OfferBannerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_offer_view_with_add_budget is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTTRANSACTIONDASHBOARDSTATS: {
          if ("layout/layout_transaction_dashboard_stats_0".equals(tag)) {
            return new RtStatsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_transaction_dashboard_stats is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMTRANSACTIONLEAD: {
          if ("layout/list_item_transaction_lead_0".equals(tag)) {
            return new LeadItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_transaction_lead is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMTRANSACTIONSTAT: {
          if ("layout/list_item_transaction_stat_0".equals(tag)) {
            return new StatItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_transaction_stat is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not in INTERNAL_LAYOUT_ID_LOOKUP. Every case in the
    // switch either returns or throws.
    return null;
  }

  /**
   * The inverse of the tag check above: it takes a tag string and gives back the LayoutIds value,
   * or 0 when the tag is null or unknown.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // For example, "layout/fragment_filter_list_0" yields LayoutIds.fragment_filter_list, while
    // "layout/fragment_filter_list_1" is absent and yields 0 through the null check.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * The overload for layouts whose binding spans several root views. The tag is taken from the
   * first view only.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // Returning early here keeps views[0] from being read on an empty array.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first view's tag is checked for null. The tags of the other views are never read.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // No layout here has a multi-view case, so for any non-empty array this method returns null
      // or throws on a missing tag.
      switch(localizedLayoutId) {
      }
    }
    return null;
  }

  /**
   * Maps binding variable ids 0..29 to their names for convertBrIdToString. The ids must match the
   * numbering used by the bindings that call it.
   */
  public static class InnerBrLookup {
    /**
     * A capacity of 30 matches the 30 puts below, one for each id from 0 to 29.
     */
    public static final SparseArray<String> sKeys = new SparseArray<String>(30);

    static {
      // Id 0 is named "_all", so a lookup of 0 returns that name rather than null.
      sKeys.put(0, "_all");
      sKeys.put(1, "accountDetailViewModel");
      sKeys.put(2, "bannerMessage");
      sKeys.put(3, "baseViewModel");
      sKeys.put(4, "buttonOneVisibility");
      sKeys.put(5, "changePasswordViewModel");
      sKeys.put(6, "checked");
      sKeys.put(7, "createPasswordViewModel");
      sKeys.put(8, "disputeStatusBackground");
      sKeys.put(9, "disputeStatusColor");
      sKeys.put(10, "disputeStatusText");
      sKeys.put(11, "emailSignInViewModel");
      sKeys.put(12, "emailVerificationViewModel");
      sKeys.put(13, "forgotPasswordViewModel");
      sKeys.put(14, "formattedDate");
      sKeys.put(15, "mobileVerificationViewModel");
      sKeys.put(16, "model");
      sKeys.put(17, "note");
      sKeys.put(18, "otpValidationViewModel");
      sKeys.put(19, "performanceDuration");
      sKeys.put(20, "resetPasswordViewModel");
      sKeys.put(21, "signInOtpValidationViewModel");
      sKeys.put(22, "signInProgressViewModel");
      sKeys.put(23, "signInViewModel");
      sKeys.put(24, "signUpViewModel");
      sKeys.put(25, "statusColor");
      sKeys.put(26, "title");
      sKeys.put(27, "toolbarWithImageButtons");
      sKeys.put(28, "twoFactorAuthModel");
      sKeys.put(29, "viewModel");
    }
  }

  /**
   * Maps tag strings to layout ids for getLayoutId. The keys must match, character for character,
   * the strings compared in getDataBinder. Otherwise a tag resolves here but fails the check
   * there, or the other way round.
   */
  public static class InnerLayoutIdLookup {
    /**
     * A HashMap with capacity 24 and the default load factor resizes once while the 24 entries are
     * added. Lookups behave the same either way.
     */
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(24);

    static {
      // The values use the full class name. They must be the same LayoutIds fields used as keys in
      // INTERNAL_LAYOUT_ID_LOOKUP, so that each round trip ends at the right local id.
      sKeys.put("layout/activity_appointment_detail_0", app.core.feature.transactions.LayoutIds.activity_appointment_detail);
      sKeys.put("layout/activity_call_detail_0", app.core.feature.transactions.LayoutIds.activity_call_detail);
      sKeys.put("layout/activity_cashless_settings_0", app.core.feature.transactions.LayoutIds.activity_cashless_settings);
      sKeys.put("layout/activity_filter_0", app.core.feature.transactions.LayoutIds.activity_filter);
      sKeys.put("layout/activity_prime_purchase_flow_0", app.core.feature.transactions.LayoutIds.activity_prime_purchase_flow);
      sKeys.put("layout/activity_raise_dispute_0", app.core.feature.transactions.LayoutIds.activity_raise_dispute);
      sKeys.put("layout/activity_transaction_dashboard_0", app.core.feature.transactions.LayoutIds.activity_transaction_dashboard);
      sKeys.put("layout/activity_transaction_onboarding_0", app.core.feature.transactions.LayoutIds.activity_transaction_onboarding);
      sKeys.put("layout/bottom_sheet_call_support_0", app.core.feature.transactions.LayoutIds.bottom_sheet_call_support);
      sKeys.put("layout/fragment_filter_detail_0", app.core.feature.transactions.LayoutIds.fragment_filter_detail);
      sKeys.put("layout/fragment_filter_list_0", app.core.feature.transactions.LayoutIds.fragment_filter_list);
      sKeys.put("layout/fragment_io_approval_0", app.core.feature.transactions.LayoutIds.fragment_io_approval);
      sKeys.put("layout/fragment_report_export_0", app.core.feature.transactions.LayoutIds.fragment_report_export);
      sKeys.put("layout/fragment_transaction_dashboard_0", app.core.feature.transactions.LayoutIds.fragment_transaction_dashboard);
      sKeys.put("layout/item_select_disputor_reason_0", app.core.feature.transactions.LayoutIds.item_select_disputor_reason);
      sKeys.put("layout/layout_add_note_0", app.core.feature.transactions.LayoutIds.layout_add_note);
      sKeys.put("layout/layout_bottom_sticky_0", app.core.feature.transactions.LayoutIds.layout_bottom_sticky);
      sKeys.put("layout/layout_bottom_sticky_container_0", app.core.feature.transactions.LayoutIds.layout_bottom_sticky_container);
      sKeys.put("layout/layout_bottom_sticky_prime_state_0", app.core.feature.transactions.LayoutIds.layout_bottom_sticky_prime_state);
      sKeys.put("layout/layout_bottom_sticky_steps_0", app.core.feature.transactions.LayoutIds.layout_bottom_sticky_steps);
      sKeys.put("layout/layout_offer_view_with_add_budget_0", app.core.feature.transactions.LayoutIds.layout_offer_view_with_add_budget);
      sKeys.put("layout/layout_transaction_dashboard_stats_0", app.core.feature.transactions.LayoutIds.layout_transaction_dashboard_stats);
      sKeys.put("layout/list_item_transaction_lead_0", app.core.feature.transactions.LayoutIds.list_item_transaction_lead);
      sKeys.put("layout/list_item_transaction_stat_0", app.core.feature.transactions.LayoutIds.list_item_transaction_stat);
    }
  }
}
