/*
 * Abstract base for the empty-list binding. It holds the image and the two text views plus the
 * current primary and secondary strings, while subclasses implement the setters that store those
 * strings and schedule their display.
 */
package app.consult.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutChatEmptyListViewBinding extends ViewDataBinding {
    public final ImageView imageView;
    public final AppCompatTextView primaryTextView;
    public final AppCompatTextView secondaryTextView;
    public String primaryText;
    public String secondaryText;

    /**
     * n goes to ViewDataBinding as the count of observable local fields.
     */
    public LayoutChatEmptyListViewBinding(Object bindingComponent, View view, int n, ImageView imageView, AppCompatTextView primaryTextView, AppCompatTextView secondaryTextView) {
        super(bindingComponent, view, n);
        this.imageView = imageView;
        this.primaryTextView = primaryTextView;
        this.secondaryTextView = secondaryTextView;
    }

    public abstract void setSecondaryText(@Nullable String secondaryText);

    public abstract void setPrimaryText(@Nullable String primaryText);
}
