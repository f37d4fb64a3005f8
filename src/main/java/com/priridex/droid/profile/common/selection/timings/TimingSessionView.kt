/*
 * A FrameLayout row for one timing session that switches between an empty state showing the add
 * button and a filled state showing a time range and consult type. reset() shows the add button,
 * hides the edit group and blanks both texts; setTimings() fills the texts and swaps the
 * visibility the other way. Callers supply their own click listeners through the two handle
 * methods. Child views are looked up once during construction, so every field is nullable and read
 * through safe calls.
 */
package com.priridex.droid.profile.common.selection.timings

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import com.priridex.droid.R
import com.wdullaer.materialdatetimepicker.time.Timepoint

import app.util.TextFormatter
import base.widget.datetime.helper.TimePickerDialogHelper

class TimingSessionView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * findViewById returns null when the inflated layout lacks the id, and the safe calls
     * elsewhere then quietly skip that view.
     */
    private var sessionTv: TextView? = null
    private var sessionTypeTv: TextView? = null
    private var addSessionBtn: View? = null
    private var discardBtn: View? = null
    private var editBtn: View? = null
    private var editGrp: View? = null

    init {
        init()
    }

    private fun init() {
        // With this view passed as root, the layout is attached as children of this FrameLayout
        // and the returned view is this view itself.
        val view = FrameLayout.inflate(
                context, R.layout.layout_timing_session, this)
        sessionTv = view.findViewById(R.id.practice_timings_tv_session)
        sessionTypeTv = view.findViewById(R.id.practice_timings_tv_session_type)
        addSessionBtn = view.findViewById(R.id.practice_timings_btn_add_session)
        discardBtn = view.findViewById(R.id.practice_timings_ib_discard_session)
        editBtn = view.findViewById(R.id.practice_timings_edit_view)
        editGrp = view.findViewById(R.id.practice_timings_edit_group)
    }

    fun handleSessionDeleted(onSessionDiscarded: OnClickListener) {
        discardBtn?.setOnClickListener { onSessionDiscarded.onClick(it) }
    }

    /**
     * The add button and the edit view forward to the same listener, so only the clicked View
     * passed to onClick tells the two apart.
     */
    fun handleSessionEdited(onSessionEdited: OnClickListener) {
        addSessionBtn?.setOnClickListener {
            onSessionEdited.onClick(it)
        }
        editBtn?.setOnClickListener {
            onSessionEdited.onClick(it)
        }
    }

    fun reset() {
        addSessionBtn?.visibility = View.VISIBLE
        editGrp?.visibility = View.GONE
        sessionTv?.text = ""
        sessionTypeTv?.text = ""
    }

    /**
     * Both Timepoints are turned into display strings and put into the profile_session_timings
     * format string, and the result is parsed as HTML, so markup in that resource is rendered as
     * styling.
     */
    fun setTimings(start: Timepoint, end: Timepoint, type: String?) {
        sessionTv?.text = TextFormatter.fromHtmlCompat(resources.getString(R.string.profile_session_timings,
                TimePickerDialogHelper.timepointToDisplayString(start, false),
                TimePickerDialogHelper.timepointToDisplayString(end, false)))
        sessionTypeTv?.text = getTypeString(type)
        addSessionBtn?.visibility = View.GONE
        editGrp?.visibility = View.VISIBLE
    }

    /**
     * A null or unknown type code maps to an empty string, which leaves the type line blank.
     */
    private fun getTypeString(type: String?): String {
        return when (type) {
            "video" ->
                context.resources.getString(R.string.title_consult_video_nb)
            "video__in_clinic" ->
                context.resources.getString(R.string.title_consult_video_in_clinic_nb)
            "in_clinic" ->
                context.resources.getString(R.string.title_consult_in_clinic_nb)
            else -> ""
        }
    }
}
