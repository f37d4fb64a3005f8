/*
 * Keeps the views a transaction report card shows or hides: two dividers, clinic selector, content
 * frame, progress bar and action button, plus the ReportsTransactionViewModel that drives them. A
 * subclass resolves the views and passes them to this constructor in its parameter order. Its
 * setViewModel stores the model and asks for a rebind, and the next binding pass reads the model's
 * observables into these views.
 */
package app.dashboard.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.reports.di.ReportsTransactionViewModel;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.common.ui.materialdesign.MaterialProgressBar;

public abstract class AbstractTransactionBinding extends ViewDataBinding {

    public final FrameLayout contentFrame;
    public final ProfileNameBindingBase clinicSelector;
    public final View bottomDivider;
    public final View topDivider;
    public final ButtonPlus actionButton;
    public final MaterialProgressBar progressBar;
    /**
     * Null until setViewModel runs; each binding pass copies it to a local first, so a later
     * assignment only takes effect on the next pass.
     */
    public ReportsTransactionViewModel mViewModel;

    public AbstractTransactionBinding(Object _bindingComponent, View _root, int _localFieldCount, View topDivider, View bottomDivider, ProfileNameBindingBase clinicSelector, FrameLayout contentFrame, MaterialProgressBar progressBar, ButtonPlus actionButton, TextViewPlus title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.topDivider = topDivider;
        this.bottomDivider = bottomDivider;
        this.clinicSelector = clinicSelector;
        this.contentFrame = contentFrame;
        this.progressBar = progressBar;
        this.actionButton = actionButton;
    }

    public abstract void setViewModel(@Nullable ReportsTransactionViewModel viewModel);
}
