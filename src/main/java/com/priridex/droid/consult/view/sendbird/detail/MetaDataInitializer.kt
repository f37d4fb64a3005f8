/*
 * Supplies the metadata state flow, starting at null so collectors see no metadata until a value
 * is set.
 */
package com.priridex.droid.consult.view.sendbird.detail

import com.priridex.droid.consult.view.sendbird.data.model.MetaData
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Initializer for [ChatDetailViewModel._metaData]
 */
object MetaDataInitializer : () -> MutableStateFlow<MetaData?> {
    override fun invoke(): MutableStateFlow<MetaData?> {
        return MutableStateFlow(null)
    }
}
