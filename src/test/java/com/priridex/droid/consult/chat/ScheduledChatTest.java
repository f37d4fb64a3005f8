/*
 * Drives the scheduled-chat list and detail screens against the in-process ReplacementServer. The
 * server starts once for the class and is emptied before each test. Each test stores consult
 * transactions through transaction(), opens a screen with its intent, waits for it to load, and
 * checks what it shows or which activity it starts. The default time zone is set to GMT for each
 * test and put back afterwards, so start times format the same on any machine.
 */
package com.priridex.droid.consult.chat;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static com.priridex.droid.testsupport.ViewTexts.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.testsupport.ViewsApart;
import com.priridex.droid.consult.ScheduledChatDetailActivity;
import com.priridex.droid.consult.ScheduledChatListActivity;
import com.priridex.droid.consult.view.chat.NewChatDetailActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TimeZone;

import app.util.DeepLinks;
import replacement.server.ReplacementServer;

/** The scheduled chats: the list of upcoming ones (the "/consult/scheduled" link) and one chat, until it starts. */
@RunWith(RobolectricTestRunner.class)
public class ScheduledChatTest {

    /**
     * The JVM-wide default zone from before the test; it must be restored, or GMT would leak into
     * later tests.
     */
    private TimeZone zone;

    @BeforeClass
    public static void startServer() {
        ReplacementServer.ensureStarted();
    }

