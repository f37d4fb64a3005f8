/*
 * Binds a LeadDisputeViewModel's observable AppointmentDetails onto the appointment detail
 * screen's text views, visibility toggles and fee styling, and passes the note text to an included
 * add-note binding. The constructor receives a 41-slot view array from mapBindings, hands typed
 * views to AppointmentDetailsBinding, clears the views' tags and calls invalidateAll. Changes
 * arrive through setViewModel, onFieldChange or invalidateAll. Each one ORs a bit into mDirtyFlags
 * under the object lock and requests a rebind. executeBindings later takes and clears those bits
 * and pushes fresh values to the views only when a bit in 0xd is set. It then asks the note
 * binding to run its own bindings on every pass.
 */
package app.databinding2;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import app.ui.binding.ToolbarTitleBinding;
import app.client.core.transactions.BR;
import app.resources3.LayoutIds;
import app.resources3.ViewIds;
import app.appointments.injection.AppointmentDetails;
import app.appointments.injection.LeadDisputeViewModel;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;

public class ActivityAppointmentDetailBinding extends AppointmentDetailsBinding {

    /**
     * Root LinearLayout, taken from slot 0 of the mapped bindings array.
     */
    public final LinearLayout detailsLayout;

    /**
     * Slot 1 of the bindings array, the ConstraintLayout that hosts the included add-note layout
     * according to sIncludes.
     */
    public final ConstraintLayout mboundView1;
    /**
     * Pending-change bits guarded by synchronized(this): 1 means the details field changed, 2 the
     * add-note binding changed, 4 a new view model was set and 8 invalidateAll was called.
     * executeBindings updates views only for bits 1, 4 and 8 (mask 0xd = 13).
     */
    public long mDirtyFlags;

