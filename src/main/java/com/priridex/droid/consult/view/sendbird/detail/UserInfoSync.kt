/*
 * Sets the patient id on the source from the view model, then collects its user info flow into
 * UserInfoCollector.
 */
package com.priridex.droid.consult.view.sendbird.detail

import com.priridex.droid.consult.view.sendbird.data.FirebaseDataSource

internal class UserInfoSync(
	private val source: FirebaseDataSource,
	private val model: SendbirdChatDetailViewModel
) {
    suspend fun run() { source.setPatientId(model.getPatientId() ?: ""); source.userInfoFlow().collect(UserInfoCollector(model)) }
}
