/*
 * Binds a dashboard stats card to two view models. A FeedbackDashboardStatsViewModel goes to an
 * included stats layout. A FeedbackWidgetViewModel goes to an included widget layout, an included
 * error layout and the action button's click listener. Setters store the model, set a dirty bit
 * and request a rebind; executeBindings later reads and clears the bits and updates only the parts
 * they select, with a third bit meaning a full invalidation. The three included bindings are
 * invalidated, checked, given the lifecycle owner and executed together with this one.
 */
package feedback.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.feedback.BR2;
import app.feedback.FeedbackLayouts;
import app.feedback.FeedbackViewIds;
import com.priridex.droid.R;
import com.priridex.droid.common.databinding.databinding.LayoutWidgetErrorDataBindingBinding;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.feedback.viewmodel.FeedbackDashboardStatsViewModel;
import com.priridex.droid.feedback.viewmodel.FeedbackWidgetViewModel;

public class FeedbackDashboardStatsBindingImpl extends FeedbackDashboardStatsBinding {

    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewsWithIds;
    static {
        // Eight binding slots: 0 and 2 go to the superclass, 1 is the frame hosting the includes,
        // 3 to 5 are the included layouts, 6 and 7 are plain views with ids.
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        // The three layouts are included inside the view in slot 1 and are placed in slots 3, 4
        // and 5, in the order of the name array.
        includedLayouts.setIncludes(1, 
            new String[] {"layout_feedback_experience_stats", "layout_feedback_widget_progress_bar_data_binding", "layout_widget_error_data_binding"},
            new int[] {3, 4, 5},
            new int[] {FeedbackLayouts.layout_feedback_experience_stats,
                FeedbackLayouts.layout_feedback_widget_progress_bar_data_binding,
                R.layout.layout_widget_error_data_binding});
        viewsWithIds = new SparseIntArray();
        // Views that have ids but no bound expressions still get slots (6 and 7), so the
        // superclass can expose them.
        viewsWithIds.put(FeedbackViewIds.card_view, 6);
        viewsWithIds.put(FeedbackViewIds.card_title_text_view, 7);
    }
    // views
    public final FrameLayout mboundView1;
    public final FeedbackExperienceStatsBinding mboundView3;
    public final FeedbackWidgetBinding mboundView4;
    public final LayoutWidgetErrorDataBindingBinding mboundView5;
    // variables
    public FeedbackDashboardStatsBindingImpl.WidgetClickListener mWidgetViewModelOnWidgetClickAndroidViewViewOnClickListener;

