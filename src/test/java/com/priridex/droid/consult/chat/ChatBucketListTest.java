/*
 * Exercises the consult chat lists against two seeded stores. One is the chat database reached
 * through FirebaseChatHelper, where each doctor's root lists thread ids with a bucketName and
 * chatsApi holds each thread. The other is the replacement server, which holds account, session
 * and chat records. selectBucket builds BucketViewModel through the fragment's injected factory
 * and collects each list it emits. chatsTab opens the dashboard on its Chats tab, and startFilter
 * and openFilter tap its filter cards to reach FilterChatActivity. The follow-up test follows
 * intents from the filter screen through ChatDetailLauncherActivity to NewChatDetailActivity,
 * waiting at each hop.
 */
package com.priridex.droid.consult.chat;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.priridex.droid.DoctorApplication;
import com.priridex.droid.R;
import com.priridex.droid.account.utils.AccountPreferenceUtils;
import com.priridex.droid.consult.data.entity.UserChatResponse;
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChatUser;
import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseChats;
import com.priridex.droid.consult.view.ChatDetailLauncherActivity;
import com.priridex.droid.consult.view.chat.NewChatDetailActivity;
import com.priridex.droid.consult.view.chat.helpers.FirebaseChatHelper;
import com.priridex.droid.consult.dashboard.ConsultDashboardTabsActivity;
import com.priridex.droid.consult.view.chat.list.filter.ChatListFragment;
import com.priridex.droid.consult.view.chat.list.filter.FilterChatActivity;
import com.priridex.droid.testsupport.PracticePatients;
import com.priridex.droid.testsupport.ViewTexts;
import com.priridex.droid.testsupport.ViewsApart;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.consult.api.ConsultUtils;
import app.consult.chat.attachment.BucketViewModel;
import app.util.DeepLinks;
import replacement.server.ReplacementServer;

