/*
 * Drives the consult dashboard's questions tab under Robolectric against the replacement server.
 * Each test signs a doctor in, seeds activated consult settings and questions built by question(),
 * opens the dashboard through its deep-link intent, moves the pager to its second page and finds
 * the PublicQuestionListFragment there. The first test checks that the doctor's question and
 * another doctor's answered EXPLORE question both show, the public one once, with a single public
 * request, then taps the doctor's question through tap() and reads the started intent's id. The
 * second starts offline to see the retry view, restores the network and steps the main looper
 * until the spinner shows. The third answers the public question through a faked activity result
 * and checks it leaves the list while the doctor's own stays.
 */
package com.priridex.droid.consult.questions;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.ViewTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededDoctor;
import com.priridex.droid.consult.DoctorAnswerFlowActivity;
import com.priridex.droid.consult.PublicQuestionListFragment;
import com.priridex.droid.consult.dashboard.ConsultDashboardTabsActivity;
import com.priridex.droid.testsupport.ViewsApart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.LinkedHashMap;
import java.util.Map;

import app.util.DeepLinks;
import replacement.server.ReplacementServer;

/**
 * The consult dashboard's questions tab (PublicQuestionListFragment): it lists the questions the
 * server holds for the doctor to answer, then the public questions other doctors answered, each
 * once; a tap on a question opens the answer screen.
 */
