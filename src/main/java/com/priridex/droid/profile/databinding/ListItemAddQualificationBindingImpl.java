/*
 * Connects one view model to the single button of the add-qualification list item, so that clicks
 * on it reach the model's onAddItemClick. Setting the model registers it as an observable, sets
 * dirty bit 0x1 and requests a rebind. An observable change reported with BR._all sets the same
 * bit, while invalidateAll replaces the flags with 0x2. executeBindings takes and clears the flags
 * under the lock, then reattaches a cached click listener, or null when the model is null.
 */
package com.priridex.droid.profile.databinding;

import android.view.View;

import com.priridex.droid.profile.BR;

import androidx.databinding.DataBindingComponent;

public class ListItemAddQualificationBindingImpl extends ListItemAddQualificationBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    private final com.priridex.droid.common.ui.ButtonPlus mboundView0;
    /**
     * Cached listener reused across rebinds, so each rebind only swaps the model it forwards to.
     */
    private OnClickListenerImpl mQualificationListViewModelOnAddItemClickAndroidViewViewOnClickListener;

    // Field id constants
    private static final int FIELD_ID_QUALIFICATION_LIST_VIEW_MODEL = 0;
    // Dirty Flag
    private long mDirtyFlags = -1;

    public ListItemAddQualificationBindingImpl(DataBindingComponent DataBindingComponent, View root) {
        // mapBindings collects one view, the root button, into the bindings array, with no
        // includes and no id lookups.
        this(DataBindingComponent,root, com.priridex.droid.profile.databinding.ListItemAddQualificationBindingImpl.mapBindings(DataBindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ListItemAddQualificationBindingImpl(DataBindingComponent DataBindingComponent, View root, Object[] bindings) {
        // One local observable slot, used by FIELD_ID_QUALIFICATION_LIST_VIEW_MODEL.
        super(DataBindingComponent, root, 1
            );
        this.mboundView0 = (com.priridex.droid.common.ui.ButtonPlus) bindings[0];
        // Clears the tag the button carried for mapping, now that the button is held in
        // mboundView0.
        this.mboundView0.setTag(null);
        this.setRootTag(root);

        // Marks the binding dirty so the first executeBindings runs the listener wiring even
        // before any model is set.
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
                // Bit 0x2 stands for a full rebind. executeBindings tests 0x3, so the click wiring
                // runs whether this bit or the model bit 0x1 is set.
                mDirtyFlags = 2;
        }
        requestRebind();
    }

    /**
     * Returns false for any variable id other than qualificationListViewModel and leaves the
     * binding unchanged; the cast fails if the object has another type.
     */
    public boolean setVariable(int variableId, Object  variable) {
        boolean variableSet = true;
        if (BR.qualificationListViewModel == variableId) {
            setQualificationListViewModel((com.priridex.droid.profile.common.selection.qualification.databinding.DoctorQualificationListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setQualificationListViewModel(com.priridex.droid.profile.common.selection.qualification.databinding.DoctorQualificationListViewModel QualificationListViewModel) {
        // Moves the observer from the old model to the new one, or drops it for null, before the
        // field is replaced.
        updateRegistration(FIELD_ID_QUALIFICATION_LIST_VIEW_MODEL, QualificationListViewModel);
        this.mQualificationListViewModel = QualificationListViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.qualificationListViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case FIELD_ID_QUALIFICATION_LIST_VIEW_MODEL :
                return onChangeQualificationListViewModel((com.priridex.droid.profile.common.selection.qualification.databinding.DoctorQualificationListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQualificationListViewModel(com.priridex.droid.profile.common.selection.qualification.databinding.DoctorQualificationListViewModel QualificationListViewModel, int fieldId) {
        // Only a whole-object change (BR._all) marks the binding dirty; a change reported for a
        // single property returns false and triggers no rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long DirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so flags set by another thread during view
            // updates survive for the next pass.
            DirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.priridex.droid.profile.common.selection.qualification.databinding.DoctorQualificationListViewModel qualificationListViewModel = mQualificationListViewModel;
        OnClickListenerImpl qualificationListViewModelOnAddItemClickAndroidViewViewOnClickListener = null;

        if ((DirtyFlags & 0x3L) != 0) {
            if (qualificationListViewModel != null) {
                // read qualificationListViewModel::onAddItemClick
                qualificationListViewModelOnAddItemClickAndroidViewViewOnClickListener = (((mQualificationListViewModelOnAddItemClickAndroidViewViewOnClickListener == null) ? (mQualificationListViewModelOnAddItemClickAndroidViewViewOnClickListener = new ListItemAddQualificationBindingImpl.OnClickListenerImpl()) : mQualificationListViewModelOnAddItemClickAndroidViewViewOnClickListener).setValue(qualificationListViewModel));
            }

            // With a null model the local stays null, so this clears the button's click listener.
            this.mboundView0.setOnClickListener(qualificationListViewModelOnAddItemClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.priridex.droid.profile.common.selection.qualification.databinding.DoctorQualificationListViewModel value;
        public OnClickListenerImpl setValue(com.priridex.droid.profile.common.selection.qualification.databinding.DoctorQualificationListViewModel value) {
            this.value = value;
            // Returning null for a null model makes the caller set no listener instead of one
            // whose onClick would dereference null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onAddItemClick(view);
        }
    }
}
