/*
 * Binds the forgot-password screen to a ForgotPasswordViewModel. The constructor maps the inflated
 * view tree into fields and nests three included layout bindings. Setters and observable callbacks
 * set bits in mDirtyFlags, and executeBindings later reads and clears those bits to push the model
 * into the toolbar and the includes. Bit 0x1 tracks the model itself, 0x2 its bToolbarTitle, and
 * 0x4 a full invalidation. The same model object goes to the progress, forgot-password and
 * reset-password includes, so all three sections read one state source.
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

import com.priridex.droid.account.BR;
import com.priridex.droid.account.forgotpassword.databinding.ForgotPasswordViewModel;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.R;
import com.priridex.droid.common.databinding.TextViewBindingAttribute;
import com.priridex.droid.common.databinding.databinding.LayoutProgressDataBindingBinding;
import com.priridex.droid.common.ui.TextViewPlus;

import app.ui.binding.ToolbarMessageBinding;

public class ActivityForgotPasswordBindingImpl extends ActivityForgotPasswordBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots match the count passed to mapBindings; the includes sit in slots 4, 5 and 6
        // inside the root at slot 0, paired in order with the three layout names and resource ids.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
            new String[] {"layout_progress_data_binding", "layout_forgot_password", "layout_reset_password"},
            new int[] {4, 5, 6},
            new int[] {R.layout.layout_progress_data_binding,
                    com.priridex.droid.R.layout.layout_forgot_password,
                    com.priridex.droid.R.layout.layout_reset_password});
        sViewsWithIds = new SparseIntArray();
        // The toolbar is located by its id rather than by a binding tag and lands in slot 7, which
        // the constructor casts to Toolbar.
        sViewsWithIds.put(com.priridex.droid.R.id.toolbar, 7);
    }
    // views
    private final LinearLayout mboundView01;
    private final ToolbarMessageBinding mboundView02;
    private final LayoutProgressDataBindingBinding mboundView0;
    private final LayoutForgotPasswordBinding mboundView03;
    private final LayoutResetPasswordBinding mboundView04;
    // listeners
    private OnClickListenerImpl mForgotPasswordViewModelOnSupportButtonClickAndroidViewViewOnClickListener;
    /**
     * Starts with all bits set; the constructor's invalidateAll then replaces this with 0x4, which
     * every mask in executeBindings includes.
     */
    private long mDirtyFlags = -1L;

    public ActivityForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root once and fills an 8-slot array; the private constructor then
        // casts each slot to its view or nested binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ActivityForgotPasswordBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable local slots: 0 for the view model and 1 for its
        // bToolbarTitle, matching the cases in onFieldChange.
        super(bindingComponent, root, 2
            , (Toolbar) bindings[7]
            , (ImageButton) bindings[2]
            , (TextViewPlus) bindings[1]
            );
        this.mboundView0 = (LayoutProgressDataBindingBinding) bindings[4];
        setContainedBinding(this.mboundView0);
        this.mboundView01 = (LinearLayout) bindings[0];
        this.mboundView01.setTag(null);
        // Slot 3 is bound only when it holds a view; otherwise the field stays null.
        this.mboundView02 = bindings[3] != null ? ToolbarMessageBinding.bind((View) bindings[3]) : null;
        this.mboundView03 = (LayoutForgotPasswordBinding) bindings[5];
        setContainedBinding(this.mboundView03);
        this.mboundView04 = (LayoutResetPasswordBinding) bindings[6];
        setContainedBinding(this.mboundView04);
        this.toolbarButton.setTag(null);
        this.toolbarTitle.setTag(null);
        setRootTag(root);
        // Forces a first full bind once every field is assigned; calling it earlier would reach
        // the includes before they are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any finer pending bits, which loses nothing
                // because 0x4 is part of every mask checked in executeBindings.
                mDirtyFlags = 0x4L;
        }
        // Each include keeps its own flags, so it must be invalidated separately.
        mboundView0.invalidateAll();
        mboundView03.invalidateAll();
        mboundView04.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView0.hasPendingBindings()) {
            return true;
        }
        if (mboundView03.hasPendingBindings()) {
            return true;
        }
        if (mboundView04.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.forgotPasswordViewModel == variableId) {
            setForgotPasswordViewModel((ForgotPasswordViewModel) variable);
        }
        else {
            // Any id other than forgotPasswordViewModel returns false, so callers can tell the
            // variable was not taken here.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setForgotPasswordViewModel(ForgotPasswordViewModel ForgotPasswordViewModel) {
        // Moves the slot-0 observer onto the new model so its later changes come back through
        // onFieldChange with local id 0.
        updateRegistration(0, ForgotPasswordViewModel);
        this.mForgotPasswordViewModel = ForgotPasswordViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.forgotPasswordViewModel);
        // Only requests a rebind; the new model reaches the views on the next executeBindings.
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView0.setLifecycleOwner(lifecycleOwner);
        mboundView03.setLifecycleOwner(lifecycleOwner);
        mboundView04.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeForgotPasswordViewModel((ForgotPasswordViewModel) object, fieldId);
            case 1 :
                return onChangeForgotPasswordViewModelBToolbarTitle((BindableString) object, fieldId);
        }
        return false;
    }
    private boolean onChangeForgotPasswordViewModel(ForgotPasswordViewModel ForgotPasswordViewModel, int fieldId) {
        // Only a whole-object notification marks the binding dirty; a notification for a single
        // named property returns false and leaves the flags alone.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeForgotPasswordViewModelBToolbarTitle(BindableString ForgotPasswordViewModelBToolbarTitle, int fieldId) {
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and cleared in one locked step, so a change arriving during binding
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ForgotPasswordViewModel forgotPasswordViewModel = mForgotPasswordViewModel;
        BindableString forgotPasswordViewModelBToolbarTitle = null;
        OnClickListenerImpl forgotPasswordViewModelOnSupportButtonClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {
                // 0x5 covers the model bit and the full-invalidation bit; a title-only change
                // (0x2) gives 0x2 & 0x5 = 0, so the listener and includes are left as they are.
                if ((dirtyFlags & 0x5L) != 0 && forgotPasswordViewModel != null) {
                    // reuse the cached listener and point it at the current view model
                    if (mForgotPasswordViewModelOnSupportButtonClickAndroidViewViewOnClickListener == null) {
                        mForgotPasswordViewModelOnSupportButtonClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    // One listener instance is reused across rebinds; setValue retargets it at the
                    // current model and returns it.
                    forgotPasswordViewModelOnSupportButtonClickAndroidViewViewOnClickListener = mForgotPasswordViewModelOnSupportButtonClickAndroidViewViewOnClickListener.setValue(forgotPasswordViewModel);
                }

                if (forgotPasswordViewModel != null) {
                    // read forgotPasswordViewModel.bToolbarTitle
                    forgotPasswordViewModelBToolbarTitle = forgotPasswordViewModel.bToolbarTitle;
                }
                // Re-registers slot 1 on whatever title object the current model holds, null
                // included, so title updates arrive as local id 1 and set bit 0x2.
                updateRegistration(1, forgotPasswordViewModelBToolbarTitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView0.setBaseViewModel(forgotPasswordViewModel);
            this.mboundView03.setForgotPasswordViewModel(forgotPasswordViewModel);
            this.mboundView04.setChangePasswordViewModel(forgotPasswordViewModel);
            // When the model is null the listener local was never assigned, so the button's click
            // listener is cleared.
            this.toolbarButton.setOnClickListener(forgotPasswordViewModelOnSupportButtonClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Runs for any dirty bit, so a title-only change (0x2) still rebinds the text; with a
            // null model the title passed in is null.
            TextViewBindingAttribute.bindText(this.toolbarTitle, forgotPasswordViewModelBToolbarTitle);
        }
        // Includes run after receiving their new models, so they bind current values in this same
        // pass.
        executeBindingsOn(mboundView0);
        executeBindingsOn(mboundView03);
        executeBindingsOn(mboundView04);
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements View.OnClickListener{
        private ForgotPasswordViewModel value;
        public OnClickListenerImpl setValue(ForgotPasswordViewModel value) {
            this.value = value;
            // Returning null for a null model lets the result go straight to setOnClickListener to
            // clear it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            value.onSupportButtonClick(arg0); 
        }
    }

}
