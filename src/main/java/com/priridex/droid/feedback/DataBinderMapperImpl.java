/*
 * Maps this module's layout resources to generated data binding classes, and maps a root view tag
 * back to a layout id. A layout resource id is first turned into a small local index through
 * layoutIds. getDataBinder switches on that index, checks that the root view's tag is exactly the
 * string expected for that layout, and then builds the matching binding. getLayoutId does the
 * reverse lookup through InnerLayoutIdLookup, and convertBrIdToString reads InnerBrLookup.
 * collectDependencies supplies the mappers of six other modules. All three tables are filled in
 * static initializers when the class loads.
 */
package com.priridex.droid.feedback;

import android.util.SparseArray;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;

import app.feedback.FeedbackLayouts;

import feedback.databinding.DoctorReplyContentBindingImpl;
import feedback.databinding.FeedbackDashboardBindingImpl;
import feedback.databinding.FragmentFeedbackExperienceBindingImpl;
import feedback.databinding.FeedbackDashboardCardBindingImpl;
import feedback.databinding.FeedbackDashboardListItemBinding;
import feedback.databinding.FeedbackDashboardStatsBindingImpl;
import feedback.databinding.FeedbackDetailBindingImpl;
import feedback.databinding.LayoutFeedbackDetailBindingImpl;
import feedback.databinding.FeedbackDetailHeaderBindingImpl;
import feedback.databinding.FeedbackExperienceStatsBindingImpl;
import feedback.databinding.FeedbackIssueDetailBindingImpl;
import feedback.databinding.FeedbackRecommendationBindingImpl;
import feedback.databinding.FeedbackRecommendationDetailBindingImpl;
import feedback.databinding.FeedbackReplyBindingImpl;
import feedback.databinding.FeedbackShareBindingImpl;
import feedback.databinding.FeedbackSmileyBindingImpl;
import feedback.databinding.FeedbackWidgetBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * The local indices run from 1 to 17, one per layout, and only serve as switch keys in
   * getDataBinder. None of them is 0, because layoutIds.get returns 0 for a resource id it does
   * not hold, and getDataBinder reads 0 as a layout outside this module.
   */
  private static final int LAYOUT_ACTIVITYFEEDBACKDASHBOARD = 1;
  private static final int LAYOUT_ACTIVITYFEEDBACKDETAIL = 2;
  private static final int LAYOUT_ACTIVITYFEEDBACKISSUEDETAIL = 3;
  private static final int LAYOUT_ACTIVITYFEEDBACKRECOMMENDATIONDETAIL = 4;
  private static final int LAYOUT_ACTIVITYFEEDBACKSHARE = 5;
  private static final int LAYOUT_FRAGMENTFEEDBACKEXPERIENCE = 6;
  private static final int LAYOUT_FRAGMENTFEEDBACKRECOMMENDATION = 7;
  private static final int LAYOUT_LAYOUTFEEDBACKDETAIL = 8;
  private static final int LAYOUT_LAYOUTFEEDBACKDETAILDOCTORREPLYCONTENT = 9;
  private static final int LAYOUT_LAYOUTFEEDBACKDETAILFEEDBACKCONTENT = 10;
  private static final int LAYOUT_LAYOUTFEEDBACKERRORWITHRETRYDATABINDING = 11;
  private static final int LAYOUT_LAYOUTFEEDBACKEXPERIENCESTATS = 12;
  private static final int LAYOUT_LAYOUTFEEDBACKEXPERIENCESTATSCONTAINER = 13;
  private static final int LAYOUT_LAYOUTFEEDBACKWIDGETPROGRESSBARDATABINDING = 14;
  private static final int LAYOUT_LAYOUTFEEDBACKWRITEREPLY = 15;
  private static final int LAYOUT_LAYOUTWIDGETFEEDBACK = 16;
  private static final int LAYOUT_LISTITEMFEEDBACK = 17;

  /**
   * Keyed by the layout resource id, with the LAYOUT_ index as the value; the initial capacity of
   * 17 matches the number of entries put below. A new layout needs four things kept together: a
   * LAYOUT_ constant, an entry here, a case in getDataBinder and a tag in InnerLayoutIdLookup. If
   * the entry here or the case is missing, getDataBinder returns null for that layout.
   */
  public static final android.util.SparseIntArray layoutIds = new android.util.SparseIntArray(17);

  static {
    // Each put pairs one resource id with one index; putting the same resource id twice would keep
    // only the later index.
    layoutIds.put(FeedbackLayouts.activity_feedback_dashboard, LAYOUT_ACTIVITYFEEDBACKDASHBOARD);
    layoutIds.put(FeedbackLayouts.activity_feedback_detail, LAYOUT_ACTIVITYFEEDBACKDETAIL);
    layoutIds.put(FeedbackLayouts.activity_feedback_issue_detail, LAYOUT_ACTIVITYFEEDBACKISSUEDETAIL);
    layoutIds.put(FeedbackLayouts.activity_feedback_recommendation_detail, LAYOUT_ACTIVITYFEEDBACKRECOMMENDATIONDETAIL);
    layoutIds.put(FeedbackLayouts.activity_feedback_share, LAYOUT_ACTIVITYFEEDBACKSHARE);
    layoutIds.put(FeedbackLayouts.fragment_feedback_experience, LAYOUT_FRAGMENTFEEDBACKEXPERIENCE);
    layoutIds.put(FeedbackLayouts.fragment_feedback_recommendation, LAYOUT_FRAGMENTFEEDBACKRECOMMENDATION);
    layoutIds.put(FeedbackLayouts.layout_feedback_detail, LAYOUT_LAYOUTFEEDBACKDETAIL);
    layoutIds.put(FeedbackLayouts.layout_feedback_detail_doctor_reply_content, LAYOUT_LAYOUTFEEDBACKDETAILDOCTORREPLYCONTENT);
    layoutIds.put(FeedbackLayouts.layout_feedback_detail_feedback_content, LAYOUT_LAYOUTFEEDBACKDETAILFEEDBACKCONTENT);
    layoutIds.put(FeedbackLayouts.layout_feedback_error_with_retry_data_binding, LAYOUT_LAYOUTFEEDBACKERRORWITHRETRYDATABINDING);
    layoutIds.put(FeedbackLayouts.layout_feedback_experience_stats, LAYOUT_LAYOUTFEEDBACKEXPERIENCESTATS);
    layoutIds.put(FeedbackLayouts.layout_feedback_experience_stats_container, LAYOUT_LAYOUTFEEDBACKEXPERIENCESTATSCONTAINER);
    layoutIds.put(FeedbackLayouts.layout_feedback_widget_progress_bar_data_binding, LAYOUT_LAYOUTFEEDBACKWIDGETPROGRESSBARDATABINDING);
    layoutIds.put(FeedbackLayouts.layout_feedback_write_reply, LAYOUT_LAYOUTFEEDBACKWRITEREPLY);
    layoutIds.put(FeedbackLayouts.layout_widget_feedback, LAYOUT_LAYOUTWIDGETFEEDBACK);
    layoutIds.put(FeedbackLayouts.list_item_feedback, LAYOUT_LISTITEMFEEDBACK);
  }

  /**
   * Builds a new list on every call, starting with the base adapters mapper from the data binding
   * library and followed by five of the app's own module mappers. The capacity of 6 equals the
   * number added.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(6);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.priridex.droid.common.databinding.DataBinderMapperImpl());
    result.add(new com.priridex.droid.common.network.DataBinderMapperImpl());
    result.add(new com.priridex.droid.common.support.DataBinderMapperImpl());
    result.add(new com.priridex.droid.common.ui.DataBinderMapperImpl());
    result.add(new com.priridex.droid.notification.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int id) {
    // Looks the id up in InnerBrLookup; any id outside 0 to 17 gets null from the SparseArray. For
    // example, 6 gives "feedback" and 0 gives "_all".
    return InnerBrLookup.sKeys.get(id);
  }

  /**
   * Returns null when the id is not one of this module's layouts, that is, when the index is 0.
   * Throws RuntimeException when the view has no tag. Throws IllegalArgumentException, naming the
   * tag received, when the tag is not the exact string expected for the layout.
   */
  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
                                                           android.view.View view, int layoutId) {
    // Example: FeedbackLayouts.list_item_feedback yields 17. The view must then carry the tag
    // "layout/list_item_feedback_0", and a FeedbackDashboardListItemBinding is returned.
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      // The tag is checked once, before the switch, so a view without a tag fails the same way for
      // every layout.
      Object tag = view.getTag();
      if (tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
      // Every case either returns or throws, so nothing falls through. layoutIds only yields 0 or
      // an index from 1 to 17, and each of those has a case here.
      switch(localizedLayoutId) {
        case LAYOUT_ACTIVITYFEEDBACKDASHBOARD: {
          // Calling equals on the literal is an exact comparison: a tag of another type, or a
          // string that differs in any character, leads to the throw below.
          if ("layout/activity_feedback_dashboard_0".equals(tag)) {
            return new FeedbackDashboardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback_dashboard is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYFEEDBACKDETAIL: {
          if ("layout/activity_feedback_detail_0".equals(tag)) {
            return new FeedbackDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback_detail is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYFEEDBACKISSUEDETAIL: {
          if ("layout/activity_feedback_issue_detail_0".equals(tag)) {
            return new FeedbackIssueDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback_issue_detail is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYFEEDBACKRECOMMENDATIONDETAIL: {
          if ("layout/activity_feedback_recommendation_detail_0".equals(tag)) {
            return new FeedbackRecommendationDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback_recommendation_detail is invalid. Received: " + tag);
        }
        case LAYOUT_ACTIVITYFEEDBACKSHARE: {
          if ("layout/activity_feedback_share_0".equals(tag)) {
            return new FeedbackShareBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_feedback_share is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTFEEDBACKEXPERIENCE: {
          if ("layout/fragment_feedback_experience_0".equals(tag)) {
            return new FragmentFeedbackExperienceBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback_experience is invalid. Received: " + tag);
        }
        case LAYOUT_FRAGMENTFEEDBACKRECOMMENDATION: {
          if ("layout/fragment_feedback_recommendation_0".equals(tag)) {
            return new FeedbackRecommendationBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback_recommendation is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTFEEDBACKDETAIL: {
          if ("layout/layout_feedback_detail_0".equals(tag)) {
            return new LayoutFeedbackDetailBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_feedback_detail is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTFEEDBACKDETAILDOCTORREPLYCONTENT: {
          if ("layout/layout_feedback_detail_doctor_reply_content_0".equals(tag)) {
            return new DoctorReplyContentBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_feedback_detail_doctor_reply_content is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTFEEDBACKDETAILFEEDBACKCONTENT: {
          if ("layout/layout_feedback_detail_feedback_content_0".equals(tag)) {
            return new FeedbackDetailHeaderBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_feedback_detail_feedback_content is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTFEEDBACKERRORWITHRETRYDATABINDING: {
          if ("layout/layout_feedback_error_with_retry_data_binding_0".equals(tag)) {
            return new FeedbackSmileyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_feedback_error_with_retry_data_binding is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTFEEDBACKEXPERIENCESTATS: {
          if ("layout/layout_feedback_experience_stats_0".equals(tag)) {
            return new FeedbackExperienceStatsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_feedback_experience_stats is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTFEEDBACKEXPERIENCESTATSCONTAINER: {
          if ("layout/layout_feedback_experience_stats_container_0".equals(tag)) {
            return new FeedbackDashboardCardBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_feedback_experience_stats_container is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTFEEDBACKWIDGETPROGRESSBARDATABINDING: {
          if ("layout/layout_feedback_widget_progress_bar_data_binding_0".equals(tag)) {
            return new FeedbackWidgetBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_feedback_widget_progress_bar_data_binding is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTFEEDBACKWRITEREPLY: {
          if ("layout/layout_feedback_write_reply_0".equals(tag)) {
            return new FeedbackReplyBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_feedback_write_reply is invalid. Received: " + tag);
        }
        case LAYOUT_LAYOUTWIDGETFEEDBACK: {
          if ("layout/layout_widget_feedback_0".equals(tag)) {
            return new FeedbackDashboardStatsBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_widget_feedback is invalid. Received: " + tag);
        }
        case LAYOUT_LISTITEMFEEDBACK: {
          if ("layout/list_item_feedback_0".equals(tag)) {
            return new FeedbackDashboardListItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for list_item_feedback is invalid. Received: " + tag);
        }
      }
    }
    // Reached only for a layout id that layoutIds does not hold.
    return null;
  }

  /**
   * Reverse of the lookup in getDataBinder: a root tag gives the layout resource id, and a null or
   * unknown tag gives 0. For example, "layout/activity_feedback_share_0" gives
   * FeedbackLayouts.activity_feedback_share.
   */
  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // Unboxes only a non-null value, so an unknown tag returns 0 instead of throwing.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Variant for a layout bound to an array of root views. A null or empty array returns null. For
   * a layout of this module, the first view must carry a tag or a RuntimeException is thrown. None
   * of the seventeen layouts has a case here, so the result is null whenever no exception is
   * thrown.
   */
  @Override
  public androidx.databinding.ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
                                                           android.view.View[] views, int layoutId) {
    if (views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if (localizedLayoutId > 0) {
      // Only the first view's tag is checked; the other views in the array are not read.
      Object tag = views[0].getTag();
      if (tag == null) {
        throw new java.lang.RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps the ids 0 to 17 to variable names for convertBrIdToString; the capacity of 18 matches the
   * number of entries. An id missing here converts to null.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(18);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "bannerMessage");
      sKeys.put(2, "baseFeedbackViewModel");
      sKeys.put(3, "baseViewModel");
      sKeys.put(4, "buttonOneVisibility");
      sKeys.put(5, "checked");
      sKeys.put(6, "feedback");
      sKeys.put(7, "feedbackDashboardListViewModel");
      sKeys.put(8, "feedbackDashboardStatsViewModel");
      sKeys.put(9, "feedbackDashboardViewModel");
      sKeys.put(10, "feedbackDetailViewModel");
      sKeys.put(11, "feedbackIssueDetailViewModel");
      sKeys.put(12, "feedbackShareModel");
      sKeys.put(13, "feedbackViewModel");
      sKeys.put(14, "feedbackWidgetViewModel");
      sKeys.put(15, "title");
      sKeys.put(16, "toolbarWithImageButtons");
      sKeys.put(17, "viewModel");
    }
  }

  /**
   * Maps each tag to its layout resource id for getLayoutId. Each key must equal the string that
   * the matching case in getDataBinder compares against. Otherwise getLayoutId would return an id
   * whose tag getDataBinder then rejects with IllegalArgumentException.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(17);

    static {
      sKeys.put("layout/activity_feedback_dashboard_0", FeedbackLayouts.activity_feedback_dashboard);
      sKeys.put("layout/activity_feedback_detail_0", FeedbackLayouts.activity_feedback_detail);
      sKeys.put("layout/activity_feedback_issue_detail_0", FeedbackLayouts.activity_feedback_issue_detail);
      sKeys.put("layout/activity_feedback_recommendation_detail_0", FeedbackLayouts.activity_feedback_recommendation_detail);
      sKeys.put("layout/activity_feedback_share_0", FeedbackLayouts.activity_feedback_share);
      sKeys.put("layout/fragment_feedback_experience_0", FeedbackLayouts.fragment_feedback_experience);
      sKeys.put("layout/fragment_feedback_recommendation_0", FeedbackLayouts.fragment_feedback_recommendation);
      sKeys.put("layout/layout_feedback_detail_0", FeedbackLayouts.layout_feedback_detail);
      sKeys.put("layout/layout_feedback_detail_doctor_reply_content_0", FeedbackLayouts.layout_feedback_detail_doctor_reply_content);
      sKeys.put("layout/layout_feedback_detail_feedback_content_0", FeedbackLayouts.layout_feedback_detail_feedback_content);
      sKeys.put("layout/layout_feedback_error_with_retry_data_binding_0", FeedbackLayouts.layout_feedback_error_with_retry_data_binding);
      sKeys.put("layout/layout_feedback_experience_stats_0", FeedbackLayouts.layout_feedback_experience_stats);
      sKeys.put("layout/layout_feedback_experience_stats_container_0", FeedbackLayouts.layout_feedback_experience_stats_container);
      sKeys.put("layout/layout_feedback_widget_progress_bar_data_binding_0", FeedbackLayouts.layout_feedback_widget_progress_bar_data_binding);
      sKeys.put("layout/layout_feedback_write_reply_0", FeedbackLayouts.layout_feedback_write_reply);
      sKeys.put("layout/layout_widget_feedback_0", FeedbackLayouts.layout_widget_feedback);
      sKeys.put("layout/list_item_feedback_0", FeedbackLayouts.list_item_feedback);
    }
  }
}
