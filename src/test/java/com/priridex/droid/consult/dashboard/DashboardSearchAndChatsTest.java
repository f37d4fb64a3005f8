/*
 * Tests the consult dashboard for a seeded doctor whose consult settings on the replacement server
 * are activated with status 1. Each test builds ConsultDashboardTabsActivity from the DeepLinks
 * dashboard intent. The chat tests write the doctor's chat index under the root reference and each
 * thread's fields through chatsApi, then switch the pager to tab 2 and find
 * PrivateChatListFragment among the activity's fragments. The list fills in asynchronously, so the
 * tests poll with waitFor until the adapter reaches the expected count. They then measure and lay
 * out the RecyclerView at a fixed 1080×1920, so that row views exist whose text can be read.
 */
package com.priridex.droid.consult.dashboard;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.ViewTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.priridex.droid.R;
import com.priridex.droid.consult.search.ConsultSearchTabsActivity;
import com.priridex.droid.consult.view.chat.helpers.FirebaseChatHelper;
import com.priridex.droid.consult.view.chat.list.PrivateChatListFragment;
import com.priridex.droid.account.service.SeededDoctor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.LinkedHashMap;
import java.util.Map;

import app.util.DeepLinks;
import replacement.server.ReplacementServer;

/**
 * The consult dashboard of the server's doctor, opened from its app link: the search button opens
 * the search on the tab shown, and the direct tab lists the doctor's chats from the chat database,
 * each labelled by its state.
 */
@RunWith(RobolectricTestRunner.class)
public class DashboardSearchAndChatsTest {

    /**
     * Shared by the sign-in, the server record and the dashboard intent.
     */
    private final Context context = ApplicationProvider.getApplicationContext();
    /**
     * Set in setUp and used both as the server key and as the chat root and user key.
     */
    private String accountId;

    @Before
    public void signInTheServersDoctor() {
        accountId = SeededDoctor.signIn(context);
        // The settings map is wrapped in a mutable LinkedHashMap rather than passed as the
        // immutable Map.of.
        ReplacementServer.put("consultsettings", accountId, new LinkedHashMap<>(Map.of("activated", true, "status", 1)));
    }

    @Test
    public void theSearchButtonOpensTheSearchOnTheTabShown() {
        ConsultDashboardTabsActivity activity = open();
        ((ViewPager) activity.findViewById(R.id.consult_dashboard_viewpager)).setCurrentItem(2);
        // Clicked after the pager moves, so the search intent should carry the tab now shown.
        activity.findViewById(R.id.toolbar_search).performClick();

        Intent search = shadowOf(activity).getNextStartedActivity();
        assertEquals(ConsultSearchTabsActivity.class.getName(), search.getComponent().getClassName());
        // The search opens on the same index, 2, that the pager was set to.
        assertEquals(2, search.getIntExtra("bundle_tab", -1));
    }

