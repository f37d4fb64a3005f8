/*
 * Concrete data binding for the call-detail screen: it maps the inflated views into an index
 * array, keeps them through AbstractCallDetailBinding, and pushes DisputeDetailsViewModel data
 * into them. setViewModel and the change callbacks from two observed fields set bits in
 * mDirtyFlags and request a rebind. executeBindings takes and clears those bits under the lock,
 * reads the model, and updates only the views whose bits are set. The nested add-note binding is
 * kept in step: it is invalidated, checked for pending work, given the note and lifecycle owner,
 * and executed at the end of each pass.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.priridex.coco.ui.MediaPlayerView;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;

import app.ui.binding.ToolbarTitleBinding;
import app.resources3.BindingVariables;
import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import app.appointments.injection.CallDetails;
import app.appointments.injection.DisputeDetailsViewModel;

public class CallDetailBindingImpl extends AbstractCallDetailBinding {

    /**
     * Tells mapBindings which include tags to inflate as nested bindings and at which array slot
     * to put each one.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // 25 is the size of the bindings array, the same count passed to mapBindings, so slots run
        // from 0 to 24.
        sIncludes = new ViewDataBinding.IncludedLayouts(25);
        // The view at slot 1 hosts one include, layout_add_note; its binding lands at slot 14,
        // which the constructor casts to AbstractAddNoteBinding.
        sIncludes.setIncludes(
            1, new String[] {"layout_add_note"},
            new int[] {14},
            new int[] {LayoutIds.layout_add_note});
        // Views known only by id get slots 15 to 24, so the constructor can reach them by index.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.card_view_1, 15);
        sViewsWithIds.put(ViewIds.rt_call_icon, 16);
        sViewsWithIds.put(ViewIds.rt_divider_1, 17);
        sViewsWithIds.put(ViewIds.mediaPlayerView, 18);
        sViewsWithIds.put(ViewIds.rt_card_view_3, 19);
        sViewsWithIds.put(ViewIds.rt_label_call_time, 20);
        sViewsWithIds.put(ViewIds.rt_divider_3, 21);
        sViewsWithIds.put(ViewIds.rt_establishment_header, 22);
        sViewsWithIds.put(ViewIds.rt_label_amount_debit, 23);
        sViewsWithIds.put(ViewIds.rt_card_view_4, 24);
    }
    // views
    public final LinearLayout mboundView0;
    public final ConstraintLayout mboundView1;
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x10. The
     * bits are: 0x1 details field changed, 0x2 add-note binding changed, 0x4 visibility field
     * changed, 0x8 view model replaced, 0x10 full refresh.
     */
    public long mDirtyFlags = -1L;

    public CallDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills 25 slots with views and nested bindings, then the
        // array constructor picks them out by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, sIncludes, sViewsWithIds));
    }
    public CallDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observable slots used by updateRegistration and onFieldChange. Each
        // argument is the object at the slot the static tables assigned, e.g. slot 14 holds the
        // add-note binding and slot 15 the first card.
        super(bindingComponent, root, 3
            , (CardView) bindings[15]
            , (AbstractAddNoteBinding) bindings[14]
            , (MediaPlayerView) bindings[18]
            , (ButtonPlus) bindings[10]
            , (TextViewPlus) bindings[5]
            , (AppCompatImageView) bindings[16]
            , (TextViewPlus) bindings[3]
            , (TextViewPlus) bindings[6]
            , (CardView) bindings[4]
            , (CardView) bindings[19]
            , (CardView) bindings[24]
            , (TextViewPlus) bindings[2]
            , (TextViewPlus) bindings[9]
            , (TextViewPlus) bindings[12]
            , (TextViewPlus) bindings[11]
            , (View) bindings[17]
            , (View) bindings[21]
            , (TextViewPlus) bindings[22]
            , (TextViewPlus) bindings[8]
            , (TextViewPlus) bindings[7]
            , (TextViewPlus) bindings[23]
            , (TextViewPlus) bindings[20]
            );
        // Links the nested binding to this one as its container; it must come after the super
        // call, which is what sets addNoteLayout.
        setContainedBinding(this.addNoteLayout);
        // the include at index 13 is bound but not kept
        if (bindings[13] != null) {
            ToolbarTitleBinding.bind((View) bindings[13]);
        }
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.actionButton.setTag(null);
        this.amountText.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.detailsCardView.setTag(null);
        this.establishmentAddressText.setTag(null);
        this.establishmentNameText.setTag(null);
        this.numberText.setTag(null);
        this.statusText.setTag(null);
        this.toolbarTitle.setTag(null);
        this.toolbarSubtitle.setTag(null);
        setRootTag(root);
        // Requests the first full bind: mDirtyFlags becomes 0x10, which every mask tested in
        // executeBindings contains.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The lock guards mDirtyFlags, which setters, change callbacks and executeBindings all
        // read or write.
        synchronized(this) {
                // Plain assignment rather than OR, because 0x10 alone already selects every branch
                // of executeBindings.
                mDirtyFlags = 0x10L;
        }
        // The child is invalidated too, so its views are redone when executeBindingsOn runs it at
        // the end of the pass.
        addNoteLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Reports pending work if either this binding or the nested add-note binding still has
            // unprocessed bits.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (addNoteLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable is recognised; any other id returns false, telling the
        // caller the value was not applied.
        if (BindingVariables.viewModel == variableId) {
            setViewModel((DisputeDetailsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(DisputeDetailsViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x8 falls in both rebind masks (0x19 and 0x1c), so a new model refreshes the detail
            // views and the card visibility together.
            mDirtyFlags |= 0x8L;
        }
        // Notifies observers of this binding's viewModel property; requestRebind then schedules
        // executeBindings.
        notifyPropertyChanged(BindingVariables.viewModel);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids match the updateRegistration calls in executeBindings: 0 is the details field
        // and 2 the visibility field; 1 is handled as the add-note binding.
        switch (localFieldId) {
            case 0 :
                return onChangeCallDetailField((ObservableField<CallDetails>) object, fieldId);
            case 1 :
                return onChangeAddNoteLayout((AbstractAddNoteBinding) object, fieldId);
            case 2 :
                return onChangeAmountField((ObservableField<Integer>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeCallDetailField(ObservableField<CallDetails> CallDetailField, int fieldId) {
        // Only a whole-object change (BindingVariables.all) marks the views dirty; any other field
        // id returns false and causes no rebind.
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                // 0x1 reaches only the 0x19 branches: the details are re-read and the text views
                // rebound, but the card visibility is left alone.
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAddNoteLayout(AbstractAddNoteBinding AddNoteLayout, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeAmountField(ObservableField<Integer> AmountField, int fieldId) {
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                // 0x4 reaches only the 0x1c branch, so a visibility change updates the details
                // card without re-reading the call details.
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives mid-pass
            // sets fresh bits and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Defaults for a null model or null details: null texts, 0 colors and false flags, so the
        // status text, the action button and the remark all end up GONE.
        String viewModelDetailsClientNumber = null;
        boolean viewModelDetailsDisputeStatusVisible = false;
        Drawable viewModelDetailsDisputeStatusBackground = null;
        int viewModelDetailsCallStatusColor = 0;
        String viewModelDetailsEstablishmentLocality = null;
        String viewModelDetailsCallTime = null;
        String viewModelDetailsEstablishmentName = null;
        CallDetails viewModelDetails = null;
        String viewModelDetailsCallDate = null;
        String viewModelDetailsAmountDebited = null;
        ObservableField<Integer> AmountField = null;
        String viewModelDetailsCallStatus = null;
        String viewModelDetailsDisputeStatusText = null;
        int viewModelDetailsDisputeStatusColor = 0;
        ObservableField<CallDetails> CallDetailField = null;
        String viewModelDetailsDisputeStatusRemarkText = null;
        boolean viewModelDetailsRaiseDisputeVisible = false;
        String viewModelDetailsNote = null;
        int disputeStatusVisibility = 0;
        int raiseDisputeVisibility = 0;
        int remarkVisibility = 0;
        int detailsCardVisibility = 0;
        DisputeDetailsViewModel viewModel = mViewModel;

        // 0x1d is the union of the inner masks 0x19 and 0x1c; when only 0x2 is set, nothing is
        // read.
        if ((dirtyFlags & 0x1dL) != 0) {
            // 0x19 covers details changed (0x1), new model (0x8) and full refresh (0x10).
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    // read viewModel.getDetails()
                    CallDetailField = viewModel.getDetails();
                }
                // Registration is redone on every pass, so the listener follows whichever field
                // the current model returns.
                updateRegistration(0, CallDetailField);

                if (CallDetailField != null) {
                    // read viewModel.getDetails().get()
                    viewModelDetails = CallDetailField.get();
                }

                if (viewModelDetails != null) {
                    viewModelDetailsEstablishmentName = viewModelDetails.getEstablishmentName();
                    viewModelDetailsCallStatusColor = viewModelDetails.getCallStatusColor();
                    viewModelDetailsDisputeStatusVisible = viewModelDetails.isDisputeStatusVisible();
                    viewModelDetailsDisputeStatusRemarkText = viewModelDetails.getDisputeStatusRemarkText();
                    viewModelDetailsDisputeStatusBackground = viewModelDetails.getDisputeStatusBackground();
                    viewModelDetailsAmountDebited = viewModelDetails.getAmountDebited();
                    viewModelDetailsNote = viewModelDetails.getNote();
                    viewModelDetailsCallStatus = viewModelDetails.getCallStatus();
                    viewModelDetailsEstablishmentLocality = viewModelDetails.getEstablishmentLocality();
                    viewModelDetailsCallTime = viewModelDetails.getCallTime();
                    viewModelDetailsRaiseDisputeVisible = viewModelDetails.isRaiseDisputeVisible();
                    viewModelDetailsCallDate = viewModelDetails.getCallDate();
                    viewModelDetailsDisputeStatusText = viewModelDetails.getDisputeStatusText();
                    viewModelDetailsClientNumber = viewModelDetails.getClientNumber();
                    viewModelDetailsDisputeStatusColor = viewModelDetails.getDisputeStatusColor();
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelDetailsDisputeStatusVisible) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelDetailsRaiseDisputeVisible) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }

                // read viewModel.details.disputeStatusVisible ? View.VISIBLE : View.GONE
                disputeStatusVisibility = viewModelDetailsDisputeStatusVisible ? View.VISIBLE : View.GONE;
                // TextUtils.isEmpty is true for both null and zero-length text, so a missing
                // remark hides the remark view.
                boolean remarkEmpty = TextUtils.isEmpty(viewModelDetailsDisputeStatusRemarkText);
                // read viewModel.details.raiseDisputeVisible ? View.VISIBLE : View.GONE
                raiseDisputeVisibility = viewModelDetailsRaiseDisputeVisible ? View.VISIBLE : View.GONE;

                if((dirtyFlags & 0x19L) != 0) {
                    if(remarkEmpty) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }

                // read TextUtils.isEmpty(viewModel.details.disputeStatusRemarkText) ? View.GONE : View.VISIBLE
                remarkVisibility = remarkEmpty ? View.GONE : View.VISIBLE;
            }

            // 0x1c covers visibility field changed (0x4), new model (0x8) and full refresh (0x10).
            if ((dirtyFlags & 0x1cL) != 0) {
                if (viewModel != null) {
                    // read viewModel.getVisibility()
                    AmountField = viewModel.getVisibility();
                }
                updateRegistration(2, AmountField);

                // read ViewDataBinding.safeUnbox(viewModel.getVisibility().get())
                detailsCardVisibility = ViewDataBinding.safeUnbox(AmountField != null ? AmountField.get() : null);
            }
        }

        // Values go to these views: amountText gets the call date, titleText the call status and
        // its color, subtitleText the call time, establishmentAddressText the client number,
        // establishmentNameText the amount debited, numberText the remark, statusText the dispute
        // status with its background and color, and the toolbar title and subtitle the locality
        // and the establishment name.
        if ((dirtyFlags & 0x19L) != 0) {
            // The note goes to the nested binding, whose own pass runs at the end of this method.
            this.addNoteLayout.setNote(viewModelDetailsNote);
            this.actionButton.setVisibility(raiseDisputeVisibility);
            TextViewBindingAdapter.setText(this.amountText, viewModelDetailsCallDate);
            TextViewBindingAdapter.setText(this.titleText, viewModelDetailsCallStatus);
            this.titleText.setTextColor(viewModelDetailsCallStatusColor);
            TextViewBindingAdapter.setText(this.subtitleText, viewModelDetailsCallTime);
            TextViewBindingAdapter.setText(this.establishmentAddressText, viewModelDetailsClientNumber);
            TextViewBindingAdapter.setText(this.establishmentNameText, viewModelDetailsAmountDebited);
            TextViewBindingAdapter.setText(this.numberText, viewModelDetailsDisputeStatusRemarkText);
            this.numberText.setVisibility(remarkVisibility);
            ViewBindingAdapter.setBackground(this.statusText, viewModelDetailsDisputeStatusBackground);
            TextViewBindingAdapter.setText(this.statusText, viewModelDetailsDisputeStatusText);
            this.statusText.setTextColor(viewModelDetailsDisputeStatusColor);
            this.statusText.setVisibility(disputeStatusVisibility);
            TextViewBindingAdapter.setText(this.toolbarTitle, viewModelDetailsEstablishmentLocality);
            TextViewBindingAdapter.setText(this.toolbarSubtitle, viewModelDetailsEstablishmentName);
        }
        if ((dirtyFlags & 0x1cL) != 0) {
            this.detailsCardView.setVisibility(detailsCardVisibility);
        }
        // Runs the nested binding's pending work after it has been given the note above, so the
        // child shows the new value in the same pass.
        ViewDataBinding.executeBindingsOn(addNoteLayout);
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the nested add-note binding observes with the same lifecycle owner as this
        // one.
        this.addNoteLayout.setLifecycleOwner(lifecycleOwner);
    }
}
