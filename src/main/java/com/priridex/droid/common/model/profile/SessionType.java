package com.priridex.droid.common.model.profile;

/**
 * The kind of a session or calendar slot: "video" (online) or "in_clinic". Case is ignored.
 */
public final class SessionType {

    public static final String VIDEO = "video";
    public static final String IN_CLINIC = "in_clinic";

    private SessionType() {
    }

    public static boolean isVideo(String type) {
        return VIDEO.equalsIgnoreCase(type);
    }

    public static boolean isInClinic(String type) {
        return IN_CLINIC.equalsIgnoreCase(type);
    }
}
