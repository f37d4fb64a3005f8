/*
 * Exercises the experience tab's view model directly, feeding it responses and results by hand
 * instead of through the network. Setup builds a stats model and hands it to the view model, along
 * with a listener and an adapter notifier whose calls all do nothing. The tests then read the view
 * model's own fields. They cover an empty first page that offers to collect feedback, a failed
 * next page that rolls the page number back, and a detail-screen result applied to one row. A last
 * test round-trips a parsed page through a Parcel.
 */
package com.priridex.droid.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Parcel;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.feedback.provider.entity.Feedback;
import com.priridex.droid.feedback.provider.entity.FeedbackDashboard;
import com.priridex.droid.feedback.view.FeedbackShareActivity;
import com.priridex.droid.feedback.viewmodel.FeedbackDashboardListViewModel;
import com.priridex.droid.feedback.viewmodel.FeedbackDashboardStatsViewModel;
import com.priridex.droid.feedback.viewmodel.FeedbackExperienceViewModel;
import com.priridex.droid.testsupport.NoHeaders;

import app.common.resource.ApiResponse;
import app.feedback.api.FeedbackApi;
import app.feedback.listener.FeedbackAdapterNotifier;
import app.feedback.listener.FeedbackDashboardListener;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * The rules of the feedback dashboard's experience tab (its view model as the tab builds it): the
 * empty state that offers to collect feedback, the change the detail screen reports back for
 * one row, and a page of rows kept through a Parcel.
 */
@RunWith(RobolectricTestRunner.class)
public class FeedbackExperienceTest {

    private final Application app = ApplicationProvider.getApplicationContext();
    /**
     * Shared by each test's view model, which receives it in the constructor.
     */
    private FeedbackDashboardStatsViewModel stats;
    private FeedbackExperienceViewModel viewModel;

    @Before
    public void setUp() {
        stats = new FeedbackDashboardStatsViewModel(app);
        // The listener's callbacks are ignored; the tests read the view model's state instead.
        FeedbackDashboardListener listener = new FeedbackDashboardListener() {
            @Override public void bindDashboardViewModel(FeedbackDashboardListViewModel row) { }
            @Override public void showListErrorMessage(String message) { }
        };
        viewModel = new FeedbackExperienceViewModel(app, listener, stats, "5", new FeedbackApi(app, new NoHeaders()));
        // Gives the view model's row-change calls a target that does nothing, since no list view
        // is attached here.
        viewModel.setAdapter(new FeedbackAdapterNotifier() {
            @Override public void notifyDataSetChanged() { }
            @Override public void notifyItemInserted(int position) { }
            @Override public void notifyItemChanged(int position) { }
            @Override public void notifyItemRangeChanged(int positionStart, int itemCount) { }
            @Override public void notifyItemRemoved(int position) { }
        });
    }

    @Test
    public void anEmptyFirstPageOffersToCollectFeedback() {
        ApiResponse<FeedbackDashboard> response = new ApiResponse<>();
        response.success = true;
        // An empty reviews list with a total of "0" is the empty-first-page case, which makes the
        // view model's visible flag true.
        response.data = new com.google.gson.Gson().fromJson("{\"reviews\": [], \"total_count\": \"0\"}",
                FeedbackDashboard.class);
        viewModel.onResponse(response);

        assertTrue(viewModel.visible.get());
        viewModel.onRetryClick(new View(app));
        // Read from the application's shadow because the view was built on the application
        // context.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(FeedbackShareActivity.class.getName(), opened.getComponent().getClassName());
    }

    @Test
    public void aNextPageThatFailsIsAskedForAgain() {
        // Scrolling asked for page 2 (the tab's footer row shown), and the server failed it.
        viewModel.page = 2;
        // The footer row is put in place as a scroll would before the failed response arrives.
        viewModel.addLoadingItem();
        ApiResponse<FeedbackDashboard> failed = new ApiResponse<>();
        failed.statusCode = 500;
        viewModel.onResponse(failed);

        // The page drops back from 2 to 1, so the next scroll asks for page 2 again.
        assertEquals(1, viewModel.page);
    }

    @Test
    public void aContestedReplyReportedByTheDetailScreenIsAppliedToItsRow() {
        Feedback feedback = new Feedback();
        // A new Feedback already holds a review with a reply object, which these lines fill in.
        feedback.review.unread = true;
        feedback.review.reviewReply.replyText = "Thank you";
        ArrayList<Feedback> rows = new ArrayList<>();
        rows.add(feedback);
        viewModel.fillFeedbacks(rows);

        // Result type 4 at position 0 marks that row contested and read and clears its reply text,
        // as the three assertions check.
        viewModel.handleUpdateResult(Activity.RESULT_OK, new Intent()
                .putExtra("feedback_update_result_type", 4)
                .putExtra("feedback_item_position", 0));

        assertTrue(feedback.isContested);
        assertFalse(feedback.review.unread);
        assertEquals(null, feedback.review.reviewReply.replyText);
    }

    @Test
    public void aPageKeepsEachReviewsIdAndUnreadFlagThroughAParcel() {
        FeedbackDashboard page = new com.google.gson.Gson().fromJson(
                "{\"reviews\": [{\"review\": {\"id\": 3, \"unread\": true}}], \"total_count\": \"1\"}",
                FeedbackDashboard.class);
        Parcel parcel = Parcel.obtain();
        page.writeToParcel(parcel, 0);
        // The parcel must be rewound to its start before reading, or the copy would read past what
        // was written.
        parcel.setDataPosition(0);
        FeedbackDashboard copy = FeedbackDashboard.CREATOR.createFromParcel(parcel);
        // The parcel goes back to its pool only after the copy has been read out of it.
        parcel.recycle();

        assertEquals(3, copy.reviews.get(0).review.id);
        assertTrue(copy.reviews.get(0).review.unread);
    }
}
