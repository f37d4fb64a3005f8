/*
 * Shows every non-deleted doctor of the current practice and marks the one whose priridex_id came
 * in the arguments as selected. onCreateView builds the RecyclerView, onCreate reads that id, and
 * onActivityCreated attaches FilterDoctorAdapter and starts loader 9003. Each load swaps the
 * cursor into the adapter. The adapter is an inner class that reads the fragment's
 * selectedDoctorId and selectionManager. A row click toggles the shared single-selection tracker
 * and calls finishWithResult, which returns the doctor's id and name to the caller.
 */
package com.priridex.droid.ray.appointments;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.priridex.droid.common.ui.CheckedTextViewPlus;
import com.priridex.droid.ray.recyclerview.RecyclerViewPlus;
import com.priridex.droid.ray.utils.RayUtils;

import app.common.ui.DividerItemDecoration;
import paging.CursorRecyclerAdapter;
import selection.ActivatableViewHolder;
import selection.SelectionTracker;
import selection.SingleSelectionTracker;
import app.util.AndroidUtils;
import app.util.CursorUtils;
import app.util.SqlUtils;
import app.res3.AppDrawables;
import app.res3.LayoutIds2;
import app.res3.ResourceIds;
import app.data.tables.DoctorTable;

/**
 * Filter Doctor screen: lists the doctors of the current practice to pick one.
 *
 */
