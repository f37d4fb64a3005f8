package com.priridex.droid.transactions;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.priridex.droid.R;
import com.priridex.droid.transactions.data.entity.Lead;
import com.priridex.droid.transactions.view.details.CallDetailActivity;
import com.priridex.droid.transactions.view.dispute.RaiseDisputeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.util.concurrent.atomic.AtomicReference;

/**
 * A call lead opened from the dashboard: its recording is fetched from the recordings host when
 * played, the spinner goes once it is ready, and a disputable call opens the dispute screen.
 */
@RunWith(RobolectricTestRunner.class)
public class CallDetailScreenTest {

    private static final String LEAD = "{\"id\":31,\"entity_id\":\"e-9\",\"date\":\"05-03-24 10:15:00\",\"source\":\"app\","
            + "\"establishment\":{\"id\":5,\"name\":\"City Clinic\"},\"action_details\":{\"vn_call_forwarding_id\":77},"
            + "\"patient_details\":{\"contact_number\":\"+447700900555\"},"
            + "\"channel\":\"call\",\"status\":\"answered\","
            + "\"debit\":250.0,\"currency\":\"INR\",\"is_disputable\":true,"
            + "\"disputor_reasons\":{\"NOT_A_PATIENT\":\"Not a patient\"},\"actor_reasons\":{}}";

    @Test
    public void playsTheRecordingAndOpensTheDispute() {
        AtomicReference<DataSource> asked = new AtomicReference<>();
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            asked.set(source);
            return new ShadowMediaPlayer.MediaInfo(60_000, 0);
        });
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), CallDetailActivity.class)
                .putExtra("extra_lead", new Gson().fromJson(LEAD, Lead.class));
        CallDetailActivity activity = Robolectric.buildActivity(CallDetailActivity.class, intent).setup().get();

        activity.findViewById(R.id.exo_play).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Uri recording = Uri.parse("https://recordings.example/reach/transaction/recordings/77");
        assertEquals(DataSource.toDataSource(ApplicationProvider.getApplicationContext(), recording), asked.get());
        assertEquals(View.GONE, activity.findViewById(R.id.exo_loading).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.exo_pause).getVisibility());

        activity.findViewById(R.id.action_button).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(RaiseDisputeActivity.class.getName(), started.getComponent().getClassName());
    }
}
