package com.priridex.droid.testsupport;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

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

    /**
     * Each view shows whole inside its 1080x1920 window with a size, a text view with its words and
     * an image with its picture.
     */
    public static void assertShown(View... views) {
        for (View view : views) {
            Rect bounds = bounds(view);
            assertTrue(name(view) + " is hidden", view.isShown());
            assertFalse(name(view) + " has no size", bounds.isEmpty());
            assertTrue(name(view) + " " + bounds + " is off the screen", new Rect(0, 0, 1080, 1920).contains(bounds));
            if (view instanceof TextView) {
                assertTrue(name(view) + " has no words", ((TextView) view).getText().length() > 0);
            }
            if (view instanceof ImageView) {
                assertTrue(name(view) + " has no picture", ((ImageView) view).getDrawable() != null);
            }
        }
    }

    /** Each view stands wholly above the next, in its 1080x1920 window. */
    public static void assertAbove(View... views) {
        for (int i = 1; i < views.length; i++) {
            Rect upper = bounds(views[i - 1]);
            Rect lower = bounds(views[i]);
            assertTrue(name(views[i - 1]) + " " + upper + " is not above " + name(views[i]) + " " + lower,
                    upper.bottom <= lower.top);
        }
    }

    /** Where the view stands in its window laid out at 1080x1920, counted up through its parents (moved and scrolled). */
    private static Rect bounds(View view) {
        View root = view.getRootView();
        forceLayout(root);
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        Rect bounds = new Rect(0, 0, view.getWidth(), view.getHeight());
        for (View at = view; at != root; at = (View) at.getParent()) {
            View parent = (View) at.getParent();
            bounds.offset((int) at.getX() - parent.getScrollX(), (int) at.getY() - parent.getScrollY());
        }
        return bounds;
    }

    /** Marks the view and all under it for a new layout, so none keeps bounds a test set by hand. */
    private static void forceLayout(View view) {
        view.forceLayout();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                forceLayout(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static String name(View view) {
        if (view.getId() == View.NO_ID) {
            return view.getClass().getSimpleName();
        }
        return view.getResources().getResourceEntryName(view.getId());
    }
}
