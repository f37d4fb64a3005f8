/*
 * Builds SignatureActivity, then draws one stroke on its signatureView with a down touch event
 * followed by an up touch event. The stroke must show the Clear button and hide the finger-paint
 * hint. The toolbar button must then write a non-empty Signature.png into the app's files
 * directory, set RESULT_OK and finish the screen.
 */
package com.priridex.droid.prescription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.priridex.droid.R;
import com.priridex.droid.prescription.view.SignatureActivity;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The signature screen: the first stroke swaps the hint for Clear; Save stores the drawing. */
@RunWith(RobolectricTestRunner.class)
public class SignatureActivityTest {

    @Test
    public void aSignedCanvasIsSavedAndTheScreenEndsOk() {
        SignatureActivity activity = Robolectric.buildActivity(SignatureActivity.class).setup().get();
        View clear = activity.findViewById(R.id.btn_clear);
        // Before any stroke, Clear is hidden.
        assertEquals(View.GONE, clear.getVisibility());

        long now = SystemClock.uptimeMillis();
        // Both events share the same down time; the up event comes 5 ms later at another point, so
        // together they form one stroke from (10,10) to (60,40).
        activity.signatureView.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        activity.signatureView.dispatchTouchEvent(MotionEvent.obtain(now, now + 5, MotionEvent.ACTION_UP, 60, 40, 0));
        assertEquals(View.VISIBLE, clear.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.tv_use_fingerpaint).getVisibility());

        activity.findViewById(R.id.toolbar_button).performClick();
        // A length above zero shows that drawing data was written, not merely that an empty file
        // was created.
        assertTrue(new File(activity.getFilesDir(), "Signature.png").length() > 0);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }
}
