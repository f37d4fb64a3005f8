/*
 * Shows the review step of a prescription flow, with a prescribed-by header, the chosen drugs, lab
 * panels and lab tests, and an add-another-drug footer, and saves them to the server and to the
 * local content provider. onCreate reads the mode and passes the intent to onNewIntent, which
 * loads the items or rebuilds them from a passed prescription and its lab order, and hands them to
 * PrescriptionAdapter. Row clicks open editors whose results onActivityResult applies to the
 * shared prescriptionItems. The save button runs saveOrUpdatePrescription: add mode posts a lab
 * order and then a prescription, while edit mode patches, creates or deletes the lab order and
 * then patches, posts or deletes the prescription, with each server success copied into local
 * tables through applyBatch. A successful save opens PrescriptionDetailsActivity, and after an add
 * UsageFrequencyTask raises local usage counts.
 */
package com.priridex.droid.ray.prescription;

import android.content.AsyncQueryHandler;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.OperationApplicationException;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.common.ui.alertdialog.ProgressDialogPlus;
import com.priridex.droid.ray.appointments.FilterDoctorActivity;
import com.priridex.droid.ray.contacts.TimelineItemDetailsActivity;
import com.priridex.droid.ray.entity.Doctor;
import com.priridex.droid.ray.entity.LabOrder;
import com.priridex.droid.ray.entity.LabOrderDetail;
import com.priridex.droid.ray.entity.LabPanel;
import com.priridex.droid.ray.entity.LabTest;
import com.priridex.droid.ray.entity.Patients.Patient;
import com.priridex.droid.ray.entity.PrescriptionDetail;
import com.priridex.droid.ray.entity.PrescriptionTemplate;
import com.priridex.droid.ray.entity.Prescriptions.Prescription;
import com.priridex.droid.ray.prescription.PrescriptionSearchActivity.PrescriptionItemDetails;
import com.priridex.droid.ray.recyclerview.RecyclerViewPlus;
import com.priridex.droid.ray.utils.RayUtils;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestTickle;
import com.android.volley.toolbox.VolleyTickle;
import app.session2.HeaderProvider;
import app.common.resource.GsonListenerRequest;
import app.common.ui.DividerItemDecoration;
import app.ui.dialog.AlertDialogHelper;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.DateHelper;
import app.util.NetworkUtils;
import app.util.PhoneUtils;
import app.util.SqlUtils;
import app.res3.AppDrawables;
import app.res3.LayoutIds2;
import app.res3.RequestQueueProvider;
import app.res3.ResourceIds;
import app.base.core.clinic.StringIds;
import app.res3.StringResources;
import app.analytics.events.PrefsUtils;
import app.analytics.events.PrescriptionEvents;
import app.data.provider.AppDataProvider;
import app.data.tables.DoctorTable;
import app.data.tables.DrugTable;

import java.net.HttpURLConnection;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Set;

/**
 * The screen's state sits in public fields that the nested adapter, view holders and background
 * tasks read and change directly, so a change to one of these fields is seen by all of them. By
 * the time a save runs, mode is 1 or 2, because onNewIntent turns a repeat into an add.
 */
