/*
 * Binds a WebProfileViewModel to the web profile screen. The WebView's address comes from the
 * model's observable URL, and the same model is passed on to an included progress layout and an
 * included footer button layout. The model is local field 0 and its URL is local field 1; changes
 * to either set bits in mDirtyFlags and request a rebind. invalidateAll, hasPendingBindings,
 * setLifecycleOwner and executeBindings all cascade into the two included bindings, so those
 * bindings refresh along with this one.
 */
package com.priridex.droid.profile.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.priridex.droid.common.databinding.ViewBindingAttribute;
import com.priridex.droid.profile.BR;

import app.ui.binding.ToolbarTitleBinding;

public class FragmentClaimWebProfileBindingImpl extends FragmentClaimWebProfileBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Five slots; both includes sit under the root at slot 0 and are stored at slots 3 and 4
        // of the bindings array.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"layout_progress_data_binding_white", "layout_claim_footer_button"},
                new int[]{3, 4},
                new int[]{com.priridex.droid.R.layout.layout_progress_data_binding_white,
                        com.priridex.droid.R.layout.layout_claim_footer_button});
        // No views are looked up by id alone.
        sViewsWithIds = null;
    }

    private final android.widget.LinearLayout mboundView01;
    /**
     * The toolbar is attached with bind rather than registered as a contained binding, so the
     * cascading calls below do not reach it. It is null when slot 2 is empty.
     */
    private final ToolbarTitleBinding mboundView0;
    private final com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingWhiteBinding mboundView02;
    private final LayoutClaimFooterButtonBinding mboundView03;

    /**
     * Bits of pending work: 0x1 view model, 0x2 URL field, 0x4 full invalidation.
     */
    private long mDirtyFlags = -1L;

    public FragmentClaimWebProfileBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private FragmentClaimWebProfileBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local observables: the view model and its URL.
        super(bindingComponent, root, 2
                , (android.webkit.WebView) bindings[1]
        );
        this.mboundView0 = bindings[2] != null ? ToolbarTitleBinding.bind((android.view.View) bindings[2]) : null;
        this.mboundView01 = (android.widget.LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        // Slots 3 and 4 already hold bindings that mapBindings built from sIncludes, so they are
        // cast here rather than bound.
        this.mboundView02 = (com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingWhiteBinding) bindings[3];
        setContainedBinding(this.mboundView02);
        this.mboundView03 = (LayoutClaimFooterButtonBinding) bindings[4];
        setContainedBinding(this.mboundView03);
        this.webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The includes are invalidated as well, so a full refresh also redraws the progress and
        // footer views.
        mboundView02.invalidateAll();
        mboundView03.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending work if this binding or either include has any.
        if (mboundView02.hasPendingBindings()) {
            return true;
        }
        if (mboundView03.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BR.webProfileViewModel == variableId) {
            setWebProfileViewModel((com.priridex.droid.profile.common.search.viewmodel.WebProfileViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setWebProfileViewModel(com.priridex.droid.profile.common.search.viewmodel.WebProfileViewModel WebProfileViewModel) {
        // Moves the field-0 observer to the new model, so only that model can trigger
        // onChangeWebProfileViewModel.
        updateRegistration(0, WebProfileViewModel);
        this.mWebProfileViewModel = WebProfileViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.webProfileViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that both includes use the same lifecycle owner as this binding.
        mboundView02.setLifecycleOwner(lifecycleOwner);
        mboundView03.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeWebProfileViewModel((com.priridex.droid.profile.common.search.viewmodel.WebProfileViewModel) object, fieldId);
            case 1:
                return onChangeWebProfileViewModelWebViewUrl((com.priridex.droid.common.databinding.BindableString) object, fieldId);
        }
        return false;
    }

    private boolean onChangeWebProfileViewModel(com.priridex.droid.profile.common.search.viewmodel.WebProfileViewModel WebProfileViewModel, int fieldId) {
        // Only BR._all marks the model dirty; a specific property id returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeWebProfileViewModelWebViewUrl(com.priridex.droid.common.databinding.BindableString WebProfileViewModelWebViewUrl, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so changes made during the pass set new bits for the next
        // pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.priridex.droid.common.databinding.BindableString webProfileViewModelWebViewUrl = null;
        com.priridex.droid.profile.common.search.viewmodel.WebProfileViewModel webProfileViewModel = mWebProfileViewModel;

        // 0x7 means any change. The URL is read again, or stays null for a null model, and is
        // registered as local field 1.
        if ((dirtyFlags & 0x7L) != 0) {

            if (webProfileViewModel != null) {
                webProfileViewModelWebViewUrl = webProfileViewModel.getWebViewUrl();
            }
            updateRegistration(1, webProfileViewModelWebViewUrl);
        }
        // 0x5 is a new model or full invalidation. A URL-only change (0x2) skips this step, so the
        // includes keep the model they already have.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView02.setBaseViewModel(webProfileViewModel);
            this.mboundView03.setViewModel(webProfileViewModel);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Runs for any change, so either a new model or a changed URL reaches bindUrl; with a
            // null model it receives null.
            ViewBindingAttribute.bindUrl(this.webView, webProfileViewModelWebViewUrl);
        }
        // The includes run after the setters above, so they bind with the model just passed to
        // them.
        executeBindingsOn(this.mboundView02);
        executeBindingsOn(this.mboundView03);
    }
}
