/*
 * Creates Handlers that forward only each message's what code to a MessageListener held through a
 * WeakReference. The handler therefore does not keep the listener alive, and once the listener has
 * been collected, its messages are dropped.
 */
package app.util;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class HandlerFactory {

    /**
     * To avoid possibility of static handler retain reference if handler
     * unknowingly shared.
     */
    public static SafeHandler createHandler(MessageListener target) {
        return new SafeHandler(target);
    }

    public static class SafeHandler extends Handler {
        public WeakReference<MessageListener> target;

        /**
         * The no-argument Handler constructor binds to the calling thread's Looper, so this must
         * be built on a thread that has one.
         */
        public SafeHandler(MessageListener target) {
            this.target = new WeakReference<>(target);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (target != null && target.get() != null) {
                target.get().onMessage(msg.what);
            }
        }
    }

}
