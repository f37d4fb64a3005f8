/*
 * Binds a ReportsViewModel's revenue data to a revenue card: a collected-percent progress bar,
 * five revenue text views, an empty-state message, and the visibility switch between the card and
 * that message. setViewModel and the four field callbacks set bits in mDirtyFlags under a lock and
 * request a rebind. executeBindings snapshots and clears the bits, re-reads and re-registers only
 * the affected fields, then writes to the views. The constructor maps 14 view slots into the
 * fields of AbstractRevenueBinding plus two of its own, and finishes with invalidateAll.
 */
package app.dashboard.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import app.reports.di.ReportsViewModel;
import app.reports.di.ReportsRevenueDetails;

import com.priridex.droid.R;
import com.priridex.droid.common.ui.TextViewPlus;

public class RevenueBinding extends AbstractRevenueBinding {
    /**
     * There are no included layouts. The views listed below are located by id, in slots 10 to 13.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;

    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_view_revenue_label, 10);
        sViewsWithIds.put(R.id.img_revenue_up_down, 11);
        sViewsWithIds.put(R.id.text_view_paid_label, 12);
        sViewsWithIds.put(R.id.text_view_pending_label, 13);
    }

    /**
     * Slot 0 and slot 8 of the mapped views are held here, since the abstract parent has no fields
     * for them.
     */
    public final FrameLayout container;
    public final TextViewPlus revenueLabel;

    /**
     * Bits 0 to 3 track the four observable fields, bit 4 the view model and bit 5 a full refresh.
     * invalidateAll replaces the -1 start value inside the constructor.
     */
    public long mDirtyFlags = -1L;

