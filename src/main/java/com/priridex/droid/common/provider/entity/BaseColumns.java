package com.priridex.droid.common.provider.entity;

/**
 * Columns every provider table has: _id, fabric_id, created_at and modified_at. Contracts extend it
 * and build their CREATE and DROP statements through create() and drop().
 */
public class BaseColumns {

    public static final String _ID = "_id";
    public static final String FABRIC_ID = "fabric_id";
    public static final String CREATED_AT = "created_at";
    public static final String MODIFIED_AT = "modified_at";

    /**
     * CREATE TABLE for the table with the base columns, then the given columns, then the given
     * closing part (constraints and the closing ");").
     */
    public static String create(String table, String columns, String closing) {
        return "CREATE TABLE IF NOT EXISTS " + table + " ( " + _ID + " integer primary key autoincrement , "
                + FABRIC_ID + " integer , " + CREATED_AT + " text , " + MODIFIED_AT + " text , "
                + columns + " , " + closing;
    }

    public static String drop(String table) {
        return "DROP TABLE IF EXISTS " + table;
    }
}
