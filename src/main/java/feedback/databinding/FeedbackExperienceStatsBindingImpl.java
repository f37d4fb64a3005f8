/*
 * Binds the experience-stats layout to a stats view model. Three observable strings fill three
 * text views, an observable boolean drives the action button's visibility, and button clicks go to
 * the view model's onStatsClick. Each observable has its own local field slot and dirty bit, so a
 * whole-object change on one of them rebinds only the views that depend on it. A new view model or
 * invalidateAll sets bits that make executeBindings re-read every observable, re-register
 * listeners on the results and push the values to the views.
 */
package feedback.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.feedback.BR2;
import app.feedback.FeedbackViewIds;

import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.databinding.TextViewBindingAttribute;
import com.priridex.droid.common.databinding.ViewBindingAttribute;
import com.priridex.droid.feedback.viewmodel.FeedbackDashboardStatsViewModel;

public class FeedbackExperienceStatsBindingImpl extends FeedbackExperienceStatsBinding   {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Views found by id take slots 5 to 11 of the twelve-slot array; slots 0 to 4 are the
        // views that expressions bind, found through their binding tags.
        sViewsWithIds.put(FeedbackViewIds.feedback_dashboard_stats_content_ll, 5);
        sViewsWithIds.put(FeedbackViewIds.feedback_dashboard_votes_ll, 6);
        sViewsWithIds.put(FeedbackViewIds.feedback_dashboard_votes_text_tv, 7);
        sViewsWithIds.put(FeedbackViewIds.feedback_dashboard_recommendations_ll, 8);
        sViewsWithIds.put(FeedbackViewIds.feedback_dashboard_recommendations_text_tv, 9);
        sViewsWithIds.put(FeedbackViewIds.feedback_dashboard_feebacks_ll, 10);
        sViewsWithIds.put(FeedbackViewIds.feedback_dashboard_feedback_text_tv, 11);
    }
    // views
    public final LinearLayout contentLayout;
    /**
     * Created the first time it is needed and reused on later passes, so a rebind swaps its view
     * model instead of creating a new listener.
     */
    public StatsClickListener statsClickListener;
    /**
     * Bits: 0x1 tertiary text, 0x2 button visibility, 0x4 primary text, 0x8 view model, 0x10
     * secondary text, matching local field ids 0 to 4, and 0x20 full invalidation.
     */
    public long dirtyFlags = -1L;

    public FeedbackExperienceStatsBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    public FeedbackExperienceStatsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Five local fields are watched. Array slot 1 becomes tertiaryText, 2 becomes
        // secondaryText, 3 becomes primaryText, 4 becomes actionButton and 0 becomes the content
        // layout; the rest come from the id table.
        super(bindingComponent, root, 5
            , (android.widget.LinearLayout) bindings[10]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[3]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[11]
            , (android.widget.LinearLayout) bindings[8]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[2]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[9]
            , (android.widget.LinearLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[6]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[1]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[7]
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[4]
            );
        // Clearing the tags removes the binding markers that mapBindings used to find these views.
        this.primaryText.setTag(null);
        this.secondaryText.setTag(null);
        this.tertiaryText.setTag(null);
        this.actionButton.setTag(null);
        this.contentLayout = (android.widget.LinearLayout) bindings[0];
        this.contentLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x20 is set, but every mask tested in executeBindings includes it, so the
                // next pass reads and binds everything.
                dirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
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
        // Slot 3 watches the view model itself; replacing the model removes the listener from the
        // old one.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is part of every per-view mask, so a new view model refreshes all five bindings
            // even when the observables it returns are unchanged.
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR2.statsViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The case numbers are the slots given to updateRegistration; each handler sets the
        // matching dirty bit, but only for a whole-object notification, and otherwise returns
        // false so no rebind follows.
        switch (localFieldId) {
            case 0 :
                return onTertiaryTextChanged((BindableString) object, fieldId);
            case 1 :
                return onButtonVisibleChanged((BindableBoolean) object, fieldId);
            case 2 :
                return onPrimaryTextChanged((BindableString) object, fieldId);
            case 3 :
                return onViewModelChanged((FeedbackDashboardStatsViewModel) object, fieldId);
            case 4 :
                return onSecondaryTextChanged((BindableString) object, fieldId);
        }
        return false;
    }
    public final boolean onTertiaryTextChanged(BindableString object, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onButtonVisibleChanged(BindableBoolean object, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onPrimaryTextChanged(BindableString object, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onViewModelChanged(FeedbackDashboardStatsViewModel object, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onSecondaryTextChanged(BindableString object, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are snapshotted and cleared under the lock; a change during the pass sets
            // fresh bits for a later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        BindableString viewModelTertiaryText = null;
        BindableBoolean viewModelButtonVisible = null;
        BindableString viewModelPrimaryText = null;
        StatsClickListener viewModelOnStatsClickAndroidViewViewAndroidViewViewOnClickListener = null;
        BindableString viewModelSecondaryText = null;
        FeedbackDashboardStatsViewModel viewModel = this.viewModel;

        // 0x3f covers all six bits; when none is set, nothing is read or bound.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Example: after setViewModel the flags are 0x8, and 0x8 & 0x29 is non-zero, so this
            // block runs. After only a tertiary-text change the flags are 0x1, which matches here
            // but fails the 0x2a, 0x2c, 0x28 and 0x38 masks, so only the tertiary text is reread
            // and rebound.
            if ((dirtyFlags & 0x29L) != 0) {


                            // read viewModel.tertiaryText
                            viewModelTertiaryText = viewModel != null ? viewModel.tertiaryText() : null;

                    // Re-registering slot 0 moves the listener to whatever string the view model
                    // now returns, or removes it when that string is null.
                    updateRegistration(0, viewModelTertiaryText);
            }
            if ((dirtyFlags & 0x2aL) != 0) {


                            // read viewModel.buttonVisible
                            viewModelButtonVisible = viewModel != null ? viewModel.buttonVisible() : null;

                    updateRegistration(1, viewModelButtonVisible);
            }
            if ((dirtyFlags & 0x2cL) != 0) {


                            // read viewModel.primaryText
                            viewModelPrimaryText = viewModel != null ? viewModel.primaryText() : null;

                    updateRegistration(2, viewModelPrimaryText);
            }
            if ((dirtyFlags & 0x28L) != 0) {
                        // With a null view model the local listener stays null, so the button's
                        // click listener is cleared below.
                        if (viewModel != null) {
                            // read viewModel::onStatsClick
                            if (statsClickListener == null) {
                                statsClickListener = new StatsClickListener();
                            }
                        viewModelOnStatsClickAndroidViewViewAndroidViewViewOnClickListener = statsClickListener.bindViewModel(viewModel);
                    }
            }
            if ((dirtyFlags & 0x38L) != 0) {


                            // read viewModel.secondaryText
                            viewModelSecondaryText = viewModel != null ? viewModel.secondaryText() : null;

                    updateRegistration(4, viewModelSecondaryText);
            }
        }
        // Each write runs only under the same mask that produced its value, so a local left null
        // by a skipped read is never written to a view.
        if ((dirtyFlags & 0x2cL) != 0) {
            TextViewBindingAttribute.bindText(this.primaryText, viewModelPrimaryText);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            TextViewBindingAttribute.bindText(this.secondaryText, viewModelSecondaryText);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            TextViewBindingAttribute.bindText(this.tertiaryText, viewModelTertiaryText);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // Depends only on the view model and full invalidation, so changes to the observables
            // leave the listener as it is.
            this.actionButton.setOnClickListener(viewModelOnStatsClickAndroidViewViewAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x2aL) != 0) {
            ViewBindingAttribute.bindVisible(this.actionButton, viewModelButtonVisible);
        }
    }
      // Reused click listener that forwards clicks to the bound view model.
      public static class StatsClickListener implements android.view.View.OnClickListener{
          public FeedbackDashboardStatsViewModel viewModel;
          /**
           * Returns null for a null view model, so the caller sets no listener on the button.
           */
          public StatsClickListener bindViewModel (FeedbackDashboardStatsViewModel value) {
              this.viewModel = value;
              return value == null ? null : this;
          }

        @Override
        public void onClick(android.view.View view) {
            viewModel.onStatsClick(view);
        }
      }
}
