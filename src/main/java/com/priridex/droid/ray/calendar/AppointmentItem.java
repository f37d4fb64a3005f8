/*
 * Calendar entry for an appointment. It adds visit, doctor, procedure, referral, insurance,
 * billing and payment fields to the shared CalendarItem fields and derives short display labels
 * from them. getVisitStatusLabel and getPaymentStatusLabel map the raw status strings and payment
 * ints to fixed text. getPaymentTag, required by PaymentTagSource, chooses among a cashless,
 * paid-status or prepaid tag. Parcelling writes the inherited fields first through super, then
 * this class's fields. The Parcel constructor reads them back in exactly that order and with the
 * same types.
 */
package com.priridex.droid.ray.calendar;

import android.os.Parcel;
import android.os.Parcelable;

import app.appointments.PaymentTagSource;

public class AppointmentItem extends CalendarItem implements PaymentTagSource {

    public int consultType;
    public String cancelStatus, cancelReason;
    public String visitStatus = "";

    public String doctorName, clinicName;

    public String procedureName;
    public int durationMinutes;
    public int slotIndex;

    public String patientNote;
    public String referralCode, referralSource;
    public String insuranceName, insuranceNumber;

    public String couponCode, billingNote;
    public int prepaidAmount, discountAmount;
    public double consultFee;
    public double amountDue;

    public int queueNumber;
    public boolean isCashless, isPaid;
    public String paymentReference;
    public int paymentMode, paymentState;
    public boolean isPaymentCollected;

    public AppointmentItem() {

    }

    /**
     * Cancellation outranks visit state. Cancelled with reason NoShow gives "NoShow", and any
     * other cancellation gives "Cancelled". Otherwise only the three known visit states pass
     * through, matched without regard to case and returned in fixed casing. Anything else,
     * including null, yields an empty string.
     */
    public final String getVisitStatusLabel() {
        if ("Cancelled".equalsIgnoreCase(cancelStatus) &&
                "NoShow".equalsIgnoreCase(cancelReason)) {
            return "NoShow";
        }

        if ("Cancelled".equalsIgnoreCase(cancelStatus)) {
            return "Cancelled";
        }

        if ("CheckedIn".equalsIgnoreCase(visitStatus)) {
            return "CheckedIn";
        } else if ("CheckedOut".equalsIgnoreCase(visitStatus)) {
            return "CheckedOut";
        } else if ("Engaged".equalsIgnoreCase(visitStatus)) {
            return "Engaged";
        }

        return "";
    }

    /**
     * Apart from the expired-link cancellation, the label depends only on whether paymentState and
     * paymentMode are zero. For example, paymentState 1 with paymentMode 0 gives "Free
     * Consultation", and paymentState 0 with paymentMode 2 gives "Payment Pending".
     */
    public final String getPaymentStatusLabel() {
        if ("Cancelled".equalsIgnoreCase(cancelStatus) &&
                "SOFTWARE_ONLINE_CONSULT_LINK_EXPIRY".equalsIgnoreCase(cancelReason)) {
            return "Request Expired";
        }
        if (paymentState != 0) {
            if (paymentMode == 0) {
                return "Free Consultation";
            } else {
                return "Paid";
            }
        }

        if (paymentState == 0) {
            if (paymentMode == 0) {
                return "Confirmation Pending";
            } else {
                return "Payment Pending";
            }
        }

        return "";
    }

    @Override
    public final String getPaymentTag() {
        if (isCashless) {
            return "Cashless";
        }
        if (isPaid && isPaymentCollected) {
            return getPaymentStatusLabel();
        }

        if (prepaidAmount != 0) {
            return "Prepaid";
        }

        return "";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Inherited fields go first, then these fields in the order the Parcel constructor reads
        // them. Booleans take one byte each, 1 or 0.
        super.writeToParcel(dest, flags);
        dest.writeInt(consultType);
        dest.writeString(cancelStatus);
        dest.writeString(cancelReason);
        dest.writeString(visitStatus);

        dest.writeString(doctorName);
        dest.writeString(clinicName);

        dest.writeString(procedureName);
        dest.writeInt(durationMinutes);
        dest.writeInt(slotIndex);

        dest.writeString(patientNote);
        dest.writeString(referralCode);
        dest.writeString(referralSource);

        dest.writeString(insuranceName);
        dest.writeString(insuranceNumber);

        dest.writeString(couponCode);
        dest.writeString(billingNote);
        dest.writeInt(prepaidAmount);
        dest.writeInt(discountAmount);
        dest.writeDouble(consultFee);
        dest.writeDouble(amountDue);

        dest.writeInt(queueNumber);
        dest.writeByte((byte) (isCashless ? 1 : 0));
        dest.writeByte((byte) (isPaid ? 1 : 0));
        dest.writeByte((byte) (isPaymentCollected ? 1 : 0));
        dest.writeString(paymentReference);

        dest.writeInt(paymentMode);
        dest.writeInt(paymentState);
    }

    public AppointmentItem(Parcel in) {
        // Reads mirror writeToParcel field by field. A field added at a different position in one
        // of the two methods makes every later field be misread.
        super(in);
        consultType = in.readInt();
        cancelStatus = in.readString();
        cancelReason = in.readString();
        visitStatus = in.readString();

        doctorName = in.readString();
        clinicName = in.readString();

        procedureName = in.readString();
        durationMinutes = in.readInt();
        slotIndex = in.readInt();

        patientNote = in.readString();
        referralCode = in.readString();
        referralSource = in.readString();

        insuranceName = in.readString();
        insuranceNumber = in.readString();

        couponCode = in.readString();
        billingNote = in.readString();
        prepaidAmount = in.readInt();
        discountAmount = in.readInt();
        consultFee = in.readDouble();
        amountDue = in.readDouble();

        queueNumber = in.readInt();
        isCashless = in.readByte() != 0;
        isPaid = in.readByte() != 0;
        isPaymentCollected = in.readByte() != 0;
        paymentReference = in.readString();

        paymentMode = in.readInt();
        paymentState = in.readInt();
    }

    /**
     * This creator rebuilds an AppointmentItem, so the subclass fields are read back too, not only
     * the base ones.
     */
    public static final Parcelable.Creator<AppointmentItem> CREATOR =
            new Parcelable.Creator<AppointmentItem>() {
                public AppointmentItem createFromParcel(Parcel in) {
                    return new AppointmentItem(in);
                }

                public AppointmentItem[] newArray(int size) {
                    return new AppointmentItem[size];
                }
            };
}
