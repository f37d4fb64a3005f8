package com.priridex.droid.notification.provider.entity;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/**
 * One page of the notifications API: the notifications and how many there are in all.
 */
public class NotificationsSync {

    @SerializedName("notifications")
    public ArrayList<NotificationApi> notificationList;

    @SerializedName("total_count")
    public int totalCount;
}
