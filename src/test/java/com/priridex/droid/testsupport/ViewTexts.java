package com.priridex.droid.testsupport;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/** What a view shows: the text of each TextView in it, depth first, each followed by a new line. */
public final class ViewTexts {

    private ViewTexts() {
    }

    public static String texts(View view) {
        StringBuilder all = new StringBuilder();
        if (view instanceof TextView) {
            all.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                all.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return all.toString();
    }
}
