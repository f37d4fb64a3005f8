/*
 * Saves a prescription template to the server and then to the local content provider, doing the
 * network and database work on a background thread. onPreExecute shows a blocking progress dialog.
 * doInBackground first posts the optional lab order template and then the prescription template,
 * queuing a local insert for each row the server creates, and writes them all in one batch.
 * onPostExecute dismisses the dialog and shows a success or failure toast. The HTTP status of the
 * last request, or -1, is what passes from doInBackground to onPostExecute.
 */
package g.n.a.data.prescription;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.OperationApplicationException;
import android.os.AsyncTask;
import android.os.RemoteException;
import android.widget.Toast;

import com.google.gson.Gson;
import com.priridex.droid.ray.entity.LabOrderTemplate;
import com.priridex.droid.ray.entity.LabOrderTemplateDetail;
import com.priridex.droid.ray.entity.PrescriptionTemplate;
import com.priridex.droid.ray.entity.PrescriptionTemplateDetail;
import com.priridex.droid.ray.utils.RayUtils;

import androidx.collection.ArrayMap;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestTickle;
import com.android.volley.toolbox.VolleyTickle;
import app.common.resource.GsonListenerRequest;
import app.util.CrashLogger;
import app.util.AndroidUtils;
import app.analytics.events.PrescriptionEvents;
import app.session2.HeaderProvider;
import app.client.core.clinic.StringResources;

import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.util.ArrayList;

public class SavePrescriptionTemplateTask extends AsyncTask<PrescriptionTemplate, Void, Integer> {
    public ProgressDialog progressDialog;
    /**
     * Held weakly so a running task does not keep a finished activity alive; both UI callbacks
     * check it for null before use.
     */
    public WeakReference<Activity> activityRef;
    public RequestTickle apiClient;
    public ContentResolver contentResolver;
    public ArrayMap<String, String> headers;

    public SavePrescriptionTemplateTask(Activity context, HeaderProvider provider) {
        this.activityRef = new WeakReference<>(context);
        this.apiClient = VolleyTickle.newRequestTickle(context);
        this.contentResolver = context.getContentResolver();
        // The provider's headers with the auth header added; this one map is sent with both
        // requests this task can make.
        headers = provider.getHeaders();
        RayUtils.addAuthHeader(context, headers);
    }

