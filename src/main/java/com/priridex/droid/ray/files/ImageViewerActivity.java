package com.priridex.droid.ray.files;

import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.priridex.droid.R;
import com.priridex.droid.common.network.ImageLoaderType;
import com.priridex.droid.common.network.NetworkImageView;
import com.priridex.droid.ray.utils.RayUtils;

import app.common.resource.BitmapImageLoader;
import app.common.resource.ImageRequestFactory;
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
 * "bundle_patient_id"). A file synced to the server is read from its server id, an unsynced one
 * from the copy cached under its local id.
 */
public class ImageViewerActivity extends AppCompatActivity implements HasAndroidInjector {

    public DispatchingAndroidInjector<Object> androidInjector;
    public ImageRequestFactory repository;

    public NetworkImageView imageView;
    public TextView nameView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_viewer);
        ActivityExtensionsKt.getToolbarHelper(this).initToolbar();
        imageView = findViewById(R.id.image_view_file);
        nameView = findViewById(R.id.text_view_file_name);
        imageView.setDefaultImageResId(R.drawable.ic_image_placeholder);

        Bundle extras = getIntent().getExtras() != null ? getIntent().getExtras() : new Bundle();
        String selection;
        String[] args;
        int fileLocalId = extras.getInt("bundle_file_local_id");
        int fileId = extras.getInt("bundle_file_id");
        if (fileLocalId != 0 || fileId != 0) {
            selection = "(_id != 0 AND _id = ?) OR (priridex_id != 0 AND priridex_id = ?)";
            args = new String[]{String.valueOf(fileLocalId), String.valueOf(fileId)};
        } else {
            selection = "((patient_id != 0 AND patient_id = ?) OR (patient_priridex_id != 0 AND patient_priridex_id = ?))"
                    + " AND (soft_deleted = 0 OR soft_deleted IS NULL)";
            args = new String[]{String.valueOf(extras.getInt("bundle_patient_local_id")),
                    String.valueOf(extras.getInt("bundle_patient_id"))};
        }
        Cursor cursor = getContentResolver().query(AppDataProvider.PATIENT_FILE_URI,
                new String[]{"_id", "priridex_id", "name"}, selection, args, "_id DESC");
        if (!CursorUtils.isEmptyCursor(cursor) && cursor.moveToFirst()) {
            long priridexId = cursor.getLong(1);
            String id = String.valueOf(priridexId != 0 ? priridexId : cursor.getLong(0));
            nameView.setText(cursor.getString(2));
            BitmapImageLoader loader = repository.createDefaultLoader(ImageLoaderType.RAY_FILES);
            imageView.setImageUrl(RayUtils.getFileUrl(id), loader);
        } else {
            nameView.setText(R.string.file_not_found);
        }
        CursorUtils.closeCursor(cursor);
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }
}
