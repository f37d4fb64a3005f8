package com.priridex.droid.notification.provider.entity;

/**
 * An in-app banner, from a push payload (parsed with Gson) or built by the app. Text fields
 * default to "" so an absent key reads as empty.
 */
public class GCMBannerMessage {

    public int bannerId;
    public String product = "";
    public String campaign = "";
    public String title = "";
    public String message = "";
    public String footer = "";
    public String imageUrl = "";
    public String primaryActionLabel = "";
    public String targetScreen = "";
    public String targetUrl = "";
    public String payLoad = "";
}
