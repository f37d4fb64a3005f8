package com.priridex.droid.consult.provider.entity.paid;

/** Paid private chat messages. */
public class Messages {

    /** One private chat thread. */
    public static class MessageThread {
    }
}
