package com.priridex.droid.common.support;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededSignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * A signed-out user files a support ticket from the support app link: the ticket, signed with a
 * nonce the server issued, reaches the server with the issue and the device details file, and the
 * screen closes.
 */
@RunWith(RobolectricTestRunner.class)
public class SupportTicketTest {

    @Test
    public void aSignedOutUsersTicketIsFiled() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        Context context = ApplicationProvider.getApplicationContext();
        // The device the splash registered.
        SeededSignIn.registerDevice();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example.com/support/"))
                .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(context.getPackageName());
        Activity screen = Robolectric.buildActivity(SupportActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) screen.findViewById(R.id.edit_text_email_body)).setText("maya.ellis@mail.example");
        ((EditText) screen.findViewById(R.id.edit_text_write_issue)).setText("The calendar does not open");
        screen.findViewById(R.id.toolbar_button).performClick();
        waitFor(screen::isFinishing);

        List<Map<String, Object>> tickets = ReplacementServer.all("support_tickets");
        assertEquals(1, tickets.size());
        Map<String, Object> ticket = tickets.get(0);
        assertTrue(String.valueOf(ticket.get("description")).endsWith("The calendar does not open"));
        assertEquals("maya.ellis@mail.example", ticket.get("req_email"));
        assertEquals(List.of("DeviceDetails.txt"), ticket.get("attachments"));
        assertNull(ticket.get("account_id"));
        assertEquals("the nonce was used", 0, ReplacementServer.all("support_nonces").size());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }
}
