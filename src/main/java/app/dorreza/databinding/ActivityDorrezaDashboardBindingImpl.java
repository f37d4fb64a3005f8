/*
 * Binds the dashboard screen: it maps the inflated view tree into a 23-slot bindings array, keeps
 * each view reference and two included child bindings, and writes view model text and visibility
 * values into the views. Setters and change callbacks only set bits in mDirtyFlags and request a
 * rebind. executeBindings later takes and clears those bits under the lock, re-reads and
 * re-observes each changed bindable field, and rewrites only the affected views. It then hands
 * variables to the error and stats child bindings and runs them. The bit for each value is listed
 * in the mapping comment at the end of the class.
 */
package app.dorreza.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.R;
import com.priridex.droid.common.databinding.TextViewBindingAttribute;
import com.priridex.droid.common.databinding.ViewBindingAttribute;
import com.priridex.droid.common.databinding.databinding.LayoutErrorWithRetryDataBindingBinding;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.dorreza.dashboard.DorrezaDashboardViewModel;

import app.feedback.resources.BR2;
import app.feedback.resources.LayoutIds;
import app.feedback.resources.ViewIds;
import app.ui.binding.ToolbarBinding;
import dorreza.dashboard.di.DorrezaDashboardState;

public class ActivityDorrezaDashboardBindingImpl extends ActivityDorrezaDashboardBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Views located by resource id rather than by binding tag, each given a fixed slot from 16 to
     * 22 in the bindings array.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // The view in slot 0 includes the error-with-retry layout, whose binding lands in slot 14,
        // and the view in slot 10 includes the stats item layout, whose binding lands in slot 15.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(
                0
                , new String[] {"layout_error_with_retry_data_binding"}
                , new int[] {14}
                , new int[] {R.layout.layout_error_with_retry_data_binding});
        sIncludes.setIncludes(
                10
                , new String[] {"item_dorreza_stats"}
                , new int[] {15}
                , new int[] {LayoutIds.item_dorreza_stats});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.start_writing_card_view, 16);
        sViewsWithIds.put(ViewIds.dorreza_welcome_card_message, 17);
        sViewsWithIds.put(ViewIds.insights_linear_layout, 18);
        sViewsWithIds.put(ViewIds.dorreza_your_article_card_view, 19);
        sViewsWithIds.put(ViewIds.dorreza_your_article_fragment, 20);
        sViewsWithIds.put(ViewIds.dorreza_trending_card_view, 21);
        sViewsWithIds.put(ViewIds.dorreza_trending_fragment, 22);
    }

    // dirty flags, one bit per observed value (see the flag mapping at the end)
    public long mDirtyFlags = -1L;
    /**
     * Child binding for the included error layout; it receives this binding's view model whenever
     * bit 0 or the invalidate-all bit is dirty.
     */
    public final LayoutErrorWithRetryDataBindingBinding errorBinding;
    /**
     * Child binding for the included stats layout; it receives the dashboard state when bit 12 or
     * 13 is dirty.
     */
    public final ItemDorrezaStatsBinding statsBinding;

    /**
     * mapBindings walks the root view and returns the 23-slot array that the other constructor
     * unpacks.
     */
    public ActivityDorrezaDashboardBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }
    public ActivityDorrezaDashboardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 12 here matches registration slots 0 to 11; each cast index must agree with the
        // slots laid out in sIncludes and sViewsWithIds.
        super(bindingComponent, root, 12
                , (NestedScrollView) bindings[2]
                , (LinearLayout) bindings[1]
                , (TextViewPlus) bindings[9]
                , (LinearLayout) bindings[12]
                , (CardView) bindings[21]
                , (LinearLayout) bindings[22]
                , (LinearLayout) bindings[3]
                , (TextViewPlus) bindings[5]
                , (View) bindings[8]
                , (TextViewPlus) bindings[4]
                , (TextViewPlus) bindings[7]
                , (TextViewPlus) bindings[17]
                , (TextViewPlus) bindings[6]
                , (CardView) bindings[19]
                , (LinearLayout) bindings[20]
                , (LinearLayout) bindings[11]
                , (CardView) bindings[10]
                , (LinearLayout) bindings[18]
                , (LinearLayout) bindings[0]
                , (CardView) bindings[16]);
        // The tags held the markers mapBindings used to find each view; they are cleared once the
        // views are captured.
        this.scrollView.setTag(null);
        this.progressLayout.setTag(null);
        this.titleText.setTag(null);
        this.trendingCardLayout.setTag(null);
        this.publishLayout.setTag(null);
        this.articleCountText.setTag(null);
        this.emptyView.setTag(null);
        this.labelText.setTag(null);
        this.subtitleText.setTag(null);
        this.headerText.setTag(null);
        this.trendingLayout.setTag(null);
        this.statsCard.setTag(null);
        // Slot 13 holds the toolbar view; it is bound only when the layout provides it, and the
        // resulting binding is not kept.
        if (bindings[13] != null) {
            ToolbarBinding.bind((View) bindings[13]);
        }
        this.errorBinding = (LayoutErrorWithRetryDataBindingBinding) bindings[14];
        // Marks this binding as the child's container, so the child's rebind requests are routed
        // through this binding.
        setContainedBinding(this.errorBinding);
        this.statsBinding = (ItemDorrezaStatsBinding) bindings[15];
        setContainedBinding(this.statsBinding);
        this.rootLayout.setTag(null);
        // Tags the root with this binding so it can be looked up from the view later.
        setRootTag(root);
        // Schedules the first full bind; mDirtyFlags starts at -1, so every bit reads dirty until
        // this call replaces it with the invalidate-all bit.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the same lock the setters use; a pending child binding also
        // makes this one report pending.
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (errorBinding.hasPendingBindings()) {
            return true;
        }
        if (statsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // This assigns rather than ORs. Bit 13 alone is enough, because every mask in
        // executeBindings includes 0x2000, so every view and both children rebind.
        synchronized(this) {
            mDirtyFlags = 8192L;
        }
        // The children are invalidated as well, so their own views are refreshed in the same pass.
        errorBinding.invalidateAll();
        statsBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatches on the BR2 id; any other id changes nothing and returns false, telling the
        // caller that this layout has no such variable.
        boolean variableSet = true;
        if (BR2.viewModel == variableId) {
            setViewModel((DorrezaDashboardViewModel) variable);
        }
        else if (BR2.dashboardState == variableId) {
            setDashboardState((DorrezaDashboardState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DorrezaDashboardViewModel ViewModel) {
        // Observes the new view model under local slot 0 and drops the listener on any previous
        // one, so a change notification from it reaches onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0 is part of every view model field mask, so replacing the view model re-reads
            // all eleven bindable fields on the next pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }
    @Override
    public void setDashboardState(@Nullable DorrezaDashboardState DashboardState) {
        // The state object is not registered for observation here; only bit 12 is set, and
        // executeBindings hands the state to the stats binding.
        this.mDashboardState = DashboardState;
        synchronized(this) {
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(BR2.dashboardState);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The children get the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        errorBinding.setLifecycleOwner(lifecycleOwner);
        statsBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the view model, and 1 to 11
        // for its bindable fields in the order executeBindings reads them. Returning true tells
        // the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((DorrezaDashboardViewModel) object, fieldId);
            case 1 :
                return onChangeViewModelHeaderMessage((BindableString) object, fieldId);
            case 2 :
                return onChangeViewModelSubtitleMessage((BindableString) object, fieldId);
            case 3 :
                return onChangeViewModelButtonOneVisible((BindableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelDataVisible((BindableBoolean) object, fieldId);
            case 5 :
                return onChangeViewModelArticleMessage((BindableString) object, fieldId);
            case 6 :
                return onChangeViewModelTitleMessage((BindableString) object, fieldId);
            case 7 :
                return onChangeViewModelLabelMessage((BindableString) object, fieldId);
            case 8 :
                return onChangeViewModelTrendingVisible((BindableBoolean) object, fieldId);
            case 9 :
                return onChangeViewModelTrendingCardVisible((BindableBoolean) object, fieldId);
            case 10 :
                return onChangeViewModelBProgressViewVisible((BindableBoolean) object, fieldId);
            case 11 :
                return onChangeViewModelPublishVisible((BindableBoolean) object, fieldId);
        }
        // An unknown slot reports no change.
        return false;
    }
    /**
     * Only a whole-object change (BR2._all) is handled; a notification for a single property id
     * returns false and triggers no rebind.
     */
    public final boolean onChangeViewModel(DorrezaDashboardViewModel ViewModel, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 1 matches only mask 0x2003, so only headerText is rewritten.
     */
    public final boolean onChangeViewModelHeaderMessage(BindableString ViewModelHeaderMessage, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 2 rebinds subtitleText, which shows viewModel.doctorMessage.
     */
    public final boolean onChangeViewModelSubtitleMessage(BindableString ViewModelSubtitleMessage, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 3 drives the visibility of emptyView.
     */
    public final boolean onChangeViewModelButtonOneVisible(BindableBoolean ViewModelButtonOneVisible, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 4 drives the visibility of scrollView.
     */
    public final boolean onChangeViewModelDataVisible(BindableBoolean ViewModelDataVisible, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 5 rewrites articleCountText.
     */
    public final boolean onChangeViewModelArticleMessage(BindableString ViewModelArticleMessage, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 6 rewrites titleText, whose source is viewModel.publishedMessage.
     */
    public final boolean onChangeViewModelTitleMessage(BindableString ViewModelTitleMessage, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 7 rewrites labelText from viewModel.livesMessage.
     */
    public final boolean onChangeViewModelLabelMessage(BindableString ViewModelLabelMessage, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 8 toggles trendingLayout.
     */
    public final boolean onChangeViewModelTrendingVisible(BindableBoolean ViewModelTrendingVisible, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 9 toggles trendingCardLayout, whose source is viewModel.brivoRioVisible.
     */
    public final boolean onChangeViewModelTrendingCardVisible(BindableBoolean ViewModelTrendingCardVisible, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 10 toggles progressLayout.
     */
    public final boolean onChangeViewModelBProgressViewVisible(BindableBoolean ViewModelBProgressViewVisible, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }
    /**
     * Bit 11 toggles publishLayout.
     */
    public final boolean onChangeViewModelPublishVisible(BindableBoolean ViewModelPublishVisible, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives while
            // views are being written sets fresh bits for a later pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DorrezaDashboardViewModel viewModel = mViewModel;
        DorrezaDashboardState dashboardState = mDashboardState;
        BindableString viewModelHeaderMessage;
        BindableString viewModelSubtitleMessage;
        BindableBoolean viewModelButtonOneVisible;
        BindableBoolean viewModelDataVisible;
        BindableString viewModelArticleMessage;
        BindableString viewModelTitleMessage;
        BindableString viewModelLabelMessage;
        BindableBoolean viewModelTrendingVisible;
        BindableBoolean viewModelTrendingCardVisible;
        BindableBoolean viewModelBProgressViewVisible;
        BindableBoolean viewModelPublishVisible;

        // 0x2fff covers bits 0 to 11 plus bit 13, so it covers every bit except the dashboard
        // state bit; when only bit 12 is dirty, no view model field is read.
        if ((dirtyFlags & 0x2fffL) != 0) {
            // Each mask is 0x2001 plus the field's own bit, so the field is re-read when the view
            // model was replaced, when the field itself changed, or when everything was
            // invalidated. For example, setViewModel sets 0x1, and 0x1 & 0x2003 is non-zero, so
            // headerMessage is fetched again and slot 1 is re-registered on the new object.
            if ((dirtyFlags & 0x2003L) != 0) {
                // A null view model yields null here, and updateRegistration with null drops
                // whatever listener that slot held.
                viewModelHeaderMessage = viewModel != null ? viewModel.headerMessage : null;
                updateRegistration(1, viewModelHeaderMessage);
            } else {
                // Left null when the field is not dirty; the matching view write below is gated by
                // the same mask, so this null is never applied.
                viewModelHeaderMessage = null;
            }
            if ((dirtyFlags & 0x2005L) != 0) {
                viewModelSubtitleMessage = viewModel != null ? viewModel.doctorMessage : null;
                updateRegistration(2, viewModelSubtitleMessage);
            } else {
                viewModelSubtitleMessage = null;
            }
            if ((dirtyFlags & 0x2009L) != 0) {
                viewModelButtonOneVisible = viewModel != null ? viewModel.buttonOneVisible : null;
                updateRegistration(3, viewModelButtonOneVisible);
            } else {
                viewModelButtonOneVisible = null;
            }
            if ((dirtyFlags & 0x2011L) != 0) {
                viewModelDataVisible = viewModel != null ? viewModel.dataVisible : null;
                updateRegistration(4, viewModelDataVisible);
            } else {
                viewModelDataVisible = null;
            }
            if ((dirtyFlags & 0x2021L) != 0) {
                viewModelArticleMessage = viewModel != null ? viewModel.articleMessage : null;
                updateRegistration(5, viewModelArticleMessage);
            } else {
                viewModelArticleMessage = null;
            }
            if ((dirtyFlags & 0x2041L) != 0) {
                viewModelTitleMessage = viewModel != null ? viewModel.publishedMessage : null;
                updateRegistration(6, viewModelTitleMessage);
            } else {
                viewModelTitleMessage = null;
            }
            if ((dirtyFlags & 0x2081L) != 0) {
                viewModelLabelMessage = viewModel != null ? viewModel.livesMessage : null;
                updateRegistration(7, viewModelLabelMessage);
            } else {
                viewModelLabelMessage = null;
            }
            if ((dirtyFlags & 0x2101L) != 0) {
                viewModelTrendingVisible = viewModel != null ? viewModel.trendingVisible : null;
                updateRegistration(8, viewModelTrendingVisible);
            } else {
                viewModelTrendingVisible = null;
            }
            if ((dirtyFlags & 0x2201L) != 0) {
                viewModelTrendingCardVisible = viewModel != null ? viewModel.brivoRioVisible : null;
                updateRegistration(9, viewModelTrendingCardVisible);
            } else {
                viewModelTrendingCardVisible = null;
            }
            if ((dirtyFlags & 0x2401L) != 0) {
                viewModelBProgressViewVisible = viewModel != null ? viewModel.bProgressViewVisible : null;
                updateRegistration(10, viewModelBProgressViewVisible);
            } else {
                viewModelBProgressViewVisible = null;
            }
            if ((dirtyFlags & 0x2801L) != 0) {
                viewModelPublishVisible = viewModel != null ? viewModel.publishVisible : null;
                updateRegistration(11, viewModelPublishVisible);
            } else {
                viewModelPublishVisible = null;
            }
        } else {
            // On this path no view-model-gated write below can run, only the state hand-off, so
            // these nulls never reach a view.
            viewModelBProgressViewVisible = null;
            viewModelPublishVisible = null;
            viewModelHeaderMessage = null;
            viewModelDataVisible = null;
            viewModelArticleMessage = null;
            viewModelTrendingVisible = null;
            viewModelTrendingCardVisible = null;
            viewModelSubtitleMessage = null;
            viewModelButtonOneVisible = null;
            viewModelTitleMessage = null;
            viewModelLabelMessage = null;
        }
        // Non-zero when the state was set (bit 12) or everything was invalidated (bit 13).
        long dashboardStateFlags = dirtyFlags & 0x3000L;
        if ((dirtyFlags & 0x2011L) != 0) {
            ViewBindingAttribute.bindVisible(this.scrollView, viewModelDataVisible);
        }
        if ((dirtyFlags & 0x2401L) != 0) {
            ViewBindingAttribute.bindVisible(this.progressLayout, viewModelBProgressViewVisible);
        }
        if ((dirtyFlags & 0x2041L) != 0) {
            TextViewBindingAttribute.bindText(this.titleText, viewModelTitleMessage);
        }
        if ((dirtyFlags & 0x2201L) != 0) {
            ViewBindingAttribute.bindVisible(this.trendingCardLayout, viewModelTrendingCardVisible);
        }
        if ((dirtyFlags & 0x2801L) != 0) {
            ViewBindingAttribute.bindVisible(this.publishLayout, viewModelPublishVisible);
        }
        if ((dirtyFlags & 0x2021L) != 0) {
            TextViewBindingAttribute.bindText(this.articleCountText, viewModelArticleMessage);
        }
        if ((dirtyFlags & 0x2009L) != 0) {
            // The visibility of emptyView follows buttonOneVisible.
            ViewBindingAttribute.bindVisible(this.emptyView, viewModelButtonOneVisible);
        }
        if ((dirtyFlags & 0x2081L) != 0) {
            TextViewBindingAttribute.bindText(this.labelText, viewModelLabelMessage);
        }
        if ((dirtyFlags & 0x2005L) != 0) {
            TextViewBindingAttribute.bindText(this.subtitleText, viewModelSubtitleMessage);
        }
        if ((dirtyFlags & 0x2003L) != 0) {
            TextViewBindingAttribute.bindText(this.headerText, viewModelHeaderMessage);
        }
        if ((dirtyFlags & 0x2101L) != 0) {
            ViewBindingAttribute.bindVisible(this.trendingLayout, viewModelTrendingVisible);
        }
        if ((dirtyFlags & 0x2001L) != 0) {
            // The error layout receives this screen's view model as its base view model.
            this.errorBinding.setBaseViewModel(viewModel);
        }
        if (dashboardStateFlags != 0) {
            this.statsBinding.setViewModel(dashboardState);
        }
        // The children run after they receive their new variables, so they bind with the values
        // set just above.
        executeBindingsOn(errorBinding);
        executeBindingsOn(statsBinding);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.headerMessage
        flag 2 (0x4L): viewModel.doctorMessage
        flag 3 (0x8L): viewModel.buttonOneVisible
        flag 4 (0x10L): viewModel.dataVisible
        flag 5 (0x20L): viewModel.articleMessage
        flag 6 (0x40L): viewModel.publishedMessage
        flag 7 (0x80L): viewModel.livesMessage
        flag 8 (0x100L): viewModel.trendingVisible
        flag 9 (0x200L): viewModel.brivoRioVisible
        flag 10 (0x400L): viewModel.bProgressViewVisible
        flag 11 (0x800L): viewModel.publishVisible
        flag 12 (0x1000L): dashboardState
        flag 13 (0x2000L): all bindings invalidated
    flag mapping end*/
}