public class FilterDoctorFragment extends Fragment
        implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * FilterDoctorAdapter looks up priridex_id, name and color_in_calendar by these exact names.
     */
    public static final String[] PROJECTION = {
            "_id",
            "priridex_id",
            "name",
            "color_in_calendar",
    };

    /**
     * Assigned in onCreateView, which runs before onActivityCreated attaches the adapter to it.
     */
    public RecyclerViewPlus recyclerView;
    public FilterDoctorAdapter adapter;
    /**
     * Holds the priridex_id of the doctor to show as selected, or -1 when none was passed.
     */
    public long selectedDoctorId = -1;
    /**
     * A single-selection tracker that is put into selection mode in onCreate. Every view holder
     * receives it through its constructor.
     */
    public SelectionTracker selectionManager;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Set view.
        adapter = new FilterDoctorAdapter(null);
        // The adapter starts with no cursor, and rows appear once onLoadFinished swaps in the
        // doctors.
        recyclerView.setAdapter(adapter);
        loadDoctors(false);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        (this.selectionManager = new SingleSelectionTracker()).setSelectionMode(true);

        final Bundle bundle = getArguments();
        if (bundle != null) {
            // The arguments come from the activity's intent extras, and the value stays at -1 when
            // the key is absent.
            selectedDoctorId = bundle.getLong("selected_doctor_priridex_id", -1);
        }
    }

    /**
     * Returns null when the activity is no longer alive. The query has no search filter, and the
     * null sort order leaves the row order to the content provider.
     */
    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        final Activity activity = getActivity();
        Loader<Cursor> cursorAsyncLoader2 = null;
        if (AndroidUtils.isActivityAlive(activity)) {
            final String[] selectionArgs = {
                    RayUtils.getCurrentPracticeId(activity),
                    SqlUtils.boolToString(false),
            };

            final String selection =
                    "practice_id is ? AND soft_deleted is ?";
            cursorAsyncLoader2 = CursorUtils.createLoader(activity,
                    DoctorTable.CONTENT_URI,
                    PROJECTION, selection, selectionArgs, null);
        }
        return cursorAsyncLoader2;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(LayoutIds2.fragment_selection, container, false);

        recyclerView = view.findViewById(ResourceIds.recycler_view);
        final Activity activity = getActivity();
        recyclerView.addItemDecoration(new DividerItemDecoration(activity));
        recyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false));

        return view;
    }

    /**
     * Called when a previously created loader is being reset, thus making its data unavailable. The
     * application should at this point remove any references it has to the Loader's data.
     *
     * @param loader The Loader that is being reset.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        // Drops the cursor so the adapter stops reading data the loader is releasing.
        if (AndroidUtils.isActivityAlive(getActivity())) {
            adapter.swapCursor(null);
        }
    }

    /**
     * Writes the result into the activity's own launching intent, so the original extras go back
     * along with it. It is called on a row click and, with -1 and "", from the activity's clear
     * action. It does nothing once the activity is no longer alive.
     */
    public void finishWithResult(long id, String name) {
        final Activity activity = getActivity();
        if (AndroidUtils.isActivityAlive(activity)) {
            final Intent data = activity.getIntent();
            data.putExtra("selected_doctor_priridex_id", id);
            data.putExtra("selected_doctor_name", name);
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }

    /**
     * Called when a previously created loader has finished its load.
     *
     * @param loader The Loader that has finished.
     * @param data   The data generated by the Loader.
     */
    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        if (AndroidUtils.isActivityAlive(getActivity())) {
            // swapCursor rebinds the column indexes first, and notifyDataSetChanged then redraws
            // every row.
            adapter.swapCursor(data);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Loader 9003 is re-queried on a refresh. Otherwise an existing loader and its data are
     * reused.
     */
    public final void loadDoctors(boolean isRefresh) {
        if (isRefresh) {
            getLoaderManager().restartLoader(9003, null, this);
        } else {
            getLoaderManager().initLoader(9003, null, this);
        }
    }

    /**
     * Declared non-static so that it can read selectedDoctorId and selectionManager and call
     * finishWithResult on the fragment.
     */
    public final class FilterDoctorAdapter extends CursorRecyclerAdapter<FilterDoctorAdapter.FilterDoctorViewHolder> {

        public int nameColumnIndex;
        public int doctorIdColumnIndex;
        public int colorColumnIndex;

        public FilterDoctorAdapter(Cursor cursor) {
            super(cursor);
            bindColumnIndexes(cursor);
        }

        public final void bindColumnIndexes(Cursor cursor) {
            // Skips null or the cursor already held. swapCursor calls this before the base swap,
            // so a new cursor is never mistaken for the current one.
            if (cursor == null || cursor == getCursor()) {
                return;
            }
            doctorIdColumnIndex = cursor.getColumnIndex("priridex_id");
            nameColumnIndex = cursor.getColumnIndex("name");
            colorColumnIndex = cursor.getColumnIndex("color_in_calendar");
        }

        @Override
        public void onBindViewHolder(final FilterDoctorViewHolder holder, Cursor cursor) {
            // The row's priridex_id is kept on the holder, so a click can report the doctor without
            // reading the cursor again.
            long doctorId = cursor.getLong(doctorIdColumnIndex);
            String colorHex = cursor.getString(colorColumnIndex);
            final String name = cursor.getString(nameColumnIndex);
            holder.doctorId = doctorId;

            // Only a value with at least two comma-separated parts gets a colour. For example,
            // "#ffffff,#336699" paints #336699, while a lone "#336699" leaves the swatch
            // transparent.
            final String[] color = colorHex.split(",");
            if (color.length >= 2) {
                holder.colorView.setBackgroundColor(Color.parseColor(color[1]));
            } else {
                holder.colorView.setBackgroundColor(Color.TRANSPARENT);
            }

            holder.nameView.setText(name);

            // Marks the row whose priridex_id matches the one passed in through the arguments.
            if (selectedDoctorId == doctorId) {
                selectionManager.setSelected(holder, true);
            }
        }

        @Override
        public FilterDoctorViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            final View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds2.item_filter_doctor, parent, false);
            final FilterDoctorViewHolder holder = new FilterDoctorViewHolder(itemView);

            // Sets the drawable the holder shows when its row is marked as selected.
            holder.setSelectedBackground(ContextCompat.getDrawable(parent.getContext(), AppDrawables.btn_color_transparent_full));
            return holder;
        }

        @Override
        public Cursor swapCursor(Cursor cursor) {
            bindColumnIndexes(cursor);
            return super.swapCursor(cursor);
        }

        /**
         * Registers with selectionManager through the base constructor and handles clicks on the
         * whole row.
         */
        public class FilterDoctorViewHolder extends ActivatableViewHolder implements View.OnClickListener {

            public CheckedTextViewPlus nameView;
            public View colorView;
            /**
             * Stays at -1 until onBindViewHolder sets the row's priridex_id.
             */
            public long doctorId = -1;

            public FilterDoctorViewHolder(View itemView) {
                super(itemView, selectionManager);
                colorView = itemView.findViewById(ResourceIds.view_doctor_color);
                nameView = itemView.findViewById(ResourceIds.text_view_name);
                itemView.setOnClickListener(this);
            }

            @Override
            public void setHighlighted(boolean highlighted) {
                nameView.setChecked(highlighted);
            }

            @Override
            public void onClick(View view) {
                // Toggles the selection first and then finishes, reading the name from the text
                // already on screen.
                selectionManager.toggleItem(this);
                finishWithResult(doctorId, nameView.getText().toString());
            }
        }
    }
}
