package app.util;

import android.app.Activity;
import android.content.Context;
import android.os.IBinder;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Class to handle Input Method interactions
 **/

public class KeyboardUtils {

    // Programmatically change the visibility of the soft keyboard.
    public static void toggleKeyboard(Context context) {
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard shown until it is hidden explicitly; if the keyboard is
        // already shown, the toggle hides it.
        imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
    }

    // Hide the soft IME given a view in the activity's window
    public static void hideKeyboard(Context context, View v) {
        // Nothing is null-checked here, unlike hideKeyboardForView, so context, the returned
        // manager and v must all be non-null.
        InputMethodManager imm = (InputMethodManager) context
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        IBinder windowToken = v.getWindowToken();

        imm.hideSoftInputFromWindow(windowToken, 0);
    }

    // Given an activity, hide the IME if necessary.
    public static void hideKeyboardForActivity(Activity activity) {
        if (null != activity) {
            View focusedView = activity.getCurrentFocus();
            // focusedView is null when nothing has focus, and hideKeyboardForView then does
            // nothing.
            KeyboardUtils.hideKeyboardForView(activity, focusedView);
        }
    }

    // Given an activity and an associated view, hide the IME if necessary.
    public static void hideKeyboardForView(Activity activity, View view) {
        if (null != activity) {
            final InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (null != imm && null != view) {
                imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
            }
            // Focus is cleared even when no input method manager was obtained.
            if (null != view) {
                view.clearFocus();
            }
        }
    }

    // Given an Activity that is not finishing, toggle the IME.
    public static void toggleKeyboardForActivity(Activity activity) {
        if ((null != activity) && !activity.isFinishing()) {
            final InputMethodManager imm = (InputMethodManager) activity
                    .getSystemService(Context.INPUT_METHOD_SERVICE);
            if (null != imm) {
                imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
            }
        }
    }
}
