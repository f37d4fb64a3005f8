/*
 * Resolves data-binding requests for the fourteen layouts listed here. getDataBinder turns a
 * layout resource id into a small case number through INTERNAL_LAYOUT_ID_LOOKUP. It then checks
 * the root view's tag against the one expected string and builds the matching binding class.
 * getLayoutId goes the other way, from a tag string to a layout id through InnerLayoutIdLookup,
 * and convertBrIdToString turns a numeric binding-variable id into its name through InnerBrLookup.
 * collectDependencies supplies the mappers of other modules so that their layouts and variables
 * resolve too. The case constants, both lookup tables and the switch must stay in step, or a
 * layout is not resolved.
 */
package com.priridex.droid.dorreza;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.core.feature.healthfeed.LayoutIds;
import app.dorreza.databinding.ActivityDorrezaDashboardBindingImpl;
import app.dorreza.databinding.ButtonBinding;
import app.dorreza.databinding.DorrezaEditorFeedbackBindingImpl;
import app.dorreza.databinding.DorrezaPostBindingImpl;
import app.dorreza.databinding.DorrezaPostDetailBinding;
import app.dorreza.databinding.DorrezaWidgetBinding;
import app.dorreza.databinding.ItemDorrezaStatsBindingImpl;
import app.dorreza.databinding.LayoutWidgetDorrezaBindingImpl;
import app.dorreza.databinding.LayoutWidgetNoDorrezaBindingImpl;
import app.dorreza.databinding.LinearTextBinding;
import app.dorreza.databinding.ProgressButtonBinding;
import app.dorreza.databinding.TextViewBinding;
import app.dorreza.databinding.TrendingArticleListBinding;
import app.dorreza.databinding.BrivoRioBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Case numbers run from 1 to 14 and none is 0, because SparseIntArray.get returns 0 for a key it
   * lacks, and getDataBinder reads 0 as a layout not handled here. Each value must also stay
   * unique, since the switch in getDataBinder branches on it.
   */
  private static final int LAYOUT_ACTIVITYHEALTHFEEDDASHBOARD = 1;

  private static final int LAYOUT_ACTIVITYHEALTHFEEDPOST = 2;

  private static final int LAYOUT_FRAGMENTHEALTHFEEDEDITORFEEDBACK = 3;

  private static final int LAYOUT_FRAGMENTHEALTHFEEDTRENDINGARTICLE = 4;

  private static final int LAYOUT_FRAGMENTHEALTHFEEDYOURARTICLE = 5;

  private static final int LAYOUT_ITEMHEALTHFEEDSTATS = 6;

  private static final int LAYOUT_LAYOUTWIDGETHEALTHFEED = 7;

  private static final int LAYOUT_LAYOUTWIDGETNOHEALTHFEED = 8;

  private static final int LAYOUT_LISTITEMHEALTHFEEDDASHBOARDFOOTER = 9;

  private static final int LAYOUT_LISTITEMHEALTHFEEDEDITORFEEDBACK = 10;

  private static final int LAYOUT_LISTITEMHEALTHFEEDEDITORFEEDBACKDATE = 11;

  private static final int LAYOUT_LISTITEMHEALTHFEEDLOADMORE = 12;

  private static final int LAYOUT_LISTITEMTRENDINGARTICLE = 13;

  private static final int LAYOUT_LISTITEMYOURARTICLE = 14;

  // Maps layout resource ids to the local case ids used in getDataBinder.
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(14);

  static {
    // The keys are resource ids from LayoutIds and the values are the case numbers above. The
    // table is filled once when the class loads, before any getDataBinder call can read it.
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_dorreza_dashboard, LAYOUT_ACTIVITYHEALTHFEEDDASHBOARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.activity_dorreza_post, LAYOUT_ACTIVITYHEALTHFEEDPOST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_dorreza_editor_feedback, LAYOUT_FRAGMENTHEALTHFEEDEDITORFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_dorreza_trending_article, LAYOUT_FRAGMENTHEALTHFEEDTRENDINGARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_dorreza_your_article, LAYOUT_FRAGMENTHEALTHFEEDYOURARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.item_dorreza_stats, LAYOUT_ITEMHEALTHFEEDSTATS);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_widget_dorreza, LAYOUT_LAYOUTWIDGETHEALTHFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_widget_no_dorreza, LAYOUT_LAYOUTWIDGETNOHEALTHFEED);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.list_item_dorreza_dashboard_footer, LAYOUT_LISTITEMHEALTHFEEDDASHBOARDFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.list_item_dorreza_editor_feedback, LAYOUT_LISTITEMHEALTHFEEDEDITORFEEDBACK);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.list_item_dorreza_editor_feedback_date, LAYOUT_LISTITEMHEALTHFEEDEDITORFEEDBACKDATE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.list_item_dorreza_load_more, LAYOUT_LISTITEMHEALTHFEEDLOADMORE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.list_item_trending_article, LAYOUT_LISTITEMTRENDINGARTICLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.list_item_your_article, LAYOUT_LISTITEMYOURARTICLE);
  }

  /**
   * Builds the binding for one inflated root view. For example, a layoutId of
   * LayoutIds.item_dorreza_stats maps to case 6, the tag must equal "layout/item_dorreza_stats_0",
   * and an ItemDorrezaStatsBindingImpl is returned. Any other tag throws an
   * IllegalArgumentException that names the layout and the tag received.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // An id that is not in the table yields 0, which skips straight to the null return without
    // reading the tag.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // The root view's tag names the layout it was inflated from, e.g.
      // "layout/item_dorreza_stats_0". A missing tag fails before any case is tried.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the single tag string of its own layout, compared with equals, so a
      // tag that is not a String also fails. A mismatch throws instead of falling through to a
      // later case.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYHEALTHFEEDDASHBOARD: {
          if("layout/activity_dorreza_dashboard_0".equals(tag)) {
            return new ActivityDorrezaDashboardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_dorreza_dashboard is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYHEALTHFEEDPOST: {
          if("layout/activity_dorreza_post_0".equals(tag)) {
            return new DorrezaPostDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_dorreza_post is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEALTHFEEDEDITORFEEDBACK: {
          if("layout/fragment_dorreza_editor_feedback_0".equals(tag)) {
            return new DorrezaEditorFeedbackBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dorreza_editor_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEALTHFEEDTRENDINGARTICLE: {
          if("layout/fragment_dorreza_trending_article_0".equals(tag)) {
            return new TrendingArticleListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dorreza_trending_article is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTHEALTHFEEDYOURARTICLE: {
          if("layout/fragment_dorreza_your_article_0".equals(tag)) {
            return new BrivoRioBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_dorreza_your_article is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMHEALTHFEEDSTATS: {
          if("layout/item_dorreza_stats_0".equals(tag)) {
            return new ItemDorrezaStatsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_dorreza_stats is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWIDGETHEALTHFEED: {
          if("layout/layout_widget_dorreza_0".equals(tag)) {
            return new LayoutWidgetDorrezaBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_widget_dorreza is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWIDGETNOHEALTHFEED: {
          if("layout/layout_widget_no_dorreza_0".equals(tag)) {
            return new LayoutWidgetNoDorrezaBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_widget_no_dorreza is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMHEALTHFEEDDASHBOARDFOOTER: {
          if("layout/list_item_dorreza_dashboard_footer_0".equals(tag)) {
            return new ButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_dorreza_dashboard_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMHEALTHFEEDEDITORFEEDBACK: {
          if("layout/list_item_dorreza_editor_feedback_0".equals(tag)) {
            return new LinearTextBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_dorreza_editor_feedback is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMHEALTHFEEDEDITORFEEDBACKDATE: {
          if("layout/list_item_dorreza_editor_feedback_date_0".equals(tag)) {
            return new TextViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_dorreza_editor_feedback_date is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMHEALTHFEEDLOADMORE: {
          if("layout/list_item_dorreza_load_more_0".equals(tag)) {
            return new ProgressButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_dorreza_load_more is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMTRENDINGARTICLE: {
          if("layout/list_item_trending_article_0".equals(tag)) {
            return new DorrezaWidgetBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_trending_article is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMYOURARTICLE: {
          if("layout/list_item_your_article_0".equals(tag)) {
            return new DorrezaPostBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_your_article is invalid. Received: " + tag);
        }
      }
    }
    // Null comes back only for layout ids absent from INTERNAL_LAYOUT_ID_LOOKUP, since each listed
    // id has a case that either returns a binding or throws.
    return null;
  }

  /**
   * A null or empty array returns null before any lookup is made. For a listed layout, the first
   * view must carry a tag, or a RuntimeException is thrown.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Reverse lookup from a root-view tag to a layout id. A null tag, or one not in
   * InnerLayoutIdLookup, gives 0: "layout/list_item_your_article_0" gives
   * LayoutIds.list_item_your_article, while "layout/unknown_0" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Returns the name registered for a binding-variable id in InnerBrLookup, or null for any id
   * outside 0 to 20, since SparseArray.get returns null for a missing key.
   */
  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Builds a fresh list of five mapper instances on each call, so that the layouts and variables
   * of those modules can be looked up as well. The capacity of 5 matches the number of entries
   * added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(5);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.priridex.droid.common.databinding.DataBinderMapperImpl());
    result.add(new com.priridex.droid.common.network.DataBinderMapperImpl());
    result.add(new com.priridex.droid.common.ui.DataBinderMapperImpl());
    result.add(new com.priridex.droid.notification.DataBinderMapperImpl());
    return result;
  }

  /**
   * Table of binding-variable ids from 0 to 20 with their names, filled once at class load and
   * read by convertBrIdToString.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(21);

    static {
      // Id 0, "_all", is the data-binding name used when every property changes at once.
      sKeys.put(0, "_all");
      sKeys.put(1, "bannerMessage");
      sKeys.put(2, "baseViewModel");
      sKeys.put(3, "buttonOneVisibility");
      sKeys.put(4, "checked");
      sKeys.put(5, "dorrezaDashboardStatsViewModel");
      sKeys.put(6, "dorrezaDashboardViewModel");
      sKeys.put(7, "dorrezaEditorFeedbackDateViewModel");
      sKeys.put(8, "dorrezaEditorFeedbackItemViewModel");
      sKeys.put(9, "dorrezaEditorFeedbackViewModel");
      sKeys.put(10, "dorrezaLoadMoreViewModel");
      sKeys.put(11, "dorrezaPostViewModel");
      sKeys.put(12, "dorrezaTrendingArticleViewModel");
      sKeys.put(13, "dorrezaTrendingArticlesViewModel");
      sKeys.put(14, "dorrezaViewAllViewModel");
      sKeys.put(15, "dorrezaWidgetViewModel");
      sKeys.put(16, "dorrezaYourArticleViewModel");
      sKeys.put(17, "dorrezaBrivoRioViewModel");
      sKeys.put(18, "title");
      sKeys.put(19, "toolbarWithImageButtons");
      sKeys.put(20, "viewModel");
    }
  }

  /**
   * Holds the same fourteen tag strings that getDataBinder compares against, each mapped to its
   * layout id. The strings here and in the switch must match for a tag to resolve in both
   * directions.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(14);

    static {
      sKeys.put("layout/activity_dorreza_dashboard_0", LayoutIds.activity_dorreza_dashboard);
      sKeys.put("layout/activity_dorreza_post_0", LayoutIds.activity_dorreza_post);
      sKeys.put("layout/fragment_dorreza_editor_feedback_0", LayoutIds.fragment_dorreza_editor_feedback);
      sKeys.put("layout/fragment_dorreza_trending_article_0", LayoutIds.fragment_dorreza_trending_article);
      sKeys.put("layout/fragment_dorreza_your_article_0", LayoutIds.fragment_dorreza_your_article);
      sKeys.put("layout/item_dorreza_stats_0", LayoutIds.item_dorreza_stats);
      sKeys.put("layout/layout_widget_dorreza_0", LayoutIds.layout_widget_dorreza);
      sKeys.put("layout/layout_widget_no_dorreza_0", LayoutIds.layout_widget_no_dorreza);
      sKeys.put("layout/list_item_dorreza_dashboard_footer_0", LayoutIds.list_item_dorreza_dashboard_footer);
      sKeys.put("layout/list_item_dorreza_editor_feedback_0", LayoutIds.list_item_dorreza_editor_feedback);
      sKeys.put("layout/list_item_dorreza_editor_feedback_date_0", LayoutIds.list_item_dorreza_editor_feedback_date);
      sKeys.put("layout/list_item_dorreza_load_more_0", LayoutIds.list_item_dorreza_load_more);
      sKeys.put("layout/list_item_trending_article_0", LayoutIds.list_item_trending_article);
      sKeys.put("layout/list_item_your_article_0", LayoutIds.list_item_your_article);
    }
  }
}
