/*
 * Maps this module's data-binding layouts to their binding classes. A static block builds three
 * lookups. Two come from the parallel LAYOUTS and NAMES arrays: layout id to a 1-based local id,
 * and root tag to layout id. The third maps each static int field of BR from its value to its
 * name. getDataBinder checks the view's tag against the tag built from the layout's name, then
 * picks the binding class by local id. LAYOUTS, NAMES and the switch cases must stay in the same
 * order, since a local id indexes NAMES and selects the case.
 */
package com.priridex.droid.common.databinding;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.R;
import com.priridex.droid.common.databinding.databinding.ActivityOnboardingBindingImpl;
import com.priridex.droid.common.databinding.databinding.LayoutBottomSheetWithHeaderBindingImpl;
import com.priridex.droid.common.databinding.databinding.LayoutEmptyDataBindingBindingImpl;
import com.priridex.droid.common.databinding.databinding.LayoutErrorWithRetryDataBindingBindingImpl;
import com.priridex.droid.common.databinding.databinding.LayoutProgressDataBinding2BindingImpl;
import com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingBindingImpl;
import com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingWhiteBindingImpl;
import com.priridex.droid.common.databinding.databinding.LayoutWidgetEmptyDataBindingBindingImpl;
import com.priridex.droid.common.databinding.databinding.LayoutWidgetErrorDataBindingBindingImpl;
import com.priridex.droid.common.databinding.databinding.LayoutWidgetProgressBarDataBindingBindingImpl;
import com.priridex.droid.common.databinding.databinding.ListItemBottomSheetBindingImpl;
import com.priridex.droid.common.databinding.databinding.ListItemBottomSheetCheckableBindingImpl;
import com.priridex.droid.common.databinding.databinding.ListItemProgressFooterDataBindingBindingImpl;
import com.priridex.droid.common.databinding.databinding.ToolbarWithButtonWithDataBindingBindingImpl;
import com.priridex.droid.common.databinding.databinding.ToolbarWithImageButtonsBindingImpl;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The mapper of the common data-binding module (the mapper that the account, notification,
 * medicine, consult and support mappers list as a dependency): its layouts, by layout id and by
 * root tag ("layout/<name>_0"), to their binding classes, and its BR ids to their names.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /** This module's layouts; a layout's local id is its index here plus one. */
  private static final int[] LAYOUTS = {
      R.layout.layout_error_with_retry_data_binding,
      R.layout.layout_progress_data_binding,
      R.layout.layout_progress_data_binding_2,
      R.layout.layout_progress_data_binding_white,
      R.layout.layout_widget_empty_data_binding,
      R.layout.layout_widget_error_data_binding,
      R.layout.layout_widget_progress_bar_data_binding,
      R.layout.list_item_bottom_sheet,
      R.layout.list_item_bottom_sheet_checkable,
      R.layout.list_item_progress_footer_data_binding,
      R.layout.toolbar_with_button_with_data_binding,
      R.layout.layout_empty_data_binding,
      R.layout.layout_bottom_sheet_with_header,
      R.layout.toolbar_with_image_buttons,
      R.layout.activity_onboarding,
  };

  /** Their names, in the same order. */
  private static final String[] NAMES = {
      "layout_error_with_retry_data_binding",
      "layout_progress_data_binding",
      "layout_progress_data_binding_2",
      "layout_progress_data_binding_white",
      "layout_widget_empty_data_binding",
      "layout_widget_error_data_binding",
      "layout_widget_progress_bar_data_binding",
      "list_item_bottom_sheet",
      "list_item_bottom_sheet_checkable",
      "list_item_progress_footer_data_binding",
      "toolbar_with_button_with_data_binding",
      "layout_empty_data_binding",
      "layout_bottom_sheet_with_header",
      "toolbar_with_image_buttons",
      "activity_onboarding",
  };

  /**
   * SparseIntArray.get returns 0 for a missing key, so local ids start at 1 and 0 means the layout
   * is not one of these.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(LAYOUTS.length);

  /**
   * Lets getLayoutId turn a root tag back into its layout id.
   */
  private static final HashMap<String, Integer> TAG_LOOKUP = new HashMap<>();

  /**
   * Keyed by each field's int value and holding the field's name.
   */
  private static final SparseArray<String> BR_LOOKUP = new SparseArray<>();

  static {
    // Example: list_item_bottom_sheet sits at index 7, so it gets local id 8, which is case 8 in
    // getDataBinder.
    for (int i = 0; i < LAYOUTS.length; i++) {
      INTERNAL_LAYOUT_ID_LOOKUP.put(LAYOUTS[i], i + 1);
    }
    for (int layout : LAYOUTS) {
      // tagOf reads INTERNAL_LAYOUT_ID_LOOKUP, so this loop must run after the one above.
      TAG_LOOKUP.put(tagOf(layout), layout);
    }
    // Reflection reads every public static int field of BR.
    for (Field field : BR.class.getFields()) {
      if (Modifier.isStatic(field.getModifiers()) && field.getType() == int.class) {
        try {
          BR_LOOKUP.put(field.getInt(null), field.getName());
        } catch (IllegalAccessException e) {
          // A static initializer cannot throw a checked exception, so the failure is rethrown
          // unchecked and stops the class from loading.
          throw new IllegalStateException(e);
        }
      }
    }
  }

  /** The root tag data binding gives a layout, e.g. "layout/list_item_bottom_sheet_0". */
  private static String tagOf(int layoutId) {
    // Example: list_item_bottom_sheet has local id 8, reads NAMES[7] and gives
    // "layout/list_item_bottom_sheet_0". For an id not in LAYOUTS the lookup is 0 and the index -1
    // throws.
    return "layout/" + NAMES[INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId) - 1] + "_0";
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // A layout that is not listed skips every check and falls through to return null.
    if (localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if (tag == null) {
        // A root without a tag cannot be matched to this layout, so it is refused with an
        // exception instead of being bound blindly.
        throw new RuntimeException("view must have a tag");
      }
      // The tag must equal the one built from this layout's name. For example, a
      // list_item_bottom_sheet view passed with the checkable layout's id is refused.
      if (!tagOf(layoutId).equals(tag)) {
        throw new IllegalArgumentException("The tag for " + NAMES[localizedLayoutId - 1]
            + " is invalid. Received: " + tag);
      }
      // The case numbers are local ids, that is, the index in LAYOUTS plus one.
      switch (localizedLayoutId) {
        case 1:
          return new LayoutErrorWithRetryDataBindingBindingImpl(component, view);
        case 2:
          return new LayoutProgressDataBindingBindingImpl(component, view);
        case 3:
          return new LayoutProgressDataBinding2BindingImpl(component, view);
        case 4:
          return new LayoutProgressDataBindingWhiteBindingImpl(component, view);
        case 5:
          return new LayoutWidgetEmptyDataBindingBindingImpl(component, view);
        case 6:
          return new LayoutWidgetErrorDataBindingBindingImpl(component, view);
        case 7:
          return new LayoutWidgetProgressBarDataBindingBindingImpl(component, view);
        case 8:
          return new ListItemBottomSheetBindingImpl(component, view);
        case 9:
          return new ListItemBottomSheetCheckableBindingImpl(component, view);
        case 10:
          return new ListItemProgressFooterDataBindingBindingImpl(component, view);
        case 11:
          return new ToolbarWithButtonWithDataBindingBindingImpl(component, view);
        case 12:
          return new LayoutEmptyDataBindingBindingImpl(component, view);
        case 13:
          return new LayoutBottomSheetWithHeaderBindingImpl(component, view);
        case 14:
          return new ToolbarWithImageButtonsBindingImpl(component, view);
        case 15:
          return new ActivityOnboardingBindingImpl(component, view);
        // Every local id from 1 to 15 has a case. Only a layout added to LAYOUTS without a
        // matching case lands here, and it then gets null.
        default:
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // None of this module's layouts has a merge root.
    if (views == null || views.length == 0) {
      return null;
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      // 0 is also the result for an unknown tag, so callers treat both cases alike.
      return 0;
    }
    Integer tmpVal = TAG_LOOKUP.get(tag);
    // Tags of layouts outside this module map to 0.
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get gives null for an id that matches no field of BR.
    return BR_LOOKUP.get(localId);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The base adapters mapper is the only dependency returned here.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }
}
