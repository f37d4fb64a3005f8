/*
 * Opens the item detail screen with a Cleaning treatment in its intent, edits the unit cost
 * through the cost row, and checks both the shown line total and the treatment handed back. The
 * cost field and Save button are checked only after the cost row is tapped, so the test taps the
 * row before typing. Pressing the toolbar button ends the screen with the edited treatment and the
 * same edit position it was given, which tells the caller which line to replace.
 */
package com.priridex.droid.ray.invoices;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.priridex.droid.R;
import com.priridex.droid.ray.entity.Tax;
import com.priridex.droid.ray.entity.Treatments.Treatment;
import com.priridex.droid.testsupport.ViewsApart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** A bill item's unit cost is changed; its line total follows, and the item goes back to the bill. */
@RunWith(RobolectricTestRunner.class)
public class InvoiceItemDetailActivityTest {

    @Test
    public void aNewUnitCostIsShownAndHandedBack() {
        // 2 units at 500 with one 10 percent GST tax attached to the treatment's tax list.
        Treatment cleaning = new Treatment();
        cleaning.treatment_category_id = 31;
        cleaning.name = "Cleaning";
        cleaning.unit_cost = 500.0;
        cleaning.quantity = 2;
        Tax gst = new Tax();
        gst.priridexId = 3;
        gst.name = "GST";
        gst.value = 10.0;
        cleaning.taxes.add(gst);
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), InvoiceItemDetailActivity.class)
                .putExtra("invoice_item_extra", cleaning)
                .putExtra("edit_position_extra", 0);
        InvoiceItemDetailActivity activity = Robolectric.buildActivity(InvoiceItemDetailActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        // The cost, tax, doctor and date rows show and take taps; the cost's opens its field and Save.
        ViewsApart.assertShown(activity.findViewById(R.id.layout_cost), activity.findViewById(R.id.tv_row_invoice_cost),
                activity.findViewById(R.id.invoice_item_tax_layout), activity.findViewById(R.id.invoice_doctor_layout),
                activity.findViewById(R.id.invoice_date_layout));
        activity.findViewById(R.id.layout_cost).performClick();
        ViewsApart.assertShown(activity.findViewById(R.id.edit_text_cost), activity.findViewById(R.id.button_save));
        ((EditText) activity.findViewById(R.id.edit_text_cost)).setText("600");
        activity.findViewById(R.id.button_save).performClick();
        // After the edit: 600 × 2 = 1200, plus 10 percent GST of 120, gives 1,320.00. contains is
        // used so the check holds even if the text carries more than the number.
        String total = ((TextView) activity.findViewById(R.id.tv_row_total_cost)).getText().toString();
        assertTrue(total, total.contains("1,320.00"));

        activity.findViewById(R.id.toolbar_button).performClick();
        ShadowActivity shadow = shadowOf(activity);
        // The test expects the literal result code 2 here, not RESULT_OK.
        assertEquals(2, shadow.getResultCode());
        Treatment edited = shadow.getResultIntent().getParcelableExtra("invoice_item_extra");
        assertEquals(600.0, edited.unit_cost, 0.001);
        // A default of -1 makes a missing position fail the check instead of passing as 0.
        assertEquals(0, shadow.getResultIntent().getIntExtra("edit_position_extra", -1));
    }
}
