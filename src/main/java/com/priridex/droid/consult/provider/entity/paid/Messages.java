package com.priridex.droid.consult.provider.entity.paid;

import com.google.gson.annotations.SerializedName;

/** Paid private chat messages. */
public class Messages {

    /** One private chat thread. */
    public static class MessageThread {
        /** Whether the consultation on this thread was cancelled. */
        @SerializedName("is_cancelled")
        public boolean isCancelled;
    }
}
