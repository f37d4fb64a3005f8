/*
 * Host callbacks that take a dashboard row view model or a list error text.
 */
package app.feedback.listener;

import com.priridex.droid.feedback.viewmodel.FeedbackDashboardListViewModel;

public interface FeedbackDashboardListener {

    void bindDashboardViewModel(FeedbackDashboardListViewModel viewModel);

    void showListErrorMessage(String message);
}
