/*
 * Abstract base for the appointment detail binding that holds typed references to the detail
 * screen's views and the current LeadDisputeViewModel. A concrete subclass passes views to the
 * constructor in a fixed order and implements setViewModel to trigger rebinding.
 */
package app.databinding2;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.appointments.injection.LeadDisputeViewModel;

import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;

public abstract class AppointmentDetailsBinding extends ViewDataBinding {

    /**
     * Child binding of the included add-note layout; the subclass shown sets its note and runs its
     * bindings after its own.
     */
    public final AbstractAddNoteBinding addNoteBinding;

    public final TextViewPlus amountText;

    /**
     * Card whose visibility follows the details' card flag in the subclass.
     */
    public final CardView cardView;

    public final ButtonPlus callButton;

    public final View dividerFour;

    public final View dividerOne;

    public final View dividerThree;

    public final View dividerTwo;

    public final TextViewPlus dateText;

    public final TextViewPlus doctorText;

    public final TextViewPlus establishmentText;

    public final TextViewPlus feesText;

    public final TextViewPlus feesValueText;

    public final TextViewPlus labelText;

    public final TextViewPlus nameText;

    public final TextViewPlus paymentText;

    public final TextViewPlus pfcText;

    public final TextView pfcValueText;

    public final TextViewPlus secondaryText;

    public final TextViewPlus settlementText;

    public final TextViewPlus settlementValueText;

    public final TextViewPlus timeLabel;

    public final TextViewPlus timeText;

    public final TextViewPlus titleText;

    public final TextViewPlus typeText;

    /**
     * Current view model, read by the subclass's executeBindings; it stays null until setViewModel
     * assigns it.
     */
    public LeadDisputeViewModel mViewModel;

    /**
     * The parameter order must match the subclass's casts from the bindings array. The patient
     * details layout, call icon, three extra card views and static label texts are accepted but
     * not stored in fields. The int is passed to ViewDataBinding as the count of observed local
     * fields.
     */
    public AppointmentDetailsBinding(Object obj, View view, int i, CardView cardView, AbstractAddNoteBinding addNoteBinding, ConstraintLayout patientDetailsLayout, TextViewPlus titleText, TextViewPlus timeText, TextViewPlus dateText, ButtonPlus callButton, AppCompatImageView callIcon, CardView firstCardView, CardView secondCardView, CardView fifthCardView, TextViewPlus secondaryText, TextViewPlus typeText, TextViewPlus nameText, TextViewPlus establishmentText, TextViewPlus doctorText, TextViewPlus settlementText, TextViewPlus feesText, View dividerOne, View dividerTwo, View dividerThree, View dividerFour, TextViewPlus paymentText, TextViewPlus amountText, TextViewPlus pfcText, TextViewPlus appointmentTimeLabel, TextViewPlus appointmentTypeStatusLabel, TextViewPlus consultationFeesLabel, TextViewPlus doctorLabel, TextViewPlus establishmentLabel, TextViewPlus pfcLabel, TextViewPlus settlementAmountLabel, TextViewPlus timeLabel, TextViewPlus labelText, TextViewPlus feesValueText, TextViewPlus settlementValueText, TextView pfcValueText, TextViewPlus patientDetailsLabel) {
        super(obj, view, i);
        this.cardView = cardView;
        this.addNoteBinding = addNoteBinding;
        this.titleText = titleText;
        this.timeText = timeText;
        this.dateText = dateText;
        this.callButton = callButton;
        this.secondaryText = secondaryText;
        this.typeText = typeText;
        this.nameText = nameText;
        this.establishmentText = establishmentText;
        this.doctorText = doctorText;
        this.settlementText = settlementText;
        this.feesText = feesText;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.dividerThree = dividerThree;
        this.dividerFour = dividerFour;
        this.paymentText = paymentText;
        this.amountText = amountText;
        this.pfcText = pfcText;
        this.timeLabel = timeLabel;
        this.labelText = labelText;
        this.feesValueText = feesValueText;
        this.settlementValueText = settlementValueText;
        this.pfcValueText = pfcValueText;
    }

    /**
     * ActivityAppointmentDetailBinding implements this by storing the model, setting dirty bit 4
     * and requesting a rebind.
     */
    public abstract void setViewModel(LeadDisputeViewModel leadDisputeViewModel);
}
