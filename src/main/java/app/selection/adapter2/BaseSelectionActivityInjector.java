package app.selection.adapter2;

import com.priridex.droid.common.selection.base.BaseSelectionActivity;

import app.session2.HeaderProvider;

import h.b;

/**
 * Sets the header provider field on the activity directly; callers supply the instance.
 */
public final class BaseSelectionActivityInjector<T> implements b<BaseSelectionActivity<T>> {
    public static <T> void injectSelectionData(BaseSelectionActivity<T
            > baseSelectionActivity, HeaderProvider headerProvider) {
        baseSelectionActivity.headerProvider = headerProvider;
    }
}
