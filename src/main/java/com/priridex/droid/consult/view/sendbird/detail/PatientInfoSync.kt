/*
 * Binds the data source to the current patient, then suspends while collecting patient info into
 * the view model.
 */
package com.priridex.droid.consult.view.sendbird.detail

import com.priridex.droid.consult.view.sendbird.data.FirebaseDataSource

internal suspend fun ChatDetailViewModel.syncPatientInfo(source: FirebaseDataSource) {
    source.initPatientRef(patientId = getPatientId() ?: "")
    source.patientInfo.collect(UserInfoCollector(this))
}
