/*
 * Passes a single BaseViewModel from the email-verification activity to its included progress
 * layout. Setting the view model, or a whole-object change on it, sets a dirty bit and requests a
 * rebind. executeBindings forwards the view model and then flushes the included binding, while
 * slot 0 observes the view model.
 */
package com.priridex.droid.account.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.priridex.droid.R;
import com.priridex.droid.account.BR;
import com.priridex.droid.common.databinding.BaseViewModel;
import com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingBinding;

/**
 * Binds activity_email_verification: the view model goes to the included progress layout. Dirty
 * bits: 0x1 is the view model and 0x2 is full invalidation.
 */
public class ActivityEmailVerificationBindingImpl extends ActivityEmailVerificationBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    static {
        // Two binding slots: the root at slot 0 includes the progress layout at slot 1.
        sIncludes = new ViewDataBinding.IncludedLayouts(2);
        sIncludes.setIncludes(0,
            new String[] {"layout_progress_data_binding"},
            new int[] {1},
            new int[] {R.layout.layout_progress_data_binding});
    }
    // views
    private final FrameLayout mboundView0;
    private final LayoutProgressDataBindingBinding mboundView01;
    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x2.
     */
    private long mDirtyFlags = -1L;

    public ActivityEmailVerificationBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
    }
    private ActivityEmailVerificationBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, for the view model.
        super(bindingComponent, root, 1);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (LayoutProgressDataBindingBinding) bindings[1];
        setContainedBinding(this.mboundView01);
        setRootTag(root);
        // Schedules the first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, since 0x2 alone makes executeBindings forward the view
                // model.
                mDirtyFlags = 0x2L;
        }
        mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included progress binding also counts.
        return mboundView01.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        if (BR.baseViewModel == variableId) {
            setBaseViewModel((BaseViewModel) variable);
            return true;
        }
        // Unknown variable ids are left unset and reported with false.
        return false;
    }

    @Override
    public void setBaseViewModel(BaseViewModel BaseViewModel) {
        // Moves observer slot 0 from any previous view model to this one.
        updateRegistration(0, BaseViewModel);
        this.mBaseViewModel = BaseViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.baseViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-object changes on the view model count; changes to single properties are
        // ignored here.
        if (localFieldId == 0 && fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears under the lock, so changes made during binding set bits for the
            // next pass.
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView01.setBaseViewModel(mBaseViewModel);
        }
        // Runs on every pass, so the child's own pending changes flush even when no bit was set
        // here.
        executeBindingsOn(mboundView01);
    }
}
