/*
 * Shows either a single lab test or a lab panel with its tests, taken from the intent, and returns
 * the shown item's id to the caller when the user saves or confirms removal. The intent action
 * picks the mode. "action_lab_test" reads a LabTest, shows a count of 1 and hides the test list.
 * Any other action reads a LabPanel and fills LabTestAdapter with its tests. The same action check
 * later picks the wording of the removal dialog.
 */
package com.priridex.droid.ray.prescription;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.ray.activity.BaseActivity;
import com.priridex.droid.ray.entity.LabPanel;
import com.priridex.droid.ray.entity.LabTest;

import app.ui.dialog.AlertDialogHelper;
import app.util.PhoneUtils;
import app.modules.core.clinic.LayoutIds;
import app.res3.MenuIds;
import app.res3.ResourceIds;
import app.res3.StringIds;
import app.res3.StringResources;

import java.util.ArrayList;

public class LabTestDetailActivity extends BaseActivity {
    /**
     * Copied from the parcelable in onCreate, this is the only value returned to the caller.
     */
    public int priridexId;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_lab_test_detail);
        setToolbar(ResourceIds.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        RecyclerView recyclerView = ((RecyclerView) findViewById(ResourceIds.recycler_view));
        TextView titleTextView = ((TextView) findViewById(ResourceIds.tv_lab_test_name));
        TextView testCountTextView = ((TextView) findViewById(ResourceIds.tv_lab_test_count));
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);
        LabTestAdapter adapter = new LabTestAdapter();
        recyclerView.setAdapter(adapter);

        Bundle extras = getIntent().getExtras();

        // getAction must not be null here. The comparison decides whether the same
        // "bundle_test_panel" extra is read as a LabTest or as a LabPanel.
        if (getIntent().getAction()
                .equals("action_lab_test")) {
            // A single test always shows quantity 1, which is also passed as the format argument.
            testCountTextView.setText(getResources().getQuantityString(StringIds.test,
                    1, 1));
            LabTest labTest = extras.getParcelable("bundle_test_panel");
            if(labTest != null) {
                titleTextView.setText(labTest.name);
                // If the extra is missing, priridexId stays 0 and that 0 is returned to the caller.
                priridexId = labTest.priridex_id;
            }
            // In single-test mode the "tests" label and the list are hidden, so the adapter stays
            // empty.
            findViewById(ResourceIds.tests).setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            LabPanel labPanel = extras.getParcelable("bundle_test_panel");
            if (labPanel != null) {
                // The count and the list both come from labtests. For example, a panel with 4
                // tests shows the plural quantity string with "4" and four rows.
                int testCount = labPanel.labtests.size();
                testCountTextView.setText(getResources().getQuantityString(StringIds.test, testCount,
                        String.valueOf(testCount)));
                titleTextView.setText(labPanel.name);
                priridexId = labPanel.priridex_id;
                adapter.setData(labPanel.labtests);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        getMenuInflater().inflate(MenuIds.editor, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        if (id == ResourceIds.action_save) {
            Intent intent = new Intent();
            intent.putExtra("bundle_test_panel_priridex_id", priridexId);
            // Result code 1 means keep the test or panel and 2 means remove it. Both return
            // priridexId under "bundle_test_panel_priridex_id".
            setResult(1, intent);
            finish();
        } else if (id == ResourceIds.action_remove) {
            showRemoveDialog();
        } else {
            return super.onOptionsItemSelected(item);
        }
        return true;
    }

    public void showRemoveDialog() {
        DialogInterface.OnClickListener onClickListener = new DialogInterface
                .OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, final int which) {
                // This runs only from the dialog's yes button. It sends the same extra as save,
                // but with result code 2.
                Intent intent = new Intent();
                intent.putExtra("bundle_test_panel_priridex_id", priridexId);
                setResult(2, intent);
                finish();
            }
        };
        String message;

        // This is the same action check as in onCreate, so the message matches the kind of item
        // being shown.
        if (getIntent().getAction()
                .equals("action_lab_test")) {
            message = getString(StringResources.remove_lab_test_from_prescription_message);
        } else {
            message = getString(StringResources.remove_lab_panel_from_prescription_message);
        }
        AlertDialogHelper alertDialogHelper = new AlertDialogHelper();
        alertDialogHelper.createBuilder(this, null, message, getString(StringResources.yes)
                .toUpperCase(PhoneUtils.getUsLocale()), onClickListener, getString(StringResources.no)
                .toUpperCase(PhoneUtils.getUsLocale()), null).showDialog();
    }

    public static final class LabTestViewHolder extends RecyclerView.ViewHolder {
        public TextView testNameView;

        public LabTestViewHolder(final View itemView) {
            super(itemView);
            testNameView = ((TextView) itemView.findViewById(ResourceIds.test_name));
        }

        public void bind(LabTest labTest) {
            testNameView.setText(labTest.name);
        }
    }

    public static final class LabTestAdapter extends RecyclerView.Adapter<LabTestViewHolder> {
        /**
         * The list starts empty and is refilled in place by setData.
         */
        public ArrayList<LabTest> tests = new ArrayList<>();

        @Override
        public LabTestViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(LayoutIds.item_lab_test_detail, parent, false);
            return new LabTestViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final LabTestViewHolder holder, final int position) {
            holder.bind(tests.get(position));
        }

        @Override
        public int getItemCount() {
            return tests != null ? tests.size() : 0;
        }

        /**
         * Clears and then copies the given tests, so later changes to the caller's list do not
         * reach the adapter until setData is called again.
         */
        public void setData(ArrayList<LabTest> tests) {
            this.tests.clear();
            this.tests.addAll(tests);
            notifyDataSetChanged();
        }
    }
}
