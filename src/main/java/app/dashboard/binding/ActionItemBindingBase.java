/*
 * Holds the button and label views of an action item layout together with its current empty-state
 * details. A subclass implements setActionItem to store new details and schedule the view update.
 */
package app.dashboard.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import app.reports.di.ReportsEmptyStateDetails;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class ActionItemBindingBase extends ViewDataBinding {
    /**
     * Read by the subclass on each binding pass. Null leaves the label empty and hides both the
     * button and the root layout.
     */
    public ReportsEmptyStateDetails actionItem;
    @NonNull
    public final ButtonPlus actionButton;
    @NonNull
    public final TextViewPlus labelText;

    public ActionItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
                                 ButtonPlus actionButton, TextViewPlus labelText,
                                 Guideline guideline) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.labelText = labelText;
    }

    public abstract void setActionItem(@Nullable ReportsEmptyStateDetails actionItem);
}
