/*
 * Builds a VideoCallManager on an activity that is only built, joins channel appointment-42, and
 * records every pair posted to the first LiveData in a list. One test expects exactly one event,
 * whose first value is 9. The other sets leaveWhenAlone, advances the main looper two seconds, and
 * expects the last event to have the value 8 and a null payload. RtcEngine.destroy after each test
 * releases the engine between runs.
 */
package com.priridex.droid.consult.chat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;

import app.consult.video.di.VideoCallManager;

import kotlin.Pair;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import io.agora.rtc.RtcEngine;

import java.util.ArrayList;
import java.util.List;

/** The video consultation's call: joining the appointment's channel, and leaving when the doctor is alone. */
@RunWith(RobolectricTestRunner.class)
@Config(sdk = 34)
public class VideoCallManagerTest {

    private final MutableLiveData<Pair<Integer, Object>> observer = new MutableLiveData<>();
    private final List<Pair<Integer, Object>> events = new ArrayList<>();

    @After
    public void destroyEngine() {
        RtcEngine.destroy();
    }

    private VideoCallManager joined(boolean leaveWhenAlone) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).get();
        // observeForever needs no lifecycle owner, so events are collected even though the
        // activity is never created.
        observer.observeForever(events::add);
        VideoCallManager manager = new VideoCallManager(observer, new MutableLiveData<>(), new MutableLiveData<>(),
                leaveWhenAlone);
        manager.initialize(activity);
        manager.joinChannel("appointment-42");
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idle();
        return manager;
    }

    @Test
    public void joiningTheChannelIsReported() {
        joined(false);
        assertEquals(9, (int) events.get(0).getFirst());
        assertEquals(1, events.size());
    }

    @Test
    public void aCallThatLeavesWhenAloneEndsAsOfflineAfterJoining() {
        joined(true);
        assertEquals(9, (int) events.get(0).getFirst());
        // Two seconds of looper time let delayed work posted by the manager run. The last event is
        // read rather than a fixed index, so any events in between do not matter.
        org.robolectric.Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        Pair<Integer, Object> last = events.get(events.size() - 1);
        assertEquals(8, (int) last.getFirst());
        assertNull(last.getSecond());
    }
}
