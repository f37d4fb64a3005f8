package com.priridex.droid.feedback.viewmodel;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import com.priridex.droid.common.databinding.BaseViewModel;
import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableString;

/**
 * Adds a bindable text to BaseViewModel and carries it through a Parcel. Also holds the context the
 * feedback screens build their view models with, and the retry/error layout that the smiley layout
 * binds: title (the retry button's label), subtitle (the message) and visible.
 */
public class BaseFeedbackViewModel extends BaseViewModel {

    public static final Parcelable.Creator<BaseFeedbackViewModel> CREATOR = new Parcelable.Creator<BaseFeedbackViewModel>() {
        @Override
        public BaseFeedbackViewModel createFromParcel(final Parcel source) {
            return new BaseFeedbackViewModel(source);
        }

        @Override
        public BaseFeedbackViewModel[] newArray(final int size) {
            return new BaseFeedbackViewModel[size];
        }
    };

    public BindableString text = new BindableString();

    public Context context;

    public BindableString title = new BindableString();

    public BindableString subtitle = new BindableString();

    public BindableBoolean visible = new BindableBoolean();

    public BindableBoolean bSavedState = new BindableBoolean();

    public BaseFeedbackViewModel(final Context context) {
        setContext(context);
    }

    /**
     * Also takes the new context's resources, which the view models read their strings from.
     */
    public void setContext(final Context context) {
        this.context = context;
        init(context.getResources());
    }

    public void retryLabel(final String label) {
        title.set(label);
    }

    public void error(final String message) {
        subtitle.set(message);
    }

    // Shows or hides the retry/error layout.
    public void retry(final boolean show) {
        visible.set(show);
    }

    public void setErrorVisible(final boolean show) {
        visible.set(show);
    }

    // Hides the progress and the error layout.
    public void showContent() {
        setOnlyProgressViewVisible(false);
        visible.set(false);
    }

    @SuppressWarnings("all")
    public BaseFeedbackViewModel(final Parcel in) {
        // Superclass state is read first because writeToParcel writes it before text.
        super(in);
        // The instance is not stored.
        new BindableBoolean();
        // Replaces the default BindableString. A null written by writeToParcel reads back as null.
        text = in.readParcelable(BindableString.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(text, flags);
    }

}
