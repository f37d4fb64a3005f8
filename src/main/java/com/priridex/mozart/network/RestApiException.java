/*
 * Throwable subtype whose single constructor only passes an error message up to Throwable.
 */
package com.priridex.mozart.network;

public class RestApiException extends Throwable {
    public RestApiException(String error) {
        super(error);
    }
}
