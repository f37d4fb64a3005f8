package com.priridex.droid.notification.provider.entity;

/**
 * A custom push message (parsed with Gson): the service it belongs to, what to show and where a
 * tap leads.
 */
public class GCMCustomMessage {

    public String service;
    public String screenName;
    public String title;
    public String message;
    public String ticker;
    public String subText;
    public String summaryText;
    public String imageUrl;
    public String targetUrl;
}
