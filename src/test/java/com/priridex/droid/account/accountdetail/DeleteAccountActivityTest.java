/*
 * Opens the delete-account screen, clicks its delete button, and checks that it starts a view
 * intent for a fixed deletion page and is finishing.
 */
package com.priridex.droid.account.accountdetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.priridex.droid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The delete-account screen hands the deletion page to a browser and closes. */
@RunWith(RobolectricTestRunner.class)
public class DeleteAccountActivityTest {

    @Test
    public void deleteButtonOpensTheDeletionPageAndClosesTheScreen() {
        DeleteAccountActivity activity = Robolectric.buildActivity(DeleteAccountActivity.class).setup().get();
        activity.findViewById(R.id.delete_account).performClick();
        // Only the action and data of the recorded intent are compared. The intent is not resolved
        // to any handler.
        Intent opened = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://accounts.health.example/delete_my_account", opened.getDataString());
        assertTrue(activity.isFinishing());
    }
}
