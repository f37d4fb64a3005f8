package com.priridex.droid.common.databinding;

import com.priridex.droid.R;

import android.content.res.Resources;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import androidx.databinding.BaseObservable;

/**
 * ViewModel class which exposes common observable entities to be used inside the layout.
 */

public class BaseViewModel extends BaseObservable implements Parcelable {
    /**
     * An observable field bound to the progress view visibility
     */
    public BindableBoolean bProgressViewVisible = new BindableBoolean();

    /**
     * An observable field bound to the error view visibility
     */
    public BindableBoolean bErrorViewVisible = new BindableBoolean();

    /**
     * An observable field bound to the empty view visibility
     */
    public BindableBoolean bEmptyViewVisible = new BindableBoolean();

    /**
     * An observable field bound to the toolbar visibility
     */
    public BindableBoolean bToolbarVisible = new BindableBoolean(true);

    /**
     * An observable field bound to the error message text view
     */
    public BindableString bErrorMessage = new BindableString();

    /**
     * An observable field bound to the toolbar title
     */
    public BindableString bToolbarTitle = new BindableString();

    /**
     * An observable field bound to the toolbar subtitle
     */
    public BindableString bToolbarSubTitle = new BindableString();

    /**
     * An observable field bound to the progress message
     */
    public BindableString bProgressMessage = new BindableString();

    /**
     * An observable field bound to the empty text view
     */
    public BindableString bEmptyMessage = new BindableString();

    /**
     * An observable field bound to the toolbar button visibility
     */
    public BindableBoolean bToolbarActionButtonVisible = new BindableBoolean();

    /**
     * An observable field bound to the toolbar button text
     */
    public BindableString toolbarButtonText = new BindableString();

    /**
     * An observable field bound to the toolbar button enablement
     */
    public BindableBoolean toolBarButtonEnabled = new BindableBoolean();

    /**
     * An observable field bound to the text color of toolbar button
     */
    public BindableInteger toolBarButtonTextColor = new BindableInteger();

    /**
     * Resource to use for getting colors
     */
    public Resources mResources;

    /**
     * May stay null; onRetryClick then does nothing.
     */
    private OnRetryClick mOnRetryClick;

    public BaseViewModel() {}

    public BaseViewModel(Resources resources) {
        mResources = resources;
    }

    public BaseViewModel(OnRetryClick onRetryClick) {
        mOnRetryClick = onRetryClick;
    }

    /**
     * Lets a view model built with the no-argument constructor receive resources later. This must
     * happen before disableSaveButton or enableSaveButton, which read colors from mResources.
     */
    public void init(Resources resources) {
        mResources = resources;
    }

    public boolean getProgressViewVisible() {
        return bProgressViewVisible.get();
    }

    public boolean getErrorViewVisible() {
        return bErrorViewVisible.get();
    }

    public boolean getEmptyViewVisible() {
        return bEmptyViewVisible.get();
    }

    public String getErrorMessage() {
        return bErrorMessage.get();
    }

    public String getToolbarTitle() {
        return bToolbarTitle.get();
    }

    public String getToolbarButtonText() {
        return toolbarButtonText.get();
    }

    public int getToolbarButtonTextColor() {
        return toolBarButtonTextColor.get();
    }

    /**
     * Should be overridden in extending class to perform any action on the
     * toolbar button click
     */
    public void onToolbarButtonClick(View view) {
    }

    public void onFooterButtonClick(View view) {
    }

    public void setToolbarButtonText(String text) {
        toolbarButtonText.set(text);
    }

    public void setToolbarButtonEnabled(boolean enabled) {
        toolBarButtonEnabled.set(enabled);
    }

    /**
     * Requires mResources to be set. The button is disabled first, then greyed with the disabled
     * inverse color.
     */
    public void disableSaveButton() {
        setToolbarButtonEnabled(false);
        setToolbarButtonTextColor(mResources.getColor(R.color.colorTextDisabledInverse));
    }

    public void enableSaveButton() {
        setToolbarButtonEnabled(true);
        setToolbarButtonTextColor(mResources.getColor(R.color.colorTextPrimaryInverse));
    }

    public void setToolbarTitle(String title) {
        bToolbarTitle.set(title);
    }

    public void setToolbarButtonTextColor(int color) {
        toolBarButtonTextColor.set(color);
    }

