/*
 * Shows one lab order and lets the user edit, copy, share or delete it, or save it as a template.
 * onActivityCreated starts a cursor loader whose projection packs every detail of the order into
 * separator-joined columns. onLoadFinished turns the first row into a LabOrder with
 * buildLabOrderFromCursor and passes it to LabOrderAdapter, which lists the tests and shows the
 * doctor and date in a footer. The menu actions, shareLabOrder and saveTemplate all read the order
 * back from the adapter, so they depend on a load having finished. Deletion sends a network
 * request on an AsyncTask, marks the local row soft-deleted on success and finishes the host
 * activity.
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
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.snackbar.Snackbar;
import com.priridex.droid.ray.entity.Doctor;
import com.priridex.droid.ray.entity.LabOrder;
import com.priridex.droid.ray.entity.LabOrderDetail;
import com.priridex.droid.ray.entity.LabOrderTemplate;
import com.priridex.droid.ray.entity.LabOrderTemplateDetail;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.entity.PrescriptionTemplate;
import com.priridex.droid.ray.entity.Prescriptions;
import com.priridex.droid.ray.utils.RayUtils;

import com.android.volley.NetworkResponse;
import com.android.volley.RequestTickle;
import com.android.volley.toolbox.VolleyTickle;

import app.common.resource.RawResponseRequest;
import app.ui.dialog.AlertDialogHelper;
import app.util.PhoneUtils;
import app.util.CrashLogger;
import app.util.AndroidUtils;
import app.util.NetworkUtils;
import app.util.CursorUtils;
import app.util.SqlUtils;
import app.util.DateHelper;
import app.res3.ResourceIds;
import app.modules.core.clinic.LayoutIds;
import app.res3.MenuIds;
import app.res3.StringResources;
import app.analytics.events.PrefsUtils;
import app.analytics.events.PrescriptionEvents;
import app.data.provider.AppDataProvider;
import g.n.a.data.prescription.SavePrescriptionTemplateTask;

import java.net.HttpURLConnection;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class LabOrderDetailFragment extends PrescriptionFragment implements
        LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Each aggregated column joins its values for all detail rows with the same separator, so
     * position i in every split list is meant to describe the same detail. Nullable panel columns
     * go through ifNull with a single space, so a test without a panel still takes a slot and the
     * lists stay aligned. buildLabOrderFromCursor trims that space back to empty.
     */
    public static final String[] projection = new String[]{
            "lab_order.priridex_id AS lab_order_id",
            "lab_order.prescribed_on",
            SqlUtils.groupConcatWithSeparator("lab_order_detail.priridex_id",
                    "'`<|~'") + " AS lab_order_detail_id",
            SqlUtils.groupConcatWithSeparator(SqlUtils.ifNull("lab_order_detail.panel_id", "' '"),
                    "'`<|~'") + " AS lab_panel_id",
            SqlUtils.groupConcatWithSeparator(SqlUtils.ifNull("lab_panel.name", "' '"),
                    "'`<|~'") + " AS lab_panel_name",
            SqlUtils.groupConcatWithSeparator(SqlUtils.ifNull("lab_panel.soft_deleted", "' '"),
                    "'`<|~'") +
                    " AS column_lab_panel_soft_deleted",
            SqlUtils.groupConcatWithSeparator("lab_test.priridex_id", "'`<|~'") + " AS lab_test_id",
            SqlUtils.groupConcatWithSeparator(SqlUtils.ifNull("lab_test.name", "' '"), "'`<|~'") +
                    " AS lab_test_name",
            SqlUtils.groupConcatWithSeparator("doctor.priridex_id", "'`<|~'") +
                    " AS column_doctor_id",
            SqlUtils.groupConcatWithSeparator(SqlUtils.ifNull("doctor.name",
                    "' '"), "'`<|~'") +
                    " AS column_doctor_name",
            SqlUtils.groupConcatWithSeparator("doctor.color_in_calendar",
                    "'`<|~'") +
                    " AS column_doctor_color"
    };

    /**
     * Read from the arguments and used in the loader selection, the delete request and the local
     * soft-delete update. It stays 0 when the arguments bundle is empty.
     */
    public int labOrderId;
    public Patients.Patient patient;
    /**
     * One-shot flag: it is cleared after the first delivered load shows the snackbar, so later
     * reloads from the loader do not show it again.
     */
    public boolean showSnackbar;
    public LabOrderAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);

        Bundle args = getArguments();
        // getArguments must not be null here. An empty bundle leaves the three fields at their
        // defaults of 0, null and false.
        if (!args.isEmpty()) {
            labOrderId = getArguments().getInt("lab_order_id");
            patient = args.getParcelable("patient");
            showSnackbar = args.getBoolean("bundle_show_snackbar", false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The adapter starts with no order, so getOrder returns null until onLoadFinished calls
        // setOrder.
        adapter = new LabOrderAdapter(null);
        recyclerView.setAdapter(adapter);
        // initLoader reuses an existing loader with this id, so after a configuration change the
        // last cursor is delivered again instead of starting a fresh query.
        getLoaderManager().initLoader(9017, null,
                LabOrderDetailFragment.this);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // The same LabOrder serves as the item source and as the footer, so the footer shows that
        // order's doctor and date.
        LabOrder labOrder = buildLabOrderFromCursor(cursor);
        adapter.setOrder(labOrder);
        adapter.setFooter(labOrder);

        if (showSnackbar) {
            // The message names the patient read from the arguments in onCreate, and the SHARE
            // action runs the same shareLabOrder path as the menu item.
            Snackbar snackbar = Snackbar.make(getActivity().findViewById(android.R.id.content),
                    getString(StringResources.send_laborder_message_long, patient.name),
                    Snackbar.LENGTH_LONG);
            snackbar.setAction(StringResources.share_caps, new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    shareLabOrder();
                }
            });
            snackbar.show();
            showSnackbar = false;
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
        //We don't do anything here
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle bundle) {
        // Soft-deleted details are filtered out in SQL and never reach the adapter. Soft-deleted
        // panels are not filtered; they arrive as a flag that the copy action checks.
        String selection = "lab_order.priridex_id = ? AND lab_order_detail.soft_deleted = 0";
        String[] selectionArgs = {String.valueOf(labOrderId)};
        return CursorUtils.createLoader(getContext(), AppDataProvider.RX_LAB_ORDER_TIMELINE_URI,
                projection, selection, selectionArgs, null);
    }

    @Override
    public void onCreateOptionsMenu(final Menu menu, final MenuInflater inflater) {
        inflater.inflate(MenuIds.fragment_lab_order_detail, menu);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        // Edit and copy share one path: both wrap the loaded order and its doctor in a new
        // Prescription and open PrescriptionSummaryActivity. They differ only in the
        // bundle_mode_add_edit value (2 for edit, 3 for copy) and the analytics label.
        if (id == ResourceIds.action_edit || id == ResourceIds.action_copy_lab_order) {
            final Context context = getContext();
            Intent intent = new Intent(context, PrescriptionSummaryActivity.class);
            LabOrder labOrder = adapter.getOrder();
            if (id == ResourceIds.action_copy_lab_order) {
                // Copy is refused when any detail's panel carries the soft-deleted flag from
                // column_lab_panel_soft_deleted. Returning false shows the toast and leaves the
                // event unconsumed.
                boolean containsSoftDeletedPanel = false;
                for (LabOrderDetail labOrderDetail : labOrder.order_details) {
                    if (labOrderDetail.lab_panel.soft_deleted) {
                        containsSoftDeletedPanel = true;
                        break;
                    }
                }
                if (containsSoftDeletedPanel) {
                    Toast.makeText(getActivity(),
                            StringResources.can_not_copy_lab_order,
                            Toast.LENGTH_SHORT).show();
                    return false;
                }
            }

            Prescriptions.Prescription prescription = new Prescriptions.Prescription();
            prescription.labOrder = labOrder;
            prescription.doctor = labOrder.doctor;

            intent.putExtra("bundle_prescription", prescription);
            intent.putExtra("patient",
                    (Patients.Patient) getArguments().getParcelable("patient"));
            if (id == ResourceIds.action_edit) {
                intent.putExtra("bundle_mode_add_edit", 2);
                PrescriptionEvents.trackInteraction("Edit");

            } else {
                intent.putExtra("bundle_mode_add_edit", 3);
                PrescriptionEvents.trackInteraction("Copy");
            }
            startActivity(intent);
        } else if (id == ResourceIds.action_share) {
            shareLabOrder();
        } else if (id == ResourceIds.action_delete) {
            final Context context = getContext();
            // The server delete must succeed before the local row is marked soft-deleted, so
            // without a connection only a toast is shown and nothing changes.
            if (NetworkUtils.isConnected(context)) {
                confirmDeleteLabOrder();
            } else {
                Toast.makeText(context, StringResources.no_internet, Toast.LENGTH_SHORT).show();
            }

        } else {
            return super.onOptionsItemSelected(item);
        }

        return true;
    }

    @Override
    public void saveTemplate(String name) {
        // Builds the template from the loaded order, with one template detail per order detail
        // holding its test id and panel id. An order with no details yields a template that has no
        // lab order part. The save itself runs asynchronously in SavePrescriptionTemplateTask.
        PrescriptionTemplate template = PrescriptionTemplate.newPrescriptionTemplate();
        template.favorited = false;
        template.name = name;

        LabOrder labOrder = adapter.getOrder();
        if (!labOrder.order_details.isEmpty()) {
            LabOrderTemplate labOrderTemplate = LabOrderTemplate.newEmptyTemplate();
            for (LabOrderDetail labOrderDetail : labOrder.order_details) {
                LabOrderTemplateDetail labOrderTemplateDetail =
                        LabOrderTemplateDetail.newEmptyDetail();

                labOrderTemplateDetail.test_id = labOrderDetail.lab_test.priridex_id;
                // A panel_id of 0 is what buildLabOrderFromCursor leaves when the panel slot was
                // blank, so it is stored as null. For example, a detail in panel 12 keeps 12,
                // while a standalone test gets null.
                labOrderTemplateDetail.panel_id = labOrderDetail.panel_id == 0 ? null
                        : labOrderDetail.panel_id;
                labOrderTemplate.template_details.add(labOrderTemplateDetail);
            }
            template.lab_order_template = labOrderTemplate;
        }
        new SavePrescriptionTemplateTask(getActivity(), headerProvider).execute(template);
    }

    /**
     * Returns an empty LabOrder when the cursor is null or has no rows. Otherwise it reads only
     * the first row: the order id and date are read directly, then every aggregated column is
     * split on the separator and the pieces are zipped by index into LabOrderDetail objects. For
     * example, detail ids "5<sep>6" and panel ids " <sep>3" give two details: the first has no
     * panel and the second is in panel 3.
     */
    public final LabOrder buildLabOrderFromCursor(Cursor labOrderCursor) {
        LabOrder labOrder = new LabOrder();

        if (labOrderCursor != null) {
            int labOrderIdColumnIndex = labOrderCursor.getColumnIndex("lab_order_id");
            int labOrderDetailIdColumnIndex = labOrderCursor.getColumnIndex("lab_order_detail_id");
            int labOrderPanelIdColumnIndex = labOrderCursor.getColumnIndex("lab_panel_id");
            int labOrderPanelNameColumnIndex = labOrderCursor.getColumnIndex("lab_panel_name");
            int labOrderTestIdColumnIndex = labOrderCursor.getColumnIndex("lab_test_id");
            int labOrderTestNameColumnIndex = labOrderCursor.getColumnIndex("lab_test_name");
            int labOrderDoctorIdColumnIndex = labOrderCursor.getColumnIndex("column_doctor_id");
            int labOrderDoctorNameColumnIndex = labOrderCursor.getColumnIndex("column_doctor_name");
            int labOrderDoctorColorColumnIndex = labOrderCursor.getColumnIndex("column_doctor_color");
            int labOrderPrescribedOnColumnIndex = labOrderCursor.getColumnIndex("prescribed_on");
            int labOrderPanelSoftDeletedIndex = labOrderCursor.getColumnIndex(
                    "column_lab_panel_soft_deleted");

            if (labOrderCursor.moveToFirst()) {
                labOrder.priridex_id = labOrderCursor.getInt(labOrderIdColumnIndex);
                labOrder.prescribed_on = labOrderCursor.getString(labOrderPrescribedOnColumnIndex);

                //Fill in the lab order details
                String labOrderDetailIdsArr[] = labOrderCursor.getString(labOrderDetailIdColumnIndex)
                        .split("\\`\\<\\|\\~", -1);
                // Every column is split with limit -1, which keeps trailing empty pieces. This
                // lets each array stay as long as the detail id array even when its last value is
                // empty; a shorter array would make index i throw ArrayIndexOutOfBoundsException.
                String labOrderPanelIdsArr[] = labOrderCursor.getString(labOrderPanelIdColumnIndex)
                        .split("\\`\\<\\|\\~", -1);
                String labOrderPanelNamesArr[] = labOrderCursor.getString(labOrderPanelNameColumnIndex)
                        .split("\\`\\<\\|\\~", -1);
                String labOrderTestIdsArr[] = labOrderCursor.getString(labOrderTestIdColumnIndex)
                        .split("\\`\\<\\|\\~", -1);
                String labOrderTestNamesArr[] = labOrderCursor.getString(labOrderTestNameColumnIndex)
                        .split("\\`\\<\\|\\~", -1);
                String labOrderDoctorIdsArr[] = labOrderCursor.getString(labOrderDoctorIdColumnIndex)
                        .split("\\`\\<\\|\\~", -1);
                String labOrderDoctorNamesArr[] = labOrderCursor.getString(labOrderDoctorNameColumnIndex)
                        .split("\\`\\<\\|\\~", -1);
                String labOrderDoctorColorsArr[] = labOrderCursor.getString(labOrderDoctorColorColumnIndex)
                        .split("\\`\\<\\|\\~", -1);
                String labOrderPanelSoftDeleteArr[] = labOrderCursor.getString(labOrderPanelSoftDeletedIndex)
                        .split("\\`\\<\\|\\~", -1);
                // The loop count comes from the detail id list, and every other array is read at
                // the same index i.
                for (int i = 0; i < labOrderDetailIdsArr.length; i++) {
                    LabOrderDetail labOrderDetail = new LabOrderDetail();
                    labOrderDetail.priridex_id = Integer.valueOf(labOrderDetailIdsArr[i]);
                    // A panel slot holding only the ifNull space trims to empty. In that case
                    // panel_id and panelName stay unset for tests ordered without a panel.
                    if (!TextUtils.isEmpty(labOrderPanelIdsArr[i].trim())) {
                        labOrderDetail.panel_id = Integer.valueOf(labOrderPanelIdsArr[i].trim());
                        labOrderDetail.panelName = labOrderPanelNamesArr[i];
                    }

                    // The soft-delete piece is trimmed for the same reason. A blank slot leaves
                    // lab_panel.soft_deleted at its default, and only the value 1 sets it true.
                    if (labOrderPanelSoftDeleteArr[i] != null) {
                        labOrderPanelSoftDeleteArr[i] = labOrderPanelSoftDeleteArr[i].trim();
                    }

                    if (!TextUtils.isEmpty(labOrderPanelSoftDeleteArr[i])) {
                        labOrderDetail.lab_panel.soft_deleted = (Integer.
                                parseInt(labOrderPanelSoftDeleteArr[i])) == 1;
                    }

                    labOrderDetail.lab_test.priridex_id = Integer.valueOf(labOrderTestIdsArr[i]);
                    labOrderDetail.lab_test.name = labOrderTestNamesArr[i];
                    labOrder.order_details.add(labOrderDetail);

                    // A new Doctor is built on every iteration, so the order ends up with the
                    // doctor taken from the last piece of each doctor column.
                    labOrder.doctor = new Doctor();
                    labOrder.doctor.priridexId = Integer.valueOf(labOrderDoctorIdsArr[i]);
                    labOrder.doctor.name = labOrderDoctorNamesArr[i];
                    labOrder.doctor.colorInCalendar = labOrderDoctorColorsArr[i];
                }
            }
            // The cursor handed in is owned by the loader, which closes it.
        }
        return labOrder;
    }

    /**
     * Sends the delete on the AsyncTask's background thread through a RequestTickle, whose start()
     * runs the queued request and returns its response synchronously. Status 200 or 410 counts as
     * deleted: the local lab order row is marked soft_deleted, a toast is shown and the activity
     * finishes. Any other status shows an error toast and leaves local data as it was.
     */
    public final void deleteLabOrder() {
        final Context context = getContext();
        // The context, HTTP client and content resolver are captured on the main thread before the
        // task starts.
        final RequestTickle httpClient = VolleyTickle.newRequestTickle(context);
        final ContentResolver contentResolver = context.getContentResolver();

        new AsyncTask<Void, Void, Integer>() {

            public ProgressDialog progressDialog;

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                progressDialog = new ProgressDialog(getContext());
                // The user cannot dismiss the dialog, so it stays up until onPostExecute dismisses
                // it.
                progressDialog.setCancelable(false);
                progressDialog.setCanceledOnTouchOutside(false);
                progressDialog.setMessage(getString(StringResources.deleting_lab_order));
                progressDialog.setIndeterminate(true);
                progressDialog.show();
            }

            @Override
            public Integer doInBackground(final Void... params) {
                String url = "https://records.example/patientlaborders/" + labOrderId;

                FragmentActivity activity = getActivity();
                // Headers come from the fragment's header provider, with the auth header added for
                // the current activity.
                androidx.collection.ArrayMap<String, String> headers = headerProvider.getHeaders();
                RayUtils.addAuthHeader(activity, headers);
                RawResponseRequest request = new RawResponseRequest(3, url,
                        null, headers, null, null);
                httpClient.add(request);
                NetworkResponse response = httpClient.start();
                if (response.statusCode == HttpURLConnection.HTTP_OK
                        || response.statusCode == HttpURLConnection.HTTP_GONE) {
                    // The local update runs on the background thread and only after the server
                    // accepts the delete. Because 410 is treated like 200, an order already gone
                    // on the server is still hidden locally.
                    ContentValues values = new ContentValues();
                    values.put("soft_deleted", SqlUtils.boolToString(true));
                    contentResolver.update(LabOrder.CONTENT_URI, values,
                            "priridex_id = ?",
                            new String[]{String.valueOf(labOrderId)});

                }
                return response.statusCode;
            }

            @Override
            public void onPostExecute(final Integer responseCode) {
                super.onPostExecute(responseCode);
                // If the activity has gone while the request ran, the result is dropped: the
                // dialog is not dismissed here, and no toast or finish happens.
                if (!AndroidUtils.isActivityAlive(getActivity())) {
                    return;
                }
                if (progressDialog != null && progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }

                if (responseCode == HttpURLConnection.HTTP_OK || responseCode == HttpURLConnection.HTTP_GONE) {
                    PrescriptionEvents.trackInteraction("Delete");
                    Toast.makeText(getContext(),
                            StringResources.lab_order_deleted,
                            Toast.LENGTH_SHORT).show();
                    getActivity().finish();
                } else {
                    Toast.makeText(getContext(),
                            StringResources.something_went_wrong,
                            Toast.LENGTH_SHORT).show();
                }
            }
        }.execute();
    }

    /**
     * Asks for confirmation before calling deleteLabOrder. Only the yes button gets a listener;
     * the no button is passed a null listener.
     */
    public final void confirmDeleteLabOrder() {
        DialogInterface.OnClickListener onClickListener = new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                deleteLabOrder();
            }
        };

        AlertDialogHelper alertDialogHelper = new AlertDialogHelper();
        alertDialogHelper.createBuilder(getContext(), getString(StringResources.delete_lab_order) +
                "?", getString(StringResources.confirm_delete_lab_order),
                getString(StringResources.yes).toUpperCase(PhoneUtils.getUsLocale()), onClickListener,
                getString(StringResources.no).toUpperCase(PhoneUtils.getUsLocale()), null).showDialog();
    }

    /**
     * Builds a text message from the loaded order and opens ShareActivity with it plus all of this
     * fragment's arguments, and does nothing before an order has been loaded. The message has four
     * parts in order: a header naming the current practice, then the doctor and formatted date,
     * then the test names, then the doctor's mobile number if there is one.
     */
    public final void shareLabOrder() {
        LabOrder labOrder = adapter.getOrder();
        if (labOrder == null) {
            return;
        }

        String doctorMobileNumber = labOrder.doctor.mobile;

        // Set message here
        String currentPracticeName = PrefsUtils.getString(getContext(),
                "current_practice_name");
        StringBuilder message = new StringBuilder(getString(StringResources.lab_order_message_header,
                currentPracticeName));

        // Append the prescribing doctor's name and the prescription date
        String dob = "";
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // If prescribed_on does not parse as yyyy-MM-dd, the doctor-and-date line is skipped
            // and the error is logged, but the message is still sent.
            Date date = format.parse(labOrder.prescribed_on);
            dob = DateHelper.formatDayMonthYear(date);
            message.append(getString(StringResources.rx_share_prescribed_by, labOrder.doctor.name, dob));
        } catch (ParseException e) {
            CrashLogger.logThrowable(e);
        }

        message.append(getLabTestNamesText(labOrder));
        int len = message.length();
        // Drops the last two characters and ends the message with a period. A message of two
        // characters or fewer is left unchanged.
        if (len > 2) {
            message.delete(len - 2, len);
            message.append(".");
        }

        // append the doctor's mobile number if there is one
        if (!TextUtils.isEmpty(doctorMobileNumber)) {
            message.append(getString(StringResources.rx_message_footer, doctorMobileNumber));
        }

        Context context = getContext();
        Intent intent = new Intent(context, ShareActivity.class);
        // The arguments, including lab_order_id and patient, are copied into the intent along with
        // the message and the action string.
        intent.putExtras(getArguments());
        intent.putExtra("message", message.toString());
        intent.setAction("action_share_lab_order");
        startActivity(intent);
    }

    /**
     * Lists one item per lab order detail, each with a doctor color stripe, plus a footer bound to
     * the order. The color is derived once per order from the doctor's colorInCalendar.
     */
    public static final class LabOrderAdapter extends
            com.karumi.headerrecyclerview.HeaderRecyclerViewAdapter<RecyclerView.ViewHolder, Integer, LabOrderDetail, LabOrder> {
        public LabOrder order;
        /**
         * Set to null when colorInCalendar has fewer than two comma-separated parts; the views
         * then keep their layout background.
         */
        public Integer doctorColor;

        public LabOrder getOrder() {
            return order;
        }

        public void setOrder(LabOrder order) {
            this.order = order;
            if (order == null) {
                setItems(Collections.<LabOrderDetail>emptyList());
            } else {
                // Only the second comma-separated part is parsed. For example, "x,#FF0000" splits
                // into two parts and #FF0000 goes to Color.parseColor, while a single value leaves
                // doctorColor null.
                String colorInCalendar = order.doctor.colorInCalendar;
                String[] colorsArr = colorInCalendar.split(",");
                int arrLength = colorsArr.length;
                if (arrLength >= 2) {
                    this.doctorColor = Color.parseColor(colorsArr[1]);
                } else {
                    this.doctorColor = null;
                }
                // The details are copied into a new list, so the adapter's items are a separate
                // list from order.order_details.
                List<LabOrderDetail> orderDetails = new ArrayList<>();
                orderDetails.addAll(order.order_details);
                setItems(orderDetails);
            }
            // This runs on both branches, so passing a null order also clears the shown list.
            notifyDataSetChanged();
        }

        /**
         * Uses the same color and item derivation as setOrder, but does not call
         * notifyDataSetChanged.
         */
        public LabOrderAdapter(LabOrder order) {
            this.order = order;
            if (order != null) {
                String colorInCalendar = order.doctor.colorInCalendar;
                String[] colorsArr = colorInCalendar.split(",");
                int arrLength = colorsArr.length;
                if (arrLength >= 2) {
                    this.doctorColor = Color.parseColor(colorsArr[1]);
                } else {
                    this.doctorColor = null;
                }
                List<LabOrderDetail> labOrderDetails = new ArrayList<>();
                labOrderDetails.addAll(order.order_details);
                setItems(labOrderDetails);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(final ViewGroup parent, final int viewType) {
            return null;
        }

        @Override
        public void onBindHeaderViewHolder(final RecyclerView.ViewHolder holder, final int position) {

        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(final ViewGroup parent, final int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.item_lab_test, parent, false);
            return new LabOrderItemViewHolder(view);
        }


        @Override
        public void onBindItemViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            LabOrderItemViewHolder viewHolder = ((LabOrderItemViewHolder) holder);
            // The test name is set on every bind, but the stripe color is applied only when
            // doctorColor is known.
            LabOrderDetail item = getItem(position);
            viewHolder.labTestNameView.setText(item.lab_test.name);
            if (doctorColor != null) {
                viewHolder.doctorColorView.setBackgroundColor(doctorColor);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateFooterViewHolder(final ViewGroup parent, final int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds
                            .item_precsription_footer,
                    parent, false);
            return new LabOrderFooterViewHolder(view);
        }

        @Override
        public void onBindFooterViewHolder(final RecyclerView.ViewHolder holder, final int position) {
            // The footer shows the doctor name in upper case and the date reformatted from
            // yyyy-MM-dd. A date that fails to parse is logged, and the date view keeps its
            // previous text.
            LabOrder labOrder = getFooter();
            LabOrderFooterViewHolder viewHolder = ((LabOrderFooterViewHolder) holder);

            viewHolder.doctorNameView.setText(labOrder.doctor.name.toUpperCase());
            try {
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                Date date = format.parse(labOrder.prescribed_on);
                viewHolder.prescriptionDateView.setText(DateHelper.formatDayMonthYear(date));
            } catch (ParseException e) {
                CrashLogger.logThrowable(e);
            }

            if (doctorColor != null) {
                viewHolder.borderView.setBackgroundColor(doctorColor);
            }
        }

        /**
         * The test name is shown in the view with id text_view_doctor_name inflated from
         * item_lab_test.
         */
        public static final class LabOrderItemViewHolder extends RecyclerView.ViewHolder {
            public View doctorColorView;
            public TextView labTestNameView;

            public LabOrderItemViewHolder(final View itemView) {
                super(itemView);
                doctorColorView = itemView.findViewById(ResourceIds.view_doctor_color);
                labTestNameView = ((TextView) itemView.findViewById(ResourceIds
                        .text_view_doctor_name));
            }
        }

        public static class LabOrderFooterViewHolder extends RecyclerView.ViewHolder {
            public TextView doctorNameView;
            public TextView prescriptionDateView;
            public View borderView;

            public LabOrderFooterViewHolder(final View itemView) {
                super(itemView);
                doctorNameView = ((TextView) itemView.findViewById(ResourceIds.tv_doctor_name));
                prescriptionDateView = ((TextView) itemView.findViewById(ResourceIds
                        .tv_prescription_date));
                borderView = itemView.findViewById(ResourceIds.border);
            }
        }
    }
}
