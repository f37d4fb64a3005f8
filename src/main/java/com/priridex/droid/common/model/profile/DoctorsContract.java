/*
 * Declares the schema of the local doctors table and the content-provider addresses used to reach
 * it. create() and drop() produce the SQL that builds or removes the table, and the two
 * ALTER_TABLE arrays add later columns to a table made before those columns existed.
 * FULL_PROJECTION reads every stored doctor column from the table alone. The two JOIN projections
 * read doctor columns together with columns of the relations, practices_fabric, practice and
 * practice_timings tables, so they only work with a query that joins those tables under exactly
 * those names. Each column name is spelled twice: once as a constant and once inside literal SQL
 * text, and the two must agree.
 */
package com.priridex.droid.common.model.profile;

import android.net.Uri;

import com.priridex.droid.common.provider.entity.BaseColumns;

import app.util.SqlUtils;

/**
 * Holds only static constants and static SQL builders. It is declared final and has no instance
 * state, so nothing needs to be constructed or called in a set order except that the table must
 * exist before any projection is queried.
 */
public final class DoctorsContract extends BaseColumns {

    /**
     * Serves as both the URI path segment and the SQL table name, since create(), drop() and every
     * ALTER statement pass or concatenate this same value. Renaming it renames the table, and an
     * existing database keeps the old name unless it is migrated.
     */
    public static final String PATH = "doctors_fabric";
    /**
     * Built by SqlUtils from PATH, so it stays in step with the path. By the usual
     * content-provider convention it is the MIME type reported for a single-row URI, while
     * CONTENT_TYPE below is the one for the whole-table URI.
     */
    public static final String CONTENT_ITEM_TYPE = SqlUtils.cursorItemType(PATH);
    public static final String CONTENT_TYPE = SqlUtils.cursorDirType(PATH);
    /**
     * Combines the data provider's authority with PATH. The authority string must match the one
     * the provider is registered under, or resolving this URI finds no provider.
     */
    public static final Uri CONTENT_URI = SqlUtils.contentUri("com.priridex.droid.ray.provider.data",
            PATH);

    /**
     * The constants from here on are column names and must equal, character for character, the
     * names written in the create() string and the ALTER statements. The constant is not used to
     * build that SQL, so a change here alone leaves the table and the projections out of step.
     */
    public static final String TITLE = "title";
    public static final String NAME = "name";
    public static final String GENDER = "gender";
    public static final String PRIMARY_CONTACT_NUMBER = "primary_contact_number";
    public static final String PRIMARY_EMAIL_ADDRESS = "primary_email_address";
    public static final String CITY = "city";
    public static final String CITY_ID = "city_id";
    public static final String PUBLISHED = "published";
    public static final String STATUS = "status";
    public static final String SUMMARY = "summary";
    public static final String DEFAULT_PHOTO = "default_photo";
    /**
     * Private, yet it is still read through FULL_PROJECTION and created as a column in create().
     * Only code inside this class can name it directly.
     */
    private static final String DEFAULT_PHOTO_LOCAL = "default_photo_local";
    public static final String EXPERIENCE = "experience";
    public static final String QUALIFICATIONS_FABRIC = "qualifications_fabric";
    public static final String QUALIFICATIONS_MASTER = "qualifications_master";
    public static final String QUALIFICATIONS_NAME = "qualifications_name";
    public static final String QUALIFICATIONS_COLLEGE_MASTER = "qualifications_college_master";
    public static final String QUALIFICATIONS_COLLEGE_NAME = "qualifications_college_name";
    public static final String QUALIFICATIONS_COMPLETION_YEAR = "qualifications_completion_year";
    public static final String SPECIALIZATIONS_FABRIC = "specializations_fabric";
    public static final String SPECIALIZATIONS_MASTER = "specializations_master";
    public static final String SPECIALIZATIONS_NAME = "specializations_name";
    public static final String SPECIALIZATIONS_REGISTRATION_REQUIRED = "specializations_registration_required";
    /**
     * The constant name drops the _id suffix that the column carries. For example,
     * REGISTRATION_FABRIC resolves to the column registration_fabric_id, so code should use the
     * constant rather than retype the name.
     */
    public static final String REGISTRATION_FABRIC = "registration_fabric_id";
    public static final String REGISTRATION_COUNCIL_FABRIC = "registration_council_fabric_id";
    public static final String REGISTRATION_COUNCIL_NAME = "registration_council_name";
    public static final String REGISTRATION_YEAR = "registration_year";
    public static final String REGISTRATION_NUMBER = "registration_number";
    public static final String REGISTRATION_VERIFIED = "registration_verified";
    public static final String REGISTRATION_PHOTO = "registration_photo";
    public static final String REGISTRATION_PHOTO_ID = "registration_photo_id";
    public static final String IDENTIFICATION_PHOTO_PROOF = "identification_photo_proof";
    public static final String IDENTIFICATION_PHOTO_PROOF_ID = "identification_photo_proof_id";
    public static final String RECOMMENDATION = "recommendation";
    public static final String QUALIFICATION_PHOTO = "qualification_photo";
    public static final String QUALIFICATION_PHOTO_ID = "qualification_photo_id";
    public static final String CLAIM_REQUEST_ID = "claim_request_id";
    public static final String CLAIM_STATUS = "claim_status";

