package com.priridex.droid.common.provider.entity;

import android.content.ContentValues;

/**
 * Common supertype of the rows the providers store and the lists show (drugs, lab tests, profiles).
 * Each entity gives its column values through get(); getContentValues turns them into a row.
 */
public abstract class BaseEntity {

    /**
     * The value of the named column; null where the entity has no such column.
     */
    public Object get(String key) {
        return null;
    }

    /**
     * The values of the given columns, as get() returns them; a null value is stored as NULL,
     * except a null local _id, which is left out so an update keeps the row's own id.
     */
    public ContentValues getContentValues(String[] columns) {
        ContentValues values = new ContentValues();
        for (String column : columns) {
            Object value = get(column);
            if (value == null) {
                if (!"_id".equals(column)) values.putNull(column);
            } else if (value instanceof String) {
                values.put(column, (String) value);
            } else if (value instanceof Integer) {
                values.put(column, (Integer) value);
            } else if (value instanceof Long) {
                values.put(column, (Long) value);
            } else if (value instanceof Double) {
                values.put(column, (Double) value);
            } else if (value instanceof Float) {
                values.put(column, (Float) value);
            } else if (value instanceof Boolean) {
                values.put(column, (Boolean) value);
            } else if (value instanceof byte[]) {
                values.put(column, (byte[]) value);
            } else {
                values.put(column, value.toString());
            }
        }
        return values;
    }
}
