/*
 * Gson target for the JSON inside a push message's message field; absent strings stay empty and
 * postId stays 0.
 */
package app.dorreza.notification;

import com.google.gson.annotations.SerializedName;

public class NotificationPayload {

    @SerializedName("title")
    public String title = "";

    @SerializedName("notificationText")
    public String notificationText = "";

    @SerializedName("postImageUrl")
    public String postImageUrl = "";

    @SerializedName("postId")
    public int postId;
}
