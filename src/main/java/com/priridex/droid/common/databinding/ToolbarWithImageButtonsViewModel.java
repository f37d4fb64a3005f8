/*
 * Holds the bindable fields a toolbar layout reads, one for each title, icon and button setting.
 * Each field is created once and is final, so its getter always returns the same object and a
 * setter only changes the value inside it; code that took the field earlier sees the new value.
 * The setters take plain values, so callers need not handle the wrapper types.
 */
package com.priridex.droid.common.databinding;

/**
 * The state of a toolbar with a title, a navigation icon and two image buttons.
 */
public class ToolbarWithImageButtonsViewModel {

    public final BindableString toolbarTitle = new BindableString();
    public final BindableInteger navIconResId = new BindableInteger();
    public final BindableBoolean imageButtonOneVisible = new BindableBoolean();
    public final BindableInteger imageButtonOneResId = new BindableInteger();
    public final BindableBoolean imageButtonTwoVisible = new BindableBoolean();
    public final BindableInteger imageButtonTwoResId = new BindableInteger();

    public BindableString getToolbarTitle() {
        return toolbarTitle;
    }

    public void setToolbarTitle(String title) {
        toolbarTitle.set(title);
    }

    public BindableInteger getNavIconResId() {
        return navIconResId;
    }

    /**
     * The integers hold resource ids as given; nothing here checks that an id exists or names a
     * drawable.
     */
    public void setNavIconResId(int resId) {
        navIconResId.set(resId);
    }

    public BindableBoolean getImageButtonOneVisible() {
        return imageButtonOneVisible;
    }

    /**
     * Visibility and icon are separate fields, so a button can be hidden while its icon stays set.
     */
    public void setImageButtonOneVisible(boolean visible) {
        imageButtonOneVisible.set(visible);
    }

    public BindableInteger getImageButtonOneResId() {
        return imageButtonOneResId;
    }

    public void setImageButtonOneResId(int resId) {
        imageButtonOneResId.set(resId);
    }

    public BindableBoolean getImageButtonTwoVisible() {
        return imageButtonTwoVisible;
    }

    public void setImageButtonTwoVisible(boolean visible) {
        imageButtonTwoVisible.set(visible);
    }

    public BindableInteger getImageButtonTwoResId() {
        return imageButtonTwoResId;
    }

    public void setImageButtonTwoResId(int resId) {
        imageButtonTwoResId.set(resId);
    }
}
