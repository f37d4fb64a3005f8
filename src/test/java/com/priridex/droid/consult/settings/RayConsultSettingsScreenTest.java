package com.priridex.droid.consult.settings;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.ray.settings.RaySettingsActivity;
import com.priridex.droid.testsupport.SeededPractice;
import com.priridex.droid.testsupport.ViewsApart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import replacement.server.ReplacementServer;

/**
 * The Ray practice's consult settings, opened from the Ray settings screen, show the practice's
 * settings the server holds (online follow-up on); the owner turns online follow-up off, and Save
 * keeps that on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class RayConsultSettingsScreenTest {

    @Test
    public void theOwnerTurnsTheServersOnlineFollowUpOffAndSavesIt() {
        Context context = ApplicationProvider.getApplicationContext();
        SeededPractice.signInAndPay(context);
        RaySettingsActivity settings = Robolectric.buildActivity(RaySettingsActivity.class).setup().get();
        View consultRow = settings.findViewById(R.id.layout_priridex_consult);
        waitFor(() -> consultRow.isShown());

        consultRow.performClick();
        ShadowActivity.IntentForResult open = shadowOf(settings).getNextStartedActivityForResult();
        // The app link the row opens resolves to the consult settings.
        assertEquals(RayConsultSettingsActivity.class.getName(),
                context.getPackageManager().resolveActivity(open.intent, 0).activityInfo.name);
        RayConsultSettingsActivity screen = Robolectric.buildActivity(RayConsultSettingsActivity.class, open.intent)
                .setup().get();
        // The server's practice shares its appointments for online follow-up.
        waitFor(() -> screen.findViewById(R.id.layout_progress).getVisibility() == View.GONE);
        SwitchCompat followUp = screen.findViewById(R.id.switch_online_followup);
        assertTrue(followUp.isChecked());
        assertTrue(screen.findViewById(R.id.set_follow_up_text).isShown());
        // Loaded: no progress message; Save and the follow-up row show with their words.
        assertFalse(screen.findViewById(R.id.progress_message).isShown());
        View followUpRow = screen.findViewById(R.id.online_followup_layout);
        TextView save = screen.findViewById(R.id.toolbar_button);
        ViewsApart.assertApart(save, followUpRow);
        assertEquals(screen.getString(R.string.button_label_save), save.getText().toString());
        assertEquals(screen.getString(R.string.online_follow_up), followUp.getText().toString());

        followUpRow.performClick();
        // "Disable" in the dialog that asks.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_alert_btn_2).performClick();
        assertFalse(followUp.isChecked());
        save.performClick();

        waitFor(screen::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("false", String.valueOf(ReplacementServer.get("rayconsultsettings", SeededPractice.PRACTICE_ID)
                .get("appointment_share_enabled")));
    }
}
