/*
 * Loads dashboard totals for a widget and pushes them into a shared stats view model.
 * loadDashboard shows the error at once when offline or when no key is set. Otherwise it shows
 * loading and requests the dashboard. onResponse does nothing unless the fragment view is ready
 * and added; when it is, it hides loading and either passes the counts on or shows the error. Both
 * visibility flags are written to a Parcel after the base state and read back in the same order. A
 * widget click asks the fragment to refresh.
 */
package com.priridex.droid.feedback.viewmodel;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.feedback.provider.entity.FeedbackDashboard;

import app.util.NetworkUtils;
import app.common.resource.ApiResponse;
import app.common.resource.ResponseListener;
import app.util.AndroidUtils;
import app.feedback.api.FeedbackApi;
import app.feedback.listener.FeedbackFragmentView;

public class FeedbackWidgetViewModel extends BaseFeedbackViewModel
        implements ResponseListener<FeedbackDashboard> {
    public FeedbackDashboardStatsViewModel statsViewModel;
    public FeedbackApi repository;
    public FeedbackFragmentView fragment;
    public String dashboardKey;
    /**
     * These flags belong to this class and are set directly, separately from the base class's
     * setErrorVisible.
     */
    public BindableBoolean errorVisible = new BindableBoolean();
    public BindableBoolean loadingVisible = new BindableBoolean();

    public FeedbackWidgetViewModel(Context context,
                                   FeedbackFragmentView fragmentView,
                                   FeedbackDashboardStatsViewModel statsViewModel,
                                   FeedbackApi repository, String dashboardKey) {
        super(context);
        fragment = fragmentView;
        this.statsViewModel = statsViewModel;
        this.repository = repository;
        this.dashboardKey = dashboardKey;
    }

    @SuppressWarnings("unused")
    public FeedbackWidgetViewModel(Parcel in) {
        super(in);
        // Must read in the same order as writeToParcel writes: base state, error flag, then
        // loading flag.
        errorVisible = in.readParcelable(BindableBoolean.class.getClassLoader());
        loadingVisible = in.readParcelable(BindableBoolean.class.getClassLoader());
    }

    @Override
    public void onResponse(ApiResponse<FeedbackDashboard> response) {
        // A response that arrives when the fragment is not ready or not added is dropped, so the
        // loading flag stays as it was.
        if (fragment.isViewReady() && fragment.isAdded()) {
            loadingVisible.set(false);
            if (response.success && response.data != null) {
                // The total count arrives as a string and is parsed here, so a non-numeric value
                // throws NumberFormatException.
                statsViewModel.setStats(Integer.parseInt(response.data.getTotalCount()),
                        response.data.positiveReviewsCount,
                        response.data.negativeReviewsCount,
                        false);
            } else {
                errorVisible.set(true);
            }
        }
    }

    @Override
    public void onRetryClick(View view) {
        loadDashboard();
    }

    public BindableBoolean getLoadingVisible() {
        return loadingVisible;
    }

    public void loadDashboard() {
        // An offline device or empty key shows the error without ever showing loading.
        if (!NetworkUtils.isConnected(context) || AndroidUtils.isEmptyString(dashboardKey)) {
            errorVisible.set(true);
            return;
        }
        loadingVisible.set(true);
        errorVisible.set(false);
        repository.getDashboard(this, dashboardKey, 1);
    }

    public void onWidgetClick(View view) {
        fragment.refreshView();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Base state goes first, then the two flags, matching the parcel constructor.
        super.writeToParcel(dest, flags);
        dest.writeParcelable(errorVisible, flags);
        dest.writeParcelable(loadingVisible, flags);
    }

    public static final Parcelable.Creator<FeedbackWidgetViewModel> CREATOR =
            new Parcelable.Creator<FeedbackWidgetViewModel>() {
        @Override
        public FeedbackWidgetViewModel createFromParcel(Parcel source) {
            return new FeedbackWidgetViewModel(source);
        }

        @Override
        public FeedbackWidgetViewModel[] newArray(int size) {
            return new FeedbackWidgetViewModel[size];
        }
    };
}
