/*
 * Gson maps a report payload from its snake_case keys into paired current and previous figures for
 * appointments, revenue and patient counts, with nested types for appointment totals and revenue
 * breakdown.
 */
package com.priridex.droid.reports.model.data.entity

import com.google.gson.annotations.SerializedName

data class RayReports(
  @SerializedName("current_appointments") val currentAppointments: List<Appointment>,
  @SerializedName("previous_appointments") val previousAppointments: List<Appointment>,
  @SerializedName("current_revenue") val currentRevenue: Revenue,
  @SerializedName("previous_revenue") val previousRevenue: Revenue,
  @SerializedName("current_patients") val currentPatients: Int,
  @SerializedName("previous_patients") val previousPatients: Int
) {

  /**
   * One entry per appointment status, giving how many appointments carry it.
   */
  data class Appointment(
    @SerializedName("appointment_status") val appointmentStatus: String,
    @SerializedName("total_appointments") val totalAppointments: Int
  )

  /**
   * Revenue totals for one period, with the discount given both as an amount and as a percent.
   */
  data class Revenue(
    @SerializedName("total_amount") val totalAmount: Double,
    @SerializedName("discount_amount_number") val discountAmountNumber: Double,
    @SerializedName("discount_amount_percent") val discountAmountPercent: Double,
    @SerializedName("total_tax") val totalTax: Double,
    @SerializedName("amount_paid") val amountPaid: Double,
    @SerializedName("amount_due") val amountDue: Double
  )

}
