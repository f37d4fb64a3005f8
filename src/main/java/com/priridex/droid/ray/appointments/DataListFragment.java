/*
 * Lists either the doctors or the appointment categories of the current practice, filtered by a
 * search term, and returns the picked row to the calling activity. The value of requestCode, read
 * from the arguments in onCreate, decides the content URI, the query, the adapter, the empty
 * message and the result keys. onActivityCreated sets the adapter and starts loader 0. Each change
 * of the search text restarts that loader. buildCursorLoader runs the query and onLoadFinished
 * hands the cursor to the adapter. A row click goes through onItemSelected and buildResultBundle,
 * which set the activity result and finish it.
 */
package com.priridex.droid.ray.appointments;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.MergeCursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.text.Editable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.network.ImageLoaderType;
import com.priridex.droid.ray.fragments.SearchFragment;

import javax.inject.Inject;

import app.common.resource.ImageRequestFactory;
import paging.CursorRecyclerAdapter;
import app.util.CursorUtils;
import app.util.PhoneUtils;
import app.util.SqlUtils;
import app.util.TextFormatter;
import app.res3.AppColors;
import app.res3.LayoutIds2;
import app.res3.ResourceIds;
import app.res3.StringResources;
import app.data.tables.AppointmentCategoryTable;
import app.data.tables.DoctorTable;
import app.data.tables.TreatmentCategoryTable;
import dagger.android.support.AndroidSupportInjection;

/**
 * Shows a searchable list of doctors or appointment categories of the current practice to pick one from.
 *
 */
