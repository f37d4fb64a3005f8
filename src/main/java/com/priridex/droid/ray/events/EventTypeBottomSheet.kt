/*
 * Shows a bottom sheet listing two event types, block calendar and set reminder, and hands the
 * tapped one to the host's callback before closing. onCreateView inflates the layout, fills
 * eventTypes and gives that list to an EventTypeAdapter, whose clicks go through handleEventClick.
 */
package com.priridex.droid.ray.events

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.LinearLayoutManager
import app.res3.LayoutIds2
import app.base.core.ray.StringResources
import app.res3.StyleResources
import app.calendar.adapter.EventTypeAdapter
import app.databinding.EventsBindingBase
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.priridex.droid.ray.data.entity.EventType

/**
 * Lists the event types in a bottom sheet and passes the chosen one to onEventClick. A sheet the
 * system recreates has no onEventClick until its host sets it again.
 */
class EventTypeBottomSheet(var onEventClick: (EventType) -> Unit = {}) : BottomSheetDialogFragment() {

    lateinit var binding: EventsBindingBase
    val eventTypes = arrayListOf<EventType>()
    override fun getTheme() = StyleResources.BottomSheetDialogTheme

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToParent is false because the fragment returns this root and the framework
        // attaches it to the dialog itself.
        binding = DataBindingUtil.inflate(inflater, LayoutIds2.bottom_sheet_event, container, false)
        populateEventTypes()
        binding.closeButton.setOnClickListener { dismiss() }

        binding.eventsRecyclerView.layoutManager = LinearLayoutManager(context)
        binding.eventsRecyclerView.adapter = EventTypeAdapter(eventTypes, ::handleEventClick)
        return binding.root
    }

    private fun populateEventTypes() {
        // Clearing first keeps the list at exactly two entries even when onCreateView runs again
        // after the view is rebuilt. The adapter holds this same list object.
        eventTypes.clear()
        eventTypes.add(
            EventType(
                resources.getString(StringResources.block_calendar),
                EventType.EventCategory.BLOCK, "block_calendar"
            )
        )
        eventTypes.add(
            EventType(
                resources.getString(StringResources.set_reminder),
                EventType.EventCategory.REMINDER, "set_reminder"
            )
        )
    }

    // The callback runs before dismiss, so the host gets the choice even though the sheet then
    // closes. With the default empty callback, a tap only closes the sheet.
    private fun handleEventClick(eventType: EventType) {
        onEventClick(eventType)
        dismiss()
    }
}
