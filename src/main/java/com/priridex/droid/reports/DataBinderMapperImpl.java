/*
 * Resolves a layout resource id and an inflated root view to the binding object for that layout.
 * getDataBinder first turns the layout id into a small local number through
 * INTERNAL_LAYOUT_ID_LOOKUP. It then requires the root view's tag to match that layout's tag
 * string before it builds the binding. getLayoutId works the other way, from a tag string to a
 * layout resource id, through InnerLayoutIdLookup. Layouts of other modules are reached through
 * the mappers that collectDependencies returns.
 */
package com.priridex.droid.reports;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.R;

import app.dashboard.binding.ActionItemBindingImpl;
import app.dashboard.binding.AppointmentsBinding;
import app.dashboard.binding.PeriodFilterBindingImpl;
import app.dashboard.binding.PracticeNameBindingImpl;
import app.dashboard.binding.ProfileNameBindingImpl;
import app.dashboard.binding.ReportsPeriodBinding;
import app.dashboard.binding.ReportsRayBinding;
import app.dashboard.binding.RevenueBinding;
import app.dashboard.binding.RevenueSummaryBinding;
import app.dashboard.binding.TransactionReportsBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps the reports module's layout resource ids and view tags to their binding classes (the same
 * shape as the transactions module's mapper; binding ids are the app's, looked up there).
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Local numbers start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 can only
   * mean the layout is not one of this module's.
   */
  private static final int LAYOUT_ACTIVITYREPORTS = 1;

  private static final int LAYOUT_FRAGMENTREPORTSRAY = 2;

  private static final int LAYOUT_FRAGMENTREPORTSTRANSACTION = 3;

  private static final int LAYOUT_ITEMSELECTPERIOD = 4;

  private static final int LAYOUT_ITEMSELECTPRACTICE = 5;

  private static final int LAYOUT_LAYOUTCLINICSELECTOR = 6;

  private static final int LAYOUT_LAYOUTNOCONTENT = 7;

  private static final int LAYOUT_LAYOUTREPORTSRAYAPPOINTMENTS = 8;

  private static final int LAYOUT_LAYOUTREPORTSRAYREVENUE = 9;

  private static final int LAYOUT_LAYOUTREPORTSTRANSACTION = 10;

  /**
   * Sized for the ten layouts below. It maps each R.layout id to one of the local numbers above.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(10);

  static {
    // Adding a layout to this module takes four entries: a put here, a constant, a case in
    // getDataBinder and a tag in InnerLayoutIdLookup. Without them, getDataBinder returns null for
    // that layout.
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.activity_reports, LAYOUT_ACTIVITYREPORTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reports_ray, LAYOUT_FRAGMENTREPORTSRAY);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_reports_transaction, LAYOUT_FRAGMENTREPORTSTRANSACTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_period, LAYOUT_ITEMSELECTPERIOD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.item_select_practice, LAYOUT_ITEMSELECTPRACTICE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_clinic_selector, LAYOUT_LAYOUTCLINICSELECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_no_content, LAYOUT_LAYOUTNOCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_reports_ray_appointments, LAYOUT_LAYOUTREPORTSRAYAPPOINTMENTS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_reports_ray_revenue, LAYOUT_LAYOUTREPORTSRAYREVENUE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.layout_reports_transaction, LAYOUT_LAYOUTREPORTSTRANSACTION);
  }

  /**
   * The base adapters mapper and the common module's mapper are consulted alongside this one, so
   * layouts and bindings of those modules resolve through them, not here.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.priridex.droid.common.databinding.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // This module keeps no name table of its own. The name for a variable id is whatever the
    // transactions module's table holds for that id.
    return com.priridex.droid.transactions.DataBinderMapperImpl.InnerBrLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view,
      int layoutId) {
    // For a layout id outside this module, get yields 0. That fails the check below, so the method
    // returns null instead of throwing.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Once the layout id is known to belong here, a root view with no tag fails with a
      // RuntimeException instead of returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYREPORTS: {
          // Binding class names do not follow the layout names, so the pairing has to be read from
          // this switch. For example, a view inflated from activity_reports carries
          // "layout/activity_reports_0" and gets a ReportsPeriodBinding; any other tag throws an
          // IllegalArgumentException that names the tag received.
          if ("layout/activity_reports_0".equals(tag)) {
            return new ReportsPeriodBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reports is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTSRAY: {
          if ("layout/fragment_reports_ray_0".equals(tag)) {
            return new ReportsRayBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reports_ray is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTREPORTSTRANSACTION: {
          if ("layout/fragment_reports_transaction_0".equals(tag)) {
            return new TransactionReportsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_reports_transaction is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTPERIOD: {
          if ("layout/item_select_period_0".equals(tag)) {
            return new PeriodFilterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_period is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMSELECTPRACTICE: {
          if ("layout/item_select_practice_0".equals(tag)) {
            return new PracticeNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_select_practice is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTCLINICSELECTOR: {
          if ("layout/layout_clinic_selector_0".equals(tag)) {
            return new ProfileNameBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_clinic_selector is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNOCONTENT: {
          if ("layout/layout_no_content_0".equals(tag)) {
            return new ActionItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_content is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREPORTSRAYAPPOINTMENTS: {
          if ("layout/layout_reports_ray_appointments_0".equals(tag)) {
            return new AppointmentsBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_reports_ray_appointments is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREPORTSRAYREVENUE: {
          if ("layout/layout_reports_ray_revenue_0".equals(tag)) {
            return new RevenueBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_reports_ray_revenue is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTREPORTSTRANSACTION: {
          if ("layout/layout_reports_transaction_0".equals(tag)) {
            return new RevenueSummaryBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_reports_transaction is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when the layout id is not one of this module's ten.
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // 0 is the answer for "no layout", both for a null tag and for a tag missing from the table.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Layouts with several root views are not handled here; this overload returns null for every
   * input.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Because this table lives in a nested holder class, Java builds it only when getLayoutId first
   * touches it. Its tag strings must match exactly the ones getDataBinder compares against, or a
   * view's tag and its layout id will not round-trip.
   */
  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_reports_0", R.layout.activity_reports);
      sKeys.put("layout/fragment_reports_ray_0", R.layout.fragment_reports_ray);
      sKeys.put("layout/fragment_reports_transaction_0", R.layout.fragment_reports_transaction);
      sKeys.put("layout/item_select_period_0", R.layout.item_select_period);
      sKeys.put("layout/item_select_practice_0", R.layout.item_select_practice);
      sKeys.put("layout/layout_clinic_selector_0", R.layout.layout_clinic_selector);
      sKeys.put("layout/layout_no_content_0", R.layout.layout_no_content);
      sKeys.put("layout/layout_reports_ray_appointments_0", R.layout.layout_reports_ray_appointments);
      sKeys.put("layout/layout_reports_ray_revenue_0", R.layout.layout_reports_ray_revenue);
      sKeys.put("layout/layout_reports_transaction_0", R.layout.layout_reports_transaction);
    }
  }
}
