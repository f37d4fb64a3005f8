/*
 * Binds a DashboardFooterViewModel to a button, a relative layout and a progress bar. The model's
 * showProgress, showLoadMore and backgroundColor observables occupy local slots 0, 1 and 2, and a
 * BR.all change on one of them sets its dirty bit. setModel sets bit 3 and invalidateAll sets bit
 * 4. executeBindings snapshots the bits, re-registers the affected observables and pushes each
 * value to its view: showProgress to the button's visibility, showLoadMore to the progress bar's
 * visibility, and backgroundColor to the layout through bindSrc. The click listener is rebuilt
 * only when the model itself changes or everything is invalidated.
 */
package app.dorreza.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dorreza.BR;
import brivorio.DashboardFooterViewModel;
import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableInteger;
import com.priridex.droid.common.databinding.ViewBindingAttribute;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.materialdesign.MaterialProgressBar;

public class ProgressButtonBinding extends AbstractProgressButtonBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds = null;

    /**
     * Created on first need and then reused; each rebind points it at the current model through
     * withModel.
     */
    public ProgressButtonClickListener clickListener;

    /**
     * Bits: 1 showProgress, 2 showLoadMore, 4 backgroundColor, 8 model, 16 invalidateAll. The
     * starting value -1 marks all of them for the first pass.
     */
    public long mDirtyFlags = -1L;

    public ProgressButtonBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.
                mapBindings(bindingComponent, root, 3,  sIncludes, sViewsWithIds));
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The flags are taken and cleared together under the lock, so a change that arrives
        // mid-pass sets a new bit and is bound on the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        BindableBoolean showProgressModelValue = null;
        BindableInteger backgroundColorModelValue = null;
        DashboardFooterViewModel footer = null;
        BindableBoolean showLoadMoreModelValue = null;
        
        ProgressButtonClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
        ProgressButtonClickListener viewModelOnClickAndroidViewViewOnClickListenerValue1 = null;

        footer = this.model;
        
        // Each inner mask combines bits 8 and 16 with one field bit, e.g. 26 = 16 + 8 + 2. Mask 24
        // has no field bit, so toggling showProgress leaves the listener untouched.
        if (((dirtyFlags & 31) != 0)) {

            if ((dirtyFlags & 25) != 0) {
                if (footer != null) {
                    // read footer.showProgress
                    showProgressModelValue = footer.showProgress;
                }
                // This runs even when footer is null; passing null unregisters whatever observable
                // held slot 0 before.
                updateRegistration(0, showProgressModelValue);
            }
            if ((dirtyFlags & 26) != 0) {
                if (footer != null) {
                    // read footer.showLoadMore
                    showLoadMoreModelValue = footer.showLoadMore;
                }
                updateRegistration(1, showLoadMoreModelValue);
            }
            if ((dirtyFlags & 28) != 0) {
                if (footer != null) {
                    // read footer.backgroundColor
                    backgroundColorModelValue = footer.backgroundColor;
                }
                updateRegistration(2, backgroundColorModelValue);
            }
            if (((dirtyFlags & 24) != 0)) {
                if (footer != null) {
                    viewModelOnClickAndroidViewViewOnClickListenerValue1 = clickListener;
                    if (viewModelOnClickAndroidViewViewOnClickListenerValue1 == null) {
                        viewModelOnClickAndroidViewViewOnClickListenerValue1 = new ProgressButtonClickListener();
                        clickListener = viewModelOnClickAndroidViewViewOnClickListenerValue1;
                    }
                    viewModelOnClickAndroidViewViewOnClickListener = viewModelOnClickAndroidViewViewOnClickListenerValue1
                            .withModel(footer);
                }
            }
        }
        // With a null footer the listener is still null at this point, so the button's click
        // handler is removed.
        if ((dirtyFlags & 24) != 0) {
            this.button.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 25) != 0) {
            ViewBindingAttribute.bindVisible(this.button, showProgressModelValue);
        }
        if ((dirtyFlags & 28) != 0) {
            ViewBindingAttribute.bindSrc(this.progressContainer, backgroundColorModelValue);
        }
        if ((dirtyFlags & 26) != 0) {
            ViewBindingAttribute.bindVisible(this.progressBar, showLoadMoreModelValue);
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
            mDirtyFlags = 16L;
        }
        requestRebind();
    }

    /**
     * Only BR.all sets the flag and returns true; other field ids are ignored and cause no rebind.
     */
    public final boolean onChangeModelShowProgress(BindableBoolean model, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelShowLoadMore(BindableBoolean model, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeModelBackgroundColor(BindableInteger model, int fieldId) {
        if (fieldId == BR.all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * The slot ids must match the updateRegistration calls in executeBindings; unknown ids report
     * no change.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        
            case 0 :
                return onChangeModelShowProgress((BindableBoolean) object, fieldId);
        
            case 1 :
                return onChangeModelShowLoadMore((BindableBoolean) object, fieldId);
        
            case 2 :
                return onChangeModelBackgroundColor((BindableInteger) object, fieldId);
        }
        return false;
    }

        @Override
        public void setModel(DashboardFooterViewModel footer) {
            this.model = footer;
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(BR.footer);
            super.requestRebind();
        }

        @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Any other variable id is declined with false and leaves the model unchanged.
        if (BR.footer == variableId) {
            setModel((DashboardFooterViewModel) variable);
        }
        else  {
            variableSet = false;
        }
            return variableSet;
    }

    public static class ProgressButtonClickListener implements android.view.View.OnClickListener{
        public DashboardFooterViewModel value;
        /**
         * Returns null for a null model so that no listener is installed. Otherwise it returns
         * this same instance with its target replaced.
         */
        public ProgressButtonClickListener withModel(DashboardFooterViewModel value) {
            this.value = value ;
            return (value == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    public ProgressButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Three observable slots are reserved. mapBindings numbered the views so the layout is
        // bindings[0], the progress bar is bindings[1] and the button is bindings[2].
        super(bindingComponent, root, 3
            , (ButtonPlus) bindings[2]
            , (RelativeLayout) bindings[0]
            , (MaterialProgressBar) bindings[1]
            );

    // Clearing the tags and tagging the root links these views to this binding before
    // invalidateAll schedules the first full bind.
    this.button.setTag(null);
        this.progressContainer.setTag(null);
        this.progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
}
