/*
 * Carries the appointment report figures as strings: the difference, total, growth, scheduled,
 * cancelled, new patients and repeat patients.
 */
package app.reports.di

data class ReportsAppointmentDetails(
  val appointmentDiff: String,
  val totalAppointment: String,
  val appointmentGrowth: String,
  val scheduledAppointment: String,
  val cancelledAppointment: String,
  val newPatient: String,
  val repeatPatient: String,
)
