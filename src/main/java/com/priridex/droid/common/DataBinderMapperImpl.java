/*
 * Maps layouts and binding-resource ids to data-binding objects, and lists the other mappers to
 * consult. The lookup tables are static and shared by all instances: tagRequiredIds gates the tag
 * check in both getDataBinder overloads, LayoutIdLookup backs getLayoutId, and BrIdLookup backs
 * convertBrIdToString. Both getDataBinder overloads return null, so the binding work falls to the
 * mappers that collectDependencies returns.
 */
package com.priridex.droid.common;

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
    public static final SparseIntArray tagRequiredIds = new SparseIntArray(0);

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // SparseIntArray.get yields 0 for an absent key, so the tag check applies only to layout
        // ids mapped to a positive value.
        if (tagRequiredIds.get(layoutId) > 0 && view.getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        // A null or empty array returns null before views[0] is read, which would otherwise throw.
        if (views == null || views.length == 0) {
            return null;
        }
        if (tagRequiredIds.get(layoutId) > 0 && views[0].getTag() == null) {
            throw new RuntimeException("view must have a tag");
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        if (tag == null) {
            return 0;
        }
        // An unknown tag maps to 0, the same result as a null tag.
        Integer tmpVal = LayoutIdLookup.layoutIds.get(tag);
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public String convertBrIdToString(int id) {
        // SparseArray.get returns null for any id not stored; only 0 is stored, mapped to "_all".
        return BrIdLookup.brIdNames.get(id);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<>(2);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.priridex.droid.common.ui.DataBinderMapperImpl());
        return result;
    }


    public static class LayoutIdLookup {

        public static final HashMap<String, Integer> layoutIds = new HashMap<>(0);
    }

    public static class BrIdLookup {

        public static final SparseArray<String> brIdNames = new SparseArray<>(1);

        static {
            brIdNames.put(0, "_all");
        }
    }
}
