package com.priridex.droid.ray.events;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.ray.calendar.CalendarFragment;
import com.priridex.droid.ray.data.entity.EventType;
import com.priridex.droid.ray.home.RayHomeActivity;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.testsupport.SeededPractice;

import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;

/** The calendar's "Block calendar" choice opens the block form, whose Save sends the block and opens its details. */
@RunWith(RobolectricTestRunner.class)
public class CalendarBlockTest {

    @Test
    public void aBlockFromTheCalendarReachesTheServer() {
        Context context = ApplicationProvider.getApplicationContext();
        SeededPractice.signInAndPay(context);
        RayHomeActivity home = Robolectric.buildActivity(RayHomeActivity.class,
                new Intent(context, RayHomeActivity.class).setAction("com.priridex.droid.ray.action.VIEW_APPOINTMENTS")).setup().get();
        SeededSignIn.waitFor(() -> home.currentFragment instanceof CalendarFragment);
        ((CalendarFragment) home.currentFragment).onEventTypeSelected(
                new EventType(context.getString(R.string.block_calendar), EventType.EventCategory.BLOCK, "block_calendar"));

        CalendarEventActivity form = Robolectric.buildActivity(CalendarEventActivity.class,
                shadowOf(home).getNextStartedActivity()).setup().get();
        ((EditText) form.findViewById(R.id.event_name_et)).setText("Dental conference");
        form.findViewById(R.id.toolbar_button).performClick();
        SeededSignIn.waitFor(form::isFinishing);

        Map<String, Object> block = ReplacementServer.find("events", "title", "Dental conference");
        assertEquals(block.toString(), "false", String.valueOf(block.get("available")));
        assertEquals(EventDetailActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
    }
}
