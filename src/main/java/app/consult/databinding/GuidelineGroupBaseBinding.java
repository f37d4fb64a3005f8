/*
 * Base binding for a constraint layout built from four guidelines, a group and several text views.
 * Only groupView is kept after construction; the guideline, group and text view arguments are
 * accepted but not stored.
 */
package app.consult.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class GuidelineGroupBaseBinding extends ViewDataBinding {
    @NonNull
    public final View groupView;
    public GuidelineGroupBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , androidx.constraintlayout.widget.Guideline leftGuideline, View groupView
        , androidx.constraintlayout.widget.Guideline rightGuideline
        , androidx.constraintlayout.widget.Guideline topGuideline
        , androidx.constraintlayout.widget.Group startGroup
        , androidx.constraintlayout.widget.Guideline bottomGuideline
        , androidx.appcompat.widget.AppCompatTextView subtitleView
        , androidx.appcompat.widget.AppCompatTextView titleView
        , androidx.appcompat.widget.AppCompatTextView subtitleView18
        , androidx.appcompat.widget.AppCompatTextView titleView2
        , androidx.appcompat.widget.AppCompatTextView titleView10) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupView = groupView;
    }
}
