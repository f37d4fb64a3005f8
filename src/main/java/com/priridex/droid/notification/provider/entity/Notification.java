/*
 * Maps one cursor row onto a plain object. The caller names the columns it selected, and
 * getFromCursor copies each one the cursor has into the matching field, using getInt for the
 * numeric fields and getString for the rest. It reads only the cursor's current row, so the caller
 * positions the cursor first. Fields whose columns are not named keep whatever value they already
 * held, so an object filled more than once can mix rows.
 */
package com.priridex.droid.notification.provider.entity;

import android.database.Cursor;

/**
 * A row of the notifications table. A grouped query also fills the *_list columns, count and
 * time. status 1 means unread; synced is "1" once the server knows the row's state.
 */
public class Notification {

    public int notificationId;
    public String service;
    public String type;
    public String subject;
    public String message;
    public String action;
    public String groupAction;
    public String modifiedAt;
    public String redirectId;
    public String entityId;
    /**
     * Read with getInt, like notificationId, status, softDeleted and count; every other field is
     * read as text.
     */
    public int entityCount;
    public String expiryTime;
    public int status;
    public int softDeleted;
    public String synced;
    public String idList;
    public String notificationIdList;
    public String notificationRedirectIdList;
    public String notificationEntityCountList;
    public int count;
    public String time;

    /**
     * Fills the fields of the given columns from the cursor's current row and returns this
     * object. Columns the cursor does not hold are left as they are.
     */
    public Notification getFromCursor(Cursor cursor, String[] columns) {
        // The names passed in decide what is read. A name the cursor lacks, or one not matched
        // below, changes nothing: for the columns {"notification_id", "notification_time",
        // "extra"}, only notificationId and time are set.
        for (String column : columns) {
            // getColumnIndex returns -1 for a column the cursor does not have; the check skips it
            // instead of reading at an invalid index.
            int index = cursor.getColumnIndex(column);
            if (index < 0) {
                continue;
            }
            switch (column) {
                case "_id_list":
                    idList = cursor.getString(index);
                    break;
                case "notification_id_list":
                    notificationIdList = cursor.getString(index);
                    break;
                case "notification_redirect_id_list":
                    notificationRedirectIdList = cursor.getString(index);
                    break;
                case "notification_entity_count_list":
                    notificationEntityCountList = cursor.getString(index);
                    break;
                case "notification_id":
                    notificationId = cursor.getInt(index);
                    break;
                case "notification_service":
                    service = cursor.getString(index);
                    break;
                case "notification_type":
                    type = cursor.getString(index);
                    break;
                case "notification_subject":
                    subject = cursor.getString(index);
                    break;
                case "notification_message":
                    message = cursor.getString(index);
                    break;
                case "notification_action":
                    action = cursor.getString(index);
                    break;
                case "notification_group_action":
                    groupAction = cursor.getString(index);
                    break;
                case "modified_at":
                    modifiedAt = cursor.getString(index);
                    break;
                case "notification_redirect_id":
                    redirectId = cursor.getString(index);
                    break;
                case "entity_id":
                    entityId = cursor.getString(index);
                    break;
                case "entity_count":
                    entityCount = cursor.getInt(index);
                    break;
                case "notification_expiry_time":
                    expiryTime = cursor.getString(index);
                    break;
                case "notification_unread_status":
                    status = cursor.getInt(index);
                    break;
                case "soft_deleted":
                    softDeleted = cursor.getInt(index);
                    break;
                case "synced":
                    synced = cursor.getString(index);
                    break;
                case "notification_count":
                    count = cursor.getInt(index);
                    break;
                case "notification_time":
                    time = cursor.getString(index);
                    break;
                default:
                    break;
            }
        }
        // Returning this lets a caller create, fill and use an object in one expression.
        return this;
    }
}
