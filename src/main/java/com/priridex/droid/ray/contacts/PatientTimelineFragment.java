/*
 * Builds one patient's history as a newest-first list of cards with sticky date headers. The cards
 * cover appointments, files, invoices and payments, prescriptions, lab orders, treatments, plans
 * and TaldaZa notes. TimelineLoader runs one ContentResolver query per kind on a background
 * thread, turns rows into TimelineItem subclasses, merges some rows into shared cards and sorts by
 * date. onLoadFinished splits the list into equal-date sections for TimelineAdapter, which maps
 * each item class to a view type and holder. The fragment, loader and adapter share the
 * Patients.Patient built in onCreate, whose fields the loader rewrites from the stored row. Taps
 * open detail screens, most of them gated on a module name.
 */
package com.priridex.droid.ray.contacts;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.database.Cursor;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.fragment.app.FragmentActivity;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.AsyncTaskLoader;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.common.resource.BitmapImageLoader;
import app.common.resource.ImageRequestFactory;
import com.priridex.droid.common.network.ImageLoaderType;
import com.priridex.droid.common.network.NetworkImageView;
import paging.RecyclerItemClickListener;
import com.priridex.droid.common.ui.materialdesign.MaterialProgressBar;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.DateHelper;
import app.util.SegmentList;
import app.util.SqlUtils;
import com.priridex.droid.R;
import app.ui.paging.holder.AgendaSection;
import app.ui.paging.holder.DateViewHolder;
import com.priridex.droid.ray.appointments.AppointmentAddEditActivity;
import g.n.a.s.roles.timeline.PatientTaldaZaViewHolder;
import g.n.a.s.roles.timeline.SoapDetailClickListener;
import g.n.a.s.roles.timeline.TaldaZaQueries;
import g.n.a.s.roles.timeline.TaldaZaTimelineItem;
import app.analytics.events.ClinicalNotesEvents;
import com.priridex.droid.ray.common.LabelUtils;
import app.analytics.events.PatientEvents;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.entity.TaldaZaDetails;
import com.priridex.droid.ray.files.ImageViewerActivity;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;
import com.priridex.droid.ray.fragments.RayBaseFragment;
import com.priridex.droid.ray.invoices.InvoiceDetailActivity;
import com.priridex.droid.ray.prescription.PrescriptionDetailsActivity;
import app.data.provider.AppDataProvider;
import com.priridex.droid.ray.recyclerview.RecyclerViewPlus;
import com.priridex.droid.ray.beltetor.TaldaZaDetailsActivity;
import com.priridex.droid.ray.utils.RayUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Receives TimelineLoader results through LoaderCallbacks, and opens the note detail screen when a
 * TaldaZa card reports a tap through SoapDetailClickListener.
 */
