/*
 * Loads one event and its doctor from the app's content provider every time the screen resumes,
 * and fills four text views from that row. onCreate only wires the toolbar and views, so showEvent
 * depends on them being set first. The extras bundle read in onCreate is the one piece of shared
 * state: showEvent takes the event id from it, and the Edit button passes it unchanged to the edit
 * screen. When no row matches, only the title changes, to the deleted message.
 */
package com.priridex.droid.ray.events;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.priridex.droid.R;
import com.priridex.droid.ray.data.entity.EventType;
import com.priridex.droid.ray.utils.RayUtils;

import app.binding.BlockTypeBinder;
import app.binding.EventDateUtils;
import app.data.provider.AppDataProvider;
import app.session2.HeaderProvider;
import app.util.CursorUtils;
import app.util.DateHelper;
import g.n.a.h.s.extensions.ActivityExtensionsKt;

import dagger.android.AndroidInjection;

/**
 * The details of one calendar event (a blocked slot or a reminder), named by its server id in
 * "bundle_event_priridex_id": title, time, doctor and, for blocks, the blocked appointment type.
 * Edit opens CalendarEventActivity on the same extras; the screen reloads when it is shown again.
 */
public class EventDetailActivity extends AppCompatActivity implements View.OnClickListener {

    public HeaderProvider headerProvider;

    public Bundle extras;
    public TextView titleView;
    public TextView timeView;
    public TextView doctorView;
    public TextView typeView;

    /**
     * All extras are copied as they are. A missing "bundle_event_priridex_id" reads as 0 in
     * showEvent, because Bundle.getLong defaults to 0.
     */
    public static void start(Context context, Bundle extras) {
        Intent intent = new Intent(context, EventDetailActivity.class);
        intent.putExtras(extras);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // dagger.android requires injection before super.onCreate, so that injected fields exist
        // before any restored fragment can use them.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_event_detail);
        // The empty Bundle fallback keeps the later getString and getLong calls off null; missing
        // keys then read as null and 0.
        extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        // Any category other than REMINDER, including one that maps from a null name, gets the
        // block-details title.
        EventType.EventCategory category = EventType.nameToCategory(extras.getString("bundle_extra_event_type"));
        ActivityExtensionsKt.getToolbarHelper(this).setUpToolbarWithButton(getString(
                category == EventType.EventCategory.REMINDER ? R.string.reminder_details : R.string.block_details),
                getString(R.string.edit), this);
        titleView = findViewById(R.id.text_view_event_title);
        timeView = findViewById(R.id.text_view_event_time);
        doctorView = findViewById(R.id.text_view_event_doctor);
        typeView = findViewById(R.id.text_view_event_type);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here rather than in onCreate picks up changes saved in CalendarEventActivity
        // when the user comes back to this screen.
        showEvent();
    }

    public final void showEvent() {
        // The projection order fixes the column indexes used below: 0 title, 1 start, 2 end, 3
        // slot type, 4 available, 5 doctor name.
        Cursor cursor = getContentResolver().query(AppDataProvider.EVENT_DETAILS_URI,
                new String[]{"event.title", "event.scheduled_at", "event.scheduled_till", "event.slot_type",
                        "event.available", "doctor.name"},
                "event.priridex_id = ?", new String[]{String.valueOf(extras.getLong("bundle_event_priridex_id"))}, null);
        // Only the first matching row is shown.
        if (!CursorUtils.isEmptyCursor(cursor) && cursor.moveToFirst()) {
            titleView.setText(cursor.getString(0));
            timeView.setText(getString(R.string.event_time_range, dayAndTime(cursor.getString(1)), dayAndTime(cursor.getString(2))));
            doctorView.setText(EventDateUtils.allDoctorsLabel(this, cursor.getString(5)));
            // An event whose available column is 0 shows its slot type as blocked. Any other value
            // goes through setBlockTypeText.
            if (cursor.getInt(4) == 0) {
                BlockTypeBinder.setBlockedTypeText(typeView, cursor.getString(3));
            } else {
                BlockTypeBinder.setBlockTypeText(typeView, cursor.getString(3));
            }
        } else {
            titleView.setText(R.string.event_deleted_message);
        }
        // The cursor is closed on both paths, whether a row was found or not.
        CursorUtils.closeCursor(cursor);
    }

    /** A stored time ("2026-12-15 09:00:00") as the app shows one: "15 December 2026, 09:00 AM". */
    private static String dayAndTime(String sqlDateTime) {
        // Characters 11 to 15 of "yyyy-MM-dd HH:mm:ss" are "HH:mm", so a value ending in
        // "09:00:00" yields "09:00". A string shorter than 16 characters throws
        // StringIndexOutOfBoundsException.
        return DateHelper.formatLongDate(sqlDateTime, RayUtils.defaultLocale()) + ", "
                + DateHelper.formatTimeOfDay(sqlDateTime.substring(11, 16));
    }

    @Override
    public void onClick(View v) {
        // Only the toolbar's Edit button is handled. It reuses the same extras so that the edit
        // screen opens the same event.
        if (v.getId() == R.id.toolbar_button) {
            CalendarEventActivity.startEditEvent(this, extras);
        }
    }
}