    @Override
    public Integer doInBackground(PrescriptionTemplate... prescriptionTemplates) {
        Gson gson = new Gson();
        ArrayList<ContentProviderOperation> operations = new ArrayList<>();
        // Only the first template passed to execute is saved and any further arguments are
        // ignored; calling execute with no argument fails here.
        PrescriptionTemplate prescriptionTemplate = prescriptionTemplates[0];

        if (prescriptionTemplate.lab_order_template != null) {
            GsonListenerRequest<PrescriptionTemplate> request = new GsonListenerRequest<>(1,
                    "https://api.example/patientlabordertemplates", PrescriptionTemplate.class, headers,
                    gson.toJson(prescriptionTemplate.lab_order_template), null, null);
            apiClient.add(request);

            NetworkResponse response = apiClient.start();

            // Any status other than 201 Created ends the save with -1: the prescription template
            // is never sent, no local rows are written, and onPostExecute shows the error toast.
            if (response.statusCode != HttpURLConnection.HTTP_CREATED) {
                return -1;
            }

            LabOrderTemplate labOrderTemplate = gson.fromJson(VolleyTickle.parseResponse(response), LabOrderTemplate.class);
            // The nested object is dropped and replaced by the server's id, so the prescription
            // template posted below carries only lab_order_template_id instead of the full lab
            // order.
            prescriptionTemplate.lab_order_template = null;
            prescriptionTemplate.lab_order_template_id = labOrderTemplate.priridex_id;

            // Save
            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(LabOrderTemplate.CONTENT_URI);
            // These inserts are only queued; they reach the database only if the prescription
            // template request below also returns 201.
            builder.withValues(labOrderTemplate.getContentValues(LabOrderTemplate.LabOrderTemplateColumns.LAB_ORDER_TEMPLATE_COLUMN_NAMES));
            operations.add(builder.build());

            for (LabOrderTemplateDetail detail : labOrderTemplate.template_details) {
                // Each detail row points at the lab order's priridex_id.
                detail.templateId = labOrderTemplate.priridex_id;
                builder = ContentProviderOperation.newInsert(LabOrderTemplateDetail.CONTENT_URI);
                builder.withValues(detail.getContentValues(LabOrderTemplateDetail.LabOrderTemplateDetailColumns.LAB_ORDER_TEMPLATE_DETAIL_COLUMN_NAMES));
                operations.add(builder.build());
            }
        }

        GsonListenerRequest<PrescriptionTemplate> request = new GsonListenerRequest<>(1,
                "https://api.example/prescriptiontemplates", PrescriptionTemplate.class, headers,
                gson.toJson(prescriptionTemplate), null, null);
        apiClient.add(request);

        NetworkResponse response = apiClient.start();

        // Save
        if (response.statusCode == HttpURLConnection.HTTP_CREATED) {
            // The server's copy replaces the local object, so the rows inserted below use the ids
            // and details from the response.
            prescriptionTemplate = gson.fromJson(VolleyTickle.parseResponse(response), PrescriptionTemplate.class);

            ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(PrescriptionTemplate.CONTENT_URI);
            builder.withValues(prescriptionTemplate.getContentValues(PrescriptionTemplate.PrescriptionTemplateColumns.PRESCRIPTION_TEMPLATE_COLUMN_NAMES));
            operations.add(builder.build());

            // Insert template details
            for (PrescriptionTemplateDetail detail : prescriptionTemplate.details) {
                // The drug's priridexId goes to global_drug_id or drug_id depending on isGlobalDrug.
                // A detail without a drug gets neither from this loop.
                if (detail.drug != null) {
                    if (detail.drug.isGlobalDrug) {
                        detail.global_drug_id = detail.drug.priridexId;
                    } else {
                        detail.drug_id = detail.drug.priridexId;
                    }
                }
                builder = ContentProviderOperation.newInsert(PrescriptionTemplateDetail.CONTENT_URI);
                builder.withValues(detail.getContentValues(PrescriptionTemplateDetail.PrescriptionTemplateDetailColumns.PRESCRIPTION_TEMPLATE_DETAIL_COLUMN_NAMES));
                operations.add(builder.build());
            }

            try {
                // Every queued insert, lab order rows first, goes to the provider in a single
                // applyBatch call. A failure is only logged, so the method still returns 201 and
                // the user sees the success toast.
                contentResolver.applyBatch("com.priridex.droid.ray.provider.data", operations);
            } catch (RemoteException e) {
                CrashLogger.logThrowable(e);
            } catch (OperationApplicationException e) {
                CrashLogger.logThrowable(e);
            }
        }

        // For example, a lab order answered with 400 gives -1; a lab order created but a
        // prescription template answered with 500 gives 500, and nothing is stored locally.
        return response.statusCode;
    }

    @Override
    public void onPostExecute(Integer status) {
        super.onPostExecute(status);
        Activity context = activityRef.get();

        // If the activity has been collected or is no longer alive, the method returns without
        // dismissing the dialog or showing a toast.
        if (context == null) {
            return;
        }

        if (!AndroidUtils.isActivityAlive(context)) {
            return;
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }

        // -1 and every status other than 201 take the error branch; only a successful save records
        // the Save Template analytics event.
        if (status != HttpURLConnection.HTTP_CREATED) {
            Toast.makeText(context, StringResources.something_went_wrong, Toast.LENGTH_SHORT).show();
        } else {
            PrescriptionEvents.trackInteraction("Save Template");
            Toast.makeText(context, StringResources.template_saved, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        Context context = activityRef.get();

        if (context != null) {

            // The dialog cannot be dismissed by back or outside taps, so it stays until
            // onPostExecute closes it; if the activity is already gone, no dialog is made and
            // progressDialog stays null.
            progressDialog = new ProgressDialog(context);

            progressDialog.setCancelable(false);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setMessage(context.getString(StringResources.saving_template));
            progressDialog.setIndeterminate(true);
            progressDialog.show();
        }
    }
}