public class PatientTimelineFragment extends RayBaseFragment implements LoaderManager
        .LoaderCallbacks<List<PatientTimelineFragment.TimelineItem>>, SoapDetailClickListener {

    /**
     * Identifies the loader inside this fragment's LoaderManager. initLoader with the same id
     * hands back the existing loader and its last result instead of creating a new one.
     */
    private static final int TIMELINE_LOADER_ID = 9006;

    /**
     * setEmptyView is called only in onLoadFinished, after the progress bar has been hidden.
     */
    public RecyclerViewPlus recyclerView;

    /**
     * Created in onActivityCreated, after the view exists. onLoadFinished, onLoaderReset and
     * openItem all read its item list, which holds the same objects the loader returned.
     */
    public TimelineAdapter adapter;

    /**
     * Built from the fragment arguments in onCreate and passed by reference to the loader and the
     * adapter. The loader overwrites priridex_id, the name and the contact fields from the
     * database, and openItem passes those refreshed values on to detail screens.
     */
    public Patients.Patient patient;

    public View emptyView;

    /**
     * Null until onCreateOptionsMenu runs. If the first result arrives before the menu exists, the
     * item keeps the visibility its menu resource gives it.
     */
    public MenuItem pendingInvoicesMenuItem;

    /**
     * Read by TimelineAdapter's constructor to build the thumbnail loader. It must therefore be
     * set before onActivityCreated creates the adapter.
     */
    public ImageRequestFactory imageLoaderFactory;

    public MaterialProgressBar progressBar;

    /**
     * Starts at -1 so the first result is always reported, even an empty one: a first load of 0
     * items gives -1 != 0 and tracks 0. A later reload that returns the same count is not reported
     * again.
     */
    public int lastItemCount = -1;

    @Override
    public void onAttach(Context context) {
        // Injection runs before super.onAttach so that injected members exist before any later
        // lifecycle callback reads them.
        dagger.android.support.AndroidSupportInjection.inject(this);
        super.onAttach(context);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Without this call the fragment's onCreateOptionsMenu is not invoked, and
        // pendingInvoicesMenuItem stays null.
        setHasOptionsMenu(true);

        // The arguments bundle must be present. An absent int key reads as 0 and an absent string
        // as null. An id of 0 then matches nothing, because every patient query guards its ids
        // with != 0.
        Bundle bundle = getArguments();
        Patients.Patient patient = new Patients.Patient();

        patient.id = bundle.getInt("bundle_patient_local_id");
        patient.priridex_id = bundle.getInt("bundle_patient_id");
        patient.primary_email = bundle.getString("bundle_patient_email");
        patient.primary_mobile = bundle.getString("bundle_patient_mobile");

        this.patient = patient;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View root = inflater.inflate(R.layout.fragment_patient_timeline, container, false);

        recyclerView = root.findViewById(R.id.recycler_view);
        emptyView = root.findViewById(R.id.empty_view);
        progressBar = root.findViewById(R.id.progress_bar);

        final FragmentActivity activity = getActivity();
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        // Row taps are reported with their adapter position through onItemClick to openItem, which
        // dispatches on the class of the tapped item.
        recyclerView.addOnItemTouchListener(new RecyclerItemClickListener(activity, this::onItemClick));

        return root;
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops any items already placed in the menu, so only this fragment's menu
        // resource is shown.
        menu.clear();
        inflater.inflate(R.menu.fragment_patient_profile, menu);

        MenuItem deleteItem = menu.findItem(R.id.action_delete);
        pendingInvoicesMenuItem = menu.findItem(R.id.action_pending_invoices);

        // getView can still be null here, for example when the menu is built before onCreateView
        // returns. In that case the delete item keeps the title from the menu resource.
        View view = getView();
        if (view != null) {
            deleteItem.setTitle(getString(R.string.delete_label,
                    LabelUtils.getLabel(view.getContext(), "current_patient_label")));
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    private void onItemClick(View view, int position) {
        openItem(position);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // A new adapter and decoration are installed each time the host activity is created. Both
        // use the same patient instance that the loader updates.
        adapter = new TimelineAdapter(patient);
        recyclerView.setAdapter(adapter);

        // The decoration asks the adapter for header ids and header holders, and it caches the
        // header views it draws.
        final StickyRecyclerHeadersDecoration decoration = new StickyRecyclerHeadersDecoration(adapter);
        recyclerView.addItemDecoration(decoration);

        // Register decoration for adapter changes
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                // Without this, cached headers would keep showing the dates of the previous
                // sections after a reload. Only onChanged is handled, which covers this fragment
                // because every notification it sends is notifyDataSetChanged.
                decoration.invalidateHeaders();
            }
        });

        // initLoader is used rather than restartLoader, so a retained loader delivers its cached
        // list instead of running the queries again.
        loadTimeline(false);
    }

    @Override
    public Loader<List<TimelineItem>> onCreateLoader(int id, @Nullable Bundle args) {
        // No loader is created while the activity is finishing or already gone.
        FragmentActivity activity = getActivity();
        if (AndroidUtils.isActivityAlive(activity)) {
            // The Loader base class keeps the application context of the activity passed here, so
            // the loader does not hold on to the activity itself.
            return new TimelineLoader(activity, patient);
        }

        return null;
    }

    @Override
    public void onLoadFinished(@NonNull Loader<List<TimelineItem>> loader, List<TimelineItem> items) {
        // Tracks the detail view only when the count changes. The assignment inside the call both
        // updates lastItemCount and passes the new count, for example 12 after a first load of 12
        // items.
        if (lastItemCount != items.size()) {
            PatientEvents.trackDetailViewed("View",
                    (lastItemCount = items.size()));
        }

        // The pending-invoices action appears whenever the list holds at least one InvoiceItem,
        // whatever that invoice's pending amount or cancelled state.
        if (pendingInvoicesMenuItem != null) {
            pendingInvoicesMenuItem.setVisible(containsInvoice(items));
        }

        FragmentActivity activity = getActivity();
        // View work happens only while the activity is alive. Otherwise the result is not shown
        // and the adapter keeps its previous rows.
        if (AndroidUtils.isActivityAlive(activity)) {
            progressBar.setVisibility(View.GONE);
            recyclerView.setEmptyView(emptyView);
            // Sections are computed from the new list before it is copied in. Because the adapter
            // list is emptied first, each index in items equals the adapter position that row will
            // have after addAll.
            adapter.getItems().clear();

            if (items != null) {
                bindTimelineItems(adapter, items);
                adapter.getItems().addAll(items);
            }

            // Triggers the observer registered in onActivityCreated, so the sticky headers are
            // rebuilt for the new sections.
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Linear scan that stops at the first InvoiceItem. An empty list returns false.
     */
    public final boolean containsInvoice(@NonNull List<TimelineItem> items) {
        for (TimelineItem item : items) {
            if (item instanceof InvoiceItem) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void onLoaderReset(@NonNull Loader<List<TimelineItem>> loader) {
        // Drops the adapter's references to the loader's items when the loader is reset.
        adapter.getItems().clear();
    }

    /**
     * Opens the note detail screen for the tapped note id with the fragment's patient instance,
     * then records the interaction for analytics.
     */
    @Override
    public void onSoapDetailClicked(int taldaZaId, Patients.Patient mPatient) {
        TaldaZaDetailsActivity.start(getActivity(), taldaZaId, patient);
        ClinicalNotesEvents.trackInteraction();
    }

    /**
     * Builds the timeline on a background thread and keeps the last list in items. After each
     * source is queried, its content URI is registered with the shared ForceLoadContentObserver. A
     * later change to any of those tables then reloads the data at once while the loader is
     * started, or on the next onStartLoading while it is stopped.
     */
    public static class TimelineLoader extends AsyncTaskLoader<List<TimelineItem>> {
        /**
         * Read by name in loadInBackground to refresh the shared patient instance.
         */
        public static final String[] PATIENT_COLUMNS = new String[]{
                "priridex_id",
                "primary_mobile",
                "secondary_mobile",
                "primary_email",
                "name"
        };

        /**
         * Columns for one result row per invoice over its joined details, payments and credit
         * notes. total_cost is the net amount: 1000 cost + 180 tax - 100 discount gives 1080.
         * number_of_treatments counts distinct detail ids, because each payment row repeats the
         * details. pending_payment subtracts only payments whose cancelled flag is '0': cancelled
         * ones add 0, any other flag gives NULL, which SUM skips, and COALESCE turns no payments
         * into 0. So 1080 with 500 active and 200 cancelled leaves 580.
         */
        public static final String[] INVOICE_COLUMNS = new String[] {
                "invoice.priridex_id",
                "invoice_number",
                "invoice.total_cost + invoice.total_tax - invoice.total_discount AS total_cost",
                SqlUtils.count(SqlUtils.distinct("invoice_details._id"))
                        + " AS number_of_treatments",
                SqlUtils.groupConcat(SqlUtils.distinct("payment_details.payment_id"))
                        + " AS payment_id",
                "invoice.total_cost + invoice.total_tax - invoice.total_discount - COALESCE("
                        + SqlUtils.sum("CASE WHEN payment.cancelled = '0' THEN payment_details.amount_paid"
                        + " WHEN payment.cancelled = '1' THEN 0 END") + ", 0) AS pending_payment",
                SqlUtils.groupConcat(SqlUtils.distinct("credit_note_details.credit_note_payment_id"))
                        + " AS credit_note_payment_id",
                "invoice.generated_on",
                "invoice.cancelled"
        };

        /**
         * Standalone payment columns. They are read later by their bare names, such as
         * receipt_number and made_on.
         */
        public static final String[] PAYMENT_COLUMNS = new String[] {
                "payment.priridex_id",
                "payment.receipt_number",
                "payment.amount_paid",
                "payment.vendor_name",
                "payment.made_on",
                "payment.cancelled",
                "payment.refund"
        };

        /**
         * Each per-drug value of one prescription is group-concatenated with the same separator,
         * with NULL first replaced by a single space. Every list then keeps one entry per drug,
         * and index i names the same drug in all of them. For two drugs where the second has no
         * frequency, frequency becomes "1-0-1", the separator and " ". That splits into "1-0-1"
         * and " ", and parsing trims the second entry to an empty string.
         */
        public static final String[] PRESCRIPTION_COLUMNS = new String[]{
                "intake_unit",
                "prescription.priridex_id",
                SqlUtils.groupConcatWithSeparator(
                        SqlUtils.ifNull("frequency", "' '"), "'`<|~'") + " AS frequency",
                SqlUtils.groupConcatWithSeparator(
                        SqlUtils.ifNull("display_frequency", "' '"), "'`<|~'") + " AS display_frequency",
                SqlUtils.groupConcatWithSeparator(
                        SqlUtils.ifNull("intake", "' '"), "'`<|~'") + " AS intake",
                SqlUtils.groupConcatWithSeparator(
                        SqlUtils.ifNull("intake_unit", "' '"), "'`<|~'") + " AS intake_unit",
                SqlUtils.groupConcatWithSeparator(
                        SqlUtils.ifNull("duration", "' '"), "'`<|~'") + " AS duration",
                SqlUtils.groupConcatWithSeparator(
                        SqlUtils.ifNull("duration_unit", "' '"), "'`<|~'") + " AS duration_unit",
                SqlUtils.groupConcatWithSeparator(
                        SqlUtils.ifNull("food_precedence", "' '"), "'`<|~'") + " AS food_precedence",
                SqlUtils.groupConcatWithSeparator(
                        SqlUtils.ifNull("drug.display_string", "' '"), "'`<|~'") + " AS drugname",
                "prescription.prescribed_on"
        };

        /**
         * One row per completed treatment. total_amount is cost minus discount, so 500 with 50 off
         * gives 450. Rows are merged into cards later by date and doctor.
         */
        public final static String[] TREATMENT_COLUMNS = new String[]{
                "treatment.performed_on",
                "treatment.cost - treatment.total_discount AS total_amount",
                "treatment.quantity",
                "treatment.doctor_id",
                "treatmentcategory.name"
        };

        /**
         * One row per plan. Its details are concatenated with the shared separator into
         * item_amount, quantity and name, so the three lists are split and read by the same index.
         * item_amount is each detail's cost minus its discount, and total_amount is the same for
         * the whole plan.
         */
        public final static String[] TREATMENT_PLAN_COLUMNS = new String[]{
                "treatmentplan._id",
                "treatmentplan.priridex_id",
                "treatmentplan.generated_on",
                "treatmentplan.doctor_id",
                "treatmentplan.total_cost - treatmentplan.discount_amount AS total_amount",
                SqlUtils.groupConcatWithSeparator("treatmentplandetail.total_cost - treatmentplandetail.discount_amount",
                        "'`<|~'") + " AS item_amount",
                SqlUtils.groupConcatWithSeparator("treatmentplandetail.quantity", "'`<|~'") + " AS quantity",
                SqlUtils.groupConcatWithSeparator("treatmentcategory.name", "'`<|~'") + " AS name"
        };

        /**
         * The aliases keep the lab order's own priridex id apart from the priridex id of its
         * prescription, which decides whether the order is merged into a prescription card. Test
         * names use the same NULL-to-space concatenation as prescriptions.
         */
        public final static String[] LAB_ORDER_COLUMNS = new String[]{
                "lab_order.prescribed_on",
                "lab_order.priridex_id AS order_priridex_id",
                "prescription.priridex_id AS rx_priridex_id",
                SqlUtils.groupConcatWithSeparator(
                        SqlUtils.ifNull("lab_test.name", "' '"), "'`<|~'") + " AS lab_test_name"
        };

        /**
         * from_mobile is read as a flag equal to 1, and orientation is applied as a thumbnail
         * rotation.
         */
        public final String[] fileColumns = new String[]{
                "_id",
                "priridex_id",
                "mime_type",
                "created_at",
                "from_mobile",
                "orientation"
        };

        /**
         * Calls onContentChanged whenever a registered URI reports a change. It is unregistered in
         * onReset.
         */
        public ForceLoadContentObserver observer;

        public Patients.Patient patient;

        /**
         * The last built list, or null before the first load and after a reset. onStartLoading
         * forces a load when it is null.
         */
        public List<TimelineItem> items;

        public TimelineLoader(Context context, Patients.Patient patient) {
            super(context);
            this.patient = patient;
            this.observer = new ForceLoadContentObserver();
        }

        @Override
        public void onReset() {
            // Cancels any running load before dropping the cached list and stopping observation,
            // so no later change notification starts the loader again.
            onStopLoading();

            if (items != null) {
                items = null;
            }

            getContext().getContentResolver().unregisterContentObserver(observer);
        }

        @Override
        public void onStartLoading() {
            // takeContentChanged returns and clears the flag that an observer notification set
            // while the loader was stopped. Restarting after a change therefore reloads, while
            // restarting with a cached list and no change does nothing.
            if (takeContentChanged() || items == null) {
                forceLoad();
            }
        }

        @Override
        public void onStopLoading() {
            cancelLoad();
        }

        @Override
        public List<TimelineItem> loadInBackground() {
            // Appointments
            Context context = getContext();

            // A fresh list is made on each run, so cards from an earlier run never carry over.
            items = new ArrayList<>();

            ContentResolver cr = context.getContentResolver();

            // Appointments are matched by priridex id or local id, so they load even before the
            // patient row has been read.
            Cursor appointmentsCursor = queryAppointments(context, patient);
            if (appointmentsCursor != null) {
                if (appointmentsCursor.moveToFirst()) {
                    int idIndex = appointmentsCursor.getColumnIndex("_id");
                    int pidIndex = appointmentsCursor.getColumnIndex("priridex_id");
                    int startIndex = appointmentsCursor.getColumnIndex("scheduled_at");
                    int endIndex = appointmentsCursor.getColumnIndex("scheduled_till");
                    int statusIndex = appointmentsCursor.getColumnIndex("status");
                    int cancelledReasonIndex = appointmentsCursor.getColumnIndex("cancelled_reason");
                    int doctorNameIndex = appointmentsCursor.getColumnIndex("name");
                    int notesIndex = appointmentsCursor.getColumnIndex("notes");

                    do {
                        int id = appointmentsCursor.getInt(idIndex);
                        int pid = appointmentsCursor.getInt(pidIndex);

                        String start = appointmentsCursor.getString(startIndex);
                        // An empty or unparsable start time gives 0, which sorts the appointment
                        // to the end of the timeline.
                        long time = parseDateMillis(start);

                        AppointmentItem2 appointment = new AppointmentItem2(id, pid, time);
                        // The raw string is kept because onBindViewHolder cuts characters 11 to 15
                        // from it, the HH:mm part of an ISO date-time, to build the time range.
                        appointment.startedAt = start;
                        appointment.endedAt = appointmentsCursor.getString(endIndex);
                        appointment.status = appointmentsCursor.getString(statusIndex);
                        appointment.doctorName = appointmentsCursor.getString(doctorNameIndex);
                        appointment.notes = appointmentsCursor.getString(notesIndex);
                        appointment.cancelledReason = appointmentsCursor.getString(cancelledReasonIndex);
                        items.add(appointment);
                    } while (appointmentsCursor.moveToNext());
                }

                appointmentsCursor.close();
            }

            // Registered after the query and even when the cursor is null, so appointment changes
            // trigger a reload either way.
            cr.registerContentObserver(AppDataProvider.APPOINTMENTS_VIEW_URI, true, observer);

            // Files
            Cursor filesCursor = queryFiles(context, patient);
            if (filesCursor != null) {
                if (filesCursor.moveToFirst()) {
                    int idIndex = filesCursor.getColumnIndex("_id");
                    int pidIndex = filesCursor.getColumnIndex("priridex_id");
                    int createdIndex = filesCursor.getColumnIndex("created_at");
                    int mimeIndex = filesCursor.getColumnIndex("mime_type");
                    int fromIndex = filesCursor.getColumnIndex("from_mobile");
                    int orientationIndex = filesCursor.getColumnIndex("orientation");

                    // Files are grouped by their exact created_at time in milliseconds. Three rows
                    // with the same timestamp become one FileItem with three entries, while rows a
                    // second apart become separate cards. A card is added to items when its time
                    // is first seen, so cards follow the cursor's newest-first order.
                    HashMap<Long, FileItem> hashMap = new HashMap<>();
                    do {
                        int id = filesCursor.getInt(idIndex);
                        int pid = filesCursor.getInt(pidIndex);
                        String created = filesCursor.getString(createdIndex);
                        String mime = filesCursor.getString(mimeIndex);
                        boolean fromMobile = filesCursor.getInt(fromIndex) == 1;
                        int orientation = filesCursor.getInt(orientationIndex);

                        long time = parseDateMillis(created);

                        FileItem fileItem;
                        if (hashMap.containsKey(time)) {
                            fileItem = hashMap.get(time);
                        } else {
                            fileItem = new FileItem(time);
                            hashMap.put(time, fileItem);

                            items.add(fileItem);
                        }

                        fileItem.addFile(id, pid, fromMobile, mime, orientation);
                    } while (filesCursor.moveToNext());
                }

                filesCursor.close();
            }

            cr.registerContentObserver(AppDataProvider.PATIENT_FILE_URI, true, observer);

            // The patient row is read before invoices, payments, prescriptions, lab orders,
            // treatments, plans and notes because those queries filter by patient.priridex_id alone,
            // and this block overwrites priridex_id, the contact fields and the name with the stored
            // values. The fragment and the adapter hold this same instance, so they see the
            // refreshed fields too. When no row matches, only appointments and files are returned.
            // When the query gives no cursor at all, those items are also left unsorted.
            Cursor patientCursor = queryPatient(context);
            if (patientCursor != null) {
                if (patientCursor.moveToFirst()) {
                    patient.priridex_id = patientCursor.getInt(patientCursor
                            .getColumnIndex("priridex_id"));
                    patient.primary_mobile = patientCursor.getString(patientCursor
                            .getColumnIndex("primary_mobile"));
                    patient.secondaryMobile = patientCursor.getString(patientCursor
                            .getColumnIndex("secondary_mobile"));
                    patient.name = patientCursor.getString(patientCursor
                            .getColumnIndex("name"));
                    patient.primary_email = patientCursor.getString(patientCursor
                            .getColumnIndex("primary_email"));

                    // The patients URI is watched only when the patient row exists.
                    cr.registerContentObserver(AppDataProvider.PATIENTS_URI, true, observer);

                    // Invoices
                    Cursor invoicesCursor = queryInvoices(context, patient);
                    if (invoicesCursor != null) {
                        if (invoicesCursor.moveToFirst()) {
                            int idIndex = invoicesCursor.getColumnIndex("priridex_id");
                            int invoiceNumberIndex = invoicesCursor.getColumnIndex("invoice_number");
                            int invoiceTotalIndex = invoicesCursor.getColumnIndex("total_cost");
                            int dateIndex = invoicesCursor.getColumnIndex("generated_on");
                            int numberIndex = invoicesCursor.getColumnIndex("number_of_treatments");
                            int paymentIndex = invoicesCursor.getColumnIndex("payment_id");
                            int pendingIndex = invoicesCursor.getColumnIndex("pending_payment");
                            int cancelledIndex = invoicesCursor.getColumnIndex("cancelled");
                            int creditnoteIndex = invoicesCursor.getColumnIndex("credit_note_payment_id");

                            do {
                                int id = invoicesCursor.getInt(idIndex);
                                String invoiceNumber = invoicesCursor.getString(invoiceNumberIndex);
                                double amount = invoicesCursor.getDouble(invoiceTotalIndex);
                                String created = invoicesCursor.getString(dateIndex);
                                int number = invoicesCursor.getInt(numberIndex);

                                double pendingPayment = invoicesCursor.getDouble(pendingIndex);
                                boolean cancelled = invoicesCursor.getInt(cancelledIndex) == 1;

                                long time = parseDateMillis(created);

                                InvoiceItem invoiceItem = new InvoiceItem(time);
                                invoiceItem.invoicePriridexId = id;
                                invoiceItem.invoiceNumber = invoiceNumber;
                                invoiceItem.totalCost = amount;
                                invoiceItem.treatmentCount = number;
                                invoiceItem.pendingPayment = pendingPayment;
                                invoiceItem.cancelled = cancelled;

                                String paymentIds = invoicesCursor.getString(paymentIndex);
                                String creditnoteIds = invoicesCursor.getString(creditnoteIndex);

                                // Payment ids and credit note ids are merged into one quoted IN
                                // list: "12,15" and "30" become ('12','15','30'). Each id is
                                // followed by a comma, and the last comma is removed before the
                                // closing bracket. The block runs only when at least one of the
                                // two lists is non-null.
                                if (paymentIds != null || creditnoteIds != null) {
                                    StringBuilder paymentIdsClause = new StringBuilder();
                                    paymentIdsClause.append("(");
                                    if (paymentIds != null) {
                                        for (String paymentId : paymentIds.split(",")) {
                                            paymentIdsClause.append("'").append(paymentId).append("',");
                                        }
                                    }

                                    if (creditnoteIds != null) {
                                        for (String paymentId : creditnoteIds.split(",")) {
                                            paymentIdsClause.append("'").append(paymentId).append("',");
                                        }
                                    }

                                    paymentIdsClause.deleteCharAt(paymentIdsClause.length() - 1);
                                    paymentIdsClause.append(")");

                                    // Columns are read by position below, so the order
                                    // receipt_number, amount_paid, vendor_name, cancelled, mode
                                    // must stay in step with those reads. Only rows with a
                                    // non-empty receipt number are returned, oldest first, which
                                    // is the order the invoice card lists them in.
                                    Cursor paymentDetailsCursor = context.getContentResolver().query(AppDataProvider.PAYMENT_URI,
                                            new String[] {"receipt_number",
                                                    "amount_paid",
                                                    "vendor_name",
                                                    "cancelled",
                                                    "mode"},
                                            "priridex_id IN " + paymentIdsClause
                                                    + "  AND payment.receipt_number != '' " +
                                                    "AND payment.receipt_number IS NOT NULL ", null, "made_on ASC ");

                                    if (patientCursor != null && paymentDetailsCursor.moveToFirst()) {
                                        do {
                                            String receiptNumber = paymentDetailsCursor.getString(0);
                                            // The amount is formatted to display text here, so
                                            // Payment2.amount is already a string when it is
                                            // bound.
                                            String paidAmount  = RayUtils.formatCurrency(paymentDetailsCursor.getDouble(1), context);
                                            String vendorName = paymentDetailsCursor.getString(2);
                                            boolean paymentCancelled = paymentDetailsCursor.getInt(3) == 1;
                                            String mode = paymentDetailsCursor.getString(4);
                                            invoiceItem.addPayment(receiptNumber, paidAmount, vendorName,
                                                    paymentCancelled, mode);
                                        } while (paymentDetailsCursor.moveToNext());
                                    }

                                    paymentDetailsCursor.close();
                                }

                                // The invoice card is added whether or not any payment rows were
                                // found for it.
                                items.add(invoiceItem);
                            } while (invoicesCursor.moveToNext());
                        }

                        invoicesCursor.close();
                    }

                    cr.registerContentObserver(AppDataProvider.INVOICE_URI, true, observer);
                    cr.registerContentObserver(AppDataProvider.INVOICE_DETAILS_URI, true, observer);

                    // Only payments whose details and credit_note_details are NULL and that are
                    // not soft-deleted become their own cards. Any attached advance_payment must
                    // also have soft_deleted 0 or NULL.
                    Cursor paymentCursor = queryPayments(context, patient);
                    if (paymentCursor != null) {
                        if (paymentCursor.moveToFirst()) {
                            int idIndex = paymentCursor.getColumnIndex("priridex_id");
                            int receiptIndex = paymentCursor.getColumnIndex("receipt_number");
                            int amountIndex = paymentCursor.getColumnIndex("amount_paid");
                            int vendorIndex = paymentCursor.getColumnIndex("vendor_name");

                            int cancelledIndex = paymentCursor.getColumnIndex("cancelled");
                            int dateIndex = paymentCursor.getColumnIndex("made_on");

                            int refundIndex = paymentCursor.getColumnIndex("refund");

                            do {
                                int id = paymentCursor.getInt(idIndex);
                                String receipt = paymentCursor.getString(receiptIndex);
                                double amountPaid = paymentCursor.getDouble(amountIndex);
                                String created = paymentCursor.getString(dateIndex);
                                String vendorName = paymentCursor.getString(vendorIndex);

                                boolean cancelled = paymentCursor.getInt(cancelledIndex) == 1;
                                // The refund flag later chooses the card's prefix text and amount
                                // color through setRefunded.
                                boolean refund = paymentCursor.getInt(refundIndex) == 1;

                                long time = parseDateMillis(created);

                                PaymentItem paymentItem = new PaymentItem(id, receipt,
                                        RayUtils.formatCurrency(amountPaid, context), vendorName,  time);
                                paymentItem.cancelled = cancelled;
                                paymentItem.refunded = refund;
                                items.add(paymentItem);
                            } while (paymentCursor.moveToNext());
                        }

                        paymentCursor.close();
                    }

                    cr.registerContentObserver(AppDataProvider.PAYMENT_URI, true, observer);
                    cr.registerContentObserver(AppDataProvider.PAYMENT_DETAILS_URI, true, observer);

                    // Keyed by prescription priridex id, so that lab orders read afterwards can
                    // find their prescription card.
                    HashMap<Integer, PrescriptionItem2> prescriptionItemHashMap
                            = new HashMap<>();

                    Cursor pcursor = queryPrescriptions(context, patient);
                    if (pcursor != null) {
                        if (pcursor.moveToFirst()) {
                            int pidIndex = pcursor.getColumnIndex("priridex_id");
                            int freqIndex = pcursor.getColumnIndex("frequency");
                            int displayFrequencyIndex = pcursor.getColumnIndex("display_frequency");
                            int intakeIndex = pcursor.getColumnIndex("intake");
                            int unitIndex = pcursor.getColumnIndex("intake_unit");
                            int durationIndex = pcursor.getColumnIndex("duration");
                            int durationUnitIndex = pcursor.getColumnIndex("duration_unit");
                            int precedenceIndex = pcursor.getColumnIndex("food_precedence");
                            int drugNameIndex = pcursor.getColumnIndex("drugname");
                            int createdIndex = pcursor.getColumnIndex("prescribed_on");


                            do {
                                int id = pcursor.getInt(pidIndex);
                                String freqString = pcursor.getString(freqIndex);
                                // A NULL frequency becomes an empty string, so the split below
                                // yields one empty entry.
                                if (freqString == null) {
                                    freqString = "";
                                }

                                // The separator is regex-escaped because | means alternation in
                                // split's pattern. A limit of -1 keeps trailing empty strings, so
                                // "a" followed by the separator splits into two entries, not one,
                                // and all the lists keep the same length for index access.
                                String[] freqs = freqString.split("\\`\\<\\|\\~", -1);
                                String[] displayFreqs = pcursor.getString(displayFrequencyIndex).split("\\`\\<\\|\\~", -1);
                                String[] intakes = pcursor.getString(intakeIndex).split("\\`\\<\\|\\~", -1);

                                String intakeUnitString = pcursor.getString(unitIndex);
                                if (intakeUnitString == null) {
                                    intakeUnitString = "";
                                }

                                String[] units = intakeUnitString.split("\\`\\<\\|\\~", -1);
                                String[] durations = pcursor.getString(durationIndex).split("\\`\\<\\|\\~", -1);
                                String[] durationUnits = pcursor.getString(durationUnitIndex).split("\\`\\<\\|\\~", -1);
                                String[] foodPrecedences = pcursor.getString(precedenceIndex).split("\\`\\<\\|\\~", -1);
                                String[] drugNames = pcursor.getString(drugNameIndex).split("\\`\\<\\|\\~", -1);
                                String created = pcursor.getString(createdIndex);

                                long time = parseDateMillis(created);
                                PrescriptionItem2 prescription = new PrescriptionItem2(time, id);
                                // Only the first three drugs get rows. Five drugs give a more
                                // count of 2 here, while three or fewer leave it at 0.
                                int moreDrugs = drugNames.length - 3;
                                if (moreDrugs > 0) {
                                    prescription.setMoreDrugCount(moreDrugs);
                                }

                                for (int i = 0, count = Math.min(drugNames.length, 3); i < count; ++i) {

                                    // Trimming turns the NULL placeholder " " into an empty
                                    // string, so a drug without a frequency is treated as having
                                    // none.
                                    if (freqs[i] != null) {
                                        freqs[i] = freqs[i].trim();
                                    }

                                    if (displayFreqs[i] != null) {
                                        displayFreqs[i] = displayFreqs[i].trim();
                                    }

                                    String dosage;
                                    // The dosage comes from the first non-empty source. A
                                    // frequency such as "1-0-1" is split on dashes and rejoined by
                                    // RayUtils.joinWithDashes. Without one, a display frequency
                                    // gives the intake, the pluralised unit and the display
                                    // frequency. With neither, the dosage is empty.
                                    if (!TextUtils.isEmpty(freqs[i]) || !TextUtils.isEmpty(displayFreqs[i])) {
                                        if (TextUtils.isEmpty(freqs[i])) {
                                            // An intake that does not parse is logged and treated
                                            // as 0.
                                            double intake = 0;
                                            try {
                                                intake = Double.valueOf(intakes[i]);
                                            } catch (NumberFormatException e) {
                                                CrashLogger.logThrowable(e);
                                            }
                                            intakes[i] = RayUtils.formatAmount(intake);
                                            // The plural form is chosen from the intake rounded
                                            // up, so 0.5 uses the form for 1 and 2.5 the form for
                                            // 3. The unit text is passed as the format argument.
                                            final String intakeUnit = context.getResources().getQuantityString(R.plurals.intake_unit,
                                                (int) Math.ceil(intake), units[i]);
                                            dosage = intakes[i] + " " + intakeUnit.toLowerCase() + " " + displayFreqs[i];
                                        } else {
                                            dosage = RayUtils.joinWithDashes(freqs[i].split("-"));
                                        }
                                    } else {
                                        dosage = "";
                                    }

                                    // An empty duration becomes 0, which the binder hides.
                                    int duration = !AndroidUtils.isEmptyString(durations[i]) ?
                                            Integer.valueOf(durations[i]) : 0;

                                    prescription.addDrug(dosage,
                                            duration,
                                            durationUnits[i],
                                            foodPrecedences[i],
                                            drugNames[i]);
                                }

                                // The map is keyed by priridex_id, so a later row with the same id
                                // replaces the earlier card.
                                prescriptionItemHashMap.put(prescription.priridexId,
                                        prescription);
                            } while (pcursor.moveToNext());
                        }

                        pcursor.close();
                    }

                    cr.registerContentObserver(AppDataProvider.PRESCRIPTION_TIMELINE_URI, true, observer);

                    // This must run after the prescription pass and before the prescription map's
                    // values are added to items. A lab order whose rx_priridex_id matches a loaded
                    // prescription is merged into that prescription's card. Only unmatched orders
                    // become standalone LabOrderItem cards.
                    Cursor labOrderCursor = queryLabOrders(context, patient);
                    if (labOrderCursor != null) {
                        if (labOrderCursor.moveToFirst()) {
                            int orderId = labOrderCursor.getColumnIndex("order_priridex_id");
                            // orderPriridexId holds the index of prescribed_on, idIndex the index of
                            // lab_test_name, and orderId the index of order_priridex_id.
                            int orderPriridexId = labOrderCursor.getColumnIndex("prescribed_on");
                            int rxId = labOrderCursor.getColumnIndex("rx_priridex_id");
                            int idIndex = labOrderCursor.getColumnIndex("lab_test_name");

                            do {
                                PrescriptionItem2 prescription = prescriptionItemHashMap.get(labOrderCursor.getInt(rxId));
                                if (prescription == null) {
                                    String created = labOrderCursor.getString(orderPriridexId);
                                    long time = parseDateMillis(created);
                                    int id = labOrderCursor.getInt(orderId);
                                    LabOrderItem labOrderItem = new LabOrderItem(time, id);

                                    String testName = labOrderCursor.getString(idIndex);
                                    if (!TextUtils.isEmpty(testName)) {
                                        final String[] testNames = testName.split("\\`\\<\\|\\~", -1);
                                        // Test names are sorted alphabetically and the first three
                                        // are kept. For two tests the more count is set to -1,
                                        // which the binder treats like 0 because it shows the more
                                        // row only above 0.
                                        Arrays.sort(testNames);
                                        int totalLabTestCount = Math.min(testNames.length, 3);
                                        labOrderItem.setMoreTestCount(testNames.length - 3);
                                        for (int i = 0; i < totalLabTestCount; ++i) {
                                            labOrderItem.addTest(testNames[i]);
                                        }
                                    }

                                    items.add(labOrderItem);

                                } else {
                                    String testName = labOrderCursor.getString(idIndex);
                                    if (!TextUtils.isEmpty(testName)) {
                                        final String[] testNames = testName.split("\\`\\<\\|\\~", -1);
                                        Arrays.sort(testNames);
                                        int totalCurrentTest = prescription.getDrugs().size();
                                        // Tests fill only the rows the drugs leave free. With 2
                                        // drugs and 4 tests, one test is shown and 3 are added to
                                        // the more count. With 3 drugs none are shown and all 4
                                        // are counted. Drug lists never exceed three, so the free
                                        // count is never negative.
                                        int totalLabTestCount = Math.min(testNames.length, 3 - totalCurrentTest);
                                        int moreTests = testNames.length - totalLabTestCount;
                                        if (moreTests > 0) {
                                            prescription.setMoreDrugCount(prescription.getMoreDrugCount() + moreTests);
                                        }

                                        for (int i = 0; i < totalLabTestCount; ++i) {
                                            prescription.addLabTest(testNames[i]);
                                        }
                                    }
                                }
                            } while (labOrderCursor.moveToNext());
                        }

                        labOrderCursor.close();
                    }

                    cr.registerContentObserver(AppDataProvider.RX_LAB_ORDER_TIMELINE_URI, true, observer);

                    // Prescription cards are appended after the standalone lab orders. Their order
                    // among themselves follows the HashMap, and it matters only for cards that
                    // share one date, because the list is sorted afterwards.
                    items.addAll(prescriptionItemHashMap.values());

                    Cursor treatmentsCursor = queryTreatments(context, patient);
                    if (treatmentsCursor != null) {
                        if (treatmentsCursor.moveToFirst()) {
                            int performedIndex = treatmentsCursor.getColumnIndex("performed_on");
                            int amountIndex = treatmentsCursor.getColumnIndex("total_amount");
                            int quantityIndex = treatmentsCursor.getColumnIndex("quantity");
                            int nameIndex = treatmentsCursor.getColumnIndex("name");
                            int doctorIndex = treatmentsCursor.getColumnIndex("doctor_id");

                            // Rows with the same performed time and doctor share one card.
                            // androidx Pair compares both parts by value, so equal times and
                            // doctor ids find the same key.
                            HashMap<Pair<Long, Integer>, TreatmentCompletedItem> treatmentsMap = new HashMap<>();
                            do {
                                String name = treatmentsCursor.getString(nameIndex);
                                int quantity = treatmentsCursor.getInt(quantityIndex);
                                double amount = treatmentsCursor.getDouble(amountIndex);
                                String performedOn = treatmentsCursor.getString(performedIndex);
                                int doctorId = treatmentsCursor.getInt(doctorIndex);

                                long time = parseDateMillis(performedOn);

                                Pair<Long, Integer> key = new Pair<>(time, doctorId);

                                TreatmentCompletedItem treatmentCompletedItem;

                                if (treatmentsMap.containsKey(key)) {
                                    treatmentCompletedItem = treatmentsMap.get(key);
                                } else {
                                    treatmentCompletedItem = new TreatmentCompletedItem(time, doctorId);
                                    treatmentsMap.put(key, treatmentCompletedItem);
                                    items.add(treatmentCompletedItem);
                                }

                                // The first three treatments of a card get rows, and each later
                                // one only raises moreCount. Five rows for one date and doctor
                                // show three treatments and a more count of 2.
                                if (treatmentCompletedItem.getTreatments().size() == 3) {
                                    treatmentCompletedItem.moreCount = treatmentCompletedItem.moreCount + 1;
                                } else {
                                    treatmentCompletedItem.addTreatment(name, quantity, amount);
                                }
                            } while (treatmentsCursor.moveToNext());
                        }

                        treatmentsCursor.close();
                    }

                    cr.registerContentObserver(AppDataProvider.TREATMENT_COMPLETED_CATEGORY_URI, true, observer);

                    Cursor treatmentPlansCursor = queryTreatmentPlans(context, patient);
                    if (treatmentPlansCursor != null) {
                        if (treatmentPlansCursor.moveToFirst()) {
                            int generatedOnIndex = treatmentPlansCursor.getColumnIndex("generated_on");
                            int totalAmountIndex = treatmentPlansCursor.getColumnIndex("total_amount");
                            int quantityIndex = treatmentPlansCursor.getColumnIndex("quantity");
                            int categoryNameIndex = treatmentPlansCursor.getColumnIndex("name");
                            int itemAmountIndex = treatmentPlansCursor.getColumnIndex("item_amount");
                            int localIdIndex = treatmentPlansCursor.getColumnIndex("_id");

                            do {
                                String[] names = treatmentPlansCursor.getString(categoryNameIndex).split("\\`\\<\\|\\~", -1);
                                String[] quantities = treatmentPlansCursor.getString(quantityIndex).split("\\`\\<\\|\\~", -1);
                                double totalAmount =  treatmentPlansCursor.getDouble(totalAmountIndex);
                                String generatedOn = treatmentPlansCursor.getString(generatedOnIndex);
                                String[] amounts = treatmentPlansCursor.getString(itemAmountIndex).split("\\`\\<\\|\\~", -1);
                                int localId = treatmentPlansCursor.getInt(localIdIndex);

                                long time = parseDateMillis(generatedOn);
                                TreatmentPlanItem treatmentPlanItem = new TreatmentPlanItem(time, localId, totalAmount);
                                // At most three planned treatments are kept, matching the card's
                                // three rows. With five details, moreCount becomes 2.
                                for (int i = 0; i < names.length && i < 3; i++) {
                                    treatmentPlanItem.addTreatment(names[i], Integer.parseInt(quantities[i]), Double.parseDouble(amounts[i]));
                                }

                                treatmentPlanItem.moreCount = names.length > 3 ? names.length - 3 : 0;

                                items.add(treatmentPlanItem);
                            } while (treatmentPlansCursor.moveToNext());
                        }

                        treatmentPlansCursor.close();
                    }

                    cr.registerContentObserver(AppDataProvider.TREATMENT_PLAN_WITH_DETAILS_URI, true, observer);

                    Cursor notesCursor = TaldaZaQueries.queryBelteTor(context, patient);
                    if (notesCursor != null) {
                        if (notesCursor.moveToFirst()) {
                            int generatedOnIndex = notesCursor.getColumnIndex("noted_on");
                            int priridexIdIndex = notesCursor.getColumnIndex("priridex_id");
                            int typeIndex = notesCursor.getColumnIndex("type");
                            int descriptionIndex = notesCursor.getColumnIndex("descriptions");

                            do {
                                // types and descriptions are read by the same index i.
                                // Descriptions use a two-level split. The outer separator has its
                                // first two characters in the other order and yields one part per
                                // type. Each part is then split on the usual separator into a
                                // SegmentList.
                                String[] types = notesCursor.getString(typeIndex).split("\\`\\<\\|\\~", -1);
                                String[] descriptions = notesCursor.getString(descriptionIndex).split("\\<\\`\\|\\~", -1);
                                String generatedOn = notesCursor.getString(generatedOnIndex);
                                int priridexId = notesCursor.getInt(priridexIdIndex);

                                long time = parseDateMillis(generatedOn);
                                TaldaZaTimelineItem taldaZaItem = new TaldaZaTimelineItem(time, priridexId);
                                for (int i = 0; i < types.length && i < 3; i++) {
                                    TaldaZaDetails taldaZaDetails = new TaldaZaDetails();
                                    String[] singleDescription = descriptions[i].split("\\`\\<\\|\\~", -1);
                                    taldaZaDetails.setDescriptions(new SegmentList(Arrays.asList(singleDescription)));
                                    taldaZaItem.addEntry(taldaZaDetails, types[i]);
                                }

                                // With more than three types, the remainder is shown as a count;
                                // for example, four types give 1.
                                taldaZaItem.setMoreNotesCount(types.length > 3 ? types.length - 3 : 0);
                                items.add(taldaZaItem);
                            } while (notesCursor.moveToNext());
                        }
                        notesCursor.close();
                    }

                    cr.registerContentObserver(AppDataProvider.SOAP_NOTE_URI, true, observer);
                }

                if (items != null) {
                    // Sorts newest first: Long.compare with the arguments reversed puts 200 before
                    // 100, and null entries go last. Collections.sort is stable, so items with the
                    // same date keep the order they were added in: appointments, files, invoices,
                    // payments, standalone lab orders, prescriptions, treatments, plans, notes.
                    Collections.sort(items, (lhs, rhs) -> {
                        if (rhs == null) return -1;
                        if (lhs == null) return 1;
                        return Long.compare(rhs.date, lhs.date);
                    });
                }

                patientCursor.close();
            }

            return items;
        }

        @Nullable
        public final Cursor queryPatient(Context context) {
            // Matches on either id. Each id is guarded by != 0, so an unset id of 0 cannot select
            // a row whose id is also 0. A patient known only by local id is still found.
            String patientSelection = "(priridex_id != 0 AND priridex_id = ? ) OR (_id != 0 AND _id = ? )";

            return context.getContentResolver().query(AppDataProvider
                    .PATIENTS_URI, PATIENT_COLUMNS, patientSelection, new String[]{
                    String.valueOf(patient.priridex_id), String.valueOf(patient.id)
            }, null);
        }

        @Nullable
        public final Cursor queryAppointments(Context context, Patients.Patient patient) {
            String[] appointmentColumns = new String[]{
                    "appointment._id AS _id",
                    "appointment.priridex_id",
                    "appointment.scheduled_at",
                    "appointment.scheduled_till",
                    "appointment.status",
                    "appointment.cancelled_reason",
                    "appointment.notes",
                    "doctor.name"
            };

            // %1$2s reuses the first format argument with a minimum width of 2. "appointment" is
            // longer than that, so it is inserted unpadded into every slot.
            String query = "((%1$2s.patient_priridex_id != 0 AND %1$2s.patient_priridex_id = ? ) OR (%1$2s.patient_id != 0"
                    + " AND %1$2s.patient_id = ? )) AND %1$2s.practice_id is ? AND %1$2s.soft_deleted = ?";

            String selection = String.format(query, "appointment");

            // The argument order follows the ? slots: priridex id, local id, current practice,
            // then false for soft_deleted in SqlUtils' string form.
            String[] arguments = new String[]{
                    String.valueOf(patient.priridex_id),
                    String.valueOf(patient.id),
                    RayUtils.getCurrentPracticeId(context),
                    SqlUtils.boolToString(false)
            };

            // Sorts on datetime(scheduled_at), the value as normalised by SQLite, newest first.
            String sortOrder = "datetime(scheduled_at) DESC";
            return context.getContentResolver().query(AppDataProvider.APPOINTMENTS_VIEW_URI,
                    appointmentColumns, selection, arguments, sortOrder);
        }

        @Nullable
        public final Cursor queryFiles(Context context, Patients.Patient patient) {
            // Files must belong to the current practice, must not be soft-deleted, and must have a
            // generated flag other than true.
            String query = "((patient_priridex_id != 0 AND patient_priridex_id = ? ) OR (patient_id != 0 AND "
                    + "patient_id = ? )) AND practice_id is ? AND soft_deleted = ?  AND generated IS NOT  ? ";

            String[] arguments = new String[] {
                String.valueOf(patient.priridex_id),
                String.valueOf(patient.id),
                RayUtils.getCurrentPracticeId(context),
                SqlUtils.boolToString(false),
                SqlUtils.boolToString(true)
            };

            return context.getContentResolver().query(
                    AppDataProvider.PATIENT_FILE_URI, fileColumns,
                    query,
                    arguments,
                    "created_at COLLATE NOCASE DESC");
        }

        @Nullable
        public final Cursor queryInvoices(Context context, Patients.Patient patient) {
            // Invoices, like payments, prescriptions, lab orders and treatments, are matched by
            // priridex id alone. A patient whose priridex id is still 0 therefore gets none of
            // them.
            String query = "invoice.patient_id != 0 AND invoice.patient_id = ? AND invoice.soft_deleted = ?";
            final String[] arguments = new String[] {
                    String.valueOf(patient.priridex_id),
                    SqlUtils.boolToString(false)
            };

            return context.getContentResolver().query(AppDataProvider.INVOICE_TIMELINE_URI,
                    INVOICE_COLUMNS, query, arguments,
                    "invoice.generated_on COLLATE NOCASE DESC");
        }

        @Nullable
        public final Cursor queryPayments(Context context, Patients.Patient patient) {

            String query = "payment.patient_id != 0  AND payment.patient_id = ?  AND payment.details IS  NULL "
                    + " AND payment.credit_note_details IS  NULL  AND payment.soft_deleted = 0 "
                    + " AND (advance_payment.soft_deleted = 0 OR advance_payment.soft_deleted IS  NULL )";

            final String[] selectionArgs = new String[] {
                    String.valueOf(patient.priridex_id)
            };

            return context.getContentResolver().query(AppDataProvider.PAYMENT_TIMELINE_URI,
                PAYMENT_COLUMNS, query, selectionArgs,
                "payment.made_on COLLATE NOCASE DESC");
        }

        @Nullable
        public final Cursor queryPrescriptions(Context context, Patients.Patient patient) {
            String query = "prescription.patient_id != 0 AND prescription.patient_id = ? AND prescription.soft_deleted = 0";
            final String[] selectionArgs = new String[] {
                    String.valueOf(patient.priridex_id)
            };

            return context.getContentResolver().
                    query(AppDataProvider.PRESCRIPTION_TIMELINE_URI,
                            PRESCRIPTION_COLUMNS, query,
                            selectionArgs,
                            "prescription.prescribed_on COLLATE NOCASE DESC");
        }

        @Nullable
        public final Cursor queryLabOrders(Context context, Patients.Patient patient) {
            String query = "lab_order.patient_id != 0 AND lab_order.patient_id = ? AND lab_order.soft_deleted = 0 AND "
                    + "lab_order_detail.soft_deleted = 0";
            final String[] selectionArgs = new String[] {
                    String.valueOf(patient.priridex_id)
            };

            return context.getContentResolver().
                    query(AppDataProvider.RX_LAB_ORDER_TIMELINE_URI,
                            LAB_ORDER_COLUMNS, query,
                            selectionArgs,
                            "lab_order.prescribed_on COLLATE NOCASE DESC");
        }

        @Nullable
        public final Cursor queryTreatments(Context context, Patients.Patient patient) {

            // In SQLite, == means the same as =. Completed treatments are ordered by time and then
            // by doctor, newest first, which is the order their cards are created in.
            String query = "treatment.patient_id != 0 AND treatment.patient_id = ? AND treatment.soft_deleted == 0";

            final String[] arguments = new String[]{
                    String.valueOf(patient.priridex_id)
            };

            return context.getContentResolver().query(AppDataProvider.TREATMENT_COMPLETED_CATEGORY_URI,
                    TREATMENT_COLUMNS, query, arguments,
                    "performed_on COLLATE NOCASE DESC, doctor_id COLLATE NOCASE DESC");
        }

        @Nullable
        public final Cursor queryTreatmentPlans(Context context, Patients.Patient patient) {
            // Plans match on either id. IS NOT NULL and != 0 guard each branch, so a missing or
            // zero id never matches.
            String query = "((treatmentplan.patient_id IS NOT NULL AND treatmentplan.patient_id != 0 AND "
                    + "treatmentplan.patient_id = ? ) OR ( treatmentplan.patient_local_id IS NOT NULL AND "
                    + "treatmentplan.patient_local_id != 0 AND treatmentplan.patient_local_id = ? )) AND "
                    + "treatmentplan.soft_deleted == 0";

            final String[] args = new String[] {
                    String.valueOf(patient.priridex_id),
                    String.valueOf(patient.id)
            };

            String orderBy = "treatmentplan.generated_on COLLATE NOCASE DESC";

            return context.getContentResolver().query(AppDataProvider.TREATMENT_PLAN_WITH_DETAILS_URI,
                    TREATMENT_PLAN_COLUMNS, query, args, orderBy);
        }

        /**
         * Converts an ISO date string to epoch milliseconds through DateHelper. Empty input, a
         * null parse result and a ParseException are each logged and give 0. Such items sort to
         * the end and all share one date section.
         */
        public final long parseDateMillis(String dateString) {
            if (AndroidUtils.isEmptyString(dateString)) {
                CrashLogger.logThrowable(new IllegalArgumentException("Date passed was empty :/ "));
                return 0;
            }

            try {
                Date date = DateHelper.parseIsoDate(dateString, RayUtils.defaultLocale());
                if (date != null) {
                    return date.getTime();
                } else {
                    CrashLogger.logThrowable(new IllegalArgumentException("Date passed wasn't parsed :- "+ dateString));
                }
            } catch (ParseException e) {
                CrashLogger.logThrowable(e);
            }

            return 0;
        }
    }

    /**
     * An inner class, not static, because it uses the fragment's imageLoaderFactory, modules,
     * getString and onSoapDetailClicked. Rows come from items, and sticky headers come from
     * sections, which are set through setSections.
     */
    public final class TimelineAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
            implements StickyRecyclerHeadersAdapter<TimelineAdapter.SectionHeaderViewHolder> {

        /**
         * Created once per adapter from the injected factory. bindFile also asks it whether a
         * local thumbnail is cached.
         */
        public BitmapImageLoader imageLoader;

        /**
         * SparseArray returns values in ascending key order. findSectionIndex walks it with
         * valueAt, so the walk matches position order only when section keys rise with position.
         */
        public SparseArray<AgendaSection> sections = new SparseArray<>();

        public Patients.Patient patient;

        /**
         * Owned by the adapter and filled by onLoadFinished. Every position passed to the binders
         * indexes this list.
         */
        public List<TimelineItem> items;

        public TimelineAdapter(Patients.Patient patient) {
            this.patient = patient;
            items = new ArrayList<>();
            imageLoader = imageLoaderFactory.createDefaultLoader(ImageLoaderType.RAY_FILES);
        }

        @Override
        public long getHeaderId(int position) {
            // Each row's header id is its section index, so all rows in one section share a
            // header, and a new header starts where the index changes.
            return findSectionIndex(position);
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        /**
         * These numbers must match the cases in onCreateViewHolder. Scheduled and cancelled
         * appointments get separate types, 0 and 1, even though they share a layout, so
         * RecyclerView never recycles a holder between the two.
         */
        @Override
        public int getItemViewType(int position) {
            TimelineItem item = items.get(position);
            if (item instanceof AppointmentItem2) {
                AppointmentItem2 appointmentItem = (AppointmentItem2) item;
                if ("Scheduled".equalsIgnoreCase(appointmentItem.status)) {
                    return 0;
                } else if ("Cancelled".equalsIgnoreCase(appointmentItem.status)) {
                    return 1;
                }

                return -1;
            }

            if (item instanceof FileItem) {
                return 2;
            }

            if (item instanceof InvoiceItem) {
                return 4;
            }

            if (item instanceof PaymentItem) {
                return 5;
            }

            if (item instanceof PrescriptionItem2) {
                return 6;
            }

            if (item instanceof TreatmentCompletedItem) {
                return 7;
            }

            if (item instanceof TreatmentPlanItem) {
                return 8;
            }

            if (item instanceof LabOrderItem) {
                return 9;
            }

            if (item instanceof TaldaZaTimelineItem) {
                return 10;
            }

            return -1;
        }

        public List<TimelineItem> getItems() {
            return items;
        }

        /**
         * Returns the last section whose start position is at or before the given position. With
         * sections starting at 0, 3 and 7, position 5 stops at index 1 because 5 < 7. Position 8
         * passes every check and returns the last index, 2.
         */
        public final int findSectionIndex(int position) {
            int size = sections.size() - 1;
            for (int index = 0; index < size; ++index) {
                if (position < sections.valueAt(index + 1).getPosition()) {
                    return index;
                }
            }

            return size;
        }

        @Override
        public void onBindHeaderViewHolder(SectionHeaderViewHolder viewholder, int position) {
            final int sectionIndex = findSectionIndex(position);
            AgendaSection section = sections.valueAt(sectionIndex);

            final Resources resources = viewholder.itemView.getContext().getResources();
            // Today's header gets the dark background with light text, and every other header gets
            // the light background with dark text.
            if (DateUtils.isToday(section.getDate())) {
                viewholder.layoutSection.setBackgroundResource(R.color.list_header_background_dark);
                viewholder.dateView.setTextColor(resources.getColor(R.color.list_header_background));
            } else {
                viewholder.layoutSection.setBackgroundResource(R.color.list_header_background);
                viewholder.dateView.setTextColor(resources.getColor(R.color.black_84));
            }

            // A section dated after the current moment shows the upcoming label. The locale passed
            // to Calendar does not change the millisecond value.
            if (Calendar.getInstance(RayUtils.defaultLocale()).getTimeInMillis() < section.getDate()) {
                viewholder.upcomingView.setVisibility(View.VISIBLE);
            } else {
                viewholder.upcomingView.setVisibility(View.GONE);
            }

            viewholder.dateView.setText(section.formatDate(RayUtils.defaultLocale()));
        }

        @Override
        public SectionHeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            final View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.section_patient_timeline, parent, false);
            return new SectionHeaderViewHolder(view, R.id.text_view_date);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof AppointmentViewHolder) {
                final AppointmentItem2 item = (AppointmentItem2) items.get(position);
                final AppointmentViewHolder vh = (AppointmentViewHolder) holder;
                // Requires start and end strings of at least 16 characters. The HH:mm slices are
                // then formatted by DateHelper.
                vh.topText.setText(DateHelper.formatTimeOfDay(item.startedAt.substring(11, 16)) + " - "
                        + DateHelper.formatTimeOfDay(item.endedAt.substring(11, 16)));
                vh.bottomText.setText(item.doctorName);

                // The cancelled reason is passed as bindStatus's second argument, so a reason of
                // NoShow shows the no-show label instead of the general cancelled one.
                vh.bindStatus(item.status.equalsIgnoreCase("Cancelled"), item.cancelledReason);

                if (TextUtils.isEmpty(item.notes)) {
                    vh.notesLayout.setVisibility(View.GONE);
                } else {
                    vh.notesText.setText(item.notes);
                    // Runs after bindStatus, which shows the notes layout for live appointments. A
                    // cancelled appointment keeps its notes hidden even when it has some.
                    vh.notesLayout.setVisibility(item.status.equalsIgnoreCase("Cancelled") ? View.GONE :View.VISIBLE);
                }
            } else if (holder instanceof FileViewHolder) {
                final FileItem item = (FileItem) items.get(position);
                final FileViewHolder vh = (FileViewHolder) holder;

                final List<FileItem.FileEntry> fileEntries = item.getFiles();
                int totalFileCount = fileEntries.size();

                int maxFileCount = vh.thumbnails.length;
                int i = 0;
                // Binds up to one thumbnail per image view and hides the rest, then shows any
                // overflow as "+N". Five files fill three thumbnails and show "+2".
                for (int count = Math.min(maxFileCount, totalFileCount); i < count; ++i) {
                    bindFile(vh.thumbnails[i], fileEntries.get(i), position);
                }

                for (; i < maxFileCount; ++i) {
                    vh.thumbnails[i].setVisibility(View.GONE);
                }

                if (totalFileCount > maxFileCount) {
                    final int remainingFiles = totalFileCount - maxFileCount;
                    vh.moreText.setText("+" + remainingFiles);
                    vh.moreText.setVisibility(View.VISIBLE);
                } else {
                    vh.moreText.setVisibility(View.GONE);
                }
            } else if (holder instanceof InvoiceViewHolder) {
                final Resources resources = holder.itemView.getContext().getResources();
                final InvoiceItem item = (InvoiceItem) items.get(position);
                final InvoiceViewHolder vh = (InvoiceViewHolder) holder;

                final String invoiceNumber = item.invoiceNumber;
                vh.prefixText.setText(R.string.invoiced);
                // When there is no invoice number, the upper-cased invoice label stands in for it.
                vh.topText.setText(TextUtils.isEmpty(invoiceNumber) ? holder.itemView
                        .getResources().getString(R.string.invoice)
                        .toUpperCase(RayUtils.defaultLocale()) : invoiceNumber);
                vh.bottomText.setText(resources.getString(R.string.currency_symbol,
                        String.valueOf(RayUtils.formatCurrency(item.totalCost, vh.bottomText.getContext()))));
                // The items label uses the plural form that matches the count of distinct details.
                vh.bottomRightText.setText(resources.getQuantityString(R.plurals.items_label, item.treatmentCount,
                        item.treatmentCount));
                vh.bottomRightText.setVisibility(View.VISIBLE);

                vh.invoicePriridexId = item.invoicePriridexId;
                vh.setCancelled(item.cancelled);

                // The card has two payment rows. Further payments only make the more layout
                // visible.
                final int maxPaymentCount = vh.paymentRows.length;

                final List<InvoiceItem.Payment2> payments = item.getPayments();

                int totalPaymentCount = 0;
                int bindingCount = 0;
                if (payments != null) {
                    totalPaymentCount = payments.size();

                    bindingCount = Math.min(maxPaymentCount, totalPaymentCount);

                    for (int i = 0; i < bindingCount; ++i) {

                        final PaymentLineViewHolder row = vh.paymentRows[i];
                        final InvoiceItem.Payment2 payment = payments.get(i);

                        row.bottomText.setText(row.itemView.getResources()
                                .getString(R.string.currency_symbol, payment.amount));

                        // Rows without a receipt number fall back to a credit note or receipt
                        // label, chosen by the payment mode.
                        if (TextUtils.isEmpty(payment.receiptNumber)) {
                            if ("creditnote".equalsIgnoreCase(payment.mode)) {
                                row.topText.setText(R.string.credit_note);
                            } else {
                                row.topText.setText(R.string.receipt);
                            }
                        } else {
                            row.topText.setText(payment.receiptNumber);
                        }

                        row.bottomRightText.setText(payment.vendorName);
                        row.setCancelled(payment.cancelled);
                        row.itemView.setVisibility(View.VISIBLE);

                        if (payment.mode != null && "creditnote".equalsIgnoreCase(payment.mode)) {
                            row.prefixText.setText(R.string.credit_added);
                            row.bottomRightText.setVisibility(View.VISIBLE);
                        } else {
                            row.prefixText.setText(R.string.paid);
                            row.bottomRightText.setVisibility(View.VISIBLE);
                        }
                    }
                }

                // Rows beyond the bound payments are hidden, so a recycled card does not keep
                // showing another invoice's payments.
                for (int i = bindingCount; i < maxPaymentCount; ++i) {
                    vh.paymentRows[i].itemView.setVisibility(View.GONE);
                }

                // The pending amount is rounded to two places through
                // RayUtils.formatDecimalTwoPlaces and written back into the item. openItem's
                // pending check therefore uses the rounded value too.
                item.pendingPayment = Double.valueOf(RayUtils.formatDecimalTwoPlaces(item.pendingPayment));
                if (!item.cancelled && item.pendingPayment > 0) {
                    vh.pendingText.setText(vh.itemView.getResources()
                            .getString(R.string.currency_symbol, String.valueOf(RayUtils.formatCurrency(item.pendingPayment,
                                    vh.pendingText.getContext()))));
                    vh.pendingLayout.setVisibility(View.VISIBLE);
                } else {
                    vh.pendingLayout.setVisibility(View.GONE);
                }

                if (totalPaymentCount > maxPaymentCount) {
                    vh.moreLayout.setVisibility(View.VISIBLE);
                } else {
                    vh.moreLayout.setVisibility(View.GONE);
                }

            } else if (holder instanceof PaymentViewHolder) {
                final PaymentItem item = (PaymentItem) items.get(position);
                final PaymentViewHolder vh = (PaymentViewHolder) holder;

                // setRefunded runs first because it changes subtitleColor, which setCancelled then
                // applies to the amount, vendor and prefix texts.
                vh.setRefunded(item.refunded);
                vh.setCancelled(item.cancelled);

                vh.topText.setText(TextUtils.isEmpty(item.receiptNumber) ? holder.itemView
                        .getResources().getString(R.string.receipt)
                        .toUpperCase(RayUtils.defaultLocale()) : item.receiptNumber);
                vh.bottomText.setText(vh.itemView.getResources()
                        .getString(R.string.currency_symbol, item.amount));
                vh.bottomRightText.setText(item.vendorName);
                vh.bottomRightText.setVisibility(View.VISIBLE);
            } else if (holder instanceof LabOrderViewHolder) {
                final LabOrderItem item = (LabOrderItem) items.get(position);
                final LabOrderViewHolder vh = (LabOrderViewHolder) holder;

                // Rows beyond the test count are hidden. LabOrderViewHolder already hid each row's
                // secondary texts when it was built.
                final int maxItemCount = vh.rows.length;
                final List<String> tests = item.getLabTests();
                final int totalItem = Math.min(maxItemCount, tests.size());

                for (int i = 0; i < totalItem; ++i) {
                    ItemViewHolder rowHolder = vh.rows[i];
                    rowHolder.topText.setText(tests.get(i));
                    rowHolder.itemView.setVisibility(View.VISIBLE);
                }
                for (int i = totalItem; i < maxItemCount; ++i) {
                    vh.rows[i].itemView.setVisibility(View.GONE);
                }

                // A negative count from the loader hides the more row, just as 0 does.
                final int extraItemCount = item.getMoreTestCount();
                if (extraItemCount > 0) {
                    vh.moreLayout.setVisibility(View.VISIBLE);
                    vh.moreText.setText(vh.itemView.getResources().getString(R.string.item_more, String.valueOf(extraItemCount)));
                } else {
                    vh.moreLayout.setVisibility(View.GONE);
                }

            } else if (holder instanceof PrescriptionViewHolder) {
                final PrescriptionItem2 item = (PrescriptionItem2) items.get(position);
                final PrescriptionViewHolder vh = (PrescriptionViewHolder) holder;

                final List<PrescriptionItem2.DrugDose> drugs = item.getDrugs();
                final int totalDrugCount = drugs.size();

                final int maxItemCount = vh.rows.length;
                final int count = Math.min(maxItemCount, totalDrugCount);

                for (int i = 0; i < count; ++i) {
                    PrescriptionItem2.DrugDose drug = drugs.get(i);
                    ItemViewHolder rowHolder = vh.rows[i];
                    rowHolder.topText.setText(drug.drugName);

                    // A duration unit of "s.o.s." is shown on its own, without a number. A
                    // duration of 0 hides the text; otherwise the number and the unit are shown
                    // together.
                    if (drug.durationUnit.equalsIgnoreCase("s.o.s.")) {
                        rowHolder.cancelText.setText(drug.durationUnit);
                        rowHolder.cancelText.setVisibility(View.VISIBLE);
                    } else if (drug.duration == 0) {
                        rowHolder.cancelText.setVisibility(View.GONE);
                    } else {
                        rowHolder.cancelText.setText(drug.duration + " " + drug.durationUnit);
                        rowHolder.cancelText.setVisibility(View.VISIBLE);
                    }

                    // A dosage of exactly "0 - 0 - 0" hides the dosage line.
                    if (drug.dosage.equals("0 - 0 - 0")) {
                        rowHolder.bottomText.setVisibility(View.GONE);
                    } else {
                        rowHolder.bottomText.setText(drug.dosage);
                        rowHolder.bottomText.setVisibility(View.VISIBLE);
                    }

                    rowHolder.itemView.setVisibility(View.VISIBLE);
                }

                final List<String> labTests = item.getLabTests();
                final int labTestCount = labTests.size();

                // Lab tests fill the rows left after the drugs. One drug and three tests show two
                // tests, in the second and third rows.
                if (totalDrugCount < maxItemCount && (labTestCount > 0)) {
                    final int labTestLimit = Math.min(maxItemCount - totalDrugCount, labTestCount);
                    for (int i = 0, j = totalDrugCount; i < labTestLimit; ++i, ++j) {
                        final String name = labTests.get(i);
                        ItemViewHolder rowHolder = vh.rows[j];
                        rowHolder.topText.setText(name);
                        rowHolder.cancelText.setVisibility(View.GONE);
                        rowHolder.bottomText.setVisibility(View.GONE);
                        rowHolder.itemView.setVisibility(View.VISIBLE);
                    }
                }

                // Starts after drugs plus tests, so nothing is hidden when the two together reach
                // three or more.
                for (int i = totalDrugCount + labTestCount; i < maxItemCount; ++i) {
                    vh.rows[i].itemView.setVisibility(View.GONE);
                }

                // The more count covers drugs and lab tests beyond the three rows.
                final int moreDrugCount = item.getMoreDrugCount();
                if (moreDrugCount > 0) {
                    vh.moreText.setText(vh.itemView.getResources().getQuantityString(R.plurals.more_drugs, moreDrugCount, moreDrugCount));
                    vh.moreLayout.setVisibility(View.VISIBLE);
                } else {
                    vh.moreLayout.setVisibility(View.GONE);
                }

            } else if (holder instanceof TreatmentCompletedViewHolder) {
                final TreatmentCompletedItem item = (TreatmentCompletedItem) items.get(position);
                final TreatmentCompletedViewHolder vh = (TreatmentCompletedViewHolder) holder;

                // The date and doctor are stored on the holder because its click opens the
                // completed treatments for that pair.
                vh.setDate(item.date);
                vh.setDoctorId(item.doctorId);

                final Resources resources = vh.itemView.getResources();
                final List<TreatmentCompletedItem.CompletedTreatment> treatments = item.getTreatments();

                // The loader caps treatments at three, which matches the three rows.
                for (int i = 0; i < treatments.size(); ++i) {
                    final TreatmentCompletedItem.CompletedTreatment completedTreatment = treatments.get(i);
                    ItemViewHolder rowHolder = vh.rows[i];

                    rowHolder.itemView.setVisibility(View.VISIBLE);
                    if (completedTreatment.quantity > 1) {
                         vh.rows[i].topText.setText(resources.getString(R.string.name_with_quantity,
                                 completedTreatment.name, String.valueOf(completedTreatment.quantity)));
                    } else {
                        vh.rows[i].topText.setText(completedTreatment.name);
                    }

                    rowHolder.cancelText.setText(resources.getString(R.string.currency_symbol,
                            RayUtils.formatCurrency(completedTreatment.amount, vh.moreLayout.getContext())));
                }

                // 3 is the length of rows, so every row not filled above is hidden.
                for (int i = treatments.size(); i < 3; ++i) {
                    vh.rows[i].itemView.setVisibility(View.GONE);
                }

                if (item.moreCount > 0) {
                    vh.moreLayout.setVisibility(View.VISIBLE);
                    vh.moreText.setText(resources.getString(R.string.item_more, String.valueOf(item.moreCount)));
                } else {
                    vh.moreLayout.setVisibility(View.GONE);
                }
            } else if (holder instanceof TreatmentPlanViewHolder) {
                final TreatmentPlanItem item = (TreatmentPlanItem) items.get(position);
                final TreatmentPlanViewHolder vh = (TreatmentPlanViewHolder) holder;

                // Stored for the click, which opens this plan by its local id.
                vh.setPlanLocalId(item.localId);

                final Resources resources = vh.itemView.getResources();
                vh.estimatedText.setText(resources.getString(R.string.currency_symbol,
                        RayUtils.formatCurrency(item.estimatedAmount, vh.itemView.getContext())));


                if (item.moreCount > 0) {
                    vh.moreLayout.setVisibility(View.VISIBLE);
                    vh.moreText.setText(resources.getString(R.string.item_more, String.valueOf(item.moreCount)));
                } else {
                    vh.moreLayout.setVisibility(View.GONE);
                }

                for (int i = 0; i < item.plannedTreatments.size(); i++) {
                    final TreatmentPlanItem.PlannedTreatment plannedTreatment = item.plannedTreatments.get(i);
                    if (plannedTreatment.quantity > 1) {
                        vh.plannedRows[i].topText.setText(resources.getString(R.string.name_with_quantity,
                                plannedTreatment.name, String.valueOf(plannedTreatment.quantity)));
                    } else {
                        vh.plannedRows[i].topText.setText(plannedTreatment.name);
                    }

                    vh.plannedRows[i].cancelText.setText(resources.getString(R.string.currency_symbol,
                            RayUtils.formatCurrency(plannedTreatment.amount, vh.itemView.getContext())));
                    vh.plannedRows[i].itemView.setVisibility(View.VISIBLE);
                }

                for (int i = item.plannedTreatments.size(); i < 3; i++) {
                    vh.plannedRows[i].itemView.setVisibility(View.GONE);
                }

            } else if (holder instanceof PatientTaldaZaViewHolder) {
                TaldaZaTimelineItem item = (TaldaZaTimelineItem) items.get(position);
                PatientTaldaZaViewHolder viewHolder = (PatientTaldaZaViewHolder) holder;
                viewHolder.bind(item, viewHolder.itemView.getResources());
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Type 9 reuses the prescription layout, whose rows LabOrderViewHolder strips down to
            // names only.
            switch (viewType) {
                case 0:
                case 1: {
                    final View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_appointment_new, parent, false);
                    return new AppointmentViewHolder(view);
                }
                case 2: {
                    final View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_timeline_files, parent, false);
                    return new FileViewHolder(view);
                }
                case 4: {
                    final View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_timeline_invoice, parent, false);
                    return new InvoiceViewHolder(view);
                }
                case 5: {
                    final View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_timeline_payment, parent, false);
                    return new PaymentViewHolder(view);
                }
                case 6: {
                    final View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_timeline_prescription, parent, false);
                    return new PrescriptionViewHolder(view);
                }
                case 7: {
                    final View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_timeline_treatment_completed, parent, false);
                    return new TreatmentCompletedViewHolder(view);
                }
                case 8: {
                    final View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_timeline_treatment_plan, parent, false);
                    return new TreatmentPlanViewHolder(view);
                }
                case 9: {
                    final View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_timeline_prescription, parent, false);
                    return new LabOrderViewHolder(view);
                }
                case 10: {
                    final View view = LayoutInflater.from(parent.getContext())
                            .inflate(R.layout.item_timeline_soap_note, parent, false);
                    // Note cards get the adapter's patient and report taps back to the fragment.
                    return new PatientTaldaZaViewHolder(view, patient, PatientTimelineFragment.this::onSoapDetailClicked);
                }
            }

            throw new IllegalArgumentException("Invalid view type");
        }

        /**
         * Header holder for one date section. The date text view comes through DateViewHolder.
         */
        public class SectionHeaderViewHolder extends DateViewHolder {

            public View layoutSection;

            public TextView upcomingView;

            public SectionHeaderViewHolder(View view, int textViewId) {
                super(view, textViewId);
                layoutSection = view.findViewById(R.id.layout_section);
                upcomingView = view.findViewById(R.id.text_view_upcoming);
            }
        }

        public class AppointmentViewHolder extends RecyclerView.ViewHolder {

            public TextView topText;

            public TextView bottomText;

            public TextView cancelText;

            public TextView notesText;

            public LinearLayout notesLayout;

            public int titleColor;

            public final int disabledColor;

            public AppointmentViewHolder(View itemView) {
                super(itemView);
                final Context context = itemView.getContext();
                final Resources resources = context.getResources();
                titleColor = resources.getColor(R.color.list_item_title);
                int subTitleColor = resources.getColor(R.color.list_item_subtitle);
                disabledColor = resources.getColor(R.color.disabled_color);

                topText = itemView.findViewById(R.id.text_view_top);
                bottomText = itemView.findViewById(R.id.text_view_bottom);

                cancelText = itemView.findViewById(R.id.text_view_cancel);
                notesText = itemView.findViewById(R.id.text_view_notes);
                notesLayout = itemView.findViewById(R.id.layout_notes);
            }

            /**
             * For a cancelled appointment, greys the texts, hides the time range and the notes,
             * and shows a no-show or cancelled label. Otherwise it restores the title color and
             * shows the time, the doctor and the notes layout. The second argument is compared
             * only with "NoShow".
             */
            public void bindStatus(boolean cancelled, String status) {
                if (cancelled) {
                    topText.setTextColor(disabledColor);
                    bottomText.setTextColor(disabledColor);
                    cancelText.setVisibility(View.VISIBLE);
                    notesLayout.setVisibility(View.GONE);
                    topText.setVisibility(View.GONE);
                    if ("NoShow".equalsIgnoreCase(status)) {
                        cancelText.setText(getString(R.string.no_show));
                    } else {
                        cancelText.setText(getString(R.string.cancelled));
                    }
                } else {
                    topText.setTextColor(titleColor);
                    cancelText.setVisibility(View.GONE);
                    notesLayout.setVisibility(View.VISIBLE);
                    topText.setVisibility(View.VISIBLE);
                    bottomText.setVisibility(View.VISIBLE);
                }
            }
        }

        /**
         * Wraps one row layout inside a card. The three colors are read once at construction so
         * binders can switch between them.
         */
        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public TextView topText;

            public TextView bottomText;

            public TextView bottomRightText;

            public TextView cancelText;

            public int titleColor;

            public int subtitleColor;

            public final int disabledColor;
            public ItemViewHolder(View itemView) {
                super(itemView);

                final Context context = itemView.getContext();
                final Resources resources = context.getResources();
                titleColor = resources.getColor(R.color.list_item_title);
                subtitleColor = resources.getColor(R.color.list_item_subtitle);
                disabledColor = resources.getColor(R.color.disabled_color);

                topText = itemView.findViewById(R.id.text_view_top);
                bottomText = itemView.findViewById(R.id.text_view_bottom);

                bottomRightText = itemView.findViewById(R.id.text_view_bottom_right);
                cancelText = itemView.findViewById(R.id.text_view_cancel);
            }
        }

        /**
         * Standalone payment card. setRefunded picks the prefix text and the subtitle color: the
         * title color for a refund and the green_credit color otherwise. setCancelled then applies
         * the colors.
         */
        public class PaymentViewHolder extends ItemViewHolder {

            public int refundColor;
            public int creditColor;
            public TextView prefixText;

            public PaymentViewHolder(View itemView) {
                super(itemView);
                final Resources resources = itemView.getContext().getResources();
                refundColor = resources.getColor(R.color.list_item_title);
                creditColor = resources.getColor(R.color.green_credit);
                prefixText = itemView.findViewById(R.id.text_view_prefix);
            }

            public void setCancelled(boolean cancelled) {
                if (cancelled) {
                    topText.setTextColor(disabledColor);
                    bottomText.setTextColor(disabledColor);
                    bottomRightText.setTextColor(disabledColor);
                    prefixText.setTextColor(disabledColor);
                    cancelText.setVisibility(View.VISIBLE);
                } else {
                    topText.setTextColor(titleColor);
                    bottomText.setTextColor(subtitleColor);
                    bottomRightText.setTextColor(subtitleColor);
                    prefixText.setTextColor(subtitleColor);
                    cancelText.setVisibility(View.GONE);
                }
            }

            public void setRefunded(boolean refunded) {
                if (refunded) {
                    subtitleColor = refundColor;
                    prefixText.setText(R.string.refund_amount);
                } else {
                    subtitleColor = creditColor;
                    prefixText.setText(R.string.credit_added);
                }
            }
        }

        /**
         * One payment line inside an invoice card. Unlike a payment card, the amount and prefix
         * use the title color and the receipt uses the subtitle color.
         */
        public class PaymentLineViewHolder extends ItemViewHolder {
            public TextView prefixText;
            public PaymentLineViewHolder(View itemView) {
                super(itemView);
                prefixText = itemView.findViewById(R.id.text_view_prefix);
            }

            public void setCancelled(boolean cancelled) {
                if (cancelled) {
                    topText.setTextColor(disabledColor);
                    bottomText.setTextColor(disabledColor);
                    bottomRightText.setTextColor(disabledColor);
                    prefixText.setTextColor(disabledColor);
                    cancelText.setVisibility(View.VISIBLE);
                } else {
                    topText.setTextColor(subtitleColor);
                    bottomText.setTextColor(titleColor);
                    bottomRightText.setTextColor(subtitleColor);
                    prefixText.setTextColor(titleColor);
                    cancelText.setVisibility(View.GONE);
                }
            }
        }

        /**
         * cancelText and prefixText are looked up again inside layout_invoice because the payment
         * rows reuse the same view ids. A search over the whole card could return a row's view
         * instead of the invoice's own.
         */
        public class InvoiceViewHolder extends ItemViewHolder {

            // 2 rows of payment max
            public PaymentLineViewHolder[] paymentRows = new PaymentLineViewHolder[2];

            public int invoicePriridexId;

            public TextView prefixText;

            // Pending Invoice amount
            public TextView pendingText;

            public ViewGroup pendingLayout;

            public ViewGroup moreLayout;

            public InvoiceViewHolder(View itemView) {
                super(itemView);
                paymentRows[0] = new PaymentLineViewHolder(itemView.findViewById(R.id.layout_payment1));
                paymentRows[1] = new PaymentLineViewHolder(itemView.findViewById(R.id.layout_payment2));

                moreLayout = itemView.findViewById(R.id.layout_more);
                pendingLayout = itemView.findViewById(R.id.layout_pending_payment);
                pendingText = itemView.findViewById(R.id.text_view_pending_payment);

                final View invoice = itemView.findViewById(R.id.layout_invoice);
                cancelText = invoice.findViewById(R.id.text_view_cancel);
                prefixText = invoice.findViewById(R.id.text_view_prefix);
            }

            public void setCancelled(boolean cancelled) {
                if (cancelled) {
                    topText.setTextColor(disabledColor);
                    bottomText.setTextColor(disabledColor);
                    bottomRightText.setTextColor(disabledColor);
                    prefixText.setTextColor(disabledColor);
                    cancelText.setVisibility(View.VISIBLE);
                } else {
                    topText.setTextColor(subtitleColor);
                    bottomText.setTextColor(titleColor);
                    bottomRightText.setTextColor(subtitleColor);
                    prefixText.setTextColor(titleColor);
                    cancelText.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Three fixed rows shared by drugs and merged lab tests, plus a more line for the
         * overflow.
         */
        public class PrescriptionViewHolder extends RecyclerView.ViewHolder {
            public ItemViewHolder[] rows = new ItemViewHolder[3];

            public TextView moreText;

            public ViewGroup moreLayout;

            public PrescriptionViewHolder(View itemView) {
                super(itemView);
                rows[0] = new ItemViewHolder(itemView.findViewById(R.id.layout_drug1));
                rows[1] = new ItemViewHolder(itemView.findViewById(R.id.layout_drug2));
                rows[2] = new ItemViewHolder(itemView.findViewById(R.id.layout_drug3));
                moreLayout = itemView.findViewById(R.id.layout_more);
                moreText = itemView.findViewById(R.id.text_view_more);
            }
        }

        /**
         * The secondary texts are hidden once here, and the lab order binder never shows them
         * again, so each row shows just a test name.
         */
        public class LabOrderViewHolder extends PrescriptionViewHolder {
            public LabOrderViewHolder(View itemView) {
                super(itemView);
                for (ItemViewHolder rowHolder : rows) {
                    rowHolder.cancelText.setVisibility(View.GONE);
                    rowHolder.bottomText.setVisibility(View.GONE);
                }
            }
        }

        /**
         * Card of completed treatments for one date and doctor. Both the card body and its more
         * line open the details.
         */
        public class TreatmentCompletedViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public ItemViewHolder[] rows;
            public TextView moreText;
            public FrameLayout moreLayout;
            public int doctorId;
            public long date;

            public TreatmentCompletedViewHolder(View itemView) {
                super(itemView);
                rows = new ItemViewHolder[]{
                        new ItemViewHolder(itemView.findViewById(R.id.layout_treatment1)),
                        new ItemViewHolder(itemView.findViewById(R.id.layout_treatment2)),
                        new ItemViewHolder(itemView.findViewById(R.id.layout_treatment3))};
                moreText = itemView.findViewById(R.id.text_view_more);
                moreLayout = itemView.findViewById(R.id.layout_more);
                moreLayout.setOnClickListener(this);
                View treatmentCompletedLayout = itemView.findViewById(R.id.treatment_completed_layout);
                treatmentCompletedLayout.setOnClickListener(this);
            }

            public void setDoctorId(int doctorId) {
                this.doctorId = doctorId;
            }

            public void setDate(long date) {
                this.date = date;
            }

            /**
             * Reports the 1-based card position and the item count. It then opens the details in
             * mode 1 with the patient, the group's date in milliseconds and the doctor id.
             */
            @Override
            public void onClick(View v) {
                PatientEvents.trackCardInteraction("Treatment Completed",
                        getAdapterPosition() + 1, getItemCount());

                final Context context = v.getContext();
                final Intent intent = new Intent(context, TreatmentPlansProceduresDetailsActivity.class);
                final Bundle bundle = new Bundle();
                bundle.putInt("action_mode", 1);
                bundle.putParcelable("patient", TimelineAdapter.this.patient);
                bundle.putLong("completed_treatment_generated_date", date);
                bundle.putInt("completed_treatment_doctor_id", doctorId);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }

        /**
         * Card for one treatment plan. Both the card body and the more line open it.
         */
        public class TreatmentPlanViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
            public ItemViewHolder[] plannedRows;
            public TextView estimatedText, moreText;
            public FrameLayout moreLayout;
            public int planLocalId;

            public TreatmentPlanViewHolder(View itemView) {
                super(itemView);

                estimatedText = itemView.findViewById(R.id.tv_estimated_amount);
                moreLayout = itemView.findViewById(R.id.layout_more);
                plannedRows = new ItemViewHolder[]{new ItemViewHolder(itemView.findViewById(R.id.layout_treatment1)),
                        new ItemViewHolder(itemView.findViewById(R.id.layout_treatment2)),
                        new ItemViewHolder(itemView.findViewById(R.id.layout_treatment3))};

                moreText = itemView.findViewById(R.id.text_view_more);
                View treatmentPlanLayout = itemView.findViewById(R.id.treatment_plan_layout);
                treatmentPlanLayout.setOnClickListener(this);

                moreLayout.setClickable(true);
                moreLayout.setOnClickListener(this);
            }

            public void setPlanLocalId(int planLocalId) {
                this.planLocalId = planLocalId;
            }

            /**
             * Opens the details in mode 0 with the patient and the plan's local id.
             */
            @Override
            public void onClick(View v) {
                PatientEvents.trackCardInteraction("Treatment Plan",
                        getAdapterPosition() + 1, getItemCount());

                final Context context = v.getContext();
                final Intent intent = new Intent(context, TreatmentPlansProceduresDetailsActivity.class);
                final Bundle bundle = new Bundle();
                bundle.putInt("action_mode", 0);
                bundle.putParcelable("patient", TimelineAdapter.this.patient);
                bundle.putInt("treatment_plan_local_id", planLocalId);
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        }

        /**
         * Three thumbnails plus an overflow label. Tapping the card or the label opens the file
         * viewer for the patient, while each thumbnail opens its own file through bindFile's
         * listener.
         */
        public class FileViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

            public NetworkImageView[] thumbnails;
            public TextView moreText;

            public FileViewHolder(View itemView) {
                super(itemView);
                thumbnails = new NetworkImageView[]{
                        itemView.findViewById(R.id.image_view_file1),
                        itemView.findViewById(R.id.image_view_file2),
                        itemView.findViewById(R.id.image_view_file3),
                };
                moreText = itemView.findViewById(R.id.text_view_more);
                moreText.setOnClickListener(this);
                itemView.setOnClickListener(this);
            }

            /**
             * Without the GenericEMR module, the promo screen opens instead of the viewer.
             */
            @Override
            public void onClick(View v) {
                final Context context = v.getContext();
                if (modules.contains("GenericEMR")) {
                    PatientEvents.trackCardInteraction("File",
                            getAdapterPosition() + 1, getItemCount());

                    final Intent intent = new Intent(context, ImageViewerActivity.class);
                    intent.putExtra("bundle_patient_local_id", patient.id);
                    intent.putExtra("bundle_patient_id", patient.priridex_id);
                    intent.putExtra("bundle_patient_email", patient.primary_email);

                    context.startActivity(intent);
                } else {
                    RayUtils.startPromoActivity(context, "clinic_management");
                }
            }
        }

        /**
         * Works like the card tap, but also passes the file's local id, priridex id and MIME type
         * so the viewer opens that file.
         */
        private void openFile(int position, FileItem.FileEntry file, String mimeType, View view) {
            if (modules.contains("GenericEMR")) {
                PatientEvents.trackCardInteraction("File",
                        position + 1, getItemCount());

                final Context context = view.getContext();
                final Intent intent = new Intent(context, ImageViewerActivity.class);
                intent.putExtra("bundle_patient_local_id", patient.id);
                intent.putExtra("bundle_patient_id", patient.priridex_id);
                intent.putExtra("bundle_patient_email", patient.primary_email);

                intent.putExtra("bundle_file_local_id", file.localId);
                intent.putExtra("bundle_file_id", file.priridexId);
                intent.putExtra("bundle_file_type", mimeType);

                context.startActivity(intent);
            } else {
                RayUtils.startPromoActivity(view.getContext(), "clinic_management");
            }
        }

        /**
         * Makes the thumbnail visible and picks its image by MIME type. An empty type is logged
         * and gets the generic icon.
         */
        public final void bindFile(NetworkImageView imageView, final FileItem.FileEntry file, final int position) {
            String mime = file.mimeType;
            imageView.setVisibility(View.VISIBLE);

            if (AndroidUtils.isEmptyString(mime)) {
                CrashLogger.logThrowable(new Exception("Mime type not found for file, local Id =" + file.localId
                        + " and priridex Id =" + file.priridexId));
                showDefaultFileIcon(imageView);
            } else {
                if (mime.startsWith("image")) { // Handle images
                    imageView.setDefaultImageResId(R.drawable.ic_image_placeholder);
                    String thumbnail;
                    // For files from this device, the local thumbnail is used when it is cached at
                    // the loader's maximum size. Otherwise the priridex thumbnail is used if the
                    // file has a priridex id, or nothing when it has none. Other files always use
                    // the priridex thumbnail.
                    if (file.fromMobile) {
                        thumbnail = RayUtils.getThumbnailUrl(String.valueOf(file.localId));
                        if (!imageLoader.isCached(thumbnail, imageLoader.getMaxImageWidth(), imageLoader.getMaxImageHeight(), imageView.getScaleType())) {
                            if (file.priridexId > 0) {
                                thumbnail = RayUtils.getThumbnailUrl(String.valueOf(file.priridexId));
                            } else {
                                thumbnail = null; // nothing to render here.

                                CrashLogger.logThrowable(new IllegalStateException("File was not cached locally and not synced"));
                            }
                        }
                    } else {
                        thumbnail = RayUtils.getThumbnailUrl(String.valueOf(file.priridexId));
                    }
                    imageLoader.get(thumbnail, imageView);
                    // For images, orientation is applied as a rotation in degrees. Non-image icons
                    // reset the rotation to 0 because holders are recycled.
                    imageView.setRotation(file.orientation);
                } else if (mime.startsWith("application")) {
                    // setPadding takes pixels, so this sets 4 px on each side.
                    final int padding = 4;
                    imageView.setPadding(padding, padding, padding, padding);
                    // Matching is by suffix: application/pdf gets the PDF icon, application/msword
                    // gets the document icon through "word", and application/vnd.ms-excel gets the
                    // sheet icon through "excel".
                    if (mime.endsWith("pdf")) {
                        imageView.setImageResource(R.drawable.vc_file_pdf);
                    } else if (mime.endsWith("doc") || mime.endsWith("word") || mime.endsWith("docx")) {
                        imageView.setImageResource(R.drawable.vc_file_doc);
                    } else if (mime.endsWith("excel") || mime.endsWith("xls")) {
                        imageView.setImageResource(R.drawable.vc_file_xls);
                    } else {
                        imageView.setImageResource(R.drawable.vc_file);
                    }

                    imageView.setRotation(0);
                } else if (mime.startsWith("text")) {
                    imageView.setImageResource(R.drawable.vc_file_txt);
                    imageView.setRotation(0);
                } else {
                    showDefaultFileIcon(imageView);
                }
            }

            // The listener captures the adapter position at bind time, for tracking.
            imageView.setOnClickListener(v -> openFile(position, file, mime, v));
        }

        public final void showDefaultFileIcon(NetworkImageView imageView) {
            imageView.setImageResource(R.drawable.vc_file);
            imageView.setRotation(0);
        }

        /**
         * Replaces all sections: they are copied into an array, sorted by start position and
         * appended by key.
         */
        public void setSections(List<AgendaSection> sectionsGot) {
            sections.clear();

            AgendaSection[] dummy = new AgendaSection[sectionsGot.size()];
            dummy = sectionsGot.toArray(dummy);

            Arrays.sort(dummy, new Comparator<AgendaSection>() {
                @Override
                public int compare(AgendaSection o1, AgendaSection o2) {
                    // Explicit three-way comparison of the start positions. Equal positions tie.
                    return o1.getPosition() == o2.getPosition() ? 0 : (o1.getPosition() < o2.getPosition()
                            ? -1 : 1);
                }
            });

            // Headers are drawn as decorations, not rows, so each section keeps its item position.
            for (AgendaSection section : dummy) {
                sections.append(section.getKey(), section);
            }

            // In onLoadFinished this runs while the item list is still empty. The later
            // notifyDataSetChanged there shows the new rows.
            notifyDataSetChanged();
        }
    }

    /**
     * Opens the detail screen for appointments, invoices, payments, prescriptions and lab orders;
     * other card types are not handled here. A negative position is ignored. Each branch tracks a
     * 1-based position, checks the module list, and opens the promo screen when the module is
     * absent.
     */
    public final void openItem(int position) {
        if (position >= 0) {
            TimelineItem item = adapter.getItems().get(position);
            if (item instanceof AppointmentItem2) {
                if (modules.contains("Appointment")) {
                    PatientEvents.trackCardInteraction("Appointment", position + 1,
                            recyclerView.getAdapter().getItemCount());
                    AppointmentItem2 appointmentItem = (AppointmentItem2) item;
                    Bundle bundle = new Bundle();
                    bundle.putInt("bundle_appointment_local_id", appointmentItem.localId);
                    Intent intent = new Intent(getActivity(), AppointmentAddEditActivity.class);
                    // Mode 3 with the appointment's local id. The slide transition applies as the
                    // activity opens.
                    bundle.putInt("appointment_mode", 3);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    getActivity().overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
                } else {
                    RayUtils.startPromoActivity(getContext(), "clinic_management");
                }
            } else if (item instanceof InvoiceItem) {
                if (modules.contains("Billing")) {
                    InvoiceItem invoiceItem = (InvoiceItem) item;
                    // The analytics label depends on the invoice's state. Cancellation is checked
                    // before the pending amount, so a cancelled invoice with a balance is never
                    // tracked as pending.
                    if (invoiceItem.cancelled) {
                        PatientEvents.trackCardInteraction("Cancelled Bill", position + 1,
                                recyclerView.getAdapter().getItemCount());
                    } else if (invoiceItem.pendingPayment > 0.0) {
                        PatientEvents.trackCardInteraction("Pending Bill", position + 1,
                                recyclerView.getAdapter().getItemCount());
                    } else {
                        PatientEvents.trackCardInteraction("Bill", position + 1,
                                recyclerView.getAdapter().getItemCount());
                    }
                    // mode_type 0 opens the invoice by its priridex id. The patient is passed both
                    // as a parcel and as separate fields.
                    Intent intent = new Intent(getActivity(), InvoiceDetailActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putInt("mode_type", 0);
                    bundle.putParcelable("patient", patient);
                    bundle.putInt("bundle_invoice_priridex_id", invoiceItem.invoicePriridexId);
                    bundle.putInt("bundle_patient_local_id", patient.id);
                    bundle.putInt("bundle_patient_id", patient.priridex_id);
                    bundle.putString("bundle_patient_name", patient.name);
                    bundle.putString("bundle_patient_email", patient.primary_email);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    RayUtils.startPromoActivity(getContext(), "clinic_management");
                }
            } else if (item instanceof PaymentItem) {
                if (modules.contains("Billing")) {
                    PatientEvents.trackCardInteraction("Payment", position + 1,
                            recyclerView.getAdapter().getItemCount());
                    PaymentItem paymentItem = (PaymentItem) item;
                    Intent intent = new Intent(getActivity(), InvoiceDetailActivity.class);
                    Bundle bundle = new Bundle();
                    // mode_type 1 opens the payment by its priridex id.
                    bundle.putInt("mode_type", 1);
                    bundle.putParcelable("patient", patient);
                    bundle.putInt("bundle_payment_priridex_id", paymentItem.priridexId);
                    bundle.putInt("bundle_patient_local_id", patient.id);
                    bundle.putInt("bundle_patient_id", patient.priridex_id);
                    intent.putExtras(bundle);
                    startActivity(intent);
                } else {
                    RayUtils.startPromoActivity(getContext(), "clinic_management");
                }
            } else if (item instanceof PrescriptionItem2) {
                if (modules.contains("GenericEMR")) {
                    PatientEvents.trackCardInteraction("Prescription", position + 1,
                            recyclerView.getAdapter().getItemCount());
                    PrescriptionItem2 prescriptionItem = (PrescriptionItem2) item;
                    Intent intent = new Intent(getActivity(), PrescriptionDetailsActivity.class);
                    // Prescriptions and lab orders open the same activity, told apart by the
                    // extra's name: rx_priridex_id or lab_order_id.
                    intent.putExtra("patient", patient);
                    intent.putExtra("rx_priridex_id", prescriptionItem.priridexId);
                    startActivity(intent);
                } else {
                    RayUtils.startPromoActivity(getContext(), "clinic_management");
                }
            } else if (item instanceof LabOrderItem) {
                if (modules.contains("GenericEMR")) {
                    PatientEvents.trackCardInteraction("Lab Order", position + 1,
                            recyclerView.getAdapter().getItemCount());
                    LabOrderItem labOrderItem = (LabOrderItem) item;
                    Intent intent = new Intent(getContext(), PrescriptionDetailsActivity.class);
                    intent.putExtra("patient", patient);
                    intent.putExtra("lab_order_id", labOrderItem.priridexId);
                    startActivity(intent);
                } else {
                    RayUtils.startPromoActivity(getContext(), "clinic_management");
                }
            }
        }
    }

    /**
     * Passing true discards the existing loader and its result and queries again. Passing false
     * keeps an existing loader.
     */
    public final void loadTimeline(boolean restart) {
        if (restart) {
            getLoaderManager().restartLoader(TIMELINE_LOADER_ID, null, PatientTimelineFragment.this);
        } else {
            getLoaderManager().initLoader(TIMELINE_LOADER_ID, null, PatientTimelineFragment.this);
        }
    }

    /**
     * Starts a section at the first index of each distinct date value. Dates are exact
     * milliseconds, not calendar days, so items at 09:00 and 10:00 on one day get separate
     * headers, while two cards at the same millisecond share one. Passing null or an empty list
     * clears the sections.
     */
    public final void bindTimelineItems(TimelineAdapter adapter, List<TimelineItem> items) {
        List<AgendaSection> agendaSections = new ArrayList<>();
        Map<Long, Integer> tempMap = new HashMap<>();
        if (items != null && !items.isEmpty()) {
            int size = items.size();
            for (int i = 0; i < size; ++i) {
                TimelineItem currentAppointment = items.get(i);
                // create section for each unique date
                long key = currentAppointment.date;
                // check if the key exists in hashmap, don't create a section
                if (!tempMap.containsKey(key)) {
                    tempMap.put(key, i);
                    AgendaSection agendaSection = new AgendaSection(i, key, getContext());
                    agendaSections.add(agendaSection);
                }
            }
        }
        adapter.setSections(agendaSections);
    }

    /**
     * One plan card: up to three planned treatments with amounts, the plan's net total, and a
     * count of the rest.
     */
    public static class TreatmentPlanItem extends TimelineItem {
        public List<PlannedTreatment> plannedTreatments = new ArrayList<>(3);
        public int localId;
        public double estimatedAmount;
        public int moreCount;

        public TreatmentPlanItem(long date, int localId, double estimatedAmount) {
            super(date);
            this.localId = localId;
            this.estimatedAmount = estimatedAmount;
            moreCount = 0;
        }

        public void addTreatment(String name, int quantity, double amount) {
            plannedTreatments.add(new PlannedTreatment(name, quantity, amount));
        }

        public static class PlannedTreatment {
            public String name;
            public int quantity;
            public double amount;

            public PlannedTreatment(String name, int quantity, double amount) {
                this.name = name;
                this.quantity = quantity;
                this.amount = amount;
            }
        }
    }

    /**
     * One card per date and doctor: up to three treatments, with moreCount counting the others.
     */
    public static class TreatmentCompletedItem extends TimelineItem {
        public List<CompletedTreatment> treatments = new ArrayList<>(3);
        public int moreCount = 0;
        public int doctorId;

        public TreatmentCompletedItem(long date, int doctorId) {
            super(date);
            this.doctorId = doctorId;
        }

        public void addTreatment(String name, int quantity, double amount) {
            treatments.add(new CompletedTreatment(name, quantity, amount));
        }

        public List<CompletedTreatment> getTreatments() {
            return treatments;
        }

        public static class CompletedTreatment {
            public String name;
            public int quantity;
            public double amount;

            public CompletedTreatment(String name, int quantity, double amount) {
                this.name = name;
                this.quantity = quantity;
                this.amount = amount;
            }
        }
    }

    /**
     * moreTestCount is negative when there are fewer than three tests. The binder shows the more
     * row only above 0.
     */
    public static class LabOrderItem extends TimelineItem {
        public int moreTestCount;
        public List<String> labTests = new ArrayList<>(3);
        public int priridexId;

        public LabOrderItem(long date, int priridexId) {
            super(date);
            this.priridexId = priridexId;
        }

        public void addTest(String name) {
            labTests.add(name);
        }

        public int getMoreTestCount() {
            return moreTestCount;
        }

        public List<String> getLabTests() {
            return labTests;
        }

        public void setMoreTestCount(int moreTestCount) {
            this.moreTestCount = moreTestCount;
        }
    }

    /**
     * A prescription card whose three rows are shared by drugs and lab tests. moreDrugCount counts
     * the overflow of both.
     */
    public static class PrescriptionItem2 extends TimelineItem {
        public int moreDrugCount;
        public List<DrugDose> drugs = new ArrayList<>(3);
        public List<String> labTests = new ArrayList<>(3);
        public int priridexId;

        public PrescriptionItem2(long date, int priridexId) {
            super(date);
            this.priridexId = priridexId;
        }

        public void addDrug(String dosage, int duration, String durationUnit, String foodPrecedence, String drugName) {
            drugs.add(new DrugDose(dosage, duration, durationUnit, foodPrecedence, drugName));
        }

        public void addLabTest(String name) {
            labTests.add(name);
        }

        public List<DrugDose> getDrugs() {
            return drugs;
        }

        public int getMoreDrugCount() {
            return moreDrugCount;
        }

        public List<String> getLabTests() {
            return labTests;
        }

        public void setMoreDrugCount(int moreDrugCount) {
            this.moreDrugCount = moreDrugCount;
        }

        public static class DrugDose {
            public String dosage;
            public int duration;
            public String durationUnit;
            public String drugName;

            // The food precedence is accepted but not kept.
            public DrugDose(String dosage, int duration, String durationUnit, String foodPrecedence, String drugName) {
                this.dosage = dosage;
                this.duration = duration;
                this.durationUnit = durationUnit;
                this.drugName = drugName;
            }
        }
    }

    /**
     * amount is already formatted display text.
     */
    public static class PaymentItem extends TimelineItem {
        public boolean cancelled;
        public boolean refunded;
        public int priridexId;
        public String receiptNumber;
        public String vendorName;
        public String amount;

        public PaymentItem(int priridexId, String receiptNumber, String amount, String vendorName, long date) {
            super(date);
            this.priridexId = priridexId;
            this.receiptNumber = receiptNumber;
            this.vendorName = vendorName;
            this.amount = amount;
        }
    }

    /**
     * pendingPayment is rounded to two places each time the card is bound. Payments are listed
     * oldest first, and the card shows two of them.
     */
    public static class InvoiceItem extends TimelineItem {
        public int invoicePriridexId;
        public String invoiceNumber;
        public double totalCost;
        public int treatmentCount;
        public boolean cancelled;
        public double pendingPayment;
        public List<Payment2> payments = new ArrayList<>(2);

        public InvoiceItem(long date) {
            super(date);
        }

        public void addPayment(String receiptNumber, String amount, String vendorName, boolean cancelled, String mode) {
            payments.add(new Payment2(receiptNumber, amount, vendorName, cancelled, mode));
        }

        public List<Payment2> getPayments() {
            return payments;
        }

        public static class Payment2 {
            public String receiptNumber;
            public String amount;
            public String vendorName;
            public boolean cancelled;
            public String mode;

            public Payment2(String receiptNumber, String amount, String vendorName, boolean cancelled, String mode) {
                this.receiptNumber = receiptNumber;
                this.amount = amount;
                this.vendorName = vendorName;
                this.cancelled = cancelled;
                this.mode = mode;
            }
        }
    }

    /**
     * Files created at the same millisecond. Entries beyond three are counted in the card's "+N"
     * label.
     */
    public static class FileItem extends TimelineItem {
        public List<FileEntry> files = new ArrayList<>(3);

        public FileItem(long date) {
            super(date);
        }

        public void addFile(int localId, int priridexId, boolean fromMobile, String mimeType, int orientation) {
            files.add(new FileEntry(localId, priridexId, fromMobile, mimeType, orientation));
        }

        public List<FileEntry> getFiles() {
            return files;
        }

        public static class FileEntry {
            public int localId;
            public int priridexId;
            public String mimeType;
            public boolean fromMobile;
            public int orientation;

            public FileEntry(int localId, int priridexId, boolean fromMobile, String mimeType, int orientation) {
                this.localId = localId;
                this.priridexId = priridexId;
                this.mimeType = mimeType;
                this.fromMobile = fromMobile;
                this.orientation = orientation;
            }
        }
    }

    public static class AppointmentItem2 extends TimelineItem {
        public String startedAt;
        public String endedAt;
        public String doctorName;
        public String status;
        public String notes;
        public String cancelledReason;
        public int localId;

        // The priridex id is accepted but not kept.
        public AppointmentItem2(int localId, int priridexId, long date) {
            super(date);
            this.localId = localId;
        }
    }

    /**
     * date is in epoch milliseconds, or 0 when it could not be parsed. It drives the sort, the
     * section split, and the header's today and upcoming checks.
     */
    public abstract static class TimelineItem {
        public long date;

        public TimelineItem(long date) {
            this.date = date;
        }
    }
}
