/*
 * Maps the progress layout to its generated binding for the data binding framework. layoutIds
 * turns a layout resource into a local case number, and the tag on the inflated root must name the
 * layout's variant before ProgressBindingImpl is built. The inner lookups answer the reverse
 * queries, from tag to layout and from binding id to name.
 */
package com.priridex.droid.common.ui;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.common.ui.LayoutRes;
import app.ui.binding.ProgressBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
 /**
  * Maps a layout resource to a local case number; SparseIntArray.get yields 0 for unknown layouts,
  * which both getDataBinder methods treat as not handled here.
  */
 public static final SparseIntArray layoutIds;

  static {
         layoutIds = new SparseIntArray(1);
               layoutIds.put(LayoutRes.layout_progress, 1);
  }

  @Override
   public List<DataBinderMapper> collectDependencies() {
         ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
               // The base adapters library's mapper is the single dependency this mapper reports.
               result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
         return result;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
         int localizedLayoutId = layoutIds.get(layoutId);
         // Unknown layouts return null. A known one needs a tag on the root, and any tag other
         // than "layout/layout_progress_0" throws instead of binding.
         if(localizedLayoutId > 0) {
                  final Object tag = view.getTag();
                  if(tag == null) {
             throw new RuntimeException("view must have a tag");
         }
               switch(localizedLayoutId) {
                  case  1: {
                     if ("layout/layout_progress_0".equals(tag)) {
               return new ProgressBindingImpl(component, view);
            }
               throw new IllegalArgumentException("The tag for layout_progress is invalid. Received: " + tag);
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
     Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
     // Null and unknown tags give 0; "layout/layout_progress_0" gives the progress layout id.
     return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
         // Id 0 gives "_all"; any other id gives null from the SparseArray.
         String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
 }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
         // Null or empty arrays give null. For a known layout the first view must carry a tag, yet
         // no case builds a binding from several roots, so the result is null either way.
         if(views == null || views.length == 0) {
               return null;
         }
         int localizedLayoutId = layoutIds.get(layoutId);
         if(localizedLayoutId > 0) {
                  final Object tag = views[0].getTag();
                  if(tag == null) {
             throw new RuntimeException("view must have a tag");
         }
          }
         return null;
  }
    public static class InnerBrLookup {
                            public static final SparseArray<String> sKeys = new SparseArray<String>(1);

                            static {
                                        sKeys.put(0, "_all");
                                                    }
                }

    public static class InnerLayoutIdLookup {
                            public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

                            static {
                                        sKeys.put("layout/layout_progress_0", LayoutRes.layout_progress);
                                                    }
                }

    }
