/*
 * Concrete binding for the transaction dashboard: it maps the inflated views and five nested
 * bindings, feeds a LeadsViewModel into them, and routes clicks on three filter radio buttons to
 * onItemClick. setViewModel and the change callbacks set bits in mDirtyFlags. executeBindings
 * snapshots and clears those bits, reads the duration text and, through the view manager, the base
 * view model, and passes them to the toolbar binding and the included layouts. Every nested
 * binding is invalidated, checked, given the lifecycle owner and executed along with this one.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.appbar.AppBarLayout;
import com.priridex.droid.common.databinding.BaseViewManagerImpl;
import com.priridex.droid.common.databinding.BaseViewModel;
import com.priridex.droid.R;
import com.priridex.droid.common.databinding.databinding.LayoutEmptyDataBindingBinding;
import com.priridex.droid.common.databinding.databinding.LayoutErrorWithRetryDataBindingBinding;
import com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingWhiteBinding;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.RadioButtonPlus;
import com.priridex.droid.common.ui.RecyclerPlusView;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.common.ui.materialdesign.MaterialProgressBar;

import app.resources3.BindingVariables;
import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import app.transactions.ui.listener.PositionClickListener;
import app.transactions.injection2.LeadsViewModel;

/**
 * Implements PositionClickListener.Listener so the three filter-button listeners can call back
 * into onItemClick, each with its own id.
 */
