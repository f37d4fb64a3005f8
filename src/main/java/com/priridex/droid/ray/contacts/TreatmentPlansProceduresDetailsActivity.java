/*
 * Shows either the procedures of one treatment plan (action mode 0) or the procedures a doctor
 * completed for a patient on one day (any other mode) as a list with a summary footer. onCreate
 * reads the intent extras into fields and starts a cursor loader. onCreateLoader builds a query
 * from those fields for the current mode. onLoadFinished hands the cursor to populateFromCursor,
 * which turns the rows into ProcedureItem objects, sets the footer and the doctor's colour strip,
 * and passes the list to ProceduresAdapter. The adapter uses the same mode value to choose icons
 * and footer text, and printing is offered only for plans.
 */
package com.priridex.droid.ray.contacts;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.ray.activity.BasePrintActivity;
import com.priridex.droid.ray.entity.Doctor;
import com.priridex.droid.ray.entity.Patients;
import com.priridex.droid.ray.recyclerview.RecyclerViewPlus;
import com.priridex.droid.ray.utils.RayUtils;

import app.common.ui.adapter.HeaderFooterAdapter;
import app.util.AndroidUtils;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.util.DateHelper;
import app.util.DeviceInfo;
import app.util.PhoneUtils;
import app.util.SqlUtils;
import app.res3.AppDrawables;
import app.res3.LayoutIds2;
import app.res3.MenuIds;
import app.res3.ResourceIds;
import app.res3.StringResources;
import app.data.provider.AppDataProvider;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class TreatmentPlansProceduresDetailsActivity extends TimelineItemDetailsActivity
        implements LoaderManager.LoaderCallbacks<Cursor> {

    /**
     * Returns one row per plan. Each per-detail column is folded into a single string with the
     * same separator literal, and populateFromCursor splits them back apart. It assumes that the
     * i-th piece of every concatenated column comes from the same detail row. total_amount is the
     * plan cost net of its discount, so a cost of 500 with a discount of 50 gives 450.
     */
    public static final String[] treatmentPlanColumns = new String[]{
            "treatmentplan._id",
            "treatmentplan.priridex_id",
            "treatmentplan.doctor_id",
            "treatmentplan.generated_on",
            "doctor.name AS doctor_name",
            "doctor.color_in_calendar",
            "treatmentplan.total_cost - treatmentplan.discount_amount AS total_amount",
            SqlUtils.groupConcatWithSeparator("treatmentplandetail.total_cost - treatmentplandetail.discount_amount",
                    "'`<|~'")
                + " AS item_amount",
            SqlUtils.groupConcatWithSeparator(
                    "treatmentplandetail.used", "'`<|~'"
            ) + " AS used",
            SqlUtils.groupConcatWithSeparator(
                    "IFNULL(treatmentplandetail.description, '')", "'`<|~'"
            ) + " AS notes",
            SqlUtils.groupConcatWithSeparator(
                    "treatmentcategory.name", "'`<|~'"
            ) + " AS name",
            SqlUtils.groupConcatWithSeparator(
                    "treatmentplandetail.quantity",
                    "'`<|~'") + " AS quantities"

    };

    /**
     * Returns one row per completed treatment with no aggregation. total_amount is cost minus
     * total_discount, and billed is read as true only when it equals 1.
     */
    public static final String[] treatmentColumns = new String[] {
            "treatment.performed_on",
            "treatment.description",
            "treatment.cost - treatment.total_discount AS total_amount",
            "treatment.billed",
            "treatment.quantity",
            "treatmentcategory.name",
            "doctor.name AS doctor_name",
            "doctor.color_in_calendar"
    };

    public Patients.Patient patient;
    public Doctor doctor;
    /**
     * Set from the extras and used only by the plan query.
     */
    public int treatmentPlanLocalId;
    /**
     * In completed mode this comes from the extras and selects the day. In plan mode it is
     * overwritten with the parsed generated_on value, and both modes show it in the footer.
     */
    public long generatedDate;
    /**
     * Server id of the loaded plan, taken from the cursor. While it is 0, printing is replaced by
     * a loading toast.
     */
    public int priridexId;
    /**
     * 0 selects plan mode. onCreateLoader builds a query only for 0 and 1.
     */
    public int actionMode = 0;
    /**
     * This same list instance is handed to the adapter and is cleared and refilled on every load.
     */
    public ArrayList<ProcedureItem> items = new ArrayList<>();
    public ProceduresAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds2.activity_treatment_plan_procedure_detail);
        setToolbar(ResourceIds.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Starts empty. In completed mode its priridexId comes from the extras and feeds the
        // query, and its name and colour are filled from the cursor in both modes.
        doctor = new Doctor();

        Bundle args = getIntent().getExtras();
        // The extras are required here, because getInt on a null Bundle throws.
        actionMode = args.getInt("action_mode");
        // Any value other than 0 takes the completed-procedures heading and reads the date and
        // doctor extras instead of the plan id.
        if (actionMode == 0) {
            ((TextView) findViewById(ResourceIds.treatment_plans_procedures_heading)).setText(
                    getString(StringResources.treatment_plans_heading).toUpperCase());
            treatmentPlanLocalId = args.getInt("treatment_plan_local_id");
        } else {
            ((TextView) findViewById(ResourceIds.treatment_plans_procedures_heading)).setText(
                    getString(StringResources.completed_procedures_heading).toUpperCase());
            generatedDate = args.getLong("completed_treatment_generated_date");
            doctor.priridexId = args.getInt("completed_treatment_doctor_id");
        }
        // Both queries filter on this patient's ids, so it must be present in the extras.
        patient = args.getParcelable("patient");

        RecyclerViewPlus recyclerView = findViewById(ResourceIds.recycler_view_plans_procedures);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The adapter receives the shared items list and the mode, which fixes how each row and
        // the footer are drawn.
        recyclerView.setAdapter(adapter = new ProceduresAdapter(items, actionMode));

        // onCreateLoader reads actionMode, patient, treatmentPlanLocalId, generatedDate and
        // doctor.priridexId from fields, so all of them must be set before the loader starts here.
        getSupportLoaderManager().initLoader(0, null, this);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        if (actionMode == 0) {
            // Matches the plan through the server patient id when it is non-zero, or else through
            // the local patient id. It also requires the local plan id and excludes soft-deleted
            // plans. The three selectionArgs fill the placeholders in that order.
            String selection = "((treatmentplan.patient_id IS NOT NULL AND treatmentplan.patient_id != 0 AND "
                    + "treatmentplan.patient_id = ? ) OR ( treatmentplan.patient_local_id = ? ) ) "
                    + "AND treatmentplan._id = ? AND treatmentplan.soft_deleted = 0 ";

            String[] selectionArgs = new String[]{
                    String.valueOf(patient.priridex_id),
                    String.valueOf(patient.id),
                    String.valueOf(treatmentPlanLocalId)
            };

            return CursorUtils.createLoader(this, AppDataProvider.TREATMENT_PLAN_WITH_DETAILS_URI,
                    treatmentPlanColumns,
                    selection,
                    selectionArgs,
                    null);
        } else if (actionMode == 1) {
            // The calendar day is taken in the device's default time zone. Formatting with a US
            // locale keeps the yyyy-MM-dd text in ASCII digits so it can match the stored
            // performed_on text exactly.
            Calendar date = Calendar.getInstance(RayUtils.defaultLocale());
            date.setTimeInMillis(generatedDate);

            String dateStr = new SimpleDateFormat("yyyy-MM-dd",
                    PhoneUtils.getUsLocale()).format(date.getTime());
            // Selects every non-deleted treatment for this patient, doctor and day. Each matching
            // row becomes one list item.
            String selection = "treatment.patient_id = ? AND doctor_id = ? AND "
                    + "performed_on = ? AND treatment.soft_deleted = 0";
            String[] selectionArgs = new String[] {
                    String.valueOf(patient.priridex_id),
                    String.valueOf(doctor.priridexId),
                    dateStr
            };

            return CursorUtils.createLoader(this, AppDataProvider.TREATMENT_COMPLETED_CATEGORY_URI,
                    treatmentColumns,
                    selection,
                    selectionArgs,
                    null);
        }

        return null;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(MenuIds.treatment_details_options, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == ResourceIds.action_print) {
            // priridexId is set from the cursor in populateFromCursor. Until the load delivers a
            // plan it stays 0, so a toast is shown instead of printing.
            if (priridexId > 0) {
                String template = "https://app.example/treatmentplans/%s.pdf?with_patient=true&with_doctor=true&with_treatmentcategories=true";
                // Locale.US keeps the plan id in ASCII digits inside the URL.
                String url = String.format(Locale.US, template,priridexId);
                // Passes the document URL, the plan id, the localized heading and a fixed label to
                // the inherited print routine.
                printFile(url,
                        priridexId,
                        getString(StringResources.treatment_plans_heading),
                        "Treatment Plans");
            } else {
                Toast.makeText(
                        this,
                        getString(StringResources.loading),
                        Toast.LENGTH_SHORT).show();
            }

            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Print actions are offered only for plans, and only from KitKat onward, where the Android
        // print framework exists. In every other case the menu is emptied.
        if (actionMode == 0 && DeviceInfo.isAtLeastKitKat()) {
            BasePrintActivity.Companion.updateMenuVisibility(menu);
        } else {
            menu.clear();
        }

        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Ignores results that arrive after the activity is no longer alive, because
        // populateFromCursor touches views.
        if (!AndroidUtils.isActivityAlive(this)) {
            return;
        }

        populateFromCursor(data);
    }

    /**
     * Nothing needs releasing, because populateFromCursor copies every value out of the cursor and
     * keeps no reference to it.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }

    /**
     * Clears the items first, so a null or empty cursor leaves the list empty and the adapter
     * shows no rows and no footer. Plan mode reads only the first row, since the plan query yields
     * one aggregated row. Completed mode walks every row. The doctor colour and the adapter
     * refresh run in both cases.
     */
    public final void populateFromCursor(Cursor data) {
        items.clear();

        if (actionMode == 0) {
            if (data != null && data.moveToFirst()) {
                final int indexDoctorName = data.getColumnIndex("doctor_name");
                final int indexDoctorColor = data.getColumnIndex("color_in_calendar");
                final int indexPerformedOn = data.getColumnIndex("generated_on");
                // Storing the server id here is what enables the print action.
                priridexId = data.getInt(data.getColumnIndex("priridex_id"));
                final int indexTotalCost = data.getColumnIndex("total_amount");
                final int indexName = data.getColumnIndex("name");
                final int indexItemCost = data.getColumnIndex("item_amount");
                final int indexUsed = data.getColumnIndex("used");
                final int indexNotes = data.getColumnIndex("notes");
                final int indexQuantity = data.getColumnIndex("quantities");

                doctor.colorInCalendar = data.getString(indexDoctorColor);
                doctor.name = data.getString(indexDoctorName);

                // Per-item values come as one group-concatenated string per column
                String[] planNames = data.getString(indexName).split("\\`\\<\\|\\~", -1);
                double totalCost = data.getDouble(indexTotalCost);
                String performedOn = data.getString(indexPerformedOn);
                // The limit of -1 keeps trailing empty pieces, so each array keeps one entry per
                // detail row. For example, a string ending in the separator still yields an empty
                // last piece.
                String[] planCosts = data.getString(indexItemCost).split("\\`\\<\\|\\~", -1);
                String[] used = data.getString(indexUsed).split("\\`\\<\\|\\~", -1);
                String[] quantity = data.getString(indexQuantity).split("\\`\\<\\|\\~", -1);
                String notesStr = data.getString(indexNotes);
                String[] notes = null;
                if (notesStr != null) {
                    notes = notesStr.split("\\`\\<\\|\\~", -1);
                }

                // The number of names drives the loop, and every other array is indexed by the
                // same i. Double.valueOf and parseInt throw NumberFormatException on a non-numeric
                // piece. Items are built with billed set to false, since plan rows are drawn from
                // their used flag.
                for (int i = 0; i < planNames.length; i++) {
                    ProcedureItem item = new ProcedureItem(planNames[i],
                            Double.valueOf(planCosts[i]),
                            Integer.parseInt(used[i]),
                            notesStr != null ? notes[i] : null,
                            false,
                            Integer.parseInt(quantity[i]));
                    items.add(item);
                }

                // generated_on is read as an ISO date. If parsing fails, the error is logged and
                // generatedDate keeps its earlier value.
                try {
                    generatedDate = DateHelper.parseIsoDate(performedOn,
                            RayUtils.defaultLocale()).getTime();
                } catch (ParseException e) {
                    CrashLogger.logThrowable(e);
                }

                // The footer carries the plan's net total, the doctor's name and the plan date.
                Footer footer = new Footer(
                        totalCost,
                        doctor.name,
                        generatedDate);
                adapter.setFooter(footer);

            }
        } else {
            if (data != null && data.moveToFirst()) {
                final int indexDoctorName = data.getColumnIndex("doctor_name");
                final int indexDoctorColor = data.getColumnIndex("color_in_calendar");
                final int indexNotes = data.getColumnIndex("description");
                final int indexTotalCost = data.getColumnIndex("total_amount");
                final int indexName = data.getColumnIndex("name");
                final int indexQuantity = data.getColumnIndex("quantity");
                final int indexBilled = data.getColumnIndex("billed");

                boolean billed;
                double totalCost;
                String doctorName;
                int quantity;
                String notes;
                String planName;
                String doctorColor;
                // The doctor's name and colour are overwritten on every row, so the last row's
                // values remain. The query restricts all rows to one doctor_id. used is set to 0
                // here because the completed-mode icon depends only on billed.
                do {
                    doctorName = data.getString(indexDoctorName);
                    doctorColor = data.getString(indexDoctorColor);
                    notes = data.getString(indexNotes);
                    planName = data.getString(indexName);
                    totalCost = data.getDouble(indexTotalCost);
                    billed = data.getInt(indexBilled) == 1;
                    quantity = data.getInt(indexQuantity);

                    doctor.name = doctorName;
                    doctor.colorInCalendar = doctorColor;

                    ProcedureItem item = new ProcedureItem(planName,
                            totalCost,
                            0,
                            notes,
                            billed,
                            quantity);
                    items.add(item);
                } while (data.moveToNext());

                // The amount is 0.0 because the completed-mode footer never shows it. The date is
                // the one passed in the extras.
                Footer footer = new Footer(
                        0.0,
                        doctor.name,
                        generatedDate);
                adapter.setFooter(footer);
            }
        }

        // This runs even when no row was loaded, in which case the colour is still null and only a
        // log entry is made.
        updateDoctorColor();
        adapter.setItems(items);
    }

    /**
     * Expects colorInCalendar to be a comma-separated value whose second piece is a colour that
     * Color.parseColor accepts. For example, "x,#FF0000" yields "#FF0000" for the strip's
     * background. A null value is logged together with the doctor id, and the strip is left
     * unchanged.
     */
    public final void updateDoctorColor() {
        if (doctor.colorInCalendar == null) {
            CrashLogger.logThrowable(new IllegalStateException(
                    "Doctor entity has no colour in calendar " + doctor.priridexId));
            return;
        }

        findViewById(ResourceIds.view_doctor_color).setBackgroundColor(
                Color.parseColor(doctor.colorInCalendar.split(",")[1]));
    }

    /**
     * A plain holder for the footer row. The adapter reads it only through the static accessors.
     */
    public static class Footer {
        public double amount;
        public String doctorName;
        public long date;

        public Footer(double amount, String doctorName, long date) {
            this.amount = amount;
            this.doctorName = doctorName;
            this.date = date;
        }

        public static String getDoctorName(Footer footer) {
            return footer.doctorName;
        }

        public static long getDate(Footer footer) {
            return footer.date;
        }

        public static double getAmount(Footer footer) {
            return footer.amount;
        }
    }

    /**
     * Looks up the footer views once per inflated footer so that binding only sets text and
     * visibility.
     */
    public static final class FooterViewHolder extends RecyclerView.ViewHolder {
        public TextView amountView;
        public TextView plannedByView;
        public TextView dateView;
        public ViewGroup layout;

        public FooterViewHolder(View itemView) {
            super(itemView);
            layout = itemView.findViewById(ResourceIds.layout_estimated_amount);
            amountView = itemView.findViewById(ResourceIds.estimated_amount_value_txtview);
            plannedByView = itemView.findViewById(ResourceIds.planned_by_doctor_txtview);
            dateView = itemView.findViewById(ResourceIds.performed_on_date_txtview);
        }
    }

    /**
     * Caches the views of one procedure row so that binding only sets images, text and visibility.
     */
    public static final class ItemViewHolder extends RecyclerView.ViewHolder {
        public ImageView icon;
        public TextView nameView;
        public TextView costView;
        public TextView notesView;
        public View divider;

        public ItemViewHolder(View itemView) {
            super(itemView);
            icon = itemView.findViewById(ResourceIds.treatment_plan_procedure_icon);
            nameView = itemView.findViewById(ResourceIds.treatment_plan_procedure_txtview);
            costView = itemView.findViewById(ResourceIds.treatment_plan_procedure_cost_txtview);
            notesView = itemView.findViewById(ResourceIds.treatment_plan_procedure_notes_txtview);
            divider = itemView.findViewById(ResourceIds.recycle_item_divider);
        }
    }

    /**
     * Shows a procedure row for each item followed by one footer row. mode is the activity's
     * action mode, and it selects the icons, the divider handling and the footer wording.
     */
    public static final class ProceduresAdapter
            extends HeaderFooterAdapter<RecyclerView.ViewHolder, RecyclerView.ViewHolder, List<ProcedureItem>, Footer> {

        public List<ProcedureItem> items;
        public int mode;

        /**
         * Returns null because this adapter builds no header. getItemCount counts only the items
         * and the footer.
         */
        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent, int viewType) {
            return null;
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

        }

        @Override
        public RecyclerView.ViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds2.item_plan_procedures, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public void onBindItemViewHolder(RecyclerView.ViewHolder holder, int position) {
            ProcedureItem item = items.get(position);
            ItemViewHolder vh = (ItemViewHolder) holder;

            // In plan mode the icon shows whether the detail was used: 0 gives the treatment icon
            // and anything else gives the done icon. In completed mode the icon shows whether the
            // procedure was billed, and the divider is hidden under the last item only.
            if (mode == 0) {
                if (ProcedureItem.getUsed(item) == 0) {
                    vh.icon.setImageResource(AppDrawables.vc_treatment);
                } else {
                    vh.icon.setImageResource(AppDrawables.vc_done_outline_system_color_positive);
                }
            } else {
                if (ProcedureItem.isBilled(item)) {
                    vh.icon.setImageResource(AppDrawables.vc_invoice_color_positive);
                } else {
                    vh.icon.setImageResource(AppDrawables.vc_done_outline_system_color_steel);
                }

                if (position == items.size() - 1) {
                    vh.divider.setVisibility(View.INVISIBLE);
                } else {
                    vh.divider.setVisibility(View.VISIBLE);
                }
            }

            vh.nameView.setText(ProcedureItem.getName(item));

            // A quantity above 1 is shown through the name_with_quantity string. For a name
            // "Filling" with quantity 3, both "Filling" and "3" are passed in. A quantity of 1 or
            // less shows the plain name.
            if (ProcedureItem.getQuantity(item) > 1) {
                vh.nameView.setText(
                        vh.itemView.getContext().getResources().getString(
                                StringResources.name_with_quantity,
                                ProcedureItem.getName(item),
                                String.valueOf(ProcedureItem.getQuantity(item))
                        )
                );
            } else {
                vh.nameView.setText(ProcedureItem.getName(item));
            }

            // The cost goes through formatDecimalTwoPlaces and is inserted into the
            // currency_symbol string.
            vh.costView.setText(
                    vh.costView.getContext().getString(StringResources.currency_symbol,
                            RayUtils.formatDecimalTwoPlaces(
                                    ProcedureItem.getCost(item))));
            // TextUtils.isEmpty treats null and "" alike, so a missing or blank note hides the
            // notes line and removes the space it would take.
            if (!TextUtils.isEmpty(ProcedureItem.getNotes(item))) {
                vh.notesView.setText(ProcedureItem.getNotes(item));
                vh.notesView.setVisibility(View.VISIBLE);
            } else {
                vh.notesView.setVisibility(View.GONE);
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateFooterViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds2.item_treatment_planned_completed_footer, parent, false);
            return new FooterViewHolder(view);
        }

        @Override
        public void onBindFooterViewHolder(RecyclerView.ViewHolder holder, int position) {
            // This footer was stored by populateFromCursor through setFooter before setItems
            // triggered the redraw.
            Footer footer = getFooter();
            FooterViewHolder vh = (FooterViewHolder) holder;

            Context context = vh.plannedByView.getContext();

            // Only plan mode shows the amount block. Completed mode leaves that layout as
            // inflated. In both modes the doctor line is set only when a name is present;
            // otherwise it keeps the layout's text.
            if (mode == 0) {
                vh.amountView.setText(
                        context.getString(StringResources.currency_symbol,
                                RayUtils.formatDecimalTwoPlaces(Footer.getAmount(footer))));
                vh.layout.setVisibility(View.VISIBLE);

                if (!AndroidUtils.isEmptyString(Footer.getDoctorName(footer))) {
                    vh.plannedByView.setText(context
                            .getString(StringResources.planned_by, Footer.getDoctorName(footer)));
                }
            } else {
                if (!AndroidUtils.isEmptyString(Footer.getDoctorName(footer))) {
                    vh.plannedByView.setText(context.getString(
                            StringResources.completed_by, Footer.getDoctorName(footer)));
                }
            }

            // The date is rendered in the default time zone as the day number, the full month name
            // in the app's locale, and the four-digit year.
            Calendar date = Calendar.getInstance();
            date.setTimeInMillis(Footer.getDate(footer));

            String dateText = new SimpleDateFormat("dd MMMM yyyy",
                    RayUtils.defaultLocale()).format(date.getTime());
            vh.dateView.setText(dateText);
        }

        /**
         * Replaces the list reference and redraws every row. populateFromCursor passes the same
         * list it already shares with the adapter.
         */
        public void setItems(List<ProcedureItem> items) {
            this.items = items;
            notifyDataSetChanged();
        }

        public ProceduresAdapter(List<ProcedureItem> items, int actionMode) {
            this.items = items;
            this.mode = actionMode;
        }

        /**
         * Counts one extra row for the footer, so 3 items give 4 rows. An empty list gives 0, so
         * the footer is not shown without items.
         */
        @Override
        public int getItemCount() {
            return items.isEmpty() ? 0 : items.size() + 1;
        }
    }

    /**
     * One row of the list. used matters only in plan mode and billed only in completed mode, and
     * cost is already net of discount in both modes.
     */
    public static class ProcedureItem {
        public String name;
        public double cost;
        public int used;
        public String notes;
        public boolean billed;
        public int quantity;

        public ProcedureItem(String name, double cost, int used, String notes, boolean billed, int quantity) {
            this.name = name;
            this.cost = cost;
            this.used = used;
            this.notes = notes;
            this.billed = billed;
            this.quantity = quantity;
        }

        public static int getUsed(ProcedureItem item) {
            return item.used;
        }

        public static boolean isBilled(ProcedureItem item) {
            return item.billed;
        }

        public static String getName(ProcedureItem item) {
            return item.name;
        }

        public static int getQuantity(ProcedureItem item) {
            return item.quantity;
        }

        public static double getCost(ProcedureItem item) {
            return item.cost;
        }

        public static String getNotes(ProcedureItem item) {
            return item.notes;
        }
    }
}