    /**
     * Each fragment begins with a space because it is appended directly after PATH, which has none
     * at its end. For example, "ALTER TABLE " + PATH + ADD_TITLE gives "ALTER TABLE doctors_fabric
     * add title text ". Without the leading space the table name and the keyword would run
     * together.
     */
    private static final String ADD_TITLE = " add title text ";
    private static final String ADD_QUALIFICATIONS_COLLEGE_MASTER = " add qualifications_college_master text ";
    private static final String ADD_QUALIFICATIONS_COLLEGE_NAME = " add qualifications_college_name text ";
    private static final String ADD_QUALIFICATIONS_COMPLETION_YEAR = " add qualifications_completion_year text ";
    private static final String ADD_REGISTRATION_VERIFIED = " add registration_verified text ";
    /**
     * This is the only fragment here that adds an integer column, matching claim_request_id
     * integer in create(). The others add text columns, which also agrees with their types in
     * create().
     */
    private static final String ADD_CLAIM_REQUEST_ID = " add claim_request_id integer ";
    private static final String ADD_CLAIM_STATUS = " add claim_status text ";
    private static final String ADD_REGISTRATION_REQUIRED = " add specializations_registration_required text ";

    /**
     * Passes three pieces to BaseColumns.create: the table name, the comma-separated column
     * definitions, and a closing tail. The tail "unique  (fabric_id ) );" ends the statement
     * itself, so the column list must not end with a comma. A fabric_id column must also be
     * defined by the shared builder, because this list does not declare one. Under the unique
     * constraint, a second row with an existing fabric_id breaks the constraint, and how that
     * conflict is handled depends on the insert call.
     */
    public static String create() {
        // Defines the column types SQLite will use. Both published boolean and
        // registration_verified text are stored under SQLite's loose typing, and
        // registration_verified defaults to the text 'false', not a boolean, so readers must
        // compare it as a string. This list also holds ray_id, which has no named constant in this
        // class.
        return BaseColumns.create(PATH,
                "title text , name text , gender text , primary_contact_number text , "
                        + "primary_email_address text , published boolean , summary text , status text , "
                        + "default_photo text , default_photo_local text , experience integer , "
                        + "qualifications_fabric text , qualifications_master text , qualifications_name text , "
                        + "qualifications_college_master text , qualifications_college_name text , "
                        + "qualifications_completion_year text , qualification_photo text , "
                        + "qualification_photo_id integer , specializations_fabric text , "
                        + "specializations_master text , specializations_name text , "
                        + "specializations_registration_required text , registration_verified text default 'false' , "
                        + "registration_fabric_id text , registration_council_fabric_id text , "
                        + "registration_council_name text , registration_year text , registration_number text , "
                        + "registration_photo text , registration_photo_id integer , "
                        + "identification_photo_proof text , identification_photo_proof_id integer , "
                        + "recommendation integer , city_id integer , city text , ray_id integer , claim_request_id integer , "
                        + "claim_status text ",
                "unique  (fabric_id ) );");
    }