public class TransactionDashboardBindingImpl extends FragmentTransactionDashboardBinding implements PositionClickListener.Listener {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // 22 slots: 0 to 9 hold tagged views and includes, and 10 to 21 come from sViewsWithIds.
        sIncludes = new ViewDataBinding.IncludedLayouts(22);
        // The root (slot 0) hosts four includes whose bindings land at slots 5 to 8: progress,
        // error-with-retry, offer view and empty state.
        sIncludes.setIncludes(
            0, new String[] {"layout_progress_data_binding_white", "layout_error_with_retry_data_binding", "layout_offer_view_with_add_budget", "layout_empty_data_binding"},
            new int[] {5, 6, 7, 8},
            new int[] {R.layout.layout_progress_data_binding_white, R.layout.layout_error_with_retry_data_binding,
                LayoutIds.layout_offer_view_with_add_budget, R.layout.layout_empty_data_binding});
        // The view at slot 1, passed up as the AppBarLayout, hosts the stats include at slot 9.
        sIncludes.setIncludes(1, new String[] {"layout_transaction_dashboard_stats"}, new int[] {9}, new int[] {LayoutIds.layout_transaction_dashboard_stats});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.rt_container, 10);
        sViewsWithIds.put(ViewIds.rt_lead_type, 11);
        sViewsWithIds.put(ViewIds.rt_no_content, 12);
        sViewsWithIds.put(ViewIds.rt_no_subscription, 13);
        sViewsWithIds.put(ViewIds.rt_guideline_left, 14);
        sViewsWithIds.put(ViewIds.rt_guideline_right, 15);
        sViewsWithIds.put(ViewIds.rt_iv_ray_logo, 16);
        sViewsWithIds.put(ViewIds.rt_ray_promo_body, 17);
        sViewsWithIds.put(ViewIds.rt_btn_promo, 18);
        sViewsWithIds.put(ViewIds.rt_dashboard_recycler_view, 19);
        sViewsWithIds.put(ViewIds.rt_dashboard_progress, 20);
        sViewsWithIds.put(ViewIds.progress_bar_list, 21);
    }
    /**
     * The bits are: 0x1 duration-text field changed, 0x2 base view model changed, 0x4 slot-2
     * change, 0x8 view model replaced, 0x10 full refresh. The constructor's invalidateAll
     * overwrites the initial all-ones value.
     */
    public long mDirtyFlags = -1L;
    // views
    public final LinearLayout mboundView0;
    public final LayoutProgressDataBindingWhiteBinding mboundView5;
    public final LayoutErrorWithRetryDataBindingBinding mboundView6;
    public final BottomStickyBaseBinding mboundView7;
    public final LayoutEmptyDataBindingBinding mboundView8;
    /**
     * Created once in the constructor and attached only on a full refresh (0x10), so they are not
     * rebuilt on each pass.
     */
    public final View.OnClickListener mCallback1;
    public final View.OnClickListener mCallback2;
    public final View.OnClickListener mCallback3;

    public TransactionDashboardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    public TransactionDashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
            , (MaterialProgressBar) bindings[21]
            , (ButtonPlus) bindings[18]
            , (CoordinatorLayout) bindings[10]
            , (CardView) bindings[20]
            , (RecyclerPlusView) bindings[19]
            , (Guideline) bindings[14]
            , (Guideline) bindings[15]
            , (ImageView) bindings[16]
            , (RadioGroup) bindings[11]
            , (CardView) bindings[12]
            , (CardView) bindings[13]
            , (RadioButtonPlus) bindings[2]
            , (RadioButtonPlus) bindings[4]
            , (RadioButtonPlus) bindings[3]
            , (TextViewPlus) bindings[17]
            , (AppBarLayout) bindings[1]
            , (RtStatsBinding) bindings[9]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (LayoutProgressDataBindingWhiteBinding) bindings[5];
        // Each include is linked to this binding as its container right after its cast;
        // invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner all walk the
        // same five children.
        setContainedBinding(this.mboundView5);
        this.mboundView6 = (LayoutErrorWithRetryDataBindingBinding) bindings[6];
        setContainedBinding(this.mboundView6);
        this.mboundView7 = (BottomStickyBaseBinding) bindings[7];
        setContainedBinding(this.mboundView7);
        this.mboundView8 = (LayoutEmptyDataBindingBinding) bindings[8];
        setContainedBinding(this.mboundView8);
        this.filterAllButton.setTag(null);
        this.filterTodayButton.setTag(null);
        this.filterUpcomingButton.setTag(null);
        this.appBar.setTag(null);
        // toolbarBinding is a superclass field and gets the same container link as the includes
        // above.
        setContainedBinding(this.toolbarBinding);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 2);
        mCallback2 = new PositionClickListener(this, 3);
        mCallback3 = new PositionClickListener(this, 1);
        // Comes after the listeners are built, so the first pass, which sees 0x10, has them ready
        // to attach.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 lies inside every mask in executeBindings, so one pass rebinds everything,
                // including the click listeners that only 0x10 attaches.
                mDirtyFlags = 0x10L;
        }
        // The children are invalidated as well, so their own passes at the end of executeBindings
        // redo all their views.
        mboundView5.invalidateAll();
        mboundView6.invalidateAll();
        mboundView7.invalidateAll();
        mboundView8.invalidateAll();
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true at the first of this binding or its five children that still has
            // unprocessed work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.viewModel == variableId) {
            setViewModel((LeadsViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(LeadsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 falls in 0x19, 0x1a and 0x18, so a new model re-reads the duration text and the
            // base view model and is passed to the offer include; the listeners, which need 0x10,
            // are left as they are.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids match the updateRegistration calls: 0 is the duration-text field and 1 the base view
        // model; 2 is treated as the stats binding.
        switch (localFieldId) {
            case 0 :
                return onChangeTitleField((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeBaseViewModel((BaseViewModel) object, fieldId);
            case 2 :
                return onChangeOfferViewModel((RtStatsBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeTitleField(ObservableField<String> TitleField, int fieldId) {
        // As in the other two handlers, only BindingVariables.all marks the views dirty; other
        // property ids are ignored.
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeBaseViewModel(BaseViewModel BaseViewModel, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                // 0x2 reaches only the 0x1a branch, so a base-model change reapplies the view
                // manager's base model to the includes without touching the toolbar text.
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeOfferViewModel(RtStatsBinding OfferViewModel, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, so changes during this pass set new bits and lead
            // to another pass.
            mDirtyFlags = 0;
        }
        String titleFieldGet = null;
        ObservableField<String> TitleField = null;
        LeadsViewModel viewModel = mViewModel;
        BaseViewModel baseViewModel = null;

        // 0x1b is the union of the read masks 0x19 and 0x1a; with only 0x4 set, nothing is read.
        if ((dirtyFlags & 0x1bL) != 0) {
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getDurationText()
                    TitleField = viewModel.getDurationText();
                }
                // The slot-0 listener follows whichever duration-text field the current model
                // returns.
                updateRegistration(0, TitleField);

                if (TitleField != null) {
                    // read viewModel.getDurationText().get()
                    titleFieldGet = TitleField.get();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                // A null model or null view manager leaves baseViewModel null, and that null is
                // what goes to updateRegistration and to the includes.
                if (viewModel != null) {
                    // read viewModel.getViewManager()
                    BaseViewManagerImpl viewManager = viewModel.getViewManager();

                    if (viewManager != null) {
                        // read viewModel.getViewManager().getBaseViewModel()
                        baseViewModel = viewManager.getBaseViewModel();
                    }
                }

                updateRegistration(1, baseViewModel);
            }
        }

        if ((dirtyFlags & 0x1aL) != 0) {
            // The progress, error and empty includes share the base view model; the offer include
            // at slot 7 gets the LeadsViewModel itself on 0x18.
            this.mboundView5.setBaseViewModel(baseViewModel);
            this.mboundView6.setBaseViewModel(baseViewModel);
            this.mboundView8.setBaseViewModel(baseViewModel);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.mboundView7.setViewModel(viewModel);
        }
        // Listeners are attached only on a full refresh; 0x10 comes from invalidateAll, which the
        // constructor calls.
        if ((dirtyFlags & 0x10L) != 0) {
            this.filterAllButton.setOnClickListener(mCallback3);
            this.filterTodayButton.setOnClickListener(mCallback2);
            this.filterUpcomingButton.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            // A change to the duration field sets 0x1 alone; among the view updates, only this
            // toolbar text runs, along with the field re-read above.
            this.toolbarBinding.setText(titleFieldGet);
        }
        // The children run after their inputs are set above, so each one picks up the new values
        // in this same pass.
        ViewDataBinding.executeBindingsOn(mboundView5);
        ViewDataBinding.executeBindingsOn(mboundView6);
        ViewDataBinding.executeBindingsOn(mboundView7);
        ViewDataBinding.executeBindingsOn(mboundView8);
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.mboundView5.setLifecycleOwner(lifecycleOwner);
        this.mboundView6.setLifecycleOwner(lifecycleOwner);
        this.mboundView7.setLifecycleOwner(lifecycleOwner);
        this.mboundView8.setLifecycleOwner(lifecycleOwner);
        this.toolbarBinding.setLifecycleOwner(lifecycleOwner);
    }

    // callback impls
    @Override
    public final void onItemClick(int sourceId , View callbackArg_0) {
        // Each case casts the clicked view to RadioButton and toggles it, skipping a null view;
        // RadioButton.toggle only checks an unchecked button, so clicking a filter that is already
        // selected leaves it selected.
        switch(sourceId) {
            case 1: {
                RadioButton radioButton = (RadioButton) callbackArg_0;
                if (radioButton != null) {
                    radioButton.toggle();
                }
                break;
            }
            case 2: {
                RadioButton viewRadioButton = (RadioButton) callbackArg_0;
                if (viewRadioButton != null) {
                    viewRadioButton.toggle();
                }
                break;
            }
            case 3: {
                RadioButton viewRadioButton = (RadioButton) callbackArg_0;
                if (viewRadioButton != null) {
                    viewRadioButton.toggle();
                }
                break;
            }
        }
    }
}
