/*
 * Binds a BaseViewModel to an empty-state layout. The model's bEmptyMessage sets the text of
 * emptyMessageTextView, and its bEmptyViewVisible sets the visibility of layoutEmpty. Setting the
 * model, or a change notice from the model or from either of those fields, ORs a bit into
 * mDirtyFlags and requests a rebind. executeBindings then takes and clears the bits under the lock
 * and re-reads only the fields whose bits are set. Listener slots 0, 1 and 2 watch the model, the
 * visibility field and the message field, so whichever objects are current stay observed.
 */
package com.priridex.droid.common.databinding.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.databinding.BR;
import com.priridex.droid.R;

public class LayoutEmptyDataBindingBindingImpl extends LayoutEmptyDataBindingBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Only the smiley image is looked up by id, at index 2 of the bindings array. Indexes 0
        // and 1 are not listed here, and their tags are cleared in the constructor once the views
        // are mapped.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_smiley, 2);
    }

    public LayoutEmptyDataBindingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 3 views, one for each index 0 to 2. An index above 2 in
        // sViewsWithIds would not fit in this array.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private LayoutEmptyDataBindingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The count of 3 is the number of observable slots (0, 1, 2) handled in onFieldChange. The
        // casts fix the index order: 1 is the message text, 2 is the image and 0 is the root
        // layout.
        super(bindingComponent, root, 3
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            );
        this.emptyMessageTextView.setTag(null);
        this.layoutEmpty.setTag(null);
        // Links this binding to root, so a later bind lookup on that view returns this instance.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only bit 3 is set, and no variable uses it. It still lies inside both masks 0xb
                // and 0xd (0x8 & 0xb = 0x8), so a full invalidation refreshes both the message and
                // the visibility.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means work is pending. The field starts as all ones, so this is true
            // until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any id other than BR.baseViewModel returns false and leaves the binding unchanged.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (BR.baseViewModel == variableId) {
            setBaseViewModel((com.priridex.droid.common.databinding.BaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setBaseViewModel(@Nullable com.priridex.droid.common.databinding.BaseViewModel BaseViewModel) {
        // Moves the slot 0 observer to the new model, so later notices from it reach onFieldChange
        // with localFieldId 0. Passing null removes that observer.
        updateRegistration(0, BaseViewModel);
        this.mBaseViewModel = BaseViewModel;
        synchronized(this) {
            // Bit 0x1 lies in both masks 0xb and 0xd, so a new model refreshes the text and the
            // visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.baseViewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration. Unknown slots return false.
        switch (localFieldId) {
            case 0 :
                return onChangeBaseViewModel((com.priridex.droid.common.databinding.BaseViewModel) object, fieldId);
            case 1 :
                return onChangeBaseViewModelBEmptyViewVisible((com.priridex.droid.common.databinding.BindableBoolean) object, fieldId);
            case 2 :
                return onChangeBaseViewModelBEmptyMessage((com.priridex.droid.common.databinding.BindableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeBaseViewModel(com.priridex.droid.common.databinding.BaseViewModel BaseViewModel, int fieldId) {
        // Only a BR._all notice marks the binding dirty. A notice for a single property id returns
        // false and changes nothing.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBaseViewModelBEmptyViewVisible(com.priridex.droid.common.databinding.BindableBoolean BaseViewModelBEmptyViewVisible, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x2 lies only in mask 0xb, so this change refreshes the visibility but
                    // not the text.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBaseViewModelBEmptyMessage(com.priridex.droid.common.databinding.BindableString BaseViewModelBEmptyMessage, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    // Bit 0x4 lies only in mask 0xd, so this change refreshes the text but not the
                    // visibility.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags together under the lock means a change that arrives during
        // binding sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.priridex.droid.common.databinding.BindableBoolean baseViewModelBEmptyViewVisibleGet = null;
        com.priridex.droid.common.databinding.BindableString baseViewModelBEmptyMessageFromBaseViewModel = null;
        com.priridex.droid.common.databinding.BaseViewModel baseViewModel = mBaseViewModel;

        // 0xf covers all four flag bits. When none is set, no field is read and no view is
        // touched.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb holds bits 0, 1 and 3: a new model, a visibility change or a full invalidation.
            // With flags 0x4 (a message change only), 0x4 & 0xb = 0, so this block is skipped.
            if ((dirtyFlags & 0xbL) != 0) {

                    if (baseViewModel != null) {
                        // read BaseViewModel.bEmptyViewVisible
                        baseViewModelBEmptyViewVisibleGet = baseViewModel.bEmptyViewVisible;
                    }
                    // The slot is registered again on each read, so the observer follows whichever
                    // field object the model holds now. With a null model it gets null, which
                    // drops the old observer.
                    updateRegistration(1, baseViewModelBEmptyViewVisibleGet);
            }
            if ((dirtyFlags & 0xdL) != 0) {

                    if (baseViewModel != null) {
                        // read BaseViewModel.bEmptyMessage
                        baseViewModelBEmptyMessageFromBaseViewModel = baseViewModel.bEmptyMessage;
                    }
                    // Same re-registration for slot 2, so the message field the model holds now is
                    // the one observed.
                    updateRegistration(2, baseViewModelBEmptyMessageFromBaseViewModel);
            }
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The text is bound with the value read above. It is null when no model is set.
            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.emptyMessageTextView, baseViewModelBEmptyMessageFromBaseViewModel);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.layoutEmpty, baseViewModelBEmptyViewVisibleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): baseViewModel
        flag 1 (0x2L): baseViewModel.bEmptyViewVisible
        flag 2 (0x4L): baseViewModel.bEmptyMessage
        flag 3 (0x8L): null
    flag mapping end*/
}
