/*
 * Resolves the notification module's single data-binding layout, dialog_banner, into a
 * BannerBindingImpl. The layout resource id maps to local id 1, and the root view's tag must equal
 * "layout/dialog_banner_0" before the binding is built. getLayoutId maps that tag back to the
 * resource id, convertBrIdToString names binding variables 0 to 7, and collectDependencies returns
 * four further mappers.
 */
package com.priridex.droid.notification;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.modules.core.notification.LayoutIds;
import app.notification.banner.databinding.BannerBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Starts at 1 because the lookup's miss value, 0, marks a layout this mapper does not handle.
     */
    private static final int LAYOUT_DIALOGBANNER = 1;

    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(1);

    static {
        INTERNAL_LAYOUT_ID_LOOKUP.put(LayoutIds.dialog_banner, LAYOUT_DIALOGBANNER);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // Example: LayoutIds.dialog_banner gives 1, while any other id gives 0 and the method
        // returns null.
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if (tag == null) {
                // An untagged root of the banner layout throws rather than returning null.
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_DIALOGBANNER: {
                    if ("layout/dialog_banner_0".equals(tag)) {
                        return new BannerBindingImpl(component, view);
                    }
                    // A tag from any other layout, or a non-String tag, is rejected here.
                    throw new IllegalArgumentException("The tag for dialog_banner is invalid. Received: " + tag);
                }
            }
        }
        return null;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        if (views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if (tag == null) {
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
        // Returns null for ids outside 0..7.
        String tmpVal = InnerBrLookup.sKeys.get(localId);
        return tmpVal;
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Creates four new instances on each call.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(4);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.priridex.droid.common.databinding.DataBinderMapperImpl());
        result.add(new com.priridex.droid.common.network.DataBinderMapperImpl());
        result.add(new com.priridex.droid.common.ui.DataBinderMapperImpl());
        return result;
    }

    public static class InnerBrLookup {
        /**
         * Variable names in alphabetical order with _all at 0.
         */
        public static final SparseArray<String> sKeys = new SparseArray<String>(8);

        static {
            sKeys.put(0, "_all");
            sKeys.put(1, "bannerMessage");
            sKeys.put(2, "baseViewModel");
            sKeys.put(3, "buttonOneVisibility");
            sKeys.put(4, "checked");
            sKeys.put(5, "title");
            sKeys.put(6, "toolbarWithImageButtons");
            sKeys.put(7, "viewModel");
        }
    }

    public static class InnerLayoutIdLookup {
        /**
         * Must hold the same tag string that getDataBinder compares against.
         */
        public static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(1);

        static {
            sKeys.put("layout/dialog_banner_0", LayoutIds.dialog_banner);
        }
    }
}
