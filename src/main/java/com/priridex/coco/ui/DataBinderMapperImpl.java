/*
 * Answers data-binding lookups for a module that, as filled here, knows no layouts and names only
 * binding id 0. The two getDataBinder overloads are guarded by the same layout check, which fires
 * only if internalLayoutIdLookup holds a positive value for the id, and otherwise return null.
 * getLayoutId resolves tags through LayoutIdMap and convertBrIdToString resolves ids through
 * BrIdNames. collectDependencies hands back one further mapper, from the base adapters library.
 */
package com.priridex.coco.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * SparseIntArray.get returns 0 for a missing key, so a layout id counts as known only when it
   * was put here with a positive value.
   */
  public static final SparseIntArray internalLayoutIdLookup = new SparseIntArray(0);

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // a layout known to this module needs a tagged root view
    if (internalLayoutIdLookup.get(layoutId) > 0 && view.getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // A null or empty array returns null before views[0] is read, so no index error can arise.
    if (views == null || views.length == 0) {
      return null;
    }
    // a layout known to this module needs a tagged root view
    if (internalLayoutIdLookup.get(layoutId) > 0 && views[0].getTag() == null) {
      throw new RuntimeException("view must have a tag");
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // Unboxing a null Integer would throw, so a tag with no entry maps to 0, the same result as a
    // null tag.
    final Integer tmpVal = LayoutIdMap.layoutIdsByName.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int id) {
    // SparseArray.get returns null for any id without an entry, which, as filled below, is every
    // id except 0.
    String r = BrIdNames.brIdNames.get(id);
    return r;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // Capacity 1 in the list above matches this single added mapper.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  public static class LayoutIdMap {
    public static final HashMap<String, Integer> layoutIdsByName;
    static {
      layoutIdsByName = new HashMap<String, Integer>(0);
    }
  }

  public static class BrIdNames {
    public static final SparseArray<String> brIdNames;
    static {
      brIdNames = new SparseArray<String>(1);
      brIdNames.put(0, "_all");
    }
  }
}