    /**
     * Hiding the progress view also clears its message, so a later show without new text does not
     * bring back the old one. The clear is skipped when the message is already blank, which avoids
     * a redundant change.
     */
    public void setProgressViewVisible(boolean visibility) {
        bProgressViewVisible.set(visibility);
        if (!visibility && !bProgressMessage.isEmpty()) {
            bProgressMessage.set("");
        }
    }

    /**
     * only controls whether progress view should be visible or not unlike setProgressViewVisible,
     * which also takes care of resetting loading message
     *
     * @param visible progress view's visibility
     */

    public void setOnlyProgressViewVisible(boolean visible) {
        // Leaves bProgressMessage untouched, so the text is still there if the view is shown
        // again.
        bProgressViewVisible.set(visible);
    }

    public void setErrorViewVisible(boolean visibility) {
        bErrorViewVisible.set(visibility);
    }

    public void setEmptyViewVisible(boolean visibility) {
        bEmptyViewVisible.set(visibility);
    }

    public void setErrorMessage(String errorMessage) {
        bErrorMessage.set(errorMessage);
    }

    /**
     * Private, so the empty message can only be set together with making the empty view visible.
     */
    private void setEmptyMessage(String emptyMessage) {
        bEmptyMessage.set(emptyMessage);
    }

    public void setProgressMessage(String progressMessage) {
        bProgressMessage.set(progressMessage);
    }

    /**
     * Visibility is set first. Setting it to true never clears the message, so the text set next
     * stays.
     */
    public void showProgressView(String loadingMessage) {
        setProgressViewVisible(true);
        setProgressMessage(loadingMessage);
    }

    public void hideProgressView() {
        setProgressViewVisible(false);
    }

    public void showErrorView(String errorMessage) {
        setErrorViewVisible(true);
        setErrorMessage(errorMessage);
    }

    /**
     * Only visibility changes; the last error message is kept.
     */
    public void hideErrorView() {
        setErrorViewVisible(false);
    }

    public void showEmptyView(String emptyMessage) {
        setEmptyViewVisible(true);
        setEmptyMessage(emptyMessage);
    }

    /**
     * Only visibility changes; the last empty message is kept.
     */
    public void hideEmptyView() {
        setEmptyViewVisible(false);
    }

    public void onRetryClick(View view) {
        if (mOnRetryClick != null) {
            mOnRetryClick.onRetryClick();
        }
    }

    public void setOnRetryClick(OnRetryClick onRetryClick) {
        this.mOnRetryClick = onRetryClick;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(bProgressViewVisible, flags);
        dest.writeParcelable(bErrorViewVisible, flags);
        dest.writeParcelable(bEmptyViewVisible, flags);
        dest.writeParcelable(bToolbarVisible, flags);
        dest.writeParcelable(bErrorMessage, flags);
        dest.writeParcelable(bToolbarTitle, flags);
        dest.writeParcelable(bProgressMessage, flags);
        dest.writeParcelable(bEmptyMessage, flags);
    }

    /**
     * Fields that are not read back keep the defaults from their initialisers, and mResources and
     * mOnRetryClick are null. Call init and setOnRetryClick again after restoring.
     */
    public BaseViewModel(Parcel in) {
        bProgressViewVisible =
                (BindableBoolean) in.readParcelable(BindableBoolean.class.getClassLoader());
        bErrorViewVisible =
                (BindableBoolean) in.readParcelable(BindableBoolean.class.getClassLoader());
        bEmptyViewVisible =
                (BindableBoolean) in.readParcelable(BindableBoolean.class.getClassLoader());
        bToolbarVisible =
                (BindableBoolean) in.readParcelable(BindableBoolean.class.getClassLoader());
        bErrorMessage = (BindableString) in.readParcelable(BindableString.class.getClassLoader());
        bToolbarTitle = (BindableString) in.readParcelable(BindableString.class.getClassLoader());
        bProgressMessage =
                (BindableString) in.readParcelable(BindableString.class.getClassLoader());
        bEmptyMessage = (BindableString) in.readParcelable(BindableString.class.getClassLoader());
    }

    /**
     * Always produces a BaseViewModel, so a subclass written to a Parcel comes back as the base
     * type through this creator.
     */
    public static final Parcelable.Creator<BaseViewModel> CREATOR =
            new Parcelable.Creator<BaseViewModel>() {
                @Override
                public BaseViewModel createFromParcel(Parcel source) {
                    return new BaseViewModel(source);
                }

                @Override
                public BaseViewModel[] newArray(int size) {
                    return new BaseViewModel[size];
                }
            };
}
