/*
 * Tests AppointmentItem's display rules and the Parcel round trips of AppointmentItem, EventItem
 * and PracticeItem. The label tests set fields one at a time on a fresh item and check
 * getVisitStatusLabel, getPaymentStatusLabel and getPaymentTag after each step, so each assert
 * shows which field decides. The chip test passes items through
 * PaymentStatusStyler.applyPaymentStyle. The parcel tests write, rewind and read back.
 */
package com.priridex.droid.ray.calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcel;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.test.core.app.ApplicationProvider;

import app.calendar.di.PaymentStatusStyler;
import app.res3.AppColors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The labels and tags the calendar shows for an appointment, and how the items travel in a Parcel. */
@RunWith(RobolectricTestRunner.class)
public class AppointmentItemRulesTest {

    /**
     * Visit status is normalised, so checkedin becomes CheckedIn. Once cancelStatus is set the
     * label becomes the cancel state, and a cancelReason such as noshow replaces it as NoShow.
     */
    @Test
    public void cancellationWinsOverVisitStatus() {
        AppointmentItem item = new AppointmentItem();
        item.visitStatus = "checkedin";
        assertEquals("CheckedIn", item.getVisitStatusLabel());
        item.cancelStatus = "Cancelled";
        assertEquals("Cancelled", item.getVisitStatusLabel());
        item.cancelReason = "noshow";
        assertEquals("NoShow", item.getVisitStatusLabel());
    }

    /**
     * A fresh item and an unknown status such as Waiting both give an empty label.
     */
    @Test
    public void unknownVisitStatusShowsNoLabel() {
        AppointmentItem item = new AppointmentItem();
        assertEquals("", item.getVisitStatusLabel());
        item.visitStatus = "Waiting";
        assertEquals("", item.getVisitStatusLabel());
    }

    /**
     * Traced: the defaults give Confirmation Pending; mode 2 with state 0 gives Payment Pending;
     * state 1 gives Paid; mode 0 turns it into Free Consultation. A cancel with the link-expiry
     * reason overrides all of these as Request Expired.
     */
    @Test
    public void paymentStatusFollowsStateAndMode() {
        AppointmentItem item = new AppointmentItem();
        assertEquals("Confirmation Pending", item.getPaymentStatusLabel());
        item.paymentMode = 2;
        assertEquals("Payment Pending", item.getPaymentStatusLabel());
        item.paymentState = 1;
        assertEquals("Paid", item.getPaymentStatusLabel());
        item.paymentMode = 0;
        assertEquals("Free Consultation", item.getPaymentStatusLabel());
        item.cancelStatus = "Cancelled";
        item.cancelReason = "SOFTWARE_ONLINE_CONSULT_LINK_EXPIRY";
        assertEquals("Request Expired", item.getPaymentStatusLabel());
    }

    /**
     * Traced: no payment fields give an empty tag; a prepaid amount of 300 gives Prepaid; isPaid
     * alone leaves Prepaid; collected with state 1 and mode 1 gives Paid; isCashless then wins
     * over both.
     */
    @Test
    public void paymentTagPrefersCashlessThenCollectedPaymentThenPrepaid() {
        AppointmentItem item = new AppointmentItem();
        assertEquals("", item.getPaymentTag());
        item.prepaidAmount = 300;
        assertEquals("Prepaid", item.getPaymentTag());
        item.isPaid = true;
        assertEquals("Prepaid", item.getPaymentTag());
        item.isPaymentCollected = true;
        item.paymentState = 1;
        item.paymentMode = 1;
        assertEquals("Paid", item.getPaymentTag());
        item.isCashless = true;
        assertEquals("Cashless", item.getPaymentTag());
    }

