package com.priridex.droid.feedback.viewmodel;

import android.content.Context;

/**
 * The feedback dashboard screen's own state: its progress and error layouts (the tabs hold their
 * own view models).
 */
public class FeedbackDashboardViewModel extends BaseFeedbackViewModel {

    public FeedbackDashboardViewModel(final Context context) {
        super(context);
    }
}
