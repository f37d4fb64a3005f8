/*
 * Checks a Treatment line's tax sums: tax is taken on unit cost times quantity, after a percent or
 * amount discount where one is set, and getType sorts a line by which id it carries. The builders
 * set fields directly, so each test fills in only what it checks.
 */
package com.priridex.droid.ray.invoices;

import static org.junit.Assert.assertEquals;

import com.priridex.droid.ray.entity.Tax;
import com.priridex.droid.ray.entity.Treatments.Treatment;

import org.junit.Test;

import java.util.Arrays;

/** Money rules of an invoice item: its taxes before and after its discount, and what kind of item it is. */
public class TreatmentTaxTest {

    private static Tax tax(double percent) {
        Tax tax = new Tax();
        tax.value = percent;
        return tax;
    }

    private static Treatment item(double unitCost, int quantity, Tax... taxes) {
        Treatment treatment = new Treatment();
        treatment.unit_cost = unitCost;
        treatment.quantity = quantity;
        // With no taxes passed this is an empty list.
        treatment.taxes = Arrays.asList(taxes);
        return treatment;
    }

    @Test
    public void taxesWithoutDiscountAreOnUnitCostTimesQuantity() {
        Treatment treatment = item(100, 2, tax(9), tax(9));
        // 100 × 2 = 200, taxed at 9% + 9%, gives 36; the delta absorbs double rounding.
        assertEquals(36.0, treatment.getTotalTaxWithOutDiscount(), 1e-9);
    }

    @Test
    public void aPercentDiscountLowersTheTaxedAmount() {
        Treatment treatment = item(100, 2, tax(10));
        treatment.discount = 25;
        treatment.discount_type = "PERCENT";
        // 25% off 200 leaves 150, and 10% of that is 15; without the discount the tax stays 20.
        assertEquals(15.0, treatment.getTotalTax(), 1e-9);
        assertEquals(20.0, treatment.getTotalTaxWithOutDiscount(), 1e-9);
    }

    @Test
    public void anAmountDiscountIsTakenOffBeforeTax() {
        Treatment treatment = item(100, 2, tax(10));
        treatment.discount = 50;
        treatment.discount_type = "NUMBER";
        // The 50 comes off the 200 total, not off each unit: 150 × 10% = 15, where per unit it
        // would be 10.
        assertEquals(15.0, treatment.getTotalTax(), 1e-9);
    }

    @Test
    public void anItemWithoutTaxesHasNoTax() {
        assertEquals(0.0, item(100, 3).getTotalTax(), 0);
    }

    @Test
    public void doneItemsHaveAServerIdAndPlannedOnesAPlanDetail() {
        Treatment done = item(10, 1);
        done.priridex_id = 42;
        Treatment planned = item(10, 1);
        planned.treatment_plan_detail_id = 7;
        Treatment fromCategory = item(10, 1);

        assertEquals(1, done.getType());
        assertEquals(2, planned.getType());
        assertEquals(3, fromCategory.getType());
    }
}
