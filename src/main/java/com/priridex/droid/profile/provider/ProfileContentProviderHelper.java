/*
 * Maps content URIs for doctors, practices, their relations and practice timings onto SQLite
 * tables and joins for a data provider. addURI must run first, because it registers the six URI
 * codes on the shared matcher that every other method switches on. Delete, insert and update
 * accept only the four base-table codes and throw IllegalArgumentException for anything else. A
 * write to a base table also posts the two DoctorsContract join URIs, so cursors over the joined
 * views reload. Queries on the join codes take their FROM text from getTables, and the
 * all-practices code merges three sub-queries into one UNION.
 */
package com.priridex.droid.profile.provider;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;

import com.priridex.droid.common.model.profile.DoctorsContract;
import com.priridex.droid.common.model.profile.PracticeTimingsContract;
import com.priridex.droid.common.model.profile.PracticesContract;
import com.priridex.droid.common.model.profile.RelationsContract;
import com.priridex.droid.common.provider.SQLiteContentProvider;

import androidx.sqlite.db.SupportSQLiteDatabase;

import app.provider.BaseProviderHelper;
import app.util.CrashLogger;
import app.util.AndroidUtils;
import app.util.SqlUtils;

import java.util.Arrays;
import java.util.HashSet;

/**
 * Holds no state of its own; it works through the inherited mUriMatcher, mProvider and MATCHES.
 */
public class ProfileContentProviderHelper extends BaseProviderHelper {
    public ProfileContentProviderHelper(SQLiteContentProvider provider, UriMatcher uriMatcher) {
        super(provider, uriMatcher);
    }

    @Override
    public void addURI() {
        //DOCTORS
        MATCHES.add(DOCTORS_MATCH);
        // All six paths share one authority and are exact, with no wildcard segment. A URI with an
        // appended id, such as the one insertInTransaction returns, therefore matches no code here
        // and lands in the default branches.
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "doctors_fabric", DOCTORS_MATCH);

