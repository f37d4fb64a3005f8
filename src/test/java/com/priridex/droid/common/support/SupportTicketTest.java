/*
 * Each of the three tests opens SupportActivity through the support link, fills in the issue, taps
 * the toolbar's send button and then reads what reached the replacement server's support_tickets
 * collection. Signed out, only a registered device is seeded and the issue form appears at once.
 * Signed in, the product list comes first, and a product row must be tapped. The third test
 * returns two cache files through the attachment picker's result, double-taps one remove button
 * and checks the ticket's attachment list. Each test starts and resets the server itself, so no
 * ticket carries over between tests.
 */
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
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import com.priridex.droid.R;
import com.priridex.droid.account.service.SeededSignIn;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.List;
import java.util.Map;

import replacement.server.ReplacementServer;

/**
 * A signed-out user files a support ticket from the support app link: the ticket, signed with a
 * nonce the server issued, reaches the server with the issue and the device details file, and the
 * screen closes. A signed-in doctor picks the product first; their ticket carries their mobile
 * number, their profile's name and their verified email.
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
        // Idling the main looper lets the activity commit its first fragment, so the form's fields
        // can be found.
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) screen.findViewById(R.id.edit_text_email_body)).setText("maya.ellis@mail.example");
        ((EditText) screen.findViewById(R.id.edit_text_write_issue)).setText("The calendar does not open");
        screen.findViewById(R.id.toolbar_button).performClick();
        // Sending is asynchronous; the activity finishing marks the end of the upload.
        waitFor(screen::isFinishing);

        List<Map<String, Object>> tickets = ReplacementServer.all("support_tickets");
        assertEquals(1, tickets.size());
        Map<String, Object> ticket = tickets.get(0);
        // endsWith leaves room for other text ahead of the typed issue in the description.
        assertTrue(String.valueOf(ticket.get("description")).endsWith("The calendar does not open"));
        assertEquals("maya.ellis@mail.example", ticket.get("req_email"));
        // The device details file is attached even when no photo was chosen.
        assertEquals(List.of("DeviceDetails.txt"), ticket.get("attachments"));
        // Signed out, the ticket carries no account id.
        assertNull(ticket.get("account_id"));
        // An empty support_nonces collection after the upload means the nonce issued for this
        // ticket is gone from the server.
        assertEquals("the nonce was used", 0, ReplacementServer.all("support_nonces").size());
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
    }

    @Test
    public void aSignedInDoctorsTicketCarriesTheirMobileAndName() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        SeededSignIn.signIn();
        Context context = ApplicationProvider.getApplicationContext();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example.com/support/"))
                .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(context.getPackageName());
        Activity screen = Robolectric.buildActivity(SupportActivity.class, link).setup().get();
        RecyclerView products = screen.findViewById(R.id.recycler_view_support_products);
        // Measuring and laying out at a fixed 1080 by 1920 makes the RecyclerView bind its rows,
        // so getChildAt can find them.
        products.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        products.layout(0, 0, 1080, 1920);
        // Index 2 is the third product row; the next assertion guards that order before it is
        // tapped.
        TextView profiles = products.getChildAt(2).findViewById(R.id.text1);
        assertEquals("Profiles", profiles.getText().toString());
        profiles.performClick();
        shadowOf(Looper.getMainLooper()).idle();

        ((EditText) screen.findViewById(R.id.edit_text_write_issue)).setText("My profile does not show");
        screen.findViewById(R.id.toolbar_button).performClick();
        // Here the test waits for the ticket itself rather than for the screen to finish.
        waitFor(() -> ReplacementServer.all("support_tickets").size() == 1);

        Map<String, Object> ticket = ReplacementServer.all("support_tickets").get(0);
        assertEquals("Profiles", ticket.get("product"));
        // Only the issue was typed in this test, so the phone, name and email must come from the
        // signed-in account.
        assertEquals("+919876543210", ticket.get("req_phone"));
        assertEquals("Maya Ellis", ticket.get("req_name"));
        assertEquals("maya.ellis@mail.example", ticket.get("req_email"));
        // email_verified arrives as the string "1", not as a boolean or a number.
        assertEquals("1", ticket.get("email_verified"));
        // Read through Number, so the check holds whichever numeric type the server stores for the
        // id.
        assertEquals(1001, ((Number) ticket.get("account_id")).intValue());
    }

    /** Two photos attached, a quick double tap on the first one's remove button drops it once; the other is sent. */
    @Test
    public void aDoubleTappedRemoveDropsOneAttachment() throws Exception {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        Context context = ApplicationProvider.getApplicationContext();
        SeededSignIn.registerDevice();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example.com/support/"))
                .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(context.getPackageName());
        Activity screen = Robolectric.buildActivity(SupportActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) screen.findViewById(R.id.edit_text_email_body)).setText("maya.ellis@mail.example");
        ((EditText) screen.findViewById(R.id.edit_text_write_issue)).setText("The calendar does not open");

        screen.findViewById(R.id.toolbar_attach_file).performClick();
        // The attach button starts a picker for a result; the test answers that request itself.
        ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        ArrayList<String> chosen = new ArrayList<>();
        for (String name : new String[]{"calendar.jpg", "settings.jpg"}) {
            File photo = new File(context.getCacheDir(), name);
            // A few bytes are written so that each chosen path names an existing, non-empty file.
            Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
            chosen.add(photo.getPath());
        }
        // The chosen paths go back under the "result_image_url" extra, the key this test expects
        // the screen to read.
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("result_image_url", chosen));
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView attached = screen.findViewById(R.id.recycler_view_support_attachment);
        attached.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        attached.layout(0, 0, 1080, 1920);
        // Two rows, one for each chosen file.
        assertEquals(2, attached.getChildCount());

        View remove = attached.getChildAt(0).findViewById(R.id.img_button_remove_support_attachment);
        remove.performClick();
        // The second click on the same view comes after the first removal. The expected list below
        // shows that only calendar.jpg was dropped and settings.jpg was kept.
        remove.performClick();
        screen.findViewById(R.id.toolbar_button).performClick();
        waitFor(screen::isFinishing);

        // The remaining photo comes first, followed by the device details file.
        assertEquals(List.of("settings.jpg", "DeviceDetails.txt"), ReplacementServer.all("support_tickets").get(0).get("attachments"));
    }
}
