/*
 * Binds the dashboard card layout, whose card contains an included experience-stats layout, and
 * passes its stats view model down to that included binding. Setting the view model, or a
 * whole-object change on it, sets a dirty bit and schedules a rebind. executeBindings then hands
 * the model to the child and runs the child's pending bindings at once. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each also reach the child, so parent and child stay in
 * step.
 */
package feedback.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.feedback.BR2;
import app.feedback.FeedbackLayouts;

import com.priridex.droid.feedback.viewmodel.FeedbackDashboardStatsViewModel;

public class FeedbackDashboardCardBindingImpl extends FeedbackDashboardCardBinding   {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // The include sits inside the view at slot 1, which is the card, and its binding is stored
        // at slot 2 of the three-slot array that mapBindings fills.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);                sIncludes.setIncludes(1,
                      new String[]{"layout_feedback_experience_stats"}
                    , new int[]{2}
                    , new int[]{FeedbackLayouts.layout_feedback_experience_stats});
        sViewsWithIds = null;
    }
    /**
     * Bit 0x1 marks a new or changed view model and bit 0x2 marks a full invalidation; the initial
     * -1 is replaced when the constructor calls invalidateAll.
     */
    public long dirtyFlags = -1L;
    // views
    public final LinearLayout statsContainer;
    // included binding
    public final FeedbackExperienceStatsBinding experienceStats;

    public FeedbackDashboardCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public FeedbackDashboardCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (androidx.cardview.widget.CardView) bindings[1]
            );
        this.cardView.setTag(null);
        this.statsContainer = (android.widget.LinearLayout) bindings[0];
        this.statsContainer.setTag(null);
        this.experienceStats = (FeedbackExperienceStatsBinding) bindings[2];
        setContainedBinding(this.experienceStats);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        // Invalidating the child too makes its next pass rebind every expression in it, not only
        // the view model.
        experienceStats.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (experienceStats.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR2.statsViewModel == variableId) {
            setViewModel((FeedbackDashboardStatsViewModel) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(FeedbackDashboardStatsViewModel ViewModel) {
        // Local field slot 0 now listens to the new view model, and any listener on the previous
        // one is dropped.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.statsViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        experienceStats.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((FeedbackDashboardStatsViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onViewModelChanged(FeedbackDashboardStatsViewModel object, int fieldId) {
        // Only whole-object notifications mark the view model dirty; a notification for a single
        // named property returns false and schedules nothing here.
        if (fieldId == BR2._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared under the lock, so a change that arrives during the
            // pass sets fresh bits and causes another rebind instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        FeedbackDashboardStatsViewModel viewModel = this.viewModel;
        // Either bit triggers this: after setViewModel (0x1) or invalidateAll (0x2) the child
        // receives the current view model, which may be null.
        if ((dirtyFlags & 0x3L) != 0) {
            this.experienceStats.setViewModel(viewModel);
        }
        // Runs the child's pending bindings now instead of waiting for its own scheduled pass.
        executeBindingsOn(experienceStats);
    }
}
