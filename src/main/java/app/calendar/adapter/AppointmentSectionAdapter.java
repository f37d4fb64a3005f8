/*
 * Feeds a RecyclerView with calendar rows, both events and appointments, grouped under sticky date
 * headers. setItems replaces the row list, then buildSections turns each item's title timestamp
 * into a section and setSections sorts the sections by first position. getHeaderId and
 * onBindHeaderViewHolder both map a row to its section through findSectionIndex, which relies on
 * that sort. getItemViewType picks a row type from the item's itemType and cancel status, and
 * onCreateViewHolder stores it in the holder. onBindViewHolder branches on that type to fill event
 * or appointment views, and bindStatusIcon, bindStatusBadge and PaymentStatusStyler decorate
 * appointment rows.
 */
package app.calendar.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.ray.calendar.AppointmentItem;
import com.priridex.droid.ray.calendar.CalendarItem;
import com.priridex.droid.ray.calendar.EventItem;
import com.priridex.droid.ray.utils.RayUtils;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import app.calendar.di.PaymentStatusStyler;
import app.doctorlist.ColorUtils;
import app.res3.AppColors;
import app.res3.AppDrawables;
import app.res3.LayoutIds2;
import app.res3.ResourceIds;
import app.res3.StringResources;
import app.ui.paging.holder.AgendaSection;
import app.ui.paging.holder.DateViewHolder;
import app.util.CrashLogger;
import app.util.DateHelper;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class AppointmentSectionAdapter
    extends RecyclerView.Adapter<AppointmentSectionAdapter.AppointmentViewHolder>
    implements StickyRecyclerHeadersAdapter<DateViewHolder> {

    /**
     * Supplies strings, colors and vector drawables while binding.
     */
    public Context context;
    public List<CalendarItem> items;
    public boolean showTime;
    /**
     * Only ever compared against -1: at -1 appointment rows show endTime and the note-derived
     * color, and any other value shows the describeCounts summary instead.
     */
    public int selectedIndex = -1;
    /**
     * The list date; in buildSections every item earlier than it is grouped into the section that
     * starts at this date.
     */
    public Date date;
    /**
     * Kept sorted by first position by setSections; findSectionIndex depends on that order.
     */
    public List<AgendaSection> sections = new ArrayList<>();

    /**
     * Fallback text handed to RayUtils.describeCounts when selectedIndex is not -1.
     */
    public final String notSpecifiedText;

    /**
     * Holds one row's views; every row type uses the same layout, so viewType is kept here for
     * onBindViewHolder to branch on.
     */
    public static class AppointmentViewHolder extends RecyclerView.ViewHolder {

        public TextView scheduledAtView;
        public TextView scheduledTillView;
        public TextView patientNameView;
        public TextView proceduresView;
        public final ImageView indicatorView;
        public TextViewPlus statusView;
        public TextViewPlus paymentStatusView;
        public ImageButton menuButton;
        public ImageView doctorColorView;
        public CalendarItem item;
        public int viewType;

        public AppointmentViewHolder(View itemView, int viewType) {
            super(itemView);
            scheduledAtView = itemView.findViewById(ResourceIds.text_view_scheduled_at);
            scheduledTillView = itemView.findViewById(ResourceIds.text_view_scheduled_till);
            patientNameView = itemView.findViewById(ResourceIds.text_view_patient_name);
            proceduresView = itemView.findViewById(ResourceIds.text_view_procedures);
            menuButton = itemView.findViewById(ResourceIds.image_button_menu);
            doctorColorView = itemView.findViewById(ResourceIds.view_doctor_color);
            indicatorView = itemView.findViewById(ResourceIds.image_view_item_indicator);
            statusView = itemView.findViewById(ResourceIds.text_view_appointment_status);
            paymentStatusView = itemView.findViewById(ResourceIds.text_view_payment_status);

            this.viewType = viewType;
            // Every row starts with no background and a hidden menu button, whatever its type.
            itemView.setBackgroundDrawable(null);
            menuButton.setVisibility(View.GONE);
        }

        /**
         * Static entry point used by onBindViewHolder; it only forwards to bindProcedureAndColor.
         */
        public static void bindDetails(AppointmentViewHolder holder, String proceduresText, String doctorColor) {
            holder.bindProcedureAndColor(proceduresText, doctorColor);
        }

        /**
         * Sets the procedures text, then shows the color view only when doctorColor splits on
         * commas into at least two parts, and passes the whole unsplit string to
         * ColorUtils.applyColor; "a,b" shows it, while "ab", an empty string or null hide it.
         */
        public final void bindProcedureAndColor(String procedureCodes, String doctorColor) {
            proceduresView.setText(procedureCodes);
            if (TextUtils.isEmpty(doctorColor)) {
                doctorColorView.setVisibility(View.GONE);
            } else {
                String[] colorCodes = doctorColor.split(",");
                if (colorCodes.length >= 2) {
                    doctorColorView.setVisibility(View.VISIBLE);
                    ColorUtils.applyColor(doctorColorView, doctorColor);
                } else {
                    doctorColorView.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Starts with an empty item list and no sections; showTime stays false unless the
     * four-argument constructor is used.
     */
    public AppointmentSectionAdapter(Context context, int selectedIndex, Date date) {
        this.context = context;
        this.items = new ArrayList<>();
        // Resolved once here, so rows don't look the string up again each time they are bound.
        notSpecifiedText = this.context.getString(StringResources.visit_reason_not_specified);
        this.selectedIndex = selectedIndex;
        this.date = date;
    }

    public AppointmentSectionAdapter(Context context, int selectedIndex, Date date, boolean showTime) {
        this(context, selectedIndex, date);
        this.showTime = showTime;
    }

    @Override
    public long getHeaderId(int position) {
        // The section index doubles as the header id, so consecutive rows in the same section
        // share one sticky header; with no sections this returns -1.
        return findSectionIndex(position);
    }

    /**
     * Each item's title is parsed as an ISO date and compared with the list date, which is
     * formatted and parsed back the same way. Items before the list date all fall into one section
     * keyed by the list date's millis, and the others go into a section keyed by their own millis.
     * visited keeps one section per key, so only the first item with a key sets its first
     * position. For example, given items A before the list date, B parsed to exactly the list date
     * and C after it, A opens the list-date section at position 0, B adds nothing, and C opens its
     * own section at position 2.
     */
    private void buildSections() {
        List<AgendaSection> sections = new ArrayList<>();
        Set<Long> visited = new HashSet<>();
        for (CalendarItem item : items) {
            // indexOf returns the first position whose element equals item, and that position
            // becomes the section's first position.
            int firstIndex = items.indexOf(item);

            // If parsing fails, the error is logged and this calendar keeps the current time, so
            // the item is sectioned as if it happened now.
            Calendar calendar = Calendar.getInstance(RayUtils.defaultLocale());
            String itemTimeStamp = item.title;
            try {
                Date itemDate = DateHelper.parseIsoDate(itemTimeStamp, RayUtils.defaultLocale());
                calendar.setTime(itemDate);
            } catch (ParseException e) {
                CrashLogger.logThrowable(e);
            }

            // The list date is formatted and parsed back on every iteration and gives the same
            // value each time; on a parse failure it keeps the current time.
            Calendar appointmentListDateCalendar = Calendar.getInstance();
            String appointmentListDateStamp = DateHelper.formatDateTime(date);
            try {
                Date date = DateHelper.parseIsoDate(appointmentListDateStamp, RayUtils.defaultLocale());
                appointmentListDateCalendar.setTime(date);
            } catch (ParseException e) {
                CrashLogger.logThrowable(e);
            }

            // items earlier than the list date are grouped under the list date
            if (calendar.getTime().before(appointmentListDateCalendar.getTime()) && !visited.contains(appointmentListDateCalendar.getTimeInMillis())) {
                visited.add(appointmentListDateCalendar.getTimeInMillis());
                sections.add(new AgendaSection(firstIndex, appointmentListDateCalendar.getTimeInMillis(), this.context));
            } else if (!visited.contains(calendar.getTimeInMillis())) {
                visited.add(calendar.getTimeInMillis());
                sections.add(new AgendaSection(firstIndex, calendar.getTimeInMillis(), this.context));
            }
        }
        // setSections sorts these sections and refreshes the list.
        setSections(sections);
    }

    @Override
    public int getItemCount() {
        return this.items.size();
    }

    // types 1 and 2 are event rows, 3 and 4 appointment rows
    @Override
    public int getItemViewType(int position) {
        // itemType 0 and 1 map to the two event row types; an item with any other itemType must be
        // an AppointmentItem or the cast below throws ClassCastException.
        if (items.get(position).itemType == 0) {
            return 1;
        }
        if (items.get(position).itemType == 1) {
            return 2;
        }
        // The constant goes first, so a null cancelStatus compares false and yields type 3; the
        // match ignores case, so "CANCELLED" also gives 4.
        if ("Cancelled".equalsIgnoreCase(((AppointmentItem)items.get(position)).cancelStatus)) {
            return 4;
        }
        return 3;
    }

    /**
     * Copies the entries into the adapter's own list, so later additions or removals in the
     * caller's list don't affect the rows; null just clears them. Sections are rebuilt before the
     * refresh so the headers match the new rows.
     */
    public void setItems(List<CalendarItem> list) {
        items.clear();
        if (list != null) {
            items.addAll(list);
        }
        buildSections();
        notifyDataSetChanged();
    }

    @Override
    public AppointmentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // One layout serves all four row types; the type travels to the holder instead.
        View view = inflater.inflate(LayoutIds2.item_scheduled_appointment, parent, false);
        return new AppointmentViewHolder(view, viewType);
    }

    @Override
    public void onBindViewHolder(AppointmentViewHolder holder, int position) {
        holder.item = this.items.get(position);

        // Characters 11 to 15 of the title are the HH:mm part of a yyyy-MM-dd'T'HH:mm:ss
        // timestamp; a title shorter than 16 characters throws StringIndexOutOfBoundsException.
        holder.scheduledAtView.setText(
            DateHelper.formatTimeOfDay(items.get(position).title.substring(11, 16)));

        // All-day events show the all-day label and an empty second time slot; other events put
        // startTime's HH:mm in the second slot.
        if (1 == holder.viewType || 2 == holder.viewType) {
            EventItem item = (EventItem)items.get(position);
            if (item.isAllDay) {
                holder.scheduledAtView.setText(this.context.getString(StringResources.all_day_label));
                holder.scheduledTillView.setText("");
            } else {
                holder.scheduledTillView.setText(
                    DateHelper.formatTimeOfDay(items.get(position).startTime.substring(11, 16)));
            }
            holder.patientNameView.setText(item.eventTitle);
            holder.proceduresView.setText(items.get(position).endTime);
            // The event's note is passed as the color string, so the color view appears only for
            // notes containing a comma; proceduresView shows endTime either way.
            AppointmentViewHolder.bindDetails(holder, item.endTime, item.note);
            // Recurring events get the reminder icon and the rest get the leave icon; event rows
            // always show the indicator.
            if (item.isRecurring) {
                holder.indicatorView.setImageDrawable(getDrawable(AppDrawables.vc_reminder));
            } else {
                holder.indicatorView.setImageDrawable(getDrawable(AppDrawables.vc_leave));
            }
            holder.indicatorView.setVisibility(View.VISIBLE);
        } else {
            AppointmentItem item = (AppointmentItem)items.get(position);
            holder.patientNameView.setText(item.doctorName);
            // With selectedIndex -1 the row shows endTime and the note-derived color the same way
            // as event rows; otherwise it shows the describeCounts summary and hides the color
            // view.
            if (this.selectedIndex == -1) {
                holder.proceduresView.setText(items.get(position).endTime);
                AppointmentViewHolder.bindDetails(holder, item.endTime, item.note);
            } else {
                holder.proceduresView.setText(RayUtils.describeCounts(context, item.insuranceName, item.insuranceNumber, item.couponCode, this.notSpecifiedText));
                holder.doctorColorView.setVisibility(View.GONE);
            }

            bindStatusIcon(holder, item);
            bindStatusBadge(item, holder.statusView);
            PaymentStatusStyler.applyPaymentStyle(this.context, item, holder.paymentStatusView);
            // Without showTime the second time slot is not written for appointment rows.
            if (this.showTime) {
                holder.scheduledTillView.setText(
                        DateHelper.formatTimeOfDay(item.startTime.substring(11, 16)));
            }
        }
    }

    /**
     * isPaid is checked first; otherwise a billingNote equal to "Fabric", ignoring case, gets the
     * instant icon, and every other appointment hides the indicator.
     */
    public final void bindStatusIcon(AppointmentViewHolder appointmentViewHolder, AppointmentItem item) {
        if (item.isPaid) {
            appointmentViewHolder.indicatorView.setImageDrawable(getDrawable(AppDrawables.vc_video_consultation));
            appointmentViewHolder.indicatorView.setVisibility(View.VISIBLE);
        } else if (!TextUtils.isEmpty(item.billingNote)
               && item.billingNote.toLowerCase().equals("Fabric".toLowerCase())) {
            appointmentViewHolder.indicatorView.setImageDrawable(getDrawable(AppDrawables.vc_instant));
            appointmentViewHolder.indicatorView.setVisibility(View.VISIBLE);
        } else {
            appointmentViewHolder.indicatorView.setVisibility(View.GONE);
        }
    }

    /**
     * Non-empty labels that match no case keep the green border and positive text color. For
     * example, "Engaged" gives the blue border with tealish text, while "NoShow" and "Cancelled"
     * share the red style. An empty label hides the badge.
     */
    public final void bindStatusBadge(AppointmentItem item, TextViewPlus statusView) {
        String statusText = item.getVisitStatusLabel();
        int colorRes = AppColors.colorPositive;
        int bgRes = AppDrawables.bg_border_color_green;
        switch (statusText) {
            case "CheckedOut":
                bgRes = AppDrawables.bg_border_color_steel;
                colorRes = AppColors.colorTextSecondary;
            break;
            case "Engaged":
                bgRes = AppDrawables.bg_border_color_blue;
                colorRes = AppColors.tealish;
            break;
            case "NoShow":
            case "Cancelled":
                bgRes = AppDrawables.bg_border_color_red;
                colorRes = AppColors.colorTextNegative;
            break;
        }

        if (!TextUtils.isEmpty(statusText)) {
            statusView.setText(statusText);
            statusView.setBackgroundResource(bgRes);
            statusView.setTextColor(ContextCompat.getColor(context, colorRes));
            statusView.setVisibility(View.VISIBLE);
        } else {
            statusView.setVisibility(View.GONE);
        }
    }

    /**
     * Scans the sorted sections and returns the first index i whose next section starts after
     * itemPosition, or else the last index. With first positions 0, 3 and 7, position 5 returns 1
     * (5 is not below 3 but is below 7), position 8 returns 2, and an empty list returns -1.
     */
    public final int findSectionIndex(int itemPosition) {
        int lastSectionIndex = this.sections.size() - 1;
        for (int sectionIndex = 0; sectionIndex < lastSectionIndex; sectionIndex++) {
            if (itemPosition < this.sections.get(sectionIndex + 1).getFirstPosition()) {
                return sectionIndex;
            }
        }
        return lastSectionIndex;
    }

    @Override
    public DateViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(LayoutIds2.section_appointments, parent, false);
        return new DateViewHolder(view);
    }

    /**
     * Finds the row's section the same way as getHeaderId and labels the header with that
     * section's date in the default locale.
     */
    @Override
    public void onBindHeaderViewHolder(DateViewHolder holder, int position) {
        final int sectionIndex = this.findSectionIndex(position);
        final AgendaSection section = this.sections.get(sectionIndex);
        holder.dateView.setText(section.getDateLabel(RayUtils.defaultLocale()));
    }

    /**
     * Refills the existing list rather than replacing the reference, sorts by first position
     * ascending, and keeps equal positions in input order because Arrays.sort on objects is
     * stable; then it refreshes the view.
     */
    public final void setSections(List<AgendaSection> sections) {
        this.sections.clear();
        AgendaSection[] sectionArr = sections.toArray(new AgendaSection[sections.size()]);
        Arrays.sort(sectionArr, (lhs, rhs) -> {
            if (lhs.getFirstPosition() == rhs.getFirstPosition()) {
                return 0;
            }
            return lhs.getFirstPosition() < rhs.getFirstPosition() ? -1 : 1;
        });
        Collections.addAll(this.sections, sectionArr);
        notifyDataSetChanged();
    }

    /**
     * Builds a new VectorDrawableCompat on every call, with no theme.
     */
    public final VectorDrawableCompat getDrawable(int drawableId) {
        return VectorDrawableCompat.create(this.context.getResources(), drawableId, null);
    }

}
