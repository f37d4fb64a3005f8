/*
 * Robolectric tests for GalleryActivity in its two modes, each started from the intent its public
 * starter sends. In picker mode, a bottom-sheet option is chosen or the sheet is dismissed, and
 * the test checks the result the activity finishes with. When an option is chosen, the chooser the
 * activity starts is answered with a fake result pointing at a temp file, and the returned path
 * list is inspected. In gallery mode, the fragment tagged "Gallery" is found and its pager is
 * checked against the URLs and start position it was given.
 */
package com.priridex.droid.common.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.priridex.droid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Arrays;

/** The gallery screen: the picker's bottom sheet and result, and the pager over a list of images. */
@RunWith(RobolectricTestRunner.class)
public class GalleryActivityTest {

    /**
     * A throwaway host calls openImagePicker, and the intent it would have started is taken back.
     * The picker tests therefore start GalleryActivity with exactly the extras a real caller
     * sends.
     */
    private Intent pickerIntent() {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        GalleryActivity.openImagePicker(host, false);
        return shadowOf(host).getNextStartedActivity();
    }

    @Test
    public void pickingFromTheGalleryReturnsTheChosenFile() throws Exception {
        // The permission is granted before the activity is built, so it is already held when the
        // sheet's option runs.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, pickerIntent()).setup().get();
        BottomSheetDialog sheet = (BottomSheetDialog) ShadowDialog.getLatestDialog();
        RecyclerView options = sheet.findViewById(R.id.recyclerView);
        // A RecyclerView creates no child views until it is measured and laid out. Without this
        // step, findViewHolderForAdapterPosition below would return null.
        options.measure(0, 0);
        options.layout(0, 0, 1000, 1000);
        assertEquals(2, options.getAdapter().getItemCount());
        // Of the two options, position 1 is the one expected to lead to the ACTION_GET_CONTENT
        // image chooser checked next.
        options.findViewHolderForAdapterPosition(1).itemView.performClick();
        ShadowLooper.idleMainLooper();

        ShadowActivity.IntentForResult chooser = shadowOf(activity).getNextStartedActivityForResult();
        // The chooser wraps the real picker intent under EXTRA_INTENT, so the action and type are
        // read from the inner intent.
        Intent picker = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());

        // Three bytes are written so that the final length check of 3 ties the returned path to
        // this file's content.
        File picked = File.createTempFile("picked", ".jpg");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            out.write(new byte[] {1, 2, 3});
        }
        // The result is delivered against the chooser intent the activity started, so it arrives
        // with the request code the activity used.
        shadowOf(activity).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<String> paths = shadowOf(activity).getResultIntent().getStringArrayListExtra("result_image_url");
        assertEquals(1, paths.size());
        assertEquals(3, new File(paths.get(0)).length());
    }

    @Test
    public void closingTheSheetWithoutAChoiceCancels() {
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, pickerIntent()).setup().get();
        // The sheet is closed with no option tapped; the activity must then finish with
        // RESULT_CANCELED and no choice.
        ShadowDialog.getLatestDialog().dismiss();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    @Test
    public void galleryModeShowsEveryImageFromTheGivenPosition() {
        // Two URLs with start position 1: the pager below should hold 2 pages and open on the
        // second.
        GalleryActivity.openGalleryWithUrls(RuntimeEnvironment.getApplication(), 1,
                new ArrayList<>(Arrays.asList("https://files.example/a.jpg", "https://files.example/b.jpg")));
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        GalleryActivity activity = Robolectric.buildActivity(GalleryActivity.class, intent).setup().get();
        // The fragment transaction is committed on the main looper, so it is idled before the
        // fragment is looked up by tag.
        ShadowLooper.idleMainLooper();
        GalleryFragment fragment = (GalleryFragment) activity.getSupportFragmentManager().findFragmentByTag("Gallery");
        assertNotNull(fragment);
        ViewPager pager = fragment.picPager;
        assertEquals(2, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
    }
}
