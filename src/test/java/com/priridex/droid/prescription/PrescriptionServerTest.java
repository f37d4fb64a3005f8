/*
 * Drives a prescription through PrescriptionRepository against records held by ReplacementServer.
 * setUp seeds patient 77 and builds the repository on a Retrofit service, using the scheduler
 * provider ServerApi names INLINE. The first test follows one prescription end to end: it reads
 * the patient, creates the prescription, patches in one medicine and reads it back under the
 * "initiated" status. It then sends the prescription with a signature file and checks that it has
 * moved from "initiated" to "sent". The second test reads the form fields for tablets and checks
 * which of them an empty medicine lacks.
 */
package com.priridex.droid.prescription;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.concurrent.SchedulerProvider;
import app.prescription.PrescriptionRepository;
import app.prescription.model.PrescriptionPatchBody;
import app.prescription.model.PrescriptionPostModel;
import app.prescription.retrofit.PrescriptionServiceFactory;

import com.priridex.droid.prescription.model.Medicine;
import com.priridex.droid.prescription.model.MedicinePrescriptionFields;
import com.priridex.droid.prescription.model.Prescription;
import com.priridex.droid.prescription.model.PrescriptionUserInfo;
import com.priridex.droid.testsupport.ServerApi;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import replacement.server.ReplacementServer;
import retrofit2.Response;
import retrofit2.Retrofit;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The prescription written from a consult, through PrescriptionRepository and the app's API: the
 * consult's patient is read, a prescription is created, a medicine is added, and it is sent signed.
 */
@RunWith(RobolectricTestRunner.class)
public class PrescriptionServerTest {

    private PrescriptionRepository repository;

    @Before
    public void setUp() {
        // The server is reset before the patient is seeded. Counts such as the single initiated
        // prescription checked below then depend only on what this test does.
        ReplacementServer.ensureStarted();
        ReplacementServer.reset();
        Map<String, Object> patient = new LinkedHashMap<>();
        patient.put("patient_name", "Ann Lee");
        patient.put("patient_gender", "Female");
        patient.put("patient_age", "34");
        patient.put("age_unit", "years");
        // The record is stored under key "77", which is the id that getPatientInfo,
        // createPrescription and getPrescriptions receive in the test.
        ReplacementServer.put("prescriptionpatients", "77", patient);

        Retrofit retrofit = ServerApi.retrofit("https://service.example");
        SchedulerProvider inline = ServerApi.INLINE;
        // A new repository is built before each test, so the two tests share no repository state.
        repository = new PrescriptionRepository(inline, PrescriptionServiceFactory.provideService(retrofit));
    }

    @Test
    public void aPrescriptionIsCreatedFilledAndSent() throws Exception {
        // getPatientInfo wraps the user info in a response object; only the inner
        // PrescriptionUserInfo is kept, because the create call below reuses it.
        PrescriptionUserInfo patient = repository.getPatientInfo("77").blockingGet().getPrescriptionUserInfo();
        assertEquals("Ann Lee", patient.getName());

        Response<Prescription> created = repository.createPrescription(
                new PrescriptionPostModel("77", "City Clinic", "REG-1", patient.copyWithoutBlankMeasurements())).blockingGet();
        assertEquals(201, created.code());
        int id = created.body().getPrescriptionId();

        Medicine medicine = new Medicine();
        medicine.setMedicineName("Paracetamol 500 mg Tablet");
        // The patch body is positional and only its fourth argument, a one-element medicine list,
        // is set. Every other part is null.
        assertEquals(200, repository.updatePrescription(id, new PrescriptionPatchBody(null, null, null,
                Collections.singletonList(medicine), null, null, null, null, null)).blockingGet().code());

        // Prescriptions are listed by patient id and status. Exactly one initiated prescription
        // must exist, and its first medicine must be the one just patched in.
        List<Prescription> initiated = repository.getPrescriptions("77", "initiated").blockingGet();
        assertEquals(1, initiated.size());
        assertEquals("Paracetamol 500 mg Tablet", initiated.get(0).getMedicines().get(0).getMedicineName());

        File signature = File.createTempFile("Signature", ".png");
        // The signature file gets non-empty bytes before sendPrescription uploads it with the
        // prescription id.
        Files.write(signature.toPath(), "signed".getBytes());
        assertEquals(200, repository.sendPrescription(id, signature).blockingGet().code());
        // After the send, the initiated list is empty and the sent list holds one entry, so
        // sending moves the prescription's status rather than copying it.
        assertTrue(repository.getPrescriptions("77", "initiated").blockingGet().isEmpty());
        assertEquals(1, repository.getPrescriptions("77", "sent").blockingGet().size());
    }

    @Test
    public void theDosageFormOfATabletMakesDoseAndFrequencyMandatory() {
        // The form fields are fetched for the dosage form "tablet".
        MedicinePrescriptionFields fields = repository.getMedicineFormFields("tablet").blockingGet();

        // A blank Medicine is reported as missing Dose, Frequency and Duration, in exactly that
        // order.
        assertEquals(java.util.Arrays.asList("Dose", "Frequency", "Duration"), fields.collectMissingFields(new Medicine()));
        // The first dose unit offered for tablets submits the value "tablet".
        assertEquals("tablet", fields.getDose().getOptions().getUnits().get(0).getSubmitValue());
    }
}
