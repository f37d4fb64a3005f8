package com.priridex.droid.common.databinding;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;

import androidx.databinding.BindingAdapter;
import androidx.databinding.InverseBindingAdapter;

import com.priridex.droid.common.ui.graph.BaseBarGraph;

/**
 * Binding adapters for any view: visibility, id, enabled state, background, checked state,
 * web page url, a pulse animation, scrolling to a child and a bar graph's data.
 */
public class ViewBindingAttribute {

    /** VISIBLE when true, GONE when false or unset. */
    @BindingAdapter("visible")
    public static void bindVisible(View view, BindableBoolean visible) {
        bindVisible(view, visible != null && visible.get());
    }

    @BindingAdapter("visible")
    public static void bindVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** VISIBLE while the text is not empty. */
    @BindingAdapter("visible")
    public static void bindVisible(View view, BindableString text) {
        bindVisible(view, text != null && !text.isEmpty());
    }

    /** The value is the visibility itself (View.VISIBLE, INVISIBLE or GONE). */
    @BindingAdapter("visible")
    public static void bindVisible(View view, BindableInteger visibility) {
        view.setVisibility(visibility != null ? visibility.get() : View.GONE);
    }

    /** GONE when true, VISIBLE when false or unset. */
    @BindingAdapter("gone")
    public static void bindGone(View view, BindableBoolean gone) {
        bindVisible(view, gone == null || !gone.get());
    }

    /** GONE while the text is not empty. */
    @BindingAdapter("gone")
    public static void bindGone(View view, BindableString text) {
        bindVisible(view, text == null || text.isEmpty());
    }

    /** Gives the view the id held in the field; 0 or unset leaves the id as it is. */
    @BindingAdapter("viewId")
    public static void bindId(View view, BindableInteger id) {
        if (id != null && id.get() != 0) {
            view.setId(id.get());
        }
    }

    @BindingAdapter("enable")
    public static void bindEnable(View view, BindableBoolean enable) {
        view.setEnabled(enable != null && enable.get());
    }

    /** The field holds a drawable or colour resource for the background; 0 clears it. */
    @BindingAdapter("src")
    public static void bindSrc(View view, BindableInteger resId) {
        if (resId != null) {
            view.setBackgroundResource(resId.get());
        }
    }

    /** Loads the url when it is set and differs from the page shown. */
    @BindingAdapter("url")
    public static void bindUrl(WebView webView, BindableString url) {
        if (url != null && !url.isEmpty() && !url.get().equals(webView.getUrl())) {
            webView.loadUrl(url.get());
        }
    }

    @BindingAdapter("checked")
    public static void bindChecked(CompoundButton button, BindableBoolean checked) {
        boolean value = checked != null && checked.get();
        if (button.isChecked() != value) {
            button.setChecked(value);
        }
    }

    @InverseBindingAdapter(attribute = "checked")
    public static BindableBoolean getChecked(CompoundButton button) {
        return new BindableBoolean(button.isChecked());
    }

    /** When true, the view grows briefly and settles back, e.g. after a like. */
    @BindingAdapter("animation")
    public static void bindAnimation(final View view, BindableBoolean animate) {
        if (animate == null || !animate.get()) {
            return;
        }
        view.animate().cancel();
        view.animate().scaleX(1.2f).scaleY(1.2f).setDuration(150).withEndAction(new Runnable() {
            @Override
            public void run() {
                view.animate().scaleX(1f).scaleY(1f).setDuration(150);
            }
        });
    }

    /** Scrolls the scrolling view so that its descendant with the given id shows at the top. */
    @BindingAdapter("scrollTo")
    public static void bindScrollTo(final View scrollView, BindableInteger viewId) {
        if (viewId == null || viewId.get() == 0 || !(scrollView instanceof ViewGroup)) {
            return;
        }
        final View target = scrollView.findViewById(viewId.get());
        if (target == null) {
            return;
        }
        scrollView.post(new Runnable() {
            @Override
            public void run() {
                Rect rect = new Rect();
                target.getDrawingRect(rect);
                ((ViewGroup) scrollView).offsetDescendantRectToMyCoords(target, rect);
                scrollView.scrollTo(0, rect.top);
            }
        });
    }

    @BindingAdapter("graphData")
    public static void bindGraphData(BaseBarGraph graph, BindableBarData data) {
        graph.setData(data != null ? data.get() : null);
    }
}
