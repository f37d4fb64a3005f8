/*
 * Binds a feedback experience screen whose root includes an error-with-retry layout and a progress
 * layout, and whose stats container includes a stats card layout. Two variables, an experience
 * model and a stats model, set bits 0x1 and 0x2, and invalidateAll sets 0x4. executeBindings hands
 * the experience model to the error and progress bindings, hands the stats model to the stats card
 * binding, and then runs all three included bindings.
 */
package feedback.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.feedback.BR2;
import app.feedback.FeedbackLayouts;
import app.feedback.FeedbackViewIds;

import com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingWhiteBinding;
import com.priridex.droid.feedback.viewmodel.FeedbackDashboardStatsViewModel;
import com.priridex.droid.feedback.viewmodel.FeedbackExperienceViewModel;

public class FragmentFeedbackExperienceBindingImpl extends FragmentFeedbackExperienceBinding {

    /**
     * There are 6 slots. Root slot 0 includes the layouts at slots 2 and 3, and the stats
     * container at slot 1 includes the stats card at slot 4.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[] {"layout_feedback_error_with_retry_data_binding", "layout_progress_data_binding_white"},
            new int[] {2, 3}, new int[] {FeedbackLayouts.layout_feedback_error_with_retry_data_binding, com.priridex.droid.R.layout.layout_progress_data_binding_white});
        sIncludes.setIncludes(1, new String[] {"layout_feedback_experience_stats_container"},
            new int[] {4}, new int[] {FeedbackLayouts.layout_feedback_experience_stats_container});
        sViewsWithIds = new SparseIntArray();
        // The list view is found by id at slot 5 and is handed to the superclass.
        sViewsWithIds.put(FeedbackViewIds.feedback_dashboard_feedbacks_rv, 5);
    }
    // views
    public final android.widget.LinearLayout dashboardContainer;
    /**
     * The constructor fills these from slots 0 to 4 of the mapped array.
     */
    public final FeedbackWriteReplyBinding errorWithRetryBinding;
    public final LayoutProgressDataBindingWhiteBinding progressBinding;
    public final android.widget.LinearLayout statsContainer;
    public final FeedbackDashboardCardBinding experienceStatsBinding;

    /**
     * The flags are taken and cleared under the lock, so a change made during the pass sets new
     * bits and triggers another pass.
     */
    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedbackExperienceViewModel experienceViewModel = this.experienceViewModel;
        FeedbackDashboardStatsViewModel statsViewModel = this.statsViewModel;
        // Mask 5 means the experience model changed or everything was invalidated, and mask 6 is
        // the same for the stats model. Example: setStatsViewModel sets 0x2. Then 0x2 & 5 is 0, so
        // the error and progress bindings are left alone, while 0x2 & 6 is 2, so the stats card
        // gets the new model.
        long dirtyFlagsForExperienceViewModel = dirtyFlags & 5L;
        long dirtyFlagsForStatsViewModel = dirtyFlags & 6L;
        if (dirtyFlagsForExperienceViewModel != 0) {

            this.errorWithRetryBinding.setViewModel(experienceViewModel);
            this.progressBinding.setBaseViewModel(experienceViewModel);
        }
        if (dirtyFlagsForStatsViewModel != 0) {

            this.experienceStatsBinding.setViewModel(statsViewModel);
        }
        // These always run. Each included binding checks its own dirty bits and skips work when it
        // has none.
        executeBindingsOn(errorWithRetryBinding);
        executeBindingsOn(progressBinding);
        executeBindingsOn(experienceStatsBinding);
    }
    // dirty flag
    public long mDirtyFlags = -1L;
    /**
     * Returns true if own bits are set or any of the three included bindings is pending.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (errorWithRetryBinding.hasPendingBindings()) {
            return true;
        }
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        if (experienceStatsBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 lies in both masks, so the next pass pushes both models. It replaces any
                // pending bits.
                mDirtyFlags = 4L;
        }
        errorWithRetryBinding.invalidateAll();
        progressBinding.invalidateAll();
        experienceStatsBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Two ids are accepted, and any other returns false. A value of the wrong type fails at the
     * cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR2.experienceViewModel == variableId) {
            setExperienceViewModel((FeedbackExperienceViewModel) variable);
        }
        else if (BR2.statsViewModel == variableId) {
            setStatsViewModel((FeedbackDashboardStatsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * The model is registered at local id 0, so its whole-object notifications return as bit 0x1.
     * The setter then marks the same bit, notifies listeners of this binding and schedules a
     * rebind.
     */
    @Override
    public void setExperienceViewModel(FeedbackExperienceViewModel ExperienceViewModel) {
        updateRegistration(0, ExperienceViewModel);
        this.experienceViewModel = ExperienceViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.experienceViewModel);
        super.requestRebind();
    }
    /**
     * Same order as the experience setter, using local id 1 and bit 0x2.
     */
    @Override
    public void setStatsViewModel(FeedbackDashboardStatsViewModel StatsViewModel) {
        updateRegistration(1, StatsViewModel);
        this.statsViewModel = StatsViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR2.statsViewModel);
        super.requestRebind();
    }

    /**
     * Local id 0 is the experience model and id 1 is the stats model. Any other id returns false.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeExperienceViewModel((FeedbackExperienceViewModel) object, fieldId);
            case 1 :
                return onChangeStatsViewModel((FeedbackDashboardStatsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only BR2._all marks a change. Any other field id returns false without touching the flags.
     */
    public final boolean onChangeExperienceViewModel(FeedbackExperienceViewModel ExperienceViewModel, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeStatsViewModel(FeedbackDashboardStatsViewModel StatsViewModel, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * The owner is passed on to all three included bindings.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.errorWithRetryBinding.setLifecycleOwner(lifecycleOwner);
        this.progressBinding.setLifecycleOwner(lifecycleOwner);
        this.experienceStatsBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * mapBindings fills the 6-slot array from the root using tags, sViewsWithIds and the include
     * table.
     */
    public FragmentFeedbackExperienceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * The value 2 is the number of locally observed fields, the two view models at local ids 0 and
     * 1.
     */
    public FragmentFeedbackExperienceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (androidx.recyclerview.widget.RecyclerView) bindings[5]
            );
        this.errorWithRetryBinding = (FeedbackWriteReplyBinding) bindings[2];
        setContainedBinding(this.errorWithRetryBinding);
        this.dashboardContainer = (android.widget.LinearLayout) bindings[0];
        this.dashboardContainer.setTag(null);
        this.progressBinding = (LayoutProgressDataBindingWhiteBinding) bindings[3];
        setContainedBinding(this.progressBinding);
        this.statsContainer = (android.widget.LinearLayout) bindings[1];
        this.statsContainer.setTag(null);
        this.experienceStatsBinding = (FeedbackDashboardCardBinding) bindings[4];
        setContainedBinding(this.experienceStatsBinding);
        setRootTag(root);
        // The flags start at -1. This replaces them with 0x4 and requests the first bind.
        invalidateAll();
    }

}
