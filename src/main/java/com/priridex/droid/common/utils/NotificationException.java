package com.priridex.droid.common.utils;

/**
 * A push payload that the app refuses (for another account, or without an account id); logged,
 * never thrown.
 */
public class NotificationException extends Exception {

    public NotificationException(String message) {
        super(message);
    }
}
