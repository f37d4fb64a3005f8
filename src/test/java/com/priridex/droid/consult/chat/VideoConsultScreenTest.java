/*
 * Launches VideoConsultActivity with the extras the chat screens pass: chat info with no call id,
 * the URLs, and DOCTOR as caller. It follows the call through ReplacementServer and waits until
 * the activity has posted a call record. It then checks the fields copied from the chat info and
 * waits for the waiting view. Finally it presses end call and waits for the activity to finish.
 * The server is started once for the class and reset, along with the video engine, before each
 * test.
 */
package com.priridex.droid.consult.chat;

import static com.priridex.droid.account.service.SeededSignIn.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.feature.consult.video.VideoConsultActivity;
import com.priridex.feature.consult.video.data.entity.VideoChatInfo;
import com.priridex.feature.consult.video.data.entity.VideoUrls;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import io.agora.rtc.RtcEngine;
import replacement.server.ReplacementServer;

/** The video consultation, started as the chat screens start it: the call is reported, waits, and ends. */
@RunWith(RobolectricTestRunner.class)
public class VideoConsultScreenTest {

    @BeforeClass
    public static void startServer() {
        ReplacementServer.ensureStarted();
    }

    @Before
    public void reset() {
        ReplacementServer.reset();
        // Destroying RtcEngine here releases any engine left by an earlier test, so setup starts
        // without one.
        RtcEngine.destroy();
    }

    @Test
    public void theDoctorsCallIsReportedThenEndedOnTheServer() throws Exception {
        // As VideoCallLauncher starts it for chat 7 with patient 30.
        VideoChatInfo chatInfo = new VideoChatInfo("71230", "7", "30", "Sam Patient", "12", "9001", "", "c-1",
                "female", 31);
        // The second URL is left empty, and this flow still starts and ends the call.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), VideoConsultActivity.class)
                .putExtra("extra_chat_info", chatInfo)
                .putExtra("extra_urls", new VideoUrls("consult/videoCall", "", "consult/video/endTime"))
                .putExtra("extra_caller_app", "DOCTOR");
        ActivityController<VideoConsultActivity> controller =
                Robolectric.buildActivity(VideoConsultActivity.class, intent).setup();
        VideoConsultActivity activity = controller.get();

        // setup returns before the call is reported, so the test polls the server instead of
        // asserting at once.
        waitFor(() -> !ReplacementServer.all("consultvideocalls").isEmpty());
        List<Map<String, Object>> calls = ReplacementServer.all("consultvideocalls");
        Map<String, Object> call = calls.get(0);
        assertEquals("9001", call.get("transaction_id"));
        assertEquals("71230", call.get("provider_reference_id"));
        assertEquals("DOCTOR", call.get("caller"));
        // The caller name shown on screen is the fourth chat info argument.
        assertEquals("Sam Patient", activity.binding.callerInfo.callerNameText.getText().toString());
        waitFor(() -> activity.binding.waiting.getRoot().getVisibility() == View.VISIBLE);

        activity.binding.videoControls.endCallButton.performClick();
        waitFor(activity::isFinishing);
        // The record is fetched again by the id the server assigned, which is read from the record
        // found above, and its status must now be ended.
        assertEquals("ended", ReplacementServer.get("consultvideocalls", (String) call.get("video_call_id")).get("status"));
        // Finishing reports RESULT_OK together with a result intent to the screen that started the
        // call.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertNotNull(shadowOf(activity).getResultIntent());
    }
}
