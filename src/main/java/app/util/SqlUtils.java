package app.util;

import android.net.Uri;

/**
 * Utility functions for dealing with sql
 *
 **/
public final class SqlUtils {

    public static String count(final String column) {
        // Arguments are inserted as-is, with no quoting or escaping; the same holds for every
        // builder in this class. count("id") gives " COUNT(id) ".
        return String.format(" COUNT(%s) ", column);
    }

    /**
     * Prepare a strftime()
     */
    public static String strftimeFormat(final String format, final String column) {
        // The format goes inside single quotes and the column does not. strftimeFormat("%Y",
        // "created") gives strftime('%Y',created). The %Y arrives as an argument, so String.format
        // leaves it alone.
        return String.format("strftime('%s',%s)", format, column);
    }

    /**
     * Prepare a strftime()
     */
    public static String strftimeLiteral(final String format, final String literal) {
        // Both arguments are quoted, so strftimeLiteral("%Y", "now") gives strftime('%Y','now'). A
        // single quote inside either value would end the string early.
        return String.format("strftime('%s','%s')", format, literal);
    }

    /**
     * Wrap a column in DISTINCT()
     */
    public static String distinct(final String column) {
        return String.format(" DISTINCT(%s) ", column);
    }

    public static Uri groupBy(final Uri baseUri, final String fieldSet) {
        // The clause travels as a query parameter whose key is " GROUP BY " with the spaces, and
        // whatever reads the Uri must use exactly that key.
        return baseUri.buildUpon().appendQueryParameter(" GROUP BY ", fieldSet).build();
    }

    public static String groupConcat(final String column) {
        return String.format(" GROUP_CONCAT(%s) ", column);
    }

    public static String groupConcatWithSeparator(final String column, final String separator) {
        // The separator is inserted without quotes, so a text separator must carry its own, for
        // example "','".
        return String.format(" GROUP_CONCAT(%s,%s) ", column, separator);
    }

    public static Uri having(final Uri baseUri, final String fieldSet) {
        // This key is "HAVING" with no surrounding spaces, unlike the key used by groupBy.
        return baseUri.buildUpon().appendQueryParameter("HAVING", fieldSet).build();
    }

    /**
     * Build a call to the SQLite function IFNULL()
     */
    public static String ifNull(final String field, final String nullValue) {
        return String.format(" IFNULL(%s,%s) ", field, nullValue);
    }

    /**
     * Build an IN clause around the given list
     */
    public static String inList(final String column) {
        // The argument is the list body, not a column: inList("1,2") gives " IN (1,2)".
        return String.format(" IN (%s)", column);
    }

    public static String qualifiedAlias(final String tableName, final String sourceColumn, final String alias) {
        // qualifiedAlias("t", "id", "_id") gives "t.id AS _id".
        return new StringBuilder(tableName).append(".").append(sourceColumn).append(" AS ").append(alias).toString();
    }

    public static String qualifiedColumn(final String tableName, final String columnToQualify) {
        return new StringBuilder(tableName).append(".").append(columnToQualify).toString();
    }

    /**
     * Not In List
     */
    public static String notIn(final String column) {
        return String.format(" NOT IN (%s)", column);
    }

    /**
     * Build an ALTER TABLE statement that renames a table
     */
    public static String renameTable(final String currentTableName, final String newTableName) {
        return ("ALTER TABLE " + currentTableName + " RENAME TO " + newTableName);
    }

    /*
     * Build a SUM() expression
     */
    public static String sum(final String column) {
        return String.format(" SUM(%s) ", column);
    }

    // Return a string reflecting the mime field for a single item in the cursor category
    public static String cursorItemType(final String entity) {
        return "vnd.android.cursor.item/" + entity;
    }

    // Return a string reflecting the mime field for a directory of elements in the cursor category
    public static String cursorDirType(final String entity) {
        return "vnd.android.cursor.dir/" + entity;
    }

    public static Uri contentUri(final String dbAuthority, final String entity) {
        return Uri.parse("content://" + dbAuthority + '/' + entity);
    }

    // Maps 1 to "true" and any other value to "false".
    public static String intToBoolString(final int value) {
        return value == 1 ? "true" : "false";
    }

    // Maps true to "1" and false to "0".
    public static String boolToString(final boolean value) {
        return value ? "1" : "0";
    }

    // Maps true to 1 and false to 0.
    public static int boolToInt(final boolean value) {
        return value ? 1 : 0;
    }
}
