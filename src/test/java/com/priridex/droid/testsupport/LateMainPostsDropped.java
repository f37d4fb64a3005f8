package com.priridex.droid.testsupport;

import static org.robolectric.util.reflector.Reflector.reflector;

import android.os.Handler;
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
 * application and no Firebase, where on a device that process has ended. Such posts are dropped;
 * from the application's creation on, every post goes through. Set for all tests in
 * robolectric.properties.
 */
@Implements(Handler.class)
public class LateMainPostsDropped {

    @RealObject
    private Handler realHandler;

    @Implementation
    protected boolean enqueueMessage(MessageQueue queue, Message msg, long uptimeMillis) {
        if (RuntimeEnvironment.application == null && !RuntimeEnvironment.isMainThread()) {
            return false;
        }
        return reflector(HandlerReflector.class, realHandler).enqueueMessage(queue, msg, uptimeMillis);
    }

    @ForType(Handler.class)
    interface HandlerReflector {
        @Direct
        boolean enqueueMessage(MessageQueue queue, Message msg, long uptimeMillis);
    }
}
