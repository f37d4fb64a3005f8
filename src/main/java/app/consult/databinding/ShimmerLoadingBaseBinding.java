/*
 * Abstract data-binding base for a shimmer loading view with an icon, shimmer layout and group,
 * driven by the error and loading variables whose setters subclasses implement.
 */
package app.consult.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.ViewDataBinding;

import com.facebook.shimmer.ShimmerFrameLayout;

public abstract class ShimmerLoadingBaseBinding extends ViewDataBinding {
    /**
     * Nullable Boolean, so null is a third state besides true and false.
     */
    public Boolean error;
    public Boolean loading;
    @Nullable
    public final AppCompatImageView icon;
    @Nullable
    public final ShimmerFrameLayout shimmerLayout;
    @Nullable
    public final Group group;
    public ShimmerLoadingBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppCompatImageView icon
        , ShimmerFrameLayout shimmerLayout
        , AppCompatTextView title
        , Group group
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.shimmerLayout = shimmerLayout;
        this.group = group;
    }
    public abstract void setError(@Nullable Boolean error);
    public abstract void setLoading(@Nullable Boolean loading);
}
