/*
 * The constructor inflates the titled list layout and installs a dismiss hook. Each show() starts
 * an asynchronous doctor query, resets confirmed and shows the progress bar. onQueryComplete
 * rebuilds the shared doctors list, with the optional "all" entry first, and refreshes the
 * adapter. Tapping a row records its id, sets confirmed, notifies the listener and dismisses the
 * sheet. The dismiss hook then passes confirmed to listeners that implement
 * OnDoctorSelectedListener.
 */
package com.priridex.droid.ray.doctor;

import android.content.AsyncQueryHandler;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.priridex.droid.R;
import com.priridex.droid.common.ui.BottomSheetDialogPlus;
import com.priridex.droid.common.utils.AsyncQueryWeakRefHandler;
import com.priridex.droid.ray.entity.Doctor;
import com.priridex.droid.ray.utils.RayUtils;

import app.analytics.events.PrefsUtils;
import app.data.tables.DoctorTable;
import app.util.AsyncQueryCallback;
import app.util.CursorUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom sheet for choosing one doctor of the current practice, or all doctors (id -1) where that
 * is allowed. It queries the doctors each time it is shown and reports the pick to the listener.
 */
public class SelectDoctorBottomSheet extends BottomSheetDialogPlus implements AsyncQueryCallback {

    public interface DoctorSelectListener {
        void onDoctorSelected(Doctor doctor);
    }

    /** The name some hosts implement the listener under. */
    public interface OnDoctorSelectedListener extends DoctorSelectListener {
        /** The sheet closed; confirmed when a doctor was picked. */
        default void onSheetDismissed(boolean confirmed) {
        }
    }

    /**
     * This must be non-null, because every row tap calls it.
     */
    public DoctorSelectListener listener;
    public ProgressBar progressBar;
    /**
     * The list is filled only by onQueryComplete and read by the adapter, so it holds the last
     * query's result.
     */
    public final List<Doctor> doctors = new ArrayList<>();
    public final RecyclerView.Adapter<DoctorHolder> adapter = new DoctorAdapter();
    /**
     * -1 is also the "all doctors" entry's id, so by default that row shows as checked.
     */
    public int selectedDoctorId = -1;
    /**
     * This is read only in onQueryComplete, so a change takes effect at the next show().
     */
    public boolean allDoctorsEnabled = true;
    /** Whether a doctor was picked since the sheet was last shown. */
    public boolean confirmed;

    public SelectDoctorBottomSheet(Context context, String title, DoctorSelectListener listener) {
        super(context, BottomSheetBehavior.STATE_COLLAPSED);
        this.listener = listener;
        View detailView = LayoutInflater.from(context).inflate(R.layout.layout_bottom_sheet_title, null, false);
        ((TextView) detailView.findViewById(R.id.title_tv)).setText(title);
        progressBar = detailView.findViewById(R.id.progress_bar);
        RecyclerView recyclerView = detailView.findViewById(R.id.menu_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        setContentView(detailView);
        // The hook runs on every dismissal, including the one after a tap. confirmed is what tells
        // the host whether a doctor was picked.
        setOnDismissListener(dialog -> {
            if (this.listener instanceof OnDoctorSelectedListener) {
                ((OnDoctorSelectedListener) this.listener).onSheetDismissed(confirmed);
            }
        });
    }

    public void setSelectedDoctorId(Integer doctorId) {
        // null maps to -1, which checks the "all doctors" row.
        selectedDoctorId = doctorId == null ? -1 : doctorId;
        adapter.notifyDataSetChanged();
    }

    public void setAllDoctorsEnabled(boolean enabled) {
        allDoctorsEnabled = enabled;
    }

    @Override
    public void show() {
        AsyncQueryHandler queryHandler = AsyncQueryWeakRefHandler.create(getContext().getContentResolver(), this);
        // The query runs through the AsyncQueryHandler, and its result arrives in onQueryComplete.
        // It keeps the current practice's doctors that are not soft-deleted ("0"), sorted by name
        // regardless of case.
        queryHandler.startQuery(1, null, DoctorTable.CONTENT_URI, new String[]{"priridex_id", "name"},
                "practice_id =  ?  AND soft_deleted =  ? ",
                new String[]{RayUtils.getCurrentPracticeId(getContext()), "0"}, "name COLLATE NOCASE  ASC ");
        progressBar.setVisibility(View.VISIBLE);
        // confirmed is reset on each show, so closing without a tap reports false.
        confirmed = false;
        setState(BottomSheetBehavior.STATE_COLLAPSED);
        super.show();
    }

    @Override
    public void onQueryComplete(int token, Object cookie, Cursor cursor) {
        // Clearing first keeps repeated shows from duplicating rows.
        doctors.clear();
        if (allDoctorsEnabled) {
            Doctor all = new Doctor();
            all.priridexId = -1;
            // The entry's text is built from the practice's doctor label.
            all.name = getContext().getString(R.string.all_doctors,
                    PrefsUtils.getString(getContext(), "current_doctor_label"));
            doctors.add(all);
        }
        if (!CursorUtils.isEmptyCursor(cursor)) {
            // Rewinding to -1 lets the loop read from the first row whatever position the cursor
            // was left at.
            cursor.moveToPosition(-1);
            while (cursor.moveToNext()) {
                Doctor doctor = new Doctor();
                doctor.priridexId = cursor.getInt(0);
                doctor.name = cursor.getString(1);
                doctors.add(doctor);
            }
        }
        CursorUtils.closeCursor(cursor);
        adapter.notifyDataSetChanged();
        progressBar.setVisibility(View.GONE);
    }

    /**
     * The sheet issues only queries, so insert and delete results need no handling.
     */
    @Override
    public void onInsertComplete(int token, Object cookie, Uri uri) {
    }

    @Override
    public void onDeleteComplete(int token, Object cookie, int result) {
    }

    static class DoctorHolder extends RecyclerView.ViewHolder {
        final CheckedTextView label;

        DoctorHolder(View itemView) {
            super(itemView);
            label = itemView.findViewById(R.id.text_item);
        }
    }

    class DoctorAdapter extends RecyclerView.Adapter<DoctorHolder> {
        @Override
        public DoctorHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new DoctorHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_select_generic, parent, false));
        }

        @Override
        public void onBindViewHolder(DoctorHolder holder, int position) {
            Doctor doctor = doctors.get(position);
            holder.label.setText(doctor.name);
            // The row whose id equals selectedDoctorId is checked. If no loaded id matches, no row
            // is checked.
            holder.label.setChecked(doctor.priridexId == selectedDoctorId);
            holder.itemView.setOnClickListener(v -> {
                // confirmed is set before the listener and dismiss() run, so the dismiss hook
                // reports true for this pick.
                selectedDoctorId = doctor.priridexId;
                confirmed = true;
                listener.onDoctorSelected(doctor);
                dismiss();
            });
        }

        @Override
        public int getItemCount() {
            return doctors.size();
        }
    }
}
