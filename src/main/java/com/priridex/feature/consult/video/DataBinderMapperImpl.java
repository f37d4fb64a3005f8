/*
 * Builds data-binding objects for this module's single bound layout, activity_video_chat. The
 * layout id is mapped to a local case number, the root view's tag is checked, and the generated
 * binding is built. Unknown layouts give null or 0, leaving them to other mappers such as those
 * returned by collectDependencies. BrIdNames turns binding variable ids into names.
 */
package com.priridex.feature.consult.video;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.app.feature.consult.video.LayoutIds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Maps the global layout id to local case 1; SparseIntArray returns 0 for a missing key, which
   * both getDataBinder methods treat as a layout not handled here.
   */
  public static final SparseIntArray viewLayoutIds = new SparseIntArray(1);

  static {
    viewLayoutIds.put(LayoutIds.activity_video_chat, 1);
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.priridex.droid.common.ui.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localId) {
    return BrIdNames.namesById.get(localId);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    int localizedLayoutId = viewLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // The tag must equal layout/activity_video_chat_0; a missing tag throws RuntimeException and
      // any other tag throws IllegalArgumentException rather than returning null.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  1: {
          if ("layout/activity_video_chat_0".equals(tag)) {
            return new com.app.feature.consult.video.databinding.ActivityVideoChatBindingImpl(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_video_chat is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // A null or unknown tag gives 0, the same value viewLayoutIds uses for unknown layouts.
    Integer tmpVal = LayoutIdLookup.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Multi-root variant: after the same tag check on the first view, it returns null in every
    // case, since no case here builds a binding from several roots.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = viewLayoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  public static class LayoutIdLookup {
    public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<String, Integer>(1);

    static {
      layoutIdsByTag.put("layout/activity_video_chat_0", LayoutIds.activity_video_chat);
    }
  }
  public static class BrIdNames {
    /**
     * Index 0 maps to _all and 1 to viewModel; convertBrIdToString gets null for any other id.
     */
    public static final SparseArray<String> namesById = new SparseArray<String>(2);

    static {
      namesById.put(0, "_all");
      namesById.put(1, "viewModel");
    }
  }
}