    /**
     * Delegates to BaseColumns.drop with the same PATH used by create(), so the pair always
     * targets one table. All doctor rows are lost when its SQL runs.
     */
    public static String drop() {
        return BaseColumns.drop(PATH);
    }

    /**
     * Lists columns in the order a cursor will return them, so any code reading by index depends
     * on this order. The entries _id, fabric_id, created_at and modified_at do not appear in
     * create()'s column text. The query therefore relies on the table also having those columns,
     * or SQLite reports no such column.
     */
    public static final String[] FULL_PROJECTION = {
            "_id",
            "fabric_id",
            DoctorsContract.TITLE,
            DoctorsContract.NAME,
            DoctorsContract.GENDER,
            DoctorsContract.PRIMARY_CONTACT_NUMBER,
            DoctorsContract.PRIMARY_EMAIL_ADDRESS,
            DoctorsContract.PUBLISHED,
            DoctorsContract.SUMMARY,
            DoctorsContract.STATUS,
            DoctorsContract.DEFAULT_PHOTO,
            DoctorsContract.DEFAULT_PHOTO_LOCAL,
            DoctorsContract.EXPERIENCE,
            DoctorsContract.QUALIFICATIONS_FABRIC,
            DoctorsContract.QUALIFICATIONS_MASTER,
            DoctorsContract.QUALIFICATIONS_NAME,
            DoctorsContract.QUALIFICATIONS_COLLEGE_MASTER,
            DoctorsContract.QUALIFICATIONS_COLLEGE_NAME,
            DoctorsContract.QUALIFICATIONS_COMPLETION_YEAR,
            DoctorsContract.QUALIFICATION_PHOTO,
            DoctorsContract.QUALIFICATION_PHOTO_ID,
            DoctorsContract.SPECIALIZATIONS_FABRIC,
            DoctorsContract.SPECIALIZATIONS_MASTER,
            DoctorsContract.SPECIALIZATIONS_NAME,
            DoctorsContract.SPECIALIZATIONS_REGISTRATION_REQUIRED,
            DoctorsContract.REGISTRATION_VERIFIED,
            DoctorsContract.REGISTRATION_FABRIC,
            DoctorsContract.REGISTRATION_COUNCIL_FABRIC,
            DoctorsContract.REGISTRATION_COUNCIL_NAME,
            DoctorsContract.REGISTRATION_YEAR,
            DoctorsContract.REGISTRATION_NUMBER,
            DoctorsContract.REGISTRATION_PHOTO,
            DoctorsContract.REGISTRATION_PHOTO_ID,
            DoctorsContract.IDENTIFICATION_PHOTO_PROOF,
            DoctorsContract.IDENTIFICATION_PHOTO_PROOF_ID,
            DoctorsContract.RECOMMENDATION,
            DoctorsContract.CITY,
            DoctorsContract.CITY_ID,
            "created_at",
            "modified_at",
            DoctorsContract.CLAIM_REQUEST_ID,
            DoctorsContract.CLAIM_STATUS
    };

