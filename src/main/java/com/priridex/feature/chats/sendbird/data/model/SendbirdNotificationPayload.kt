/*
 * Models a push notification payload that Gson fills from the JSON keys named in @SerializedName
 * and that Android can pass between components as a Parcelable. The nested Channel, Recipient,
 * Sender and Translations types each write and read their own fields. The outer writeToParcel
 * writes every field in declaration order, and the private PayloadCreator reads them back in
 * exactly that order. Parcel keeps no field names, so any change to the order, or to a presence
 * flag on one side, must be mirrored on the other, or every later read is shifted. privateThreadId
 * derives an id from the channel URL.
 */
package com.priridex.feature.chats.sendbird.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class SendbirdNotificationPayload(
    @SerializedName("app_id") val appId: String?,
    @SerializedName("audience_type") val audienceType: String?,
    @SerializedName("category") val category: String?,
    @SerializedName("channel") val channel: Channel?,
    @SerializedName("channel_type") val channelType: String?,
    @SerializedName("created_at") val createdAt: Long?,
    @SerializedName("custom_type") val customType: String?,
    @SerializedName("files") val files: List<Any?>?,
    @SerializedName("mentioned_users") val mentionedUsers: List<Any?>?,
    @SerializedName("message") val message: String?,
    @SerializedName("message_id") val messageId: Int?,
    @SerializedName("push_sound") val pushSound: String?,
    @SerializedName("push_title") val pushTitle: Any?,
    @SerializedName("recipient") val recipient: Recipient?,
    @SerializedName("sender") val sender: Sender?,
    @SerializedName("sqs_ts") val sqsTs: Long?,
    @SerializedName("translations") val translations: Translations?,
    @SerializedName("type") val type: String?,
    @SerializedName("unread_message_count") val unreadMessageCount: Int?
) : Parcelable {

    /**
     * All three fields are nullable strings, and writeString and readString carry null themselves,
     * so no presence flags are needed here.
     */
    @Keep
    data class Channel(
        @SerializedName("channel_url") val channelUrl: String?,
        @SerializedName("custom_type") val customType: String?,
        @SerializedName("name") val name: String?
    ) : Parcelable {

        /**
         * Reads the three strings in the same order that writeToParcel writes them, which is
         * channelUrl, customType, then name.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(channelUrl)
            parcel.writeString(customType)
            parcel.writeString(name)
        }

        /**
         * Returns zero because the parcel holds no file descriptors.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Naming the companion CREATOR makes Kotlin emit a static CREATOR field, which is the
         * field Android looks up to rebuild a Parcelable.
         */
        companion object CREATOR : Parcelable.Creator<Channel> {
            override fun createFromParcel(parcel: Parcel): Channel {
                return Channel(parcel)
            }

            /**
             * Returns an array of the requested length with every slot null, as Parcel expects
             * when it unpacks typed arrays.
             */
            override fun newArray(size: Int): Array<Channel?> {
                return arrayOfNulls(size)
            }
        }
    }

    @Keep
    data class Recipient(
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("push_template") val pushTemplate: String?
    ) : Parcelable {
        /**
         * The order id, name, pushTemplate must match writeToParcel below.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
            parcel.writeString(pushTemplate)
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Recipient> {
            override fun createFromParcel(parcel: Parcel): Recipient {
                return Recipient(parcel)
            }

            override fun newArray(size: Int): Array<Recipient?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Keeps only the digit characters of the channel URL and joins digits from separate segments,
     * so "ch_12_34" gives "1234". The result is null when the channel or its URL is null, and an
     * empty string when the URL has no digits.
     */
    val privateThreadId: String?
        get() = this.channel?.channelUrl?.filter { it.isDigit() }

    @Keep
    data class Sender(
        @SerializedName("id") val id: String?,
        @SerializedName("name") val name: String?,
        @SerializedName("profile_url") val profileUrl: String?,
        @SerializedName("require_auth_for_profile_image") val requireAuthForProfileImage: Boolean?
    ) : Parcelable {
        /**
         * The Boolean takes up to two ints: a presence flag, then 1 or 0 for the value. Arguments
         * are evaluated left to right, so the flag is read before the value, and the value int is
         * read only when the flag is non-zero.
         */
        constructor(parcel: Parcel) : this(
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            if (parcel.readInt() == 0) null else parcel.readInt() != 0
        )

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(id)
            parcel.writeString(name)
            parcel.writeString(profileUrl)
            // Null writes only a 0, true writes 1 and 1, and false writes 1 and 0. This must stay
            // in step with the two reads in the constructor.
            if (requireAuthForProfileImage == null) {
                parcel.writeInt(0)
            } else {
                parcel.writeInt(1)
                parcel.writeInt(if (requireAuthForProfileImage) 1 else 0)
            }
        }

        override fun describeContents(): Int = 0

        companion object CREATOR : Parcelable.Creator<Sender> {
            override fun createFromParcel(parcel: Parcel): Sender {
                return Sender(parcel)
            }

            override fun newArray(size: Int): Array<Sender?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Has no fields. It still writes one int and reads one int, so the outer payload's read
     * position stays aligned.
     */
    @Keep
    class Translations() : Parcelable {
        /**
         * Reads and discards the single int written by writeToParcel. Without this read, the
         * following type string would be read from the wrong position.
         */
        constructor(parcel: Parcel) : this() {
            parcel.readInt()
        }

        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeInt(1)
        }

        override fun describeContents(): Int {
            return 0
        }

        companion object CREATOR : Parcelable.Creator<Translations> {
            override fun createFromParcel(parcel: Parcel): Translations {
                return Translations(parcel)
            }

            override fun newArray(size: Int): Array<Translations?> {
                return arrayOfNulls(size)
            }
        }
    }

    // Nullable values are preceded by a 0/1 presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Plain strings go without a presence flag because writeString records null on its own.
        parcel.writeString(appId)
        parcel.writeString(audienceType)
        parcel.writeString(category)
        if (channel == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // The channel is written inline rather than with writeParcelable, so no class name is
            // stored, and the reader calls Channel.CREATOR directly after seeing flag 1.
            channel.writeToParcel(parcel, flags)
        }
        parcel.writeString(channelType)
        if (createdAt == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(createdAt)
        }
        parcel.writeString(customType)
        // A list is written as a presence flag, then its size, then each element through
        // writeValue, which tags every element with its type. For example, a two-element list
        // writes 1, 2, value, value; an empty list writes 1, 0; null writes 0. Elements must be
        // types writeValue can marshal, or the call throws.
        if (files == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(files.size)
            for (item in files) {
                parcel.writeValue(item)
            }
        }
        if (mentionedUsers == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(mentionedUsers.size)
            for (item in mentionedUsers) {
                parcel.writeValue(item)
            }
        }
        parcel.writeString(message)
        if (messageId == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(messageId)
        }
        parcel.writeString(pushSound)
        // pushTitle is untyped, so writeValue stores a type tag and handles null itself, with no
        // separate flag.
        parcel.writeValue(pushTitle)
        if (recipient == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            recipient.writeToParcel(parcel, flags)
        }
        if (sender == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            sender.writeToParcel(parcel, flags)
        }
        // Longs and ints cannot be null in a Parcel, so each one is guarded by a flag and written
        // only when present.
        if (sqsTs == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeLong(sqsTs)
        }
        if (translations == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            // Together with the flag, this adds two ints for a present Translations: 1 from the
            // flag and 1 from Translations itself.
            translations.writeToParcel(parcel, flags)
        }
        parcel.writeString(type)
        if (unreadMessageCount == null) {
            parcel.writeInt(0)
        } else {
            parcel.writeInt(1)
            parcel.writeInt(unreadMessageCount)
        }
    }

    /**
     * Returns zero because no file descriptors are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * The public CREATOR only forwards to PayloadCreator, which does the field-by-field reading.
     */
    companion object CREATOR : Parcelable.Creator<com.priridex.feature.chats.sendbird.data.model.SendbirdNotificationPayload> {

        private class PayloadCreator : Parcelable.Creator<SendbirdNotificationPayload> {
            /**
             * Each read below mirrors one write in writeToParcel, in the same position. When a
             * flag int is 0, the paired value read is skipped, because nothing was written for it.
             */
            override fun createFromParcel(parcel: Parcel): SendbirdNotificationPayload {
                val appId = parcel.readString()
                val audienceType = parcel.readString()
                val category = parcel.readString()
                val channel: Channel? = if (parcel.readInt() == 0) null else Channel.CREATOR.createFromParcel(parcel)
                val channelType = parcel.readString()
                val createdAt: Long? = if (parcel.readInt() == 0) null else parcel.readLong()
                val customType = parcel.readString()
                // Reads the flag, then the size, then exactly size tagged values. ArrayList is
                // presized with that count.
                val files: List<Any?>? = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<Any?>(size)
                    repeat(size) {
                        // The class loader lets readValue resolve Parcelable or Serializable
                        // element classes that are not in the framework.
                        list.add(parcel.readValue(SendbirdNotificationPayload::class.java.classLoader))
                    }
                    list
                }
                val mentionedUsers: List<Any?>? = if (parcel.readInt() == 0) null else {
                    val size = parcel.readInt()
                    val list = ArrayList<Any?>(size)
                    repeat(size) {
                        list.add(parcel.readValue(SendbirdNotificationPayload::class.java.classLoader))
                    }
                    list
                }
                val message = parcel.readString()
                val messageId: Int? = if (parcel.readInt() == 0) null else parcel.readInt()
                val pushSound = parcel.readString()
                // Read with readValue and no flag check, matching the writeValue call on the write
                // side.
                val pushTitle = parcel.readValue(SendbirdNotificationPayload::class.java.classLoader)
                val recipient: Recipient? = if (parcel.readInt() == 0) null else Recipient.CREATOR.createFromParcel(parcel)
                val sender: Sender? = if (parcel.readInt() == 0) null else Sender.CREATOR.createFromParcel(parcel)
                val sqsTs: Long? = if (parcel.readInt() == 0) null else parcel.readLong()
                val translations: Translations? = if (parcel.readInt() == 0) null else Translations.CREATOR.createFromParcel(parcel)
                val type = parcel.readString()
                val unreadMessageCount: Int? = if (parcel.readInt() == 0) null else parcel.readInt()

                // Arguments are positional and must follow the primary constructor's parameter
                // order. Swapping two same-typed fields would compile but silently mix up their
                // values.
                return SendbirdNotificationPayload(
                    appId,
                    audienceType,
                    category,
                    channel,
                    channelType,
                    createdAt,
                    customType,
                    files,
                    mentionedUsers,
                    message,
                    messageId,
                    pushSound,
                    pushTitle,
                    recipient,
                    sender,
                    sqsTs,
                    translations,
                    type,
                    unreadMessageCount
                )
            }

            override fun newArray(size: Int): Array<SendbirdNotificationPayload?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Builds a new PayloadCreator on each call. It holds no state, so the instances are
         * interchangeable.
         */
        override fun createFromParcel(parcel: Parcel): com.priridex.feature.chats.sendbird.data.model.SendbirdNotificationPayload {
            return PayloadCreator().createFromParcel(parcel)
        }

        /**
         * Returns a null-filled array of the requested size, as newArray must.
         */
        override fun newArray(size: Int): Array<com.priridex.feature.chats.sendbird.data.model.SendbirdNotificationPayload?> {
            return arrayOfNulls(size)
        }
    }
}
