/*
 * Edits one invoice line item, a Treatments.Treatment passed in the starting intent, and hands the
 * edited object back to the caller. onCreate binds the views and starts loader 0, and the
 * category-and-tax query result arrives in onLoadFinished. There, bindCategory stores the
 * category's default cost and sorted taxes, then refreshViews fills in the cost, tax summary and
 * total and starts an asynchronous doctor lookup. Quantity changes, cost typing, the doctor picker
 * (request 3) and the date picker (request 4) each write into the shared treatment field and
 * refresh their views, and every total is recomputed through computeItemCost. The toolbar button
 * returns result 2 and the back key returns result 1, both carrying the treatment and its edit
 * position.
 */
package com.priridex.droid.ray.invoices;

import android.content.AsyncQueryHandler;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.EditTextPlus;
import com.priridex.droid.common.ui.ItemCalculatorView;
import com.priridex.droid.common.ui.datepicker.DatePickerViewActivity;
import com.priridex.droid.ray.activity.BaseActivity;
import com.priridex.droid.ray.appointments.FilterDoctorActivity;
import com.priridex.droid.ray.entity.Doctor;
import com.priridex.droid.ray.entity.Tax;
import com.priridex.droid.ray.entity.TreatmentCategory;
import com.priridex.droid.ray.entity.Treatments;
import com.priridex.droid.ray.utils.RayUtils;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;

import com.priridex.droid.R;
import app.data.tables.DoctorTable;
import app.analytics.events.PrefsUtils;
import app.data.provider.AppDataProvider;
import com.priridex.droid.common.ui.ToolbarHelper;
import app.util.CrashLogger;
import app.util.CursorUtils;
import app.util.DateHelper;
import app.util.KeyboardUtils;
import app.util.SqlUtils;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;

/**
 * To edit the invoice item details
 *
 */
