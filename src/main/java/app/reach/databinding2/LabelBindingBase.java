/*
 * Abstract base for a label binding. It holds the label view and the bindable label value, and
 * leaves setLabel to the subclass, which records the change and schedules a rebind.
 */
package app.reach.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.TextViewPlus;

public abstract class LabelBindingBase extends ViewDataBinding {

    @NonNull
    public final TextViewPlus labelView;
    @Bindable
    public String label;

    public LabelBindingBase(Object component, View rootView, int localFieldCount, TextViewPlus labelView) {
        super(component, rootView, localFieldCount);

        this.labelView = labelView;
    }

    public abstract void setLabel(@Nullable String label);
}