    public FeedbackDashboardStatsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the inflated tree once and returns the 8-slot array that the second
        // constructor unpacks.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, includedLayouts, viewsWithIds));
    }
    public FeedbackDashboardStatsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observer slots: 0 for the stats view model and 1 for the widget view model, matching
        // the updateRegistration calls in the setters and the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (TextViewPlus) bindings[7]
            , (CardView) bindings[6]
            , (FrameLayout) bindings[0]
            , (ButtonPlus) bindings[2]
            );
        // The tags that mapBindings used to locate the bound views are cleared once those views
        // have been found.
        this.contentFrame.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (FeedbackExperienceStatsBinding) bindings[3];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.mboundView3);
        this.mboundView4 = (FeedbackWidgetBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        this.mboundView5 = (LayoutWidgetErrorDataBindingBinding) bindings[5];
        setContainedBinding(this.mboundView5);
        this.actionButton.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is neither variable bit, but both masks in executeBindings (0x5 and 0x6)
                // contain it, so a full invalidation rebinds every part. Assigning instead of
                // OR-ing drops pending bits that 0x4 already covers.
                mDirtyFlags = 0x4L;
        }
        mboundView3.invalidateAll();
        mboundView4.invalidateAll();
        mboundView5.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding has dirty bits or any included binding still has
        // work to do.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView3.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Returns false for a variable id this layout does not declare, and leaves the object
        // unset.
        boolean variableSet = true;
        if (BR2.statsViewModel == variableId) {
            setStatsViewModel((FeedbackDashboardStatsViewModel) variable);
        }
        else if (BR2.widgetViewModel == variableId) {
            setWidgetViewModel((FeedbackWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatsViewModel(FeedbackDashboardStatsViewModel StatsViewModel) {
        // Moves observer slot 0 onto the new model (or clears it for null) so that notifications
        // from the previous model stop marking this binding dirty.
        updateRegistration(0, StatsViewModel);
        this.mStatsViewModel = StatsViewModel;
        synchronized(this) {
            // Example: with only 0x1 set, 0x1 & 0x5 is nonzero, so the stats layout is rebound,
            // while 0x1 & 0x6 is 0, so the widget parts are skipped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR2.statsViewModel);
        super.requestRebind();
    }
    @Override
    public void setWidgetViewModel(FeedbackWidgetViewModel WidgetViewModel) {
        updateRegistration(1, WidgetViewModel);
        this.mWidgetViewModel = WidgetViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR2.widgetViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView3.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // localFieldId is the slot number given to updateRegistration.
                return onChangeStatsViewModel((FeedbackDashboardStatsViewModel) object, fieldId);
            case 1 :
                return onChangeWidgetViewModel((FeedbackWidgetViewModel) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeStatsViewModel(FeedbackDashboardStatsViewModel StatsViewModel, int fieldId) {
        // Only a whole-object notification (BR2._all) marks the stats bit; any other property id
        // returns false and leaves the flags unchanged.
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeWidgetViewModel(FeedbackWidgetViewModel WidgetViewModel, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears under the lock, so changes that arrive while binding runs set
            // fresh bits and lead to another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        FeedbackDashboardStatsViewModel statsViewModel = mStatsViewModel;
        FeedbackWidgetViewModel widgetViewModel = mWidgetViewModel;
        FeedbackDashboardStatsBindingImpl.WidgetClickListener widgetViewModelOnWidgetClickAndroidViewViewOnClickListener = null;

        // A single listener object is created once and reused. If the widget model is null, the
        // local stays null and the button's listener is cleared rather than left pointing at an
        // old model.
        if ((dirtyFlags & 0x6L) != 0) {
                if (widgetViewModel != null) {
                    // read widgetViewModel::onWidgetClick
                    widgetViewModelOnWidgetClickAndroidViewViewOnClickListener = (((mWidgetViewModelOnWidgetClickAndroidViewViewOnClickListener == null) ? (mWidgetViewModelOnWidgetClickAndroidViewViewOnClickListener = new FeedbackDashboardStatsBindingImpl.WidgetClickListener()) : mWidgetViewModelOnWidgetClickAndroidViewViewOnClickListener).setViewModel(widgetViewModel));
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Mask 0x5: a new stats model or a full invalidation.
            this.mboundView3.setViewModel(statsViewModel);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView4.setWidgetViewModel(widgetViewModel);
            this.mboundView5.setBaseViewModel(widgetViewModel);
            // Mask 0x6: a new widget model or a full invalidation updates both widget includes and
            // the button listener together.
            this.actionButton.setOnClickListener(widgetViewModelOnWidgetClickAndroidViewViewOnClickListener);
        }
        // Included bindings run their pending work now, so the whole card updates in a single
        // pass.
        executeBindingsOn(mboundView3);
        executeBindingsOn(mboundView4);
        executeBindingsOn(mboundView5);
    }
    // Listener Stub Implementations
    public static class WidgetClickListener implements View.OnClickListener{
        /**
         * Read at click time, so re-pointing the reused listener takes effect without reinstalling
         * it.
         */
        public FeedbackWidgetViewModel value;
        /**
         * Returns this so it can be passed straight to setOnClickListener, or null for a null
         * model so that no listener is installed.
         */
        public WidgetClickListener setViewModel(FeedbackWidgetViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // value is non-null here, because executeBindings only installs this listener after a
            // non-null model was set on it.
            this.value.onWidgetClick( arg0 );
        }
    }
    // dirty flag
    public long mDirtyFlags = -1L;
}
