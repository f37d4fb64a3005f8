/*
 * Binds the clinic-claim start screen to a ClaimClinicInitViewModel so that its two buttons call
 * back into that model. mapBindings fills a six-slot view array, and the constructor unpacks it.
 * Setting the model or getting a whole-object change marks dirty bits. executeBindings later reads
 * and clears those bits, then re-attaches both click listeners. Each listener instance is cached
 * and re-pointed at the current model rather than rebuilt.
 */
package com.priridex.droid.profile.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.profile.BR;
import com.priridex.droid.R;

import app.ui.binding.ToolbarTitleBinding;

public class FragmentClaimClinicInitBindingImpl extends FragmentClaimClinicInitBinding  {

    /**
     * Null because this layout expands no include tags, so mapBindings only collects views by tag
     * and id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps the title and message view ids to slots 4 and 5 of the bindings array; the
        // constructor casts those slots to TextViewPlus.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.claim_initial_title, 4);
        sViewsWithIds.put(R.id.claim_initial_message, 5);
    }
    // views
    @Nullable
    private final ToolbarTitleBinding toolbarTitleBinding;
    // listeners
    @Nullable
    private FragmentClaimClinicInitBindingImpl.OwningClickListener owningClickListener;
    @Nullable
    private FragmentClaimClinicInitBindingImpl.VisitingClickListener visitingClickListener;

    public FragmentClaimClinicInitBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six is the size of the bindings array; slots 0 to 5 are read back in the private
        // constructor below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentClaimClinicInitBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 1 means only observable slot 0 exists, which is the view model
        // registered in setClaimClinicInitViewModel.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[0]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[5]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[4]
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[2]
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[1]
            );
        // Clearing the tags on the root and both buttons removes the binding markers that
        // mapBindings used to find them.
        this.activityBaseClaimInitialScreen.setTag(null);
        // Slot 3 holds the toolbar's view, if present; when it is empty, no toolbar binding is
        // created and the field stays null.
        this.toolbarTitleBinding = bindings[3] != null ? ToolbarTitleBinding.bind((android.view.View) bindings[3]) : null;
        this.ownedClinicBtn.setTag(null);
        this.visitingClinicBtn.setTag(null);
        setRootTag(root);
        // Schedules the first bind so listeners are attached even before any view model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit; it lies inside the 0x3 mask in executeBindings,
                // so a full invalidate rewires both buttons.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any unprocessed dirty bit, from the model (0x1) or from invalidate (0x2), counts as
            // pending work.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the claimClinicInitViewModel variable id is accepted; any other id leaves state
        // untouched and returns false.
        if (BR.claimClinicInitViewModel == variableId) {
            setClaimClinicInitViewModel((com.priridex.droid.profile.claim.clinic.viewmodel.ClaimClinicInitViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the view model slot registered by updateRegistration(0, ...).
                return onChangeClaimClinicInitViewModel((com.priridex.droid.profile.claim.clinic.viewmodel.ClaimClinicInitViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeClaimClinicInitViewModel(com.priridex.droid.profile.claim.clinic.viewmodel.ClaimClinicInitViewModel ClaimClinicInitViewModel, int fieldId) {
        // Only whole-object notifications mark the model dirty; a single-property change returns
        // false, because the bindings read only the model's click methods.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setClaimClinicInitViewModel(@Nullable com.priridex.droid.profile.claim.clinic.viewmodel.ClaimClinicInitViewModel ClaimClinicInitViewModel) {
        // Moves observation in slot 0 to the new model, so later whole-object changes reach
        // onFieldChange case 0.
        updateRegistration(0, ClaimClinicInitViewModel);
        this.mClaimClinicInitViewModel = ClaimClinicInitViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.claimClinicInitViewModel);
        super.requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The bits are copied and cleared under the lock, so a change that arrives during this
        // pass sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.priridex.droid.profile.claim.clinic.viewmodel.ClaimClinicInitViewModel claimClinicInitViewModel = mClaimClinicInitViewModel;
        android.view.View.OnClickListener owningClickHandler = null;
        android.view.View.OnClickListener visitingClickHandler = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null model both handlers stay null, so the setOnClickListener calls below
                // clear the buttons' listeners.
                if (claimClinicInitViewModel != null) {
                    // read ClaimClinicInitViewModel::onClaimOwningClick
                    owningClickHandler = (((owningClickListener == null) ? (owningClickListener = new FragmentClaimClinicInitBindingImpl.OwningClickListener()) : owningClickListener).setValue(claimClinicInitViewModel));
                    // read ClaimClinicInitViewModel::onClaimVisitingClick
                    visitingClickHandler = (((visitingClickListener == null) ? (visitingClickListener = new FragmentClaimClinicInitBindingImpl.VisitingClickListener()) : visitingClickListener).setValue(claimClinicInitViewModel));
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.ownedClinicBtn.setOnClickListener(owningClickHandler);
            this.visitingClinicBtn.setOnClickListener(visitingClickHandler);
        }
    }
    // Listener Stub Implementations
    public static class OwningClickListener implements android.view.View.OnClickListener{
        private com.priridex.droid.profile.claim.clinic.viewmodel.ClaimClinicInitViewModel value;
        /**
         * The listener is returned only when it has a target; a null model yields null, so the
         * button gets no listener instead of one that would dereference null.
         */
        public OwningClickListener setValue(com.priridex.droid.profile.claim.clinic.viewmodel.ClaimClinicInitViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's owning-click handler; value was set by
            // executeBindings before the listener was attached.
            this.value.onClaimOwningClick(arg0); 
        }
    }
    public static class VisitingClickListener implements android.view.View.OnClickListener{
        private com.priridex.droid.profile.claim.clinic.viewmodel.ClaimClinicInitViewModel value;
        public VisitingClickListener setValue(com.priridex.droid.profile.claim.clinic.viewmodel.ClaimClinicInitViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the model's visiting-click handler.
            this.value.onClaimVisitingClick(arg0); 
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
