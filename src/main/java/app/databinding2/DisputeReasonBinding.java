/*
 * Binds the dispute reason form to a DisputeViewModel, which setVariable receives under the
 * viewModel id and stores through setSubscriptionState. executeBindings watches four
 * ObservableFields of that model. The selected reason is shown as text. The details input is
 * mirrored into the edit text and counted into a formatted string. disputeRaised shows or hides
 * the progress bar. The details hint fills the footer, and its emptiness swaps visibility with the
 * price text. Each field has its own registration slot and dirty bit, so a change reruns only its
 * own block, and typing flows back through textChangeCallback.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.resources3.BindingVariables;
import app.resources3.StringResources;
import app.resources3.ViewIds;
import app.ui.binding.ToolbarTitleBinding;

/**
 * The eleven mapped views go to the SubscriptionFormBinding constructor; the view fields and
 * mSubscriptionState used below are inherited from that class.
 */
public class DisputeReasonBinding extends SubscriptionFormBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views that have ids but no expressions, mapped to slots 8 to 12.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(ViewIds.rt_label_dispute_reason, 8);
        sViewsWithIds.put(ViewIds.rt_view_select_reason, 9);
        sViewsWithIds.put(ViewIds.rt_select_reason_dropdown, 10);
        sViewsWithIds.put(ViewIds.rt_divider_1, 11);
        sViewsWithIds.put(ViewIds.rt_confirm_dispute_button, 12);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    public DisputeReasonBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: slots 8 to 12 come from sViewsWithIds and slot 7 is the toolbar include, which
        // may be null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    public DisputeReasonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 observable slots, one for each ObservableField that executeBindings watches.
        super(bindingComponent, root, 4
            , (com.priridex.droid.common.ui.materialdesign.MaterialProgressBar) bindings[6]
            , (com.priridex.droid.common.ui.EditTextPlus) bindings[4]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[5]
            , (com.priridex.droid.common.ui.ButtonPlus) bindings[12]
            , (android.view.View) bindings[11]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[3]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[8]
            , (android.widget.ImageView) bindings[10]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[1]
            , (com.priridex.droid.common.ui.TextViewPlus) bindings[2]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            );
        this.progressBar.setTag(null);
        this.editText.setTag(null);
        // The toolbar title include is bound only when slot 7 was found, and it is not kept in a
        // field.
        if (bindings[7] != null) {
            ToolbarTitleBinding.bind((android.view.View) bindings[7]);
        }
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        this.priceText.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 5 alone matches every mask (0x31, 0x32, 0x34, 0x38 and 0x20). It recomputes
                // all four fields and is the only bit that installs the text watcher.
                mDirtyFlags = 0x20L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A value under the viewModel id must be a DisputeViewModel or the cast throws; any other
        // id returns false.
        if (BindingVariables.viewModel == variableId) {
            setSubscriptionState((app.disputes.injection.DisputeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubscriptionState(@Nullable app.disputes.injection.DisputeViewModel SubscriptionState) {
        this.mSubscriptionState = SubscriptionState;
        synchronized(this) {
            // Bit 4 is inside 0x31, 0x32, 0x34 and 0x38 but not 0x20. A new model therefore
            // refreshes every field without adding the text watcher again.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots follow executeBindings: 0 is the selected reason, 1 the details input, 2
        // disputeRaised and 3 the details hint. Each handler sets its matching low bit only for an
        // _all notification.
        switch (localFieldId) {
            case 0 :
                return onReasonChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onCounterChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onDropdownVisibilityChanged((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 3 :
                return onHintChanged((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    public final boolean onReasonChanged(androidx.databinding.ObservableField<java.lang.String> reason, int fieldId) {
        if (fieldId == BindingVariables._all) {
              synchronized(this) {
                    mDirtyFlags |= 0x1L;
              }
            return true;
        }
            return false;
    }
    public final boolean onCounterChanged(androidx.databinding.ObservableField<java.lang.String> counter, int fieldId) {
        if (fieldId == BindingVariables._all) {
              synchronized(this) {
                    mDirtyFlags |= 0x2L;
              }
            return true;
        }
            return false;
    }
    public final boolean onDropdownVisibilityChanged(androidx.databinding.ObservableField<java.lang.Boolean> dropdownVisibility, int fieldId) {
        if (fieldId == BindingVariables._all) {
              synchronized(this) {
                    mDirtyFlags |= 0x4L;
              }
            return true;
        }
            return false;
    }
    public final boolean onHintChanged(androidx.databinding.ObservableField<java.lang.String> hint, int fieldId) {
        if (fieldId == BindingVariables._all) {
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
        // Flags are copied and cleared under the lock, so a change during the pass schedules a new
        // rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        androidx.databinding.ObservableField<java.lang.String> reason = null;
        boolean hintIsEmpty = false;
        java.lang.String counterJavaLangStringFormatResourcesStringRT_CHARACTERS_COUNT_OF_250 = null;
        int length = 0;
        java.lang.String reasonGetValue = null;
        java.lang.String hintGetValue = null;
        int hintIsEmptyViewVISIBLEViewGONE = 0;
        int disputeRaisedViewPROGRESSVisibilityViewGONE = 0;
        java.lang.String counterGetValue = null;
        androidx.databinding.ObservableField<java.lang.Boolean> disputeRaised = null;
        boolean disputeRaisedGetValue = false;
        androidx.databinding.ObservableField<java.lang.String> hint = null;
        androidx.databinding.ObservableField<java.lang.String> counter = null;
        int hintIsEmptyViewGONEViewVISIBLE = 0;
        app.disputes.injection.DisputeViewModel subscriptionState = this.mSubscriptionState;

        // 0x3f covers bits 0 to 5. Each inner block then tests its own field bit together with
        // bits 4 and 5.
        if ((dirtyFlags & 0x3fL) != 0) {


            if ((dirtyFlags & 0x31L) != 0) {

                    if (subscriptionState != null) {
                        // read subscriptionState.reason
                        reason = subscriptionState.getSelectedReason();
                    }
                    // Registers the current reason field in slot 0, replacing any earlier one, or
                    // clears the slot when the field is null.
                    updateRegistration(0, reason);


                    // With no model or no field, reasonGetValue stays null and the subtitle gets
                    // null text.
                    if (reason != null) {
                        // read subscriptionState.reason.get()
                        reasonGetValue = reason.get();
                    }
            }
            if ((dirtyFlags & 0x32L) != 0) {

                    if (subscriptionState != null) {
                        // read subscriptionState.detailsInput
                        counter = subscriptionState.getDetailsInput();
                    }
                    // Slot 1 now follows the current details input field, so later edits to it set
                    // bit 1.
                    updateRegistration(1, counter);


                    if (counter != null) {
                        // read subscriptionState.detailsInput.get()
                        counterGetValue = counter.get();
                    }


                    // A null input leaves length at 0, so the counter text is still produced.
                    if (counterGetValue != null) {
                        // read subscriptionState.detailsInput.get().length()
                        length = counterGetValue.length();
                    }


                    // The length is formatted into the rt_characters_count_of_250 resource string
                    // through titleText's resources. For example, the input "hello" passes Integer
                    // 5 to String.format.
                    counterJavaLangStringFormatResourcesStringRT_CHARACTERS_COUNT_OF_250 = java.lang.String.format(titleText.getResources().getString(StringResources.rt_characters_count_of_250), java.lang.Integer.valueOf(length));
            }
            if ((dirtyFlags & 0x34L) != 0) {

                    if (subscriptionState != null) {
                        // read subscriptionState.disputeRaised
                        disputeRaised = subscriptionState.getDisputeRaised();
                    }
                    updateRegistration(2, disputeRaised);


                    // safeUnbox turns a null Boolean into false, so a missing value hides the
                    // progress bar.
                    if (disputeRaised != null) {
                        // read subscriptionState.disputeRaised.get()
                        disputeRaisedGetValue = ViewDataBinding.safeUnbox(disputeRaised.get());
                    }
                if((dirtyFlags & 0x34L) != 0) {
                    if(disputeRaisedGetValue) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read subscriptionState.disputeRaised.get() ? View.VISIBLE : View.GONE
                    disputeRaisedViewPROGRESSVisibilityViewGONE = ((disputeRaisedGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x38L) != 0) {

                    // The hint comes from getDetailsHint and is registered in slot 3.
                    if (subscriptionState != null) {
                        // read subscriptionState.hint
                        hint = subscriptionState.getDetailsHint();
                    }
                    updateRegistration(3, hint);


                    // TextUtils.isEmpty is true for null or zero length. With no model at all, for
                    // example, priceText becomes VISIBLE and footerText GONE.
                    if (hint != null) {
                        // read subscriptionState.hint.get()
                        hintGetValue = hint.get();
                    }


                    // read TextUtils.isEmpty(subscriptionState.hint.get())
                    hintIsEmpty = android.text.TextUtils.isEmpty(hintGetValue);
                if((dirtyFlags & 0x38L) != 0) {
                    if(hintIsEmpty) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }
                    // read TextUtils.isEmpty(subscriptionState.hint.get()) ? View.VISIBLE : View.GONE
                    hintIsEmptyViewVISIBLEViewGONE = ((hintIsEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read TextUtils.isEmpty(subscriptionState.hint.get()) ? View.GONE : View.VISIBLE
                    hintIsEmptyViewGONEViewVISIBLE = ((hintIsEmpty) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // Visibility is written only when disputeRaised, the model or a full rebind is dirty.
            this.progressBar.setVisibility(disputeRaisedViewPROGRESSVisibilityViewGONE);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // TextViewBindingAdapter.setText skips the write when the new text equals the current
            // text, so text echoed back from typing does not reset the view.
            TextViewBindingAdapter.setText(this.editText, counterGetValue);
            TextViewBindingAdapter.setText(this.titleText, counterJavaLangStringFormatResourcesStringRT_CHARACTERS_COUNT_OF_250);
        }
        if ((dirtyFlags & 0x20L) != 0) {

            // Installed only on a full rebind. Null before, on and after listeners leave only the
            // inverse listener, which runs after each text change.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, textChangeCallback);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, reasonGetValue);
        }
        if ((dirtyFlags & 0x38L) != 0) {

            // Price and footer visibility are opposites, so for any hint value exactly one of them
            // is VISIBLE.
            this.priceText.setVisibility(hintIsEmptyViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.footerText, hintGetValue);
            this.footerText.setVisibility(hintIsEmptyViewGONEViewVISIBLE);
        }
    }
    // callback impls
    public InverseBindingListener textChangeCallback = new InverseBindingListener() {
        // Runs after each change to the edit text and copies the current text into the model's
        // details input. If the model or that field is null, the text is not stored.
        @Override
        public void onChange() {
            //         is subscriptionState.getDetailsInput().set(callbackArg0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(editText);
            app.disputes.injection.DisputeViewModel subscriptionState = DisputeReasonBinding.this.mSubscriptionState;
            // subscriptionState.getDetailsInput()
            androidx.databinding.ObservableField<java.lang.String> subscriptionStateGetDetailsInput = null;
            // subscriptionState != null
            boolean subscriptionStateJavaLangObjectNull = false;
            // subscriptionState.getDetailsInput() != null
            boolean subscriptionStateGetDetailsInputJavaLangObjectNull = false;



            subscriptionStateJavaLangObjectNull = (subscriptionState) != (null);
            if (subscriptionStateJavaLangObjectNull) {


                subscriptionStateGetDetailsInput = subscriptionState.getDetailsInput();

                subscriptionStateGetDetailsInputJavaLangObjectNull = (subscriptionStateGetDetailsInput) != (null);
                if (subscriptionStateGetDetailsInputJavaLangObjectNull) {




                    // Setting the field notifies the listener in slot 1. If that notification
                    // arrives as _all, bit 1 is marked and the next pass recomputes the character
                    // count.
                    subscriptionStateGetDetailsInput.set(callbackArg_0);
                }
            }
        }
    };
    // dirty flag: bits 0-3 observed fields, bit 4 view model, bit 5 full rebind
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
