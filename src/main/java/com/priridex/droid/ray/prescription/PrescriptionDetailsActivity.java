/*
 * Hosts one details fragment in the frame_prescription container. Extras with "rx_priridex_id"
 * load PrescriptionDetailsFragment under the prescription header, and any other extras load
 * LabOrderDetailFragment under the lab order header. The whole extras bundle becomes the
 * fragment's arguments. onCreate builds the fragment only on a fresh start, while onNewIntent
 * rebuilds it for each new intent under the same tag. The activity also serves as the Dagger
 * injector for its fragments and passes print requests to the inherited handlePrinting.
 */
package com.priridex.droid.ray.prescription;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.priridex.droid.R;
import com.priridex.droid.ray.activity.BasePrintActivity;
import com.priridex.droid.ray.contacts.TimelineItemDetailsActivity;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import androidx.fragment.app.FragmentTransaction;

import javax.inject.Inject;

/**
 * Shows prescription details or lab order details, chosen by whether the intent extras carry
 * "rx_priridex_id".
 */
public class PrescriptionDetailsActivity extends TimelineItemDetailsActivity
        implements BasePrintActivity.PrintCallback, HasAndroidInjector {

    /**
     * Filled by AndroidInjection.inject in onCreate and handed to fragments that ask this activity
     * for injection.
     */
    @Inject
    public DispatchingAndroidInjector<Object> dispatchingInjector;

    @Override
    public AndroidInjector<Object> androidInjector() {
        return dispatchingInjector;
    }

    @Override
    public void onPrintRequested(String fileName, long invoiceId, String mimeType) {
        // Print requests from the shown fragment are labelled "Prescription" and passed on to the
        // inherited printing routine.
        handlePrinting(fileName, invoiceId, mimeType, "Prescription", 2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection must come before super.onCreate, because super.onCreate can restore fragments
        // that then request injection from dispatchingInjector.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prescription_list);

        setToolbar(R.id.toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // After recreation the fragment manager restores the existing fragment, so building a new
        // one is skipped.
        if (savedInstanceState == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();

            Bundle extras = getIntent().getExtras();

            TextView title = findViewById(R.id.text_view_header);
            Fragment fragment;

            if (extras.containsKey("rx_priridex_id")) {
                title.setText(R.string.prescription_header);
                fragment = Fragment.instantiate(this,
                        PrescriptionDetailsFragment.class.getName(), extras);
            } else {
                title.setText(R.string.lab_order_details);
                fragment = Fragment.instantiate(this,
                        LabOrderDetailFragment.class.getName(), extras);
            }

            fragmentTransaction.replace(R.id.frame_prescription, fragment, "Prescription Fragment");
            fragmentTransaction.commit();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Stored so that later getIntent calls, here and elsewhere, see the newest extras rather
        // than the ones the activity was first started with.
        setIntent(intent);

        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        Bundle extras = getIntent().getExtras();

        TextView title = findViewById(R.id.text_view_header);
        Fragment fragment;

        if (extras.containsKey("rx_priridex_id")) {
            title.setText(R.string.prescription_header);
            fragment = Fragment.instantiate(this,
                    PrescriptionDetailsFragment.class.getName(), extras);
        } else {
            title.setText(R.string.lab_order_details);
            fragment = Fragment.instantiate(this,
                    LabOrderDetailFragment.class.getName(), extras);
        }

        // Replacing rather than adding keeps a single fragment in the frame when the activity is
        // reused for another item.
        fragmentTransaction.replace(R.id.frame_prescription, fragment, "Prescription Fragment");
        fragmentTransaction.commit();
    }
}
