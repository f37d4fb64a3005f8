/*
 * Binds a DorrezaDashboardState onto the thirteen tagged views of a stats card. setViewModel and
 * BR.all notifications from observed fields only raise bits in mDirtyFlags and ask for a rebind.
 * executeBindings later takes those bits in one snapshot and re-reads just the fields whose mask
 * matches. It moves each slot's listener onto the field object it read, then pushes values through
 * TextViewBindingAttribute.bindText and ViewBindingAttribute.bindVisible. The constructor ends
 * with invalidateAll, so the first pass after inflation binds every view.
 */
package app.dorreza.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dorreza.BR;

/**
 * Binds one DorrezaDashboardState to the stats card. Each of its eleven observable fields has
 * its own dirty bit and its own registration slot, 0 to 10. Bit 11 stands for the model itself and
 * bit 12 for a full refresh.
 */
public class ItemDorrezaStatsBindingImpl extends ItemDorrezaStatsBinding  {

    /**
     * No included layouts, so mapBindings creates no nested bindings for this card.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null means no view is looked up by id alone; every entry in the bindings array comes from
     * the layout's binding tags.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Collects the views into a 13-entry array; the indexes the next constructor casts must stay
     * within that size and change together with it.
     */
    public ItemDorrezaStatsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    /**
     * Passes 11 as the local field count, one registration slot per observed field, matching slots
     * 0 to 10 used by onFieldChange and executeBindings; the casts must follow the base
     * constructor's parameter order.
     */
    public ItemDorrezaStatsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 11
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[3]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[8]
            , (android.widget.LinearLayout) bindings[6]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[7]
            , (android.widget.LinearLayout) bindings[10]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[12]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[11]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[5]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[9]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[1]
            );
        // Clears the tag each view carried once mapBindings has used it to locate the view;
        // setRootTag then stores this binding on the root.
        this.performanceViews.setTag(null);
        this.title.setTag(null);
        this.performanceLayout.setTag(null);
        this.performanceLikes.setTag(null);
        this.performanceDetailsLayout.setTag(null);
        this.summaryTitle.setTag(null);
        this.performanceImpressions.setTag(null);
        this.performanceTitle.setTag(null);
        this.summaryLayout.setTag(null);
        this.loadingLayout.setTag(null);
        this.likeCount.setTag(null);
        this.impressionsCount.setTag(null);
        this.viewCount.setTag(null);
        setRootTag(root);
        // Runs after the mDirtyFlags initializer, so the all-ones starting value is replaced by
        // the single full-refresh bit before any pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x1000 is part of every mask in executeBindings, so any
            // earlier bits would add nothing.
            mDirtyFlags = 0x1000L;
        }
        // requestRebind schedules executeBindings instead of running it now; several invalidations
        // before the pass runs lead to one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including ones raised by field changes since the last
            // pass; this binding has no child bindings to ask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Only BR.statsViewModel is accepted; any other id returns false and leaves mViewModel as
        // it was, while a value of the wrong type for that id fails the cast with
        // ClassCastException.
        boolean variableSet = true;
        if (BR.statsViewModel == variableId) {
            setViewModel((dorreza.dashboard.di.DorrezaDashboardState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable dorreza.dashboard.di.DorrezaDashboardState ViewModel) {
        // The model object itself gets no registration slot, so only its fields are observed; a
        // whole new model has to come through this setter to be noticed.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x800 is in every field mask, so the next pass re-reads all fields from the new
            // model; with a null model every local stays null and each slot's listener is dropped.
            mDirtyFlags |= 0x800L;
        }
        // Tells observers of this binding that its statsViewModel property changed, separately
        // from the view rebind requested next.
        notifyPropertyChanged(BR.statsViewModel);
        super.requestRebind();
    }

    /**
     * Called when an object in a registration slot reports a change; slot n goes to a handler that
     * sets bit 1 << n, e.g. slot 8 sets 0x100. A true result makes ViewDataBinding request a
     * rebind, and an unknown slot returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onHeaderChanged((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 1 :
                return onHintChanged((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 2 :
                return onLoadingChanged((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 3 :
                return onVisibleFlagChanged((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 4 :
                return onFlagChanged((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 5 :
                return onEnabledChanged((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 6 :
                return onTitleChanged((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 7 :
                return onIconChanged((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 8 :
                return onValueChanged((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 9 :
                return onFooterChanged((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 10 :
                return onSubtitleChanged((com.priridex.droid.common.databinding.BindableString) object, fieldId);
        }
        return false;
    }
    /**
     * Slot 0 holds timePeriodText, so only a BR.all change sets 0x1 and rebinds the three title
     * views; a change reported under any other property id returns false and schedules nothing.
     */
    public final boolean onHeaderChanged(com.priridex.droid.common.databinding.BindableString ViewModelHeader, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 1 holds impressionsCountText; its BR.all change sets 0x2, which rebinds only
     * impressionsCount.
     */
    public final boolean onHintChanged(com.priridex.droid.common.databinding.BindableString ViewModelHint, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 2 holds performanceVisible; bit 0x4 rebinds only performanceLayout's visibility.
     */
    public final boolean onLoadingChanged(com.priridex.droid.common.databinding.BindableBoolean ViewModelLoading, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 3 holds performanceDetailsVisible; bit 0x8 rebinds only performanceDetailsLayout's
     * visibility.
     */
    public final boolean onVisibleFlagChanged(com.priridex.droid.common.databinding.BindableBoolean ViewModelVisibleFlag, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 4 holds loading; bit 0x10 rebinds only loadingLayout's visibility.
     */
    public final boolean onFlagChanged(com.priridex.droid.common.databinding.BindableBoolean ViewModelFlag, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 5 holds summaryVisible; bit 0x20 rebinds only summaryLayout's visibility.
     */
    public final boolean onEnabledChanged(com.priridex.droid.common.databinding.BindableBoolean ViewModelEnabled, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 6 holds performanceLikesText; bit 0x40 rebinds only performanceLikes.
     */
    public final boolean onTitleChanged(com.priridex.droid.common.databinding.BindableString ViewModelTitle, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 7 holds viewCountText; bit 0x80 rebinds only viewCount.
     */
    public final boolean onIconChanged(com.priridex.droid.common.databinding.BindableString ViewModelIcon, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 8 holds performanceImpressionsText; bit 0x100 rebinds only performanceImpressions.
     */
    public final boolean onValueChanged(com.priridex.droid.common.databinding.BindableString ViewModelValue, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 9 holds performanceViewsText; bit 0x200 rebinds only performanceViews.
     */
    public final boolean onFooterChanged(com.priridex.droid.common.databinding.BindableString ViewModelFooter, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    /**
     * Slot 10 holds likeCountText; bit 0x400 rebinds only likeCount.
     */
    public final boolean onSubtitleChanged(com.priridex.droid.common.databinding.BindableString ViewModelSubtitle, int fieldId) {
        if (fieldId == BR.all) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Copies then zeroes the flags under the lock, so a change arriving while views are
        // updated sets fresh bits and causes another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Reads mViewModel once so every field in this pass comes from the same model, even if
        // setViewModel runs meanwhile.
        dorreza.dashboard.di.DorrezaDashboardState ViewModel = mViewModel;
        com.priridex.droid.common.databinding.BindableString ViewModelTitle = null;
        com.priridex.droid.common.databinding.BindableString ViewModelImpressionsCountText = null;
        com.priridex.droid.common.databinding.BindableBoolean ViewModelPerformanceVisible = null;
        com.priridex.droid.common.databinding.BindableBoolean ViewModelPerformanceDetailsVisible = null;
        com.priridex.droid.common.databinding.BindableBoolean ViewModelLoading = null;
        com.priridex.droid.common.databinding.BindableBoolean ViewModelSummaryVisible = null;
        com.priridex.droid.common.databinding.BindableString ViewModelPerformanceLikesText = null;
        com.priridex.droid.common.databinding.BindableString ViewModelViewCountText = null;
        com.priridex.droid.common.databinding.BindableString ViewModelPerformanceImpressionsText = null;
        com.priridex.droid.common.databinding.BindableString ViewModelPerformanceViewsText = null;
        com.priridex.droid.common.databinding.BindableString ViewModelLikeCountText = null;

        // 0x1fff covers bits 0 to 12; with no bit set nothing is read here and every binding check
        // below fails as well.
        if ((dirtyFlags & 0x1fffL) != 0) {

            // Each mask is the field's own bit plus 0x800 and 0x1000, e.g. 0x1801 = 0x1000 | 0x800
            // | 0x1 for timePeriodText; a lone viewCountText change (0x80) matches only 0x1880, so
            // the other ten blocks are skipped.
            if ((dirtyFlags & 0x1801L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.timePeriodText
                    ViewModelTitle = ViewModel.timePeriodText;
                }
                // updateRegistration moves slot 0's listener from the previous object to the one
                // just read, or drops it when the value is null, so later changes reach
                // onFieldChange; every block below repeats this for its own slot.
                updateRegistration(0, ViewModelTitle);
            }
            if ((dirtyFlags & 0x1802L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.impressionsCountText
                    ViewModelImpressionsCountText = ViewModel.impressionsCountText;
                }
                updateRegistration(1, ViewModelImpressionsCountText);
            }
            if ((dirtyFlags & 0x1804L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.performanceVisible
                    ViewModelPerformanceVisible = ViewModel.performanceVisible;
                }
                updateRegistration(2, ViewModelPerformanceVisible);
            }
            if ((dirtyFlags & 0x1808L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.performanceDetailsVisible
                    ViewModelPerformanceDetailsVisible = ViewModel.performanceDetailsVisible;
                }
                updateRegistration(3, ViewModelPerformanceDetailsVisible);
            }
            if ((dirtyFlags & 0x1810L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.loading
                    ViewModelLoading = ViewModel.loading;
                }
                updateRegistration(4, ViewModelLoading);
            }
            if ((dirtyFlags & 0x1820L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.summaryVisible
                    ViewModelSummaryVisible = ViewModel.summaryVisible;
                }
                updateRegistration(5, ViewModelSummaryVisible);
            }
            if ((dirtyFlags & 0x1840L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.performanceLikesText
                    ViewModelPerformanceLikesText = ViewModel.performanceLikesText;
                }
                updateRegistration(6, ViewModelPerformanceLikesText);
            }
            if ((dirtyFlags & 0x1880L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.viewCountText
                    ViewModelViewCountText = ViewModel.viewCountText;
                }
                updateRegistration(7, ViewModelViewCountText);
            }
            if ((dirtyFlags & 0x1900L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.performanceImpressionsText
                    ViewModelPerformanceImpressionsText = ViewModel.performanceImpressionsText;
                }
                updateRegistration(8, ViewModelPerformanceImpressionsText);
            }
            if ((dirtyFlags & 0x1a00L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.performanceViewsText
                    ViewModelPerformanceViewsText = ViewModel.performanceViewsText;
                }
                updateRegistration(9, ViewModelPerformanceViewsText);
            }
            if ((dirtyFlags & 0x1c00L) != 0) {
                if (ViewModel != null) {
                    // read ViewModel.likeCountText
                    ViewModelLikeCountText = ViewModel.likeCountText;
                }
                updateRegistration(10, ViewModelLikeCountText);
            }
        }
        // Each check uses the same mask as the read block above, so a local passed to a view was
        // always re-read in this pass; a skipped field stays null but is also not bound.
        if ((dirtyFlags & 0x1a00L) != 0) {
            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.performanceViews, ViewModelPerformanceViewsText);
        }
        // One timePeriodText value drives three views: title, summaryTitle and performanceTitle.
        if ((dirtyFlags & 0x1801L) != 0) {
            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.title, ViewModelTitle);
            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.summaryTitle, ViewModelTitle);
            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.performanceTitle, ViewModelTitle);
        }
        if ((dirtyFlags & 0x1804L) != 0) {
            // The visibility helper receives the BindableBoolean object itself, not its current
            // value, here and for the other three layouts.
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.performanceLayout, ViewModelPerformanceVisible);
        }
        if ((dirtyFlags & 0x1840L) != 0) {
            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.performanceLikes, ViewModelPerformanceLikesText);
        }
        if ((dirtyFlags & 0x1808L) != 0) {
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.performanceDetailsLayout, ViewModelPerformanceDetailsVisible);
        }
        if ((dirtyFlags & 0x1900L) != 0) {
            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.performanceImpressions, ViewModelPerformanceImpressionsText);
        }
        if ((dirtyFlags & 0x1820L) != 0) {
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.summaryLayout, ViewModelSummaryVisible);
        }
        if ((dirtyFlags & 0x1810L) != 0) {
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.loadingLayout, ViewModelLoading);
        }
        if ((dirtyFlags & 0x1c00L) != 0) {
            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.likeCount, ViewModelLikeCountText);
        }
        if ((dirtyFlags & 0x1802L) != 0) {
            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.impressionsCount, ViewModelImpressionsCountText);
        }
        if ((dirtyFlags & 0x1880L) != 0) {
            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.viewCount, ViewModelViewCountText);
        }
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.title
        flag 1 (0x2L): viewModel.impressionsCountText
        flag 2 (0x4L): viewModel.performanceVisible
        flag 3 (0x8L): viewModel.performanceDetailsVisible
        flag 4 (0x10L): viewModel.loading
        flag 5 (0x20L): viewModel.summaryVisible
        flag 6 (0x40L): viewModel.performanceLikesText
        flag 7 (0x80L): viewModel.viewCountText
        flag 8 (0x100L): viewModel.performanceImpressionsText
        flag 9 (0x200L): viewModel.performanceViewsText
        flag 10 (0x400L): viewModel.likeCountText
        flag 11 (0x800L): viewModel
        flag 12 (0x1000L): null
    flag mapping end*/
}
