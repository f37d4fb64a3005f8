/*
 * Shows one saved prescription and the actions a user can take on it. PrescriptionLoader reads the
 * drug lines and the lab order from the content provider. Each detail column arrives as one
 * separator-joined string, which the loader splits back into per-item pieces. PrescriptionAdapter
 * lists the drug lines first, then the lab tests, under a doctor-and-date footer, and it holds the
 * loaded prescription that the share, edit, copy, delete and template actions read back through
 * getPrescription. Deletion sends server requests and then marks the local rows soft-deleted.
 * Printing hands a PDF URL to the host activity, which must implement
 * BasePrintActivity.PrintCallback.
 */
package com.priridex.droid.ray.prescription;

import android.app.ProgressDialog;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.priridex.droid.common.provider.entity.BaseEntity;
import com.priridex.droid.common.ui.TextViewPlus;
import com.priridex.droid.ray.activity.BasePrintActivity;
import com.priridex.droid.ray.entity.Doctor;
import com.priridex.droid.ray.entity.LabOrder;
import com.priridex.droid.ray.entity.LabOrderDetail;
import com.priridex.droid.ray.entity.LabOrderTemplate;
import com.priridex.droid.ray.entity.LabOrderTemplateDetail;
import com.priridex.droid.ray.entity.Patients.Patient;
import com.priridex.droid.ray.entity.PrescriptionDetail;
import com.priridex.droid.ray.entity.PrescriptionTemplate;
import com.priridex.droid.ray.entity.PrescriptionTemplateDetail;
import com.priridex.droid.ray.entity.Prescriptions;
import com.priridex.droid.ray.entity.Prescriptions.Prescription;
import com.priridex.droid.ray.utils.RayUtils;

import com.priridex.droid.R;
import app.analytics.events.PrescriptionEvents;
import app.data.provider.AppDataProvider;
import g.n.a.data.prescription.SavePrescriptionTemplateTask;
import app.common.resource.RawResponseRequest;
import app.ui.dialog.AlertDialogHelper;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.DateHelper;
import app.util.NetworkUtils;
import app.util.PhoneUtils;
import app.util.SqlUtils;
import com.android.volley.NetworkResponse;
import com.android.volley.RequestTickle;
import com.android.volley.toolbox.VolleyTickle;
import com.karumi.headerrecyclerview.HeaderRecyclerViewAdapter;

import java.net.HttpURLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Details screen for a single prescription, feeding its own loader results into the adapter. It
 * uses recyclerView, headerProvider, getLabTestNamesText and the template dialog from
 * PrescriptionFragment.
 */