    @Test
    public void theDirectTabListsTheDoctorsChatsByTheirState() {
        FirebaseChatHelper chats = FirebaseChatHelper.getInstance();
        // Index entries carry only a bucketName: 601 is in progress and 602 is completed.
        chats.getRootReference(accountId).child("601").setValue(Map.of("bucketName", "in_progress"));
        chats.getRootReference(accountId).child("602").setValue(Map.of("bucketName", "completed"));
        chats.chatsApi(601).setValue(thread("active", "How is the rash today?", System.currentTimeMillis()));
        // 86_400_000 ms is 24 hours, so chat 602 was modified a day before 601 and is expected in
        // the second row.
        chats.chatsApi(602).setValue(thread("completed", "Thank you, doctor", System.currentTimeMillis() - 86_400_000L));

        ConsultDashboardTabsActivity activity = open();
        ((ViewPager) activity.findViewById(R.id.consult_dashboard_viewpager)).setCurrentItem(2);
        // The loop keeps the last match; if none is found, direct stays null and assertNotNull
        // fails.
        PrivateChatListFragment direct = null;
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof PrivateChatListFragment) {
                direct = (PrivateChatListFragment) fragment;
            }
        }
        assertNotNull(direct);
        RecyclerView list = direct.getView().findViewById(R.id.private_chat_list);
        // waitFor polls until both chats from the database have reached the adapter.
        waitFor(() -> list.getAdapter().getItemCount() == 2);
        // RecyclerView creates child rows only during layout, so without this getChildAt would
        // return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);

        // texts() gathers the visible text of a row; child 0 is the top row.
        String active = texts(list.getChildAt(0));
        String completed = texts(list.getChildAt(1));
        assertTrue(active.contains("How is the rash today?"));
        // Only the completed chat carries the "Consultation complete" label.
        assertFalse(active.contains("Consultation complete"));
        assertTrue(completed.contains("Thank you, doctor"));
        assertTrue(completed.contains("Consultation complete"));
    }

    @Test
    public void theDirectLinksTabOpensTheChats() {
        // ConsultDeepLinkHandler opens a direct link's dashboard with bundle_tab 2.
        Bundle direct = new Bundle();
        // Tab 2 is the one ConsultDeepLinkHandler asks for on a direct link, so the dashboard
        // should open on it directly.
        direct.putInt("bundle_tab", 2);
        ConsultDashboardTabsActivity activity = Robolectric.buildActivity(ConsultDashboardTabsActivity.class,
                DeepLinks.consultDashboardIntent(context, direct)).setup().get();
        // No setCurrentItem call here, so the pager index comes only from the intent's bundle.
        assertEquals(2, ((ViewPager) activity.findViewById(R.id.consult_dashboard_viewpager)).getCurrentItem());
    }

    @Test
    public void aNewMessageInTheOlderChatListsItOnceAtTheTop() {
        FirebaseChatHelper chats = FirebaseChatHelper.getInstance();
        // Clears the doctor's whole chat index first, so only the two chats written below count
        // toward the expected 2.
        chats.getRootReference(accountId).setValue(null);
        long now = System.currentTimeMillis();
        chats.getRootReference(accountId).child("603").setValue(Map.of("bucketName", "in_progress"));
        chats.getRootReference(accountId).child("604").setValue(Map.of("bucketName", "in_progress"));
        chats.chatsApi(603).setValue(thread("active", "Is it contagious?", now));
        // 604 starts an hour (3_600_000 ms) older than 603, so it begins in the second row.
        chats.chatsApi(604).setValue(thread("active", "The rash has spread", now - 3_600_000L));
        try {
            ConsultDashboardTabsActivity activity = open();
            ((ViewPager) activity.findViewById(R.id.consult_dashboard_viewpager)).setCurrentItem(2);
            RecyclerView list = null;
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof PrivateChatListFragment) {
                    // Same fragment lookup as above, but keeps only the list view.
                    list = fragment.getView().findViewById(R.id.private_chat_list);
                }
            }
            // An effectively final copy, so the lambdas below can use it.
            RecyclerView shown = list;
            waitFor(() -> shown.getAdapter().getItemCount() == 2);

            // The new message is a minute after 603's time, so 604 becomes the newest chat.
            chats.chatsApi(604).setValue(thread("active", "It itches at night", now + 60_000L));
            // The layout is redone on every poll because the adapter changes asynchronously, and
            // rows show new text only after rebinding.
            waitFor(() -> {
                shown.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
                shown.layout(0, 0, 1080, 1920);
                return texts(shown.getChildAt(0)).contains("It itches at night");
            });
            // The count stays 2: the update moved 604's row to the top instead of adding a second
            // one.
            assertEquals(2, shown.getAdapter().getItemCount());
            assertTrue(texts(shown.getChildAt(1)).contains("Is it contagious?"));
        } finally {
            chats.getRootReference(accountId).setValue(null);
            chats.chatsApi(603).setValue(null);
            chats.chatsApi(604).setValue(null);
        }
    }

    /**
     * An empty bundle carries no bundle_tab, so the dashboard opens on its default tab.
     */
    private ConsultDashboardTabsActivity open() {
        ConsultDashboardTabsActivity activity = Robolectric.buildActivity(ConsultDashboardTabsActivity.class,
                DeepLinks.consultDashboardIntent(context, new Bundle())).setup().get();
        return activity;
    }

    /**
     * Builds one chat thread: createdAt and modifiedAt are equal, both the doctor and a patient
     * have 0 unread, and validity is fixed at 24.
     */
    private Map<String, Object> thread(String status, String lastMessage, long modifiedAt) {
        Map<String, Object> users = new LinkedHashMap<>();
        users.put(accountId, Map.of("unread", 0));
        users.put("patient-30", Map.of("unread", 0));
        Map<String, Object> thread = new LinkedHashMap<>();
        thread.put("status", status);
        thread.put("lastMessage", lastMessage);
        thread.put("createdAt", modifiedAt);
        thread.put("modifiedAt", modifiedAt);
        thread.put("validity", 24);
        thread.put("users", users);
        return thread;
    }

}