@RunWith(RobolectricTestRunner.class)
public class QuestionsTabTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    @Test
    public void theQuestionsTabListsTheDoctorsQuestionsThenOthersAnsweredOnes() {
        String accountId = SeededDoctor.signIn(context);
        // Consult settings for the account are seeded as activated with status 1 before the
        // dashboard opens; each test here does the same.
        ReplacementServer.put("consultsettings", accountId, new LinkedHashMap<>(Map.of("activated", true, "status", 1)));
        ReplacementServer.put("consultquestions", "31", question(31, "Fever for three days", accountId));
        // Question 41 belongs to another account, "2002", and is answered through the EXPLORE
        // channel, which makes it the public one.
        Map<String, Object> answered = question(41, "Rash after a new soap", "2002");
        answered.put("answered", true);
        answered.put("assignment_channel", "EXPLORE");
        ReplacementServer.put("consultquestions", "41", answered);

        ConsultDashboardTabsActivity activity = Robolectric.buildActivity(ConsultDashboardTabsActivity.class,
                DeepLinks.consultDashboardIntent(context, new Bundle())).setup().get();
        ((ViewPager) activity.findViewById(R.id.consult_dashboard_viewpager)).setCurrentItem(1);
        // The last PublicQuestionListFragment found is kept; assertNotNull fails the test if the
        // pager has not created it.
        PublicQuestionListFragment questions = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PublicQuestionListFragment) {
                questions = (PublicQuestionListFragment) fragment;
            }
        }
        assertNotNull(questions);
        RecyclerView list = questions.getView().findViewById(R.id.consult_rv_question);
        // Both loads land on their own time, so the test holds until the adapter has more than one
        // item.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        // The screen laid out on a phone: the list takes the tab's room.
        View screen = activity.getWindow().getDecorView();
        // The whole decor view is laid out, not the list alone, so the list gets the size its
        // parents give it on a 1080 by 1920 screen.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);

        String shown = texts(list);
        assertTrue(shown.contains("Fever for three days"));
        assertTrue(shown.contains("Rash after a new soap"));
        // Each question once, the public page asked for once, and no "no questions" view over them.
        assertEquals(1, shown.split("Rash after a new soap,", -1).length - 1);
        // A count of exactly one request to the public questions path rules out a second fetch of
        // that page.
        assertEquals(1, ReplacementServer.requests().stream().filter(r -> r.contains("/consult/public/questions")).count());
        assertEquals(View.GONE, questions.getView().findViewById(R.id.layout_error_retry).getVisibility());
        assertFalse(questions.getView().findViewById(R.id.error_message).isShown());

        // A tap on the doctor's question opens it on the answer screen.
        TextView subject = list.getChildAt(0).findViewById(R.id.list_item_tv_question_subject);
        assertEquals("Fever for three days", subject.getText().toString());
        // The tap goes through the list's own touch dispatch rather than performClick on the view.
        tap(list, subject);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(DoctorAnswerFlowActivity.class.getName(), opened.getComponent().getClassName());
        // bundle_id carries the question id, 31 here; the default 0 would show the extra missing.
        assertEquals(31, opened.getIntExtra("bundle_id", 0));
    }

    @Test
    public void offlineTheTabOffersRetryThenASpinnerShowsWhileTheQuestionsLoad() {
        String accountId = SeededDoctor.signIn(context);
        ReplacementServer.put("consultsettings", accountId, new LinkedHashMap<>(Map.of("activated", true, "status", 1)));
        ReplacementServer.put("consultquestions", "31", question(31, "Fever for three days", accountId));
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        // The active network is saved before being cleared, so the same one can be restored for
        // the retry; with none active the tab shows its no-internet message.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(null);

        ConsultDashboardTabsActivity activity = Robolectric.buildActivity(ConsultDashboardTabsActivity.class,
                DeepLinks.consultDashboardIntent(context, new Bundle())).setup().get();
        ((ViewPager) activity.findViewById(R.id.consult_dashboard_viewpager)).setCurrentItem(1, false);
        // The pager moved without animation on the line above, so the tab's fragment and view are
        // already there.
        View tab = activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof PublicQuestionListFragment).findFirst().get().getView();
        TextView error = tab.findViewById(R.id.error_message);
        View retry = tab.findViewById(R.id.button_retry);
        ViewsApart.assertShown(error, retry);
        assertEquals(context.getString(R.string.no_internet), error.getText().toString());

        // Online again, Retry loads the questions: a spinner shows above the list's room (the
        // tab posts it before the load starts, so it shows before the server's reply lands).
        shadowOf(connectivity).setActiveNetworkInfo(network);
        retry.performClick();
        View progress = tab.findViewById(R.id.consult_rl_content_progress);
        // The main looper is stepped one task at a time, at most 20, stopping once the spinner is
        // visible; idling it fully could also run the reply's handling and hide the spinner before
        // it is checked.
        for (int i = 0; i < 20 && progress.getVisibility() != View.VISIBLE; i++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
        }
        assertTrue(progress instanceof ProgressBar);
        ViewsApart.assertShown(progress, tab.findViewById(R.id.layout_list_base));
        ViewsApart.assertAbove(progress, tab.findViewById(R.id.layout_list_base));
        RecyclerView list = tab.findViewById(R.id.consult_rv_question);
        // The load counts as done once rows are present and the spinner is GONE again.
        waitFor(() -> list.getAdapter().getItemCount() > 0 && progress.getVisibility() == View.GONE);
        assertTrue(texts(list).contains("Fever for three days"));
    }

    @Test
    public void aPublicQuestionAnsweredFromTheTabLeavesItAndTheDoctorsOwnStays() {
        String accountId = SeededDoctor.signIn(context);
        ReplacementServer.put("consultsettings", accountId, new LinkedHashMap<>(Map.of("activated", true, "status", 1)));
        Map<String, Object> mine = question(31, "Fever for three days", accountId);
        // The doctor's own question is marked ASSIGNED, while question 41 from account 2002 is
        // answered and EXPLORE.
        mine.put("assignment_channel", "ASSIGNED");
        ReplacementServer.put("consultquestions", "31", mine);
        Map<String, Object> answered = question(41, "Rash after a new soap", "2002");
        answered.put("answered", true);
        answered.put("assignment_channel", "EXPLORE");
        ReplacementServer.put("consultquestions", "41", answered);

        ConsultDashboardTabsActivity activity = Robolectric.buildActivity(ConsultDashboardTabsActivity.class,
                DeepLinks.consultDashboardIntent(context, new Bundle())).setup().get();
        ((ViewPager) activity.findViewById(R.id.consult_dashboard_viewpager)).setCurrentItem(1, false);
        View tab = activity.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof PublicQuestionListFragment).findFirst().get().getView();
        RecyclerView list = tab.findViewById(R.id.consult_rv_question);
        // The test holds until the adapter counts exactly three items for the two seeded
        // questions.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);

        // The doctor opens the public question and answers it: the answer screen returns its id.
        TextView subject = list.getChildAt(list.getChildCount() - 1).findViewById(R.id.list_item_tv_question_subject);
        // The last laid-out child is the public question's row.
        assertEquals("Rash after a new soap", subject.getText().toString());
        tap(list, subject);
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(41, opened.getIntExtra("bundle_id", 0));
        // receiveResult hands the activity result code 100 with bundle_id 41, the id the answer
        // screen returns for the answered question.
        shadowOf(activity).receiveResult(opened, 100, new Intent().putExtra("bundle_id", 41));
        // The looper is idled, the screen laid out again so the list rebinds its rows, and the
        // clock moved one second so work posted with a delay of up to a second runs before the
        // texts are read.
        shadowOf(Looper.getMainLooper()).idle();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        String shown = texts(list);
        assertTrue(shown.contains("Fever for three days"));
        assertFalse(shown.contains("Rash after a new soap"));
    }

    /** A finger down and up on the middle of the view, as the list receives it. */
    private static void tap(RecyclerView list, View view) {
        // Both window locations give the view's offset inside the list, and half the view's size
        // moves the touch to its centre: a 200-wide view at window x 300 in a list at x 0 gets x =
        // 300 + 100 = 400.
        int[] at = new int[2];
        int[] origin = new int[2];
        view.getLocationInWindow(at);
        list.getLocationInWindow(origin);
        float x = at[0] - origin[0] + view.getWidth() / 2f;
        float y = at[1] - origin[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        // Down and up at the same point 50 ms apart, well under the long-press timeout, so the
        // list reads a tap; idling the looper afterwards runs any click handling the tap posted.
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * The text is the subject plus ", since Monday.", so question 31 reads "Fever for three days,
     * since Monday.".
     */
    private static Map<String, Object> question(int id, String subject, String doctorAccountId) {
        Map<String, Object> question = new LinkedHashMap<>();
        question.put("id", id);
        question.put("subject", subject);
        question.put("text", subject + ", since Monday.");
        question.put("doctor_account_id", doctorAccountId);
        return question;
    }

}