public class PrescriptionDetailsFragment extends PrescriptionFragment
        implements LoaderManager.LoaderCallbacks<Prescription> {
    /**
     * Id read from the rx_priridex_id argument. It keys the loader query, the print URL, the
     * server delete request and the local soft-delete update, and it stays 0 when the arguments
     * bundle is empty.
     */
    public int prescriptionId;
    /**
     * Parceled patient from the arguments, used here for the snackbar text. Edit and copy read the
     * same argument again from the bundle rather than using this field.
     */
    public Patient patient;
    public PrescriptionAdapter adapter;
    /**
     * One-shot flag from the arguments. It is cleared once the snackbar has been shown, so reloads
     * caused by content changes don't show the share prompt a second time.
     */
    public boolean showSnackbar;
    /**
     * The host activity, cast in onAttach, which receives the PDF URL when the print item is
     * chosen.
     */
    public BasePrintActivity.PrintCallback printListener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails at attach time when the host can't print, so the print menu action is guaranteed a
        // non-null callback later.
        if (!(getActivity() instanceof BasePrintActivity.PrintCallback)) {
            throw new IllegalArgumentException("Print instance requiredd");
        }
        printListener = (BasePrintActivity.PrintCallback) getActivity();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The adapter starts with no items and is filled by onLoadFinished. It has to be set
        // before initLoader, because a loader that already holds a result can deliver it right
        // away.
        adapter = new PrescriptionAdapter(null);
        recyclerView.setAdapter(adapter);
        // initLoader reuses an existing loader with this id, for example after a configuration
        // change, instead of calling onCreateLoader again, so the cached prescription is
        // redelivered without a new query.
        getLoaderManager().initLoader(PrescriptionLoader.PRESCRIPTION_DETAILS_LOADER, null, this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this call the fragment's share, edit, copy, delete and print menu items would
        // not be inflated.
        setHasOptionsMenu(true);

        Bundle bundle = getArguments();
        // When the bundle is empty, prescriptionId stays 0, patient stays null and showSnackbar
        // stays false.
        if (!bundle.isEmpty()) {
            prescriptionId = bundle.getInt("rx_priridex_id");
            patient = bundle.getParcelable("patient");
            showSnackbar = bundle.getBoolean("bundle_show_snackbar", false);
        }
    }

    @Override
    public Loader<Prescription> onCreateLoader(int id, Bundle args) {
        // The loader is tied to the id read in onCreate. The args bundle passed to initLoader is
        // null and is not consulted.
        return new PrescriptionLoader(getContext(), prescriptionId);
    }

    @Override
    public void onLoadFinished(Loader<Prescription> loader, Prescription prescription) {
        // Runs after the first load and after every reload the content observer triggers.
        // setPrescription rebuilds the whole item list each time.
        adapter.setPrescription(prescription);
        // The footer is attached only when a doctor name was loaded, because
        // onBindFooterViewHolder upper-cases that name and would otherwise have nothing to show.
        if (prescription != null && prescription.doctor != null
                && !AndroidUtils.isEmptyString(prescription.doctor.name)) {
            adapter.setFooter(prescription);
        }
        // Shown after the first delivered load so that the share action has a loaded prescription
        // to read. The message text uses the patient name taken from the arguments.
        if (showSnackbar) {
            Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content),
                    getString(R.string.send_prescription_message_long, patient.name), Snackbar.LENGTH_LONG);
            snackbar.setAction(R.string.share_caps, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sharePrescription();
                }
            });
            snackbar.show();

            // Clearing the flag limits the snackbar to one appearance per fragment instance.
            showSnackbar = false;
        }
    }

    @Override
    public void onLoaderReset(Loader<Prescription> loader) {

    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        inflater.inflate(R.menu.fragment_prescription_detail, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public void onPrepareOptionsMenu(Menu menu) {
        BasePrintActivity.Companion.updateMenuVisibility(menu);
        super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        Intent intent;
        int id = item.getItemId();
        // Share builds a text summary from the adapter's prescription. The other actions open
        // screens or dialogs.
        if (id == R.id.action_share) {
            sharePrescription();
            return true;
        } else if (id == R.id.action_edit || id == R.id.action_copy_prescription) {
            intent = new Intent(getContext(), PrescriptionSummaryActivity.class);
            // Edit and copy both hand over the whole loaded prescription, taken from the adapter,
            // as bundle_prescription.
            Prescription prescription = adapter.getPrescription();

            if (id == R.id.action_copy_prescription) {
                // A copy is refused if any ordered lab test belongs to a panel marked
                // soft-deleted. The check stops at the first such detail.
                for (LabOrderDetail labOrderDetail : prescription.labOrder.order_details) {
                    if (labOrderDetail.lab_panel.soft_deleted) {
                        Toast.makeText(getActivity(),
                                getString(R.string.can_not_copy_prescription),
                                Toast.LENGTH_SHORT).show();
                        // Returning false reports the item as not handled, and no screen is
                        // opened.
                        return false;
                    }
                }
            }
            intent.putExtra("patient",
                    (Patient) getArguments().getParcelable("patient"));
            intent.putExtra("bundle_prescription", prescription);
            if (id == R.id.action_edit) {
                // The mode extra is 2 for edit and 3 for copy. Each path also records its own
                // analytics event before the activity starts.
                intent.putExtra("bundle_mode_add_edit", 2);
                PrescriptionEvents.trackInteraction("Edit");
            } else if (id == R.id.action_copy_prescription) {
                intent.putExtra("bundle_mode_add_edit", 3);
                PrescriptionEvents.trackInteraction("Copy");
            }
            startActivity(intent);
            return true;
        } else if (id == R.id.action_delete) {
            Context context = getContext();
            // Deletion goes to the server first, and local rows are marked only after a success
            // code, so without a network the user just gets a toast.
            if (NetworkUtils.isNetworkAvailable(context)) {
                confirmDelete();
            } else {
                Toast.makeText(context, R.string.no_internet, Toast.LENGTH_SHORT).show();
            }
            return true;
        } else if (id == R.id.action_print) {
            // Locale.US keeps the formatted text independent of the device locale. The id is
            // placed in the path before .pdf, and the query flags ask for the doctor, patient and
            // lifestyle-advisory sections.
            String url = String.format(Locale.US,
                    "https://api.records.example/prescriptions/%s.pdf?with_doctor=true&with_patient=true&with_lifestyle_advisory=true",
                    prescriptionId);
            // The host activity performs the print. This fragment only supplies the URL, the id
            // and a header title.
            printListener.onPrintRequested(url, prescriptionId,
                    getString(R.string.prescription_header));
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressWarnings("deprecation")
    public final void confirmDelete() {
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Stopping the loader first means the soft-delete updates made during deletion
                // only flag a content change instead of forcing a reload of a row the query now
                // filters out.
                getLoaderManager().getLoader(PrescriptionLoader.PRESCRIPTION_DETAILS_LOADER).stopLoading();
                deletePrescription();
            }
        };

        // The Yes and No labels are upper-cased with a US locale, so the letters don't change with
        // the device language.
        new AlertDialogHelper().createBuilder(getContext(), getString(R.string.delete_prescription) + "?",
                getString(R.string.confirm_delete_prescription),
                getString(R.string.yes).toUpperCase(PhoneUtils.getUsLocale()), listener,
                getString(R.string.no).toUpperCase(PhoneUtils.getUsLocale()), null)
                .show();
    }

    /**
     * Deletes on the server and mirrors the result locally. The prescription is handled first,
     * then its lab order when one exists, and the screen closes on success.
     */
    public final void deletePrescription() {
        final Context context = getContext();
        // The tickle client runs requests synchronously on the calling thread and returns the
        // NetworkResponse, which is why the requests are sent from doInBackground.
        final RequestTickle client = VolleyTickle.newRequestTickle(context);
        final ContentResolver cr = context.getContentResolver();

        new AsyncTask<Void, Void, Integer>() {
            // The dialog is created in onPreExecute and dismissed in onPostExecute.
            public ProgressDialog progressDialog;

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                progressDialog = new ProgressDialog(getContext());
                // The dialog can't be cancelled or tapped away, which keeps the user on this
                // screen while the requests are in flight.
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage(getString(R.string.deleting_prescription));
                progressDialog.setIndeterminate(true);
                progressDialog.show();
            }

            @Override
            public Integer doInBackground(Void... params) {
                String url = "https://api.records.example/prescriptions/" + prescriptionId;
                FragmentActivity activity = getActivity();
                // Each request gets fresh headers from headerProvider, with the auth header added
                // by RayUtils.
                androidx.collection.ArrayMap<String, String> headers = headerProvider.getHeaders();
                RayUtils.addAuthHeader(activity, headers);
                RawResponseRequest request = new RawResponseRequest(3,
                        url, null, headers, null, null);

                client.add(request);
                // start() blocks this background thread until the server answers. The same client
                // is reused for the lab order request.
                NetworkResponse response = client.start();
                // Both 200 and 410 count as success, so a prescription the server reports as gone
                // is still marked deleted locally.
                if (response.statusCode == HttpURLConnection.HTTP_OK
                        || response.statusCode == HttpURLConnection.HTTP_GONE) {
                    ContentValues contentValues = new ContentValues();
                    // The row is flagged rather than removed. queryPrescription only selects rows
                    // with soft_deleted = 0, so a later load no longer finds this prescription.
                    contentValues.put("soft_deleted", SqlUtils.boolToString(true));
                    String selection = "priridex_id = ?";
                    String[] selectionArgs = {String.valueOf(prescriptionId)};
                    cr.update(Prescriptions.Prescription.CONTENT_URI, contentValues, selection, selectionArgs);

                    // also soft delete lab orders
                    int labOrderId = adapter.getPrescription().labOrder.priridex_id;
                    // An id of 0 means no lab order was loaded for this prescription, and no
                    // second request is sent. The id is read from the adapter's prescription on
                    // this background thread.
                    if (labOrderId != 0) {
                        url = "https://api.records.example/patientlaborders/" + labOrderId;
                        activity = getActivity();
                        headers = headerProvider.getHeaders();
                        RayUtils.addAuthHeader(activity, headers);
                        request = new RawResponseRequest(3,
                                url, null, headers, null, null);

                        client.add(request);
                        // response is overwritten here, so from this point the lab order result
                        // decides the returned code.
                        response = client.start();

                        if (response.statusCode == HttpURLConnection.HTTP_OK
                                || response.statusCode == HttpURLConnection.HTTP_GONE) {
                            contentValues = new ContentValues();
                            contentValues.put("soft_deleted", SqlUtils.boolToString(true));
                            selection = "priridex_id = ?";
                            selectionArgs = new String[]{String.valueOf(labOrderId)};
                            // queryLabOrder filters on lab_order.soft_deleted = 0, so the flagged
                            // lab order drops out of later loads.
                            cr.update(LabOrder.CONTENT_URI, contentValues, selection, selectionArgs);
                        }
                    }
                }
                // This is the status of the last request sent. When a lab order exists, its
                // status, not the prescription's, decides the toast shown in onPostExecute.
                return response.statusCode;
            }

            @Override
            public void onPostExecute(Integer responseCode) {
                super.onPostExecute(responseCode);
                // If the activity is gone, all UI work is skipped, including dismissing the dialog
                // and showing the toast.
                if (!AndroidUtils.isActivityAlive(getActivity())) {
                    return;
                }

                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                // The same two codes as in doInBackground count as success here.
                if (responseCode == HttpURLConnection.HTTP_OK
                        || responseCode == HttpURLConnection.HTTP_GONE) {
                    PrescriptionEvents.trackInteraction("Delete");

                    Toast.makeText(getContext(), R.string.prescription_deleted, Toast.LENGTH_SHORT).show();
                    // Closes the details screen, since the prescription it shows has been deleted.
                    getActivity().finish();
                } else {
                    Toast.makeText(getContext(), R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    /**
     * Builds a plain-text summary made of a clinic header, a prescribed-by line, one line per
     * drug, the lab tests and the doctor's phone, then opens ShareActivity with it. It does
     * nothing before the first load has delivered a prescription.
     */
    public final void sharePrescription() {
        Prescription prescription = adapter.getPrescription();
        if (prescription != null) {
            // The phone is appended as a footer only when it is not empty.
            String doctorPhone = prescription.doctor.mobile;
            String clinicName = prescription.practiceName;
            StringBuilder message = new StringBuilder(getString(R.string.rx_message_header, clinicName));
            String prescribedOnDate;
            try {
                // prescribed_on is expected in year-month-day form. If parsing fails, the
                // prescribed-by line is left out entirely and the error is logged.
                Date date = new SimpleDateFormat("yyyy-MM-dd").parse(prescription.prescribed_on);
                prescribedOnDate = DateHelper.formatDayMonthYear(date);
                message.append(getString(R.string.rx_share_prescribed_by, prescription.doctor.name,
                        prescribedOnDate));
            } catch (ParseException pe) {
                CrashLogger.logThrowable(pe);
            }

            // The lowercase for-word joins the drug name and its duration, for example "for 5
            // days".
            String forStr = getString(R.string.for_string).toLowerCase();
            // The plural header uses the number of drug lines to pick its quantity form, and it is
            // skipped when there are no details.
            if (prescription.details != null && !prescription.details.isEmpty()) {
                message.append(getResources().getQuantityString(R.plurals.prescribed_drugs,
                        prescription.details.size()));

                for (PrescriptionDetail prescriptionDetail : prescription.details) {
                    message.append(prescriptionDetail.drug.displayString);
                    String frequency = prescriptionDetail.frequency;
                    String display_frequency = prescriptionDetail.display_frequency;
                    // intake is a double, so the string carries a decimal part: 1.5 gives "1.5"
                    // and 1.0 gives "1.0".
                    String intake = String.valueOf(prescriptionDetail.intake);
                    String intakeUnit = prescriptionDetail.intake_unit;

                    frequency = frequency != null ? frequency.trim() : null;
                    display_frequency = display_frequency != null
                            ? display_frequency.trim() : null;

                    String intakeString = "";
                    // onlySos is true when frequency has content other than "0-0-0". Together with
                    // a non-empty display_frequency, it decides whether any intake text is
                    // produced.
                    boolean onlySos = !TextUtils.isEmpty(frequency) && !"0-0-0".equals(frequency);

                    // With an empty frequency and an empty display_frequency, intakeString stays
                    // "". A "0-0-0" frequency with a display frequency set still takes the split
                    // path below.
                    if(onlySos || !TextUtils.isEmpty(display_frequency)) {
                        // Without a frequency pattern the text is amount, unit and display
                        // frequency. For example, an intake of 1.5, the unit "Tablet" and "twice a
                        // day" give the formatted amount, the lowercased plural unit and "twice a
                        // day".
                        if (TextUtils.isEmpty(frequency)) {
                            double intakeDouble = 0.0;
                            try {
                                intakeDouble = Double.valueOf(intake);
                            } catch (NumberFormatException e) {
                                CrashLogger.logThrowable(e);
                            }

                            intake = RayUtils.formatAmount(intakeDouble);
                            // The quantity is rounded up, so 0.5 picks the form for 1 and 1.5
                            // picks the form for 2.
                            intakeUnit = getResources().getQuantityString(R.plurals.intake_unit,
                                    (int) Math.ceil(intakeDouble), intakeUnit);

                            intakeString = intake + " " + intakeUnit.toLowerCase() + " " + display_frequency;
                        } else {
                            // A pattern such as "1-0-1" is split into "1", "0" and "1", and the
                            // pieces are passed to RayUtils.joinWithDashes.
                            String[] intakes = frequency.split("-");
                            intakeString = RayUtils.joinWithDashes(intakes);
                        }
                    }
                    // The space is appended even when intakeString is empty.
                    message.append(" ").append(intakeString);

                    // matches() takes a regex that must cover the whole unit, and each dot in it
                    // matches any single character. A matching unit makes the duration read
                    // "s.o.s.".
                    String duration = prescriptionDetail.duration_unit.matches("s.o.s.") ? "s.o.s."
                            : prescriptionDetail.duration + " " + prescriptionDetail.duration_unit;
                    if (!duration.matches("s.o.s.")) {
                        // Takes the number before the first space: "5 days" gives 5. A duration of
                        // 0 adds no for-clause at all.
                        int days = Integer.parseInt(duration.substring(0, duration.indexOf(" ")));
                        if (days != 0) {
                            message.append(" ").append(forStr).
                                    append(" ").append(duration);
                        }
                    }

                    String foodPrecedence = prescriptionDetail.food_precedence;
                    if (foodPrecedence != null && !foodPrecedence.trim().isEmpty()) {
                        message.append(" ").append(foodPrecedence.trim());
                    }
                    // Every drug line ends in a comma and a newline. The final pair is cut below.
                    message.append(",\n");
                }
            }
            // Text for the lab tests comes from getLabTestNamesText and follows the drug lines.
            message.append(getLabTestNamesText(prescription.labOrder));
            int messageLength = message.length();
            // Replaces the last two characters with a period. When no lab text follows, those two
            // characters are the ",\n" of the final drug line, so "Tab A 1-0-1,\n" ends as "Tab A
            // 1-0-1.".
            if (messageLength > 2) {
                message.delete(messageLength - 2, messageLength);
                message.append(".");
            }
            if (!TextUtils.isEmpty(doctorPhone)) {
                message.append(getString(R.string.rx_message_footer, doctorPhone));
            }
            Intent shareIntent = new Intent(getContext(), ShareActivity.class);
            // All fragment arguments, including the patient and the prescription id, are passed
            // on, and the built text is added under the "message" key.
            shareIntent.putExtras(getArguments());
            shareIntent.putExtra("message", message.toString());
            shareIntent.setAction("action_share_prescription");
            startActivity(shareIntent);
        }
    }

    @Override
    public void showSaveTemplateDialog() {
        super.showSaveTemplateDialog();
    }

    @Override
    public void saveTemplate(String name) {
        PrescriptionTemplate preset = PrescriptionTemplate.newPrescriptionTemplate();
        // A new template starts unfavorited.
        preset.favorited = false;
        preset.name = name;

        Prescription prescription = adapter.getPrescription();
        if (prescription != null) {
            // For each drug line, only trimmed non-blank strings and non-zero numbers are copied.
            // Any other field keeps the value newPrescriptionTemplateDetail gave it.
            for (PrescriptionDetail detail : prescription.details) {
                PrescriptionTemplateDetail presetDetail =
                        PrescriptionTemplateDetail.newPrescriptionTemplateDetail();

                if (detail.display_frequency != null && !TextUtils.isEmpty(detail.display_frequency.trim())) {
                    presetDetail.display_frequency = detail.display_frequency.trim();
                }
                if (detail.dosage != null && !TextUtils.isEmpty(detail.dosage.trim())) {
                    presetDetail.dosage = detail.dosage.trim();
                }
                if (detail.dosage_unit != null && !TextUtils.isEmpty(detail.dosage_unit.trim())) {
                    presetDetail.dosage_unit = detail.dosage_unit.trim();
                }
                // Both ids are copied when present. The loader sets drug_id only when
                // global_drug_id is 0.
                if (detail.drug_id != 0) {
                    presetDetail.drug_id = detail.drug_id;
                }
                if (detail.global_drug_id != 0) {
                    presetDetail.global_drug_id = detail.global_drug_id;
                }
                if (detail.duration != 0) {
                    presetDetail.duration = detail.duration;
                }
                if (detail.duration_unit != null && !TextUtils.isEmpty(detail.duration_unit.trim())) {
                    presetDetail.duration_unit = detail.duration_unit.trim();
                }
                if (detail.food_precedence != null && !TextUtils.isEmpty(detail.food_precedence.trim())) {
                    presetDetail.food_precedence = detail.food_precedence.trim();
                }
                if (detail.frequency != null && !TextUtils.isEmpty(detail.frequency.trim())) {
                    presetDetail.frequency = detail.frequency.trim();
                }
                if (detail.intake != 0) {
                    presetDetail.intake = detail.intake;
                }
                if (detail.intake_unit != null && !TextUtils.isEmpty(detail.intake_unit.trim())) {
                    presetDetail.intake_unit = detail.intake_unit.trim();
                }
                if (detail.instruction != null && !TextUtils.isEmpty(detail.instruction.trim())) {
                    presetDetail.instruction = detail.instruction.trim();
                }
                preset.details.add(presetDetail);
            }

            // A lab template is built only when the prescription has ordered tests. Otherwise
            // lab_order_template is not set here.
            if (!prescription.labOrder.order_details.isEmpty()) {
                LabOrderTemplate labOrderTemplate = LabOrderTemplate.newEmptyTemplate();
                LabOrderTemplateDetail templateDetail;

                for (LabOrderDetail orderDetail : prescription.labOrder.order_details) {
                    templateDetail = LabOrderTemplateDetail.newEmptyDetail();
                    templateDetail.test_id = orderDetail.lab_test.priridex_id;
                    // A panel id of 0 means the test was ordered outside any panel, and it is
                    // stored as null.
                    templateDetail.panel_id = orderDetail.panel_id == 0 ? null : orderDetail.panel_id;

                    labOrderTemplate.template_details.add(templateDetail);
                }
                preset.lab_order_template = labOrderTemplate;
            }
        }

        // The task runs even when no prescription has loaded. In that case the preset carries only
        // its name and no details.
        new SavePrescriptionTemplateTask(getActivity(), headerProvider).execute(preset);
    }

    /**
     * Lists the drug lines, then the lab order details, as a flat item list. The prescription
     * field also supplies the doctor's color for each row.
     */
    public static final class PrescriptionAdapter extends HeaderRecyclerViewAdapter<RecyclerView.ViewHolder,
            RecyclerView.ViewHolder, BaseEntity, Prescription> {
        /**
         * The two item types are kept apart from the header (-2) and footer (-3) codes returned by
         * getItemViewType.
         */
        static final int TYPE_DOSAGE = 0;
        static final int TYPE_TEST = 1;
        public Prescription prescription;

        /**
         * Given null, as the fragment does, the adapter has no items until setPrescription is
         * called.
         */
        public PrescriptionAdapter(Prescription prescription) {
            super();

            this.prescription = prescription;
            if (prescription != null) {
                List<BaseEntity> items = new ArrayList<>();
                items.addAll(prescription.details);
                items.addAll(prescription.labOrder.order_details);
                setItems(items);
            }
        }

        @Override
        public int getItemViewType(int position) {
            // -2 marks the header, -3 the footer
            if (isHeaderPosition(position)) {
                return -2;
            } else if (isFooterPosition(position)) {
                return -3;
            }

            // Drug lines are PrescriptionDetail objects. Every other item, which here means lab
            // order details, is shown as a test row.
            if (getItem(position) instanceof PrescriptionDetail) {
                return TYPE_DOSAGE;
            }

            return TYPE_TEST;
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
            // No header view is built, and the fragment sets only a footer.
            return null;
        }

        @Override
        public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_precsription_footer, parent, false);
            return new FooterViewHolder(view);
        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            if (viewType == TYPE_DOSAGE) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_prescription, parent, false);
                return new DrugViewHolder(view);
            } else if (viewType == TYPE_TEST) {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_lab_test, parent, false);
                return new LabTestViewHolder(view);
            }
            // Any other type gets an empty placeholder view, so the method never returns null for
            // an item.
            return new RecyclerView.ViewHolder(new View(parent.getContext())) {
            };
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

        }

        @Override
        public void onBindFooterViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // The footer object is the prescription the fragment passed to setFooter in
            // onLoadFinished.
            Prescription footer = getFooter();
            FooterViewHolder holder = (FooterViewHolder) viewHolder;

            holder.doctorNameView.setText(footer.doctor.name.toUpperCase());

            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            Date date;
            try {
                // If parsing fails, the date view keeps whatever text it already had, and the
                // error is logged.
                date = sdf.parse(footer.prescribed_on);
                holder.dateView.setText(DateHelper.formatDayMonthYear(date));
            } catch (ParseException pe) {
                CrashLogger.logThrowable(pe);
            }
            // The last argument, 2, only labels the footer in the log message written when the
            // color is empty.
            setColorBar(holder.borderView, prescription.doctor.colorInCalendar, 2);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            switch (getItemViewType(position)) {
                case TYPE_DOSAGE: {
                    DrugViewHolder holder = (DrugViewHolder) viewHolder;
                    PrescriptionDetail entry = (PrescriptionDetail) getItem(position);
                    String drugName = entry.drug.displayString;
                    String frequency = entry.frequency;
                    String display_frequency = entry.display_frequency;
                    String intake = String.valueOf(entry.intake);
                    // Unlike the share text, the unit is trimmed here, and an empty unit yields no
                    // plural lookup at all.
                    String intakeUnit = entry.intake_unit.trim();

                    frequency = frequency != null ? frequency.trim() : null;
                    display_frequency = display_frequency != null ? display_frequency.trim() : null;

                    String intakeString = "";
                    // This is the same intake rule as in sharePrescription: either a dash pattern,
                    // or amount, unit and display frequency.
                    boolean onlySos = !TextUtils.isEmpty(frequency) && !"0-0-0".equals(frequency);
                    if (onlySos || !TextUtils.isEmpty(display_frequency)) {
                        if (TextUtils.isEmpty(frequency)) {
                            double intakeDouble = 0.0;
                            try {
                                intakeDouble = Double.valueOf(intake);
                            } catch (NumberFormatException e) {
                                CrashLogger.logThrowable(e);
                            }

                            intake = RayUtils.formatAmount(intakeDouble);
                            // An empty unit leaves only the amount and the display frequency,
                            // separated by spaces.
                            intakeUnit = TextUtils.isEmpty(intakeUnit) ? ""
                                    : holder.itemView.getResources().getQuantityString(R.plurals.intake_unit,
                                    (int) Math.ceil(intakeDouble), intakeUnit);

                            intakeString = intake + " " + intakeUnit.toLowerCase() + " " + display_frequency;
                        } else {
                            String[] intakes = frequency.split("-");
                            intakeString = RayUtils.joinWithDashes(intakes);
                        }
                    }
                    // The query fills a missing value with a single space, and trimming turns that
                    // into "", which then hides the view below.
                    String foodPrecedence = entry.food_precedence.trim();
                    String instruction = entry.instruction.trim();
                    String durationString = getDurationText(entry);

                    holder.drugName.setText(drugName);
                    holder.intake.setText(intakeString);
                    holder.instruction.setText(instruction);
                    holder.foodPrecedence.setText(foodPrecedence);
                    holder.duration.setText(durationString);

                    boolean emptyFood = TextUtils.isEmpty(foodPrecedence);
                    boolean emptyInstruction = TextUtils.isEmpty(instruction);
                    boolean emptyIntake = TextUtils.isEmpty(intakeString);
                    holder.foodPrecedence.setVisibility(emptyFood ? View.GONE : View.VISIBLE);
                    holder.instruction.setVisibility(emptyInstruction ? View.GONE : View.VISIBLE);

                    // If there is no intake, no instruction and no food text, the intake row is
                    // removed and the name and duration are centered vertically instead of sitting
                    // at the bottom.
                    if (emptyInstruction && emptyIntake && emptyFood) {
                        holder.intakeLayout.setVisibility(View.GONE);
                        holder.drugName.setGravity(Gravity.CENTER_VERTICAL);
                        holder.duration.setGravity(Gravity.CENTER_VERTICAL);
                    } else {
                        holder.intakeLayout.setVisibility(View.VISIBLE);
                        holder.drugName.setGravity(Gravity.BOTTOM);
                        holder.duration.setGravity(Gravity.BOTTOM);
                    }

                    // Without food or instruction text there is nothing to expand, so the
                    // triangle, panel and info icon are hidden and the row stops taking clicks for
                    // DrugViewHolder.onClick.
                    if (emptyFood && emptyInstruction) {
                        holder.upTriangle.setVisibility(View.GONE);
                        holder.instructionLayout.setVisibility(View.GONE);
                        holder.infoIcon.setVisibility(View.GONE);
                        holder.detailsLayout.setClickable(false);
                        holder.detailsLayout.setFocusable(false);
                    } else {
                        holder.upTriangle.setVisibility(View.VISIBLE);
                        holder.instructionLayout.setVisibility(View.VISIBLE);
                        holder.infoIcon.setVisibility(View.VISIBLE);
                        holder.detailsLayout.setClickable(true);
                        holder.detailsLayout.setFocusable(true);
                    }
                    // The color bar type 0 marks drug rows in the log message.
                    setColorBar(holder.border, prescription.doctor.colorInCalendar, 0);
                    break;
                }
                case TYPE_TEST: {
                    LabTestViewHolder holder = (LabTestViewHolder) viewHolder;
                    LabOrderDetail detail = (LabOrderDetail) getItem(position);

                    holder.doctorName.setText(detail.lab_test.name);
                    // The test name is shown in the view the holder calls doctorName. Type 1 marks
                    // test rows in the color log.
                    setColorBar(holder.colorView, prescription.doctor.colorInCalendar, 1);
                }
            }
        }

        /**
         * Returns "s.o.s." when the unit matches the same regex used in the share text, "" when
         * the duration is 0, and otherwise the number and unit, for example "7 days".
         */
        public String getDurationText(PrescriptionDetail entry) {
            String result;
            if (entry.duration_unit.matches("s.o.s.")) {
                result = "s.o.s.";
            } else if (entry.duration == 0) {
                result = "";
            } else {
                result = entry.duration + " " + entry.duration_unit;
            }
            return result;
        }

        /**
         * Holds a row for one lab test: a color strip and the test name.
         */
        public static class LabTestViewHolder extends RecyclerView.ViewHolder {
            public View colorView;
            public TextViewPlus doctorName;

            public LabTestViewHolder(View itemView) {
                super(itemView);

                colorView = itemView.findViewById(R.id.view_doctor_color);
                doctorName = itemView.findViewById(R.id.text_view_doctor_name);
            }
        }

        /**
         * Holds a drug row whose details area toggles the instruction panel when it is clicked.
         */
        public static class DrugViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public TextViewPlus drugName;
            public TextViewPlus duration;
            public TextViewPlus intake;
            public TextViewPlus foodPrecedence;
            public TextViewPlus instruction;
            public ImageView upTriangle;
            public ImageView infoIcon;
            public LinearLayout instructionLayout;
            public LinearLayout intakeLayout;
            public ViewGroup detailsLayout;
            public View border;

            public DrugViewHolder(View itemView) {
                super(itemView);
                drugName = itemView.findViewById(R.id.tv_drug_name);
                duration = itemView.findViewById(R.id.tv_drug_duration);
                intake = itemView.findViewById(R.id.tv_drug_intake);
                foodPrecedence = itemView.findViewById(R.id.tv_dosage_food_precedence);
                instruction = itemView.findViewById(R.id.tv_dosage_instruction);
                upTriangle = itemView.findViewById(R.id.ic_up_triangle);
                infoIcon = itemView.findViewById(R.id.ic_info);
                instructionLayout = itemView.findViewById(R.id.layout_instruction);
                intakeLayout = itemView.findViewById(R.id.linear_layout_intake);
                detailsLayout = itemView.findViewById(R.id.layout_prescription_details);
                // The holder listens for clicks itself. onBindItemViewHolder makes the area
                // unclickable when there is no panel content.
                detailsLayout.setOnClickListener(this);
                border = itemView.findViewById(R.id.border);
            }


            @Override
            public void onClick(View view) {
                // The panel and the triangle are shown or hidden together, and the panel's current
                // visibility decides which way the toggle goes.
                int visibility = instructionLayout.getVisibility();

                if (visibility == View.VISIBLE) {
                    instructionLayout.setVisibility(View.GONE);
                    upTriangle.setVisibility(View.GONE);
                } else {
                    instructionLayout.setVisibility(View.VISIBLE);
                    upTriangle.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Holds the footer views: the doctor name, the prescription date and a color border.
         */
        public static class FooterViewHolder extends RecyclerView.ViewHolder {
            public TextViewPlus doctorNameView;
            public TextViewPlus dateView;

            public View borderView;

            public FooterViewHolder(View itemView) {
                super(itemView);
                doctorNameView = itemView.findViewById(R.id.tv_doctor_name);
                dateView = itemView.findViewById(R.id.tv_prescription_date);
                borderView = itemView.findViewById(R.id.border);
            }
        }

        /**
         * Paints the view with the second comma-separated piece of the doctor's color: "a,#336699"
         * gives #336699. A value with no comma leaves the background unchanged.
         */
        public final void setColorBar(View colorView, String color, int type) {
            if (!AndroidUtils.isEmptyString(color)) {
                String[] colorInCalendar = prescription.doctor.colorInCalendar.split(",");
                if (colorInCalendar.length >= 2) {
                    colorView.setBackgroundColor(Color.parseColor(colorInCalendar[1]));
                }
            } else {
                // An empty color is logged with the view type and the prescription id, and the
                // view keeps its background.
                CrashLogger.logThrowable(new Exception("Prescription color was null for view type: "
                        + type + prescription.priridex_id));
            }
        }

        /**
         * The items are the drug lines followed by the lab order details, in loader order, with
         * tests already sorted by name. Null clears the list.
         */
        public void setPrescription(Prescription prescription) {
            this.prescription = prescription;
            if (prescription == null) {
                setItems(Collections.<BaseEntity>emptyList());
            } else {
                List<BaseEntity> items = new ArrayList<>();
                items.addAll(prescription.details);
                items.addAll(prescription.labOrder.order_details);
                setItems(items);
            }
            // The whole list is refreshed, since the items are replaced rather than edited.
            notifyDataSetChanged();
        }

        public Prescription getPrescription() {
            return prescription;
        }
    }

    /**
     * Loads one prescription, with its drug lines and lab order, on a background thread. It
     * watches the prescription and lab order URIs and reloads when either one changes.
     */
    public static class PrescriptionLoader extends AsyncTaskLoader<Prescription> {
        /**
         * Loader id shared by initLoader and confirmDelete's getLoader lookup.
         */
        private static final int PRESCRIPTION_DETAILS_LOADER = 9017;

        public int prescriptionId;
        /**
         * Content observer that triggers a reload while the loader is started.
         */
        public ForceLoadContentObserver observer;
        /**
         * The last loaded result. onStartLoading treats null as meaning nothing has been loaded
         * yet.
         */
        public Prescription prescription;

        /**
         * Each detail column is concatenated with the separator `<|~, with one piece per drug
         * line. Missing text becomes a single space and missing ids become 0, so every split keeps
         * the same number of pieces and the same positions. The prescription, doctor and practice
         * columns are single values.
         */
        public static final String[] prescriptionColumns = new String[]{
                "prescription.priridex_id",
                SqlUtils.groupConcatWithSeparator(SqlUtils.ifNull("frequency", "' '"), "'`<|~'")
                        + " AS frequency",
                SqlUtils.groupConcatWithSeparator(SqlUtils.ifNull("display_frequency", "' '"), "'`<|~'")
                        + " AS display_frequency",
                SqlUtils.groupConcatWithSeparator(SqlUtils.ifNull("intake", "' '"), "'`<|~'")
                        + " AS intake",
                SqlUtils.groupConcatWithSeparator(SqlUtils.ifNull("intake_unit", "' '"), "'`<|~'")
                        + " AS intake_unit",
                SqlUtils.groupConcatWithSeparator(SqlUtils.ifNull("duration", "' '"), "'`<|~'")
                        + " AS duration",
                SqlUtils.groupConcatWithSeparator(SqlUtils.ifNull("duration_unit", "' '"), "'`<|~'")
                        + " AS duration_unit",
                SqlUtils.groupConcatWithSeparator(SqlUtils.ifNull("food_precedence", "' '"), "'`<|~'")
                        + " AS food_precedence",
                SqlUtils.groupConcatWithSeparator(SqlUtils.ifNull("generics", "' '"), "'`<|~'")
                        + " AS generics",
                SqlUtils.groupConcatWithSeparator(SqlUtils.ifNull("display_string", "' '"), "'`<|~'")
                        + " AS display_string",
                SqlUtils.groupConcatWithSeparator(SqlUtils.ifNull("prefix", "' '"), "'`<|~'")
                        + " AS prefix",
                SqlUtils.groupConcatWithSeparator(SqlUtils.ifNull("default_dosage", "' '"), "'`<|~'")
                        + " AS default_dosage",
                SqlUtils.groupConcatWithSeparator(SqlUtils.ifNull("default_dosage_unit", "' '"), "'`<|~'")
                        + " AS default_dosage_unit",
                SqlUtils.groupConcatWithSeparator(SqlUtils.ifNull("prescriptiondetail.drug_priridex_id", "0"), "'`<|~'")
                        + " AS column_drug_id",
                SqlUtils.groupConcatWithSeparator(SqlUtils.ifNull("global_drug_id", "0"), "'`<|~'")
                        + " AS column_global_drug_id",
                SqlUtils.groupConcatWithSeparator(SqlUtils.ifNull("instruction", "' '"), "'`<|~'")
                        + " AS instruction",
                "prescription.prescribed_on", "doctor.name", "doctor.color_in_calendar",
                "mobile", "practice.name AS column_practice_name",
                "prescription.doctor_id", "prescription.patient_id",
                SqlUtils.groupConcatWithSeparator(SqlUtils.ifNull("morning_units", "' '"), "'`<|~'")
                        + " AS morning_units",
                SqlUtils.groupConcatWithSeparator(SqlUtils.ifNull("afternoon_units", "' '"), "'`<|~'")
                        + " AS afternoon_units",
                SqlUtils.groupConcatWithSeparator(SqlUtils.ifNull("night_units", "' '"), "'`<|~'")
                        + " AS night_units"
        };

        /**
         * The lab order query concatenates its detail columns with the same separator, one piece
         * per ordered test. Only the panel id, panel name, test name and soft_deleted columns get a
         * space placeholder.
         */
        public static final String[] labOrderColumns = new String[]{
                "lab_order.priridex_id AS lab_order_id",
                "lab_order.doctor_id", "lab_order.prescribed_on", "lab_order.patient_id",
                SqlUtils.groupConcatWithSeparator("lab_order_detail.priridex_id",
                        "'`<|~'") + " AS lab_order_detail_id",
                SqlUtils.groupConcatWithSeparator(SqlUtils.ifNull("lab_order_detail.panel_id", "' '"),
                        "'`<|~'") + " AS lab_panel_id",
                SqlUtils.groupConcatWithSeparator(SqlUtils.ifNull("lab_panel.name", "' '"),
                        "'`<|~'") + " AS lab_panel_name",
                SqlUtils.groupConcatWithSeparator(SqlUtils.ifNull("lab_panel.soft_deleted", "' '"),
                        "'`<|~'") + " AS lab_panel_soft_deleted",
                SqlUtils.groupConcatWithSeparator("lab_test.priridex_id",
                        "'`<|~'") + " AS lab_test_id",
                SqlUtils.groupConcatWithSeparator(SqlUtils.ifNull("lab_test.name", "' '"),
                        "'`<|~'") + " AS lab_test_name"
        };

        public PrescriptionLoader(final Context context, int prescriptionId) {
            super(context);
            this.prescriptionId = prescriptionId;
            // There is one observer per loader. It is registered on each load and unregistered in
            // onStartLoading().
            observer = new ForceLoadContentObserver();
        }

        @Override
        public Prescription loadInBackground() {
            // A new object is built on each load, so the fragment gets a fresh instance instead of
            // a changed copy of the previous one.
            prescription = new Prescription();
            final Context context = getContext();
            final ContentResolver cr = context.getContentResolver();
            Cursor cursor = null;

            // load prescription
            cursor = queryPrescription(context, prescriptionId);
            // A null cursor skips the drug lines but still registers the observer.
            if (cursor != null) {
                try {
                // If no row is found, for example after a soft delete, the result carries only its
                // id.
                if (cursor.moveToFirst()) {
                    final int frequencyIndex = cursor.getColumnIndex("frequency");
                    final int displayFrequencyIndex = cursor.getColumnIndex("display_frequency");
                    final int intakeIndex = cursor.getColumnIndex("intake");
                    final int intakeUnitIndex = cursor.getColumnIndex("intake_unit");
                    final int durationIndex = cursor.getColumnIndex("duration");
                    final int durationUnitIndex = cursor.getColumnIndex("duration_unit");
                    final int foodPrecedenceIndex = cursor.getColumnIndex("food_precedence");
                    final int displayStringIndex = cursor.getColumnIndex("display_string");
                    final int prefixIndex = cursor.getColumnIndex("prefix");
                    final int drugIdKeyIndex = cursor.getColumnIndex("column_drug_id");
                    final int prescribedOnIndex = cursor.getColumnIndex("prescribed_on");
                    final int doctorColorIndex = cursor.getColumnIndex("color_in_calendar");
                    final int doctorNameIndex = cursor.getColumnIndex("name");
                    final int instructionIndex = cursor.getColumnIndex("instruction");
                    final int genericsIndex = cursor.getColumnIndex("generics");
                    final int globalDrugIdKeyIndex = cursor.getColumnIndex("column_global_drug_id");

                    String frequencyString = cursor.getString(frequencyIndex);
                    // The escaped regex matches the literal separator, and a limit of -1 keeps
                    // empty trailing pieces so the positions stay aligned. A null column becomes
                    // one empty piece.
                    String[] frequencies = frequencyString == null ? "".split("\\`\\<\\|\\~", -1)
                            : frequencyString.split("\\`\\<\\|\\~", -1);
                    // These columns are split without a null check. The query's space and 0
                    // placeholders stand in for missing values inside each concatenation.
                    String[] displayFrequencies = cursor.getString(displayFrequencyIndex).split("\\`\\<\\|\\~", -1);
                    String[] intakes = cursor.getString(intakeIndex).split("\\`\\<\\|\\~", -1);
                    String intakeUnitString = cursor.getString(intakeUnitIndex);
                    String[] intakeUnits = intakeUnitString == null ? "".split("\\`\\<\\|\\~", -1)
                            : intakeUnitString.split("\\`\\<\\|\\~", -1);
                    String[] durations = cursor.getString(durationIndex).split("\\`\\<\\|\\~", -1);
                    String[] durationUnits = cursor.getString(durationUnitIndex).split("\\`\\<\\|\\~", -1);
                    String[] foodPrecedences = cursor.getString(foodPrecedenceIndex).split("\\`\\<\\|\\~", -1);
                    String[] displayStrings = cursor.getString(displayStringIndex).split("\\`\\<\\|\\~", -1);
                    String prefixString = cursor.getString(prefixIndex);
                    String[] prefixes = prefixString == null ? "".split("\\`\\<\\|\\~", -1)
                            : prefixString.split("\\`\\<\\|\\~", -1);
                    String[] defaultDosages = cursor.getString(cursor.getColumnIndex("default_dosage"))
                            .split("\\`\\<\\|\\~", -1);
                    String[] defaultDosageUnits = cursor.getString(cursor.getColumnIndex("default_dosage_unit"))
                            .split("\\`\\<\\|\\~", -1);
                    String[] drugIdKeys = cursor.getString(drugIdKeyIndex).split("\\`\\<\\|\\~", -1);
                    String[] globalDrugIdKeys = cursor.getString(globalDrugIdKeyIndex)
                            .split("\\`\\<\\|\\~", -1);
                    String instructionString = cursor.getString(instructionIndex);
                    String[] instructions = instructionString == null ? "".split("\\`\\<\\|\\~", -1)
                            : instructionString.split("\\`\\<\\|\\~", -1);
                    String[] morningUnits = cursor.getString(cursor.getColumnIndex("morning_units"))
                            .split("\\`\\<\\|\\~", -1);
                    String[] afternoonUnits = cursor.getString(cursor.getColumnIndex("afternoon_units"))
                            .split("\\`\\<\\|\\~", -1);
                    String[] nightUnits = cursor.getString(cursor.getColumnIndex("night_units"))
                            .split("\\`\\<\\|\\~", -1);
                    String[] genericsList = cursor.getString(genericsIndex).split("\\`\\<\\|\\~", -1);
                    prescription.prescribed_on = cursor.getString(prescribedOnIndex);
                    prescription.doctor = new Doctor();
                    prescription.doctor.colorInCalendar = cursor.getString(doctorColorIndex);
                    prescription.doctor.name = cursor.getString(doctorNameIndex);

                    prescription.doctor_id = cursor.getInt(cursor.getColumnIndex("doctor_id"));
                    prescription.doctor.priridexId = prescription.doctor_id;
                    prescription.patient_id = cursor.getInt(cursor.getColumnIndex("patient_id"));
                    prescription.practiceName = cursor.getString(cursor.getColumnIndex(
                            "column_practice_name"));

                    // Trimming turns the space placeholders into "", which the share text and the
                    // row visibility treat as having no food text.
                    int num = foodPrecedences.length;
                    for (int i = 0; i < num; i++) {
                        foodPrecedences[i] = foodPrecedences[i].trim();
                    }

                    // display_string drives the count, and every other array is read at the same
                    // index i, so all the concatenated columns must produce the same number of
                    // pieces in the same order.
                    for (int i = 0, length = displayStrings.length; i < length; i++) {
                        PrescriptionDetail detail = new PrescriptionDetail();
                        double intake = 0.0;
                        try {
                            intake = Double.valueOf(intakes[i]);
                        } catch (NumberFormatException e) {
                            CrashLogger.logThrowable(e);
                        }

                        // A non-zero global id marks a global drug and leaves drug_id unset.
                        // Otherwise the local drug id is parsed.
                        detail.global_drug_id = Integer.valueOf(Integer.parseInt(globalDrugIdKeys[i]));
                        detail.drug.isGlobalDrug = detail.global_drug_id != 0;
                        if (detail.global_drug_id == 0) {
                            detail.drug_id = Integer.parseInt(drugIdKeys[i]);
                        }
                        detail.drug.displayString = displayStrings[i];
                        detail.drug.prefix = prefixes[i];
                        // The strength the doses screen shows ("500 mg"); a drug without one reads "".
                        detail.drug.defaultDosage = defaultDosages[i].trim();
                        detail.drug.defaultDosageUnit = defaultDosageUnits[i].trim();
                        detail.intake = intake;
                        detail.intake_unit = intakeUnits[i];
                        // Trimming turns a space placeholder into "", which the intake logic
                        // treats as having no frequency.
                        detail.frequency = frequencies[i] != null ? frequencies[i].trim() : frequencies[i];
                        detail.display_frequency = displayFrequencies[i] != null
                                ? displayFrequencies[i].trim() : displayFrequencies[i];
                        // A space placeholder or any other non-number leaves the duration at 0
                        // without logging, and getDurationText then shows nothing.
                        int duration = 0;
                        try {
                            duration = Integer.valueOf(durations[i]);
                        } catch (NumberFormatException e) {
                        }
                        detail.duration = duration;
                        detail.duration_unit = durationUnits[i];
                        detail.food_precedence = foodPrecedences[i];
                        detail.instruction = instructions[i];
                        // Time-of-day amounts fall back to 0.0 when a piece is a space
                        // placeholder.
                        detail.morning_units = parseUnits(morningUnits[i]);
                        detail.afternoon_units = parseUnits(afternoonUnits[i]);
                        detail.night_units = parseUnits(nightUnits[i]);
                        detail.generics = genericsList[i];
                        prescription.details.add(detail);
                    }
                }

                } finally {
                    cursor.close();
                }
            }

            // The observer watches the prescription URI and all its descendants once the drug
            // lines are read.
            cr.registerContentObserver(AppDataProvider.PRESCRIPTION_TIMELINE_URI,
                    true, observer);

            // load lab order
            cursor = queryLabOrder(context, prescriptionId);
            if (cursor != null) {

                final int doctorIdIndex = cursor.getColumnIndex("doctor_id");
                final int prescribedOnIndex = cursor.getColumnIndex("prescribed_on");
                final int patientIdIndex = cursor.getColumnIndex("patient_id");
                final int labOrderIdIndex = cursor.getColumnIndex("lab_order_id");
                final int labOrderDetailIdKeyIndex = cursor.getColumnIndex("lab_order_detail_id");
                final int labPanelIdKeyIndex = cursor.getColumnIndex("lab_panel_id");
                final int labPanelNameIndex = cursor.getColumnIndex("lab_panel_name");
                final int labTestIdKeyIndex = cursor.getColumnIndex("lab_test_id");
                final int labTestNameIndex = cursor.getColumnIndex("lab_test_name");
                final int labPanelSoftDeletedIndex = cursor.getColumnIndex("lab_panel_soft_deleted");

                // An id of 0 in the adapter's deletion code corresponds to the case where no lab
                // order row is found here.
                if (cursor.moveToFirst()) {
                    int labOrderId = cursor.getInt(labOrderIdIndex);
                    prescription.labOrder = new LabOrder();
                    prescription.labOrder.priridex_id = labOrderId;
                    prescription.labOrder.doctor_id = cursor.getInt(doctorIdIndex);
                    prescription.labOrder.prescribed_on = cursor.getString(prescribedOnIndex);
                    prescription.labOrder.patient_id = cursor.getInt(patientIdIndex);
                    final String[] detailIds = cursor.getString(labOrderDetailIdKeyIndex)
                            .split("\\`\\<\\|\\~", -1);
                    final String[] panelIds = cursor.getString(labPanelIdKeyIndex)
                            .split("\\`\\<\\|\\~", -1);
                    final String[] panelNames = cursor.getString(labPanelNameIndex)
                            .split("\\`\\<\\|\\~", -1);
                    final String[] testIds = cursor.getString(labTestIdKeyIndex)
                            .split("\\`\\<\\|\\~", -1);
                    final String[] testNames = cursor.getString(labTestNameIndex)
                            .split("\\`\\<\\|\\~", -1);

                    final String[] labPanelSoftDeleted = cursor.getString(labPanelSoftDeletedIndex)
                            .split("\\`\\<\\|\\~", -1);

                    // The detail ids drive the count, and every other lab array is read at the
                    // same index.
                    for (int i = 0, length = detailIds.length; i < length; i++) {
                        LabOrderDetail detail = new LabOrderDetail();
                        detail.priridex_id = Integer.valueOf(detailIds[i]);
                        // A panel piece that is only a space placeholder leaves panel_id and
                        // panelName unset.
                        if (!TextUtils.isEmpty(panelIds[i].trim())) {
                            detail.panel_id = Integer.valueOf(panelIds[i].trim());
                            detail.panelName = panelNames[i];
                        }

                        labPanelSoftDeleted[i] = labPanelSoftDeleted[i] != null ?
                                labPanelSoftDeleted[i].trim() : labPanelSoftDeleted[i];

                        // A soft-deleted value of "1" marks the panel deleted, which blocks
                        // copying in onOptionsItemSelected. A blank value leaves the default in
                        // place.
                        if (!TextUtils.isEmpty(labPanelSoftDeleted[i])) {
                            detail.lab_panel.soft_deleted = Integer.parseInt(labPanelSoftDeleted[i]) == 1;
                        }
                        detail.lab_test.priridex_id = Integer.valueOf(testIds[i]);
                        detail.lab_test.name = testNames[i];
                        prescription.labOrder.order_details.add(detail);
                    }

                    // Sort tests by name
                    Collections.sort(prescription.labOrder.order_details, new Comparator<LabOrderDetail>() {
                        // String.compareTo is case-sensitive, so "Zinc" sorts before "albumin"
                        // because upper-case letters come first.
                        @Override
                        public int compare(LabOrderDetail o1, LabOrderDetail o2) {
                            // This replaces the lab_test.priridex_id DESC order from the query.
                            // Collections.sort is stable, so tests with equal names keep that
                            // id-descending order.
                            return o1.lab_test.name.compareTo(o2.lab_test.name);
                        }
                    });
                }

                // This cursor is closed only on this path, not in a finally block like the
                // prescription cursor.
                cursor.close();
            }

            // Both URIs are watched after the lab order is read, so a change to either one flags
            // this loader for a reload.
            cr.registerContentObserver(AppDataProvider.PRESCRIPTION_TIMELINE_URI,
                    true, observer);
            cr.registerContentObserver(AppDataProvider.RX_LAB_ORDER_TIMELINE_URI,
                    true, observer);

            // The id is set last, so even an empty result still carries the requested id.
            prescription.priridex_id = prescriptionId;
            return prescription;
        }

        /**
         * Returns the parsed amount, or 0.0 for a space placeholder or any other text that isn't a
         * number.
         */
        private static double parseUnits(String value) {
            try {
                return Double.valueOf(value);
            } catch (NumberFormatException e) {
                return 0.0;
            }
        }

        public final Cursor queryPrescription(Context context, int prescriptionId) {
            ContentResolver cr = context.getContentResolver();
            // Soft-deleted prescriptions are excluded, which is how a local delete hides the
            // prescription from later loads.
            String selection = "prescription.priridex_id = ? AND prescription.soft_deleted = 0 ";
            String[] selectionArgs = new String[]{String.valueOf(prescriptionId)};

            return cr.query(AppDataProvider.PRESCRIPTION_VIEW_URI, prescriptionColumns,
                    selection, selectionArgs, null);
        }

        public final Cursor queryLabOrder(Context context, int prescriptionId) {
            ContentResolver cr = context.getContentResolver();
            // Both the lab order and each detail must be undeleted, so a removed test drops out of
            // the list.
            String selection = "prescription.priridex_id = ? AND lab_order.soft_deleted = 0"
                    + " AND lab_order_detail.soft_deleted = 0";

            // The query orders rows by test id, descending, before the in-memory sort by name.
            String sortOrder = "lab_test.priridex_id DESC";
            String[] selectionArgs = new String[]{String.valueOf(prescriptionId)};

            return cr.query(AppDataProvider.RX_LAB_ORDER_TIMELINE_URI, labOrderColumns,
                    selection, selectionArgs, sortOrder);
        }

        @Override
        public void onStartLoading() {
            // Calls forceLoad() when takeContentChanged() returns true or nothing has been loaded yet, and
            // unregisters the observer first so the new load registers it again.
            if (takeContentChanged() || prescription == null) {
                ContentResolver cr = getContext().getContentResolver();
                // Unregistering before forceLoad avoids a double registration, because
                // loadInBackground registers the observer again.
                cr.unregisterContentObserver(observer);
                forceLoad();
            }
        }

        @Override
        public void onStopLoading() {
            // Cancels a load that is in progress. Content changes after this point only flag the
            // loader instead of forcing a reload.
            cancelLoad();
        }

        @Override
        public void onReset() {
            // Runs onStopLoading(), then drops the cached prescription so the next load starts from scratch.
            onStopLoading();
            // Stops watching the URIs for good until a later start loads again.
            getContext().getContentResolver().unregisterContentObserver(observer);
            if (prescription != null) {
                prescription = null;
            }
        }
    }
}
