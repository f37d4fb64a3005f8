package com.priridex.droid.testsupport;

import static org.junit.Assert.assertFalse;

import android.graphics.Rect;
import android.view.View;

/** Where views sit on the screen once their window is laid out. */
public final class Placement {

    private Placement() {
    }

    /** Fails where two of the views that show (null ones left aside) cover one another on the screen. */
    public static void assertApart(View... views) {
        for (int i = 0; i < views.length; i++) {
            for (int j = i + 1; j < views.length; j++) {
                if (shown(views[i]) && shown(views[j])) {
                    Rect a = onScreen(views[i]);
                    Rect b = onScreen(views[j]);
                    assertFalse(name(views[i]) + " " + a + " overlaps " + name(views[j]) + " " + b,
                            Rect.intersects(a, b));
                }
            }
        }
    }

    private static boolean shown(View view) {
        return view != null && view.isShown();
    }

    private static Rect onScreen(View view) {
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        return new Rect(at[0], at[1], at[0] + view.getWidth(), at[1] + view.getHeight());
    }

    private static String name(View view) {
        return view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
    }
}