public class PrescriptionSummaryActivity extends TimelineItemDetailsActivity
        implements View.OnClickListener {

    /**
     * Set from the bundle_prescription extra when editing or repeating, cleared again for a
     * repeat, and replaced by the server's copy after an add with drugs succeeds. It stays null in
     * plain add mode.
     */
    public Prescription prescription;
    /**
     * Working set for the list: drugs is an ordered list, while panels and tests are keyed by
     * priridex_id. The adapter shows this same object, and editor results change it in place
     * before setItems is called again.
     */
    public PrescriptionItemDetails prescriptionItems;
    /**
     * Read once in onCreate. onNewIntent turns 3 into 1, so saveOrUpdatePrescription only branches
     * on add (1) versus everything else.
     */
    public int mode;
    /**
     * Created empty in onCreate before onNewIntent runs, because that method, the doctor query and
     * the doctor picker all write into this one object. Its priridexId is sent as doctor_id and
     * its name fills the header.
     */
    public Doctor doctor;

    public PrescriptionAdapter adapter;

    /**
     * Replaced from the patient extra on every onNewIntent. Its priridex_id becomes patient_id on
     * both the lab order and the prescription, and the object is passed on to the details and
     * search screens.
     */
    public Patient patient;

    /**
     * A new non-cancelable dialog is made for each save, and hideProgressDialog dismisses
     * whichever one is current.
     */
    public ProgressDialogPlus progressDialog;
    public ButtonPlus saveButton;

    /**
     * Filled by injection. Each request takes its base headers from here and then gets the auth
     * header added by RayUtils.
     */
    public HeaderProvider sessionProvider;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Fields such as sessionProvider are injected first, before the base class's creation
        // runs.
        dagger.android.AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds2.activity_prescription_summary);
        setToolbar(ResourceIds.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        VectorDrawableCompat crossIcon = VectorDrawableCompat.create(getResources(),
                AppDrawables.vc_cross_color_white, null);
        getSupportActionBar().setHomeAsUpIndicator(crossIcon);

        saveButton = findViewById(ResourceIds.btn_save_prescription);
        saveButton.setOnClickListener(this);
        // The adapter has to exist before onNewIntent runs below, because that method calls
        // setItems and, when editing, updatePrescribedByHeader.
        adapter = new PrescriptionAdapter();

        Intent intent = getIntent();
        // 1 = add, 2 = edit, 3 = repeat
        mode = intent.getIntExtra("bundle_mode_add_edit", 1);

        doctor = new Doctor();
        // The footer and an empty header are set before onNewIntent so the list has its header row
        // at position 0 and its footer row at the end. In edit mode, onNewIntent then overwrites
        // the empty header with the doctor's name.
        adapter.setFooter(0);
        adapter.setHeader("");
        // The first intent goes through the same loading path as later ones. saveButton must
        // already be looked up, because onNewIntent enables or disables it.
        onNewIntent(intent);

        RecyclerViewPlus recyclerView = findViewById(ResourceIds.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(this));
        recyclerView.setAdapter(adapter);

        final View layoutUpdate = findViewById(ResourceIds.layout_update);
        // The hint starts shown and stays that way until the user closes it. Closing stores false
        // under prescription_step_3_guide, so later visits keep it hidden.
        boolean showGuide = PrefsUtils.getBooleanWithDefault(this,
                "prescription_step_3_guide", true);
        if (showGuide) {
            layoutUpdate.setVisibility(View.VISIBLE);
        }
        ImageView imageViewClose = findViewById(ResourceIds.image_view_close_guide);
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                layoutUpdate.setVisibility(View.GONE);
                PrefsUtils.setPref(PrescriptionSummaryActivity.this,
                        "prescription_step_3_guide", Boolean.FALSE);
            }
        });

        // The default doctor is looked up only when mode is 1 at this point. A repeat has already
        // been turned into 1 by onNewIntent, so it also runs this query, and the query's result
        // then replaces the doctor copied from the repeated prescription.
        if (mode == 1) {
            String[] projection = new String[]{"_id", "priridex_id", "name"};
            // Prefer the doctor matching the signed-in user's e-mail, else the oldest doctor
            String keys = "email=" + DatabaseUtils.sqlEscapeString(String.valueOf(AccountUtils.newInstance(this).
                    getUserVerifiedEmailAddress())) + " COLLATE NOCASE DESC,"
                    + "created_at COLLATE NOCASE ASC LIMIT 1";
            // The arguments bind in order: first the current practice id, then SqlUtils' text for
            // false, which matches soft_deleted. The ordering string is passed as the sort order,
            // so its LIMIT 1 follows the ORDER BY and at most one doctor comes back.
            String selection = "practice_id is ? AND soft_deleted is ? ";
            String[] selectionArgs = new String[]{RayUtils.getCurrentPracticeId(this),
                    SqlUtils.boolToString(false)};
            DoctorQueryHandler doctorQueryHandler = new DoctorQueryHandler(getContentResolver());
            // The token 2303 is checked again in DoctorQueryHandler.onQueryComplete. The query
            // runs in the background, and its result fills doctor and the header later, on the
            // main thread.
            doctorQueryHandler.startQuery(2303, null, DoctorTable.contentUri, projection,
                    selection, selectionArgs, keys);
        }
        PrescriptionEvents.trackViewed("Summary");
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Each call replaces the patient and the item set from the intent. If prescription_list is
        // absent in add mode, prescriptionItems is null when setItems is reached below.
        patient = intent.getParcelableExtra("patient");
        prescriptionItems = intent.getParcelableExtra("prescription_list");

        if (mode == 2 || mode == 3) {
            // The list is rebuilt from the passed prescription only when editing or repeating and
            // when the intent carried no item list of its own.
            if (prescriptionItems == null) {
                prescription = intent.getParcelableExtra("bundle_prescription");

                // The id and name are copied into the existing doctor object, and then the header
                // is redrawn from it.
                doctor.priridexId = prescription.doctor.priridexId;
                doctor.name = prescription.doctor.name;

                updatePrescribedByHeader();

                prescriptionItems = new PrescriptionItemDetails();
                prescriptionItems.drugs.addAll(prescription.details);

                if (prescription.labOrder != null) {
                    // Keeping the lab order's id on the prescription lets an edit with no lab
                    // changes send the same lab_order_priridex_id again, through the default
                    // branch of the action switch in the edit task.
                    prescription.lab_order_priridex_id = prescription.labOrder.priridex_id;
                    for (LabOrderDetail labOrderDetail : prescription.labOrder.order_details) {
                        // A detail with no panel (null or 0) is a standalone test keyed by its
                        // test id, while details that share a panel_id are gathered into one
                        // LabPanel. Example: details (panel 7, test 1), (panel 7, test 2) and (no
                        // panel, test 3) give panel 7 holding two tests, plus test 3 on its own.
                        if (labOrderDetail.panel_id == null || labOrderDetail.panel_id == 0) {
                            LabTest labTest = new LabTest();
                            labTest.priridex_id = labOrderDetail.lab_test.priridex_id;
                            labTest.name = labOrderDetail.lab_test.name;
                            prescriptionItems.tests.put(labOrderDetail.lab_test.priridex_id, labTest);
                        } else {
                            LabPanel labPanel = prescriptionItems.panels.
                                    get(labOrderDetail.panel_id, null);
                            // The panel is created on its first detail and reused for the others,
                            // so each panel shows up once however many tests it holds.
                            if (labPanel == null) {
                                labPanel = new LabPanel();
                                labPanel.priridex_id = labOrderDetail.panel_id;
                                labPanel.name = labOrderDetail.panelName;
                                prescriptionItems.panels.put(labPanel.priridex_id, labPanel);
                            }

                            LabTest labTest = new LabTest();
                            labTest.priridex_id = labOrderDetail.lab_test.priridex_id;
                            labTest.name = labOrderDetail.lab_test.name;
                            labPanel.labtests.add(labTest);
                        }
                    }
                }
            }
        }

        // A repeated prescription is saved as a new one
        if (mode == 3) {
            // Clearing prescription means no id or lab order of the repeated prescription is
            // reused. The add task builds its bodies only from the items, the patient and the
            // doctor.
            prescription = null;
            mode = 1;
        }

        // setItems also recounts drugs, panels and tests, and the adapter's row positions depend
        // on those counts.
        adapter.setItems(prescriptionItems);

        // The button is enabled when at least one drug, panel or test is present. onActivityResult
        // never updates the button, so onClick repeats this check before it saves.
        saveButton.setEnabled(!(prescriptionItems.drugs.isEmpty()
                && prescriptionItems.panels.size() <= 0 && prescriptionItems.tests.size() <= 0));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Every item except home goes to the base class. Home, shown as a cross, goes through the
        // same quit confirmation as the back key.
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }

        onBackPressed();
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // These request codes match the row listeners: 1 for the drug editor, 2 for a lab test, 3
        // for a lab panel and 4 for the doctor picker.
        switch (requestCode) {
            // drug edited: result 2 = deleted, 1 = updated
            case 1:
                if (resultCode == 2) {
                    // If the editor sent no index, the -1 default leaves the list unchanged.
                    int index = data.getIntExtra("bundle_drug_index", -1);
                    if (index != -1) {
                        prescriptionItems.drugs.remove(index);
                    }
                } else if (resultCode == 1) {
                    int index = data.getIntExtra("bundle_drug_index", -1);
                    PrescriptionDetail p = data.getParcelableExtra("bundle_prescription_detail");
                    if (index != -1 && p != null) {
                        // The edited drug is removed from its index and appended at the end, so it
                        // moves to the bottom of the list. Example: editing the first of drugs A,
                        // B, C leaves the order B, C, A-edited.
                        prescriptionItems.drugs.remove(index);
                        prescriptionItems.drugs.add(p);
                    }
                }
                break;

            // lab panel: result 2 = deleted
            case 3:
                if (resultCode == 2) {
                    // The id comes back under the same key for panels and tests. The returned
                    // priridex_id is the key used when the maps were filled, so the matching entry
                    // is removed.
                    int panelId = data.getIntExtra("bundle_test_panel_priridex_id", -1);
                    // Panels and tests are keyed by priridex_id, as put in onNewIntent.
                    prescriptionItems.panels.remove(panelId);
                }
                break;

            // lab test: result 2 = deleted
            case 2:
                if (resultCode == 2) {
                    int testId = data.getIntExtra("bundle_test_panel_priridex_id", -1);
                    prescriptionItems.tests.remove(testId);
                }
                break;

            // doctor selected
            case 4:
                if (resultCode == RESULT_OK) {
                    // The picker returns the id as a long and it is narrowed to int. The header
                    // sends it out as a long for the same reason.
                    int doctorId = (int) data.getLongExtra("selected_doctor_priridex_id", -1);
                    doctor.priridexId = doctorId;
                    doctor.name = data.getStringExtra("selected_doctor_name");
                    updatePrescribedByHeader();
                }
                break;

            default:
                break;
        }
        // Every request code ends here, so the counts and rows are refreshed after any removal or
        // replacement. Results that change nothing just redraw the same data.
        adapter.setItems(prescriptionItems);
    }

    @Override
    public void onBackPressed() {
        // Yes finishes the screen without saving. No has a null listener and only closes the
        // dialog.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        };

        new AlertDialogHelper().createBuilder(this,
                getString(StringResources.quit_prescription_flow),
                getString(StringResources.quit_prescription_message),
                getString(StringResources.yes).toUpperCase(PhoneUtils.getUsLocale()),
                listener,
                getString(StringResources.no).toUpperCase(PhoneUtils.getUsLocale()), null).show();
    }

    @Override
    public void onClick(View v) {
        // Only the save button is routed to this listener. Any other view returns at once.
        if (v.getId() != ResourceIds.btn_save_prescription) {
            return;
        }

        if (prescriptionItems.drugs.isEmpty() && prescriptionItems.tests.size() == 0
                && prescriptionItems.panels.size() == 0) {
            Toast.makeText(PrescriptionSummaryActivity.this,
                    StringResources.empty_prescription, Toast.LENGTH_SHORT).show();
            return;
        }

        // Without a connection nothing is started, no dialog is shown and the items stay as they
        // are.
        if (!NetworkUtils.isConnected(this)) {
            Toast.makeText(this, StringResources.no_internet, Toast.LENGTH_SHORT).show();
            return;
        }
        saveOrUpdatePrescription();
    }

    /**
     * The frequency text is used when it is set. Otherwise the text is built from intake amount,
     * unit and display frequency, and food_precedence is appended either way. Example: intake 1.5,
     * unit tablet, display frequency "twice a day" and food "after food" give RayUtils' form of
     * 1.5 followed by " tablet,twice a day after food". The second branch reads intake, so intake
     * must be set whenever frequency is empty.
     */
    public String formatFrequency(PrescriptionDetail detail) {
        if (detail.frequency != null && !detail.frequency.isEmpty()) {
            return detail.frequency + " " + detail.food_precedence;
        } else {
            return RayUtils.formatAmount(detail.intake.doubleValue())
                    + " " + detail.intake_unit + ","
                    + detail.display_frequency + " " + detail.food_precedence;
        }
    }

    /**
     * Add mode runs a task that may create a lab order and then a new prescription, and that
     * reports one of four int outcomes. Edit mode runs a task that reconciles the existing lab
     * order and prescription with the current items, and that reports a Boolean. Both show the
     * progress dialog, do their network and provider work in doInBackground, and decide in
     * onPostExecute whether to open the details screen.
     */
    public final void saveOrUpdatePrescription() {
        if (mode == 1) {
            new AsyncTask<Void, Void, Integer>() {
                // Lab order id, replaced by the prescription id once a prescription is saved.
                // onPostExecute sends it as lab_order_id when there are no drugs, else as
                // rx_priridex_id.
                public int orderId;
                // Set when the lab order post fails and the response body contains the
                // lab_panel_not_found text. onPostExecute then shows the error dialog instead of
                // simply finishing.
                public boolean labPanelNotFound;

                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                    // The dialog text follows the save's content: the prescription text when drugs
                    // exist, the lab order text when there are only panels and tests.
                    if (!prescriptionItems.drugs.isEmpty()) {
                        showProgressDialog(getString(StringResources.generating_prescription));
                    } else {
                        showProgressDialog(getString(StringResources.generating_lab_order));
                    }
                }

                // Returns 0 = lab order created, 1 = lab order failed, 2 = prescription created, 3 = prescription failed
                @Override
                public Integer doInBackground(Void... params) {
                    // start() hands back the NetworkResponse directly, so each request below
                    // blocks this background thread until it completes.
                    RequestTickle requestQueue = RequestQueueProvider.getRequestTickle(PrescriptionSummaryActivity.this);

                    RayUtils.getAuthToken(PrescriptionSummaryActivity.this);
                    // result stays true when there is no lab part to send, so the prescription
                    // step below still runs.
                    boolean result = true;

                    // The lab order is built and posted before the prescription, because the
                    // prescription body carries the saved order's lab_order_priridex_id. Each panel
                    // expands to one detail per test with panel_id set, and each standalone test
                    // becomes one detail with no panel. Example: panel 7 with tests 1 and 2, plus
                    // test 3, give three details.
                    LabOrder labOrder = LabOrder.newInstance();
                    labOrder.patient_id = patient.priridex_id;
                    labOrder.doctor_id = doctor.priridexId;
                    // Each panel becomes one detail per test, and each detail carries the panel's
                    // id.
                    for (int i = 0; i < prescriptionItems.panels.size(); i++) {
                        LabPanel panel = prescriptionItems.panels.valueAt(i);
                        for (LabTest labTest : panel.labtests) {
                            LabOrderDetail labOrderDetail = LabOrderDetail.newInstance();
                            labOrderDetail.panel_id = panel.priridex_id;
                            labOrderDetail.test_id = labTest.priridex_id;
                            labOrder.order_details.add(labOrderDetail);
                        }
                    }

                    // Standalone tests follow the panels, each as a detail with no panel_id.
                    for (int i = 0; i < prescriptionItems.tests.size(); i++) {
                        LabTest test = prescriptionItems.tests.valueAt(i);
                        LabOrderDetail labOrderDetail = LabOrderDetail.newInstance();
                        labOrderDetail.test_id = test.priridex_id;
                        labOrder.order_details.add(labOrderDetail);
                    }

                    ArrayList<ContentProviderOperation> labOrderOperation = new ArrayList<>();
                    // With no panels or tests, nothing is posted. labOrder keeps its fresh
                    // instance, and the prescription below takes its lab_order_priridex_id from
                    // that unsent instance.
                    if (!labOrder.order_details.isEmpty()) {
                        androidx.collection.ArrayMap headers = sessionProvider.getHeaders();
                        RayUtils.addAuthHeader(PrescriptionSummaryActivity.this, headers);
                        // method 1 = POST
                        GsonListenerRequest<LabOrder> tickleRequest = new GsonListenerRequest<>(1,
                                "https://api.clinic.example/patientlaborders", LabOrder.class,
                                headers, labOrder.toString(), null, null);
                        requestQueue.add(tickleRequest);

                        NetworkResponse response = requestQueue.start();
                        // Both 200 and 201 count as success. The parsed response replaces
                        // labOrder, so the local rows and the prescription link use the ids the
                        // server assigned.
                        if (response.statusCode == HttpURLConnection.HTTP_OK || response.statusCode == HttpURLConnection.HTTP_CREATED) {
                            labOrder = new Gson().fromJson(VolleyTickle.parseResponse(response), LabOrder.class);
                            // The order row and one row per returned detail go into a single
                            // batch. If the provider throws, applyBatch returns false, and that
                            // stops the prescription step.
                            ContentValues cv = labOrder.getContentValues(LabOrder.LabOrderColumns.LAB_ORDER_COLUMN_NAMES);
                            labOrderOperation.add(ContentProviderOperation.newInsert(LabOrder.CONTENT_URI)
                                    .withValues(cv).build());

                            for (LabOrderDetail labOrderDetail : labOrder.order_details) {
                                cv = labOrderDetail.getContentValues(LabOrderDetail.LabOrderDetailColumns.LAB_ORDER_DETAIL_COLUMN_NAMES);
                                labOrderOperation.add(ContentProviderOperation.newInsert(LabOrderDetail.CONTENT_URI)
                                        .withValues(cv).build());
                            }

                            result = applyBatch(labOrderOperation);
                            // orderId is set even when the local batch failed. In that case result
                            // is false, so the task returns a failure code and no details screen
                            // opens.
                            orderId = labOrder.priridex_id;

                        } else {
                            result = false;
                            try {
                                // The error body is searched for the lab_panel_not_found text. Any
                                // exception while reading it is logged and leaves the flag false,
                                // so the screen just finishes.
                                if (VolleyTickle.parseResponse(response).contains(getString(StringResources.lab_panel_not_found))) {
                                    labPanelNotFound = true;
                                }
                            } catch (Exception e) {
                                CrashLogger.logThrowable(e);
                            }
                        }
                    }

                    // The prescription is posted only after the lab step succeeded or was skipped,
                    // and only when drugs exist.
                    if (result && prescriptionItems.drugs != null
                            && !prescriptionItems.drugs.isEmpty()) {
                        // A fresh request queue is fetched for the second request, rather than
                        // reusing the one that already ran.
                        requestQueue = RequestQueueProvider.getRequestTickle(PrescriptionSummaryActivity.this);

                        // Server-assigned and timestamp fields are set to null on the body, so the
                        // server fills in the ids and dates of the new record.
                        Prescription prescription = new Prescription();
                        prescription.patient_id = patient.priridex_id;
                        prescription.doctor_id = doctor.priridexId;
                        // prescribed_on is today's date in ISO form, formatted with the US locale
                        // so the output does not change with the device language.
                        prescription.prescribed_on = DateHelper.formatIsoDateLocale(new Date(), PhoneUtils.getUsLocale());
                        prescription.created_at = null;
                        prescription.modified_at = null;
                        prescription.patient_reminder = null;

                        prescription.priridex_id = null;
                        prescription.practice_id = null;
                        prescription.soft_deleted = null;
                        prescription.lab_order_priridex_id = labOrder.priridex_id;
                        prescription.details = new ArrayList<>();
                        // These are the same PrescriptionDetail objects the list shows, so
                        // clearing their ids, drug and template changes the screen's items in
                        // place.
                        for (PrescriptionDetail pd : prescriptionItems.drugs) {
                            pd.priridex_id = null;
                            pd.practice_id = null;
                            pd.prescription_id = null;
                            pd.created_at = null;
                            pd.modified_at = null;
                            pd.id = null;
                            // Null and 0 both mean no id, so both are sent as null. Example: a
                            // drug_id of 0 goes out as null, while 12 stays 12.
                            pd.drug_id = pd.drug_id != null && pd.drug_id != 0 ? pd.drug_id : null;
                            pd.global_drug_id = pd.global_drug_id != null && pd.global_drug_id != 0 ?
                                    pd.global_drug_id : null;
                            pd.drug = null;
                            pd.soft_deleted = null;
                            pd.templateId = null;
                            // When the frequency has four dash-separated parts, the separate
                            // morning, afternoon and night units are cleared. Example: "1-0-1-0"
                            // splits into 4 parts and clears them, while "1-0-1" splits into 3 and
                            // keeps them.
                            if (pd.frequency != null && pd.frequency.split("\\-").length == 4) {
                                pd.morning_units = null;
                                pd.afternoon_units = null;
                                pd.night_units = null;
                            }
                        }
                        prescription.details.addAll(prescriptionItems.drugs);

                        androidx.collection.ArrayMap headers = sessionProvider.getHeaders();
                        RayUtils.addAuthHeader(PrescriptionSummaryActivity.this, headers);
                        // method 1 = POST
                        GsonListenerRequest<Prescription> tickleRequest2 = new GsonListenerRequest<>(1,
                                "https://api.clinic.example/prescriptions", Prescription.class,
                                headers, prescription.toString(), null, null);

                        requestQueue.add(tickleRequest2);
                        NetworkResponse response2 = requestQueue.start();

                        // 200 or 201 is success. The parsed response replaces the local body, so
                        // the local rows get the server's ids and nested drugs.
                        if (response2.statusCode == HttpURLConnection.HTTP_OK || response2.statusCode == HttpURLConnection.HTTP_CREATED) {

                            ArrayList<ContentProviderOperation> operations = new ArrayList<>();

                            prescription = new Gson().fromJson(VolleyTickle.parseResponse(response2), Prescription.class);
                            ContentValues cv = prescription.
                                    getContentValues(Prescription.PrescriptionColumns.PRESCRIPTION_COLUMN_NAMES);

                            // The prescription row is inserted first, followed by a detail row and
                            // a drug row for each returned detail, all in one batch.
                            ContentProviderOperation op = ContentProviderOperation.newInsert(AppDataProvider.PRESCRIPTION_URI)
                                    .withValues(cv).build();
                            operations.add(op);
                            for (PrescriptionDetail pd : prescription.details) {
                                cv = pd.getContentValues(PrescriptionDetail.PrescriptionDetailColumns.PRESCRIPTION_DETAIL_COLUMN_NAMES);
                                op = ContentProviderOperation.newInsert(AppDataProvider.PRESCRIPTION_DETAIL_URI)
                                        .withValues(cv).build();
                                operations.add(op);

                                cv = DrugTable.toContentValues(DrugTable.Columns.columns, pd.drug);
                                op = ContentProviderOperation.newInsert(DrugTable.contentUri).withValues(cv).build();
                                operations.add(op);
                            }
                            result = applyBatch(operations);

                            // Only a successful local write counts as success. The saved
                            // prescription then replaces the screen's field, and its id replaces
                            // the lab order id in orderId for the details screen.
                            if (result) {
                                orderId = prescription.priridex_id;
                                PrescriptionSummaryActivity.this.prescription = prescription;
                                return 2;
                            } else {
                                return 3;
                            }
                        } else {
                            return 3;
                        }
                    } else if (!result) {
                        if (!prescriptionItems.drugs.isEmpty()) {
                            return 3;
                        } else {
                            return 1;
                        }
                    }

                    // 0 is reached when there are no drugs and the lab order step succeeded or was
                    // skipped.
                    return 0;
                }

                @Override
                public void onPostExecute(Integer result) {
                    super.onPostExecute(result);
                    // The screen may have been closed while the task ran. In that case neither the
                    // dialog nor any message is touched.
                    if (!AndroidUtils.isActivityAlive(PrescriptionSummaryActivity.this)) {
                        return;
                    }

                    hideProgressDialog();

                    String message;
                    switch (result) {
                        case 3:
                            message = getString(StringResources.prescription_creation_failure);
                            break;

                        case 2:
                            message = getString(StringResources.prescription_creation_success);
                            break;

                        case 0:
                            message = getString(StringResources.lab_order_creation_success);
                            break;

                        case 1:
                            message = getString(StringResources.lab_order_creation_failure);
                            break;
                        default:
                            message = null;
                            break;
                    }

                    Toast.makeText(getBaseContext(), message, Toast.LENGTH_SHORT).show();

                    // Both failure codes finish the screen, unless the server reported a missing
                    // panel. That case shows a dialog instead, and its OK button finishes the
                    // screen.
                    if (result != 2 && result != 0) {
                        if (!labPanelNotFound) {
                            finish();
                            return;
                        }

                        showCreationErrorDialog(getString(StringResources.prescription_item_not_found));
                        return;
                    }

                    PrescriptionEvents.trackSaved();
                    // Usage counts are raised only after a successful add. Edit saves never start
                    // this task.
                    new UsageFrequencyTask().execute();

                    Intent intent = new Intent(PrescriptionSummaryActivity.this,
                            PrescriptionDetailsActivity.class);
                    intent.putExtra("patient", patient);
                    if (prescriptionItems.drugs.isEmpty()) {
                        intent.putExtra("lab_order_id", orderId);
                    } else {
                        intent.putExtra("rx_priridex_id", orderId);
                    }
                    intent.putExtra("bundle_show_snackbar", true);
                    // CLEAR_TOP with SINGLE_TOP reuses a details screen that is already in the
                    // back stack and delivers this intent to it, removing the screens above it,
                    // instead of stacking a new instance.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);

                    startActivity(intent);
                    finish();
                }
            }.execute();
        } else {
            new AsyncTask<Void, Void, Boolean>() {
                // These fields hide the screen's fields of the same name. The save changes the
                // items and the loaded prescription while it builds its requests, so it works on
                // copies taken here, on the UI thread. After a failure the screen still lists, and
                // a new try sends, what the user left.
                public final PrescriptionItemDetails prescriptionItems = copy(
                        PrescriptionSummaryActivity.this.prescriptionItems, PrescriptionItemDetails.CREATOR);
                public final Prescription prescription = copy(
                        PrescriptionSummaryActivity.this.prescription, Prescription.CREATOR);
                // This id is sent to the details screen. It starts as the lab order's id, becomes
                // the created order's id after a post, and becomes the prescription's id once a
                // prescription is patched or posted.
                public int savedId;
                // 1 = lab order deleted, 2 = lab order updated, 3 = lab order created
                public int action = -1;
                // useLabOrderId picks the extra that carries savedId. It turns false only on the
                // prescription patch or post paths, so a lab-only change or a prescription delete
                // reports a lab order id.
                public boolean useLabOrderId = true, labPanelNotFound;

                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                    showProgressDialog(getString(StringResources.saving_prescription));
                }

                @Override
                public Boolean doInBackground(Void... params) {
                    RequestTickle requestQueue = RequestQueueProvider.getRequestTickle(PrescriptionSummaryActivity.this);

                    // Reading labOrder.priridex_id here needs the loaded prescription to carry a
                    // lab order. savedId starts as that order's id, so a lab-only edit still has
                    // an id to show.
                    savedId = prescription.labOrder.priridex_id;
                    prescription.labOrder.created_at = null;
                    prescription.labOrder.modified_at = null;
                    prescription.labOrder.soft_deleted = null;
                    // Patient and doctor come from the screen, so a doctor picked on this screen
                    // also goes into the patched or created order.
                    prescription.labOrder.patient_id = patient.priridex_id;
                    prescription.labOrder.doctor_id = doctor.priridexId;
                    prescription.prescribed_on = null;

                    ArrayList<LabOrderDetail> labOrderDetailToRemove = new ArrayList<>();

                    Set<Integer> panelsToRemove = new HashSet<>();

                    // Each existing detail is matched against the current items. A detail whose
                    // panel or test was removed stays in the body as a deleted marker, with
                    // is_deleted true and every other field null. A detail whose item is still
                    // present is dropped from the body, and its item is taken out of the new-items
                    // maps. Example: details (panel 7, test 1), (panel 7, test 2), (test 3)
                    // against items panel 7 and test 4 leave one marker for test 3, and test 4 is
                    // added below as new.
                    for (LabOrderDetail labOrderDetail : prescription.labOrder.order_details) {
                        if (labOrderDetail.panel_id != null && labOrderDetail.panel_id != 0) {
                            if (prescriptionItems.panels.get(labOrderDetail.panel_id, null) == null) {
                                labOrderDetail.is_deleted = true;
                                labOrderDetail.panel_id = null;
                                labOrderDetail.test_id = null;
                                labOrderDetail.billed = null;
                                labOrderDetail.soft_deleted = null;
                                labOrderDetail.cost = null;
                                labOrderDetail.discount = null;
                                labOrderDetail.order_id = null;
                                labOrderDetail.lab_test = null;
                                labOrderDetail.lab_panel = null;
                                labOrderDetail.cost_unit = null;
                                labOrderDetail.created_at = null;
                                labOrderDetail.modified_at = null;
                                labOrderDetail.discount_unit = null;
                                labOrderDetail.status = null;
                                continue;
                            } else {
                                // Kept panels are only noted here and removed after the loop. A
                                // panel has one detail per test, so removing it on its first
                                // detail would make the next detail of the same panel look
                                // deleted.
                                panelsToRemove.add(labOrderDetail.panel_id);
                            }
                        } else {
                            if (prescriptionItems.tests.get(labOrderDetail.lab_test.priridex_id, null) == null) {
                                labOrderDetail.is_deleted = true;
                                labOrderDetail.panel_id = null;
                                labOrderDetail.test_id = null;
                                labOrderDetail.billed = null;
                                labOrderDetail.soft_deleted = null;
                                labOrderDetail.cost = null;
                                labOrderDetail.discount = null;
                                labOrderDetail.order_id = null;
                                labOrderDetail.lab_test = null;
                                labOrderDetail.lab_panel = null;
                                labOrderDetail.cost_unit = null;
                                labOrderDetail.created_at = null;
                                labOrderDetail.modified_at = null;
                                labOrderDetail.discount_unit = null;
                                labOrderDetail.status = null;
                                continue;
                            } else {
                                // The kept test is removed at once, so after the loop the test map
                                // holds only tests new to this order.
                                prescriptionItems.tests.remove(labOrderDetail.lab_test.priridex_id);
                            }
                        }

                        // Details whose item remains are collected and removed after the loop,
                        // because a list cannot be changed while it is being walked. The body then
                        // carries only deleted markers and new details.
                        labOrderDetailToRemove.add(labOrderDetail);
                    }

                    // This changes the task's copy of the items. After this point its panel and
                    // test maps hold only the items that are new to this lab order.
                    for (Integer i : panelsToRemove) {
                        prescriptionItems.panels.remove(i);
                    }
                    // After this removal the body holds only the deleted markers. The two loops
                    // below append the new panels' tests and the new standalone tests with
                    // is_deleted null.
                    prescription.labOrder.order_details.removeAll(labOrderDetailToRemove);
                    for (int i = 0, labItemCount = prescriptionItems.panels.size();
                         i < labItemCount; i++) {
                        LabPanel panel = prescriptionItems.panels.valueAt(i);
                        for (LabTest labTest : panel.labtests) {
                            LabOrderDetail labOrderDetail = LabOrderDetail.newInstance();
                            labOrderDetail.panel_id = panel.priridex_id;
                            labOrderDetail.test_id = labTest.priridex_id;
                            labOrderDetail.is_deleted = null;
                            prescription.labOrder.order_details.add(labOrderDetail);
                        }
                    }

                    for (int i = 0, labItemCount = prescriptionItems.tests.size();
                         i < labItemCount; i++) {
                        LabTest labTest = prescriptionItems.tests.valueAt(i);
                        LabOrderDetail labOrderDetail = LabOrderDetail.newInstance();
                        labOrderDetail.test_id = labTest.priridex_id;
                        labOrderDetail.is_deleted = null;
                        prescription.labOrder.order_details.add(labOrderDetail);
                    }

                    // The copied prescription shares the copied drugs list.
                    prescription.details = prescriptionItems.drugs;

                    // The flag is true only when the body has details and all of them are deleted
                    // markers, meaning every lab item was removed. An empty body is not a removal.
                    // Example: two markers and nothing new give true, while one marker plus one
                    // new test give false.
                    boolean onlyLabRemove = !prescription.labOrder.order_details.isEmpty();

                    for (LabOrderDetail labOrderDetail : prescription.labOrder.order_details) {
                        if (labOrderDetail.is_deleted == null || !labOrderDetail.is_deleted) {
                            onlyLabRemove = false;
                            break;
                        }
                    }

                    ArrayList<ContentProviderOperation> labOrderOperation = new ArrayList<>();
                    LabOrder labOrder;
                    String url;

                    // There are four outcomes. An existing order with changes is patched (action
                    // 2). An existing order with no changes is reused. With no existing order, an
                    // empty body means no lab order, and a non-empty one is posted (action 3).
                    // When every lab item was removed, the existing order is deleted (action 1).
                    if (!onlyLabRemove) {
                        // An order with changes to send is PATCHed by id. priridex_id is dropped
                        // from the body because the id is in the URL.
                        if (prescription.labOrder.priridex_id != null &&
                                prescription.labOrder.priridex_id != 0) {
                            // An existing order with an empty body had no additions or deletions,
                            // so it is left alone and action stays -1.
                            if (!prescription.labOrder.order_details.isEmpty()) {
                                savedId = prescription.labOrder.priridex_id;
                                action = 2;
                                prescription.labOrder.priridex_id = null;
                                url = "https://api.clinic.example/patientlaborders/" + savedId;
                                androidx.collection.ArrayMap headers = sessionProvider.getHeaders();
                                RayUtils.addAuthHeader(PrescriptionSummaryActivity.this, headers);
                                // method 7 = PATCH
                                GsonListenerRequest<LabOrder> tickleRequest = new GsonListenerRequest<>(7, url,
                                        LabOrder.class, headers, prescription.labOrder.toString(),
                                        null, null);
                                requestQueue.add(tickleRequest);

                                NetworkResponse response = requestQueue.start();
                                // Only 200 counts as success for the patch. On any other status
                                // the panel-not-found check runs and the edit fails without
                                // touching local data.
                                if (response.statusCode != HttpURLConnection.HTTP_OK) {
                                    try {
                                        if (VolleyTickle.parseResponse(response).contains(getString(StringResources.lab_panel_not_found))) {
                                            labPanelNotFound = true;
                                        }
                                    } catch (Exception e) {
                                        CrashLogger.logThrowable(e);
                                    }
                                    return false;
                                }
                                // The prescription copy now points at the patched order, which
                                // matters when the action switch below falls to its default.
                                prescription.lab_order_priridex_id = savedId;

                                labOrderOperation = new ArrayList<>();
                                labOrder = new Gson().fromJson(VolleyTickle.parseResponse(response), LabOrder.class);

                                // The local order row is updated, its detail rows are deleted, and
                                // the returned details are inserted, so the local copy ends up
                                // with the server's full detail list.
                                labOrderOperation.add(ContentProviderOperation.newUpdate(LabOrder.CONTENT_URI)
                                        .withSelection("priridex_id = ? ",
                                                new String[]{String.valueOf(labOrder.priridex_id)})
                                        .withValues(labOrder.getContentValues(LabOrder.LabOrderColumns.LAB_ORDER_COLUMN_NAMES))
                                        .build());

                                labOrderOperation.add(ContentProviderOperation.newDelete(LabOrderDetail.CONTENT_URI)
                                        .withSelection("order_id = ?",
                                                new String[]{String.valueOf(labOrder.priridex_id)})
                                        .build());

                                for (LabOrderDetail labOrderDetail : labOrder.order_details) {
                                    ContentValues cv = labOrderDetail.getContentValues(LabOrderDetail.LabOrderDetailColumns.LAB_ORDER_DETAIL_COLUMN_NAMES);
                                    labOrderOperation.add(ContentProviderOperation.newInsert(LabOrderDetail.CONTENT_URI)
                                            .withValues(cv).build());
                                }

                                applyBatch(labOrderOperation);
                            } else {
                                labOrder = prescription.labOrder;
                            }
                        } else if (prescription.labOrder.order_details.isEmpty()) {
                            // With no existing order and no lab items, labOrder is null and action
                            // stays -1.
                            labOrder = null;
                        } else {
                            // A new order is posted with its id and prescribed_on cleared. Only
                            // 201 counts as success, and savedId becomes the new order's id.
                            action = 3;
                            prescription.labOrder.priridex_id = null;
                            prescription.labOrder.prescribed_on = null;
                            androidx.collection.ArrayMap headers = sessionProvider.getHeaders();
                            RayUtils.addAuthHeader(PrescriptionSummaryActivity.this, headers);
                            // method 1 = POST
                            GsonListenerRequest<LabOrder> tickleRequest = new GsonListenerRequest<>(1,
                                    "https://api.clinic.example/patientlaborders", LabOrder.class,
                                    headers, prescription.labOrder.toString(), null, null);
                            requestQueue.add(tickleRequest);
                            NetworkResponse response = requestQueue.start();
                            if (response.statusCode != HttpURLConnection.HTTP_CREATED) {
                                try {
                                    if (VolleyTickle.parseResponse(response).contains(getString(StringResources.lab_panel_not_found))) {
                                        labPanelNotFound = true;
                                    }
                                } catch (Exception e) {
                                    CrashLogger.logThrowable(e);
                                }
                                return false;
                            }
                            labOrderOperation = new ArrayList<>();

                            labOrder = new Gson().fromJson(
                                    VolleyTickle.parseResponse(response), LabOrder.class);
                            savedId = labOrder.priridex_id;
                            ContentValues cv = labOrder.getContentValues(LabOrder.LabOrderColumns.LAB_ORDER_COLUMN_NAMES);
                            labOrderOperation.add(ContentProviderOperation.newInsert(LabOrder.CONTENT_URI)
                                    .withValues(cv).build());

                            for (LabOrderDetail labOrderDetail : labOrder.order_details) {
                                cv = labOrderDetail.getContentValues(LabOrderDetail.LabOrderDetailColumns.LAB_ORDER_DETAIL_COLUMN_NAMES);
                                labOrderOperation.add(ContentProviderOperation.newInsert(LabOrderDetail.CONTENT_URI)
                                        .withValues(cv).build());
                            }

                            applyBatch(labOrderOperation);
                        }
                    } else {
                        // The order is deleted on the server, and a local soft_deleted update is
                        // queued in labOrderOperation. After this point that list is passed to
                        // applyBatch only on the prescription-delete path further down.
                        if (prescription.labOrder.priridex_id != null &&
                                prescription.labOrder.priridex_id != 0) {
                            action = 1;
                            url = "https://api.clinic.example/patientlaborders/" + prescription.labOrder.priridex_id;

                            androidx.collection.ArrayMap headers = sessionProvider.getHeaders();
                            RayUtils.addAuthHeader(PrescriptionSummaryActivity.this, headers);
                            // method 3 = DELETE
                            GsonListenerRequest<LabOrder> tickleRequest = new GsonListenerRequest<>(3, url,
                                    LabOrder.class, headers, null, null, null);

                            requestQueue.add(tickleRequest);
                            NetworkResponse response = requestQueue.start();

                            if (response.statusCode != HttpURLConnection.HTTP_OK) {
                                try {
                                    if (VolleyTickle.parseResponse(response).contains(getString(StringResources.lab_panel_not_found))) {
                                        labPanelNotFound = true;
                                    }
                                } catch (Exception e) {
                                    CrashLogger.logThrowable(e);
                                }
                                return false;
                            }

                            ContentValues cv = new ContentValues();
                            cv.put("soft_deleted", Boolean.TRUE);

                            ContentProviderOperation op = ContentProviderOperation.newUpdate(LabOrder.CONTENT_URI)
                                    .withSelection("priridex_id = ?",
                                            new String[]{String.valueOf(prescription.labOrder.priridex_id)})
                                    .withValues(cv).build();
                            labOrderOperation.add(op);
                        }
                        // labOrder is null here, and action 1 makes the prescription below go out
                        // with no lab link.
                        labOrder = null;
                    }

                    // A fresh body is built for the prescription, so only the fields set here and
                    // the cleaned drugs go to the server.
                    Prescription p = new Prescription();
                    p.patient_id = patient.priridex_id;
                    p.doctor_id = doctor.priridexId;
                    p.prescribed_on = DateHelper.formatIsoDateLocale(new Date(), PhoneUtils.getUsLocale());
                    p.created_at = null;
                    p.modified_at = null;
                    p.patient_reminder = null;
                    p.practice_id = null;
                    p.soft_deleted = null;
                    p.priridex_id = null;
                    // The lab link depends on action. 1 (deleted) sends none. 2 or 3 send the
                    // patched or created order's id. -1 sends the id kept from the loaded
                    // prescription, with 0 sent as null.
                    switch (action) {
                        case 1:
                            p.lab_order_priridex_id = null;
                            break;

                        case 3:
                        case 2:
                            if (labOrder != null) {
                                p.lab_order_priridex_id = labOrder.priridex_id;
                            }
                            break;

                        default:
                            p.lab_order_priridex_id = prescription.lab_order_priridex_id == 0 ? null
                                    : prescription.lab_order_priridex_id;
                            break;
                    }

                    p.details = new ArrayList<>();
                    // These drug objects belong to the task's copy, so clearing their ids and drug
                    // data leaves the screen's list as it was.
                    for (PrescriptionDetail pd : prescriptionItems.drugs) {
                        pd.priridex_id = null;
                        pd.practice_id = null;
                        pd.prescription_id = null;
                        pd.modified_at = null;
                        pd.created_at = null;
                        pd.id = null;
                        if (pd.drug_id != null) {
                            pd.drug_id = pd.drug_id == 0 ? null : pd.drug_id;
                        }
                        if (pd.global_drug_id != null) {
                            pd.global_drug_id = pd.global_drug_id == 0 ? null : pd.global_drug_id;
                        }
                        pd.drug = null;
                        pd.soft_deleted = null;
                        pd.templateId = null;
                        // Blank or whitespace-only text fields are sent as null. Example: a
                        // frequency of "  " becomes null and then skips the four-part check below.
                        if (pd.frequency != null && pd.frequency.trim().isEmpty()) {
                            pd.frequency = null;
                        }

                        if (pd.frequency != null && pd.frequency.split("\\-").length == 4) {
                            pd.morning_units = null;
                            pd.afternoon_units = null;
                            pd.night_units = null;
                        }

                        if (pd.food_precedence != null && pd.food_precedence.trim().isEmpty()) {
                            pd.food_precedence = null;
                        }

                        if (pd.display_frequency != null && pd.display_frequency.trim().isEmpty()) {
                            pd.display_frequency = null;
                        }

                        if (pd.generics != null && pd.generics.trim().isEmpty()) {
                            pd.generics = null;
                        }
                    }
                    p.details.addAll(prescriptionItems.drugs);

                    // With no drugs left, an existing prescription is deleted on the server and
                    // marked soft_deleted locally. With no stored prescription there is nothing to
                    // delete, and the save counts as done. Either way useLabOrderId stays true.
                    if (p.details.isEmpty()) {
                        if (prescription.priridex_id != null && prescription.priridex_id != 0) {
                            url = "https://api.clinic.example/prescriptions/" + prescription.priridex_id;
                            androidx.collection.ArrayMap headers = sessionProvider.getHeaders();
                            RayUtils.addAuthHeader(PrescriptionSummaryActivity.this, headers);
                            // method 3 = DELETE
                            GsonListenerRequest<Prescription> tickleRequest3 = new GsonListenerRequest<>(3, url,
                                    Prescription.class, headers, null, null, null);
                            requestQueue.add(tickleRequest3);
                            // Only a 200 response applies the local soft-delete. That batch also
                            // carries any lab order soft-delete queued above.
                            if (requestQueue.start().statusCode == HttpURLConnection.HTTP_OK) {
                                ContentValues cv = new ContentValues();
                                cv.put("soft_deleted", Boolean.TRUE);
                                ContentProviderOperation op = ContentProviderOperation.newUpdate(Prescription.CONTENT_URI)
                                        .withSelection("priridex_id = ?",
                                                new String[]{String.valueOf(prescription.priridex_id)})
                                        .withValues(cv).build();
                                labOrderOperation.add(op);
                                applyBatch(labOrderOperation);
                                return true;
                            }
                            return false;
                        }
                        return true;
                    }

                    // An existing prescription is patched by id. From here on, savedId and the
                    // details screen refer to the prescription rather than the lab order.
                    if (prescription.priridex_id != null && prescription.priridex_id != 0) {
                        useLabOrderId = false;
                        savedId = prescription.priridex_id;
                        url = "https://api.clinic.example/prescriptions/" + prescription.priridex_id;
                        androidx.collection.ArrayMap headers = sessionProvider.getHeaders();
                        RayUtils.addAuthHeader(PrescriptionSummaryActivity.this, headers);
                        // method 7 = PATCH
                        GsonListenerRequest<Prescription> tickleRequest2 = new GsonListenerRequest<>(7, url,
                                Prescription.class, headers, p.toString(), null, null);

                        requestQueue.add(tickleRequest2);
                        NetworkResponse response = requestQueue.start();
                        // On 200 the local prescription row is updated, its detail rows are
                        // deleted by the original id, and the returned details and drugs are
                        // inserted again. Any other status returns false.
                        if (response.statusCode == HttpURLConnection.HTTP_OK) {

                            ArrayList<ContentProviderOperation> operations = new ArrayList<>();

                            p = new Gson().fromJson(VolleyTickle.parseResponse(response), Prescription.class);
                            ContentValues cv = p.
                                    getContentValues(Prescription.PrescriptionColumns.PRESCRIPTION_COLUMN_NAMES);

                            ContentProviderOperation op = ContentProviderOperation.newUpdate(AppDataProvider.PRESCRIPTION_URI)
                                    .withSelection("priridex_id = ?",
                                            new String[]{String.valueOf(p.priridex_id)})
                                    .withValues(cv).build();
                            operations.add(op);

                            op = ContentProviderOperation.newDelete(PrescriptionDetail.CONTENT_URI)
                                    .withSelection("prescription_id = ?",
                                            new String[]{String.valueOf(prescription.priridex_id)})
                                    .build();
                            operations.add(op);
                            for (PrescriptionDetail pd : p.details) {
                                cv = pd.getContentValues(PrescriptionDetail.PrescriptionDetailColumns.PRESCRIPTION_DETAIL_COLUMN_NAMES);
                                op = ContentProviderOperation.newInsert(AppDataProvider.PRESCRIPTION_DETAIL_URI)
                                        .withValues(cv).build();
                                operations.add(op);

                                cv = DrugTable.toContentValues(DrugTable.Columns.columns, pd.drug);
                                op = ContentProviderOperation.newInsert(DrugTable.contentUri).withValues(cv).build();
                                operations.add(op);
                            }
                            applyBatch(operations);
                            return true;
                        }
                        return false;
                    }

                    // When the loaded prescription has no id, the drugs are posted as a new
                    // prescription. Only 201 counts as success, and savedId becomes the new id.
                    useLabOrderId = false;
                    prescription.priridex_id = null;
                    androidx.collection.ArrayMap headers = sessionProvider.getHeaders();
                    RayUtils.addAuthHeader(PrescriptionSummaryActivity.this, headers);
                    // method 1 = POST
                    GsonListenerRequest<Prescription> tickleRequest = new GsonListenerRequest<>(1,
                            "https://api.clinic.example/prescriptions", Prescription.class,
                            headers, p.toString(), null, null);
                    requestQueue.add(tickleRequest);
                    NetworkResponse response = requestQueue.start();

                    if (response.statusCode == HttpURLConnection.HTTP_CREATED) {
                        ArrayList<ContentProviderOperation> operations = new ArrayList<>();

                        p = new Gson().fromJson(VolleyTickle.parseResponse(response),
                                Prescription.class);
                        savedId = p.priridex_id;
                        ContentValues cv = p.
                                getContentValues(Prescription.PrescriptionColumns.PRESCRIPTION_COLUMN_NAMES);
                        ContentProviderOperation op = ContentProviderOperation.newInsert(AppDataProvider.PRESCRIPTION_URI)
                                .withValues(cv).build();
                        operations.add(op);
                        for (PrescriptionDetail pd : p.details) {
                            cv = pd.getContentValues(PrescriptionDetail.PrescriptionDetailColumns.PRESCRIPTION_DETAIL_COLUMN_NAMES);
                            op = ContentProviderOperation.newInsert(AppDataProvider.PRESCRIPTION_DETAIL_URI)
                                    .withValues(cv).build();
                            operations.add(op);

                            cv = DrugTable.toContentValues(DrugTable.Columns.columns, pd.drug);
                            op = ContentProviderOperation.newInsert(DrugTable.contentUri).withValues(cv).build();
                            operations.add(op);
                        }
                        applyBatch(operations);
                        return true;
                    }
                    return false;
                }

                @Override
                public void onPostExecute(Boolean result) {
                    super.onPostExecute(result);

                    // Work may finish after the screen has closed. In that case the dialog and the
                    // result are left alone.
                    if (!AndroidUtils.isActivityAlive(PrescriptionSummaryActivity.this)) {
                        return;
                    }

                    hideProgressDialog();
                    // On success the details screen opens with savedId under the extra that
                    // useLabOrderId picks. On failure the screen stays open with the user's items,
                    // unlike add-mode failures, which finish it.
                    if (result) {
                        Intent intent = new Intent(PrescriptionSummaryActivity.this, PrescriptionDetailsActivity.class);
                        intent.putExtra("patient", patient);
                        intent.putExtra("bundle_show_snackbar", true);
                        if (useLabOrderId) {
                            intent.putExtra("lab_order_id", savedId);
                        } else {
                            intent.putExtra("rx_priridex_id", savedId);
                        }
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        startActivity(intent);

                        Toast.makeText(getBaseContext(),
                                StringResources.prescription_edited,
                                Toast.LENGTH_SHORT).show();

                        finish();
                    } else if (labPanelNotFound) {
                        // The dialog's OK button finishes the screen.
                        showCreationErrorDialog(getString(StringResources.prescription_item_not_found));
                    } else {
                        Toast.makeText(getBaseContext(),
                                StringResources.prescription_edit_failed,
                                Toast.LENGTH_SHORT).show();
                    }
                }
            }.execute();
        }
    }

    /**
     * A copy of the item, made as an intent extra would carry it.
     */
    private static <T extends Parcelable> T copy(T item, Parcelable.Creator<T> creator) {
        // setDataPosition(0) rewinds the parcel so the creator reads from the start. recycle runs
        // in finally, so the parcel goes back to the pool even if reading throws.
        Parcel parcel = Parcel.obtain();
        try {
            item.writeToParcel(parcel, 0);
            parcel.setDataPosition(0);
            return creator.createFromParcel(parcel);
        } finally {
            parcel.recycle();
        }
    }

    public final void updatePrescribedByHeader() {
        // A null name shows as an empty string inside the label rather than failing.
        String doctorName = (doctor.name == null) ? "" : doctor.name;
        String prescribedBy = getResources().getString(StringResources.prescribed_by_label, doctorName);
        adapter.setHeader(prescribedBy);
        // Only row 0 is redrawn, because the header is always the first row.
        adapter.notifyItemChanged(0);
    }

    private void showProgressDialog(String text) {
        // The dialog cannot be cancelled, so the user cannot leave the screen while a save is
        // running. Only hideProgressDialog closes it.
        progressDialog = new ProgressDialogPlus(this);
        progressDialog.setMessage(text);
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    private void hideProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Receives the add-mode default doctor query. Its callback runs on the thread that created the
     * handler, which is the main thread here, so it can update the header directly.
     */
    public class DoctorQueryHandler extends AsyncQueryHandler {

        public DoctorQueryHandler(ContentResolver context) {
            super(context);
        }

        @Override
        public void onQueryComplete(int token, Object cookie, Cursor cursor) {
            super.onQueryComplete(token, cookie, cursor);
            // Other tokens and a null cursor are ignored, and the doctor stays as it was.
            if (token != 2303 || cursor == null) {
                return;
            }

            // An empty result leaves the doctor blank. The cursor is closed either way.
            if (cursor.moveToFirst()) {
                doctor.priridexId = cursor.getInt(cursor.getColumnIndex("priridex_id"));
                doctor.name = cursor.getString(cursor.getColumnIndex("name"));
                updatePrescribedByHeader();
            }
            cursor.close();
        }
    }

    /**
     * Rows are laid out as the header at 0, then drugs, panels and tests in that order, then the
     * footer. A position maps to a list index by subtracting the header and the counts of the
     * groups before it.
     */
    public class PrescriptionAdapter
            extends com.karumi.headerrecyclerview.HeaderRecyclerViewAdapter<
            RecyclerView.ViewHolder,
            String,
            PrescriptionItemDetails,
            Integer> {
        public PrescriptionItemDetails items;

        /**
         * These counts are cached by setItems. getItemViewType and onBindItemViewHolder depend on
         * them, so items must always be set through setItems.
         */
        public int drugCount;
        public int panelCount;
        public int testCount;

        @Override
        public boolean isHeaderType(int viewType) {
            // View type 1 is the header and 5 is the footer. Everything else goes to
            // onCreateItemViewHolder, which rejects any type other than 2, 3 or 4.
            return viewType == 1;
        }

        @Override
        public boolean isFooterType(int viewType) {
            return viewType == 5;
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
            return new HeaderViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds2.header_prescription_view, parent, false));
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
            HeaderViewHolder holder1 = (HeaderViewHolder) holder;
            holder1.setPrescribedBy(getHeader());
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder;
            switch (viewType) {
                case 2:
                    viewHolder = new DrugViewHolder(LayoutInflater.from(parent.getContext())
                            .inflate(LayoutIds2.item_prescription_drug_detail, parent, false));
                    break;

                case 3:
                    viewHolder = new LabPanelViewHolder(LayoutInflater.from(parent.getContext())
                            .inflate(LayoutIds2.item_prescription_lab_panel_test_detail, parent, false));
                    break;

                case 4:
                    viewHolder = new LabTestViewHolder(LayoutInflater.from(parent.getContext())
                            .inflate(LayoutIds2.item_prescription_lab_panel_test_detail, parent, false));
                    break;

                default:
                    throw new IllegalArgumentException("Invalid view type");
            }
            return viewHolder;
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof DrugViewHolder) {
                DrugViewHolder drugViewHolder = (DrugViewHolder) holder;
                // The header takes position 0, so drug rows are shifted by one.
                PrescriptionDetail detail = items.drugs.get(position - 1);
                drugViewHolder.bind(detail);
            } else if (holder instanceof LabPanelViewHolder) {
                LabPanelViewHolder labPanelViewHolder = (LabPanelViewHolder) holder;
                // Example with 2 drugs, 1 panel and 2 tests: position 3 is panel index 0 (3 - 2 -
                // 1), and position 5 is test index 1 (5 - 2 - 1 - 1).
                LabPanel labPanel = items.panels.valueAt(position - drugCount - 1);
                labPanelViewHolder.bind(labPanel);
            } else {
                LabTestViewHolder labTestViewHolder = (LabTestViewHolder) holder;
                LabTest labTest = items.tests.valueAt(position - drugCount - panelCount - 1);
                labTestViewHolder.bind(labTest);
            }
        }

        @Override
        public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
        }

        @Override
        public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
            return new FooterViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds2.footer_prescription_detail, parent, false));
        }

        // 1 = header, 2 = drug, 3 = lab panel, 4 = lab test, 5 = footer
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 1;
            }

            // Example with 2 drugs, 1 panel and 2 tests: positions 1-2 are drugs, 3 is the panel,
            // 4-5 are tests, and 6 is the footer.
            if (position <= drugCount) {
                return 2;
            }

            if (position <= (drugCount + panelCount)) {
                return 3;
            }

            if (position <= (drugCount + panelCount + testCount)) {
                return 4;
            }

            return 5;
        }

        @Override
        public int getItemCount() {
            // The header and footer each add a row only when set. onCreate sets both, so the count
            // is the items plus 2.
            int itemCount = (hasFooter()) ? 1 : 0;
            itemCount = (hasHeader()) ? itemCount + 1 : itemCount;
            if (items != null) {
                itemCount += items.drugs.size()
                        + items.panels.size()
                        + items.tests.size();
            }
            return itemCount;
        }

        /**
         * The counts are taken at set time, so later changes to items show only after the next
         * call. items must not be null here.
         */
        public void setItems(PrescriptionItemDetails items) {
            this.items = items;
            drugCount = this.items.drugs.size();
            panelCount = this.items.panels.size();
            testCount = this.items.tests.size();
            notifyDataSetChanged();
        }

        public class DrugViewHolder extends RecyclerView.ViewHolder {
            public TextViewPlus nameView;
            public TextViewPlus durationView;
            public TextViewPlus frequencyView;
            public PrescriptionDetail detail;

            public DrugViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(ResourceIds.drug_name);
                durationView = itemView.findViewById(ResourceIds.tv_drug_duration);
                frequencyView = itemView.findViewById(ResourceIds.tv_drug_frequency);
                // The editor gets every extra of this screen plus the detail and its index.
                // indexOf finds the current position at click time, so request code 1's result
                // removes the right entry.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PrescriptionSummaryActivity.this,
                                DrugEditActivity.class);
                        intent.putExtras(getIntent().getExtras());
                        intent.setAction("action_edit_prescription_detail");
                        intent.putExtra("bundle_prescription_detail", detail);
                        intent.putExtra("bundle_drug_index", items.drugs.indexOf(detail));
                        startActivityForResult(intent, 1);
                    }
                });
            }

            public void bind(PrescriptionDetail pd) {
                detail = pd;
                // The drug's display string is read directly, so each bound detail must still
                // carry its drug object.
                nameView.setText(pd.drug.displayString);
                durationView.setText(pd.duration + " " + pd.duration_unit);

                frequencyView.setText(formatFrequency(pd));
            }
        }

        public class LabPanelViewHolder extends RecyclerView.ViewHolder {
            public TextViewPlus nameView;
            public TextViewPlus multiplicityView;
            public LabPanel panel;

            public LabPanelViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(ResourceIds.panel_test_name);
                multiplicityView = itemView.findViewById(ResourceIds.panel_test_multiplicity);

                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PrescriptionSummaryActivity.this,
                                LabTestDetailActivity.class);
                        intent.setAction("action_lab_panel");
                        intent.putExtras(getIntent().getExtras());
                        intent.putExtra("bundle_test_panel", panel);
                        // Request code 3 marks a panel, and onActivityResult removes the returned
                        // id from the panel map.
                        startActivityForResult(intent, 3);
                    }
                });
            }

            public void bind(LabPanel panel) {
                this.panel = panel;
                nameView.setText(panel.name);

                // The quantity string takes the count twice, once to pick the plural form and once
                // as the shown number.
                int medicityCount = this.panel.labtests.size();
                multiplicityView.setText(nameView.getResources()
                        .getQuantityString(StringIds.test, medicityCount, medicityCount));
            }
        }

        public class LabTestViewHolder extends RecyclerView.ViewHolder {
            public TextViewPlus nameView;
            public TextViewPlus multiplicityView;
            public LabTest test;

            public LabTestViewHolder(View itemView) {
                super(itemView);
                nameView = itemView.findViewById(ResourceIds.panel_test_name);
                multiplicityView = itemView.findViewById(ResourceIds.panel_test_multiplicity);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PrescriptionSummaryActivity.this, LabTestDetailActivity.class);
                        intent.putExtras(getIntent().getExtras());
                        intent.setAction("action_lab_test");
                        intent.putExtra("bundle_test_panel", test);
                        // Request code 2 marks a standalone test, and onActivityResult removes the
                        // returned id from the test map.
                        startActivityForResult(intent, 2);
                    }
                });
            }

            public void bind(LabTest test) {
                this.test = test;
                nameView.setText(test.name);
                // A standalone test always shows the singular form with the count 1.
                multiplicityView.setText(multiplicityView.getResources()
                        .getQuantityString(StringIds.test, 1, 1));
            }
        }

        public class FooterViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public FooterViewHolder(View itemView) {
                super(itemView);
                TextView textView = (TextViewPlus) itemView.findViewById(ResourceIds
                        .prescription_footer);
                textView.setText(StringResources.add_another_drug);
                textView.setOnClickListener(this);
            }

            /**
             * The search screen is started without a request code, so onActivityResult never sees
             * it. onNewIntent is where a prescription_list extra is read.
             */
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PrescriptionSummaryActivity.this,
                        PrescriptionSearchActivity.class);
                intent.setAction("action_add_drug");
                intent.putExtra("prescription_list", items);
                intent.putExtra("patient", patient);
                startActivity(intent);
            }
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            public TextViewPlus prescribedByView;

            public HeaderViewHolder(View itemView) {
                super(itemView);
                prescribedByView = itemView.findViewById(ResourceIds.prescribed_by);
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(PrescriptionSummaryActivity.this,
                                FilterDoctorActivity.class);
                        intent.setAction("invoice_doctor_select_action");
                        // Widened to long to match the long extra read back in case 4.
                        // doctor.priridexId must be set before the header is clicked.
                        intent.putExtra("selected_doctor_priridex_id",
                                (long) doctor.priridexId.intValue());
                        startActivityForResult(intent, 4);
                    }
                });
            }

            public void setPrescribedBy(String doctorName) {
                prescribedByView.setText(doctorName);
            }
        }
    }

    /**
     * Raises usage_frequency by one for each drug, panel, test and template in the saved items,
     * within the current practice. It reads the current counts with one IN query per kind, queues
     * one update per returned row, and applies every update in a single batch at the end.
     */
    public class UsageFrequencyTask extends AsyncTask<Void, Void, Void> {
        public final String[] drugUsageColumns = new String[]{"drug.usage_frequency", "drug.priridex_id"};
        public final String[] labPanelUsageColumns = new String[]{"lab_panel.usage_frequency", "lab_panel.priridex_id"};
        public final String[] labTestUsageColumns = new String[]{"lab_test.usage_frequency", "lab_test.priridex_id"};
        public final String[] templateUsageColumns = new String[]{"prescription_template.usage_frequency",
                "prescription_template.priridex_id"};
        /**
         * The practice id is read when the task is built on the main thread, and then used as the
         * bound argument in every query and update.
         */
        public final String[] practiceArgs = new String[]{RayUtils.getCurrentPracticeId
                (PrescriptionSummaryActivity.this)};

        /**
         * All queued updates go out in one applyBatch call after all four queries.
         */
        public ArrayList<ContentProviderOperation> updateOperations = new ArrayList<>();

        @Override
        public Void doInBackground(Void... params) {
            ContentResolver contentResolver = PrescriptionSummaryActivity.this.getBaseContext()
                    .getContentResolver();
            Cursor cursor;
            StringBuilder where;
            int k = 0;
            // It reads the screen's prescriptionItems field when it runs. After an add, the drug
            // objects there have had their ids cleared by the add task.
            if (prescriptionItems != null) {
                if (prescriptionItems.drugs != null && !prescriptionItems.drugs.isEmpty()) {
                    int drugCount = prescriptionItems.drugs.size();

                    //Getting drug ids for the query
                    int drugIds[] = new int[drugCount];
                    // The local drug id is used when it is set and non-zero, otherwise the global
                    // id. Both go into the same IN list against drug.priridex_id.
                    for (PrescriptionDetail p : prescriptionItems.drugs) {
                        if (p.drug_id != null && p.drug_id != 0) {
                            drugIds[k++] = p.drug_id;
                        } else {
                            drugIds[k++] = p.global_drug_id;
                        }
                    }

                    //Executing query of drugs
                    where = new StringBuilder("drug.priridex_id IN " + toSqlInList(drugIds)
                            + " AND practice_id =?");
                    // Only the practice id is bound. The IN list is written into the SQL text by
                    // toSqlInList.
                    cursor = contentResolver.query(DrugTable.contentUri, drugUsageColumns,
                            where.toString(), practiceArgs, null);
                    int[] usageFrequency = new int[drugCount];
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            k = 0;
                            int index = cursor.getColumnIndex("usage_frequency");
                            do {
                                //Incrementing the usage frequency by 1
                                usageFrequency[k] = cursor.getInt(index);
                                // Each row becomes its own update that writes back the value it
                                // read plus one, matched by that row's priridex_id, so the order
                                // of rows does not matter. Example: a stored count of 4 is written
                                // as 5.
                                ContentProviderOperation op = ContentProviderOperation.
                                        newUpdate(DrugTable.contentUri)
                                        .withSelection("drug.priridex_id = ? AND practice_id =?",
                                                new String[]{cursor.getString(cursor.getColumnIndex("priridex_id")), practiceArgs[0]})
                                        .withValue("usage_frequency", usageFrequency[k] + 1)
                                        .build();
                                updateOperations.add(op);
                                k++;
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                }

                if (prescriptionItems.panels != null && prescriptionItems.panels.size() > 0) {

                    // Panels use their priridex_id, and panel rows are updated the same way as
                    // drugs.
                    int panelsCount = prescriptionItems.panels.size();

                    //Getting panel ids for the query
                    int panelIds[] = new int[panelsCount];
                    for (int i = 0; i < prescriptionItems.panels.size(); i++) {
                        panelIds[i] = prescriptionItems.panels.valueAt(i).priridex_id;
                    }

                    //Executing query on all panels
                    where = new StringBuilder("lab_panel.priridex_id IN " + toSqlInList(panelIds)
                            + " AND practice_id=?");
                    cursor = contentResolver.query(LabPanel.CONTENT_URI, labPanelUsageColumns,
                            where.toString(), practiceArgs, null);
                    int[] usageFrequency = new int[panelsCount];
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            k = 0;
                            int index = cursor.getColumnIndex("usage_frequency");
                            do {
                                //Incrementing the usage frequency by 1
                                usageFrequency[k] = cursor.getInt(index);
                                // Each panel row's count goes up by one, matched by its
                                // priridex_id and the practice.
                                ContentProviderOperation op = ContentProviderOperation.
                                        newUpdate(LabPanel.CONTENT_URI)
                                        .withSelection("lab_panel.priridex_id = ? AND practice_id=?",
                                                new String[]{cursor.getString(cursor.getColumnIndex("priridex_id")), practiceArgs[0]})
                                        .withValue("usage_frequency", usageFrequency[k] + 1)
                                        .build();
                                updateOperations.add(op);
                                k++;
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                }

                if (prescriptionItems.tests != null && prescriptionItems.tests.size() > 0) {
                    int testsCount = prescriptionItems.tests.size();

                    //Getting test ids for the query
                    int testIds[] = new int[testsCount];
                    for (int i = 0; i < prescriptionItems.tests.size(); i++) {
                        testIds[i] = prescriptionItems.tests.valueAt(i).priridex_id;
                    }

                    //Executing query of the tests
                    where = new StringBuilder("lab_test.priridex_id IN " + toSqlInList(testIds)
                            + " AND practice_id=?");
                    // Tests are queried in the same way. Only standalone tests are included, and
                    // the tests inside panels are not counted here.
                    cursor = contentResolver.query(LabTest.CONTENT_URI, labTestUsageColumns,
                            where.toString(), practiceArgs, null);
                    int[] usageFrequency = new int[testsCount];
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            k = 0;
                            int index = cursor.getColumnIndex("usage_frequency");
                            do {
                                //Incrementing the usage frequency by 1
                                usageFrequency[k] = cursor.getInt(index);
                                // Each test row's count goes up by one, matched by its priridex_id
                                // and the practice.
                                ContentProviderOperation op = ContentProviderOperation.
                                        newUpdate(LabTest.CONTENT_URI)
                                        .withSelection("lab_test.priridex_id = ? AND practice_id=?",
                                                new String[]{cursor.getString(cursor.getColumnIndex("priridex_id")), practiceArgs[0]})
                                        .withValue("usage_frequency", usageFrequency[k] + 1)
                                        .build();
                                updateOperations.add(op);
                                k++;
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                }

                if (prescriptionItems.templates != null && prescriptionItems.templates.size() > 0) {
                    int templatesCount = prescriptionItems.templates.size();

                    //Getting template ids for the query
                    int templateIds[] = new int[templatesCount];
                    for (int i = 0; i < prescriptionItems.templates.size(); i++) {
                        // Template ids are read from the id field and matched against
                        // prescription_template.priridex_id.
                        templateIds[i] = prescriptionItems.templates.valueAt(i).id;
                    }

                    //Executing query of the templates
                    where = new StringBuilder("prescription_template.priridex_id IN "
                            + toSqlInList(templateIds) + " AND practice_id=?");
                    cursor = contentResolver.query(PrescriptionTemplate.CONTENT_URI,
                            templateUsageColumns, where.toString(), practiceArgs, null);
                    int[] usageFrequency = new int[templatesCount];
                    if (cursor != null) {
                        if (cursor.moveToFirst()) {
                            k = 0;
                            int index = cursor.getColumnIndex("usage_frequency");
                            do {
                                //Incrementing the usage frequency by 1
                                usageFrequency[k] = cursor.getInt(index);
                                ContentProviderOperation op = ContentProviderOperation.
                                        newUpdate(PrescriptionTemplate.CONTENT_URI)
                                        .withSelection("prescription_template.priridex_id = ? AND practice_id=?",
                                                new String[]{cursor.getString(cursor.getColumnIndex("priridex_id")), practiceArgs[0]})
                                        .withValue("usage_frequency", usageFrequency[k] + 1)
                                        .build();
                                updateOperations.add(op);
                                k++;
                            } while (cursor.moveToNext());
                        }
                        cursor.close();
                    }
                }
            }

            try {
                // A failure is logged and the task ends. No count is retried, and the screen is
                // not told.
                contentResolver.applyBatch("com.priridex.droid.ray.provider.data", updateOperations);
            } catch (RemoteException | OperationApplicationException e) {
                CrashLogger.logThrowable(e);
            }

            return null;
        }

        //Formats the values as a quoted SQL IN list
        public final String toSqlInList(int[] values) {

            // The values are quoted and separated by commas. Example: {3, 17} gives ('3','17'),
            // and an empty array gives ().
            final StringBuilder inList = new StringBuilder("(");

            for (int value : values) {
                inList.append("'").append(value).append("',");
            }

            // Trim off the last comma
            if (inList.length() > 1) {
                inList.deleteCharAt(inList.length() - 1);
            }

            inList.append(')');

            return inList.toString();
        }

    }

    public final void showCreationErrorDialog(String dialogMessageText) {

        // The dialog has only an OK button, and it finishes the screen.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        };

        new AlertDialogHelper().createBuilder(this,
                getString(StringResources.prescription_creation_failure),
                dialogMessageText, getString(StringResources.ok).toUpperCase(PhoneUtils.getUsLocale()),
                listener, null, null).show();

    }

    public final boolean applyBatch(ArrayList<ContentProviderOperation> operations) {

        // An empty list counts as success without calling the provider.
        if (operations.isEmpty()) {
            return true;
        }

        try {
            // All operations go to one authority in a single call. A RemoteException or
            // OperationApplicationException is logged and reported as false.
            getContentResolver().applyBatch("com.priridex.droid.ray.provider.data", operations);
            return true;
        } catch (RemoteException | OperationApplicationException e) {
            CrashLogger.logThrowable(e);
        }

        return false;
    }
}
