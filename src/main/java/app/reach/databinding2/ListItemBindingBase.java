/*
 * Abstract base for a list item binding with a title view and a label view plus five bindable
 * values: label, title, description, visibility and text color. Subclasses implement each setter
 * to store the value and mark it dirty. They also decide which view each value is applied to when
 * bindings execute.
 */
package app.reach.databinding2;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.TextViewPlus;

public abstract class ListItemBindingBase extends ViewDataBinding {

    @NonNull
    public final TextViewPlus titleView;
    @Bindable
    public String label;
    @NonNull
    public final TextViewPlus labelView;
    @Bindable
    public String title;
    @Bindable
    public String description;
    /**
     * Holds a View visibility constant, which the subclass passes to a container's setVisibility.
     */
    @Bindable
    public int visibility;
    @Bindable
    public int textColor;

    public ListItemBindingBase(Object component, View rootView, int localFieldCount, LinearLayout container, TextViewPlus titleView, TextViewPlus labelView, TextViewPlus keywordView) {
        super(component, rootView, localFieldCount);

        this.titleView = titleView;
        this.labelView = labelView;
    }

    public abstract void setLabel(@Nullable String label);

    public abstract void setTitle(@Nullable String title);

    public abstract void setDescription(@Nullable String description);

    public abstract void setVisibility(int visibility);

    public abstract void setTextColor(int textColor);
}
