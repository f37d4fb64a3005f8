/*
 * Keeps the create-password activity's views in step with its CreatePasswordViewModel. Setting the
 * view model, or a whole-object change to it or to its title, marks a dirty bit and requests a
 * rebind. executeBindings then reads and clears the bits under the lock and updates only what
 * those bits cover, passing the view model down to the two included bindings and flushing them.
 * Observer slot 0 watches the view model and slot 1 watches its current title object.
 */
package com.priridex.droid.account.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.priridex.droid.R;
import com.priridex.droid.account.BR;
import com.priridex.droid.account.createpassword.databinding.CreatePasswordViewModel;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.databinding.TextViewBindingAttribute;
import com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingBinding;
import com.priridex.droid.common.ui.TextViewPlus;

import app.ui.binding.ToolbarMessageBinding;

/**
 * Binds the create-password activity: the toolbar title and support-button click come from the
 * view model, which is also handed to the included progress and create-password layouts. Dirty
 * bits: 0x1 is the view model, 0x2 is its bToolbarTitle and 0x4 is full invalidation.
 */
public class ActivityCreatePasswordBindingImpl extends ActivityCreatePasswordBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven binding slots; the root at slot 0 includes the progress layout at slot 4 and the
        // create-password layout at slot 5.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0,
            new String[] {"layout_progress_data_binding", "layout_create_password"},
            new int[] {4, 5},
            new int[] {R.layout.layout_progress_data_binding, R.layout.layout_create_password});
        sViewsWithIds = new SparseIntArray();
        // The toolbar has an id but no expressions; it lands in slot 6 and is passed to the base
        // class.
        sViewsWithIds.put(R.id.toolbar, 6);
    }
    // views
    private final LinearLayout mboundView01;
    /**
     * Slot 3 is bound through ToolbarMessageBinding, not data binding, and stays null if that view
     * is absent.
     */
    private final ToolbarMessageBinding mboundView02;
    private final LayoutProgressDataBindingBinding mboundView0;
    private final LayoutCreatePasswordBinding mboundView03;
    // listeners
    private OnClickListenerImpl mCreatePasswordViewModelOnSupportButtonClickAndroidViewViewOnClickListener;
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces them with the
     * full-invalidation bit.
     */
    private long mDirtyFlags = -1L;

    public ActivityCreatePasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ActivityCreatePasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, used by updateRegistration and onFieldChange; bindings 2 and 1 are
        // the toolbar button and title.
        super(bindingComponent, root, 2
            , (Toolbar) bindings[6]
            , (ImageButton) bindings[2]
            , (TextViewPlus) bindings[1]
            );
        this.mboundView0 = (LayoutProgressDataBindingBinding) bindings[4];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        this.mboundView02 = bindings[3] != null ? ToolbarMessageBinding.bind((View) bindings[3]) : null;
        this.mboundView03 = (LayoutCreatePasswordBinding) bindings[5];
        setContainedBinding(this.mboundView03);
        this.toolbarButton.setTag(null);
        this.toolbarTitle.setTag(null);
        setRootTag(root);
        // Schedules the first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, since 0x4 alone makes every check in executeBindings
                // true.
                mDirtyFlags = 0x4L;
        }
        // The included bindings are invalidated too, so a full refresh reaches them.
        mboundView0.invalidateAll();
        mboundView03.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either included layout also counts.
        return mboundView0.hasPendingBindings() || mboundView03.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.createPasswordViewModel == variableId) {
            setCreatePasswordViewModel((CreatePasswordViewModel) variable);
        }
        else {
            // Any other variable id is not handled and is reported as unset.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCreatePasswordViewModel(CreatePasswordViewModel CreatePasswordViewModel) {
        // Moves the slot 0 observer to the new object and drops the old one.
        updateRegistration(0, CreatePasswordViewModel);
        this.mCreatePasswordViewModel = CreatePasswordViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.createPasswordViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView03.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
            case 1 :
                // The view model (0) or its bToolbarTitle (1): only whole-object changes count.
                if (fieldId == BR._all) {
                    synchronized(this) {
                            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copies and clears under the lock, so changes that arrive while binding set fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CreatePasswordViewModel createPasswordViewModel = mCreatePasswordViewModel;
        BindableString createPasswordViewModelBToolbarTitle = null;
        OnClickListenerImpl createPasswordViewModelOnSupportButtonClickAndroidViewViewOnClickListener = null;

        // Example: if only the title object reported a change, the flags are 0x2. This block runs
        // and re-reads the title, but the 0x5 checks fail, so the listener and the included
        // layouts are left alone.
        if ((dirtyFlags & 0x7L) != 0) {
                if ((dirtyFlags & 0x5L) != 0 && createPasswordViewModel != null) {
                    if (mCreatePasswordViewModelOnSupportButtonClickAndroidViewViewOnClickListener == null) {
                        mCreatePasswordViewModelOnSupportButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // The listener object is reused and retargeted. With a null view model this is
                    // skipped, so the button gets a null listener below.
                    createPasswordViewModelOnSupportButtonClickAndroidViewViewOnClickListener = mCreatePasswordViewModelOnSupportButtonClickAndroidViewViewOnClickListener.setValue(createPasswordViewModel);
                }
                if (createPasswordViewModel != null) {
                    createPasswordViewModelBToolbarTitle = createPasswordViewModel.bToolbarTitle;
                }
                // Re-registers slot 1 on the current title, so replacing the title object moves
                // the observation to it; null stops observing.
                updateRegistration(1, createPasswordViewModelBToolbarTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView0.setBaseViewModel(createPasswordViewModel);
            this.mboundView03.setCreatePasswordViewModel(createPasswordViewModel);
            this.toolbarButton.setOnClickListener(createPasswordViewModelOnSupportButtonClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any bit: a new view model, a new title, or full invalidation.
            TextViewBindingAttribute.bindText(this.toolbarTitle, createPasswordViewModelBToolbarTitle);
        }
        // The child bindings are executed on every pass, so their own pending changes flush even
        // when this binding had none.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView03);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private CreatePasswordViewModel value;
        /**
         * Returning null for a null view model lets the caller set no listener at all.
         */
        public OnClickListenerImpl setValue(CreatePasswordViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // The value is set only through setValue, which hands out this listener only for a
            // non-null value.
            value.onSupportButtonClick(arg0);
        }
    }

}