/**
 * The completed chats list (ChatListFragment, filter type 2) as the app injects it: its BucketViewModel
 * reads the doctor's chats from the chat database, keeps those of the completed bucket and shows
 * each with its patient's name, last message and unread count; a queued chat shows when it starts
 * instead of its last message (read from the view model the fragment observes). The dashboard's
 * Chats tab's filter cards, tapped one after the other, each list only their own bucket's chats; an
 * active follow-up opened from the Follow up list shows its messages and time left in its status bar.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatBucketListTest {

    /**
     * chatsTab sets the revamp flag in the shared remote config instance; clearing the defaults
     * after each test keeps it out of later tests.
     */
    @After
    public void clearRemoteConfig() {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Collections.<String, Object>emptyMap());
    }

    @Test
    public void theCompletedListShowsTheDoctorsCompletedChatsFromTheChatDatabase() throws Exception {
        DoctorApplication app = ApplicationProvider.getApplicationContext();
        // Each test signs in under its own account id, so chats seeded under other ids stay out of
        // its list.
        AccountPreferenceUtils.newInstance(app).set("account_id", "doc-71");
        FirebaseChatHelper chats = FirebaseChatHelper.getInstance();
        // 501 sits in the completed bucket and 502 in progress. Both get the same thread below, so
        // only the bucket decides which one is listed.
        chats.getRootReference("doc-71").child("501").setValue(Map.of("bucketName", "completed"));
        chats.getRootReference("doc-71").child("502").setValue(Map.of("bucketName", "in_progress"));
        Map<String, Object> users = new LinkedHashMap<>();
        // The row shows the doctor's own unread count, 2, not the patient's 0.
        users.put("doc-71", Map.of("unread", 2));
        users.put("pat-9", Map.of("unread", 0));
        Map<String, Object> thread = new LinkedHashMap<>();
        thread.put("lastMessage", "Thank you, doctor");
        thread.put("modifiedAt", 1_700_000_000_000L);
        thread.put("status", "completed");
        thread.put("users", users);
        // The same thread map is written for both 501 and 502.
        chats.chatsApi(501).setValue(thread);
        chats.chatsApi(502).setValue(thread);
        // The row's name is looked up by the patient's id from the thread's users.
        chats.userDetailsApi("pat-9").setValue(Map.of("name", "Asha Rao"));

        List<List<UserChatResponse>> shown = new ArrayList<>();
        BucketViewModel viewModel = selectBucket(app, "completed", shown);

        // One emission of the list, holding one chat: 501.
        assertEquals(1, shown.size());
        UserChatResponse chat = shown.get(0).get(0);
        assertEquals(1, shown.get(0).size());
        assertEquals(Integer.valueOf(501), chat.getPrivateThreadId());
        assertEquals("Asha Rao", chat.getName());
        // A completed thread's pending text comes from its status, and its last message is shown
        // beside it.
        assertEquals("Consultation completed", chat.getPendingText());
        assertEquals("Thank you, doctor", chat.getMessage());
        assertEquals(Integer.valueOf(2), chat.getUnReadCount());
        // The loading flag is false once the list has arrived.
        assertTrue(viewModel.getLoading().getValue() == Boolean.FALSE);
    }

    @Test
    public void aQueuedChatInProgressShowsWhenItStartsInsteadOfItsLastMessage() throws Exception {
        DoctorApplication app = ApplicationProvider.getApplicationContext();
        AccountPreferenceUtils.newInstance(app).set("account_id", "doc-73");
        FirebaseChatHelper chats = FirebaseChatHelper.getInstance();
        chats.getRootReference("doc-73").child("701").setValue(Map.of("bucketName", "in_progress"));
        Map<String, Object> thread = new LinkedHashMap<>();
        thread.put("lastMessage", "Booked for this evening");
        thread.put("modifiedAt", System.currentTimeMillis());
        thread.put("status", "queued");
        // The chat starts 150 minutes and 30 seconds from now. The extra 30 seconds keep the gap
        // above two and a half hours while the test runs, and the row states whole hours, 2.
        thread.put("startTime", System.currentTimeMillis() + 150 * 60_000L + 30_000L);
        thread.put("users", Map.of("doc-73", Map.of("unread", 0), "pat-5", Map.of("unread", 0)));
        chats.chatsApi(701).setValue(thread);
        chats.userDetailsApi("pat-5").setValue(Map.of("name", "Meera Das"));

        List<List<UserChatResponse>> shown = new ArrayList<>();
        selectBucket(app, "in_progress", shown);

        UserChatResponse chat = shown.get(0).get(0);
        assertEquals("Meera Das", chat.getName());
        assertEquals("Coming up in 2 hours", chat.getPendingText());
        // A queued chat's last message is replaced by an empty string.
        assertEquals("", chat.getMessage());
        assertEquals(app.getResources().getString(com.priridex.droid.R.color.chat_queued_tag_color), chat.getSubTitleColor());
    }

    @Test
    public void aChatInProgressWithNoValidityIsListedWithItsLastMessage() throws Exception {
        DoctorApplication app = ApplicationProvider.getApplicationContext();
        AccountPreferenceUtils.newInstance(app).set("account_id", "doc-74");
        FirebaseChatHelper chats = FirebaseChatHelper.getInstance();
        chats.getRootReference("doc-74").child("711").setValue(Map.of("bucketName", "in_progress"));
        Map<String, Object> thread = new LinkedHashMap<>();
        thread.put("lastMessage", "The cough is better");
        // The thread has createdAt but no validity, and its status is active.
        thread.put("createdAt", System.currentTimeMillis());
        thread.put("modifiedAt", System.currentTimeMillis());
        thread.put("status", "active");
        thread.put("users", Map.of("doc-74", Map.of("unread", 0), "pat-6", Map.of("unread", 0)));
        chats.chatsApi(711).setValue(thread);
        chats.userDetailsApi("pat-6").setValue(Map.of("name", "Ravi Kumar"));

        List<List<UserChatResponse>> shown = new ArrayList<>();
        selectBucket(app, "in_progress", shown);

        UserChatResponse chat = shown.get(0).get(0);
        assertEquals("Ravi Kumar", chat.getName());
        // With no validity, the row shows the thread's last message.
        assertEquals("The cough is better", chat.getMessage());
    }

    @Test
    public void eachFilterCardOfTheChatsTabListsOnlyItsBucketsChats() {
        ConsultDashboardTabsActivity dashboard = chatsTab();

        // Follow-ups (the active and the inactive ones), then Completed, then Cancelled, as the user
        // taps them one after the other.
        List<String> followUps = openFilter(dashboard, 0, R.id.rv_bucket, R.id.rv_greeting_message_chat);
        // Rows come list by list: the inactive list rv_bucket first, holding 802, then the active
        // list, holding 805.
        assertEquals(2, followUps.size());
        assertTrue(followUps.get(0).contains("Any better?"));
        assertTrue(followUps.get(1).contains("The swelling is down"));
        // Card 2 is Completed and holds only 803.
        List<String> completed = openFilter(dashboard, 2);
        assertEquals(1, completed.size());
        assertTrue(completed.get(0).contains("Consultation completed"));
        // Card 3 is Cancelled and holds only 804.
        List<String> cancelled = openFilter(dashboard, 3);
        assertEquals(1, cancelled.size());
        assertTrue(cancelled.get(0).contains("Consultation cancelled"));
    }

    @Test
    public void aTouchOnACompletedChatRowOpensThatChat() {
        // Card 2 opens the completed list, whose one row is chat 803.
        FilterChatActivity filter = startFilter(chatsTab(), 2).get();
        RecyclerView list = filter.findViewById(R.id.rv_chat_list);
        // Rows arrive asynchronously, so the test waits for the adapter before touching the first
        // one.
        waitFor(() -> list.getAdapter().getItemCount() > 0);
        ViewsApart.assertShown(list);
        PracticePatients.touch(list, list.getChildAt(0));

        Intent chat = shadowOf(filter).getNextStartedActivity();
        // The started intent carries the touched chat's thread id, 803.
        assertEquals("803", String.valueOf(chat.getExtras().get("thread_id")));
    }

    @Test
    public void anActiveFollowUpOpenedFromTheFollowUpListShowsItsMessagesAndTimeLeft() {
        ConsultDashboardTabsActivity dashboard = chatsTab();
        // Chat 805 is an active follow-up, started now for 24 hours with 2 messages left, on the
        // server and in the chat database.
        Map<String, Object> record = new LinkedHashMap<>(Map.of("sdk", "firebase", "private_thread_id", "805",
                "subscription_plan_id", 2, "is_ray_followup", true, "followups_left", 2, "transaction_status", "active"));
        ReplacementServer.put("consultchats", "805", record);
        // The database copy of 805 is built as a FirebaseChat object. It has a 24-hour validity
        // from the current time, 2 messages left, and the doctor 75 and patient pat-9 as users.
        FirebaseChats.FirebaseChat thread = new FirebaseChats.FirebaseChat();
        thread.subscriptionPlanId = 2;
        thread.rayFollowUp = true;
        thread.status = "active";
        thread.createdAt = System.currentTimeMillis();
        thread.validity = 24;
        thread.messagesLeft = 2;
        thread.lastMessage = "The swelling is down";
        thread.modifiedAt = thread.createdAt;
        thread.users.put("75", new FirebaseChatUser(0, false));
        thread.users.put("pat-9", new FirebaseChatUser(0, false));
        FirebaseChatHelper.getInstance().chatsApi(805).setValue(thread);
        DoctorApplication app = ApplicationProvider.getApplicationContext();
        app.getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel("notification.channel.chats", "Chats", NotificationManager.IMPORTANCE_HIGH));
        ConsultUtils.setConsultStatus(app, false);

        // Card 0 opens the follow-ups screen, whose active list holds 805.
        FilterChatActivity filter = startFilter(dashboard, 0).get();
        RecyclerView active = filter.findViewById(R.id.rv_greeting_message_chat);
        waitFor(() -> active.getAdapter().getItemCount() > 0);
        PracticePatients.touch(active, active.getChildAt(0));
        // The filter screen's touch starts the launcher, which in turn starts the chat screen, so
        // each hop's intent is read from the activity that started it.
        ChatDetailLauncherActivity launcher = Robolectric.buildActivity(ChatDetailLauncherActivity.class,
                shadowOf(filter).getNextStartedActivity()).setup().get();
        // The launcher's start does not happen within setup, so the test waits until an intent is
        // queued; peek leaves it in place for getNextStartedActivity.
        waitFor(() -> shadowOf(launcher).peekNextStartedActivity() != null);
        NewChatDetailActivity screen = Robolectric.buildActivity(NewChatDetailActivity.class,
                shadowOf(launcher).getNextStartedActivity()).setup().get();

        // Both the chat database's thread and the server's (whose plan id the screen keeps) have arrived.
        waitFor(() -> screen.chatData.getThread() != null && screen.chatData.getUnreadCount() == 2);
        // Runs queued main-thread work so the status bar text reflects both threads.
        shadowOf(Looper.getMainLooper()).idle();
        TextView status = screen.findViewById(R.id.toolbar_message_text);
        // The thread was created now with 24 hours of validity, so a little under 24 hours remain
        // when it is read, shown as 23; the 2 is messagesLeft.
        assertEquals("2 messages, 23 hours left", status.getText().toString());
        ViewsApart.assertShown(status);
    }

    @Test
    public void theFollowUpHeadingStandsAboveTheInactiveChatsItCounts() {
        // Card 0 opens the follow-ups screen with its active and inactive lists.
        FilterChatActivity filter = startFilter(chatsTab(), 0).get();
        RecyclerView active = filter.findViewById(R.id.rv_greeting_message_chat);
        RecyclerView inactive = filter.findViewById(R.id.rv_bucket);
        // Both lists fill asynchronously, so the heading is read only once each has rows.
        waitFor(() -> active.getAdapter().getItemCount() > 0 && inactive.getAdapter().getItemCount() > 0);
        View heading = filter.findViewById(R.id.footer_view);
        TextView count = heading.findViewById(R.id.title_view);

        // Among the seeded chats only 802 is an inactive follow-up, hence 1.
        assertEquals("1 Inactive Follow Ups", count.getText().toString());
        ViewsApart.assertShown(count, heading.findViewById(R.id.img_arrow));
        // Checks the vertical order: active list, then the heading, then the inactive list.
        ViewsApart.assertAbove(active, heading, inactive);
    }

    /** The dashboard's Chats tab, signed in with the server's account, on its seeded chats of each bucket. */
    private static ConsultDashboardTabsActivity chatsTab() {
        DoctorApplication app = ApplicationProvider.getApplicationContext();
        // Starts the replacement server and clears it, so each call begins from the same records.
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        // Seeds account 75, a session record keyed by the token set below, and consult settings
        // marked activated with status 1.
        ReplacementServer.put("accounts", "75", new LinkedHashMap<>(Map.of("account", Map.of("id", "75"))));
        ReplacementServer.put("sessions", "session-75", new LinkedHashMap<>(Map.of("account_id", "75")));
        ReplacementServer.put("consultsettings", "75", new LinkedHashMap<>(Map.of("activated", true, "status", 1)));
        // The token matches the session record's key, which maps it to account 75.
        AccountPreferenceUtils.newInstance(app).setOnenessToken("session-75");
        AccountPreferenceUtils.newInstance(app).set("account_id", "75");
        // Turns on the revamped follow-up flag as a remote config default.
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(Map.of("enable_revamp_follow_up_android", true));
        FirebaseChatHelper chats = FirebaseChatHelper.getInstance();
        // One chat per bucket, ids 801 to 805, each with its own last message so rows can be told
        // apart by their text.
        String[][] seeded = {{"801", "in_progress", "How is the rash today?"}, {"802", "inactive_followup", "Any better?"},
                {"803", "completed", "Thank you, doctor"}, {"804", "cancelled", "Sorry, I can't come"},
                {"805", "active_followup", "The swelling is down"}};
        for (String[] chat : seeded) {
            chats.getRootReference("75").child(chat[0]).setValue(Map.of("bucketName", chat[1]));
            // Each thread has the same timestamp and the same two users, 75 and pat-9, with
            // nothing unread.
            chats.chatsApi(Integer.parseInt(chat[0])).setValue(Map.of("lastMessage", chat[2], "modifiedAt", 1_700_000_000_000L,
                    "users", Map.of("75", Map.of("unread", 0), "pat-9", Map.of("unread", 0))));
        }
        chats.userDetailsApi("pat-9").setValue(Map.of("name", "Asha Rao"));

        // Opens the dashboard through its deep link intent with empty extras.
        ConsultDashboardTabsActivity dashboard = Robolectric.buildActivity(ConsultDashboardTabsActivity.class,
                DeepLinks.consultDashboardIntent(app, new Bundle())).setup().get();
        ((ViewPager) dashboard.findViewById(R.id.consult_dashboard_viewpager)).setCurrentItem(2);
        // After the pager switches to index 2, the Chats tab, idling runs the work the switch
        // posted.
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard;
    }

    /** Taps the Chats tab's filter card and starts the filter screen it opens. */
    private static ActivityController<FilterChatActivity> startFilter(Activity dashboard, int card) {
        // The cards strip may not bind the wanted card at once, so the loop scrolls to it and lays
        // the list out at 1080 by 400 until the card's view holder exists.
        RecyclerView cards = dashboard.findViewById(R.id.rv_filter);
        waitFor(() -> {
            cards.scrollToPosition(card);
            cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
            cards.layout(0, 0, 1080, 400);
            return cards.findViewHolderForAdapterPosition(card) != null;
        });
        // Clicking the card starts the filter screen; its intent is taken from the dashboard's
        // shadow and built through setup.
        cards.findViewHolderForAdapterPosition(card).itemView.performClick();
        return Robolectric.buildActivity(FilterChatActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup();
    }

    /** Taps the Chats tab's filter card, answers the rows its lists show (each row's words) and leaves it. */
    private static List<String> openFilter(Activity dashboard, int card, int... listIds) {
        ActivityController<FilterChatActivity> filter = startFilter(dashboard, card);
        List<String> rows = new ArrayList<>();
        // Reads every fragment of the filter screen, and in each one every requested list id,
        // defaulting to rv_chat_list.
        for (Fragment fragment : filter.get().getSupportFragmentManager().getFragments()) {
            for (int id : listIds.length > 0 ? listIds : new int[]{R.id.rv_chat_list}) {
                RecyclerView list = fragment.getView().findViewById(id);
                // Waits for rows, then lays the list out at full screen size so its row views
                // exist before they are counted.
                waitFor(() -> list.getAdapter().getItemCount() > 0);
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 1920);
                for (int i = 0; i < list.getChildCount(); i++) {
                    // Each row contributes the text ViewTexts collects from it.
                    rows.add(ViewTexts.texts(list.getChildAt(i)));
                }
            }
        }
        // The rows are gathered before this line, since the filter screen's views are torn down
        // here.
        filter.pause().stop().destroy();
        return rows;
    }

    /** The chat list's bucket view model, as the fragment gets it, with the bucket selected and its list shown. */
    private static BucketViewModel selectBucket(DoctorApplication app, String bucket, List<List<UserChatResponse>> shown) {
        // The fragment is never attached; injection alone fills its viewModelFactory.
        ChatListFragment fragment = new ChatListFragment();
        app.androidInjector().inject(fragment);
        // A fresh ViewModelStore for each call gives a new view model, so lists from an earlier
        // test are not reused.
        BucketViewModel viewModel = new ViewModelProvider(new ViewModelStore(), fragment.viewModelFactory)
                .get(BucketViewModel.class);
        // observeForever needs no lifecycle owner, and every emitted list is appended to shown.
        viewModel.getChatList().observeForever(shown::add);
        viewModel.selectBucket(bucket, null);
        // Returns once the first list has been emitted.
        waitFor(() -> !shown.isEmpty());
        return viewModel;
    }
}
