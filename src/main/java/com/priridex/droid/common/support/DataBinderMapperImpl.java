/*
 * Resolves data binding lookups for this module, mostly by handing work to the four mappers
 * returned from collectDependencies. Its own tables are small: five binding-resource names keyed 0
 * to 4, and an empty tag-to-layout map. As a result, getLayoutId yields 0 for every tag, and each
 * getDataBinder returns null unless its tag check throws.
 */
package com.priridex.droid.common.support;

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
    // Layouts whose root views must carry a binding tag
    public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // The capacity of 4 matches the four mappers added below.
        List<DataBinderMapper> dependencies = new ArrayList<DataBinderMapper>(4);
        dependencies.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        dependencies.add(new com.priridex.droid.common.databinding.DataBinderMapperImpl());
        dependencies.add(new com.priridex.droid.common.network.DataBinderMapperImpl());
        dependencies.add(new com.priridex.droid.common.ui.DataBinderMapperImpl());
        return dependencies;
    }

    @Override
    public String convertBrIdToString(int localId) {
            // SparseArray.get returns null for any id outside the five keys filled in
            // InnerBrLookup.
            return InnerBrLookup.sKeys.get(localId);
        }
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {

            {
                // SparseIntArray.get returns 0 for an absent key, so a view needs a tag only for
                // layouts registered with a positive value. This class itself registers none.
                if(tagRequiredIds.get(layoutId) > 0) {
                    if(view.getTag() == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                }
            }
        // Without a thrown exception this method has no binding to return, so the caller gets
        // null.
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 stands for "no layout", both for a null tag and for a tag missing from the map.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
            // Returning here for a null or empty array keeps view[0] below from being read out of
            // bounds.
            if(view == null || view.length == 0) {
                return null;
            }

            {
                if(tagRequiredIds.get(layoutId) > 0) {
                    // Only the first root view's tag is checked.
                    if(view[0].getTag() == null) {
                        throw new RuntimeException("view must have a tag");
                    }
                }
            }
        return null;
    }

    public static class InnerBrLookup {
        /**
         * The keys are dense from 0 to 4, which is why the capacity is 5.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(5);
        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "baseViewModel");
            sKeys.put(2, "checked");
            sKeys.put(3, "title");
            sKeys.put(4, "toolbarWithImageButtons");
        }
    }

    public static class InnerLayoutIdLookup {
        /**
         * Nothing is put into this map here, so getLayoutId falls through to 0.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(0);
    }
}
