package com.priridex.droid.testsupport;

import androidx.collection.ArrayMap;

import app.session2.HeaderProvider;

import java.util.HashMap;

/** The request headers for calls that need none: empty, as a signed-out app gives them. */
public final class NoHeaders implements HeaderProvider {
    @Override public ArrayMap<String, String> getHeaders() { return new ArrayMap<>(); }
    @Override public HashMap<String, String> getProfileHeaders() { return new HashMap<>(); }
    @Override public String getApiAuthToken() { return ""; }
    @Override public String getApiToken() { return ""; }
    @Override public String getRayToken() { return ""; }
    @Override public String getAppVersion() { return ""; }
}
