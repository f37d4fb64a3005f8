/*
 * Gson target for the message JSON of a feedback push: title and text.
 */
package app.feedback.notification;

import com.google.gson.annotations.SerializedName;

public class NotificationPayload {
    @SerializedName("title")
    public String title;

    @SerializedName("message")
    public String message;
}
