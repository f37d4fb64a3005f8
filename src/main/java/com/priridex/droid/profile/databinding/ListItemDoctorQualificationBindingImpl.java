/*
 * Keeps one qualification row in step with a DoctorQualificationListViewModel. Setting the model,
 * or a change notification from the model or its three BindableString fields, sets a bit in
 * mDirtyFlags and requests a rebind. executeBindings later takes and clears those bits and pushes
 * only the affected values into the views. The model and its strings are observed through local
 * slots 0 to 3 via updateRegistration, and onFieldChange maps each slot back to its bit. Clicks on
 * the root RelativeLayout go to the model through one reused OnClickListenerImpl.
 */
package com.priridex.droid.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.databinding.TextViewBindingAttribute;
import com.priridex.droid.profile.BR;
import com.priridex.droid.R;
import com.priridex.droid.profile.common.selection.qualification.databinding.DoctorQualificationListViewModel;

public class ListItemDoctorQualificationBindingImpl extends ListItemDoctorQualificationBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Puts the edit button at bindings index 4 so mapBindings finds it although no expression
        // binds it; sIncludes being null means the layout has no included layouts.
        sViewsWithIds.put(R.id.education_edit_btn, 4);
    }
    // views
    private final android.widget.RelativeLayout mboundView0;
    /**
     * Created once and re-pointed at the current model on each rebind, so rebinding does not
     * allocate a new listener.
     */
    private OnClickListenerImpl mQualificationListViewModelOnItemClickAndroidViewViewOnClickListener;

    public ListItemDoctorQualificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five binding slots: root at 0, degree title at 1, college at 2, year at 3 and edit
        // button at 4, matching the casts below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ListItemDoctorQualificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots (model plus three strings), the same slots handled
        // in onFieldChange.
        super(bindingComponent, root, 4
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[2]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[3]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[1]
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[4]
            );
        this.collegeName.setTag(null);
        this.completionYear.setTag(null);
        this.degreeTitle.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough because 0x10 is inside every mask tested in
                // executeBindings (0x11, 0x13, 0x15, 0x19).
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any variable id other than the qualification model.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.qualificationListViewModel == variableId) {
            setQualificationListViewModel((DoctorQualificationListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setQualificationListViewModel(DoctorQualificationListViewModel QualificationListViewModel) {
        // Moves observation slot 0 to the new model, so notifications from a previous model stop
        // marking this row dirty.
        updateRegistration(0, QualificationListViewModel);
        this.mQualificationListViewModel = QualificationListViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.qualificationListViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateRegistration calls; returning true means the change needs a
        // rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeQualificationListViewModel((com.priridex.droid.profile.common.selection.qualification.databinding.DoctorQualificationListViewModel) object, fieldId);
            case 1 :
                return onChangeQualificationListViewModelMDegreeName((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 2 :
                return onChangeQualificationListViewModelMCollegeName((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 3 :
                return onChangeQualificationListViewModelMYear((com.priridex.droid.common.databinding.BindableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeQualificationListViewModel(DoctorQualificationListViewModel QualificationListViewModel, int fieldId) {
        // Only BR._all notifications mark the row dirty; a change to a single named property
        // returns false and is ignored.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQualificationListViewModelMDegreeName(com.priridex.droid.common.databinding.BindableString QualificationListViewModelMDegreeName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQualificationListViewModelMCollegeName(com.priridex.droid.common.databinding.BindableString QualificationListViewModelMCollegeName, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeQualificationListViewModelMYear(com.priridex.droid.common.databinding.BindableString QualificationListViewModelMYear, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags under the lock means a change arriving while views are
        // updated sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.priridex.droid.profile.common.selection.qualification.databinding.DoctorQualificationListViewModel qualificationListViewModel = mQualificationListViewModel;
        OnClickListenerImpl qualificationListViewModelOnItemClickAndroidViewViewOnClickListener = null;
        BindableString qualificationListViewModelMYear = null;
        BindableString qualificationListViewModelMDegreeName = null;
        BindableString qualificationListViewModelMCollegeName = null;

        // 0x1f covers all five bits, so nothing is read from the model when no flag is set.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x13 is model, degree name and rebind-all; for example a degree name change alone
            // sets 0x2, so only this block and the degree title update run.
            if ((dirtyFlags & 0x13L) != 0) {

                    // read QualificationListViewModel.mDegreeName
                    qualificationListViewModelMDegreeName = qualificationListViewModel != null ? qualificationListViewModel.mDegreeName : null;
                    // Re-registers slot 1 on the model's current degree string so a replaced field
                    // is observed, or drops it when the model is null.
                    updateRegistration(1, qualificationListViewModelMDegreeName);
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    // read QualificationListViewModel.mCollegeName
                    qualificationListViewModelMCollegeName = qualificationListViewModel != null ? qualificationListViewModel.mCollegeName : null;
                    updateRegistration(2, qualificationListViewModelMCollegeName);
            }
            if ((dirtyFlags & 0x11L) != 0) {

                    // With a null model the listener stays null and the root's click listener is
                    // cleared below.
                    if (qualificationListViewModel != null) {
                        // reuse one click listener that forwards to QualificationListViewModel.onItemClick
                        if (mQualificationListViewModelOnItemClickAndroidViewViewOnClickListener == null) {
                            mQualificationListViewModelOnItemClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        }
                        qualificationListViewModelOnItemClickAndroidViewViewOnClickListener = mQualificationListViewModelOnItemClickAndroidViewViewOnClickListener.setValue(qualificationListViewModel);
                    }
            }
            // 0x19 is model, year and rebind-all.
            if ((dirtyFlags & 0x19L) != 0) {

                    // read QualificationListViewModel.mYear
                    qualificationListViewModelMYear = qualificationListViewModel != null ? qualificationListViewModel.mYear : null;
                    updateRegistration(3, qualificationListViewModelMYear);
            }
        }

        // Each view update uses the same mask as the block that read its value, so a variable left
        // null above is never pushed to a view.
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAttribute.bindText(this.collegeName, qualificationListViewModelMCollegeName);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            TextViewBindingAttribute.bindText(this.completionYear, qualificationListViewModelMYear);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            TextViewBindingAttribute.bindText(this.degreeTitle, qualificationListViewModelMDegreeName);
        }
        if ((dirtyFlags & 0x11L) != 0) {

            this.mboundView0.setOnClickListener(qualificationListViewModelOnItemClickAndroidViewViewOnClickListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private DoctorQualificationListViewModel value;
        public OnClickListenerImpl setValue(DoctorQualificationListViewModel value) {
            this.value = value;
            // Returns null for a null model so the view gets no listener at all rather than one
            // that would fail on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is attached, because setValue hands the
            // listener back only for a non-null model.
            this.value.onItemClick(arg0);
        }
    }
    // dirty flag: 0x1 view model, 0x2 degree name, 0x4 college name, 0x8 year, 0x10 rebind all
    private  long mDirtyFlags = 0xffffffffffffffffL;

}
