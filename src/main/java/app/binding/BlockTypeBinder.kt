/*
 * Maps block type codes to display text on TextViews and, the other way round, turns two selection
 * flags into a block type code. The three codes it knows are "video", "in_clinic" and
 * "video__in_clinic", compared ignoring case. setBlockTypeText and setBlockedTypeText fill a view
 * from a code. applySelectedBlockType produces a code and updates a caution view to match it.
 */
package app.binding

import android.view.View
import android.widget.TextView
import g.n.a.h.s.extensions.getHtmlString
import g.n.a.h.s.extensions.getStringRes
import com.example.app.ray.StringResources

object BlockTypeBinder {

    @JvmStatic
    fun setBlockTypeText(view: TextView, blockType: String?) {
        // A null or unrecognised blockType matches no branch, so the view keeps whatever text it
        // already had.
        when {
            "video".equals(blockType, ignoreCase = true) -> view.text = view.getStringRes(StringResources.video_appointment)
            "in_clinic".equals(blockType, ignoreCase = true) -> view.text = view.getStringRes(StringResources.in_clinic_appointment)
            "video__in_clinic".equals(blockType, ignoreCase = true) -> view.text = view.getStringRes(StringResources.video_in_clinic_appointment)
        }
    }

    @JvmStatic
    fun setBlockedTypeText(view: TextView, blockType: String?) {
        when {
            "video".equals(blockType, ignoreCase = true) -> view.text = view.getStringRes(StringResources.video_appointment_blocked)
            "in_clinic".equals(blockType, ignoreCase = true) -> view.text = view.getStringRes(StringResources.in_clinic_appointment_blocked)
            "video__in_clinic".equals(blockType, ignoreCase = true) -> view.text = view.getStringRes(StringResources.video_in_clinic_blocked)
        }
    }


    @JvmStatic
    fun applySelectedBlockType(blockTypeCautionView: TextView,
            isVideoSelected: Boolean, isInClinicSelected: Boolean, isAppointment: Boolean): String {
        // The combined case is tested first, so selecting both video and in-clinic yields
        // "video__in_clinic" rather than "video". With neither flag set, the caution view is
        // hidden and the empty string is returned.
        return when {
            isVideoSelected && isInClinicSelected -> {
                // The caution text is still set here, but it is shown only when isAppointment is
                // false.
                blockTypeCautionView.visibility = if (isAppointment) View.GONE else View.VISIBLE
                blockTypeCautionView.text = blockTypeCautionView.getHtmlString(
                        StringResources.in_clinic_and_video_appointment_selected_txt)

                "video__in_clinic"
            }

            isVideoSelected -> {
                blockTypeCautionView.visibility = if (isAppointment) View.GONE else View.VISIBLE
                blockTypeCautionView.text = blockTypeCautionView.getHtmlString(
                        StringResources.video_appointment_selected_txt)

                "video"
            }

            isInClinicSelected -> {
                blockTypeCautionView.visibility = if (isAppointment) View.GONE else View.VISIBLE
                blockTypeCautionView.text = blockTypeCautionView.getHtmlString(
                        StringResources.in_clinic_appointment_selected_txt)

                "in_clinic"
            }

            else -> {
                blockTypeCautionView.visibility = View.GONE
                ""
            }
        }
    }
}
