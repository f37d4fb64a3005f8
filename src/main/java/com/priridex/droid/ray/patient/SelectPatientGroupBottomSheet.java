/*
 * Shows a bottom sheet listing the current practice's patient groups for a single choice and
 * reports the picked group to a GroupSelectListener. The constructor builds the view and an
 * adapter around an empty list. Each show starts an asynchronous query (token 1) and shows
 * progress, and onQueryComplete turns the rows into groups, puts a synthetic "all groups" entry in
 * front and hands the list to the adapter. A tap on a row calls onGroupSelected, which forwards
 * the group and dismisses the sheet.
 */
package com.priridex.droid.ray.patient;

import android.content.AsyncQueryHandler;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.priridex.droid.common.ui.BottomSheetDialogPlus;
import com.priridex.droid.common.utils.AsyncQueryWeakRefHandler;
import com.priridex.droid.ray.utils.RayUtils;
import com.priridex.mozart.entity.PatientGroups.PatientGroup;

import app.util.AsyncQueryCallback;
import app.util.CursorUtils;
import com.priridex.droid.R;
import app.data.tables.PatientGroupTable;
import patientgroup.ui.PatientGroupSingleChoiceAdapter;
import app.analytics.events.PrefsUtils;

import java.util.ArrayList;
import java.util.List;

public class SelectPatientGroupBottomSheet extends BottomSheetDialogPlus implements PatientGroupSingleChoiceAdapter.OnGroupSelectListener, AsyncQueryCallback {
    public GroupSelectListener listener;
    public PatientGroupSingleChoiceAdapter adapter;
    public ProgressBar progressBar;
    /**
     * A synthetic entry with id -1, named through label_all_groups with the stored
     * "current_patient_label".
     */
    public PatientGroup allGroup = new PatientGroup();
    /**
     * Only the initial, empty list given to the adapter. Query results reach the adapter through
     * replaceGroups, not through this field.
     */
    public List<PatientGroup> groups;
    /**
     * Passed to the adapter so the current group can be marked.
     */
    public int selectedGroupId;

    public SelectPatientGroupBottomSheet(Context context, String title, GroupSelectListener listener, int selectedGroupId) {
        super(context, BottomSheetBehavior.STATE_COLLAPSED);

        allGroup.id = -1;
        allGroup.name = context.getString(R.string.label_all_groups, PrefsUtils.getString(context, "current_patient_label"));
        this.listener = listener;
        this.groups = new ArrayList<>();
        this.selectedGroupId = selectedGroupId;

        // Must run after groups and selectedGroupId are set, because initView hands both to the
        // adapter.
        initView(title);
    }

    public final void initView(String title) {
        View detailView = LayoutInflater.from(getContext()).inflate(R.layout.layout_bottom_sheet_title, null, false);
        ((TextView) detailView.findViewById(R.id.title_tv)).setText(title);
        progressBar = detailView.findViewById(R.id.progress_bar);
        progressBar.setVisibility(View.VISIBLE);

        RecyclerView recyclerView = detailView.findViewById(R.id.menu_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new PatientGroupSingleChoiceAdapter(groups, selectedGroupId, this);
        recyclerView.setAdapter(adapter);

        setContentView(detailView);
    }

    @Override
    public void onInsertComplete(int token, Object cookie, Uri uri) {

    }

    /**
     * Only token 1, the query started in show, is handled.
     */
    @Override
    public void onQueryComplete(int token, Object cookie, Cursor cursor) {
        switch (token) {
            case 1:
                // For an empty cursor the adapter keeps its current list, but the cursor is still
                // closed and progress hidden below.
                if (!CursorUtils.isEmptyCursor(cursor)) {
                    List<PatientGroup> groups = new ArrayList<>();

                    if (cursor.getCount() > 0) {
                        // The all-groups entry is added only when the query returned rows, and it
                        // always comes first.
                        groups.add(allGroup);
                    }

                    // Rewinds before the first row so moveToNext visits every row from the start.
                    cursor.moveToPosition(-1);
                    while (cursor.moveToNext()) {
                        PatientGroup group = new PatientGroup();
                        // Each group's id comes from the priridex_id column, which the projection
                        // in show includes.
                        group.id = cursor.getInt(cursor.getColumnIndex("priridex_id"));
                        group.name = cursor.getString(cursor.getColumnIndex("name"));

                        groups.add(group);
                    }

                    adapter.replaceGroups(groups);
                }

                // Runs on both paths, so the cursor is closed whether or not it had rows.
                CursorUtils.closeCursor(cursor);
                progressBar.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onDeleteComplete(int token, Object cookie, int result) {

    }

    @Override
    public void show() {
        // The selection keeps the current practice's groups whose soft_deleted is 0, ordered by
        // created_at without regard to case. Each call starts a new query, so reopening the sheet
        // reloads the list.
        AsyncQueryHandler queryHandler = AsyncQueryWeakRefHandler.create(getContext().getContentResolver(), this);
        String[] projection = {"priridex_id", "name"};
        queryHandler.startQuery(
                1,
                null,
                PatientGroupTable.CONTENT_URI,
                projection,
                "practice_id =  ?  AND soft_deleted =  ? ",
                new String[]{RayUtils.getCurrentPracticeId(getContext()), "0"},
                "created_at COLLATE NOCASE  ASC " // Oldest first
        );
        progressBar.setVisibility(View.VISIBLE);

        // Resets the sheet to collapsed on each show, before it appears.
        setState(BottomSheetBehavior.STATE_COLLAPSED);
        super.show();
    }

    @Override
    public void onGroupSelected(PatientGroup group) {
        listener.onGroupSelected(group);
        dismiss();
    }

    public interface GroupSelectListener {
        void onGroupSelected(PatientGroup group);
    }
}
