/*
 * Shows instant-appointment rows from a Cursor in a RecyclerView and forwards user actions to an
 * ActionListener. CursorRecyclerAdapter supplies the cursor. onBindViewHolder reads scheduled_at,
 * doctor_name and patient_name for display. onItemClicked and the per-row cancel and edit buttons
 * first move that same shared cursor to the tapped row, then read its ids. Cancel goes through a
 * confirmation dialog before onCancelConfirmed fires, while edit and item clicks call the listener
 * directly.
 */
package instant.list;

import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.ray.utils.RayUtils;

import app.ui.dialog.AlertDialogHelper;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.util.DateHelper;
import app.res3.LayoutIds2;
import app.res3.ResourceIds;
import app.res3.StringResources;
import paging.CursorRecyclerAdapter;

import java.text.ParseException;
import java.util.Calendar;
import java.util.Locale;

public class InstantAppointmentAdapter extends CursorRecyclerAdapter<InstantAppointmentAdapter.ViewHolder> {

    /**
     * Used for the body format string and for building the cancel dialog; inflation uses the
     * parent's context instead.
     */
    public final Context context;
    /**
     * Receives selection, edit and confirmed-cancel callbacks built from the current row's cursor
     * columns.
     */
    public final ActionListener listener;

    public InstantAppointmentAdapter(ActionListener listener, Cursor cursor, Context context) {
        super(cursor);
        this.listener = listener;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false so the RecyclerView attaches the item view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds2.list_item_instant_appointment, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(InstantAppointmentAdapter.ViewHolder viewHolder, Cursor cursor) {
        String scheduledAt = cursor.getString(cursor.getColumnIndex("scheduled_at"));
        Locale locale = RayUtils.defaultLocale();
        Calendar scheduledAtCalendar = Calendar.getInstance(locale);

        // Both texts are cleared first because holders are recycled; otherwise a row with no
        // schedule, or one that fails to parse, would keep the previous row's day or time.
        viewHolder.dayText.setText("");
        viewHolder.timeText.setText("");
        // When scheduled_at is empty, the day and time views are left blank.
        if (!TextUtils.isEmpty(scheduledAt)) {
            try {
                // A ParseException here is only logged, which leaves dayText blank while the time
                // below is still filled in.
                scheduledAtCalendar.setTime(DateHelper.parseDateTimeWithLocale(scheduledAt, locale));
                long selectedDayInMillis = scheduledAtCalendar.getTimeInMillis();
                viewHolder.dayText.setText(DateHelper.formatRelativeDay(viewHolder.itemView.getContext(), selectedDayInMillis));
            } catch (ParseException e) {
                CrashLogger.logThrowable(e);
            }

            // Takes characters 11 to 15, which in a yyyy-MM-dd HH:mm:ss value are the HH:mm part
            // (for example 14:30), and hands them to DateHelper for display; this runs even when
            // parsing above failed.
            String appointmentTime = DateHelper.formatTimeOfDay(scheduledAt.substring(11, 16));
            viewHolder.timeText.setText(appointmentTime);
        }

        String doctorName = cursor.getString(cursor.getColumnIndex("doctor_name"));
        String patientName = cursor.getString(cursor.getColumnIndex("patient_name"));
        // The body is set only when both names are present, and cleared otherwise. Its format string takes the patient
        // name first and the doctor name second.
        if (!AndroidUtils.isEmptyString(doctorName) && !AndroidUtils.isEmptyString(patientName)) {
            viewHolder.bodyText.setText(String.format(context.getString(StringResources.instant_appointment_body), patientName, doctorName));
        } else {
            viewHolder.bodyText.setText("");
        }
    }

    /**
     * Reads the row at the given adapter position and reports its appointment id as a string
     * together with appointment_status. cursor.move is relative, so the offset from the current
     * position is passed: a cursor at row 2 asked for position 5 moves by 3. An empty cursor or an
     * out-of-range move makes the click do nothing.
     */
    public void onItemClicked(int position) {
        Cursor cursor = getCursor();
        if (CursorUtils.isEmptyCursor(cursor) || !cursor.move((position - cursor.getPosition()))) {
            return;
        }

        int appointmentId = cursor.getInt(cursor.getColumnIndex("appointment_id"));
        String appointmentType = cursor.getString(cursor.getColumnIndex("appointment_status"));
        listener.onAppointmentSelected(String.valueOf(appointmentId), appointmentType);
    }

    /**
     * Callbacks the hosting screen implements; ids arrive as the cursor holds them, except
     * appointment_id, which is converted to a string.
     */
    public interface ActionListener {
        void onAppointmentSelected(String appointmentId, String appointmentType);

        void onEditAppointment(String appointmentId, String appointmentType, int rayAppointmentId, int practiceId);

        void onCancelConfirmed(int notificationId);
    }

    public class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public TextViewPlus timeText;
        public TextViewPlus dayText;
        public TextViewPlus bodyText;
        public ButtonPlus cancelButton;
        public ButtonPlus editButton;

        /**
         * Looks up the views once per holder and routes both buttons to this holder's onClick,
         * which tells them apart by view id.
         */
        public ViewHolder(View view) {
            super(view);

            timeText = view.findViewById(ResourceIds.instant_appointment_time_text_view);
            dayText = view.findViewById(ResourceIds.instant_appointment_day_text_view);
            bodyText = view.findViewById(ResourceIds.instant_notification_body_text_view);

            cancelButton = view.findViewById(ResourceIds.instant_appointment_cancel_button);
            editButton = view.findViewById(ResourceIds.instant_appointment_edit_button);

            cancelButton.setOnClickListener(this);
            editButton.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Positions the shared cursor on this holder's row with the same relative move as
            // onItemClicked, using the row index the adapter currently reports for this holder.
            Cursor cursor = getCursor();
            if (CursorUtils.isEmptyCursor(cursor) || !cursor.move(getAdapterPosition() - cursor.getPosition())) {
                return;
            }

            // All columns are read now, while the cursor sits on this row, because it may have
            // moved by the time the dialog is answered; notificationId is final so the
            // positive-button listener can capture it.
            final int notificationId = cursor.getInt(cursor.getColumnIndex("notification_id"));
            int appointmentId = cursor.getInt(cursor.getColumnIndex("appointment_id"));
            String appointmentStatus = cursor.getString(cursor.getColumnIndex("appointment_status"));
            int rayAppointmentId = cursor.getInt(cursor.getColumnIndex("ray_appointment_id"));
            int rayPracticeId = cursor.getInt(cursor.getColumnIndex("ray_practice_id"));
            String patientName = cursor.getString(cursor.getColumnIndex("patient_name"));

            int id = v.getId();
            if (id == ResourceIds.instant_appointment_cancel_button) {
                AlertDialogHelper.Builder builder = new AlertDialogHelper.Builder(context);
                builder.setTitle(context.getString(StringResources.cancel_appointment));
                // patientName fills the placeholder in the confirmation message.
                builder.setMessage(context.getString(StringResources.confirm_cancel_appointment, patientName));
                builder.setPositiveButton(context.getString(StringResources.ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        listener.onCancelConfirmed(notificationId);
                    }
                });
                builder.setNegativeButton(context.getString(StringResources.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Choosing cancel only closes the dialog and makes no listener callback.
                        dialog.dismiss();
                    }
                });
                builder.show();
            } else if (id == ResourceIds.instant_appointment_edit_button) {
                // Edit goes straight to the listener without confirmation, passing
                // appointment_status as the type.
                listener.onEditAppointment(String.valueOf(appointmentId), appointmentStatus, rayAppointmentId, rayPracticeId);
            }
        }
    }
}
