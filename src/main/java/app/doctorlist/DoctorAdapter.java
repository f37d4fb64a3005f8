/*
 * Binds a cursor of doctor rows to a checkable list. Each row is copied into a Doctor held by its
 * view holder, and a tapped row is reported to a DoctorSelectedListener. bindColumns looks up the
 * column indexes once per cursor, at construction and in swapCursor, and onBindViewHolder reuses
 * them for every row.
 */
package app.doctorlist;

import android.database.Cursor;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.ray.entity.Doctor;

import app.res3.LayoutIds2;
import app.res3.ResourceIds;
import paging.CursorRecyclerAdapter;

public class DoctorAdapter extends CursorRecyclerAdapter<DoctorAdapter.DoctorViewHolder> {
    public int nameColumn;
    public int selectedId;
    public int priridexIdColumn;
    public int colorColumn;
    public int emailColumn;
    public DoctorSelectedListener listener;
    public int showScheduleColumn;

    public interface DoctorSelectedListener {
        void onDoctorSelected(Doctor doctor);
    }

    public DoctorAdapter(Cursor items, DoctorSelectedListener listener) {
        super(items);
        this.listener = listener;
        bindColumns(items);
    }

    /**
     * A null cursor keeps the previous indexes, and getColumnIndex gives -1 for a column the
     * cursor lacks.
     */
    public final void bindColumns(Cursor items) {
        if (items != null) {
            nameColumn = items.getColumnIndex("name");
            priridexIdColumn = items.getColumnIndex("priridex_id");
            colorColumn = items.getColumnIndex("color_in_calendar");
            emailColumn = items.getColumnIndex("email");
            showScheduleColumn = items.getColumnIndex("show_scheduled_consult");
        }
    }

    @Override
    public void onBindViewHolder(DoctorViewHolder holder, Cursor cursor) {
        // Each holder owns one Doctor that is overwritten on every bind, so the object handed to
        // the listener changes when the holder is reused for another row.
        String name = cursor.getString(nameColumn);
        holder.nameView.setText(name);
        holder.doctor.name = name;

        int id = cursor.getInt(priridexIdColumn);
        holder.doctor.priridexId = id;
        // Only the row whose priridex_id equals selectedId is checked. setSelectedId alone does not
        // rebind rows that are already visible.
        holder.nameView.setChecked(selectedId == id);
        String color = cursor.getString(colorColumn);

        // An empty or null color gets a two-entry fallback so applyColor finds a second entry.
        // Both entries have alpha 00, which leaves the indicator transparent, and the fallback is
        // also stored on the Doctor.
        if (TextUtils.isEmpty(color)) {
            color = "#00FFFFFF,#00FFFFFF";
        }
        holder.doctor.colorInCalendar = color;
        ColorUtils.applyColor(holder.colorView, color);
        holder.doctor.email = cursor.getString(emailColumn);
        // Any nonzero show_scheduled_consult value counts as true.
        holder.doctor.shouldShowScheduleConsult = cursor.getInt(showScheduleColumn) != 0;
    }

    @Override
    public DoctorViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).
                inflate(LayoutIds2.doctor_item_bottomsheet, parent, false);
        return new DoctorViewHolder(view);
    }

    public void setSelectedId(int id) {
        selectedId = id;
    }

    @Override
    public Cursor swapCursor(Cursor cursor) {
        // Indexes are rebound before the swap so that rows bound from the new cursor use its
        // column positions.
        bindColumns(cursor);
        return super.swapCursor(cursor);
    }

    public class DoctorViewHolder extends RecyclerView.ViewHolder
            implements View.OnClickListener {
        public ImageView colorView;
        public CheckedTextView nameView;
        public Doctor doctor = new Doctor();

        public DoctorViewHolder(View view) {
            super(view);
            colorView = view.findViewById(ResourceIds.image_view_doctor_color);
            nameView = view.findViewById(ResourceIds.checked_text_view_doctor_name);
            view.setOnClickListener(this);
        }

        @Override
        public void onClick(View view) {
            // toggle flips only this row's check mark. Other rows keep their last bound state
            // until selectedId changes and they are rebound.
            nameView.toggle();
            listener.onDoctorSelected(doctor);
        }
    }
}
