package com.priridex.droid.testsupport;

import static org.junit.Assert.assertFalse;

import android.graphics.Rect;
import android.view.View;

/** Where views stand once their window is laid out on a 1080x1920 phone. */
public final class ViewsApart {

    private ViewsApart() {
    }

    /** Each view has a size and none covers another, as on a screen whose views all show. */
    public static void assertApart(View... views) {
        View root = views[0].getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Rect[] bounds = new Rect[views.length];
        for (int i = 0; i < views.length; i++) {
            int[] at = new int[2];
            views[i].getLocationInWindow(at);
            bounds[i] = new Rect(at[0], at[1], at[0] + views[i].getWidth(), at[1] + views[i].getHeight());
            assertFalse(name(views[i]) + " has no size", bounds[i].isEmpty());
            for (int j = 0; j < i; j++) {
                assertFalse(name(views[j]) + " " + bounds[j] + " and " + name(views[i]) + " " + bounds[i] + " overlap",
                        Rect.intersects(bounds[j], bounds[i]));
            }
        }
    }

    private static String name(View view) {
        return view.getResources().getResourceEntryName(view.getId());
    }
}