    /**
     * Describes the single include: the view in slot 1 holds layout_add_note, whose binding is
     * placed in slot 23 of the 41-slot array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(41);

    /**
     * Maps view ids that carry no binding expressions to slots 24 through 40, so mapBindings can
     * put those views into the array read by the constructor.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        // These slot numbers must match the casts in the three-argument constructor; for example,
        // slot 23 is read back as the AbstractAddNoteBinding.
        sIncludes.setIncludes(1, new String[]{"layout_add_note"}, new int[]{23}, new int[]{LayoutIds.layout_add_note});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.rt_card_view_1, 24);
        sViewsWithIds.put(ViewIds.layout_patient_details, 25);
        sViewsWithIds.put(ViewIds.text_patient_details_label, 26);
        sViewsWithIds.put(ViewIds.rt_call_icon, 27);
        sViewsWithIds.put(ViewIds.rt_divider_1, 28);
        sViewsWithIds.put(ViewIds.rt_label_appointment_type_status, 29);
        sViewsWithIds.put(ViewIds.rt_card_view_2, 30);
        sViewsWithIds.put(ViewIds.rt_label_appointment_time, 31);
        sViewsWithIds.put(ViewIds.rt_divider_2, 32);
        sViewsWithIds.put(ViewIds.rt_label_doctor, 33);
        sViewsWithIds.put(ViewIds.rt_divider_3, 34);
        sViewsWithIds.put(ViewIds.rt_label_establishment, 35);
        sViewsWithIds.put(ViewIds.rt_label_consultation_fees, 36);
        sViewsWithIds.put(ViewIds.rt_divider_4, 37);
        sViewsWithIds.put(ViewIds.rt_label_settlement_amount, 38);
        sViewsWithIds.put(ViewIds.rt_card_view_5, 39);
        sViewsWithIds.put(ViewIds.rt_label_pfc, 40);
    }

    public ActivityAppointmentDetailBinding(DataBindingComponent bindingComponent, View view) {
        // Walks the inflated view tree and fills 41 slots using the include and id tables above,
        // then delegates to the array constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 41, sIncludes, sViewsWithIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        // The flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        LeadDisputeViewModel viewModel = this.mViewModel;
        // The 0xd mask keeps bits 1, 4 and 8. When only bit 2 (note binding changed) is set, every
        // view update below is skipped.
        long detailsDirtyFlags = dirtyFlags & 0xdL;
        int cardVisibility = 0;
        String doctor;
        String amount;
        String title;
        String pfcValue;
        String pfc;
        Drawable feesValueBackground;
        String date;
        String name;
        String label;
        String time;
        String fees;
        String timeLabel;
        String note;
        String type;
        String settlement;
        String payment;
        int feesValueColor;
        String feesValue;
        String establishment;
        int callVisibility;
        int secondaryVisibility;
        int settlementValueVisibility;
        int pfcValueVisibility;
        int feesVisibility;
        int settlementVisibility;
        if (detailsDirtyFlags != 0L) {
            ObservableField<AppointmentDetails> detailsField;
            if (viewModel != null) {
                detailsField = viewModel.getDetails();
            } else {
                detailsField = null;
            }
            // Registers the details ObservableField as local field 0, so its change callbacks
            // reach onFieldChange with id 0 and set bit 1.
            updateRegistration(0, detailsField);
            AppointmentDetails details;
            if (detailsField != null) {
                details = detailsField.get();
            } else {
                details = null;
            }
            boolean callVisible;
            boolean secondaryVisible;
            boolean cardVisible;
            boolean settlementValueVisible;
            if (details != null) {
                doctor = details.getDoctor();
                amount = details.getAmount();
                title = details.getTitle();
                pfcValue = details.getPfcValue();
                pfc = details.getPfc();
                feesValueBackground = details.getFeesValueBackground();
                date = details.getDate();
                name = details.getName();
                label = details.getLabel();
                time = details.getTime();
                fees = details.getFees();
                timeLabel = details.getTimeLabel();
                callVisible = details.isCallVisible();
                note = details.getNote();
                type = details.getType();
                settlement = details.getSettlement();
                payment = details.getPayment();
                feesValueColor = details.getFeesValueColor();
                secondaryVisible = details.isSecondaryVisible();
                cardVisible = details.isCardVisible();
                feesValue = details.getFeesValue();
                settlementValueVisible = details.isSettlementValueVisible();
                establishment = details.getEstablishment();
            } else {
                callVisible = false;
                feesValueColor = 0;
                secondaryVisible = false;
                cardVisible = false;
                settlementValueVisible = false;
                doctor = null;
                amount = null;
                title = null;
                pfcValue = null;
                pfc = null;
                feesValueBackground = null;
                date = null;
                name = null;
                label = null;
                time = null;
                fees = null;
                timeLabel = null;
                note = null;
                type = null;
                settlement = null;
                payment = null;
                feesValue = null;
                establishment = null;
            }
            if (detailsDirtyFlags != 0L) {
                // The high bits added here (16 through 131072) only record in this local copy
                // which branch each flag took; later checks test only the 0xd bits.
                dirtyFlags |= callVisible ? 32768L : 16384L;
            }
            if ((dirtyFlags & 0xdL) != 0L) {
                dirtyFlags |= secondaryVisible ? 2048L : 1024L;
            }
            if ((dirtyFlags & 0xdL) != 0L) {
                dirtyFlags |= cardVisible ? 128L : 64L;
            }
            if ((dirtyFlags & 0xdL) != 0L) {
                dirtyFlags |= settlementValueVisible ? 512L : 256L;
            }
            boolean pfcValueEmpty = TextUtils.isEmpty(pfcValue);
            boolean feesEmpty = TextUtils.isEmpty(fees);
            // 0 and 8 are View.VISIBLE and View.GONE; these four views are shown only when their
            // boolean is true.
            callVisibility = callVisible ? 0 : 8;
            boolean settlementEmpty = TextUtils.isEmpty(settlement);
            secondaryVisibility = secondaryVisible ? 0 : 8;
            cardVisibility = cardVisible ? 0 : 8;
            settlementValueVisibility = settlementValueVisible ? 0 : 8;
            if ((dirtyFlags & 0xdL) != 0L) {
                dirtyFlags |= pfcValueEmpty ? 32L : 16L;
            }
            if ((dirtyFlags & 0xdL) != 0L) {
                dirtyFlags |= feesEmpty ? 8192L : 4096L;
            }
            if ((dirtyFlags & 0xdL) != 0L) {
                dirtyFlags |= settlementEmpty ? 131072L : 65536L;
            }
            // The opposite rule applies to these three strings: null or "" hides the view. For
            // example, fees = "" gives feesVisibility 8, while fees = "120" gives 0.
            pfcValueVisibility = pfcValueEmpty ? 8 : 0;
            feesVisibility = feesEmpty ? 8 : 0;
            settlementVisibility = settlementEmpty ? 8 : 0;
        } else {
            // These defaults only satisfy definite assignment; they are never applied, because the
            // block that sets views checks the same 0xd bits.
            callVisibility = 0;
            secondaryVisibility = 0;
            pfcValueVisibility = 0;
            settlementValueVisibility = 0;
            feesValueColor = 0;
            feesVisibility = 0;
            settlementVisibility = 0;
            type = null;
            date = null;
            time = null;
            title = null;
            note = null;
            establishment = null;
            doctor = null;
            settlement = null;
            fees = null;
            name = null;
            payment = null;
            amount = null;
            pfc = null;
            timeLabel = null;
            label = null;
            feesValueBackground = null;
            feesValue = null;
            pfcValue = null;
        }
        // All view updates sit behind one check, so a pass triggered only by the note binding
        // leaves these views untouched.
        if ((dirtyFlags & 0xdL) != 0L) {
            this.cardView.setVisibility(cardVisibility);
            // Hands the note string to the included binding, which applies it when
            // executeBindingsOn runs at the end of this method.
            this.addNoteBinding.setNote(note);
            TextViewBindingAdapter.setText(this.titleText, title);
            TextViewBindingAdapter.setText(this.timeText, time);
            TextViewBindingAdapter.setText(this.dateText, date);
            this.callButton.setVisibility(callVisibility);
            this.secondaryText.setVisibility(secondaryVisibility);
            TextViewBindingAdapter.setText(this.typeText, type);
            TextViewBindingAdapter.setText(this.nameText, name);
            TextViewBindingAdapter.setText(this.establishmentText, establishment);
            TextViewBindingAdapter.setText(this.doctorText, doctor);
            TextViewBindingAdapter.setText(this.settlementText, settlement);
            this.settlementText.setVisibility(settlementVisibility);
            TextViewBindingAdapter.setText(this.feesText, fees);
            this.feesText.setVisibility(feesVisibility);
            TextViewBindingAdapter.setText(this.paymentText, payment);
            TextViewBindingAdapter.setText(this.amountText, amount);
            TextViewBindingAdapter.setText(this.pfcText, pfc);
            TextViewBindingAdapter.setText(this.timeLabel, timeLabel);
            TextViewBindingAdapter.setText(this.labelText, label);
            // The background, text and colour of the fees value all come from the same details
            // object. When details is null the colour is 0, which as an ARGB int is fully
            // transparent.
            ViewBindingAdapter.setBackground(this.feesValueText, feesValueBackground);
            TextViewBindingAdapter.setText(this.feesValueText, feesValue);
            this.feesValueText.setTextColor(feesValueColor);
            this.settlementValueText.setVisibility(settlementValueVisibility);
            TextViewBindingAdapter.setText(this.pfcValueText, pfcValue);
            this.pfcValueText.setVisibility(pfcValueVisibility);
        }
        // Runs outside the dirty check, so the included binding processes its own pending changes
        // on every pass.
        ViewDataBinding.executeBindingsOn(this.addNoteBinding);
    }

    @Override
    public void setViewModel(LeadDisputeViewModel leadDisputeViewModel) {
        // After the field is written, bit 4 forces the next executeBindings to read details from
        // the new model and register its field.
        this.mViewModel = leadDisputeViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        // Notifies listeners of this binding that the viewModel variable changed, then schedules a
        // rebind.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any own bit counts as pending; otherwise the answer comes from the included note
            // binding, so callers see pending work in either binding.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.addNoteBinding.hasPendingBindings();
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 8 alone falls inside the 0xd mask and forces a full
            // rebind. The note binding is invalidated separately.
            this.mDirtyFlags = 8L;
        }
        this.addNoteBinding.invalidateAll();
        requestRebind();
    }

    public final boolean onChangeAddNoteBinding(AbstractAddNoteBinding abstractAddNoteBinding, int i) {
        // Only a BR._all notification marks the binding dirty; any other property id is reported
        // as not handled.
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Reached for local field 0; sets bit 1 so the next pass rereads the details object.
     */
    public final boolean onChangeViewModelDetails(ObservableField<AppointmentDetails> observableField, int i) {
        if (i != BR._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        // Local field id 0 is the details ObservableField registered in executeBindings and id 1
        // is the contained note binding; any other id returns false.
        if (i != 0) {
            if (i != 1) {
                return false;
            }
            return onChangeAddNoteBinding((AbstractAddNoteBinding) obj, i2);
        }
        return onChangeViewModelDetails((ObservableField) obj, i2);
    }

    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Forwarded so the included note binding observes with the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.addNoteBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, Object obj) {
        // Accepts only the viewModel variable; the cast throws ClassCastException if obj is not a
        // LeadDisputeViewModel.
        if (BR.viewModel != i) {
            return false;
        }
        setViewModel((LeadDisputeViewModel) obj);
        return true;
    }

