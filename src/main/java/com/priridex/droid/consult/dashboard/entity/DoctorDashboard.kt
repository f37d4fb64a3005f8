/*
 * Top-level dashboard payload read by Gson. The derived getters hide the nullable details object
 * from callers.
 */
package com.priridex.droid.consult.dashboard.entity

import com.google.gson.annotations.SerializedName

data class DoctorDashboard(

        @SerializedName("doctor_cards")
        val doctorCards: ArrayList<DoctorCard>,

        @SerializedName("prime_onboarding_cards")
        val evbeNorCards: List<EvbeNorCard>,

        @SerializedName("details")
        val dashboardDetails: DashboardDetails?,

        @SerializedName("guide_for_onlineConsultation")
        val guideForOnlineConsultaton: GuideForOnlineConsultation
) {

    /**
     * Falls back to 0 when the details key was missing or null.
     */
    val peopleHelped: Long
        get() = dashboardDetails?.totalPeopleHelped ?: 0L

    val unansweredQnaCount: Int
        get() = dashboardDetails?.unansweredQnaCount ?: 0

    /**
     * Passes the guide's status to User.isPrimeConsultStatus.
     */
    val isPrimeConsult: Boolean
        get() = User.isPrimeConsultStatus(guideForOnlineConsultaton.status)
}
