package com.priridex.droid.consult.exception;

/** A read of the chat database that was refused (logged with the number of retries so far). */
public class FirebasePermissionDeniedException extends Exception {
    public FirebasePermissionDeniedException(String message) {
        super(message);
    }
}
