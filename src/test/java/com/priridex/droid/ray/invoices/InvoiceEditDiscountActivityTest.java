/*
 * Opens the discount screen with an invoiced amount and a Discount in its intent, then triggers
 * save by calling onClick directly. Each test judges the outcome by whether the activity finishes
 * and what result it sets. A save that passes hands the Discount back under discount_extra with
 * RESULT_OK, while a refused save leaves the screen open. The last test rebuilds the activity
 * through its controller to check that the chosen value survives recreation.
 */
package com.priridex.droid.ray.invoices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The invoice discount screen returns the chosen discount, and refuses one larger than the invoice. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceEditDiscountActivityTest {

    /**
     * Runs the screen through its full setup lifecycle, then drains the main looper so work posted
     * during setup has run before the test saves.
     */
    private static InvoiceEditDiscountActivity open(double invoiced, Discount discount) {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), InvoiceEditDiscountActivity.class)
                .putExtra("invoiced_amount", invoiced)
                .putExtra("discount", discount);
        InvoiceEditDiscountActivity activity =
                Robolectric.buildActivity(InvoiceEditDiscountActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void theInvoicesDiscountIsPreselectedAndReturnedOnSave() {
        InvoiceEditDiscountActivity activity = open(2500, new Discount(1, 10));
        // The test relies on onClick accepting a null view, so saving must not depend on which
        // view was clicked.
        activity.onClick(null);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Discount returned = shadowOf(activity).getResultIntent().getParcelableExtra("discount_extra");
        assertEquals(new Discount(1, 10), returned);
    }

    @Test
    public void aDiscountLargerThanTheInvoiceIsRefused() {
        // 3000 exceeds the 2500 invoiced, so this save must not finish the screen.
        InvoiceEditDiscountActivity activity = open(2500, new Discount(0, 3000));
        activity.onClick(null);

        assertFalse(activity.isFinishing());
    }

    /** Recreated (the device turned), the screen still returns the chosen discount on save. */
    @Test
    public void theDiscountIsReturnedOnSaveAfterTheScreenIsRecreated() {
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), InvoiceEditDiscountActivity.class)
                .putExtra("invoiced_amount", 2500.0)
                .putExtra("discount", new Discount(1, 10));
        ActivityController<InvoiceEditDiscountActivity> controller =
                Robolectric.buildActivity(InvoiceEditDiscountActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate() destroys the activity and creates it again, so the discount has to come back
        // to the new instance. The looper is drained again for that instance before saving.
        InvoiceEditDiscountActivity activity = controller.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        activity.onClick(null);

        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Discount returned = shadowOf(activity).getResultIntent().getParcelableExtra("discount_extra");
        assertEquals(new Discount(1, 10), returned);
    }
}
