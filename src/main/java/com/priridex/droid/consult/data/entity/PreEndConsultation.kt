/*
 * Gson model holding the optional prescription returned before a consultation ends.
 */
package com.priridex.droid.consult.data.entity

import com.google.gson.annotations.SerializedName

data class PreEndConsultation(
        @SerializedName("prescription")
        var prescription: Data?
)