    public ActivityAppointmentDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 23 is the add-note include and slots 24 to 40 are the id-only views from
        // sViewsWithIds. The 2 is the number of observed local fields, matching ids 0 and 1 in
        // onFieldChange.
        super(bindingComponent, view, 2, (CardView) bindings[13], (AbstractAddNoteBinding) bindings[23], (ConstraintLayout) bindings[25], (TextViewPlus) bindings[8], (TextViewPlus) bindings[9], (TextViewPlus) bindings[4], (ButtonPlus) bindings[19], (AppCompatImageView) bindings[27], (CardView) bindings[24], (CardView) bindings[30], (CardView) bindings[39], (TextViewPlus) bindings[6], (TextViewPlus) bindings[2], (TextViewPlus) bindings[3], (TextViewPlus) bindings[14], (TextViewPlus) bindings[18], (TextViewPlus) bindings[21], (TextViewPlus) bindings[20], (View) bindings[28], (View) bindings[32], (View) bindings[34], (View) bindings[37], (TextViewPlus) bindings[10], (TextViewPlus) bindings[12], (TextViewPlus) bindings[11], (TextViewPlus) bindings[31], (TextViewPlus) bindings[29], (TextViewPlus) bindings[36], (TextViewPlus) bindings[33], (TextViewPlus) bindings[35], (TextViewPlus) bindings[40], (TextViewPlus) bindings[38], (TextViewPlus) bindings[15], (TextViewPlus) bindings[17], (TextViewPlus) bindings[5], (TextViewPlus) bindings[16], (TextView) bindings[7], (TextViewPlus) bindings[26]);
        // This -1 is replaced by 8 when invalidateAll runs at the end of the constructor.
        this.mDirtyFlags = -1L;
        // The tags cleared here were used by mapBindings to locate the bound views; clearing them
        // leaves each view's tag free.
        this.cardView.setTag(null);
        // Registers the note binding as a child, so its changes reach onFieldChange as local field
        // 1.
        setContainedBinding(this.addNoteBinding);
        // The toolbar title include is bound only when its view was found, and the resulting
        // binding is not kept.
        if (bindings[22] != null) {
            ToolbarTitleBinding.bind((View) bindings[22]);
        }
        this.detailsLayout = (LinearLayout) bindings[0];
        this.detailsLayout.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.titleText.setTag(null);
        this.timeText.setTag(null);
        this.dateText.setTag(null);
        this.callButton.setTag(null);
        this.secondaryText.setTag(null);
        this.typeText.setTag(null);
        this.nameText.setTag(null);
        this.establishmentText.setTag(null);
        this.doctorText.setTag(null);
        this.settlementText.setTag(null);
        this.feesText.setTag(null);
        this.paymentText.setTag(null);
        this.amountText.setTag(null);
        this.pfcText.setTag(null);
        this.timeLabel.setTag(null);
        this.labelText.setTag(null);
        this.feesValueText.setTag(null);
        this.settlementValueText.setTag(null);
        this.pfcValueText.setTag(null);
        // Links the root view to this binding; invalidateAll then schedules the first full bind.
        setRootTag(view);
        invalidateAll();
    }
}
