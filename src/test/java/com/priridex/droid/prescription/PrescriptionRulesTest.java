/*
 * Checks model rules on objects built in place, with no server: which dosage sections
 * collectMissingFields reports, how PrescriptionUserInfo drops blank measurements and trims whole
 * numbers, when a Prescription counts as diagnosed, and when mergeClinicAddress overwrites the
 * address.
 */
package com.priridex.droid.prescription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.priridex.droid.prescription.model.Medicine;
import com.priridex.droid.prescription.model.MedicinePrescriptionFields;
import com.priridex.droid.prescription.model.MedicinePrescriptionFields.Dose;
import com.priridex.droid.prescription.model.MedicinePrescriptionFields.Field;
import com.priridex.droid.prescription.model.MedicinePrescriptionFields.PrescriptionField;
import com.priridex.droid.prescription.model.Prescription;
import com.priridex.droid.prescription.model.PrescriptionUserInfo;
import com.priridex.droid.prescription.model.ProvisionalDiagnosis;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Rules a prescription rests on: required dosage fields, patient measurements, diagnosis and clinic. */
public class PrescriptionRulesTest {

    /**
     * One option shared by the sections, so a section holding it has something to choose from.
     */
    private static final List<PrescriptionField> ONE_OPTION =
            Collections.singletonList(new PrescriptionField("1 tablet", "tablet"));

    @Test
    public void onlyMandatoryFilledSectionsLeftBlankAreMissing() {
        // Dose and Instructions have options and a false flag; the empty-titled field has neither
        // options nor title, the default Dose has nothing set, and Condition's flag is true.
        MedicinePrescriptionFields fields = new MedicinePrescriptionFields(
                new Dose("Dose", false, new Dose.DoseOptions(ONE_OPTION, new ArrayList<>(), new ArrayList<>(),
                        new MedicinePrescriptionFields.OptionValueAttributes())),
                new Field("", false, new ArrayList<>()),
                new Dose(),
                new Field("Condition", true, ONE_OPTION),
                new Field("Instructions", false, ONE_OPTION),
                new Medicine());

        // With an empty Medicine nothing is chosen, so only Dose and Instructions are reported, in
        // section order.
        assertEquals(java.util.Arrays.asList("Dose", "Instructions"), fields.collectMissingFields(new Medicine()));
    }

    @Test
    public void blankMeasurementsAreDroppedFromThePatientCopy() {
        // The blank fourth argument is the weight; height is 170.
        PrescriptionUserInfo info = new PrescriptionUserInfo("30", "Male", "Ann", "", "170", "years", "kg", "cm");

        PrescriptionUserInfo copy = info.copyWithoutBlankMeasurements();

        assertNull(copy.getWeight());
        assertEquals("170", copy.getHeight());
    }

    @Test
    public void wholeWeightsLoseTheirDecimals() {
        PrescriptionUserInfo info = new PrescriptionUserInfo();
        // 70.0 loses its zero decimal, 70.5 keeps its half, and text that isn't a number gives an
        // empty string.
        assertEquals("70", info.formatWholeNumber("70.0"));
        assertEquals("70.5", info.formatWholeNumber("70.5"));
        assertEquals("", info.formatWholeNumber("seventy"));
    }

    @Test
    public void aDiagnosisCountsOnlyWhenTheFirstHasAName() {
        Prescription prescription = new Prescription();
        // A new Prescription has no diagnoses, so it counts as undiagnosed.
        assertFalse(prescription.hasProvisionalDiagnosis());

        ProvisionalDiagnosis diagnosis = new ProvisionalDiagnosis();
        diagnosis.setDiagnosisName("Viral fever");
        prescription.setProvisionalDiagnoses(new ArrayList<>(Collections.singletonList(diagnosis)));

        assertTrue(prescription.hasProvisionalDiagnosis());
    }

    @Test
    public void clinicAddressIsMergedOnlyWhenBothPartsArePresent() {
        Prescription prescription = new Prescription();
        prescription.setClinicAddress("Old");

        // A null street part leaves the old address as it was.
        prescription.mergeClinicAddress("Clinic", null);
        assertEquals("Old", prescription.getClinicAddress());

        prescription.mergeClinicAddress("Clinic", "Main Street");
        // With both parts the address becomes the name, a comma, two spaces, then the street.
        assertEquals("Clinic,  Main Street", prescription.getClinicAddress());
    }
}
