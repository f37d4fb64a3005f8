/*
 * Checks SearchParams as built by chaining: nextPage steps the offset by the limit, withQuery
 * starts the new query at offset 0 keeping the limit, and a search mode sets its flag and resets
 * the offset, manufacturer search clearing the composition flag.
 */
package com.priridex.droid.prescription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.medicine.search.SearchParams;

import org.junit.Test;

/** Medicine search paging and search modes. */
public class MedicineSearchParamsTest {

    @Test
    public void aNewQueryRestartsAtTheFirstPage() {
        SearchParams params = new SearchParams("para", 15, 0, new java.util.HashMap<>()).nextPage().nextPage();
        // Two nextPage calls of limit 15 from offset 0 give 15, then 30.
        assertEquals(30, params.getOffset());

        SearchParams next = params.withQuery("ibu");

        assertEquals("ibu", next.getQuery());
        assertEquals(0, next.getOffset());
        assertEquals(15, next.getLimit());
    }

    @Test
    public void eachSearchModeSetsOnlyItsOwnFlag() {
        SearchParams byComposition = new SearchParams("para", 15, 15, new java.util.HashMap<>()).withCompositionSearch();
        SearchParams byMaker = byComposition.withManufacturerSearch();

        assertEquals(Boolean.TRUE, byComposition.getFlags().get("searchByComposition"));
        // Switching mode drops the offset from 15 back to 0.
        assertEquals(0, byComposition.getOffset());
        assertEquals(Boolean.TRUE, byMaker.getFlags().get("searchByManufacturer"));
        assertNull(byMaker.getFlags().get("searchByComposition"));
        // withDefaultFlags replaces the mode flags: the manufacturer key is gone and orderEnabled
        // is present.
        assertFalse(byMaker.withDefaultFlags().getFlags().containsKey("searchByManufacturer"));
        assertTrue(byMaker.withDefaultFlags().getFlags().containsKey("orderEnabled"));
    }
}
