package com.priridex.droid.common.model.profile;

import android.net.Uri;

import com.priridex.droid.common.provider.entity.BaseColumns;

import app.util.SqlUtils;

/**
 * The relations table of the data provider: a doctor's work at a practice (BaseProfile.Relations).
 * practice_id is the local row of the practice in practices_fabric. FULL_PROJECTION holds the same
 * literals as the column map of Relations, which get() looks up by reference.
 */
public final class RelationsContract extends BaseColumns {

    public static final String PATH = "relations";
    public static final Uri CONTENT_URI = SqlUtils.contentUri("com.priridex.droid.ray.provider.data", PATH);
    public static final String CONTENT_TYPE = SqlUtils.cursorDirType(PATH);

    public static final String[] FULL_PROJECTION = {
            "fabric_id", "published", "consultation_fee", "practice_position", "profile_published",
            "resident_doctor", "status", "created_at", "modified_at", "doctor_fabric_id", "practice_fabric_id",
            "appointment_duration", "has_requested_diff_approval"
    };

    public static String create() {
        return BaseColumns.create(PATH,
                "published boolean , consultation_fee text , practice_position integer , "
                        + "profile_published boolean , resident_doctor boolean , status text , "
                        + "doctor_fabric_id integer , practice_fabric_id integer , practice_id integer , "
                        + "appointment_duration integer , has_requested_diff_approval boolean ",
                "unique  (fabric_id ) );");
    }

    public static String drop() {
        return BaseColumns.drop(PATH);
    }
}
