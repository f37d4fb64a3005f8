/*
 * Declares the abstract data-binding base for a tour overlay: titles, descriptions, images, a
 * call-to-action, a divider, a highlighted area and an ObservableWebView. Subclasses pass in the
 * inflated views, and this class keeps fourteen of them as public fields. Three of those fields
 * are ConstraintLayout groups, each of which sets the visibility of its referenced views together.
 */
package app.consult.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.consult.widgets.ObservableWebView;

public abstract class TourOverlayBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final View cta;
    /**
     * Changing a Group's visibility changes it for every view the layout lists for that group.
     */
    @NonNull
    public final Group ctaViews;
    @NonNull
    public final TextViewPlus desc;
    @NonNull
    public final Group descViews;
    @NonNull
    public final View divider;
    @NonNull
    public final View highlightedBackground;
    @NonNull
    public final TextViewPlus highlightedDesc;
    @NonNull
    public final AppCompatTextView highlightedTitle;
    @NonNull
    public final Group highlightedViews;
    @NonNull
    public final AppCompatImageView imgClose;
    @NonNull
    public final AppCompatImageView imgDesc;
    @NonNull
    public final AppCompatTextView title;
    @NonNull
    public final AppCompatTextView txtCta;
    @NonNull
    public final ObservableWebView webDynamicContents;

    /**
     * Takes fifteen views and stores every one except bottomBarrier, which is not reachable from
     * this binding.
     */
    public TourOverlayBaseBinding(Object bindingComponent, View root, int localFieldCount
        , Barrier bottomBarrier
        , View cta
        , Group ctaViews
        , TextViewPlus desc
        , Group descViews
        , View divider
        , View highlightedBackground
        , TextViewPlus highlightedDesc
        , AppCompatTextView highlightedTitle
        , Group highlightedViews
        , AppCompatImageView imgClose
        , AppCompatImageView imgDesc
        , AppCompatTextView title
        , AppCompatTextView txtCta
        , ObservableWebView webDynamicContents
    ) {
        super(bindingComponent, root, localFieldCount);
        this.cta = cta;
        this.ctaViews = ctaViews;
        this.desc = desc;
        this.descViews = descViews;
        this.divider = divider;
        this.highlightedBackground = highlightedBackground;
        this.highlightedDesc = highlightedDesc;
        this.highlightedTitle = highlightedTitle;
        this.highlightedViews = highlightedViews;
        this.imgClose = imgClose;
        this.imgDesc = imgDesc;
        this.title = title;
        this.txtCta = txtCta;
        this.webDynamicContents = webDynamicContents;
    }
}
