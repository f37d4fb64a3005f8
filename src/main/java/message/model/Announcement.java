/*
 * Gson model for an announcement: title and message text, plus from and to dates kept as raw
 * strings.
 */
package message.model;

import com.google.gson.annotations.SerializedName;

public class Announcement {

    @SerializedName("title")
    public String title;

    @SerializedName("message")
    public String message;

    @SerializedName("from_date")
    public String fromDate;

    @SerializedName("to_date")
    public String toDate;
}
