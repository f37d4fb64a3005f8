/*
 * Resolves the medicine module's data-binding layouts into generated binding objects. A layout
 * resource id is first mapped through INTERNAL_LAYOUT_ID_LOOKUP to a small local id. The root
 * view's tag is then checked against the expected tag string before the matching binding class is
 * built. getLayoutId goes the other way, from tag string to resource id, and convertBrIdToString
 * names binding variables by their integer id. collectDependencies returns four further mappers
 * from the binding library and the common modules.
 */
package com.priridex.droid.medicine;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.modules.core.medicine.LayoutIds;
import app.ui.layouts.DrugDetailsBindingImpl;
import app.ui.layouts.MedicineSearchBindingImpl;
import app.ui.layouts.NoContentBindingImpl;
import app.ui.layouts.SearchRecyclerBindingImpl;
import app.ui.layouts.WebPageBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, and getDataBinder
   * treats 0 as a layout it does not know.
   */
  private static final int LAYOUT_FRAGMENTMEDICINEDETAIL = 1;

  private static final int LAYOUT_FRAGMENTMEDICINESEARCH = 2;

  private static final int LAYOUT_LAYOUTNOCONTENTDATABINDING = 3;

  private static final int LAYOUT_LISTITEMMEDICINERESULT = 4;

  private static final int LAYOUT_TOOLBARWITHTITLEANDSEARCH = 5;

  /**
   * Keyed by layout resource id and valued by the LAYOUT_ constants; it has five entries, matching
   * its initial capacity.
   */
  public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(5);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_medicine_detail, LAYOUT_FRAGMENTMEDICINEDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.fragment_medicine_search, LAYOUT_FRAGMENTMEDICINESEARCH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.layout_no_content_data_binding, LAYOUT_LAYOUTNOCONTENTDATABINDING);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.list_item_medicine_result, LAYOUT_LISTITEMMEDICINERESULT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.toolbar_with_title_and_search, LAYOUT_TOOLBARWITHTITLEANDSEARCH);
  }
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // Example: LayoutIds.fragment_medicine_search gives 2, and a root tagged
    // "layout/fragment_medicine_search_0" then yields a SearchRecyclerBindingImpl. An id from any
    // other module gives 0, so the method falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      if(tag == null) {
        // A known layout whose root has no tag fails outright instead of returning null, because
        // the tag both selects and confirms the binding.
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        // Each case accepts exactly one tag string. Any other tag, including a non-String object
        // or the tag of a different layout, throws IllegalArgumentException.
        case  LAYOUT_FRAGMENTMEDICINEDETAIL: {
          if ("layout/fragment_medicine_detail_0".equals(tag)) {
            // This pairing of layout to class decides which binding each inflation gets:
            // fragment_medicine_detail is bound with WebPageBindingImpl.
            return new WebPageBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_medicine_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMEDICINESEARCH: {
          if ("layout/fragment_medicine_search_0".equals(tag)) {
            return new SearchRecyclerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_medicine_search is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTNOCONTENTDATABINDING: {
          if ("layout/layout_no_content_data_binding_0".equals(tag)) {
            return new NoContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_no_content_data_binding is invalid. Received: " + tag);
        }
        case  LAYOUT_LISTITEMMEDICINERESULT: {
          if ("layout/list_item_medicine_result_0".equals(tag)) {
            return new DrugDetailsBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for list_item_medicine_result is invalid. Received: " + tag);
        }
        case  LAYOUT_TOOLBARWITHTITLEANDSEARCH: {
          if ("layout/toolbar_with_title_and_search_0".equals(tag)) {
            return new MedicineSearchBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for toolbar_with_title_and_search is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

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
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.priridex.droid.common.databinding.DataBinderMapperImpl());
    result.add(new com.priridex.droid.common.network.DataBinderMapperImpl());
    result.add(new com.priridex.droid.common.ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Binding variable names keyed by integer id, in alphabetical order with _all at 0.
   */
  public static class InnerBrLookup {
    public static final SparseArray<String> sKeys = new SparseArray<String>(9);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "baseViewModel");
      sKeys.put(2, "checked");
      sKeys.put(3, "medicineDashboardViewModel");
      sKeys.put(4, "noContentViewModel");
      sKeys.put(5, "title");
      sKeys.put(6, "toolbarWithImageButtons");
      sKeys.put(7, "toolbarWithSearchViewModel");
      sKeys.put(8, "webViewModel");
    }
  }

  /**
   * Holds the same five tag strings that getDataBinder compares against, so both lookups must be
   * edited together when a layout is added.
   */
  public static class InnerLayoutIdLookup {
    public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(5);

    static {
      sKeys.put("layout/fragment_medicine_detail_0", LayoutIds.fragment_medicine_detail);
      sKeys.put("layout/fragment_medicine_search_0", LayoutIds.fragment_medicine_search);
      sKeys.put("layout/layout_no_content_data_binding_0", LayoutIds.layout_no_content_data_binding);
      sKeys.put("layout/list_item_medicine_result_0", LayoutIds.list_item_medicine_result);
      sKeys.put("layout/toolbar_with_title_and_search_0", LayoutIds.toolbar_with_title_and_search);
    }
  }
}
