/*
 * Shows a person's photo in a full-screen, title-less dialog with a transparent background. The
 * image is loaded from the "photo_url" argument, with a placeholder resource set first. When a
 * "patient_name" argument is present, the name label is shown and tapping the photo shows or hides
 * it. All of this setup happens in onCreateDialog.
 */
package com.priridex.droid.common.gallery;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.fragment.app.DialogFragment;

import com.android.volley.plus.ui.NetworkImageView;
import com.priridex.droid.common.ui.TextViewPlus;

import app.core.shared.common.base.BaseApplication;
import com.priridex.droid.R;

public class PhotoViewerFragment extends DialogFragment {
    public static PhotoViewerFragment newInstance(final Bundle args) {
        final PhotoViewerFragment fragment = new PhotoViewerFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override

    public Dialog onCreateDialog(final Bundle savedInstanceState) {

        final Dialog dialog = new Dialog(getActivity(), getTheme());

        // Window features must be requested before setContentView; requesting them after content
        // is added throws at runtime.
        dialog.getWindow().requestFeature(
                Window.FEATURE_NO_TITLE);
        dialog.getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // A colour value of 0 is fully transparent, so only the layout's own content is drawn over
        // the screen.
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(0));
        dialog.setContentView(
                R.layout.patient_photo);
        // getArguments() must not be null, as the extras are read without a check; newInstance
        // sets them.
        final Bundle extras = getArguments();
        final TextViewPlus patientNameView =
                dialog.findViewById(
                        R.id.patient_name_tv);
        final String patientName = extras.getString(
                "patient_name");
        final NetworkImageView image =
                dialog.findViewById(
                        R.id.image_view_photo);
        // Placeholder image for the view, set before any URL load begins.
        image.setDefaultImageResId(R.drawable.ic_person_placeholder);
        final String photoUrl = extras.getString(
                "photo_url");
        // The image loader comes from the application, so loading is skipped when no activity is
        // attached.
        if (getActivity() != null) {
            image.setResetImageUrl(photoUrl,
                    ((BaseApplication) getActivity().getApplication()).getImageLoader());
        }

        // A null or empty name hides the label and leaves the photo without a tap listener;
        // otherwise each tap flips the label between VISIBLE and GONE.
        if (!TextUtils.isEmpty(patientName)) {
            patientNameView.setText(patientName);
            image.setOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(final View view) {
                            if (patientNameView.getVisibility() == View.VISIBLE) {
                                patientNameView.setVisibility(View.GONE);
                            } else {
                                patientNameView.setVisibility(View.VISIBLE);
                            }
                        }
                    });
        } else {
            patientNameView.setVisibility(View.GONE);
        }
        return dialog;
    }

}
