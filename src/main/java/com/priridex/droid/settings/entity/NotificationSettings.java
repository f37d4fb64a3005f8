package com.priridex.droid.settings.entity;

/**
 * Which products may send the doctor notifications, as the server keeps them (the keys of the
 * "notification" object that the settings screen posts).
 */
public class NotificationSettings {

    private boolean consult;
    private boolean profile;
    private boolean ray;
    private boolean reach;
    private boolean prime;
    private boolean dorreZa;

    public boolean isConsult() {
        return consult;
    }

    public boolean isProfile() {
        return profile;
    }

    public boolean isRay() {
        return ray;
    }

    public boolean isReach() {
        return reach;
    }

    public boolean isPrime() {
        return prime;
    }

    public boolean isDorreZa() {
        return dorreZa;
    }
}
