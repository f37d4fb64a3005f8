/*
 * Declares the view references and the ReportsViewModel variable for a revenue card layout, on top
 * of ViewDataBinding. A concrete subclass such as RevenueBinding maps the inflated views and
 * passes them positionally into the constructor. It also implements setViewModel, and its
 * executeBindings writes values into the views kept here.
 */
package app.dashboard.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.reports.di.ReportsViewModel;

import com.priridex.droid.common.ui.TextViewPlus;

public abstract class AbstractRevenueBinding extends ViewDataBinding {

    // views
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    public final TextViewPlus titleLabel;
    public final TextViewPlus subtitleLabel;
    public final TextViewPlus amountLabel;
    public final TextViewPlus paidLabel;
    public final TextViewPlus pendingLabel;
    public final TextViewPlus statusLabel;

    // variables
    public ReportsViewModel viewModel;

    /**
     * Views are matched by parameter position. RevenueBinding passes its slot 9 as
     * textViewRevenueTitle, which becomes titleLabel, and its slot 3 as textViewRevenuePaid, which
     * becomes paidLabel.
     */
    public AbstractRevenueBinding(Object bindingComponent, View root, int localFieldCount,
                                     ImageView imgRevenueUpDown,
                                     ConstraintLayout rootLayout,
                                     ProgressBar progressRevenue,
                                     TextViewPlus textViewRevenueTitle,
                                     TextViewPlus textViewRevenueSubtitle,
                                     TextViewPlus textViewPaidLabel,
                                     TextViewPlus textViewRevenueAmount,
                                     TextViewPlus textViewPendingLabel,
                                     TextViewPlus textViewRevenuePaid,
                                     TextViewPlus textViewRevenuePending,
                                     TextViewPlus textViewRevenueLabel,
                                     TextViewPlus textViewRevenueStatus) {
        // RevenueBinding passes 4 here: one listener slot for each observable field it registers.
        super(bindingComponent, root, localFieldCount);

        this.rootLayout = rootLayout;
        this.progressBar = progressRevenue;
        this.titleLabel = textViewRevenueTitle;
        this.subtitleLabel = textViewRevenueSubtitle;
        this.amountLabel = textViewRevenueAmount;
        this.paidLabel = textViewRevenuePaid;
        this.pendingLabel = textViewRevenuePending;
        this.statusLabel = textViewRevenueStatus;
    }

    /**
     * Implementations store the view model and request a rebind, so the next executeBindings reads
     * it.
     */
    public abstract void setViewModel(ReportsViewModel viewModel);
}
