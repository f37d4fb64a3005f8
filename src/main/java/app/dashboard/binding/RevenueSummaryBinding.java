/*
 * Binds a revenue summary card to a ReportsTransactionViewModel, where five observable fields on
 * the view model drive the text, text colour, progress and visibility of views found by
 * mapBindings. Each observable and the view model itself own one bit in mDirtyFlags. setViewModel,
 * invalidateAll and the onChange handlers only set bits and request a rebind; executeBindings
 * later snapshots and clears the bits and refreshes only the view groups whose mask matches.
 * executeBindings also registers each observable under a fixed slot from 0 to 4, and onFieldChange
 * routes callbacks from that slot back to its bit, so slots, bits and masks must stay in step.
 */
package app.dashboard.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.priridex.droid.R;
import com.priridex.droid.common.ui.TextViewPlus;

/**
 * The view fields it assigns and sets, such as amountLabel, and the viewModel field all come from
 * AbstractPatientsBinding.
 */
public class RevenueSummaryBinding extends AbstractPatientsBinding  {

    /**
     * Null because the layout pulls in no included layouts, so mapBindings has none to resolve.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array for views that have ids but no binding
     * expressions; mapBindings fills slots 12 to 18 from it, while the bound views in slots 0 to
     * 11 are found by their binding tags.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.biew_budget, 12);
        sViewsWithIds.put(R.id.divider_budget, 13);
        sViewsWithIds.put(R.id.text_view_revenue_label, 14);
        sViewsWithIds.put(R.id.img_up_down, 15);
        sViewsWithIds.put(R.id.text_view_paid_label, 16);
        sViewsWithIds.put(R.id.text_view_pending_label, 17);
        sViewsWithIds.put(R.id.text_view_no_revenue, 18);
    }

    // views
    public final LinearLayout rootLayout2;
    /**
     * Shown only when the view model's emptyState holds true, and hidden otherwise, including when
     * the view model or the field is null.
     */
    public final TextViewPlus labelView;
    /**
     * Shows the noTransactionsMessage text and, like labelView, is visible only when emptyState
     * holds true.
     */
    public final TextViewPlus valueView;

