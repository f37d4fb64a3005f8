/*
 * Binds a LoadMoreViewModel to a single button so that taps reach the model's onClick. Setting the
 * model through setContentViewModel or setVariable marks a dirty bit and requests a rebind.
 * executeBindings later snapshots those bits and installs or clears the click listener. No
 * observable fields are registered, so only a new model or invalidateAll leads to a rebind.
 */
package app.dorreza.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dorreza.BR;
import brivorio.LoadMoreViewModel;
import com.priridex.droid.common.ui.ButtonPlus;

public class ButtonBinding extends ActionButtonBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * One listener object is created lazily and then reused. Each binding pass retargets it at the
     * current model instead of allocating a new one.
     */
    public ButtonClickListener mClickListener;

    /**
     * Bit 0 means the view model changed and bit 1 means invalidateAll. Starting at -1 sets every
     * bit, so the first pass binds everything.
     */
    public long mDirtyFlags = -1L;

    public ButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.
                mapBindings(bindingComponent, root, 1,  sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the lock so that a model set during binding raises
        // a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        LoadMoreViewModel viewModel = null;
        
        ButtonClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        ButtonClickListener viewModelOnClickAndroidViewViewOnClickListenerValue1 = null;

        viewModel = this.mViewModel;
        
        if (((dirtyFlags & 3) != 0)) {
            if (viewModel != null) {
                viewModelOnClickAndroidViewViewOnClickListenerValue1 = mClickListener;
                if (viewModelOnClickAndroidViewViewOnClickListenerValue1 == null) {
                    viewModelOnClickAndroidViewViewOnClickListenerValue1 = new ButtonClickListener();
                    mClickListener = viewModelOnClickAndroidViewViewOnClickListenerValue1;
                }
                viewModelOnClickAndroidViewViewOnClickListener = viewModelOnClickAndroidViewViewOnClickListenerValue1
                        .withModel(viewModel);
            }
        }
        if ((dirtyFlags & 3) != 0) {
            // When the view model is null, the listener is still null at this point, so the
            // button's click handler is removed.
            this.button.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 1 alone is enough, because 2 & 3 is non-zero; the next pass still reinstalls the
            // listener.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setContentViewModel(LoadMoreViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        // Any id other than BR.viewModel returns false, which tells the caller the variable does
        // not belong to this layout.
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            setContentViewModel((LoadMoreViewModel) variable);
        }
        else  {
            variableSet = false;
        }
            return variableSet;
    }

    public static class ButtonClickListener implements android.view.View.OnClickListener{
        public LoadMoreViewModel value;
        public ButtonClickListener withModel(LoadMoreViewModel value) {
            this.value = value ;
            // Returns null for a null model so the caller installs no listener. Otherwise it
            // returns this same instance with its target replaced.
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }

    public ButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots are reserved because the listener is the only binding and it watches
        // no fields. bindings[0] is the button that mapBindings found.
        super(bindingComponent, root, 0
            , (ButtonPlus) bindings[0]);

    button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
}
