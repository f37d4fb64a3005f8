/*
 * Gson model mapping the JSON keys subject, block and notification_date; a missing
 * notification_date leaves an empty string.
 */
package app.notification.model;

import com.google.gson.annotations.SerializedName;

public class NotificationBlock {
    @SerializedName("subject")
    public String subject;

    @SerializedName("block")
    public boolean blocked;

    @SerializedName("notification_date")
    public String notificationDate = "";
}
