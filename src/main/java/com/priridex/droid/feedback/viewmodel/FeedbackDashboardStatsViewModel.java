/*
 * Holds the three count texts and the button flag that the stats card binds to. setStats writes
 * all four at once, and onStatsClick opens the dashboard from whatever view was tapped. The model
 * is Parcelable: the Parcel constructor reads back exactly what writeToParcel writes, in the same
 * order, after the base class's own part.
 */
package com.priridex.droid.feedback.viewmodel;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.feedback.view.FeedbackDashboardActivity;

/**
 * The experience stats card of the feedback dashboard and the home widget: the total number of
 * feedbacks, then the positive and the negative counts. Its button opens the dashboard; on the
 * dashboard itself the button is hidden.
 */
public class FeedbackDashboardStatsViewModel extends BaseFeedbackViewModel {

    public BindableString primaryText = new BindableString();

    public BindableString secondaryText = new BindableString();

    public BindableString tertiaryText = new BindableString();

    public BindableBoolean buttonVisible = new BindableBoolean();

    public FeedbackDashboardStatsViewModel(final Context context) {
        super(context);
    }

    public BindableString primaryText() {
        return primaryText;
    }

    public BindableString secondaryText() {
        return secondaryText;
    }

    public BindableString tertiaryText() {
        return tertiaryText;
    }

    public BindableBoolean buttonVisible() {
        return buttonVisible;
    }

    /**
     * onDashboard is true when the card is shown on the dashboard, whose button would open the
     * dashboard again.
     */
    public void setStats(final int total, final int positive, final int negative,
                         final boolean onDashboard) {
        // Each count becomes plain decimal text. setStats(12, 9, 3, false) shows "12", "9" and "3"
        // with the button visible; passing true as the last argument hides the button.
        primaryText.set(String.valueOf(total));
        secondaryText.set(String.valueOf(positive));
        tertiaryText.set(String.valueOf(negative));
        buttonVisible.set(!onDashboard);
    }

    public void onStatsClick(final View view) {
        // Takes its context from the tapped view, so it needs no stored context; the second
        // argument is null.
        FeedbackDashboardActivity.start(view.getContext(), null);
    }

    public FeedbackDashboardStatsViewModel(final Parcel in) {
        // The base fields come first, matching the call to super.writeToParcel at the start of
        // writeToParcel. Swapping any two reads would put values into the wrong fields.
        super(in);
        // The objects made by the field initialisers are replaced here by those read from the
        // parcel.
        primaryText = in.readParcelable(BindableString.class.getClassLoader());
        secondaryText = in.readParcelable(BindableString.class.getClassLoader());
        tertiaryText = in.readParcelable(BindableString.class.getClassLoader());
        buttonVisible = in.readParcelable(BindableBoolean.class.getClassLoader());
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        super.writeToParcel(dest, flags);
        dest.writeParcelable(primaryText, flags);
        dest.writeParcelable(secondaryText, flags);
        dest.writeParcelable(tertiaryText, flags);
        dest.writeParcelable(buttonVisible, flags);
    }

    /**
     * Parcelable requires this to rebuild instances, which it does through the Parcel constructor.
     */
    public static final Parcelable.Creator<FeedbackDashboardStatsViewModel> CREATOR =
            new Parcelable.Creator<FeedbackDashboardStatsViewModel>() {
                @Override
                public FeedbackDashboardStatsViewModel createFromParcel(final Parcel source) {
                    return new FeedbackDashboardStatsViewModel(source);
                }

                @Override
                public FeedbackDashboardStatsViewModel[] newArray(final int size) {
                    return new FeedbackDashboardStatsViewModel[size];
                }
            };
}
