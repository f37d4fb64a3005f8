/*
 * Keeps the shared views of a reports card (clinic selector, divider and progress bar) and the
 * ReportsViewModel that drives them. A subclass resolves the views, passes them to this
 * constructor in its parameter order, and implements setViewModel to store the model and ask for a
 * rebind.
 */
package app.dashboard.binding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.reports.di.ReportsViewModel;

import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.common.ui.materialdesign.MaterialProgressBar;

public abstract class AbstractLoaderBinding extends ViewDataBinding {

    public final ProfileNameBindingBase clinicSelector;
    public final View divider;
    public final MaterialProgressBar progressBar;
    /**
     * Set only through the subclass's setViewModel and read at the start of each binding pass; it
     * stays null until then.
     */
    public ReportsViewModel mViewModel;

    public AbstractLoaderBinding(Object _bindingComponent, View _root, int _localFieldCount, ProfileNameBindingBase clinicSelector, View divider, MaterialProgressBar progressBar, TextViewPlus title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clinicSelector = clinicSelector;
        this.divider = divider;
        this.progressBar = progressBar;
    }

    public abstract void setViewModel(@Nullable ReportsViewModel viewModel);
}
