/*
 * Shows a bottom sheet that lists the languages stored for one practice and reports the one the
 * user picks. The constructor builds the views and an empty adapter, with the progress bar
 * showing. show() restarts a cursor loader that queries the language content URI by practice_id,
 * and onLoadFinished gives the rows to the adapter and hides the progress bar. A tap reaches
 * onSelected through the adapter, which closes the sheet and passes the value on to the
 * LanguageSelectionListener.
 */
package com.priridex.droid.ray.contacts;

import android.app.Activity;
import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import com.priridex.droid.common.ui.BottomSheetDialogPlus;
import com.priridex.droid.ray.entity.LanguageContract;

import app.util.AndroidUtils;
import app.util.CursorUtils;
import app.res3.LayoutIds2;
import app.res3.ResourceIds;
import app.contact.ui.ContactSelectAdapter;

/**
 * To handle language selection
 */
public class SelectLanguageBottomSheet extends BottomSheetDialogPlus implements
        ContactSelectAdapter.SelectionListener,
        LoaderManager.LoaderCallbacks<Cursor> {

    public static final String[] PROJECTION = new String[]{
            "_id",
            "name"
    };
    public ContactSelectAdapter adapter;
    public LanguageSelectionListener listener;
    public String selectedLanguage;
    public ProgressBar progressBar;
    public String practiceId;
    public Activity activity;

    public SelectLanguageBottomSheet(Context context, String title,
                                     LanguageSelectionListener languageSelectionListener,
                                     String language, Activity activity, String practiceId) {
        super(context, BottomSheetBehavior.STATE_COLLAPSED);
        listener = languageSelectionListener;
        selectedLanguage = language;
        this.activity = activity;
        // selectedLanguage must be assigned before this call because setupViews hands it to the
        // new adapter; practiceId is read only when show() creates the loader.
        setupViews(title);
        this.practiceId = practiceId;
    }

    @Override
    public void onSelected(String selectedLanguage) {
        // The sheet is closed before the listener receives the value the adapter reported.
        dismiss();
        listener.onLanguageSelected(selectedLanguage);
    }

    public final void setupViews(String title) {
        View view = LayoutInflater.from(getContext())
                .inflate(LayoutIds2.layout_bottom_sheet_title, null, false);
        TextView titleTextView = view.findViewById(ResourceIds.title_tv);
        titleTextView.setText(title);
        progressBar = view.findViewById(ResourceIds.progress_bar);
        progressBar.setVisibility(View.VISIBLE);
        RecyclerView recyclerView = view.findViewById(ResourceIds.menu_recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        // The adapter starts with no cursor and only the preselected value; rows arrive later
        // through swapCursor.
        adapter = new ContactSelectAdapter(null, this, selectedLanguage);
        recyclerView.setAdapter(adapter);
        setContentView(view);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // An empty or missing result leaves the adapter on its current cursor, so a first load
        // with no rows shows an empty list; the progress bar is hidden in every case.
        if (!CursorUtils.isEmptyCursor(data)) {
            adapter.swapCursor(data);
        }
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        String[] whereArgs = {practiceId};
        return CursorUtils.createLoader(getContext(), LanguageContract.CONTENT_URI,
                PROJECTION, "practice_id = ?", whereArgs, null);
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    @Override
    public void show() {
        // Because restartLoader replaces any earlier loader with the same id, every show() queries
        // again. The cast requires the activity to be a FragmentActivity. The sheet is shown even
        // when the activity is not alive, and it then keeps its progress bar.
        if (AndroidUtils.isActivityAlive(activity)) {
            // starts the language loader with id 100
            ((FragmentActivity) activity).getSupportLoaderManager().restartLoader(100, null, this);
        }
        super.show();
    }

    /**
     * language selection callbacks
     */
    public interface LanguageSelectionListener {
        void onLanguageSelected(String language);
    }
}
