/*
 * Builds the best-practices activity and clicks its next button. The pager holds three pages, and
 * two clicks reach index 2, the last page, where the button shows the got-it label. A third click
 * finishes the activity.
 */
package com.priridex.droid.consult;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.Button;

import androidx.viewpager.widget.ViewPager;

import com.priridex.droid.R;
import com.priridex.droid.consult.bestpractices.BestPracticesActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The best-practices tour: three pages; "next" pages on, and on the last page it ends the tour. */
@RunWith(RobolectricTestRunner.class)
public class BestPracticesScreenTest {

    @Test
    public void nextPagesThroughTheThreeTipsThenEndsTheTour() {
        BestPracticesActivity screen = Robolectric.buildActivity(BestPracticesActivity.class).setup().get();
        ViewPager pager = screen.findViewById(R.id.best_practice_view_pager);
        Button next = screen.findViewById(R.id.next_button);
        assertEquals(3, pager.getAdapter().getCount());

        next.performClick();
        next.performClick();
        // Index 2 is the third and last page.
        assertEquals(2, pager.getCurrentItem());
        assertEquals(screen.getString(R.string.button_label_got_it), next.getText().toString());

        // On the last page the same button ends the tour instead of paging on.
        next.performClick();
        assertTrue(screen.isFinishing());
    }
}