    /**
     * Names for the joined doctor-and-practice views. Each is only a URI path segment, not a
     * table, so the provider has to map each path to the matching join query.
     */
    public static final String JOIN_PATH = "doctors_relations_practices";
    public static final String JOIN_PATH_ALL = "doctors_relations_practices_all";
    /**
     * Uses the same authority as CONTENT_URI, so the same provider serves both the plain table and
     * the joined results.
     */
    public static final Uri JOIN_URI = SqlUtils.contentUri("com.priridex.droid.ray.provider.data", JOIN_PATH);
    public static final Uri JOIN_URI_ALL = SqlUtils.contentUri("com.priridex.droid.ray.provider.data", JOIN_PATH_ALL);
    /**
     * Qualifies every column with its table so that columns present in more than one joined table,
     * such as name, city, fabric_id and _id, are not ambiguous. Doctor columns keep their bare
     * names as aliases. Practice and relation columns get prefixed aliases, so the cursor can hold
     * both; for example, doctors_fabric.name comes back as name and practices_fabric.name as
     * practice_name. The practice columns longitude and latitude keep bare aliases, since the
     * doctor table has no column with either name.
     */
    public static final String[] JOIN_PROJECTION = {
            SqlUtils.qualifiedAlias(DoctorsContract.PATH, "_id", "_id"),
            SqlUtils.qualifiedAlias(DoctorsContract.PATH, "fabric_id", "fabric_id"),
            SqlUtils.qualifiedAlias(DoctorsContract.PATH, DoctorsContract.TITLE, DoctorsContract.TITLE),
            SqlUtils.qualifiedAlias(DoctorsContract.PATH, DoctorsContract.NAME, DoctorsContract.NAME),
            SqlUtils.qualifiedAlias(DoctorsContract.PATH, DoctorsContract.GENDER, DoctorsContract.GENDER),
            SqlUtils.qualifiedAlias(DoctorsContract.PATH, DoctorsContract.PRIMARY_CONTACT_NUMBER, DoctorsContract.PRIMARY_CONTACT_NUMBER),
            SqlUtils.qualifiedAlias(DoctorsContract.PATH, DoctorsContract.PRIMARY_EMAIL_ADDRESS, DoctorsContract.PRIMARY_EMAIL_ADDRESS),
            SqlUtils.qualifiedAlias(DoctorsContract.PATH, DoctorsContract.DEFAULT_PHOTO, DoctorsContract.DEFAULT_PHOTO),
            SqlUtils.qualifiedAlias(DoctorsContract.PATH, DoctorsContract.EXPERIENCE, DoctorsContract.EXPERIENCE),
            SqlUtils.qualifiedAlias(DoctorsContract.PATH, DoctorsContract.CITY, DoctorsContract.CITY),
            SqlUtils.qualifiedAlias(DoctorsContract.PATH, DoctorsContract.CITY_ID, DoctorsContract.CITY_ID),
            SqlUtils.qualifiedAlias(DoctorsContract.PATH, DoctorsContract.PUBLISHED, DoctorsContract.PUBLISHED),
            SqlUtils.qualifiedAlias(DoctorsContract.PATH, STATUS, STATUS),
            SqlUtils.qualifiedAlias(DoctorsContract.PATH, DoctorsContract.RECOMMENDATION, DoctorsContract.RECOMMENDATION),
            SqlUtils.qualifiedAlias(DoctorsContract.PATH, SPECIALIZATIONS_FABRIC, SPECIALIZATIONS_FABRIC),
            SqlUtils.qualifiedAlias(DoctorsContract.PATH, SPECIALIZATIONS_MASTER, SPECIALIZATIONS_MASTER),
            SqlUtils.qualifiedAlias(DoctorsContract.PATH, SPECIALIZATIONS_NAME, SPECIALIZATIONS_NAME),
            SqlUtils.qualifiedAlias(DoctorsContract.PATH, SPECIALIZATIONS_REGISTRATION_REQUIRED, SPECIALIZATIONS_REGISTRATION_REQUIRED),
            SqlUtils.qualifiedAlias(DoctorsContract.PATH, QUALIFICATIONS_FABRIC, QUALIFICATIONS_FABRIC),
            SqlUtils.qualifiedAlias(DoctorsContract.PATH, QUALIFICATIONS_MASTER, QUALIFICATIONS_MASTER),
            SqlUtils.qualifiedAlias(DoctorsContract.PATH, QUALIFICATIONS_NAME, QUALIFICATIONS_NAME),
            SqlUtils.qualifiedAlias(DoctorsContract.PATH, QUALIFICATIONS_COLLEGE_MASTER, QUALIFICATIONS_COLLEGE_MASTER),
            SqlUtils.qualifiedAlias(DoctorsContract.PATH, QUALIFICATIONS_COLLEGE_NAME, QUALIFICATIONS_COLLEGE_NAME),
            SqlUtils.qualifiedAlias(DoctorsContract.PATH, QUALIFICATIONS_COMPLETION_YEAR, QUALIFICATIONS_COMPLETION_YEAR),
            SqlUtils.qualifiedAlias(DoctorsContract.PATH, QUALIFICATION_PHOTO, QUALIFICATION_PHOTO),
            SqlUtils.qualifiedAlias(DoctorsContract.PATH, QUALIFICATION_PHOTO_ID, QUALIFICATION_PHOTO_ID),
            SqlUtils.qualifiedAlias(DoctorsContract.PATH, REGISTRATION_VERIFIED, REGISTRATION_VERIFIED),
            SqlUtils.qualifiedAlias(DoctorsContract.PATH, REGISTRATION_FABRIC, REGISTRATION_FABRIC),
            SqlUtils.qualifiedAlias(DoctorsContract.PATH, REGISTRATION_COUNCIL_FABRIC, REGISTRATION_COUNCIL_FABRIC),
            SqlUtils.qualifiedAlias(DoctorsContract.PATH, REGISTRATION_COUNCIL_NAME, REGISTRATION_COUNCIL_NAME),
            SqlUtils.qualifiedAlias(DoctorsContract.PATH, REGISTRATION_YEAR, REGISTRATION_YEAR),
            SqlUtils.qualifiedAlias(DoctorsContract.PATH, REGISTRATION_NUMBER, REGISTRATION_NUMBER),
            SqlUtils.qualifiedAlias(DoctorsContract.PATH, REGISTRATION_PHOTO, REGISTRATION_PHOTO),
            SqlUtils.qualifiedAlias(DoctorsContract.PATH, REGISTRATION_PHOTO_ID, REGISTRATION_PHOTO_ID),
            SqlUtils.qualifiedAlias(DoctorsContract.PATH, IDENTIFICATION_PHOTO_PROOF, IDENTIFICATION_PHOTO_PROOF),
            SqlUtils.qualifiedAlias(DoctorsContract.PATH, IDENTIFICATION_PHOTO_PROOF_ID, IDENTIFICATION_PHOTO_PROOF_ID),
            SqlUtils.qualifiedAlias(DoctorsContract.PATH, "ray_id", "ray_id"),
            SqlUtils.qualifiedAlias(DoctorsContract.PATH, CLAIM_REQUEST_ID, CLAIM_REQUEST_ID),
            SqlUtils.qualifiedAlias(DoctorsContract.PATH, CLAIM_STATUS, CLAIM_STATUS),
            SqlUtils.qualifiedAlias("relations", "practice_position", "relation_practice_position"),
            SqlUtils.qualifiedAlias("relations", "consultation_fee", "relation_consultation_fee"),
            SqlUtils.qualifiedAlias("relations", "appointment_duration", "relation_appointment_duration"),
            SqlUtils.qualifiedAlias("relations", "fabric_id", "relation_fabric_id"),
            SqlUtils.qualifiedAlias("practices_fabric", "_id", "practice_id"),
            SqlUtils.qualifiedAlias("practices_fabric", "fabric_id", "practice_fabric_id"),
            SqlUtils.qualifiedAlias("practices_fabric", "name", "practice_name"),
            SqlUtils.qualifiedAlias("practices_fabric", "primary_contact_number", "practice_primary_contact_number"),
            SqlUtils.qualifiedAlias("practices_fabric", "primary_email_address", "practice_primary_email"),
            SqlUtils.qualifiedAlias("practices_fabric", "street_address", "practice_street_address"),
            SqlUtils.qualifiedAlias("practices_fabric", "locality", "practice_locality"),
            SqlUtils.qualifiedAlias("practices_fabric", "city", "practice_city"),
            SqlUtils.qualifiedAlias("practices_fabric", "city_id", "practice_city_id"),
            SqlUtils.qualifiedAlias("practices_fabric", "locality_id", "practice_locality_id"),
            SqlUtils.qualifiedAlias("practices_fabric", "state", "practice_state"),
            SqlUtils.qualifiedAlias("practices_fabric", "country", "practice_country"),
            SqlUtils.qualifiedAlias("practices_fabric", "zipcode", "practice_zipcode"),
            SqlUtils.qualifiedAlias("practices_fabric", "specialities_fabric", "practice_specialities_fabric"),
            SqlUtils.qualifiedAlias("practices_fabric", "specialities_master", "practice_specialities_master"),
            SqlUtils.qualifiedAlias("practices_fabric", "specialities_name", "practice_specialities_name"),
            SqlUtils.qualifiedAlias("practices_fabric", "facilities_fabric", "practice_facilities_fabric"),
            SqlUtils.qualifiedAlias("practices_fabric", "facilities_master", "practice_facilities_master"),
            SqlUtils.qualifiedAlias("practices_fabric", "facilities_name", "practice_facilities_name"),
            SqlUtils.qualifiedAlias("practices_fabric", "photos", "practice_photos"),
            SqlUtils.qualifiedAlias("practices_fabric", "roles", "practice_roles"),
            SqlUtils.qualifiedAlias("practices_fabric", "longitude", "longitude"),
            SqlUtils.qualifiedAlias("practices_fabric", "latitude", "latitude"),
            SqlUtils.qualifiedAlias("practices_fabric", "ray_id", "practice_ray_id"),
            // Ray
            SqlUtils.qualifiedAlias("practice", "practice_id", "ray_practice_id"),
            SqlUtils.qualifiedAlias("practice", "name", "ray_practice_name"),
            SqlUtils.qualifiedAlias("practice", "role_name", "ray_practice_role_name"),
            SqlUtils.qualifiedAlias("practices_fabric", "claim_request_id", "practice_claim_request_id"),
            SqlUtils.qualifiedAlias("practices_fabric", "claim_status", "practice_claim_status"),
            SqlUtils.qualifiedAlias("practices_fabric", "ownership_proof_id", "ownership_proof_id"),
            SqlUtils.qualifiedAlias("practices_fabric", "ownership_proof", "ownership_proof"),
            SqlUtils.qualifiedAlias("relations", "has_requested_diff_approval", "has_requested_diff_approval"),
    };