public class InvoiceItemDetailActivity extends BaseActivity implements ItemCalculatorView.ItemCountListener,
        LoaderManager.LoaderCallbacks<Cursor>, View.OnClickListener {
    public ItemCalculatorView itemCalculator;
    public Treatments.Treatment treatment;
    public TreatmentCategory category;
    public RelativeLayout costLayout;
    public TextView costView;
    public TextView totalCostView;
    public TextView taxView;
    public TextView doctorView;
    public TextView dateView;
    /**
     * Filled by DoctorQueryHandler; its priridexId mirrors treatment.doctor_id, with -1 meaning no
     * doctor is set.
     */
    public Doctor doctor;
    public LinearLayout changeCostLayout;
    public ButtonPlus saveButton;
    public EditText costEditText;
    /**
     * Index of the item in the caller's list, returned unchanged in both results; -1 when the
     * intent has none.
     */
    public int editPosition = -1;

    @Override
    public void onItemCountChanged(float count) {
        // The calculator reports a float and the int cast drops any fraction, so 2.7 becomes
        // quantity 2.
        if (count != 0) {
            treatment.quantity = (int) count;
            updateTotalView();
        } else {
            // Zero is refused: a snackbar shows, and both the calculator and the quantity go back
            // to 1.
            Snackbar.make(findViewById(android.R.id.content), R.string.item_count_zero, Snackbar.LENGTH_SHORT).show();
            itemCalculator.setItemCount(1);
            treatment.quantity = 1;
        }
    }

    /**
     * Computes and stores the cost of this treatment:
     * unit cost * quantity + taxes.
     *
     * @return the item cost
     */
    public final double computeItemCost() {
        // Example: unit_cost 150, quantity 2 and a tax total of 30 from getTotalTaxWithOutDiscount
        // give 330, which is also written to treatment.cost.
        treatment.cost = treatment.unit_cost * treatment.quantity + treatment.getTotalTaxWithOutDiscount();
        return treatment.cost;
    }

    public final void bindCategory(Cursor cursor) {
        // Only the first row is read; the query collapses the category's taxes into comma-joined
        // strings, which parseTaxes turns into Tax objects.
        if (cursor != null && cursor.moveToFirst()) {
            double defaultCost = cursor.getDouble(cursor.getColumnIndex("default_cost"));
            String taxPracIds = cursor.getString(cursor.getColumnIndex("tax_priridex_ids"));
            String taxName = cursor.getString(cursor.getColumnIndex("tax_names"));
            String taxValue = cursor.getString(cursor.getColumnIndex("tax_values"));
            ArrayList<Tax> taxList = RayUtils.parseTaxes(taxPracIds, taxName, taxValue);
            category.defaultCost = defaultCost;
            category.taxes = taxList;
            // The sort orders taxes by ascending priridexId. It runs on the same list already
            // assigned to category.taxes, so that list ends up sorted too.
            Collections.sort(taxList, new Comparator<Tax>() {
                @Override
                public int compare(Tax lhs, Tax rhs) {
                    if (lhs.priridexId > rhs.priridexId) {
                        return 1;
                    } else if (lhs.priridexId < rhs.priridexId) {
                        return -1;
                    }
                    return 0;
                }
            });
        }
    }

    /**
     * @return TaxSummary and also computes taxes.
     */
    public final String buildTaxSummary() {
        StringBuilder builder = new StringBuilder();
        int taxesSize = treatment.taxes.size();
        double taxAmount = 0.00;
        if(taxesSize > 0){
            Tax tax1 = treatment.taxes.get(0);
            // Each tax applies its percentage to unit_cost * quantity. Example: unit_cost 200,
            // quantity 3 and taxes of 5 and 12 give 30 + 72 = 102 in total_tax, with the two
            // labels joined by ' + '.
            taxAmount += ((treatment.unit_cost * treatment.quantity) * tax1.value) / 100;
            builder.append(getString(R.string.label_percentage, String.valueOf(tax1.value)));
            for (int i = 1; i < taxesSize; i++) {
                Tax tax = treatment.taxes.get(i);
                taxAmount += ((treatment.unit_cost * treatment.quantity) * tax.value) / 100;
                builder.append(" + ");
                builder.append(getString(R.string.label_percentage, String.valueOf(tax.value)));
            }
        } else {
            // With no taxes, the summary shows the 0 label and total_tax is set to 0.
            builder.append(getString(R.string.label_percentage, String.valueOf(0)));
        }
        treatment.total_tax = taxAmount;
        return builder.toString();
    }

    public final Loader<Cursor> createCategoryQuery() {
        // The three group_concat columns fold the category's joined tax rows into one string each;
        // bindCategory reads them back.
        String[] projection = new String[]{"treatmentcategory._id",
                "treatmentcategory.priridex_id",
                "treatmentcategory.name",
                "treatmentcategory.parent_id",
                "treatmentcategory.default_cost",
                "group_concat(tax.priridex_id) AS tax_priridex_ids",
                "group_concat(tax.name) AS tax_names",
                "group_concat(tax.value) AS tax_values"
        };
        String selection = "treatmentcategory.priridex_id is ?";
        // The category is looked up by the treatment's priridex_id.
        String[] selectionArgs = new String[]{
                String.valueOf(treatment.priridex_id)
        };
        return CursorUtils.createLoader(this, AppDataProvider.TREATMENT_CATEGORY_TAX_VALUES_URI, projection, selection, selectionArgs, null);
    }

    public final void saveAndReturn() {
        KeyboardUtils.hideKeyboardForActivity(this);
        Intent returnIntent = new Intent();
        returnIntent.putExtra("invoice_item_extra", treatment);
        returnIntent.putExtra("edit_position_extra", editPosition);
        // Result 2 carries the edited treatment and editPosition, the same keys that the back path
        // uses.
        setResult(2, returnIntent);
        finish();
    }

    public final void updateDateView() {
        // performed_on holds the yyyy-MM-dd string written in onActivityResult and parsed as an
        // ISO date in onClick.
        dateView.setText(DateHelper.formatLongDate(treatment.performed_on, RayUtils.defaultLocale()));
    }

    public final void updateDoctorView() {
        // doctorView stays null when onCreate received no extras; in that case the check skips the
        // update.
        if (doctorView != null) {
            doctorView.setText(doctor.name);
        }
    }

    public final void refreshViews() {
        costView.setText(getString(R.string.currency_symbol, RayUtils.formatCurrency(treatment.unit_cost, costView.getContext())));
        // Setting the edit text fires its TextWatcher, which parses the text back into unit_cost
        // and refreshes the total.
        costEditText.setText(RayUtils.formatDecimalTwoPlaces(treatment.unit_cost));
        String taxSummary = buildTaxSummary();
        taxView.setText(taxSummary);
        updateTotalView();
        AsyncQueryHandler handler = new DoctorQueryHandler(getContentResolver());
        // The doctor id comes from the treatment, and -1 means none is set.
        doctor.priridexId = treatment.doctor_id;
        AccountUtils accountUtils = AccountUtils.newInstance(InvoiceItemDetailActivity.this);
        String emailAddress = accountUtils.getUserVerifiedEmailAddress();
        // In the first query, the sort term email='…' is 1 for the signed-in user's address
        // (case-insensitive), so DESC ranks that doctor first and the earliest created comes next.
        // LIMIT 1 is appended to the sort clause to fetch a single row. sqlEscapeString quotes the
        // address.
        if (doctor.priridexId == -1) {
            //if doctor data not available use self doctor profile.
            handler.startQuery(0, null,
                    DoctorTable.CONTENT_URI, null,
                    "practice_id = ? AND soft_deleted = ? ",
                    new String[]{RayUtils.getCurrentPracticeId(this), SqlUtils.boolToString(false)},
                    "email=" + DatabaseUtils.sqlEscapeString(String.valueOf(emailAddress)) + " COLLATE NOCASE DESC,created_at COLLATE NOCASE ASC LIMIT 1");
        } else {
            // Looks the doctor up by id within the current practice; this result also reaches
            // onQueryComplete with token 0.
            handler.startQuery(0, null,
                    DoctorTable.CONTENT_URI, null,
                    "practice_id = ? AND priridex_id = ? ",
                    new String[]{RayUtils.getCurrentPracticeId(this), String.valueOf(doctor.priridexId)}, "name COLLATE NOCASE ASC");
        }
        updateDateView();
    }

    public final void updateTotalView() {
        // computeItemCost also writes treatment.cost, so every total refresh keeps the stored cost
        // equal to the one shown.
        totalCostView.setText(getString(R.string.currency_symbol,
                RayUtils.formatCurrency(computeItemCost(), totalCostView.getContext())));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 3 is the doctor picker and request 4 the date picker, both started from onClick;
        // any returned intent with data is applied, whatever the result code.
        switch (requestCode) {
            case 3:
                if (data != null) {
                    // The id comes back as a long and is narrowed to int; a missing extra gives
                    // -1.
                    doctor.priridexId = (int) data.getLongExtra("selected_doctor_priridex_id", -1);
                    treatment.doctor_id = doctor.priridexId;
                    // The name is fetched again, so doctorView shows the new choice once the query
                    // completes.
                    DoctorQueryHandler handler = new DoctorQueryHandler(this.getContentResolver());
                    handler.startQuery(0, null,
                            DoctorTable.CONTENT_URI, null,
                            "practice_id = ? AND priridex_id = ? ",
                            new String[]{RayUtils.getCurrentPracticeId(this), String.valueOf(doctor.priridexId)}, "name COLLATE NOCASE ASC");
                }
                break;
            case 4:
                if (data != null) {
                    Bundle extras = data.getExtras();
                    // The picker returns a Calendar, which is reduced to a yyyy-MM-dd string, the
                    // format that onClick parses back.
                    Calendar cal = (Calendar) extras.getSerializable("selected_date");
                    Date date = new Date(cal.getTimeInMillis());
                    String dateString = DateHelper.formatMillisWithPattern(date.getTime(),
                            "yyyy-MM-dd");
                    treatment.performed_on = dateString;
                    updateDateView();
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        KeyboardUtils.hideKeyboardForActivity(this);
        Intent cancelIntent = new Intent();
        Bundle b = new Bundle();
        // Result 1 returns the same treatment object, with every edit already applied to it, plus
        // editPosition, packed in a Bundle.
        b.putParcelable("invoice_item_extra", treatment);
        b.putInt("edit_position_extra", editPosition);
        cancelIntent.putExtras(b);
        setResult(1, cancelIntent);
        super.onBackPressed();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.invoice_doctor_layout) {
            Intent intent = new Intent(this, FilterDoctorActivity.class);
            intent.setAction("invoice_doctor_select_action");
            // Sent as a long, to match the getLongExtra read of the same key in onActivityResult.
            intent.putExtra("selected_doctor_priridex_id", (long) doctor.priridexId);
            startActivityForResult(intent, 3);
        } else if (id == R.id.invoice_date_layout) {
            Intent intent = new Intent(this, DatePickerViewActivity.class);
            try {
                // If performed_on cannot be parsed, the error is logged and the picker is not
                // opened.
                Date date = DateHelper.parseIsoDate(treatment.performed_on, RayUtils.defaultLocale());
                Calendar cal = Calendar.getInstance();
                cal.setTime(date);
                intent.putExtra("selected_date", cal);
                startActivityForResult(intent, 4);
            } catch (ParseException e) {
                CrashLogger.logThrowable(e);
            }
        } else if (id == R.id.layout_cost) {
            // Swaps the read-only cost row for the editor.
            costLayout.setVisibility(View.GONE);
            changeCostLayout.setVisibility(View.VISIBLE);
            String costViewText = costEditText.getText().toString();
            String text = costEditText.getText().toString();
            // A value equal to zero, such as '0.00', is cleared so typing starts from an empty
            // field; any other value keeps its text and the cursor goes to the end.
            if (!TextUtils.isEmpty(text) && Double.valueOf(text) == 0) {
                costEditText.setText("");
            } else {
                costEditText.setSelection(costViewText.length());
            }
            // Places the cursor after the text as it stands after any clearing above.
            costEditText.setSelection(costEditText.getText().toString().length());
            KeyboardUtils.toggleKeyboardForActivity(this);
        } else if (id == R.id.button_save) {
            KeyboardUtils.hideKeyboardForActivity(this);
            changeCostLayout.setVisibility(View.GONE);
            costLayout.setVisibility(View.VISIBLE);
            // The typed value has already reached unit_cost through the TextWatcher, so only the
            // read-only row needs repainting.
            costView.setText(getString(R.string.currency_symbol, RayUtils.formatCurrency(treatment.unit_cost, costView.getContext())));
        } else if (id == R.id.toolbar_button) {
            saveAndReturn();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_invoice_detail);
        ToolbarHelper.from(this).setUpWithActionButton("", getString(R.string.remove_item), this);
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        category = new TreatmentCategory();
        doctor = new Doctor();
        // Everything below needs the treatment from the extras; without extras, no views are bound
        // and no loader starts.
        if (extras != null) {
            treatment = extras.getParcelable("invoice_item_extra");
            editPosition = extras.getInt("edit_position_extra", -1);
            String treatmentName = treatment.name;

            ToolbarHelper.from(this).setTitle(treatmentName);

            costView = findViewById(R.id.tv_row_invoice_cost);
            costLayout = findViewById(R.id.layout_cost);
            costLayout.setOnClickListener(this);
            changeCostLayout = findViewById(R.id.layout_change_cost);
            saveButton = findViewById(R.id.button_save);
            saveButton.setOnClickListener(this);

            costEditText = (EditTextPlus) findViewById(R.id.edit_text_cost);
            costEditText.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    String value = editable.toString();

                    int index = value.indexOf(".");
                    //restrict only twodecimal points
                    if (index >= 0 && (index + 1) < value.length() && value.substring(index + 1).length() > 2) {
                        editable.delete(editable.length() - 1, editable.length());
                    }
                    // Prefixing '0' lets a bare '.5' parse as 0.5; an empty field counts as cost
                    // 0.
                    treatment.unit_cost = editable.length() > 0 ? Double.parseDouble("0" + editable) : 0;
                    updateTotalView();
                }
            });
            findViewById(R.id.invoice_item_tax_layout).setOnClickListener(this);
            taxView = findViewById(R.id.tv_row_invoice_tax);
            totalCostView = findViewById(R.id.tv_row_total_cost);
            findViewById(R.id.invoice_doctor_layout).setOnClickListener(this);
            TextView doctorLabel = findViewById(R.id.tv_row_invoice_item_doctor_label);
            doctorLabel.setText(PrefsUtils.getString(this, "current_doctor_label"));
            doctorView = findViewById(R.id.tv_row_doctor);
            findViewById(R.id.invoice_date_layout).setOnClickListener(this);
            dateView = findViewById(R.id.tv_row_invoice_date);

            itemCalculator = findViewById(R.id.view_item_calculator);
            itemCalculator.setItemCount(treatment.quantity);
            itemCalculator.setItemCountListener(this);

            // Loader 0 feeds onLoadFinished, which is where bindCategory and refreshViews first
            // fill the views.
            getSupportLoaderManager().initLoader(0, null, this);
        }
    }

    @Override
    public Loader<Cursor> onCreateLoader(int id, Bundle args) {
        return createCategoryQuery();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Up navigation goes through onBackPressed, so it also returns result 1 with the
                // treatment.
                onBackPressed();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor data) {
        // Runs on every delivery, so each new category result refreshes all views and queries the
        // doctor again.
        bindCategory(data);
        refreshViews();
    }

    /**
     * Nothing to release: onLoadFinished reads the cursor and does not keep it.
     */
    @Override
    public void onLoaderReset(Loader<Cursor> loader) {
    }

    /**
     * Runs the doctor queries off the main thread and copies the id and name from the first row
     * into doctor.
     */
    public class DoctorQueryHandler extends AsyncQueryHandler {

        public DoctorQueryHandler(ContentResolver cr) {
            super(cr);
        }

        @Override
        public void onQueryComplete(int token, Object cookie, Cursor cursor) {
            super.onQueryComplete(token, cookie, cursor);
            // Both doctor query paths in this activity use token 0.
            switch (token) {
                case 0:
                    if (cursor != null) {
                        // Only the first row is used; with no row, doctor keeps its current id and
                        // name, but the view is still refreshed.
                        if (cursor.moveToNext()) {
                            doctor.priridexId = cursor.getInt(cursor.getColumnIndex("priridex_id"));
                            doctor.name = cursor.getString(cursor.getColumnIndex("name"));
                        }
                        // Closed here, since this handler is the cursor's only reader.
                        cursor.close();
                    }
                    updateDoctorView();
                    break;
            }

        }
    }
}
