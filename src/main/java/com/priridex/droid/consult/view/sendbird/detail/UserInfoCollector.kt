/*
 * Copies each patient info value, including null, onto the view model, so it holds the most
 * recently emitted info.
 */
package com.priridex.droid.consult.view.sendbird.detail

import com.priridex.droid.consult.provider.entity.paid.firebase.FirebaseUserInfo
import kotlinx.coroutines.flow.FlowCollector

internal class UserInfoCollector(private val viewModel: ChatDetailViewModel) :
    FlowCollector<FirebaseUserInfo?> {
    override suspend fun emit(value: FirebaseUserInfo?) {
        viewModel.firebaseUserInfo = value
    }
}