public class DataListFragment extends SearchFragment
        implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Holds the current search term. It starts as an empty string, becomes null once the trimmed
     * search box is empty, and otherwise holds the trimmed text that buildCursorLoader turns into
     * a name LIKE pattern.
     */
    public String searchText = "";
    public SharedPreferences preferences;
    public String doctorLabel;
    public CursorRecyclerAdapter adapter;
    /**
     * Chooses the kind of list: 252 for doctors, 253 for appointment categories and 254 for
     * treatment categories. Every switch in this class keys off it, and onCreate reads it from the
     * bundle_request_code argument.
     */
    public int requestCode;

    @Inject
    public ImageRequestFactory imageLoader;

    /**
     * Reads from preferences, which is only assigned in onCreate, so this must not run earlier.
     */
    public final String getCurrentPracticeId() {
        return preferences.getString("current_practice_id", "");
    }

    /**
     * Returns null for any other code, and loadData uses that null to skip loading entirely.
     */
    public Uri getContentUri() {

        switch (requestCode) {
            case 252: // doctors
                return DoctorTable.CONTENT_URI;
            case 253: // appointment categories
                return AppointmentCategoryTable.CONTENT_URI;

            case 254: // treatment categories
                return TreatmentCategoryTable.CONTENT_URI;
        }
        return null;
    }

    /**
     * Each case picks its columns, a where clause with ? placeholders and a sort order. The
     * placeholders are bound by position to the practice id and to the boolean strings from
     * SqlUtils. When a search applies, the args array is rebuilt with the same leading values plus
     * a pattern such as "%ann%" for "ann". The result is null when no case matches.
     */
    public final Loader<Cursor> buildCursorLoader() {
        final String[] projection;
        String selection;
        String selectionArgs[];

        Loader<Cursor> cursorAsyncLoader2 = null;

        switch (requestCode) {
            case 254:
                projection = new String[]{"name", "default_cost", "cost_multiplied", "priridex_id"};
                selection = "practice_id is ? AND soft_deleted is ?";
                selectionArgs = new String[]{
                        getCurrentPracticeId(),
                        SqlUtils.boolToString(false),
                };

                // Any non-null searchText adds the clause, including the initial empty string. The
                // array is rebuilt so that the pattern lines up with the third placeholder.
                if (searchText != null) {
                    selection += " AND ( name LIKE ? )";
                    selectionArgs = new String[]{
                            getCurrentPracticeId(),
                            SqlUtils.boolToString(false),
                            "%" + searchText + "%"
                    };
                }

                cursorAsyncLoader2 = CursorUtils.createLoader(getActivity(),
                        getContentUri(),
                        projection, selection, selectionArgs,
                        "name COLLATE NOCASE ASC");
                break;

            case 252:
                projection = new String[]{"_id", "priridex_id", "name", "mobile", "color_in_calendar",
                        "confirmation_sms_enabled", "confirmation_email_enabled"};
                selection = "practice_id is ? AND soft_deleted is ?";
                selectionArgs = new String[]{
                        getCurrentPracticeId(),
                        SqlUtils.boolToString(false)
                };

                if (searchText != null) {
                    selection += " AND ( name LIKE ? )";
                    selectionArgs = new String[]{
                            getCurrentPracticeId(),
                            SqlUtils.boolToString(false),
                            "%" + searchText + "%"
                    };
                }

                // Doctors are ordered by creation time, while both category lists are ordered by
                // name.
                cursorAsyncLoader2 = CursorUtils.createLoader(
                        getActivity(),
                        getContentUri(),
                        projection,
                        selection,
                        selectionArgs,
                        "created_at COLLATE NOCASE ASC");
                break;

            case 253:
                projection = new String[]{"_id", "name", "color_in_calendar", "priridex_id"};
                selection = "practice_id is ? AND visible is ? AND soft_deleted is ?";

                selectionArgs = new String[]{
                        getCurrentPracticeId(),
                        SqlUtils.boolToString(true),
                        SqlUtils.boolToString(false)
                };
                // This case uses isEmpty instead, so neither null nor "" adds the LIKE clause. The
                // extra visible condition keeps hidden categories out of the list.
                if(!TextUtils.isEmpty(searchText)){
                    selection += " AND ( name LIKE ? )";
                    selectionArgs = new String[]{
                            getCurrentPracticeId(),
                            SqlUtils.boolToString(true),
                            SqlUtils.boolToString(false),
                            "%" + searchText + "%"
                    };
                }

                cursorAsyncLoader2 = CursorUtils.createLoader(
                        getActivity(),
                        getContentUri(),
                        projection,
                        selection,
                        selectionArgs,
                        "name COLLATE NOCASE ASC");
                break;
        }

        return cursorAsyncLoader2;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // The search box shows while a term is entered or when there are at least 10 rows. For
        // example, 9 rows with no search hide it, and 10 rows show it.
        final int count = data.getCount();
        setSearchVisible(!TextUtils.isEmpty(searchText) || count >= 10);
        switch (requestCode) {
            case 252:
                if (adapter instanceof DoctorAdapter) {
                    ((DoctorAdapter) adapter).updateCursor(data, searchText);

                }
                break;
            case 253:
                // While searching, only the loaded rows are shown and the "no category" row is
                // left out.
                if (!TextUtils.isEmpty(searchText)) {
                    if (adapter instanceof CategoryAdapter) {
                        ((CategoryAdapter) adapter).updateCursor(data, searchText);
                    }
                } else {
                    // Without a search, a "no category" row is listed first.
                    final String[] projection = {"_id", "name", "color_in_calendar", "priridex_id"};
                    // The extra row uses the same four columns as the loaded cursor, so both read
                    // alike after the merge. Its id is -1 and its priridex_id is "0", so picking it
                    // returns bundle_appointment_category_id 0. The color keeps the two-part comma
                    // format.
                    final MatrixCursor all = new MatrixCursor(projection);
                    all.addRow(new String[]{"-1", getString(StringResources.no_category), "#ffffff,#ffffff", "0"});
                    // The MatrixCursor comes first so that the "no category" row sits at position
                    // 0 and the loaded categories follow it.
                    final Cursor[] cursors = {all, data};
                    final MergeCursor result = new MergeCursor(cursors);
                    ((CategoryAdapter) adapter).updateCursor(result, searchText);
                }

                break;
        }
    }

    /**
     * restartLoader drops loader 0's old result and queries again with the current searchText.
     * initLoader reuses an existing loader 0 and its data if one is already there.
     */
    public final void loadData(boolean isRefresh) {
        if (getContentUri() != null) {
            if (isRefresh) {
                getLoaderManager().restartLoader(0, null, this);
            } else {
                getLoaderManager().initLoader(0, null, this);
            }
        }
    }

    @SuppressLint("NewApi")
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Only codes 252 and 253 get an empty message and an adapter here.
        switch (requestCode) {
            case 252:
                setEmptyMessage(getString(StringResources.no_doctors));
                adapter = new DoctorAdapter(null, "");
                break;
            case 253:
                setEmptyMessage(getString(StringResources.no_categories));
                adapter = new CategoryAdapter(null, "");
                break;
        }

        setRecyclerAdapter(adapter);
        // Loading starts only after the adapter is attached, so onLoadFinished can find the
        // adapter to update.
        loadData(false);
    }

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach, so imageLoader is set before onCreate uses it.
        AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        preferences = PreferenceManager.getDefaultSharedPreferences(getActivity());
        doctorLabel = preferences.getString("current_doctor_label", "");

        imageLoader.createDefaultLoader(ImageLoaderType.RAY);

        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing argument leaves requestCode at 0, which matches no case, so getContentUri
            // returns null and nothing loads.
            requestCode = bundle.getInt("bundle_request_code", 0);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        // The query is built from searchText as it stands when the loader is created or restarted.
        return buildCursorLoader();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Only the doctor list gets a hint, and it uses the doctor label stored in preferences.
        if (requestCode == 252) {
            setSearchHint(getString(StringResources.search_for_label, doctorLabel));
        }
        return view;
    }

    @Override
    public void onItemSelected(View view, int position) {
        final Cursor cursor = adapter.getCursor();

        if (cursor == null) {
            return;
        }

        // The cursor belongs to the adapter. Its position is saved and restored so that moving it
        // to read the clicked row leaves the adapter's cursor where it was.
        final int oldPos = cursor.getPosition();
        cursor.moveToPosition(position);
        final Bundle extras = buildResultBundle(cursor);
        final Activity activity = getActivity();
        final Intent intent = new Intent();
        intent.putExtras(extras);
        // The picked row goes back to the caller as the RESULT_OK intent, and then the activity
        // closes.
        activity.setResult(Activity.RESULT_OK, intent);
        activity.finish();
        cursor.moveToPosition(oldPos);
    }

    @Override
    public void onSearchTextChanged(Editable text) {
        final String textStr = text.toString();
        // Whitespace-only text counts as no search. For example, "  ann " becomes "ann" and "   "
        // becomes null.
        String newText = TextUtils.isEmpty(textStr.trim()) ? null : textStr.trim();
        if (searchText == null && newText == null) {
            // no search text before or now.
            return;
        }

        // Unchanged text skips the reload. Clearing the box the first time turns the initial ""
        // into null: "".equals(null) is false, so the list reloads once.
        if (searchText != null && searchText.equals(newText)) {
            return;
        }
        searchText = newText;
        loadData(true);
    }

    /**
     * Fills doctor or category keys from the row under the cursor, and leaves the bundle empty for
     * any other code. For doctors, the confirmation flags are stored as integers, and only the
     * value 1 becomes true.
     */
    public Bundle buildResultBundle(Cursor cursor) {
        final Bundle data = new Bundle();

        switch (requestCode) {
            case 252:

                data.putInt("bundle_doctor_id", cursor.getInt(cursor.getColumnIndex("priridex_id")));
                data.putString("bundle_doctor_name", cursor.getString(cursor.getColumnIndex("name")));
                data.putString("bundle_doctor_color", cursor.getString(cursor.getColumnIndex("color_in_calendar")));
                data.putBoolean("bundle_doctor_confirmation_sms", cursor.getInt(cursor.getColumnIndex("confirmation_sms_enabled")) == 1);
                data.putBoolean("bundle_doctor_confirmation_email", cursor.getInt(cursor.getColumnIndex("confirmation_email_enabled")) == 1);
                break;

            case 253:
                data.putInt("bundle_appointment_category_id", cursor.getInt(cursor.getColumnIndex("priridex_id")));
                data.putString("bundle_appointment_category_name", cursor.getString(cursor.getColumnIndex("name")));
                break;
        }
        return data;
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Binds category names and highlights the parts of each name that match filterText.
     */
    public static class CategoryAdapter extends CursorRecyclerAdapter<CategoryAdapter.CategoryViewHolder> {

        public int nameColumnIndex;
        public String filterText;

        public CategoryAdapter(Cursor cursor, String filterText) {
            super(cursor);
            this.filterText = filterText;
            bindColumnIndexes(cursor);
        }

        /**
         * The term is lower-cased with the US locale before being handed to highlightMatches, and
         * null becomes "" so that binding turns highlighting off.
         */
        public void updateCursor(Cursor cursor, String filterText) {
            if (filterText == null) {
                this.filterText = "";
            } else {
                this.filterText = filterText.toLowerCase(PhoneUtils.getUsLocale());
            }
            swapCursor(cursor);
        }

        /**
         * Does nothing for null or for the cursor already held. Because swapCursor calls it before
         * the base swap, getCursor still returns the old cursor, so a new cursor always gets its
         * name index read.
         */
        public final void bindColumnIndexes(Cursor cursor) {
            if (cursor == null || cursor == getCursor()) {
                return;
            }

            nameColumnIndex = cursor.getColumnIndex("name");
        }

        @Override
        public void onBindViewHolder(CategoryViewHolder holder, Cursor cursor) {
            String name = cursor.getString(nameColumnIndex);

            final Context context = holder.itemView.getContext();

            // Matches are highlighted only while a search term is set; otherwise the plain name is
            // shown.
            if (!TextUtils.isEmpty(filterText)) {
                CharSequence charSequence = TextFormatter.highlightMatches(context, filterText, name, PhoneUtils.getUsLocale(), AppColors.priridex_blue);
                holder.nameView.setText(charSequence);
            } else {
                holder.nameView.setText(name);
            }
        }

        @Override
        public CategoryViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds2.item_appointment_categories_list, parent, false);
            return new CategoryViewHolder(itemView);
        }

        /**
         * The order matters here. If the base swap ran first, the new cursor would equal
         * getCursor() and bindColumnIndexes would never refresh the index.
         */
        @Override
        public Cursor swapCursor(Cursor cursor) {
            bindColumnIndexes(cursor);
            return super.swapCursor(cursor);
        }

        public static final class CategoryViewHolder extends RecyclerView.ViewHolder {
            public TextView nameView;

            public CategoryViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(ResourceIds.category_name);
            }
        }
    }

    /**
     * Works like CategoryAdapter, and also paints a colour swatch for each doctor from
     * color_in_calendar.
     */
    public static class DoctorAdapter extends CursorRecyclerAdapter<DoctorAdapter.DoctorViewHolder> {

        public int nameColumnIndex;
        public int colorColumnIndex;
        public String filterText;

        public DoctorAdapter(Cursor cursor, String filterText) {
            super(cursor);
            this.filterText = filterText;
            bindColumnIndexes(cursor);
        }

        public void updateCursor(Cursor cursor, String filterText) {
            if (filterText == null) {
                this.filterText = "";
            } else {
                this.filterText = filterText.toLowerCase(PhoneUtils.getUsLocale());
            }
            swapCursor(cursor);
        }

        /**
         * Reads both column indexes each time a different cursor arrives, following the same guard
         * and order as in CategoryAdapter.
         */
        public final void bindColumnIndexes(Cursor cursor) {
            if (cursor == null || cursor == getCursor()) {
                return;
            }

            nameColumnIndex = cursor.getColumnIndex("name");
            colorColumnIndex = cursor.getColumnIndex("color_in_calendar");
        }

        @Override
        public void onBindViewHolder(DoctorViewHolder holder, Cursor cursor) {
            final String name = cursor.getString(nameColumnIndex);

            final String color = cursor.getString(colorColumnIndex);

            final Context context = holder.itemView.getContext();


            if (!TextUtils.isEmpty(filterText)) {
                CharSequence charSequence = TextFormatter.highlightMatches(context, filterText, name, PhoneUtils.getUsLocale(), AppColors.priridex_blue);
                holder.nameView.setText(charSequence);
                // The colour is stored as two comma-separated parts, and the swatch uses the
                // second. For example, "#ffffff,#336699" paints #336699.
                final String[] colors = color.split(",");
                holder.colorView.setBackgroundColor(Color.parseColor(colors[1]));
            } else {
                holder.nameView.setText(name);
                final String[] colors = color.split(",");
                holder.colorView.setBackgroundColor(Color.parseColor(colors[1]));
            }
        }

        @Override
        public DoctorViewHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds2.item_doctors_list, parent, false);
            return new DoctorViewHolder(itemView);
        }

        @Override
        public Cursor swapCursor(Cursor cursor) {
            bindColumnIndexes(cursor);
            return super.swapCursor(cursor);
        }

        public static final class DoctorViewHolder extends RecyclerView.ViewHolder {

            public TextView nameView;
            public View colorView;

            public DoctorViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(ResourceIds.text_view_doctor_name);
                colorView = itemView.findViewById(ResourceIds.doctor_color);
            }
        }
    }
}
