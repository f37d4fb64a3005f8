/*
 * Wraps the nudge details response and decides which nudge variant's content to use. Each combined
 * getter prefers the recommended variant, falls back to the default one, and returns an empty
 * string when neither exists. A present variant with a missing cta or button gives null instead,
 * so callers must handle both null and empty. getNudgeType accepts only the two known option
 * strings, while getNudgeTypeInteraction returns the raw option.
 */
package com.priridex.droid.consult.data.entity

import com.google.gson.annotations.SerializedName

data class NudgeDetailsResponse (
    @SerializedName("nudge_details")
    val nudgeDetails: NudgeDetails? =null,
    @SerializedName("show_nudge")
    val showNudge: Boolean? =null
) {

    private fun isDefaultNudgeExist(): Boolean {
        return nudgeDetails?.default != null
    }

    private fun isRecommendedNudgeExist(): Boolean {
        return nudgeDetails?.recommended != null
    }


    /**
     * Example: when recommended is present but its cta is null, this returns null rather than the
     * default's text, because the default is used only when recommended itself is absent.
     */
    fun getVideoLabelText():String?{
        return  when {
            nudgeDetails?.recommended != null -> {
                nudgeDetails.recommended.cta?.videoCall?.displayText
            }
            nudgeDetails?.default != null -> {
                nudgeDetails.default.cta?.videoCall?.displayText
            }
            else ->{
                ""
            }
        }

    }

    fun getChatLabelText():String?{
        return when {
            nudgeDetails?.recommended != null -> { nudgeDetails.recommended.cta?.chat?.displayText }
            nudgeDetails?.default != null -> { nudgeDetails.default.cta?.chat?.displayText }
            else -> {
                ""
            }
        }
    }

    fun getDescLabelText() : String?{
        return when {
            nudgeDetails?.recommended != null -> { nudgeDetails.recommended.title }
            nudgeDetails?.default != null -> { nudgeDetails.default.title }
            else -> {
                ""
            }
        }
    }

    fun getNudgeChatActionType(): String? {
        return when {
            nudgeDetails?.recommended != null -> { nudgeDetails.recommended.cta?.chat?.actionType }
            nudgeDetails?.default != null -> { nudgeDetails.default.cta?.chat?.actionType }
            else -> {
                ""
            }
        }
    }

    fun getNudgeVideoActionType() : String? {
        return when {
            nudgeDetails?.recommended != null -> { nudgeDetails.recommended.cta?.videoCall?.actionType}
            nudgeDetails?.default != null -> { nudgeDetails.default.cta?.videoCall?.actionType}
            else -> {
                ""
            }
        }
    }

    /**
     * Unlike the getters above, these read only the recommended variant and return null, never an
     * empty string, when it is absent.
     */
    fun getRecommendedNudgeCtaText() : String? {
        return nudgeDetails?.recommended?.cta?.videoCall?.displayText
    }

    fun getRecommendedNudgeTitle() : String? {
       return nudgeDetails?.recommended?.title
    }

    fun getRecommendedNudgePatientName() : String? {
        return nudgeDetails?.recommended?.patientName
    }


    /**
     * Any option other than the two constants maps to null, and an unknown recommended option does
     * not fall back to the default's option.
     */
    fun getNudgeType(): String? {
        return when {
            isRecommendedNudgeExist() -> {
                when (nudgeDetails?.recommended?.nudgeOption) {
                    VIDEO_SCREEN_NUDGE -> VIDEO_SCREEN_NUDGE
                    BOTTOM_SHEET_NUDGE -> BOTTOM_SHEET_NUDGE
                    else -> null
                }
            }
            isDefaultNudgeExist() -> {
                when (nudgeDetails?.default?.nudgeOption) {
                    VIDEO_SCREEN_NUDGE -> VIDEO_SCREEN_NUDGE
                    BOTTOM_SHEET_NUDGE -> BOTTOM_SHEET_NUDGE
                    else -> null
                }
            }
            else -> null
        }
    }
    /**
     * Unlike getNudgeType, this returns the option unfiltered, so unknown values pass through; it
     * returns an empty string when neither variant exists.
     */
    fun getNudgeTypeInteraction():String?{
        return when {
            nudgeDetails?.recommended != null -> {nudgeDetails.recommended.nudgeOption}
            nudgeDetails?.default != null -> {nudgeDetails.default.nudgeOption}
            else ->{""}
        }
    }
    /**
     * The nudge_option values that getNudgeType recognises.
     */
    companion object{
             const val VIDEO_SCREEN_NUDGE = "video_screen_nudge"
              const val BOTTOM_SHEET_NUDGE = "bottom_sheet_nudge"
    }
}
