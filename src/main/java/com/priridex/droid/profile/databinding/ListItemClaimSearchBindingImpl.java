/*
 * Fills the claim-search card from one ProfileSearchItemViewModel. The three labels take text from
 * its labelOne, labelTwo and labelThree, label3's visibility follows labelThreeVisible, and clicks
 * on the list item go to its onItemClick. The model and each of its four observable members have
 * their own local field slot and dirty bit, so a change to one member rebinds only the views that
 * read it. setProfileSearchItemViewModel and onFieldChange set bits, and executeBindings consumes
 * them. It re-reads the members from the current model and re-registers observers on them before
 * updating views.
 */
package com.priridex.droid.profile.databinding;

import android.view.View;

import com.priridex.droid.common.databinding.TextViewBindingAttribute;
import com.priridex.droid.common.databinding.ViewBindingAttribute;
import com.priridex.droid.profile.BR;
import com.priridex.droid.R;

import androidx.databinding.DataBindingComponent;

public class ListItemClaimSearchBindingImpl extends ListItemClaimSearchBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the image view's id to slot 5 of the bindings array; the other slots are filled from
     * the layout's bound views, giving the six views counted in mapBindings.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.iv_profile_search_result, 5);
    }
    // views
    private final androidx.cardview.widget.CardView mboundView0;
    /**
     * Cached click listener reused across rebinds; only the model it forwards to changes.
     */
    private OnClickListenerImpl mProfileSearchItemViewModelOnItemClickAndroidViewViewOnClickListener;

    // Field id constants
    private static final int FIELD_ID_PROFILE_SEARCH_ITEM_VIEW_MODEL = 3;
    /**
     * Slot ids 0 to 4 are the five observable slots passed to the superclass. Each has its own
     * dirty bit: labelOne 0x1, labelTwo 0x2, labelThreeVisible 0x4, the model 0x8, labelThree
     * 0x10.
     */
    private static final int FIELD_ID_PROFILE_SEARCH_ITEM_VIEW_MODEL_LABEL_ONE = 0;
    private static final int FIELD_ID_PROFILE_SEARCH_ITEM_VIEW_MODEL_LABEL_THREE = 4;
    private static final int FIELD_ID_PROFILE_SEARCH_ITEM_VIEW_MODEL_LABEL_THREE_VISIBLE = 2;
    private static final int FIELD_ID_PROFILE_SEARCH_ITEM_VIEW_MODEL_LABEL_TWO = 1;
    // Dirty Flag
    private long mDirtyFlags = -1;

    public ListItemClaimSearchBindingImpl(DataBindingComponent DataBindingComponent, View root) {
        this(DataBindingComponent,root, com.priridex.droid.profile.databinding.ListItemClaimSearchBindingImpl.mapBindings(DataBindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private ListItemClaimSearchBindingImpl(DataBindingComponent DataBindingComponent, View root, Object[] bindings) {
        // Five local observable slots match the FIELD_ID constants 0 to 4. The image view at
        // bindings[5] came from the id lookup and is not touched by executeBindings.
        super(DataBindingComponent, root, 5
            , (com.priridex.droid.common.network.ui.BezelImageView) bindings[5]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[2]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[3]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            );
        this.label1.setTag(null);
        this.label2.setTag(null);
        this.label3.setTag(null);
        this.listItem.setTag(null);
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.setRootTag(root);

        // Sets the full-rebind bit so the first pass fills every label and the listener.
        invalidateAll();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void invalidateAll() {
        synchronized(this) {
                // 32 is 0x20, the full-rebind bit that every mask in executeBindings includes, so
                // all five update blocks run.
                mDirtyFlags = 32;
        }
        requestRebind();
    }

    /**
     * Any id other than profileSearchItemViewModel returns false and leaves the binding untouched.
     */
    public boolean setVariable(int variableId, Object  variable) {
        boolean variableSet = true;
        if (BR.profileSearchItemViewModel == variableId) {
            setProfileSearchItemViewModel((com.priridex.droid.profile.common.search.viewmodel.ProfileSearchItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setProfileSearchItemViewModel(com.priridex.droid.profile.common.search.viewmodel.ProfileSearchItemViewModel ProfileSearchItemViewModel) {
        // Moves the slot-3 observer to the new model, or drops it on null; the member slots are
        // re-registered on the next executeBindings.
        updateRegistration(FIELD_ID_PROFILE_SEARCH_ITEM_VIEW_MODEL, ProfileSearchItemViewModel);
        this.mProfileSearchItemViewModel = ProfileSearchItemViewModel;
        synchronized(this) {
            // Bit 0x8 is in every mask, so a new model rebinds all labels, the visibility and the
            // listener.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.profileSearchItemViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches by the slot the change came from; each handler sets only that slot's bit.
        switch (localFieldId) {
            case FIELD_ID_PROFILE_SEARCH_ITEM_VIEW_MODEL_LABEL_ONE :
                return onChangeProfileSearchItemViewModelLabelOne((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case FIELD_ID_PROFILE_SEARCH_ITEM_VIEW_MODEL_LABEL_TWO :
                return onChangeProfileSearchItemViewModelLabelTwo((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case FIELD_ID_PROFILE_SEARCH_ITEM_VIEW_MODEL_LABEL_THREE_VISIBLE :
                return onChangeProfileSearchItemViewModelLabelThreeVisible((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case FIELD_ID_PROFILE_SEARCH_ITEM_VIEW_MODEL :
                return onChangeProfileSearchItemViewModel((com.priridex.droid.profile.common.search.viewmodel.ProfileSearchItemViewModel) object, fieldId);
            case FIELD_ID_PROFILE_SEARCH_ITEM_VIEW_MODEL_LABEL_THREE :
                return onChangeProfileSearchItemViewModelLabelThree((com.priridex.droid.common.databinding.BindableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeProfileSearchItemViewModelLabelOne(com.priridex.droid.common.databinding.BindableString ProfileSearchItemViewModelLabelOne, int fieldId) {
        // Only a whole-object change (BR._all) counts; a notification for a single property
        // returns false and causes no rebind. The same rule holds for the four handlers below.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileSearchItemViewModelLabelTwo(com.priridex.droid.common.databinding.BindableString ProfileSearchItemViewModelLabelTwo, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileSearchItemViewModelLabelThreeVisible(com.priridex.droid.common.databinding.BindableBoolean ProfileSearchItemViewModelLabelThreeVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileSearchItemViewModel(com.priridex.droid.profile.common.search.viewmodel.ProfileSearchItemViewModel ProfileSearchItemViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProfileSearchItemViewModelLabelThree(com.priridex.droid.common.databinding.BindableString ProfileSearchItemViewModelLabelThree, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long DirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set by another thread while views update
            // are kept for the next pass.
            DirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.priridex.droid.profile.common.search.viewmodel.ProfileSearchItemViewModel profileSearchItemViewModel = mProfileSearchItemViewModel;
        OnClickListenerImpl profileSearchItemViewModelOnItemClickAndroidViewViewOnClickListener = null;
        com.priridex.droid.common.databinding.BindableString profileSearchItemViewModelLabelOne = null;
        com.priridex.droid.common.databinding.BindableString profileSearchItemViewModelLabelTwo = null;
        com.priridex.droid.common.databinding.BindableBoolean profileSearchItemViewModelLabelThreeVisible = null;
        com.priridex.droid.common.databinding.BindableString profileSearchItemViewModelLabelThree = null;

        // 0x3f covers all six bits. Inside, each member is read only when its own bit, the model
        // bit or the full-rebind bit is set.
        if ((DirtyFlags & 0x3fL) != 0) {
            if ((DirtyFlags & 0x29L) != 0) {
                if (profileSearchItemViewModel != null) {
                    // read profileSearchItemViewModel.labelOne
                    profileSearchItemViewModelLabelOne = profileSearchItemViewModel.getLabelOne();
                }
                // Re-registers slot 0 on the member just read. This moves the observer if the
                // model now returns a different BindableString, or removes it when the model is
                // null.
                updateRegistration(FIELD_ID_PROFILE_SEARCH_ITEM_VIEW_MODEL_LABEL_ONE, profileSearchItemViewModelLabelOne);
            }
            if ((DirtyFlags & 0x2aL) != 0) {
                if (profileSearchItemViewModel != null) {
                    // read profileSearchItemViewModel.labelTwo
                    profileSearchItemViewModelLabelTwo = profileSearchItemViewModel.getLabelTwo();
                }
                updateRegistration(FIELD_ID_PROFILE_SEARCH_ITEM_VIEW_MODEL_LABEL_TWO, profileSearchItemViewModelLabelTwo);
            }
            if ((DirtyFlags & 0x2cL) != 0) {
                if (profileSearchItemViewModel != null) {
                    // read profileSearchItemViewModel.labelThreeVisible
                    profileSearchItemViewModelLabelThreeVisible = profileSearchItemViewModel.getLabelThreeVisible();
                }
                updateRegistration(FIELD_ID_PROFILE_SEARCH_ITEM_VIEW_MODEL_LABEL_THREE_VISIBLE, profileSearchItemViewModelLabelThreeVisible);
            }
            // 0x38 adds 0x10 to the model and full-rebind bits. Example: labelThree fires with
            // BR._all, so the flags are 0x10. 0x10 & 0x38 is nonzero, so label3's text is rebound,
            // while 0x10 & 0x2c is zero, so its visibility is left alone.
            if ((DirtyFlags & 0x38L) != 0) {
                if (profileSearchItemViewModel != null) {
                    // read profileSearchItemViewModel.labelThree
                    profileSearchItemViewModelLabelThree = profileSearchItemViewModel.getLabelThree();
                }
                updateRegistration(FIELD_ID_PROFILE_SEARCH_ITEM_VIEW_MODEL_LABEL_THREE, profileSearchItemViewModelLabelThree);
            }
            // With a null model the listener local stays null, so the list item's click listener
            // is cleared below.
            if ((DirtyFlags & 0x28L) != 0 && profileSearchItemViewModel != null) {
                // read profileSearchItemViewModel::onItemClick
                profileSearchItemViewModelOnItemClickAndroidViewViewOnClickListener = (((mProfileSearchItemViewModelOnItemClickAndroidViewViewOnClickListener == null) ? (mProfileSearchItemViewModelOnItemClickAndroidViewViewOnClickListener = new ListItemClaimSearchBindingImpl.OnClickListenerImpl()) : mProfileSearchItemViewModelOnItemClickAndroidViewViewOnClickListener).setValue(profileSearchItemViewModel));
            }
        }

        // Each view update below uses the same mask as the read above it, so a view is only
        // touched when the value it shows could have changed.
        if ((DirtyFlags & 0x29L) != 0) {

                    TextViewBindingAttribute.bindText(this.label1, profileSearchItemViewModelLabelOne);

        }
        if ((DirtyFlags & 0x2aL) != 0) {

                    TextViewBindingAttribute.bindText(this.label2, profileSearchItemViewModelLabelTwo);

        }
        if ((DirtyFlags & 0x38L) != 0) {

                    TextViewBindingAttribute.bindText(this.label3, profileSearchItemViewModelLabelThree);

        }
        if ((DirtyFlags & 0x2cL) != 0) {

                    // label3 gets both text and visibility, from separate members with separate
                    // bits.
                    ViewBindingAttribute.bindVisible(this.label3, profileSearchItemViewModelLabelThreeVisible);

        }
        if ((DirtyFlags & 0x28L) != 0) {

                this.listItem.setOnClickListener(profileSearchItemViewModelOnItemClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.priridex.droid.profile.common.search.viewmodel.ProfileSearchItemViewModel value;
        public OnClickListenerImpl setValue(com.priridex.droid.profile.common.search.viewmodel.ProfileSearchItemViewModel value) {
            this.value = value;
            // Returning null for a null model avoids attaching a listener whose onClick would
            // dereference a null value.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onItemClick(view);
        }
    }
}
