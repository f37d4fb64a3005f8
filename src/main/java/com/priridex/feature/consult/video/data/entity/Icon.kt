/*
 * Pair of drawable resource ids, one for the enabled state and one for the disabled state of a
 * call control.
 */
package com.priridex.feature.consult.video.data.entity

interface Icon {

    val iconEnabled: Int

    val iconDisabled: Int
}
