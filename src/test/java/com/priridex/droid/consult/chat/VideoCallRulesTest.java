/*
 * Drives VideoConsultViewModel against ReplacementServer through a Retrofit API, with the token
 * set to DOCTOR. The tests check how connectCall chooses between creating a new call and taking an
 * existing one. Each test seeds the consultvideocalls collection as needed and sets chat info
 * whose video call id is either empty or the id of a seeded record. It then marks the call
 * incoming and blocks on the returned single. The last test drives the call controls and the
 * remote-state flags without any server traffic.
 */
package com.priridex.droid.consult.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import androidx.test.core.app.ApplicationProvider;

import app.consult.video.factory.VideoConsultApiFactory;
import app.consult.video.repository.VideoConsultRepository;

import com.priridex.feature.consult.video.VideoConsultViewModel;
import com.priridex.feature.consult.video.data.entity.VideoChatInfo;
import com.priridex.feature.consult.video.data.entity.VideoResponse;
import com.priridex.feature.consult.video.data.entity.VideoUrls;
import com.priridex.droid.testsupport.ServerApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

import replacement.server.ReplacementServer;
import retrofit2.Retrofit;

/** The video call's rules: which side starts or takes the call on the server, and what the controls toggle. */
@RunWith(RobolectricTestRunner.class)
public class VideoCallRulesTest {

    private VideoConsultViewModel viewModel;

    @Before
    public void setUp() {
        ReplacementServer.ensureStarted();
        // reset clears records left by an earlier test, so the single stored call counted below is
        // the one this test seeds.
        ReplacementServer.reset();
        Retrofit retrofit = ServerApi.retrofit("https://service.example");
        viewModel = new VideoConsultViewModel(new VideoConsultRepository(VideoConsultApiFactory.createApi(retrofit)),
                (Application) ApplicationProvider.getApplicationContext());
        viewModel.setVideoUrls(new VideoUrls("consult/videoCall", "consult/videoCall", "consult/video/endTime"));
        viewModel.setToken("DOCTOR");
    }

    private static VideoChatInfo chat(String videoCallId) {
        // The seventh argument is the video call id that the tests vary. The sixth, 9001, is what
        // the server stores as transaction_id when a call is started.
        return new VideoChatInfo("71230", "7", "30", "Sam Patient", "12", "9001", videoCallId, "c-1", "female", 31);
    }

    @Test
    public void withoutACallIdEvenAnIncomingCallIsStartedAsANewCall() {
        // An empty id outweighs the incoming flag, so connectCall creates a record, and the
        // response's id locates it on the server.
        viewModel.setChatInfo(chat(""));
        viewModel.setIncomingCall(true);
        VideoResponse response = viewModel.connectCall(true).blockingGet();
        assertEquals("initiated", response.getStatus());
        assertEquals("9001", ReplacementServer.get("consultvideocalls", response.getVideoCallId()).get("transaction_id"));
    }

    @Test
    public void anIncomingCallWithItsIdIsTakenNotStartedAgain() {
        Map<String, Object> call = new HashMap<>();
        call.put("video_call_id", "vc-1");
        call.put("status", "initiated");
        ReplacementServer.put("consultvideocalls", "vc-1", call);
        viewModel.setChatInfo(chat("vc-1"));
        viewModel.setIncomingCall(true);
        // Taking vc-1 sets its status to accepted without adding a record. The collection
        // therefore still holds one entry, and the connecting flag is false once the single has
        // resolved.
        assertEquals("accepted", viewModel.connectCall(true).blockingGet().getStatus());
        assertEquals(1, ReplacementServer.all("consultvideocalls").size());
        assertFalse(viewModel.isConnecting().getValue());
    }

    @Test
    public void anEndedCallCannotBeTaken() {
        Map<String, Object> call = new HashMap<>();
        call.put("video_call_id", "vc-2");
        call.put("status", "ended");
        ReplacementServer.put("consultvideocalls", "vc-2", call);
        viewModel.setChatInfo(chat("vc-2"));
        viewModel.setIncomingCall(true);
        // onErrorReturnItem maps a refusal that arrives as an error to a fallback response, so
        // blockingGet does not throw. Either way, the assertion needs a non-empty error message.
        assertTrue(viewModel.connectCall(true).onErrorReturnItem(new VideoResponse("", "refused", "")).blockingGet()
                .getErrorMessage().length() > 0);
    }

    @Test
    public void theSpeakerFollowsTheVideoAndHiddenVideoClosesReconnecting() {
        // Turning the video on also turns the speaker on. A remote state of 3 shows the
        // reconnecting notice, and hiding the remote video clears that notice again.
        viewModel.toggleVideo();
        assertTrue(viewModel.isVideoOn().getValue());
        assertTrue(viewModel.isSpeakerOn().getValue());
        viewModel.onRemoteStateChanged(3);
        assertTrue(viewModel.isReconnectingShown().getValue());
        viewModel.updateRemoteVideoVisible(false);
        assertFalse(viewModel.isReconnectingShown().getValue());
    }
}
