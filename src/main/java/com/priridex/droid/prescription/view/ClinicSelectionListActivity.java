/*
 * A screen that lists the doctor's clinics in a RecyclerView through ClinicAddressAdapter and
 * returns the chosen one. startForResult forwards the caller's bundle as intent extras, and
 * onCreate reads the list from them. The select button sets RESULT_OK with the clinic's name and
 * formatted address only when a clinic is selected. In every case it closes the screen.
 */
package com.priridex.droid.prescription.view;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.R;
import com.priridex.droid.common.model.profile.BaseProfile;

import java.util.ArrayList;

import app.clinic.address.ClinicAddressAdapter;

/**
 * The clinic picker of the prescription summary: lists the doctor's clinics passed under
 * "bundle_clinic_list" and returns the chosen one's name and address.
 */
public class ClinicSelectionListActivity extends AppCompatActivity {

    /**
     * The bundle should hold the Relations list under "bundle_clinic_list". The result goes back
     * to the fragment under requestCode.
     */
    public static void startForResult(Fragment fragment, int requestCode, Bundle bundle) {
        Intent intent = new Intent(fragment.getContext(), ClinicSelectionListActivity.class);
        intent.putExtras(bundle);
        fragment.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clinic_selection_list);
        ArrayList<BaseProfile.Relations> relations = getIntent().getParcelableArrayListExtra("bundle_clinic_list");
        // A missing list shows an empty list instead of failing.
        ClinicAddressAdapter adapter = new ClinicAddressAdapter(relations != null ? relations : new ArrayList<>());
        RecyclerView recyclerView = findViewById(R.id.rv_clinics);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        findViewById(R.id.btn_select_clinic).setOnClickListener(v -> {
            BaseProfile.Relations selected = adapter.getSelectedRelations();
            // With nothing selected no result is set, so the caller receives RESULT_CANCELED.
            if (selected != null) {
                setResult(RESULT_OK, new Intent()
                        .putExtra("extra_clinic_name", selected.practice.name)
                        .putExtra("extra_clinic_address", ClinicAddressAdapter.formatAddress(selected)));
            }
            finish();
        });
    }
}
