package com.priridex.droid.ray.settings;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.databinding.DriveSharingBinding;
import replacement.server.ReplacementServer;

/**
 * The drive settings screen, opened as the Ray settings screen opens it (the practice in its
 * extras), inflates activity_priridex_drive through the ray data-binding mapper, and the binding
 * shows its view model's toolbar.
 */
@RunWith(RobolectricTestRunner.class)
public class DriveSharingScreenTest {

    @BeforeClass
    public static void startServer() {
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
    }

    @Test
    public void opensBoundThroughTheRayMapper() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), DriveSharingActivity.class)
                .putExtra("current_practice", "7");
        DriveSharingActivity activity = Robolectric.buildActivity(DriveSharingActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        View root = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(DataBindingUtil.getBinding(root) instanceof DriveSharingBinding);
        assertNotNull(findText(root, activity.getString(R.string.action_priridex_drive)));
        assertNotNull(findText(root, activity.getString(R.string.save).toUpperCase(java.util.Locale.ENGLISH)));
    }

    private static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