    @Test
    public void itemKeepsItsFieldsThroughAParcel() {
        AppointmentItem item = new AppointmentItem();
        item.id = 7;
        item.title = "Asha Rao";
        item.startTime = "2026-12-15 10:00:00";
        item.endTime = "2026-12-15 10:15:00";
        item.cancelStatus = "Cancelled";
        item.cancelReason = "NoShow";
        item.doctorName = "Dr. Mehta";
        item.durationMinutes = 15;
        item.consultFee = 450.5;
        item.prepaidAmount = 100;
        item.isCashless = true;

        // The parcel is rewound before reading, because writing left its position at the end.
        Parcel parcel = Parcel.obtain();
        item.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        AppointmentItem copy = AppointmentItem.CREATOR.createFromParcel(parcel);
        // Recycled only after createFromParcel has read everything.
        parcel.recycle();

        assertEquals(7, copy.id);
        assertEquals("Asha Rao", copy.title);
        assertEquals("2026-12-15 10:00:00", copy.startTime);
        assertEquals("2026-12-15 10:15:00", copy.endTime);
        assertEquals("Dr. Mehta", copy.doctorName);
        assertEquals(15, copy.durationMinutes);
        // A zero delta demands the exact double back.
        assertEquals(450.5, copy.consultFee, 0.0);
        // The labels are recomputed on the copy, so these checks show that cancelReason,
        // cancelStatus and isCashless survived the parcel.
        assertEquals("NoShow", copy.getVisitStatusLabel());
        assertEquals("Cashless", copy.getPaymentTag());
    }

    @Test
    public void calendarShowsThePaymentChipOnlyForATag() {
        Context context = ApplicationProvider.getApplicationContext();
        TextView chip = new TextView(context);
        AppointmentItem item = new AppointmentItem();
        item.cancelStatus = "Cancelled";
        item.cancelReason = "SOFTWARE_ONLINE_CONSULT_LINK_EXPIRY";
        item.isPaid = true;
        item.isPaymentCollected = true;

        PaymentStatusStyler.applyPaymentStyle(context, item, chip);
        assertEquals(View.VISIBLE, chip.getVisibility());
        assertEquals("Request Expired", chip.getText().toString());
        // Request Expired is shown in the negative text colour.
        assertEquals(ContextCompat.getColor(context, AppColors.colorTextNegative), chip.getCurrentTextColor());

        // A default item, whose tag the earlier test shows to be empty, hides the chip.
        PaymentStatusStyler.applyPaymentStyle(context, new AppointmentItem(), chip);
        assertEquals(View.GONE, chip.getVisibility());
    }

    @Test
    public void eventComesBackAsAnEventThroughABundle() {
        EventItem event = new EventItem();
        event.id = 4;
        event.title = "Dental camp";
        event.isAllDay = true;
        event.isRecurring = true;
        event.recurrenceRule = "FREQ=WEEKLY";
        event.timestamp = 1765785600000L;
        Bundle bundle = new Bundle();
        bundle.putParcelable("event", event);

        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // Going through a whole Bundle checks that the item comes back as its own class, not just
        // that its fields do.
        Bundle received = Bundle.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The received Bundle needs a class loader that knows EventItem before getParcelable can
        // rebuild it.
        received.setClassLoader(EventItem.class.getClassLoader());
        EventItem copy = received.getParcelable("event");

        assertEquals(4, copy.id);
        assertEquals("Dental camp", copy.title);
        assertTrue(copy.isAllDay);
        assertTrue(copy.isRecurring);
        assertEquals("FREQ=WEEKLY", copy.recurrenceRule);
        assertEquals(1765785600000L, copy.timestamp);
    }

    @Test
    public void practiceComesBackAsAPracticeThroughABundle() {
        PracticeItem practice = new PracticeItem();
        practice.practiceName = "Riverside Clinic";
        practice.isActive = true;
        Bundle bundle = new Bundle();
        bundle.putParcelable("practice", practice);

        Parcel parcel = Parcel.obtain();
        bundle.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Bundle received = Bundle.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        // The same class loader step as for the event, here for PracticeItem.
        received.setClassLoader(PracticeItem.class.getClassLoader());
        PracticeItem copy = received.getParcelable("practice");

        assertEquals("Riverside Clinic", copy.practiceName);
        assertTrue(copy.isActive);
    }
}