    /**
     * Collects the layout's views into a 19-slot array, whose indices 0 to 18 are all read by the
     * next constructor, and delegates to it.
     */
    public RevenueSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    /**
     * Passes views from fixed slots to the superclass, then takes slots 0, 10 and 11 for its own
     * fields; the slot indices must match those written by mapBindings and sViewsWithIds, or a
     * cast fails or the wrong view is used.
     */
    public RevenueSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
                , (android.widget.LinearLayout) bindings[12]
                , (android.view.View) bindings[13]
                , (android.widget.ImageView) bindings[15]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.ProgressBar) bindings[7]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[2]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[1]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[6]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[18]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[8]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[16]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[9]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[17]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[5]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[14]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[4]
                );
        // Clears the tag each bound view carried so that mapBindings could find it.
        this.amountLabel.setTag(null);
        this.changeLabel.setTag(null);
        this.countLabel.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout.setTag(null);
        // Slot 0 holds the layout root; its visibility follows progressVisible.
        this.rootLayout2 = (android.widget.LinearLayout) bindings[0];
        this.rootLayout2.setTag(null);
        this.subtitleLabel.setTag(null);
        this.titleLabel.setTag(null);
        this.totalLabel.setTag(null);
        this.labelView = (com.priridex.droid.common.ui.TextViewPlus) bindings[10];
        this.labelView.setTag(null);
        this.valueLabel.setTag(null);
        this.valueView = (com.priridex.droid.common.ui.TextViewPlus) bindings[11];
        this.valueView.setTag(null);
        // Ties this binding to the root view so that it can be looked up from that view.
        setRootTag(root);
        // Forces a full first bind, and must come after every field above is assigned because
        // executeBindings touches them all.
        invalidateAll();
    }

    /**
     * Sets only the 0x40 bit, because every group mask in executeBindings contains 0x40 and this
     * one bit reruns all groups. For example, 0x40 & 0x61 = 0x40, which is nonzero, so the
     * progress group runs.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // Schedules executeBindings rather than running it here.
        requestRebind();
    }

    /**
     * Reports pending work while any dirty bit is still set, including 0x40 from invalidateAll;
     * executeBindings clears them all.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts only variable id 122, which routes to setViewModel; any other id leaves state
     * unchanged and returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (122 == variableId) {
            setViewModel((app.reports.di.ReportsTransactionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the new view model and marks bit 0x20, which every group mask includes, so the next
     * executeBindings re-reads and re-registers all five observables from it; a null model leaves
     * every observable null.
     */
    @Override
    public void setViewModel(app.reports.di.ReportsTransactionViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        // Notifies listeners on this binding that variable 122 changed before the rebind is
        // scheduled.
        notifyPropertyChanged(122);
        super.requestRebind();
    }

    /**
     * Routes a change from registration slot N, as set up by updateRegistration in
     * executeBindings, to its handler: slot 0 is progressVisible, 1 budgetDetails, 2
     * transactionDetails, 3 noTransactionsMessage and 4 emptyState. Any other slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeAmountState((androidx.databinding.ObservableField<app.reports.di.BudgetDetails>) object, fieldId);
            case 2 :
                return onChangeBreakdown((androidx.databinding.ObservableField<app.reports.di.TransactionDetails>) object, fieldId);
            case 3 :
                return onChangeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeLoading((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
        }
        return false;
    }
    /**
     * Marks bit 0x1 for slot 0 (progressVisible) only for field id 0, the id an ObservableField
     * sends when its value is set; other ids are ignored and return false.
     */
    public final boolean onChangeVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelViewVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x2 for slot 1, the budgetDetails field.
     */
    public final boolean onChangeAmountState(androidx.databinding.ObservableField<app.reports.di.BudgetDetails> ViewModelAmountState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x4 for slot 2, the transactionDetails field.
     */
    public final boolean onChangeBreakdown(androidx.databinding.ObservableField<app.reports.di.TransactionDetails> ViewModelBreakdown, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x8 for slot 3, the noTransactionsMessage field.
     */
    public final boolean onChangeTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x10 for slot 4, the emptyState field.
     */
    public final boolean onChangeLoading(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Applies pending changes in five groups, each guarded by a mask made of its own field bit
     * plus 0x20 and 0x40. For example, a change to emptyState alone leaves 0x10, which matches
     * only the 0x70 mask, so only the three visibility calls near the end run.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the bits under the lock, so a change that arrives while the views are
        // being updated sets a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what a group applies when the view model, a field or its value is
        // null: null text, colour 0 and progress 0.
        androidx.databinding.ObservableField<app.reports.di.BudgetDetails> viewModelAmountState = null;
        app.reports.di.BudgetDetails viewModelAmountStateGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelEmptyState = null;
        java.lang.Boolean viewModelEmptyStateGet = null;
        java.lang.String viewModelTransactionDetailsTransactionGrowth = null;
        androidx.databinding.ObservableField<app.reports.di.TransactionDetails> viewModelBreakdown = null;
        app.reports.di.TransactionDetails viewModelBreakdownGet = null;
        app.reports.di.ReportsTransactionViewModel viewModel = this.viewModel;
        java.lang.String viewModelTransactionDetailsCalls = null;
        java.lang.String viewModelTransactionDetailsBookings = null;
        int viewModelTransactionDetailsTransactionProgress = 0;
        java.lang.String viewModelNoTransactionsMessageGet = null;
        java.lang.String viewModelTransactionDetailsTotalTransaction = null;
        int viewModelEmptyStateViewGoneViewVisible = 0;
        java.lang.String viewModelTransactionDetailsTransactionDiff = null;
        int viewModelAmountStateTextColor = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelNoTransactionsMessage = null;
        int viewModelProgressVisibleViewVisibleViewGone = 0;
        java.lang.String viewModelAmountStateAmount = null;
        int viewModelEmptyStateViewVisibleViewGone = 0;
        java.lang.String viewModelAmountStateLabel = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelProgressVisible = null;
        java.lang.Boolean viewModelProgressVisibleGet = null;

        // 0x7f covers bits 0 to 6; when none of them is set, nothing is read.
        if ((dirtyFlags & 0x7fL) != 0) {


            // 0x61 is progressVisible (0x1) plus the view model (0x20) plus the full refresh
            // (0x40).
            if ((dirtyFlags & 0x61L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.progressVisible
                        viewModelProgressVisible = viewModel.getProgressVisible();
                    }
                    // Points slot 0 at the current field so that its later changes reach
                    // onFieldChange with local id 0.
                    updateRegistration(0, viewModelProgressVisible);


                    if (viewModelProgressVisible != null) {
                        // read viewModel.progressVisible.get()
                        viewModelProgressVisibleGet = viewModelProgressVisible.get();
                    }


                    if ((dirtyFlags & 0x61L) != 0) {
                        if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressVisibleGet)) {
                                dirtyFlags |= 0x100L;
                        }
                        else {
                                dirtyFlags |= 0x80L;
                        }
                    }
                // safeUnbox turns a null Boolean into false, so a missing view model or value
                // hides rootLayout2.
                if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelProgressVisibleGet)) {
                    viewModelProgressVisibleViewVisibleViewGone = android.view.View.VISIBLE;
                } else {
                    viewModelProgressVisibleViewVisibleViewGone = android.view.View.GONE;
                }
            }
            // 0x62 is the budgetDetails bit plus the two shared bits.
            if ((dirtyFlags & 0x62L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.budgetDetails
                        viewModelAmountState = viewModel.getBudgetDetails();
                    }
                    updateRegistration(1, viewModelAmountState);


                    if (viewModelAmountState != null) {
                        // read viewModel.budgetDetails.get()
                        viewModelAmountStateGet = viewModelAmountState.get();
                    }


                    // A single textColor value is applied to both titleLabel and valueLabel below.
                    // When the value is null the colour stays 0, which as an ARGB int is fully
                    // transparent.
                    if (viewModelAmountStateGet != null) {
                        // read viewModel.budgetDetails.get().amount
                        viewModelAmountStateAmount = viewModelAmountStateGet.getAmount();
                        // read viewModel.budgetDetails.get().label
                        viewModelAmountStateLabel = viewModelAmountStateGet.getLabel();
                        // read viewModel.budgetDetails.get().textColor
                        viewModelAmountStateTextColor = viewModelAmountStateGet.getTextColor();
                    }
            }
            // 0x64 is the transactionDetails bit plus the shared bits; all six values come from
            // one TransactionDetails read.
            if ((dirtyFlags & 0x64L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.transactionDetails
                        viewModelBreakdown = viewModel.getTransactionDetails();
                    }
                    updateRegistration(2, viewModelBreakdown);


                    if (viewModelBreakdown != null) {
                        // read viewModel.transactionDetails.get()
                        viewModelBreakdownGet = viewModelBreakdown.get();
                    }


                    if (viewModelBreakdownGet != null) {
                        // read viewModel.transactionDetails.get().transactionProgress
                        viewModelTransactionDetailsTransactionProgress = viewModelBreakdownGet.getTransactionProgress();
                        // read viewModel.transactionDetails.get().transactionDiff
                        viewModelTransactionDetailsTransactionDiff = viewModelBreakdownGet.getTransactionDiff();
                        // read viewModel.transactionDetails.get().transactionGrowth
                        viewModelTransactionDetailsTransactionGrowth = viewModelBreakdownGet.getTransactionGrowth();
                        // read viewModel.transactionDetails.get().calls
                        viewModelTransactionDetailsCalls = viewModelBreakdownGet.getCalls();
                        // read viewModel.transactionDetails.get().totalTransaction
                        viewModelTransactionDetailsTotalTransaction = viewModelBreakdownGet.getTotalTransaction();
                        // read viewModel.transactionDetails.get().bookings
                        viewModelTransactionDetailsBookings = viewModelBreakdownGet.getBookings();
                    }
            }
            // 0x68 is the noTransactionsMessage bit plus the shared bits.
            if ((dirtyFlags & 0x68L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.noTransactionsMessage
                        viewModelNoTransactionsMessage = viewModel.getNoTransactionsMessage();
                    }
                    updateRegistration(3, viewModelNoTransactionsMessage);


                    if (viewModelNoTransactionsMessage != null) {
                        // read viewModel.noTransactionsMessage.get()
                        viewModelNoTransactionsMessageGet = viewModelNoTransactionsMessage.get();
                    }
            }
            // 0x70 is the emptyState bit plus the shared bits. One unboxed value gives two
            // opposite visibilities: true hides rootLayout and shows valueView and labelView,
            // while false or null does the reverse.
            if ((dirtyFlags & 0x70L) != 0) {
                    if (viewModel != null) {
                        // read viewModel.emptyState
                        viewModelEmptyState = viewModel.getEmptyState();
                    }
                    updateRegistration(4, viewModelEmptyState);


                    if (viewModelEmptyState != null) {
                        // read viewModel.emptyState.get()
                        viewModelEmptyStateGet = viewModelEmptyState.get();
                    }


                    if ((dirtyFlags & 0x70L) != 0) {
                        if(androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmptyStateGet)) {
                                dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                        }
                    }


                    // read ViewModel.emptyState ? View.GONE : View.VISIBLE
                    viewModelEmptyStateViewGoneViewVisible = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmptyStateGet)) ? (android.view.View.GONE) : (android.view.View.VISIBLE);
                    // read ViewModel.emptyState ? View.VISIBLE : View.GONE
                    viewModelEmptyStateViewVisibleViewGone = (androidx.databinding.ViewDataBinding.safeUnbox(viewModelEmptyStateGet)) ? (android.view.View.VISIBLE) : (android.view.View.GONE);
            }
        }

        // Uses the same masks as the read phase, so a view is written only when its value was just
        // computed; otherwise the null defaults from above would blank it.
        if ((dirtyFlags & 0x64L) != 0) {

            this.progressBar.setProgress(viewModelTransactionDetailsTransactionProgress);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleLabel, viewModelTransactionDetailsTransactionGrowth);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.changeLabel, viewModelTransactionDetailsCalls);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountLabel, viewModelTransactionDetailsBookings);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countLabel, viewModelTransactionDetailsTotalTransaction);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.totalLabel, viewModelTransactionDetailsTransactionDiff);
        }
        if ((dirtyFlags & 0x68L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueView, viewModelNoTransactionsMessageGet);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleLabel, viewModelAmountStateAmount);
            this.titleLabel.setTextColor(viewModelAmountStateTextColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueLabel, viewModelAmountStateLabel);
            this.valueLabel.setTextColor(viewModelAmountStateTextColor);
        }
        if ((dirtyFlags & 0x70L) != 0) {

            this.rootLayout.setVisibility(viewModelEmptyStateViewGoneViewVisible);
            this.valueView.setVisibility(viewModelEmptyStateViewVisibleViewGone);
            this.labelView.setVisibility(viewModelEmptyStateViewVisibleViewGone);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            this.rootLayout2.setVisibility(viewModelProgressVisibleViewVisibleViewGone);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.progressVisible
        flag 1 (0x2L): viewModel.budgetDetails
        flag 2 (0x4L): viewModel.transactionDetails
        flag 3 (0x8L): viewModel.noTransactionsMessage
        flag 4 (0x10L): viewModel.emptyState
        flag 5 (0x20L): viewModel
        flag 6 (0x40L): null
        flag 7 (0x80L): viewModel.progressVisible ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.progressVisible ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.emptyState ? View.GONE : View.VISIBLE
        flag 10 (0x400L): viewModel.emptyState ? View.GONE : View.VISIBLE
        flag 11 (0x800L): viewModel.emptyState ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewModel.emptyState ? View.VISIBLE : View.GONE
    flag mapping end*/
}
