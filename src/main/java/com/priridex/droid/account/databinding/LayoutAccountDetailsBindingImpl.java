/*
 * Binds an account-details screen to an AccountDetailViewModel. It finds the layout's views,
 * watches the view model and three of its BindableString fields, and on each rebind writes email
 * and mobile text, visibility and click handlers into those views. Changes arrive through
 * setAccountDetailViewModel or onFieldChange; these only set bits in mDirtyFlags and ask for a
 * rebind. executeBindings later takes and clears those bits and touches only the views whose
 * inputs changed. An included empty-data layout shares the lifecycle owner, invalidation and
 * pending state, and is given the same view model, while four small listener classes pass button
 * clicks on to the view model.
 */
package com.priridex.droid.account.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.priridex.droid.account.BR;
import com.priridex.droid.account.accountdetail.databinding.AccountDetailViewModel;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.R;
import com.priridex.droid.common.databinding.databinding.LayoutEmptyDataBindingBinding;

public class LayoutAccountDetailsBindingImpl extends LayoutAccountDetailsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // The 13 slots match the count passed to mapBindings, and the layout included inside the
        // view at index 1 is stored at slot 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(1, new String[]{"layout_empty_data_binding"}, new int[]{9}, new int[]{R.layout.layout_empty_data_binding});
        sViewsWithIds = new SparseIntArray();
        // Views that have an id but no bound expression take slots 10 to 12, which the constructor
        // passes on to the base class.
        sViewsWithIds.put(com.priridex.droid.R.id.account_detail_label_mobile, 10);
        sViewsWithIds.put(com.priridex.droid.R.id.account_detail_ll_email, 11);
        sViewsWithIds.put(com.priridex.droid.R.id.account_detail_label_email, 12);
    }

    /**
     * Each listener object is created once and kept, so later rebinds only point it at the current
     * view model through setValue instead of allocating a new one.
     */
    private OnClickListenerImpl mAccountDetailViewModelOnEditEmailClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mAccountDetailViewModelOnEditPasswordClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mAccountDetailViewModelOnEditMobileClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl3 mAccountDetailViewModelOnSignOutClickAndroidViewViewOnClickListener;
    /**
     * Bit map: 0x1 primary email, 0x2 unverified email, 0x4 view model, 0x8 mobile number, 0x10
     * full invalidation. It starts with every bit set, and the constructor's invalidateAll then
     * replaces it with 0x10. Every read and write happens under synchronized(this).
     */
    private long mDirtyFlags = -1L;
    private final ScrollView mboundView0;
    private final LinearLayout mboundView1;
    private final LayoutEmptyDataBindingBinding mboundView11;

    public LayoutAccountDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the view tree from root into an array of 13 slots, using the include
        // and id tables above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }

    private LayoutAccountDetailsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // The 4 is the number of observed slots, 0 to 3, that updateRegistration fills and
        // onFieldChange dispatches on.
        super(bindingComponent, root, 4
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[4]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[2]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[5]
                , (com.priridex.droid.common.ui.ButtonPlus) bindings[7]
                , (com.priridex.droid.common.ui.ButtonPlus) bindings[6]
                , (com.priridex.droid.common.ui.ButtonPlus) bindings[3]
                , (com.priridex.droid.common.ui.ButtonPlus) bindings[8]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[12]
                , (com.priridex.droid.common.ui.TextViewPlus) bindings[10]
                , (android.widget.LinearLayout) bindings[11]
        );
        // These tags are cleared once mapping has placed the views in the array, since the fields
        // now hold the views directly.
        this.accountDetailBodyEmail.setTag(null);
        this.accountDetailBodyMobile.setTag(null);
        this.accountDetailBodyUnverifiedEmail.setTag(null);
        this.accountDetailBtnChangePassword.setTag(null);
        this.accountDetailBtnEditEmail.setTag(null);
        this.accountDetailBtnEditMobile.setTag(null);
        this.accountDetailBtnLogout.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView11 = (LayoutEmptyDataBindingBinding) bindings[9];
        // Registering the included binding as contained makes its rebind requests go through this
        // binding, so both rebind together.
        setContainedBinding(this.mboundView11);
        setRootTag(root);
        // Marks everything dirty, so the first pass binds all views even before a view model is
        // set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs. 0x10 alone matches every mask in executeBindings, so
            // this one bit is enough to refresh every view.
            mDirtyFlags = 0x10L;
        }
        // The included layout is invalidated separately, because this binding's flags do not cover
        // its state.
        mboundView11.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own flags are read under the same lock the setters use, and pending work in the included
        // layout also counts as pending here.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the view model variable is known here. Any other id returns false, so the caller
        // can tell the value was not applied.
        if (BR.accountDetailViewModel == variableId) {
            setAccountDetailViewModel((com.priridex.droid.account.accountdetail.databinding.AccountDetailViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAccountDetailViewModel(@Nullable com.priridex.droid.account.accountdetail.databinding.AccountDetailViewModel AccountDetailViewModel) {
        // Slot 2 now observes the new view model and stops observing the previous one. A null
        // argument just drops the observation.
        updateRegistration(2, AccountDetailViewModel);
        this.mAccountDetailViewModel = AccountDetailViewModel;
        synchronized (this) {
            // Bit 0x4 is in every mask in executeBindings, so a new view model refreshes all text,
            // visibility, listeners and the included layout.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.accountDetailViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 primary email, 1 unverified
        // email, 2 view model, 3 mobile number. A true result tells the caller a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onChangeAccountDetailViewModelMPrimaryEmail((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 1:
                return onChangeAccountDetailViewModelMUnverifiedPrimaryEmail((com.priridex.droid.common.databinding.BindableString) object, fieldId);
            case 2:
                return onChangeAccountDetailViewModel((com.priridex.droid.account.accountdetail.databinding.AccountDetailViewModel) object, fieldId);
            case 3:
                return onChangeAccountDetailViewModelMMobileNumber((com.priridex.droid.common.databinding.BindableString) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAccountDetailViewModelMPrimaryEmail(BindableString AccountDetailViewModelMPrimaryEmail, int fieldId) {
        // Only a whole-object change (BR._all) marks the field dirty. A notification for a
        // specific property id is ignored and returns false.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountDetailViewModelMUnverifiedPrimaryEmail(BindableString AccountDetailViewModelMUnverifiedPrimaryEmail, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * A whole-object change of the view model sets the same bit as replacing it, so it refreshes
     * every view.
     */
    private boolean onChangeAccountDetailViewModel(AccountDetailViewModel AccountDetailViewModel, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAccountDetailViewModelMMobileNumber(BindableString AccountDetailViewModelMMobileNumber, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Flags are taken and cleared in one locked step. A change that arrives while views
            // are being written then sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.priridex.droid.account.accountdetail.databinding.AccountDetailViewModel accountDetailViewModel = mAccountDetailViewModel;
        com.priridex.droid.common.databinding.BindableString accountDetailViewModelMPrimaryEmail = null;
        com.priridex.droid.common.databinding.BindableString accountDetailViewModelMUnverifiedPrimaryEmail = null;
        com.priridex.droid.common.databinding.BindableString accountDetailViewModelMMobileNumber = null;
        OnClickListenerImpl accountDetailViewModelOnEditEmailClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl1 accountDetailViewModelOnEditPasswordClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl2 accountDetailViewModelOnEditMobileClickAndroidViewViewOnClickListener = null;
        OnClickListenerImpl3 accountDetailViewModelOnSignOutClickAndroidViewViewOnClickListener = null;

        // 0x1f covers all five bits, and each inner test reads a value only when one of its inputs
        // changed. Example: a mobile-number change alone gives 0x8, so only the 0x1c block runs;
        // it re-reads mMobileNumber and later rewrites the mobile text and the edit-mobile button.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x15L) != 0) {
                    if (accountDetailViewModel != null) {
                        // read accountDetailViewModel.mPrimaryEmail
                        accountDetailViewModelMPrimaryEmail = accountDetailViewModel.mPrimaryEmail;
                    }
                // Re-registering moves the slot-0 observer onto the BindableString the view model
                // holds now. With no view model it registers null and stops watching the old one.
                updateRegistration(0, accountDetailViewModelMPrimaryEmail);
            }
            if ((dirtyFlags & 0x16L) != 0) {
                    if (accountDetailViewModel != null) {
                        // read accountDetailViewModel.mUnverifiedPrimaryEmail
                        accountDetailViewModelMUnverifiedPrimaryEmail = accountDetailViewModel.mUnverifiedPrimaryEmail;
                    }
                updateRegistration(1, accountDetailViewModelMUnverifiedPrimaryEmail);
            }
            // With a null view model these locals stay null, so the setOnClickListener calls
            // further down clear the buttons' listeners.
            if ((dirtyFlags & 0x14L) != 0 && accountDetailViewModel != null) {
                // read ((accountDetailViewModel)::onEditEmailClick).setValue(accountDetailViewModel)
                accountDetailViewModelOnEditEmailClickAndroidViewViewOnClickListener = (((mAccountDetailViewModelOnEditEmailClickAndroidViewViewOnClickListener == null) ? (mAccountDetailViewModelOnEditEmailClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mAccountDetailViewModelOnEditEmailClickAndroidViewViewOnClickListener).setValue(accountDetailViewModel));
                // read ((accountDetailViewModel)::onEditPasswordClick).setValue(accountDetailViewModel)
                accountDetailViewModelOnEditPasswordClickAndroidViewViewOnClickListener = (((mAccountDetailViewModelOnEditPasswordClickAndroidViewViewOnClickListener == null) ? (mAccountDetailViewModelOnEditPasswordClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mAccountDetailViewModelOnEditPasswordClickAndroidViewViewOnClickListener).setValue(accountDetailViewModel));
                // read ((accountDetailViewModel)::onEditMobileClick).setValue(accountDetailViewModel)
                accountDetailViewModelOnEditMobileClickAndroidViewViewOnClickListener = (((mAccountDetailViewModelOnEditMobileClickAndroidViewViewOnClickListener == null) ? (mAccountDetailViewModelOnEditMobileClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mAccountDetailViewModelOnEditMobileClickAndroidViewViewOnClickListener).setValue(accountDetailViewModel));
                // read ((accountDetailViewModel)::onSignOutClick).setValue(accountDetailViewModel)
                accountDetailViewModelOnSignOutClickAndroidViewViewOnClickListener = (((mAccountDetailViewModelOnSignOutClickAndroidViewViewOnClickListener == null) ? (mAccountDetailViewModelOnSignOutClickAndroidViewViewOnClickListener = new OnClickListenerImpl3()) : mAccountDetailViewModelOnSignOutClickAndroidViewViewOnClickListener).setValue(accountDetailViewModel));
            }
            if ((dirtyFlags & 0x1cL) != 0) {
                    if (accountDetailViewModel != null) {
                        // read accountDetailViewModel.mMobileNumber
                        accountDetailViewModelMMobileNumber = accountDetailViewModel.mMobileNumber;
                    }
                updateRegistration(3, accountDetailViewModelMMobileNumber);
            }
        }
        // Each write block uses the same mask as the read block that filled its value, so a view
        // is written only with a value fetched in this pass. The primary email alone feeds four
        // attributes across three views.
        if ((dirtyFlags & 0x15L) != 0) {
            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.accountDetailBodyEmail, accountDetailViewModelMPrimaryEmail);
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindVisible(this.accountDetailBodyEmail, accountDetailViewModelMPrimaryEmail);
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindGone(this.accountDetailBodyUnverifiedEmail, accountDetailViewModelMPrimaryEmail);
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindGone(this.accountDetailBtnEditEmail, accountDetailViewModelMPrimaryEmail);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.accountDetailBodyMobile, accountDetailViewModelMMobileNumber);
            com.priridex.droid.common.databinding.ViewBindingAttribute.bindGone(this.accountDetailBtnEditMobile, accountDetailViewModelMMobileNumber);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            com.priridex.droid.common.databinding.TextViewBindingAttribute.bindText(this.accountDetailBodyUnverifiedEmail, accountDetailViewModelMUnverifiedPrimaryEmail);
        }
        // Listeners and the included layout's view model change only when the view model itself
        // changes (0x4) or on full invalidation (0x10).
        if ((dirtyFlags & 0x14L) != 0) {
            this.accountDetailBtnChangePassword.setOnClickListener(accountDetailViewModelOnEditPasswordClickAndroidViewViewOnClickListener);
            this.accountDetailBtnEditEmail.setOnClickListener(accountDetailViewModelOnEditEmailClickAndroidViewViewOnClickListener);
            this.accountDetailBtnEditMobile.setOnClickListener(accountDetailViewModelOnEditMobileClickAndroidViewViewOnClickListener);
            this.accountDetailBtnLogout.setOnClickListener(accountDetailViewModelOnSignOutClickAndroidViewViewOnClickListener);
            this.mboundView11.setBaseViewModel(accountDetailViewModel);
        }
        // This runs after setBaseViewModel, so the included layout binds the view model passed in
        // this same pass.
        executeBindingsOn(mboundView11);
    }
    /**
     * Passes clicks on to the held view model; the other three listener classes differ only in the
     * method they call.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private AccountDetailViewModel value;
        public OnClickListenerImpl setValue(AccountDetailViewModel value) {
            this.value = value;
            // Returns null for a null view model, so the button gets no listener rather than one
            // that would call into null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onEditEmailClick(arg0); 
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private AccountDetailViewModel value;
        public OnClickListenerImpl1 setValue(AccountDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onEditPasswordClick(arg0); 
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private AccountDetailViewModel value;
        public OnClickListenerImpl2 setValue(AccountDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onEditMobileClick(arg0); 
        }
    }
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private AccountDetailViewModel value;
        public OnClickListenerImpl3 setValue(AccountDetailViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onSignOutClick(arg0); 
        }
    }
}
