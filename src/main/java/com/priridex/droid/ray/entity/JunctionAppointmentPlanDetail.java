/*
 * Describes the junction_appointment_plan_details table and one of its rows. The constants give
 * the provider path, the content URI and the MIME types for all rows and for a single row. A row
 * pairs an appointment with a treatment plan detail, each by both its local id and its server id,
 * and get returns those four values by column name.
 */
package com.priridex.droid.ray.entity;

import android.net.Uri;

import com.priridex.droid.common.provider.entity.BaseEntity;

/**
 * The junction_appointment_plan_details table of the data provider: which treatment plan details an appointment covers.
 */
public class JunctionAppointmentPlanDetail extends BaseEntity {

    public static final String PATH = "junction_appointment_plan_details";
    public static final Uri CONTENT_URI = Uri.parse("content://com.priridex.droid.ray.provider.data/" + PATH);
    public static final String CONTENT_TYPE = "vnd.android.cursor.dir/vnd.priridex." + PATH;
    public static final String CONTENT_ITEM_TYPE = "vnd.android.cursor.item/vnd.priridex." + PATH;

    /**
     * Each side has a local id and the matching server id. Any of the four fields may be left
     * null, and get then gives null for that column.
     */
    public Integer appointmentLocalId;
    public Integer appointmentPriridexId;
    public Integer planDetailLocalId;
    public Integer planDetailPriridexId;

    @Override
    public Object get(String column) {
        switch (column) {
            case JunctionAppointmentPlanDetailColumns.APPOINTMENT_LOCAL_ID:
                return appointmentLocalId;
            case JunctionAppointmentPlanDetailColumns.APPOINTMENT_PRIRIDEX_ID:
                return appointmentPriridexId;
            case JunctionAppointmentPlanDetailColumns.PLAN_DETAIL_LOCAL_ID:
                return planDetailLocalId;
            case JunctionAppointmentPlanDetailColumns.PLAN_DETAIL_PRIRIDEX_ID:
                return planDetailPriridexId;
            default:
                // Any other name, including _id, gives null.
                return null;
        }
    }

    public static final class JunctionAppointmentPlanDetailColumns {
        public static final String APPOINTMENT_LOCAL_ID = "appointment_local_id";
        public static final String APPOINTMENT_PRIRIDEX_ID = "appointment_priridex_id";
        public static final String PLAN_DETAIL_LOCAL_ID = "plan_detail_local_id";
        public static final String PLAN_DETAIL_PRIRIDEX_ID = "plan_detail_priridex_id";

        /** The columns a row is written with; _id is the table's own. */
        public static final String[] JUNCTION_APPOINTMENT_PLAN_DETAIL_COLUMN_NAMES = new String[]{
                APPOINTMENT_LOCAL_ID, APPOINTMENT_PRIRIDEX_ID, PLAN_DETAIL_LOCAL_ID, PLAN_DETAIL_PRIRIDEX_ID
        };

        /**
         * The constructor is private because this class only holds constants.
         */
        private JunctionAppointmentPlanDetailColumns() {
        }
    }
}
