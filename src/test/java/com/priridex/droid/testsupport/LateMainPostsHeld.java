package com.priridex.droid.testsupport;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

/**
 * Test host: Robolectric runs every test in one process, and between two tests, before the next
 * test's application is created, it runs what waits on the main looper. What a background thread
 * of the previous test posts then (a late server answer, a loader's result) would run with no
 * application and no Firebase. Such a post waits (10 s at most) until the next application is
 * created, then goes through as any late post does; a thread that waits for its answer on the main
 * looper is still answered. Set for all tests in robolectric.properties.
 */
@Implements(Handler.class)
public class LateMainPostsHeld {

    @RealObject
    private Handler realHandler;

    @Implementation
    protected boolean enqueueMessage(MessageQueue queue, Message msg, long uptimeMillis) {
        Looper main = Looper.getMainLooper();
        for (int i = 0; i < 1000 && RuntimeEnvironment.application == null && main != null && !main.isCurrentThread(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                break;
            }
        }
        return reflector(HandlerReflector.class, realHandler).enqueueMessage(queue, msg, uptimeMillis);
    }

    @ForType(Handler.class)
    interface HandlerReflector {
        @Direct
        boolean enqueueMessage(MessageQueue queue, Message msg, long uptimeMillis);
    }
}