    @Before
    public void reset() {
        // Removes records stored by earlier tests, since the server outlives each one.
        ReplacementServer.reset();
        zone = TimeZone.getDefault();
        TimeZone.setDefault(TimeZone.getTimeZone("GMT"));
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    /** A chat transaction of the doctor with a patient, as the server holds it. */
    private static void transaction(int id, String type, String status, String startTime, String patient) {
        // Ids derive from the transaction id: account_id is 500 + id and private_thread_id is 4300
        // + id, so transaction 13 has thread 4313.
        Map<String, Object> user = new LinkedHashMap<>();
        user.put("account_id", 500 + id);
        user.put("name", patient);
        user.put("user_type", "patient");
        Map<String, Object> heading = new LinkedHashMap<>();
        heading.put("text", "Chat with " + patient);
        heading.put("color", "#212121");
        Map<String, Object> subHeading = new LinkedHashMap<>();
        subHeading.put("text", "Starts at " + startTime);
        subHeading.put("color", "#757575");
        Map<String, Object> display = new LinkedHashMap<>();
        display.put("icon", "");
        display.put("heading", heading);
        display.put("sub_heading", subHeading);
        Map<String, Object> record = new LinkedHashMap<>();
        record.put("id", id);
        record.put("private_thread_id", 4300 + id);
        record.put("start_time", startTime);
        record.put("status", status);
        record.put("consultation_type", type);
        record.put("users", Arrays.asList(user));
        record.put("display", display);
        // Stored under the record's id as a string; each map keeps its keys in insertion order.
        ReplacementServer.put("consulttransactions", String.valueOf(id), record);
    }

    private static ScheduledChatListActivity openList() {
        Context context = ApplicationProvider.getApplicationContext();
        Intent link = DeepLinks.scheduledConsultIntent(context);
        // First checks that the deep link resolves to the list screen through the manifest, then
        // builds that screen with the link through create, start and resume.
        assertEquals(ScheduledChatListActivity.class.getName(),
                context.getPackageManager().resolveActivity(link, 0).activityInfo.name);
        return Robolectric.buildActivity(ScheduledChatListActivity.class, link).setup().get();
    }

    @Test
    public void theLinkListsTheUpcomingScheduledChatsAndATapOpensOne() throws Exception {
        // Only 11 and 12 are scheduled and still initiated; 13 is active and 14 is a paid consult,
        // and the test expects both to be left out. 12 is stored first but starts later, so the
        // list is expected in start-time order: 11, then 12.
        transaction(12, "scheduled_consult", "initiated", "2030-03-04 11:15:00", "Ravi Menon");
        transaction(11, "scheduled_consult", "initiated", "2030-03-02 09:30:00", "Asha Rao");
        transaction(13, "scheduled_consult", "active", "2030-03-01 08:00:00", "Kiran Das");
        transaction(14, "paid_consult", "initiated", "2030-03-01 10:00:00", "Mina Shah");

        ScheduledChatListActivity screen = openList();
        RecyclerView list = screen.findViewById(R.id.sc_transactions_recycler_view);
        // Polls until both rows are laid out as children.
        waitFor(() -> list.getChildCount() == 2);
        // Loaded, the list no longer shows its loading rows.
        assertFalse(screen.findViewById(R.id.chat_item1).isShown());

        // A row reads apart: the patient's picture, the start time, the patient's name.
        View row = list.getChildAt(0);
        ViewsApart.assertApart(row.findViewById(R.id.sc_user_image), row.findViewById(R.id.title_view),
                row.findViewById(R.id.subtitle_view2));
        String first = texts(list.getChildAt(0));
        // The row's texts serve as the failure message. In GMT, the start 2030-03-02 09:30:00
        // shows as "09:30 AM, 02 Mar".
        assertTrue(first, first.contains("Asha Rao\n") && first.contains("09:30 AM, 02 Mar\n"));
        String second = texts(list.getChildAt(1));
        assertTrue(second, second.contains("Ravi Menon\n") && second.contains("11:15 AM, 04 Mar\n"));
        // Row 1 is transaction 12, so the detail intent must carry 12.
        list.getChildAt(1).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(ScheduledChatDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(12, detail.getIntExtra("bundle_chat_transaction_id", -1));
    }

    @Test
    public void withNoUpcomingChatsTheListShowsItsEmptyView() throws Exception {
        transaction(13, "scheduled_consult", "completed", "2030-03-01 08:00:00", "Kiran Das");

        ScheduledChatListActivity screen = openList();

        // Waits for the transactions request first, so the empty view is checked after the load
        // and not before it.
        waitFor(() -> ReplacementServer.requests().stream().anyMatch(r -> r.contains("/consult/transactions")));
        waitFor(() -> screen.findViewById(R.id.empty_list_binding).getVisibility() == View.VISIBLE);
        // No rows: the completed chat is not listed.
        assertEquals(0, ((RecyclerView) screen.findViewById(R.id.sc_transactions_recycler_view)).getChildCount());
    }

    private static ScheduledChatDetailActivity openDetail(int id) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), ScheduledChatDetailActivity.class);
        // The detail screen reads which transaction to load from this extra.
        intent.putExtra("bundle_chat_transaction_id", id);
        return Robolectric.buildActivity(ScheduledChatDetailActivity.class, intent).setup().get();
    }

    @Test
    public void aChatNotYetStartedIsShown() throws Exception {
        transaction(11, "scheduled_consult", "initiated", "2030-03-02 09:30:00", "Asha Rao");

        ScheduledChatDetailActivity screen = openDetail(11);

        TextView name = screen.findViewById(R.id.patient_name_view);
        waitFor(() -> "Asha Rao".contentEquals(name.getText()));
        assertEquals("Chat with Asha Rao", ((TextView) screen.findViewById(R.id.title_view)).getText().toString());
        assertEquals("Starts at 2030-03-02 09:30:00",
                ((TextView) screen.findViewById(R.id.subtitle_view)).getText().toString());
        // A chat not yet started stays on its detail screen and starts nothing.
        assertTrue(shadowOf(screen).peekNextStartedActivity() == null);
        // Under the toolbar's title, each text shows on the screen with its words.
        assertEquals("Scheduled chat", ((TextView) screen.findViewById(R.id.toolbar_title)).getText().toString());
        ViewsApart.assertShown(screen.findViewById(R.id.toolbar_title), name, screen.findViewById(R.id.title_view),
                screen.findViewById(R.id.sc_time_to_go), screen.findViewById(R.id.subtitle_view));
        ViewsApart.assertAbove(screen.findViewById(R.id.toolbar), name, screen.findViewById(R.id.sc_time_to_go));
    }

    @Test
    public void aChatThatHasStartedOpensItsThread() throws Exception {
        transaction(13, "scheduled_consult", "active", "2030-03-01 08:00:00", "Kiran Das");

        ScheduledChatDetailActivity screen = openDetail(13);

        // Once active, the chat moves straight on to its thread. 4313 is 4300 + 13, the thread id
        // transaction() gave it, and the detail screen finishes itself.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent chat = shadowOf(screen).getNextStartedActivity();
        assertEquals(NewChatDetailActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(4313, chat.getIntExtra("thread_id", -1));
        assertTrue(screen.isFinishing());
    }
}
