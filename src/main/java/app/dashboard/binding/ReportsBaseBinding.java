/*
 * Base for the screen that shows the chosen reporting period above two containers, one for the ray
 * report and one for the transaction report. The subclass passes all mapped views into the
 * constructor, but only the two containers and the period label are kept as fields here.
 * setViewModel supplies the ReportsDateRangeViewModel whose period label the subclass writes into
 * the label.
 */
package app.dashboard.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.reports.di.ReportsDateRangeViewModel;
import app.ui.binding.ToolbarWithTitleBinding;

import com.priridex.droid.common.ui.TextViewPlus;

public abstract class ReportsBaseBinding extends ViewDataBinding {

    public final FrameLayout containerRay;
    public final FrameLayout containerTransaction;
    public final TextViewPlus periodLabel;
    /**
     * Read by the subclass on each binding pass and null until setViewModel runs.
     */
    public ReportsDateRangeViewModel mViewModel;

    public ReportsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, TextViewPlus buttonChange, ConstraintLayout buttonChangePeriod, FrameLayout containerRay, FrameLayout containerTransaction, ScrollView scrollView, TextViewPlus periodLabel, ToolbarWithTitleBinding toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.containerRay = containerRay;
        this.containerTransaction = containerTransaction;
        this.periodLabel = periodLabel;
    }

    public abstract void setViewModel(@Nullable ReportsDateRangeViewModel viewModel);
}
