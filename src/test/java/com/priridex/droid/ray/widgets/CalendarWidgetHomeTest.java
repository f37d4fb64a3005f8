/*
 * Signs in a paid practice, opens HomeActivity and moves its pager to page 1, where the widgets
 * fragment holds the calendar card. The test waits in two steps: first for the fragment to be a
 * CalendarWidgetFragment with a view, then for that view's active layout to show. It then checks
 * that the inactive layout is gone and the no-appointments text is visible.
 */
package com.priridex.droid.ray.widgets;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;
import androidx.viewpager.widget.ViewPager;

import com.priridex.droid.R;
import com.priridex.droid.home.HomeActivity;
import com.priridex.droid.home.WidgetsFragment;
import com.priridex.droid.testsupport.PlayServicesPresent;
import com.priridex.droid.account.service.SeededSignIn;
import com.priridex.droid.testsupport.SeededPractice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Home's summary tab shows the paid practice's calendar card, with today's appointments (none yet). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PlayServicesPresent.class, instrumentedPackages = "com.google.android.gms.common")
public class CalendarWidgetHomeTest {

    @Test
    public void theSummaryTabShowsThePracticesCalendarCard() {
        Context context = ApplicationProvider.getApplicationContext();
        // The practice is paid before HomeActivity is built, so the card the test waits for is the
        // active one.
        SeededPractice.signInAndPay(context);
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((ViewPager) home.findViewById(R.id.home_viewpager)).setCurrentItem(1);
        WidgetsFragment cards = home.getWidgetsFragment();
        // The fragment and its view appear only after the page change is handled, so the test
        // polls rather than checking once; reading getView too early would give null.
        SeededSignIn.waitFor(() -> cards.calendarFragment instanceof CalendarWidgetFragment
                && cards.calendarFragment.getView() != null);
        View card = cards.calendarFragment.getView();
        // The card view is captured once, so this wait relies on that same view turning its active
        // layout visible.
        SeededSignIn.waitFor(() -> card.findViewById(R.id.relative_layout_card_active).getVisibility() == View.VISIBLE);

        assertEquals(View.GONE, card.findViewById(R.id.linear_layout_card_inactive).getVisibility());
        assertEquals(View.VISIBLE, card.findViewById(R.id.text_view_no_appointments).getVisibility());
    }
}
