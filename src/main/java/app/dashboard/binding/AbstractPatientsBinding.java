/*
 * Declares the view references and the view-model variable for a patients card layout, on top of
 * ViewDataBinding. A concrete subclass passes the inflated views into the constructor, which
 * stores them under shorter field names. The subclass also implements setViewModel to accept a
 * ReportsTransactionViewModel. Callers then reach individual views directly through the public
 * final fields.
 */
package app.dashboard.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.reports.di.ReportsTransactionViewModel;

import com.priridex.droid.common.ui.TextViewPlus;

public abstract class AbstractPatientsBinding extends ViewDataBinding {

    // views
    public final View spacer;
    /**
     * These fields are set once in the constructor and never reassigned. Each holds whichever view
     * the subclass passed in the matching parameter position.
     */
    public final ConstraintLayout rootLayout;
    public final ProgressBar progressBar;
    public final TextViewPlus titleLabel;
    public final TextViewPlus valueLabel;
    public final TextViewPlus subtitleLabel;
    public final TextViewPlus changeLabel;
    public final TextViewPlus amountLabel;
    public final TextViewPlus countLabel;
    public final TextViewPlus totalLabel;

    // variables
    public ReportsTransactionViewModel viewModel;


    /**
     * Views are mapped by parameter position, not by name. For example, the argument in the
     * textViewPatientsTotalValue position becomes valueLabel, and the one in
     * textViewPatientsPaidValue becomes changeLabel. Reordering arguments at a call site therefore
     * silently swaps views.
     */
    public AbstractPatientsBinding(Object bindingComponent, View root, int localFieldCount,
                                      LinearLayout amountFaceLayout,
                                      View spacer,
                                      ImageView imgPatientsChange,
                                      ConstraintLayout rootLayout,
                                      ProgressBar patientsProgress,
                                      TextViewPlus textViewPatientsValueLabel,
                                      TextViewPlus textViewPatientsTotalValue,
                                      TextViewPlus textViewPatientsTotalLabel,
                                      TextViewPlus textViewPatientsPaidLabel,
                                      TextViewPlus textViewPatientsPaidValue,
                                      TextViewPlus textViewPatientsPendingLabel,
                                      TextViewPlus textViewPatientsPendingValue,
                                      TextViewPlus textViewPatientsUnitLabel,
                                      TextViewPlus textViewPatientsUnitValue,
                                      TextViewPlus textViewPatientsCountLabel,
                                      TextViewPlus textViewPatientsCountValue) {
        // ViewDataBinding sizes its table of observable-field listeners by localFieldCount.
        super(bindingComponent, root, localFieldCount);
        this.spacer = spacer;
        this.rootLayout = rootLayout;
        this.progressBar = patientsProgress;
        this.titleLabel = textViewPatientsValueLabel;
        this.valueLabel = textViewPatientsTotalValue;
        this.subtitleLabel = textViewPatientsTotalLabel;
        this.changeLabel = textViewPatientsPaidValue;
        this.amountLabel = textViewPatientsPendingValue;
        this.countLabel = textViewPatientsUnitValue;
        this.totalLabel = textViewPatientsCountValue;
    }

    /**
     * Implementations receive the view model that the layout's bound values are read from.
     */
    public abstract void setViewModel(ReportsTransactionViewModel viewModel);

}
