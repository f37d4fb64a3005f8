package com.priridex.droid.common.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The support app link (opened from the sign-in, password and OTP screens): support opens, injected
 * through the app's Dagger root with the user's session, and a user who has not signed in gets the
 * form to post an issue straight away (no product list).
 */
@RunWith(RobolectricTestRunner.class)
public class SupportLinkTest {

    @Test
    public void aSignedOutUserGetsTheGeneralIssueForm() {
        Context context = ApplicationProvider.getApplicationContext();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://app.example.com/support/"))
                .addCategory(Intent.CATEGORY_BROWSABLE).setPackage(context.getPackageName());
        assertEquals(SupportActivity.class.getName(),
                context.getPackageManager().resolveActivity(link, 0).activityInfo.name);

        SupportActivity screen = Robolectric.buildActivity(SupportActivity.class, link).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        assertNotNull(screen.accountManager);
        Fragment form = screen.getSupportFragmentManager()
                .findFragmentById(R.id.frame_layout_support_activity_container);
        assertTrue(form instanceof SupportPostIssueFragment);
        assertNotNull(((SupportPostIssueFragment) form).accountManager);
        assertNotNull(((SupportPostIssueFragment) form).headerProvider);
    }
}