        /**SEE DOCTOR PRACTICE RELATIONS**/
        MATCHES.add(RELATIONS_MATCH);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "relations", RELATIONS_MATCH);

        /**SEE PRACTICES**/
        MATCHES.add(PRACTICES_MATCH);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "practices_fabric", PRACTICES_MATCH);

        // Both join paths are registered for reading only; delete, insert and update reject them.
        MATCHES.add(DOCTOR_PRACTICE_RELATIONS_MATCH);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "doctors_relations_practices", DOCTOR_PRACTICE_RELATIONS_MATCH);

        MATCHES.add(DOCTOR_PRACTICE_RELATIONS_PRACTICE_TIMINGS_MATCH);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "doctors_relations_practices_all", DOCTOR_PRACTICE_RELATIONS_PRACTICE_TIMINGS_MATCH);

        MATCHES.add(PRACTICE_TIMINGS_MATCH);
        mUriMatcher.addURI("com.priridex.droid.ray.provider.data", "practice_timings", PRACTICE_TIMINGS_MATCH);
    }

    @Override
    public int deleteInTransaction(SupportSQLiteDatabase db, Uri uri, String where, String[] wargs) {
        int count;
        // Every base-table case deletes and then posts both join URIs. Notifications go out even
        // when count is 0, unlike updateInTransaction, which posts only on count > 0.
        switch (mUriMatcher.match(uri)) {
            case DOCTORS_MATCH: {
                count = db.delete("doctors_fabric", where, wargs);
                mProvider.postNotifyUri(DoctorsContract.JOIN_URI);
                mProvider.postNotifyUri(DoctorsContract.JOIN_URI_ALL);
            }
            break;
            case RELATIONS_MATCH: {
                count = db.delete("relations", where, wargs);
                mProvider.postNotifyUri(DoctorsContract.JOIN_URI);
                mProvider.postNotifyUri(DoctorsContract.JOIN_URI_ALL);
            }
            break;
            case PRACTICES_MATCH: {
                count = db.delete("practices_fabric", where, wargs);
                mProvider.postNotifyUri(DoctorsContract.JOIN_URI);
                mProvider.postNotifyUri(DoctorsContract.JOIN_URI_ALL);
            }
            break;
            case PRACTICE_TIMINGS_MATCH: {
                count = db.delete("practice_timings", where, wargs);
                mProvider.postNotifyUri(DoctorsContract.JOIN_URI);
                mProvider.postNotifyUri(DoctorsContract.JOIN_URI_ALL);
            }
            break;
            default: {
                throw new IllegalArgumentException("Unsupported URI: " + uri);
            }
        }

        // This line is reached only for a matched base table, because the default case has already
        // thrown.
        mProvider.postNotifyUri(uri);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        // Both join codes report DoctorsContract.CONTENT_TYPE, the same type as the plain doctors
        // table.
        switch (mUriMatcher.match(uri)) {
            case DOCTORS_MATCH: {
                return DoctorsContract.CONTENT_TYPE;
            }
            case RELATIONS_MATCH: {
                return RelationsContract.CONTENT_TYPE;
            }
            case PRACTICES_MATCH: {
                return PracticesContract.CONTENT_TYPE;
            }
            case DOCTOR_PRACTICE_RELATIONS_MATCH: {
                return DoctorsContract.CONTENT_TYPE;
            }
            case DOCTOR_PRACTICE_RELATIONS_PRACTICE_TIMINGS_MATCH: {
                return DoctorsContract.CONTENT_TYPE;
            }
            case PRACTICE_TIMINGS_MATCH: {
                return PracticeTimingsContract.CONTENT_TYPE;
            }
            default: {
                throw new IllegalArgumentException("NO FOUND: " + uri);
            }
        }
    }

    @Override
    public Uri insertInTransaction(SupportSQLiteDatabase db, Uri uri, ContentValues values) {
        String tableName;
        // The join URIs are posted here, before the insert runs, so they are sent even when the
        // insert fails and null is returned.
        switch (mUriMatcher.match(uri)) {
            case DOCTORS_MATCH: {
                tableName = "doctors_fabric";
                mProvider.postNotifyUri(DoctorsContract.JOIN_URI);
                mProvider.postNotifyUri(DoctorsContract.JOIN_URI_ALL);
            }
            break;
            case RELATIONS_MATCH: {
                tableName = "relations";
                mProvider.postNotifyUri(DoctorsContract.JOIN_URI);
                mProvider.postNotifyUri(DoctorsContract.JOIN_URI_ALL);
            }
            break;
            case PRACTICES_MATCH: {
                tableName = "practices_fabric";
                mProvider.postNotifyUri(DoctorsContract.JOIN_URI);
                mProvider.postNotifyUri(DoctorsContract.JOIN_URI_ALL);
            }
            break;
            case PRACTICE_TIMINGS_MATCH: {
                tableName = "practice_timings";
                mProvider.postNotifyUri(DoctorsContract.JOIN_URI);
                mProvider.postNotifyUri(DoctorsContract.JOIN_URI_ALL);
            }
            break;
            default: {
                throw new IllegalArgumentException("Unsupported URI: " + uri);
            }
        }

        Uri resultUri = null;
        try {
            // CONFLICT_REPLACE deletes a row that clashes on a unique key and inserts the new one,
            // so the id can differ from the old row's. If the insert returns -1, resultUri stays
            // null; an SQLException is logged and swallowed, which also gives null. Example: id 42
            // on the doctors URI gives .../doctors_fabric/42.
            long id = db.insert(tableName, SQLiteDatabase.CONFLICT_REPLACE, values);
            mProvider.postNotifyUri(uri);
            if (id != -1) {
                resultUri = ContentUris.withAppendedId(uri, id);
            }
        } catch (SQLException e) {
            CrashLogger.logThrowable(e);
        }

        return resultUri;
    }

    @Override
    public Cursor query(SupportSQLiteDatabase db, ContentResolver resolver, Uri uri, String[] projection, String where, String[] whereArgs, String sortOrder) {
        SQLiteQueryBuilder qb = new SQLiteQueryBuilder();
        Cursor cursor;
        // The grouping comes from a query parameter whose name is literally " GROUP BY ", spaces
        // included, and having comes from "HAVING". A missing parameter yields null, which leaves
        // that clause out.
        String groupBy = uri.getQueryParameter(" GROUP BY ");
        String havingClause = uri.getQueryParameter("HAVING");

        // Simple cases break out to the shared single-table query at the end. The all-practices
        // case builds and returns its own cursor.
        switch (mUriMatcher.match(uri)) {
            case DOCTORS_MATCH: {
                qb.setTables("doctors_fabric");
            }
            break;
            case RELATIONS_MATCH: {
                qb.setTables("relations");
            }
            break;
            case PRACTICES_MATCH: {
                qb.setTables("practices_fabric");
            }
            break;
            case DOCTOR_PRACTICE_RELATIONS_MATCH: {
                // Doctors are left-joined to relations and then to practices_fabric, so a doctor
                // with no relation still yields one row with NULL practice columns.
                qb.setTables(getTables(RELATIONS_TABLE));
                break;
            }
            case DOCTOR_PRACTICE_RELATIONS_PRACTICE_TIMINGS_MATCH: {
                // A union names its columns, so no projection (all columns) reads the join's.
                if (projection == null) {
                    projection = DoctorsContract.JOIN_PROJECTION;
                }
                // This set is passed as the columns present in each table. buildUnionSubQuery
                // writes every projection column found in the set under its own name and any other
                // as NULL AS column. Since the set is the projection itself, every column is read
                // from the joined tables.
                HashSet<String> set = new HashSet<>(Arrays.asList(projection));

                qb.setTables(getTables(FABRIC_PRACTICE_TIMING_TABLE));
                // The first branch covers doctors with their relations, practices, timings and
                // practice rows, filtered by the caller's where clause.
                String fabricPractices = qb.buildUnionSubQuery(null,
                        projection, set,
                        0, null,
                        where, groupBy, havingClause);

                //Claim Practices
                qb.setTables(getTables(ALL_FABRIC_PRACTICES));
                // The second branch starts from every practice and keeps the rows with no linked
                // doctor. The caller's where is added in parentheses so its own OR terms cannot
                // escape the AND.
                String claimPractice = getClaimPracticeSelection();
                if (!AndroidUtils.isEmptyString(where)) {
                    claimPractice = claimPractice + " AND (" + where + ")";
                }
                String claimPractices = qb.buildUnionSubQuery(null, projection, set,
                        0, null,
                        claimPractice, groupBy, havingClause);

                //Ray Opt-in Practices
                qb.setTables(getTables(RAY_PRACTICE_TIMING_TABLE));
                // The third branch ignores the caller's where and groups on practice.practice_id,
                // which collapses it to one row per practice.
                String rayPractice = getRayOptinSelection();
                String rayGroupBy = "practice.practice_id";
                String ray = qb.buildUnionSubQuery(null, projection, set,
                        0, null,
                        rayPractice, rayGroupBy, havingClause);


                // buildUnionQuery joins the branches with UNION, which drops duplicate rows across
                // them. sortOrder applies to the whole result, and no limit is set.
                String query = qb.buildUnionQuery(new String[]{fabricPractices, claimPractices, ray}, sortOrder, null);
                // The caller's where text appears in the first two branches but not in the third,
                // so its arguments must be bound twice. Example: "a = ? AND b = ?" with ["1","2"]
                // becomes ["1","2","1","2"]. With an empty where, the arguments pass through once.
                String[] unionArgs = whereArgs == null ? new String[0] : whereArgs;
                if (!AndroidUtils.isEmptyString(where)) {
                    String[] twice = Arrays.copyOf(unionArgs, unionArgs.length * 2);
                    System.arraycopy(unionArgs, 0, twice, unionArgs.length, unionArgs.length);
                    unionArgs = twice;
                }
                cursor = db.query(query, unionArgs);
                // The cursor watches the request URI, so it reloads when a write posts that URI.
                cursor.setNotificationUri(resolver, uri);

                return cursor;
            }
            case PRACTICE_TIMINGS_MATCH: {
                qb.setTables("practice_timings");
            }
            break;
            default: {
                throw new IllegalArgumentException("NOT FOUND: " + uri);
            }
        }

        // Shared path for the plain tables and the doctor-relations join: a single SELECT. A null
        // whereArgs becomes an empty array for the bind call.
        String query = qb.buildQuery(projection, where, groupBy, havingClause, sortOrder, null);
        cursor = db.query(query, whereArgs == null ? new String[0] : whereArgs);
        cursor.setNotificationUri(resolver, uri);

        return cursor;
    }

    @Override
    public int bulkInsert(SupportSQLiteDatabase db, Uri uri, ContentValues[] values) {
        return 0;
    }

    @Override
    public int updateInTransaction(SupportSQLiteDatabase db, Uri uri, ContentValues values, String where, String[] wargs) {
        int count;
        switch (mUriMatcher.match(uri)) {
            // The update uses CONFLICT_REPLACE, so a row that clashes on a unique key is removed.
            // The request URI and both join URIs are posted only when count > 0.
            case DOCTORS_MATCH: {
                count = db.update("doctors_fabric", SQLiteDatabase.CONFLICT_REPLACE, values, where, wargs);
                if (count > 0) {
                    mProvider.postNotifyUri(uri);
                    mProvider.postNotifyUri(DoctorsContract.JOIN_URI);
                    mProvider.postNotifyUri(DoctorsContract.JOIN_URI_ALL);
                }
            }
            break;
            case RELATIONS_MATCH: {
                count = db.update("relations", SQLiteDatabase.CONFLICT_REPLACE, values, where, wargs);
                if (count > 0) {
                    mProvider.postNotifyUri(uri);
                    mProvider.postNotifyUri(DoctorsContract.JOIN_URI);
                    mProvider.postNotifyUri(DoctorsContract.JOIN_URI_ALL);
                }
            }
            break;
            case PRACTICES_MATCH: {
                count =  db.update("practices_fabric", SQLiteDatabase.CONFLICT_REPLACE, values, where, wargs);
                if (count > 0) {
                    mProvider.postNotifyUri(uri);
                    mProvider.postNotifyUri(DoctorsContract.JOIN_URI);
                    mProvider.postNotifyUri(DoctorsContract.JOIN_URI_ALL);
                }
            }
            break;
            case PRACTICE_TIMINGS_MATCH: {
                count = db.update("practice_timings", SQLiteDatabase.CONFLICT_REPLACE, values, where, wargs);
                if (count > 0) {
                    mProvider.postNotifyUri(uri);
                    mProvider.postNotifyUri(DoctorsContract.JOIN_URI);
                    mProvider.postNotifyUri(DoctorsContract.JOIN_URI_ALL);
                }
            }
            break;
            default: {
                throw new IllegalArgumentException("Unsupported URI: " + uri);
            }
        }

        return count;
    }

    //UNION STATIC VALUES
    private static final int RELATIONS_TABLE = 730;
    private static final int FABRIC_PRACTICE_TIMING_TABLE = 731;
    private static final int RAY_PRACTICE_TIMING_TABLE = 732;
    private static final int ALL_FABRIC_PRACTICES = 733;

    /**
     * These values are only compared, so they just have to be distinct. 704 belongs to the union
     * code even though it is declared last.
     */
    private static final int DOCTORS_MATCH = 701;
    private static final int RELATIONS_MATCH = 702;
    private static final int PRACTICES_MATCH = 703;
    private static final int PRACTICE_TIMINGS_MATCH = 705;
    private static final int DOCTOR_PRACTICE_RELATIONS_MATCH = 706;
    private static final int DOCTOR_PRACTICE_RELATIONS_PRACTICE_TIMINGS_MATCH = 704;

    /**
     * Builds JOIN text for one shape from shared ON clauses. Order matters because each ON names
     * tables joined earlier: fabricTimingsClause uses relations, so it has to come after
     * relationClause.
     */
    private String getTables(int tableType) {
        String relationClause;
        String fabricTimingsClause;
        String tables = "";

        // Joins practice rows to a doctor through doctors_fabric.ray_id = practice.user_id.
        String practiceDoctorsFabricClause = "practice ON  ( "
                + SqlUtils.qualifiedColumn("doctors_fabric", "ray_id")
                + " = " + SqlUtils.qualifiedColumn("practice", "user_id")
                + " ) ";

        relationClause = "relations ON  ( "
                + SqlUtils.qualifiedColumn("doctors_fabric", "fabric_id")
                + " = " + SqlUtils.qualifiedColumn("relations", "doctor_fabric_id")
                + " ) ";

        fabricTimingsClause = "practice_timings ON  ( "
                + SqlUtils.qualifiedColumn("relations", "fabric_id")
                + " = " + SqlUtils.qualifiedColumn("practice_timings", "relation_fabric_id")
                + " ) ";

        // A relation matches a practice either by fabric id or by the local _id stored in
        // relations.practice_id.
        String practiceRelationsClause = "practices_fabric ON  ( "
                + SqlUtils.qualifiedColumn("practices_fabric", "fabric_id")
                + " = " + SqlUtils.qualifiedColumn("relations", "practice_fabric_id")
                + " ) "
                + " OR "
                + " ( " + SqlUtils.qualifiedColumn("practices_fabric", "_id")
                + " = " + SqlUtils.qualifiedColumn("relations", "practice_id")
                + " ) ";

        String rayPracticeClause = "practices_fabric ON  ( "
                + SqlUtils.qualifiedColumn("practices_fabric", "ray_id")
                + " = " + SqlUtils.qualifiedColumn("practice", "practice_id")
                + " ) ";

        // Starts from practices and keeps those without relations or doctors, as rows with NULL
        // doctor columns. getClaimPracticeSelection picks exactly those rows.
        String allFabricDataSources = "practices_fabric LEFT OUTER JOIN relations "
                + "ON  ( "
                + SqlUtils.qualifiedColumn("relations", "practice_fabric_id")
                + " = " + SqlUtils.qualifiedColumn("practices_fabric", "fabric_id")
                + " ) "
                + " LEFT JOIN doctors_fabric "
                + "ON  ( "
                + SqlUtils.qualifiedColumn("doctors_fabric", "fabric_id")
                + " = " + SqlUtils.qualifiedColumn("relations", "doctor_fabric_id")
                + " ) ";

        switch (tableType) {
            case RELATIONS_TABLE: {
                tables = "doctors_fabric"
                        + " LEFT JOIN " + relationClause
                        + " LEFT JOIN " + practiceRelationsClause;
                break;
            }
            case FABRIC_PRACTICE_TIMING_TABLE: {
                tables = "doctors_fabric"
                        + " LEFT JOIN " + relationClause
                        + " LEFT JOIN " + practiceRelationsClause
                        + " LEFT JOIN " + fabricTimingsClause
                        + " LEFT JOIN " + practiceDoctorsFabricClause;
                break;
            }
            case RAY_PRACTICE_TIMING_TABLE: {
                // rayPracticeClause compares against practice.practice_id, so
                // practiceDoctorsFabricClause has to be joined before it.
                tables = "doctors_fabric"
                        + " LEFT JOIN " + practiceDoctorsFabricClause
                        + " LEFT OUTER JOIN " + rayPracticeClause
                        + " LEFT JOIN " + relationClause
                        + " LEFT JOIN " + fabricTimingsClause;
                break;
            }
            case ALL_FABRIC_PRACTICES: {
                tables = allFabricDataSources
                        + " LEFT JOIN " + fabricTimingsClause
                        + " LEFT JOIN " + practiceDoctorsFabricClause;
                break;
            }
        }

        return tables;
    }

    //Select Claim Practices
    private String getClaimPracticeSelection() {
        String relationDoctorFabricId = SqlUtils.qualifiedColumn("relations", "doctor_fabric_id");

        // Keeps only rows where the outer join found no doctor for the practice.
        return relationDoctorFabricId + " IS NULL ";
    }

    //Select Ray Practices Not Claimed or Fabric
    private String getRayOptinSelection() {
        //qualify column names
        String rayId = SqlUtils.qualifiedColumn("practices_fabric", "fabric_id");
        String practiceRole = SqlUtils.qualifiedColumn("practice", "role_name");
        String practiceTrial = SqlUtils.qualifiedColumn("practice", "trial");
        String practiceStatus = SqlUtils.qualifiedColumn("practice", "practice_subscription_status");

        /*SELECTION QUERY ENTRY*/
        String rayIdIsNull = rayId + " IS NULL" + "  AND  ";
        // The role names are uppercased to "OWNER" and "ADMINISTRATOR" and written in double
        // quotes. SQLite reads a double-quoted token as a string when no column has that name.
        String roleNameIsOwner = "( "+ practiceRole + " = " + "\"" + "owner".toUpperCase() + "\"" + " OR ";
        String roleNameIsAdmin = practiceRole + " = " + "\"" + "administrator".toUpperCase() + "\"" + " )" + "  AND  ";

        String subscriptionIsNotBlocked = "( "
                + practiceStatus + " != " + "\"" + "BLOCKED" + "\""
                + " )" + "  AND  ";

        // A trial value of 1 also requires a status that is not BLOCKED, and a value of 0 always
        // passes. Example: OWNER, trial 1, status ACTIVE passes, while trial 2 fails. A NULL
        // status makes != yield NULL, which drops the row.
        String trial_true = "( "
                + " ( " + practiceTrial + " = " + " 1 " + " AND " + practiceStatus + " != " + "\"" + "BLOCKED" + "\"" + " ) "
                + " OR "
                + " ( " + practiceTrial + " = " + " 0 " + " ) "
                + " ) ";
        //build query
        return rayIdIsNull
                + roleNameIsOwner
                + roleNameIsAdmin
                + subscriptionIsNotBlocked
                + trial_true;
    }
}
