/*
 * Holds the chat database's model of a chat thread and a hand-written Parcelable form of it. The
 * four status helpers compare a constant against status, and the plan, image and user helpers read
 * the plain fields. Everything written by writeToParcel is read back by the Parcel constructor in
 * exactly the same order, including userInfo inlined behind a presence flag and users as a count
 * followed by key and value pairs.
 */
package com.priridex.droid.consult.provider.entity.paid.firebase;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

/**
 * The paid and private chats as the chat database keeps them: each chat thread is a {@link FirebaseChat}.
 */
public class FirebaseChats {

    /**
     * One chat thread (fields named as its children). status is "queued", "active", "completed" or
     * "cancelled"; validity is in hours from createdAt; users holds each participant's unread count and
     * typing state by account id.
     */
    public static class FirebaseChat implements Parcelable {
        /**
         * Each is compared constant-first in the is* helpers, so a null status makes all four
         * return false.
         */
        public static final String STATUS_QUEUED = "queued";
        public static final String STATUS_ACTIVE = "active";
        public static final String STATUS_COMPLETED = "completed";
        public static final String STATUS_CANCELLED = "cancelled";
        /** subscriptionPlanId of a follow-up chat. */
        public static final int PLAN_FOLLOW_UP = 2;

        public int privateThreadId;
        public long transactionId;
        public int subscriptionPlanId;
        public int validity;
        public int messagesLeft;
        public long createdAt;
        public long modifiedAt;
        public String lastMessage;
        public int lastMessageType;
        public String status;
        public int serviceId;
        public int problemAreaId;
        public boolean rayFollowUp;
        public int cancellationReason;
        public FirebaseUserInfo userInfo;
        /**
         * Starts as an empty map so the Parcel constructor can put entries into it straight away.
         */
        public Map<String, FirebaseChatUser> users = new HashMap<>();

        /**
         * The chat database's SDK builds this class from a snapshot through this no-argument
         * constructor and the public fields named as its children.
         */
        public FirebaseChat() {
        }

        public boolean isQueued() {
            return STATUS_QUEUED.equals(status);
        }

        public boolean isActive() {
            return STATUS_ACTIVE.equals(status);
        }

        public boolean isCompleted() {
            return STATUS_COMPLETED.equals(status);
        }

        public boolean isCancelled() {
            return STATUS_CANCELLED.equals(status);
        }

        public boolean isFollowUp() {
            // A plan id of 2 counts as a follow-up; any other value, including a missing 0, does
            // not.
            return subscriptionPlanId == PLAN_FOLLOW_UP;
        }

        public boolean isRayFollowUp() {
            return rayFollowUp;
        }

        /** The last message is an image. */
        public boolean isImageType() {
            // Compares only lastMessageType against the image constant (2), with no fallback to
            // another type field.
            return lastMessageType == FirebaseChatMessage.TYPE_IMAGE;
        }

        public String getPatientName() {
            // Returns an empty string rather than null when userInfo or its name is missing.
            return userInfo != null && userInfo.name != null ? userInfo.name : "";
        }

        /** The other participant's account id: the user of this chat who is not the doctor given. */
        public String getPatientAccountId(String doctorId) {
            // Returns the first key that differs from doctorId, in HashMap order; e.g. users
            // {"d1", "p9"} with doctorId "d1" gives "p9". A null doctorId equals no key, so the
            // first key is returned, and a map holding only the doctor gives "".
            if (users != null) {
                for (String id : users.keySet()) {
                    if (!id.equals(doctorId)) {
                        return id;
                    }
                }
            }
            return "";
        }

        /** Unread messages of the given account, 0 when it has none recorded. */
        public int getUserUnreadCount(String accountId) {
            // A null map or null accountId skips the lookup, and an unknown id finds no user, so
            // each of these gives 0.
            FirebaseChatUser user = users == null || accountId == null ? null : users.get(accountId);
            return user == null ? 0 : user.getUnread();
        }

        /**
         * Reads must follow writeToParcel field for field; a field added to one side but not the
         * other shifts every later read.
         */
        protected FirebaseChat(Parcel in) {
            privateThreadId = in.readInt();
            transactionId = in.readLong();
            subscriptionPlanId = in.readInt();
            validity = in.readInt();
            messagesLeft = in.readInt();
            createdAt = in.readLong();
            modifiedAt = in.readLong();
            lastMessage = in.readString();
            lastMessageType = in.readInt();
            status = in.readString();
            serviceId = in.readInt();
            problemAreaId = in.readInt();
            // The boolean travels as an int, 1 for true and 0 for false.
            rayFollowUp = in.readInt() != 0;
            cancellationReason = in.readInt();
            // Presence flag: 1 means the five userInfo fields follow, and 0 leaves userInfo null.
            if (in.readInt() != 0) {
                userInfo = new FirebaseUserInfo();
                userInfo.name = in.readString();
                userInfo.age = in.readInt();
                userInfo.gender = in.readString();
                userInfo.firebaseId = in.readString();
                userInfo.lastUpdated = in.readLong();
            }
            // The entry count comes first, then each account id followed by its FirebaseChatUser
            // parcelable.
            int size = in.readInt();
            for (int i = 0; i < size; i++) {
                users.put(in.readString(), in.readParcelable(FirebaseChatUser.class.getClassLoader()));
            }
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            out.writeInt(privateThreadId);
            out.writeLong(transactionId);
            out.writeInt(subscriptionPlanId);
            out.writeInt(validity);
            out.writeInt(messagesLeft);
            out.writeLong(createdAt);
            out.writeLong(modifiedAt);
            out.writeString(lastMessage);
            out.writeInt(lastMessageType);
            out.writeString(status);
            out.writeInt(serviceId);
            out.writeInt(problemAreaId);
            out.writeInt(rayFollowUp ? 1 : 0);
            out.writeInt(cancellationReason);
            // Mirrors the flag read by the constructor; the userInfo fields are written inline
            // here rather than through FirebaseUserInfo.writeToParcel.
            out.writeInt(userInfo != null ? 1 : 0);
            if (userInfo != null) {
                out.writeString(userInfo.name);
                out.writeInt(userInfo.age);
                out.writeString(userInfo.gender);
                out.writeString(userInfo.firebaseId);
                out.writeLong(userInfo.lastUpdated);
            }
            // A null users map is written as count 0, so it reads back as an empty map.
            out.writeInt(users == null ? 0 : users.size());
            if (users != null) {
                for (Map.Entry<String, FirebaseChatUser> e : users.entrySet()) {
                    out.writeString(e.getKey());
                    out.writeParcelable(e.getValue(), flags);
                }
            }
        }

        @Override
        public int describeContents() {
            // Nothing here holds a file descriptor, so no content flags are set.
            return 0;
        }

        /**
         * Parcelable needs this static field named CREATOR to rebuild a thread from a Parcel.
         */
        public static final Creator<FirebaseChat> CREATOR = new Creator<FirebaseChat>() {
            @Override
            public FirebaseChat createFromParcel(Parcel in) {
                return new FirebaseChat(in);
            }

            @Override
            public FirebaseChat[] newArray(int size) {
                return new FirebaseChat[size];
            }
        };
    }
}
