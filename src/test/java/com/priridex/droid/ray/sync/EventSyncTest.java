package com.priridex.droid.ray.sync;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.database.Cursor;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.testsupport.SeededPractice;

import app.analytics.events.PrefsUtils;
import app.data.provider.AppDataProvider;
import app.data.tables.EventTable;
import app.util.DateHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The event pull of the syncs the practice home runs (EventSyncer.syncModifiedEvents): it
 * stores the events the server holds, keeps the last change as the practice's watermark, and on the
 * next run merges only what changed after it, updating events it has and adding new ones; and the
 * sign-in's pull of the fortnight around today (EventSyncer.syncRecentEvents), page after page.
 */
@RunWith(RobolectricTestRunner.class)
public class EventSyncTest {

    private final Context context = ApplicationProvider.getApplicationContext();

    /** The app's database outlives a test in this host, so each test starts and ends without events. */
    @Before
    @After
    public void clear() {
        context.getContentResolver().delete(EventTable.contentUri, null, null);
    }

    @Test
    public void pullsEventsThenMergesTheChangesAfterTheWatermark() {
        SeededPractice.serve(context, SeededPractice.paid());
        event(11, "Leave", "2026-01-01T10:00:00Z");
        event(12, "Conference", "2026-01-02T10:00:00Z");
        SeededPractice.signIn(context);
        SeededPractice.openHome(context);

        assertEquals("Leave,Conference", titles());
        assertEquals("2026-01-02T10:00:00Z", watermark());

        event(12, "Conference (moved)", "2026-01-04T10:00:00Z");
        event(13, "Camp", "2026-01-03T10:00:00Z");
        // An hour later, the practice home syncs again.
        PrefsUtils.setPref(context, "sync_last", PrefsUtils.getLongWithDefault(context, "sync_last", 0) - 3_600_000L);
        SeededPractice.openHome(context);

        assertEquals("Leave,Conference (moved),Camp", titles());
        assertEquals("2026-01-04T10:00:00Z", watermark());
    }

    @Test
    public void aFortnightOfMoreThanAPageOfEventsIsPulledToTheEnd() {
        SeededPractice.serve(context, SeededPractice.paid());
        String today = DateHelper.formatMillisWithPattern(System.currentTimeMillis(), "yyyy-MM-dd");
        for (int id = 1; id <= 501; id++) {
            event(id, "Slot " + id, String.format("2026-01-01T10:%02d:%02dZ", id / 60, id % 60));
            ReplacementServer.get("events", String.valueOf(id)).put("scheduled_at", today + " 10:00:00");
        }

        SeededPractice.signIn(context);

        try (Cursor cursor = context.getContentResolver().query(EventTable.contentUri, null, null, null, null)) {
            assertEquals(501, cursor.getCount());
        }
    }

    private static void event(int id, String title, String modifiedAt) {
        Map<String, Object> event = new LinkedHashMap<>();
        event.put("id", id);
        event.put("title", title);
        event.put("scheduled_at", "2026-02-01 10:00:00");
        event.put("modified_at", modifiedAt);
        event.put("soft_deleted", false);
        ReplacementServer.put("events", String.valueOf(id), event);
    }

    private String titles() {
        StringBuilder titles = new StringBuilder();
        try (Cursor cursor = context.getContentResolver().query(EventTable.contentUri,
                new String[]{"title"}, null, null, "priridex_id ASC")) {
            while (cursor.moveToNext()) {
                titles.append(titles.length() == 0 ? "" : ",").append(cursor.getString(0));
            }
        }
        return titles.toString();
    }

    private String watermark() {
        try (Cursor cursor = context.getContentResolver().query(AppDataProvider.PRACTICES_URI,
                new String[]{"sync_events_last_modified"}, "practice_id = ?", new String[]{SeededPractice.PRACTICE_ID}, null)) {
            cursor.moveToFirst();
            return cursor.getString(0);
        }
    }
}
