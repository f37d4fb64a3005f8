/*
 * Tests for PhotoViewerFragment. Each test builds the fragment from a bundle holding a patient
 * name and photo URL, shows it as a dialog in a bare host activity, and checks how the name label
 * and the photo respond to taps.
 */
package com.priridex.droid.common.gallery;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.priridex.droid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The patient photo viewer: a tap on the photo shows or hides the patient's name. */
@RunWith(RobolectricTestRunner.class)
public class PhotoViewerFragmentTest {

    private Dialog show(String patientName) {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Bundle args = new Bundle();
        args.putString("patient_name", patientName);
        args.putString("photo_url", "https://files.example/patients/7.jpg");
        PhotoViewerFragment fragment = PhotoViewerFragment.newInstance(args);
        fragment.show(host.getSupportFragmentManager(), "");
        // show() commits asynchronously; idling creates the dialog so getDialog() returns it.
        ShadowLooper.idleMainLooper();
        return fragment.getDialog();
    }

    @Test
    public void aTapOnThePhotoTogglesTheName() {
        Dialog dialog = show("Asha Rao");
        TextView name = dialog.findViewById(R.id.patient_name_tv);
        assertEquals("Asha Rao", name.getText().toString());
        assertEquals(View.VISIBLE, name.getVisibility());
        dialog.findViewById(R.id.image_view_photo).performClick();
        assertEquals(View.GONE, name.getVisibility());
        dialog.findViewById(R.id.image_view_photo).performClick();
        assertEquals(View.VISIBLE, name.getVisibility());
    }

    @Test
    public void withoutANameTheLabelIsHiddenAndThePhotoTakesNoTap() {
        // With an empty name, the label starts GONE and the photo has no click listener at all.
        // Tap toggling is therefore wired only when a name is given.
        Dialog dialog = show("");
        assertEquals(View.GONE, dialog.findViewById(R.id.patient_name_tv).getVisibility());
        assertEquals(false, dialog.findViewById(R.id.image_view_photo).hasOnClickListeners());
    }
}
