/*
 * Gson fills these two fields from the JSON keys banner_id and message.
 */
package app.notification.banner;

import com.google.gson.annotations.SerializedName;

public class BannerPayload {

    @SerializedName("banner_id")
    public int bannerId;

    @SerializedName("message")
    public String message;
}