    /**
     * Like JOIN_PROJECTION, but it adds practice_timings columns and uses qualifiedColumn without
     * an alias for most doctor columns and for the timing columns. The cursor column names for
     * those entries therefore come from how SqlUtils writes an unaliased qualified column, not
     * from an alias set here. Relation and most practice columns keep the same prefixed aliases as
     * JOIN_PROJECTION, so code reading those fields can share names across both projections.
     */
    public static final String[] JOIN_PROJECTION_WITH_TIMINGS = {
            SqlUtils.qualifiedColumn(DoctorsContract.PATH, "_id"),
            SqlUtils.qualifiedColumn(DoctorsContract.PATH, DoctorsContract.TITLE),
            SqlUtils.qualifiedColumn(DoctorsContract.PATH, DoctorsContract.NAME),
            SqlUtils.qualifiedColumn(DoctorsContract.PATH, DoctorsContract.PRIMARY_CONTACT_NUMBER),
            SqlUtils.qualifiedColumn(DoctorsContract.PATH, DoctorsContract.PRIMARY_EMAIL_ADDRESS),
            SqlUtils.qualifiedColumn(DoctorsContract.PATH, DoctorsContract.DEFAULT_PHOTO),
            SqlUtils.qualifiedColumn(DoctorsContract.PATH, DoctorsContract.EXPERIENCE),
            SqlUtils.qualifiedColumn(DoctorsContract.PATH, DoctorsContract.QUALIFICATIONS_FABRIC),
            SqlUtils.qualifiedColumn(DoctorsContract.PATH, DoctorsContract.QUALIFICATIONS_MASTER),
            SqlUtils.qualifiedColumn(DoctorsContract.PATH, DoctorsContract.QUALIFICATIONS_NAME),
            SqlUtils.qualifiedColumn(DoctorsContract.PATH, DoctorsContract.QUALIFICATIONS_COLLEGE_MASTER),
            SqlUtils.qualifiedColumn(DoctorsContract.PATH, DoctorsContract.QUALIFICATIONS_COLLEGE_NAME),
            SqlUtils.qualifiedColumn(DoctorsContract.PATH, DoctorsContract.QUALIFICATIONS_COMPLETION_YEAR),
            SqlUtils.qualifiedColumn(DoctorsContract.PATH, DoctorsContract.SPECIALIZATIONS_FABRIC),
            SqlUtils.qualifiedColumn(DoctorsContract.PATH, DoctorsContract.SPECIALIZATIONS_MASTER),
            SqlUtils.qualifiedColumn(DoctorsContract.PATH, DoctorsContract.SPECIALIZATIONS_NAME),
            SqlUtils.qualifiedColumn(DoctorsContract.PATH, DoctorsContract.SPECIALIZATIONS_REGISTRATION_REQUIRED),
            SqlUtils.qualifiedColumn(DoctorsContract.PATH, DoctorsContract.RECOMMENDATION),
            SqlUtils.qualifiedColumn(DoctorsContract.PATH, DoctorsContract.CITY),
            SqlUtils.qualifiedColumn(DoctorsContract.PATH, DoctorsContract.CITY_ID),
            SqlUtils.qualifiedColumn(DoctorsContract.PATH, "fabric_id"),
            SqlUtils.qualifiedColumn(DoctorsContract.PATH, DoctorsContract.PUBLISHED),
            SqlUtils.qualifiedColumn(DoctorsContract.PATH, DoctorsContract.STATUS),
            SqlUtils.qualifiedColumn(DoctorsContract.PATH, DoctorsContract.QUALIFICATION_PHOTO),
            SqlUtils.qualifiedColumn(DoctorsContract.PATH, DoctorsContract.REGISTRATION_COUNCIL_NAME),
            SqlUtils.qualifiedColumn(DoctorsContract.PATH, DoctorsContract.REGISTRATION_PHOTO),
            SqlUtils.qualifiedColumn(DoctorsContract.PATH, DoctorsContract.IDENTIFICATION_PHOTO_PROOF),
            SqlUtils.qualifiedColumn(DoctorsContract.PATH, DoctorsContract.QUALIFICATION_PHOTO),
            SqlUtils.qualifiedColumn(DoctorsContract.PATH, DoctorsContract.REGISTRATION_PHOTO_ID),
            SqlUtils.qualifiedColumn(DoctorsContract.PATH, DoctorsContract.IDENTIFICATION_PHOTO_PROOF_ID),
            SqlUtils.qualifiedColumn(DoctorsContract.PATH, DoctorsContract.QUALIFICATION_PHOTO_ID),
            SqlUtils.qualifiedColumn(DoctorsContract.PATH, DoctorsContract.REGISTRATION_NUMBER),
            SqlUtils.qualifiedColumn(DoctorsContract.PATH, DoctorsContract.REGISTRATION_YEAR),
            SqlUtils.qualifiedColumn("practice_timings", "day"),
            SqlUtils.qualifiedColumn("practice_timings", "session1_start_time"),
            SqlUtils.qualifiedColumn("practice_timings", "session1_end_time"),
            SqlUtils.qualifiedColumn("practice_timings", "session2_start_time"),
            SqlUtils.qualifiedColumn("practice_timings", "session2_end_time"),
            SqlUtils.qualifiedColumn("practice_timings", "session1_type"),
            SqlUtils.qualifiedColumn("practice_timings", "session2_type"),
            SqlUtils.qualifiedAlias("relations", "practice_position", "relation_practice_position"),
            SqlUtils.qualifiedAlias("relations", "consultation_fee", "relation_consultation_fee"),
            SqlUtils.qualifiedAlias("relations", "appointment_duration", "relation_appointment_duration"),
            SqlUtils.qualifiedAlias("relations", "fabric_id", "relation_fabric_id"),
            SqlUtils.qualifiedAlias("practices_fabric", "_id", "practice_id"),
            SqlUtils.qualifiedAlias("practices_fabric", "fabric_id", "practice_fabric_id"),
            SqlUtils.qualifiedAlias("practices_fabric", "name", "practice_name"),
            SqlUtils.qualifiedAlias("practices_fabric", "primary_contact_number", "practice_primary_contact_number"),
            SqlUtils.qualifiedAlias("practices_fabric", "primary_email_address", "practice_primary_email"),
            SqlUtils.qualifiedAlias("practices_fabric", "street_address", "practice_street_address"),
            SqlUtils.qualifiedAlias("practices_fabric", "locality", "practice_locality"),
            SqlUtils.qualifiedAlias("practices_fabric", "city", "practice_city"),
            SqlUtils.qualifiedAlias("practices_fabric", "city_id", "practice_city_id"),
            SqlUtils.qualifiedAlias("practices_fabric", "locality_id", "practice_locality_id"),
            SqlUtils.qualifiedAlias("practices_fabric", "state", "practice_state"),
            SqlUtils.qualifiedAlias("practices_fabric", "country", "practice_country"),
            SqlUtils.qualifiedAlias("practices_fabric", "zipcode", "practice_zipcode"),
            SqlUtils.qualifiedAlias("practices_fabric", "specialities_fabric", "practice_specialities_fabric"),
            SqlUtils.qualifiedAlias("practices_fabric", "specialities_master", "practice_specialities_master"),
            SqlUtils.qualifiedAlias("practices_fabric", "specialities_name", "practice_specialities_name"),
            SqlUtils.qualifiedAlias("practices_fabric", "facilities_fabric", "practice_facilities_fabric"),
            SqlUtils.qualifiedAlias("practices_fabric", "facilities_master", "practice_facilities_master"),
            SqlUtils.qualifiedAlias("practices_fabric", "facilities_name", "practice_facilities_name"),
            SqlUtils.qualifiedAlias("practices_fabric", "photos", "practice_photos"),
            SqlUtils.qualifiedAlias("practices_fabric", "roles", "practice_roles"),
            SqlUtils.qualifiedColumn("practices_fabric", "longitude"),
            SqlUtils.qualifiedColumn("practices_fabric", "latitude"),
            SqlUtils.qualifiedAlias("relations", "has_requested_diff_approval", "has_requested_diff_approval"),
            SqlUtils.qualifiedColumn("practices_fabric", "ownership_proof"),
            SqlUtils.qualifiedColumn("practices_fabric", "ownership_proof_id")
    };

