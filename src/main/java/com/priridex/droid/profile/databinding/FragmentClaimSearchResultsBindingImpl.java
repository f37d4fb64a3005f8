/*
 * Binds a ProfileSearchResultsViewModel to the claim search results screen: the description text,
 * the footer button's label and click handler, and the visibility of the add-profile block. The
 * view model and three of its observable fields are tracked as local fields 0 to 3. A change to
 * any of them sets one bit in mDirtyFlags and requests a rebind. executeBindings later reads and
 * clears those bits and refreshes only the views whose masks they hit. Setting a new view model
 * re-reads every field and moves the listeners to the new observables.
 */
package com.priridex.droid.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.databinding.TextViewBindingAttribute;
import com.priridex.droid.common.databinding.ViewBindingAttribute;
import com.priridex.droid.profile.BR;
import com.priridex.droid.R;

import app.ui.binding.SupportToolbarBinding;
import app.ui.binding.ToolbarMessageBinding;

public class FragmentClaimSearchResultsBindingImpl extends FragmentClaimSearchResultsBinding {

    /**
     * Stays null because no include is registered through this table; the two toolbar includes are
     * attached by calling bind on their views in the constructor.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to fixed slots in the array that mapBindings fills; slots 6 to 8 hold views
     * that carry no binding expression but still need to be found.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.textViewPlus2, 6);
        sViewsWithIds.put(R.id.claim_list_rv, 7);
        sViewsWithIds.put(R.id.divider, 8);
    }

    /**
     * Each toolbar binding is null when its slot was not filled, so any code that uses these
     * fields must check for null first.
     */
    private final SupportToolbarBinding mboundView0;
    private final android.widget.LinearLayout mboundView01;
    private final ToolbarMessageBinding mboundView02;
    private final android.widget.RelativeLayout mboundView2;
    /**
     * Created once and reused across rebinds; only the view model it forwards clicks to is
     * swapped.
     */
    private OnClickListenerImpl mClaimSearchResultsViewModelOnFooterButtonClickAndroidViewViewOnClickListener;

    /**
     * Bits of pending work: 0x1 description, 0x2 create-profile label, 0x4 view model, 0x8
     * show-add-profile flag, 0x10 full invalidation. It starts as all ones, and the constructor's
     * invalidateAll narrows it to 0x10, which every mask in executeBindings includes.
     */
    private long mDirtyFlags = -1L;

    public FragmentClaimSearchResultsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots cover the six bound views and the three id-only views listed in
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentClaimSearchResultsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of local observable fields, matching ids 0 to 3 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
                , (com.priridex.droid.common.ui.ButtonPlus) bindings[3]
                , (androidx.recyclerview.widget.RecyclerView) bindings[7]
                , (android.view.View) bindings[8]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[1]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[6]
        );
        // Tags on the bound views are cleared once mapBindings has used them to find the views.
        this.buttonPlus3.setTag(null);
        this.mboundView0 = bindings[4] != null ? SupportToolbarBinding.bind((android.view.View) bindings[4]) : null;
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView02 = bindings[5] != null ? ToolbarMessageBinding.bind((android.view.View) bindings[5]) : null;
        this.mboundView2 = (android.widget.RelativeLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.textViewPlus.setTag(null);
        // setRootTag ties the root view to this binding, and invalidateAll then schedules the
        // first full pass.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because the 0x10 bit alone forces every section of
            // executeBindings to run.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Only this binding's own bits are checked; the two toolbar bindings are not
            // consulted.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Any id other than the view model returns false, so the caller can tell the variable does
        // not belong to this layout.
        if (BR.claimSearchResultsViewModel == variableId) {
            setClaimSearchResultsViewModel((com.priridex.droid.profile.common.search.viewmodel.ProfileSearchResultsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClaimSearchResultsViewModel(com.priridex.droid.profile.common.search.viewmodel.ProfileSearchResultsViewModel ClaimSearchResultsViewModel) {
        // Moves the observer in local field 2 from the old view model to the new one before
        // storing it, so the old object's changes no longer reach this binding.
        updateRegistration(2, ClaimSearchResultsViewModel);
        this.mClaimSearchResultsViewModel = ClaimSearchResultsViewModel;
        synchronized (this) {
            // Bit 0x4 falls inside every mask in executeBindings, so a new view model refreshes
            // all four targets.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(com.priridex.droid.profile.BR.claimSearchResultsViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the id given to updateRegistration: 0 description, 1 label, 2 view
        // model, 3 show-add-profile. An unknown id returns false and causes no rebind.
        switch (localFieldId) {
            case 0:
                return onChangeClaimSearchResultsViewModelDescription((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 1:
                return onChangeClaimSearchResultsViewModelCreateProfileLabel((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 2:
                return onChangeClaimSearchResultsViewModel((com.priridex.droid.profile.common.search.viewmodel.ProfileSearchResultsViewModel) object, fieldId);
            case 3:
                return onChangeClaimSearchResultsViewModelShowAddProfile((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeClaimSearchResultsViewModelDescription(com.priridex.droid.common.databinding.BindableString ClaimSearchResultsViewModelDescription, int fieldId) {
        // Only whole-object notifications (BR._all) mark the field dirty; a notification for a
        // specific property id returns false and is ignored.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeClaimSearchResultsViewModelCreateProfileLabel(com.priridex.droid.common.databinding.BindableString ClaimSearchResultsViewModelCreateProfileLabel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeClaimSearchResultsViewModel(com.priridex.droid.profile.common.search.viewmodel.ProfileSearchResultsViewModel ClaimSearchResultsViewModel, int fieldId) {
        // A whole-object change on the view model sets the same bit as replacing it, so all of its
        // fields are read again.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeClaimSearchResultsViewModelShowAddProfile(com.priridex.droid.common.databinding.BindableBoolean ClaimSearchResultsViewModelShowAddProfile, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock, so a change that arrives during this pass
        // sets fresh bits and is handled by the next pass rather than lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.priridex.droid.common.databinding.BindableString claimSearchResultsViewModelDescription = null;
        android.view.View.OnClickListener footerButtonClickListener = null;
        com.priridex.droid.common.databinding.BindableString claimSearchResultsViewModelCreateProfileLabel = null;
        com.priridex.droid.common.databinding.BindableBoolean claimSearchResultsViewModelShowAddProfile = null;
        // The locals stay null when the view model is null, so every target below then receives
        // null, including the button's click listener.
        com.priridex.droid.profile.common.search.viewmodel.ProfileSearchResultsViewModel claimSearchResultsViewModel = mClaimSearchResultsViewModel;

        if ((dirtyFlags & 0x1fL) != 0) {

            // 0x15 is description, view model or full invalidation. For example, flags 0x1 pass
            // here but fail 0x14, 0x16 and 0x1c, so only the description text is refreshed.
            if ((dirtyFlags & 0x15L) != 0) {

                if (claimSearchResultsViewModel != null) {
                    claimSearchResultsViewModelDescription = claimSearchResultsViewModel.getDescription();
                }
                // Registering the current observable, or null, replaces the listener in local
                // field 0, so only the present description is watched.
                updateRegistration(0, claimSearchResultsViewModelDescription);
            }
            // 0x14 is view model or full invalidation; the listener depends on nothing else.
            if (((dirtyFlags & 0x14L) != 0)) {
                if (claimSearchResultsViewModel != null) {
                    if (mClaimSearchResultsViewModelOnFooterButtonClickAndroidViewViewOnClickListener == null) {
                        mClaimSearchResultsViewModelOnFooterButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // setValue returns null for a null model, which later clears the button's
                    // click listener.
                    footerButtonClickListener = mClaimSearchResultsViewModelOnFooterButtonClickAndroidViewViewOnClickListener.setValue(claimSearchResultsViewModel);
                }
            }
            // 0x16 covers the label (0x2), the view model and full invalidation.
            if ((dirtyFlags & 0x16L) != 0) {

                if (claimSearchResultsViewModel != null) {
                    claimSearchResultsViewModelCreateProfileLabel = claimSearchResultsViewModel.getCreateProfileLabel();
                }
                updateRegistration(1, claimSearchResultsViewModelCreateProfileLabel);
            }
            // 0x1c covers the show-add-profile flag (0x8), the view model and full invalidation.
            if ((dirtyFlags & 0x1cL) != 0) {

                if (claimSearchResultsViewModel != null) {
                    claimSearchResultsViewModelShowAddProfile = claimSearchResultsViewModel.getShowAddProfile();
                }
                updateRegistration(3, claimSearchResultsViewModelShowAddProfile);
            }
        }
        // View setters run after all reads, so each uses values taken in this same pass and reuses
        // the mask of the value it shows.
        if ((dirtyFlags & 0x14L) != 0) {

            this.buttonPlus3.setOnClickListener(footerButtonClickListener);
        }
        if ((dirtyFlags & 0x16L) != 0) {

            TextViewBindingAttribute.bindText(this.buttonPlus3, claimSearchResultsViewModelCreateProfileLabel);
        }
        if ((dirtyFlags & 0x1cL) != 0) {

            ViewBindingAttribute.bindVisible(this.mboundView2, claimSearchResultsViewModelShowAddProfile);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAttribute.bindText(this.textViewPlus, claimSearchResultsViewModelDescription);
        }
    }

    /**
     * Forwards clicks to the view model given in the last setValue call; the single instance is
     * refilled on each rebind.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.priridex.droid.profile.common.search.viewmodel.ProfileSearchResultsViewModel value;
        public OnClickListenerImpl setValue(com.priridex.droid.profile.common.search.viewmodel.ProfileSearchResultsViewModel value) {
            this.value = value;
            // Returning null for a null value means the view gets no listener rather than one with
            // no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onFooterButtonClick(view);
        }
    }
}
