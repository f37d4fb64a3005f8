/*
 * Describes the practices_fabric table of the data provider, giving its provider URI, its
 * directory MIME type, the columns read back by a full query, and the SQL that creates and drops
 * it. create() gives BaseColumns.create the typed columns and the closing unique clause.
 * FULL_PROJECTION lists 36 names, while create() declares 33 columns of its own; fabric_id,
 * created_at and modified_at are named only in the projection and, for fabric_id, in the unique
 * clause.
 */
package com.priridex.droid.common.model.profile;

import android.net.Uri;

import com.priridex.droid.common.provider.entity.BaseColumns;

import app.util.SqlUtils;

/**
 * The practices_fabric table of the data provider: practice profiles as PracticeProfile stores
 * them. FULL_PROJECTION holds the same literals as PracticeProfile's column map, which get()
 * looks up by reference.
 */
public final class PracticesContract extends BaseColumns {

    /**
     * The table name, also the last segment of CONTENT_URI and the name passed to create and drop.
     */
    public static final String PATH = "practices_fabric";
    /**
     * The URI that queries and writes use to reach this table through the provider authority.
     */
    public static final Uri CONTENT_URI = SqlUtils.contentUri("com.priridex.droid.ray.provider.data", PATH);
    /**
     * The MIME type of a query returning many practice rows.
     */
    public static final String CONTENT_TYPE = SqlUtils.cursorDirType(PATH);

    /**
     * Order matters to any reader that takes columns by position; adding a column needs both this
     * array and create() to change.
     */
    public static final String[] FULL_PROJECTION = {
            "fabric_id", "name", "primary_contact_number", "primary_email_address", "abs_active", "demo",
            "street_address", "locality", "city", "state", "country", "latitude", "longitude", "zipcode",
            "website", "summary", "published", "specialities_fabric", "specialities_master",
            "specialities_name", "photos", "logo", "created_at", "modified_at", "locality_id", "city_id",
            "facilities_fabric", "facilities_master", "facilities_name", "roles", "ray_id",
            "claim_request_id", "claim_status", "ownership_proof", "ownership_proof_id", "feedback_enabled"
    };

    /**
     * A second row with the same fabric_id breaks the unique constraint; latitude and longitude
     * are kept as text, and the boolean columns have no further checks.
     */
    public static String create() {
        return BaseColumns.create(PATH,
                "name text , primary_contact_number text , primary_email_address text , abs_active boolean , "
                        + "demo boolean , street_address text , locality text , city text , state text , "
                        + "country text , latitude text , longitude text , zipcode text , website text , "
                        + "summary text , published boolean , specialities_fabric text , specialities_master text , "
                        + "specialities_name text , photos text , logo text , locality_id integer , city_id integer , "
                        + "facilities_fabric text , facilities_master text , facilities_name text , roles text , "
                        + "ray_id integer , claim_request_id integer , claim_status text , ownership_proof text , "
                        + "ownership_proof_id integer , feedback_enabled boolean ",
                "unique  (fabric_id ) );");
    }

    /**
     * The drop statement for the same table name.
     */
    public static String drop() {
        return BaseColumns.drop(PATH);
    }
}