    /**
     * Each string is a complete SQLite ALTER TABLE ... ADD statement for this table, to be run one
     * at a time in array order on a table that lacks these columns. SQLite rejects adding a column
     * that already exists, so running this group twice against the same table fails on the first
     * duplicate. Rows already present receive NULL in each added column, because none of these
     * statements gives a default.
     */
    public static final String[] ALTER_TABLE_VERSION_26 = {
            "ALTER TABLE " + DoctorsContract.PATH + ADD_TITLE,
            "ALTER TABLE " + DoctorsContract.PATH + ADD_QUALIFICATIONS_COLLEGE_MASTER,
            "ALTER TABLE " + DoctorsContract.PATH + ADD_QUALIFICATIONS_COLLEGE_NAME,
            "ALTER TABLE " + DoctorsContract.PATH + ADD_QUALIFICATIONS_COMPLETION_YEAR,
            "ALTER TABLE " + DoctorsContract.PATH + ADD_REGISTRATION_VERIFIED
    };

    /**
     * Adds the claim columns and specializations_registration_required under the same rules as the
     * earlier group: run each statement once, in order, only on a table without these columns. A
     * table built by the current create() already has all three, so these statements must not be
     * applied to it.
     */
    public static final String[] ALTER_TABLE_VERSION_38 = {
            "ALTER TABLE " + DoctorsContract.PATH + ADD_CLAIM_REQUEST_ID,
            "ALTER TABLE " + DoctorsContract.PATH + ADD_CLAIM_STATUS,
            "ALTER TABLE " + DoctorsContract.PATH + ADD_REGISTRATION_REQUIRED
    };

}
