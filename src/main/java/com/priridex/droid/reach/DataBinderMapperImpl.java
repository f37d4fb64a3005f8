/*
 * Maps layout resource ids and view tags to generated data-binding classes for the reach screens,
 * and maps binding property ids to their names. A layout id is first turned into a local index
 * from 1 to 10 through layoutIdLookup. getDataBinder then checks the root view's tag against the
 * matching "layout/<name>_0" string before building the binding. getLayoutId goes the other way,
 * from a tag string to a layout id, through InnerLayoutIdLookup, and convertBrIdToString reads
 * InnerBrIdLookup. collectDependencies returns four further mappers from other modules, which the
 * data-binding library uses together with this one.
 */
package com.priridex.droid.reach;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.reach.databinding.ReachLayoutIds;
import app.reach.databinding2.CheckedLabelBinding;
import app.reach.databinding2.LabelBinding;
import app.reach.databinding2.ReachDashboardBindingImpl;
import app.reach.databinding2.ReachDetailBindingImpl;
import app.reach.databinding2.ReachDashboardToolbarBindingImpl;
import app.reach.databinding2.ReachGraphBindingImpl;
import app.reach.databinding2.ReachStatsBindingImpl;
import app.reach.databinding2.ReachSwitcherBindingImpl;
import app.reach.databinding2.ReachWidgetBindingImpl;
import app.reach.databinding2.SubscriptionsListItemBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local indices start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout is not one of these ten. The capacity of 10 matches the ten entries below.
   */
  public static final SparseIntArray layoutIdLookup = new SparseIntArray(10);

  static {
    layoutIdLookup.put(ReachLayoutIds.activity_reach_dashboard, 1);
    layoutIdLookup.put(ReachLayoutIds.activity_reach_detail, 2);
    layoutIdLookup.put(ReachLayoutIds.layout_reach_detail_selector, 3);
    layoutIdLookup.put(ReachLayoutIds.layout_reach_detail_stats, 4);
    layoutIdLookup.put(ReachLayoutIds.layout_reach_graph, 5);
    layoutIdLookup.put(ReachLayoutIds.layout_widget_reach, 6);
    layoutIdLookup.put(ReachLayoutIds.layout_widget_reach_stats, 7);
    layoutIdLookup.put(ReachLayoutIds.list_item_bottom_sheet_subscription, 8);
    layoutIdLookup.put(ReachLayoutIds.list_item_subscription_header, 9);
    layoutIdLookup.put(ReachLayoutIds.list_item_subscription_item, 10);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    // Each returned mapper belongs to another module. This mapper resolves only the ten layouts in
    // its own tables.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.priridex.droid.common.databinding.DataBinderMapperImpl());
    result.add(new com.priridex.droid.common.network.DataBinderMapperImpl());
    result.add(new com.priridex.droid.common.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // An id outside 0–16 gives null, since SparseArray.get returns null for a missing key.
    return InnerBrIdLookup.sKeys.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // An unknown layout id gives 0 here and falls through to the final null without the tag being
    // read. For example, a layout from the common UI module maps to 0, so the method returns null.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag is read only for known layouts, and a missing tag throws instead of returning
      // null. Each case needs an exact match, including the "_0" suffix, and any other tag throws
      // IllegalArgumentException naming the layout.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case ties one local index to one tag string and one binding class. Adding a layout
      // means using the same index in layoutIdLookup, putting its tag in InnerLayoutIdLookup and
      // adding a case here.
      switch(localizedLayoutId) {
        case  1: {
          if("layout/activity_reach_dashboard_0".equals(tag)) {
            return new ReachDashboardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reach_dashboard is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_reach_detail_0".equals(tag)) {
            return new ReachDashboardToolbarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_reach_detail is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/layout_reach_detail_selector_0".equals(tag)) {
            return new ReachSwitcherBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_reach_detail_selector is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/layout_reach_detail_stats_0".equals(tag)) {
            return new ReachDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_reach_detail_stats is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/layout_reach_graph_0".equals(tag)) {
            return new ReachGraphBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_reach_graph is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/layout_widget_reach_0".equals(tag)) {
            return new ReachWidgetBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_widget_reach is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/layout_widget_reach_stats_0".equals(tag)) {
            return new ReachStatsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_widget_reach_stats is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/list_item_bottom_sheet_subscription_0".equals(tag)) {
            return new CheckedLabelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_bottom_sheet_subscription is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/list_item_subscription_header_0".equals(tag)) {
            return new LabelBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_subscription_header is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/list_item_subscription_item_0".equals(tag)) {
            return new SubscriptionsListItemBinding(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_subscription_item is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for layout ids absent from layoutIdLookup, because every case above either
    // returns or throws.
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before any lookup.
    if(views == null || views.length == 0) {
      return null;
    }
    // For a known layout only the first view's tag is checked, and a missing tag throws. Every
    // other path ends in null.
    int localizedLayoutId = layoutIdLookup.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    // Null and unknown tags both give 0, the same value layoutIdLookup returns for an unknown
    // layout.
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check avoids unboxing a missing entry.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Reverse of the tag checks in getDataBinder: each key is the tag a root view must carry, mapped
   * to its layout id. For example, "layout/layout_reach_graph_0" gives
   * ReachLayoutIds.layout_reach_graph, which layoutIdLookup maps to 5, the ReachGraphBindingImpl
   * case.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(10);

    static {
      sKeys.put("layout/activity_reach_dashboard_0", ReachLayoutIds.activity_reach_dashboard);
      sKeys.put("layout/activity_reach_detail_0", ReachLayoutIds.activity_reach_detail);
      sKeys.put("layout/layout_reach_detail_selector_0", ReachLayoutIds.layout_reach_detail_selector);
      sKeys.put("layout/layout_reach_detail_stats_0", ReachLayoutIds.layout_reach_detail_stats);
      sKeys.put("layout/layout_reach_graph_0", ReachLayoutIds.layout_reach_graph);
      sKeys.put("layout/layout_widget_reach_0", ReachLayoutIds.layout_widget_reach);
      sKeys.put("layout/layout_widget_reach_stats_0", ReachLayoutIds.layout_widget_reach_stats);
      sKeys.put("layout/list_item_bottom_sheet_subscription_0", ReachLayoutIds.list_item_bottom_sheet_subscription);
      sKeys.put("layout/list_item_subscription_header_0", ReachLayoutIds.list_item_subscription_header);
      sKeys.put("layout/list_item_subscription_item_0", ReachLayoutIds.list_item_subscription_item);
    }
  }

  /**
   * Binding property names by id, with 0 holding "_all". The ids run from 0 to 16, hence the
   * capacity of 17.
   */
  public static class InnerBrIdLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(17);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "activeSubscriptions");
      sKeys.put(2, "activeSubscriptionsInMonth");
      sKeys.put(3, "adViewVisibility");
      sKeys.put(4, "baseViewModel");
      sKeys.put(5, "checked");
      sKeys.put(6, "header");
      sKeys.put(7, "reachDetailGraph");
      sKeys.put(8, "reachDetailSelector");
      sKeys.put(9, "reachDetailStats");
      sKeys.put(10, "reachWidgetStats");
      sKeys.put(11, "status");
      sKeys.put(12, "statusColor");
      sKeys.put(13, "title");
      sKeys.put(14, "toolbarWithImageButtons");
      sKeys.put(15, "viewModel");
      sKeys.put(16, "zone");
    }
  }
}
