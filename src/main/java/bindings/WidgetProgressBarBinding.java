package bindings;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * View binding of layout widget_progress_bar (a widget card's progress view; the layout binds no
 * child views).
 */
public final class WidgetProgressBarBinding implements ViewBinding {

    @NonNull
    private final FrameLayout rootView;

    private WidgetProgressBarBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static WidgetProgressBarBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }
        return new WidgetProgressBarBinding((FrameLayout) rootView);
    }
}
