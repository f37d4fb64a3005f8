/*
 * Each entry pairs the label resource shown in the export list with a report type string. The
 * entry order matches the list positions.
 */
package com.priridex.droid.transactions.view.report

import androidx.annotation.StringRes
import com.priridex.droid.R

enum class ReportSubType(@StringRes public val resId: Int, val type: String) {
    PREPAID(R.string.rt_report_export_type_prepaid, "PRIME_PREPAID_DETAILS_REPORT"),
    APPOINTMENT(R.string.rt_report_export_type_appointment, "PRIME_REQUEST_APPT_DETAILS_REPORT"),
    CONNECTION(R.string.rt_report_export_type_connection, "PRIME_CONNECTION_DETAILS_REPORT")
}