    public RevenueBinding(DataBindingComponent bindingComponent, View root) {
        // 14 slots, the highest being slot 13 from the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    public RevenueBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 listener slots match updateRegistration ids 0 to 3. Views are passed by slot in
        // the parent's parameter order, so slot 9 becomes titleLabel and slot 2 becomes
        // statusLabel.
        super(bindingComponent, root, 4,
                (android.widget.ImageView) bindings[11],
                (androidx.constraintlayout.widget.ConstraintLayout) bindings[1],
                (android.widget.ProgressBar) bindings[5],
                (com.priridex.droid.common.ui.TextViewPlus) bindings[9],
                (com.priridex.droid.common.ui.TextViewPlus) bindings[6],
                (com.priridex.droid.common.ui.TextViewPlus) bindings[12],
                (com.priridex.droid.common.ui.TextViewPlus) bindings[7],
                (com.priridex.droid.common.ui.TextViewPlus) bindings[13],
                (com.priridex.droid.common.ui.TextViewPlus) bindings[3],
                (com.priridex.droid.common.ui.TextViewPlus) bindings[4],
                (com.priridex.droid.common.ui.TextViewPlus) bindings[10],
                (com.priridex.droid.common.ui.TextViewPlus) bindings[2]);
        // Clears the binding tags left from mapping, then tags the root with this binding.
        this.rootLayout.setTag(null);
        this.container = (android.widget.FrameLayout) bindings[0];
        this.container.setTag(null);
        this.revenueLabel = (com.priridex.droid.common.ui.TextViewPlus) bindings[8];
        this.revenueLabel.setTag(null);
        this.progressBar.setTag(null);
        this.titleLabel.setTag(null);
        this.subtitleLabel.setTag(null);
        this.amountLabel.setTag(null);
        this.paidLabel.setTag(null);
        this.pendingLabel.setTag(null);
        this.statusLabel.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 5 is in every mask executeBindings tests (0x31, 0x32, 0x34, 0x38), so this alone
            // forces a full pass.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-refresh bit from construction, means a pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only this id sets the view model. Other ids return false and change nothing.
        if (122 == variableId) {
            setViewModel((ReportsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(ReportsViewModel ResultItem) {
        // Stored before the rebind request so the following pass reads it. Bit 4 is in every field
        // mask, so all four fields are re-read and their listeners move to the new model.
        this.viewModel = ResultItem;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(122);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the updateRegistration slot: 0 revenueDetails, 1 noRevenue, 2
        // revenueCollectedPercent, 3 noRevenueText. Other ids return false.
        switch (localFieldId) {
            case 0 :
                return onRevenueFieldChanged((ObservableField<ReportsRevenueDetails>) object, fieldId);
            case 1 :
                return onVisibleFieldChanged((ObservableField<Boolean>) object, fieldId);
            case 2 :
                return onPaidFieldChanged((ObservableField<Integer>) object, fieldId);
            case 3 :
                return onSubtitleFieldChanged((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    /**
     * A whole-field change (fieldId 0) sets the field's bit and returns true so a rebind is
     * scheduled. Any other fieldId returns false. The three handlers below follow the same pattern
     * for bits 1 to 3.
     */
    public final boolean onRevenueFieldChanged(ObservableField<ReportsRevenueDetails> dashboardViewModelRevenueRevenue, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onVisibleFieldChanged(ObservableField<Boolean> dashboardViewModelRevenueVisible, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onPaidFieldChanged(ObservableField<Integer> dashboardViewModelRevenuePaid, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onSubtitleFieldChanged(ObservableField<String> dashboardViewModelRevenueSubtitle, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set while this pass runs survive for the next
        // pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // A single read keeps the whole pass on one view model, even if setViewModel runs
        // meanwhile.
        ReportsViewModel viewModel = this.viewModel;
        java.lang.String dashboardViewModelRevenueRevenueTotalRevenue = null;
        java.lang.String dashboardViewModelRevenueRevenueRevenueDiff = null;
        java.lang.String dashboardViewModelRevenueRevenueAmountReceived = null;
        java.lang.String dashboardViewModelRevenueRevenueAmountPending = null;
        int dashboardViewModelRevenueVisibleViewGONE = 0;
        int viewVISIBLEViewGONE = 0;
        int rateFlagviewModelRevenuePaidGet = 0;
        java.lang.String rateFlagviewModelRevenueSubtitleGet = null;
        java.lang.String dashboardViewModelRevenueRevenueRevenueGrowth = null;

        // 0x3f spans bits 0 to 5. With none of them set, no field is read and no view is touched.
        if ((dirtyFlags & 0x3fL) != 0) {

            // Example: revenueDetails and noRevenueText change before one pass, so dirtyFlags is
            // 0x9. The 0x31 and 0x38 blocks run, while 0x32 and 0x34 give zero, leaving visibility
            // and progress untouched.
            if ((dirtyFlags & 0x31L) != 0) {
                ObservableField<ReportsRevenueDetails> dashboardViewModelRevenueRevenue = null;
                ReportsRevenueDetails dashboardViewModelRevenueRevenueGetValue = null;
                if (viewModel != null) {
                    // read viewModel.revenueDetails
                    dashboardViewModelRevenueRevenue = viewModel.getRevenueDetails();
                }
                // Points listener slot 0 at the current details field, or clears it when there is
                // no view model.
                updateRegistration(0, dashboardViewModelRevenueRevenue);

                if (dashboardViewModelRevenueRevenue != null) {
                    // read viewModel.revenueDetails.get()
                    dashboardViewModelRevenueRevenueGetValue = dashboardViewModelRevenueRevenue.get();
                }

                // A null details object leaves all five strings null, which clears the matching
                // views below.
                if (dashboardViewModelRevenueRevenueGetValue != null) {
                    dashboardViewModelRevenueRevenueTotalRevenue = dashboardViewModelRevenueRevenueGetValue.getTotalRevenue();
                    dashboardViewModelRevenueRevenueAmountReceived = dashboardViewModelRevenueRevenueGetValue.getAmountReceived();
                    dashboardViewModelRevenueRevenueRevenueGrowth = dashboardViewModelRevenueRevenueGetValue.getRevenueGrowth();
                    dashboardViewModelRevenueRevenueRevenueDiff = dashboardViewModelRevenueRevenueGetValue.getRevenueDiff();
                    dashboardViewModelRevenueRevenueAmountPending = dashboardViewModelRevenueRevenueGetValue.getAmountPending();
                }
            }
            if ((dirtyFlags & 0x32L) != 0) {
                ObservableField<Boolean> dashboardViewModelRevenueVisible = null;
                if (viewModel != null) {
                    // read viewModel.noRevenue
                    dashboardViewModelRevenueVisible = viewModel.getNoRevenue();
                }
                // A missing field or null value unboxes to false, meaning revenue is present: the
                // card is shown and the empty-state views are hidden.
                updateRegistration(1, dashboardViewModelRevenueVisible);

                // read viewModel.noRevenue.get()
                boolean dashboardViewModelRevenueVisibleGet = ViewDataBinding.safeUnbox(dashboardViewModelRevenueVisible != null ? dashboardViewModelRevenueVisible.get() : null);
                if ((dirtyFlags & 0x32L) != 0) {
                    if (dashboardViewModelRevenueVisibleGet) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                    } else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                    }
                }

                // read viewModel.noRevenue.get() ? View.VISIBLE : View.GONE
                viewVISIBLEViewGONE = (dashboardViewModelRevenueVisibleGet ? View.VISIBLE : View.GONE);
                // read viewModel.noRevenue.get() ? View.GONE : View.VISIBLE
                dashboardViewModelRevenueVisibleViewGONE = (dashboardViewModelRevenueVisibleGet ? View.GONE : View.VISIBLE);
            }
            if ((dirtyFlags & 0x34L) != 0) {
                ObservableField<Integer> dashboardViewModelRevenuePaid = null;
                if (viewModel != null) {
                    // read viewModel.revenueCollectedPercent
                    dashboardViewModelRevenuePaid = viewModel.getRevenueCollectedPercent();
                }
                // A missing field or null value unboxes to 0, which empties the progress bar.
                updateRegistration(2, dashboardViewModelRevenuePaid);

                // read viewModel.revenueCollectedPercent.get()
                rateFlagviewModelRevenuePaidGet = ViewDataBinding.safeUnbox(dashboardViewModelRevenuePaid != null ? dashboardViewModelRevenuePaid.get() : null);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                ObservableField<String> dashboardViewModelRevenueSubtitle = null;
                if (viewModel != null) {
                    // read viewModel.noRevenueText
                    dashboardViewModelRevenueSubtitle = viewModel.getNoRevenueText();
                }
                // Without a field or value, the message stays null and titleLabel's text is
                // cleared.
                updateRegistration(3, dashboardViewModelRevenueSubtitle);

                if (dashboardViewModelRevenueSubtitle != null) {
                    // read viewModel.noRevenueText.get()
                    rateFlagviewModelRevenueSubtitleGet = dashboardViewModelRevenueSubtitle.get();
                }
            }
        }
        // noRevenue true hides rootLayout and shows revenueLabel and titleLabel. False does the
        // reverse, so the card and the empty-state views never show together.
        if ((dirtyFlags & 0x32L) != 0) {

            this.rootLayout.setVisibility(dashboardViewModelRevenueVisibleViewGONE);
            this.revenueLabel.setVisibility(viewVISIBLEViewGONE);
            this.titleLabel.setVisibility(viewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            this.progressBar.setProgress(rateFlagviewModelRevenuePaidGet);
        }
        // titleLabel is the view whose visibility follows noRevenue, and it carries noRevenueText.
        // This write runs only when bit 3, 4 or 5 is set.
        if ((dirtyFlags & 0x38L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleLabel, rateFlagviewModelRevenueSubtitleGet);
        }
        // Text goes to views by slot, not by name: amountReceived to subtitleLabel, amountPending
        // to amountLabel, totalRevenue to paidLabel. Swapping these lines moves values between
        // views.
        if ((dirtyFlags & 0x31L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleLabel, dashboardViewModelRevenueRevenueAmountReceived);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountLabel, dashboardViewModelRevenueRevenueAmountPending);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.paidLabel, dashboardViewModelRevenueRevenueTotalRevenue);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.pendingLabel, dashboardViewModelRevenueRevenueRevenueGrowth);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusLabel, dashboardViewModelRevenueRevenueRevenueDiff);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel.revenueDetails
        flag 1 (0x2L): viewModel.noRevenue
        flag 2 (0x4L): viewModel.revenueCollectedPercent
        flag 3 (0x8L): viewModel.noRevenueText
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
    flag mapping end*/
}
