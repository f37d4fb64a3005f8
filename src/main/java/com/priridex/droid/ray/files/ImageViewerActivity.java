/*
 * Queries the patient-file table once in onCreate and shows the first row's name. On a fresh start
 * it hands that row's fields to a single ImageViewerFragment at position 0; after recreation the
 * fragment manager restores that fragment, so none is added. The fragment calls back into this
 * activity to register itself by position, to change the title, to toggle the name bar and to
 * report that its row changed, which schedules a patient-file sync for the current practice. The
 * pages map is the only state shared between these callbacks, and isCurrentFragment checks against
 * its entry at position 0.
 */
package com.priridex.droid.ray.files;

import android.database.Cursor;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.priridex.droid.R;
import com.priridex.droid.ray.utils.RayUtils;

import app.common.resource.ImageRequestFactory;
import app.consultation.data.SyncScheduler;
import app.data.provider.AppDataProvider;
import app.util.CursorUtils;
import g.n.a.h.s.extensions.ActivityExtensionsKt;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

/**
 * Shows one of a patient's files: the file the extras name ("bundle_file_local_id" or
 * "bundle_file_id"), else the patient's latest file ("bundle_patient_local_id",
 * "bundle_patient_id"), as an ImageViewerFragment page (zoom, rotate, share, download, delete).
 */
public class ImageViewerActivity extends AppCompatActivity implements HasAndroidInjector,
        ImageViewerFragment.FileViewerListener {

    /**
     * Set by AndroidInjection and handed out through androidInjector(), so fragments hosted here
     * can be injected.
     */
    public DispatchingAndroidInjector<Object> androidInjector;
    public ImageRequestFactory repository;

    public TextView nameView;

    /** The resumed pages by position; the one page shown is at position 0. */
    private final SparseArray<ImageViewerFragment> pages = new SparseArray<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        ActivityExtensionsKt.getToolbarHelper(this).initToolbar();
        nameView = findViewById(R.id.text_view_file_name);

        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        String selection;
        String[] args;
        // Bundle.getInt returns 0 for a missing key, so 0 means "not given" for every id read
        // here.
        int fileLocalId = extras.getInt("bundle_file_local_id");
        int fileId = extras.getInt("bundle_file_id");
        if (fileLocalId != 0 || fileId != 0) {
            // The "!= 0" guards keep a 0 argument from matching anything. For example, with local
            // id 0 and server id 42, the first half is false for every row and only priridex_id 42
            // matches.
            selection = "(_id != 0 AND _id = ?) OR (priridex_id != 0 AND priridex_id = ?)";
            args = new String[]{String.valueOf(fileLocalId), String.valueOf(fileId)};
        } else {
            // Same guarded pattern for the patient ids. Here soft-deleted rows are also left out,
            // with NULL counting as not deleted.
            selection = "((patient_id != 0 AND patient_id = ?) OR (patient_priridex_id != 0 AND patient_priridex_id = ?))"
                    + " AND (soft_deleted = 0 OR soft_deleted IS NULL)";
            args = new String[]{String.valueOf(extras.getInt("bundle_patient_local_id")),
                    String.valueOf(extras.getInt("bundle_patient_id"))};
        }
        // "_id DESC" puts the highest local id first, so moveToFirst picks the patient's newest
        // file. In the file case, if the two ids match different rows, the one with the higher _id
        // wins.
        Cursor cursor = getContentResolver().query(AppDataProvider.PATIENT_FILE_URI,
                new String[]{"_id", "priridex_id", "name", "caption", "mime_type", "path", "enque_id"},
                selection, args, "_id DESC");
        if (!CursorUtils.isEmptyCursor(cursor) && cursor.moveToFirst()) {
            nameView.setText(cursor.getString(2));
            // On recreation the fragment manager restores the existing page. Replacing it here as
            // well would build a second, fresh instance.
            if (savedInstanceState == null) {
                // Patient ids come from the extras, but the file ids come from the row. The page
                // therefore gets both the local and the server id even when the extras named only
                // one of them.
                Bundle page = new Bundle();
                page.putInt("bundle_patient_local_id", extras.getInt("bundle_patient_local_id"));
                page.putInt("bundle_patient_id", extras.getInt("bundle_patient_id"));
                page.putString("bundle_patient_email", extras.getString("bundle_patient_email"));
                page.putInt("bundle_file_local_id", cursor.getInt(0));
                page.putInt("bundle_file_id", cursor.getInt(1));
                page.putString("bundle_file_name", cursor.getString(2));
                page.putString("bundle_file_caption", cursor.getString(3));
                page.putString("bundle_file_type", cursor.getString(4));
                page.putString("bundle_file_path", cursor.getString(5));
                page.putInt("bundle_file_enque_id", cursor.getInt(6));
                getSupportFragmentManager().beginTransaction()
                        .replace(R.id.file_container, ImageViewerFragment.newInstance(page, 0)).commit();
            }
        } else {
            // No matching row: only the message is shown, and no page is added.
            nameView.setText(R.string.file_not_found);
        }
        CursorUtils.closeCursor(cursor);
    }

    /**
     * Keyed by position, so a second registration at the same position replaces the first.
     */
    public void registerFragment(int position, ImageViewerFragment fragment) {
        pages.put(position, fragment);
    }

    public void unregisterFragment(int position) {
        pages.remove(position);
    }

    /**
     * This is an identity comparison. When nothing is registered at 0, get returns null and a
     * non-null fragment gives false.
     */
    public boolean isCurrentFragment(ImageViewerFragment fragment) {
        return pages.get(0) == fragment;
    }

    public void updateTitle(String title) {
        nameView.setText(title);
    }

    /** An image fills the screen: the name bar goes until a tap brings it back. */
    public void onImageShown() {
        nameView.setVisibility(View.GONE);
    }

    /** A tap on the image shows or hides the name bar. */
    @Override
    public void onClick(View view) {
        nameView.setVisibility(nameView.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    /** The file's row changed on the device (its rotation): the sync sends it. */
    @Override
    public void onFileChanged() {
        // The sync is scheduled for the practice that is current at the time of the call.
        new SyncScheduler(this).updatePatientFiles(RayUtils.getCurrentPracticeId(this));
    }

    @Override
    public void onFileSelected(String title) {
        updateTitle(title);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }
}
