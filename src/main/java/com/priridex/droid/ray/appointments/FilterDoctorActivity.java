package com.priridex.droid.ray.appointments;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.priridex.droid.ray.activity.BaseActivity;

import androidx.fragment.app.FragmentTransaction;

import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.res3.LayoutIds2;
import app.res3.MenuIds;
import app.res3.ResourceIds;
import app.res3.StringResources;
import app.analytics.events.PrefsUtils;

/**
 * Shows the filter doctor UI.
 *
 */
public class FilterDoctorActivity extends BaseActivity {


    /**
     * Called when the activity is first created. This is where you should
     * do all of your normal static set up: create views, bind data to lists, and
     * so on.  This method is passed a Bundle object containing the activity's previous state,
     * if that state was captured.  Always followed by onStart().
     *
     * @param savedInstanceState A Bundle containing information about the activity's previous state.
     *                           Otherwise it is null.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(LayoutIds2.activity_selection);

        ActivityExtensionsKt.getToolbarHelper(this).initToolbar();

        findViewById(ResourceIds.toolbar_button).setVisibility(View.GONE);
        // The invoice action gets a "select" title instead of a "filter" title. Both titles embed
        // the stored doctor label.
        if ("invoice_doctor_select_action".equals(getIntent().getAction())) {
            ActivityExtensionsKt.getToolbarHelper(this).setTitle(getString(StringResources.select_doctor, PrefsUtils.getString(this, "current_doctor_label")));
        } else {
            ActivityExtensionsKt.getToolbarHelper(this).setTitle(getString(StringResources.filter_doctor, PrefsUtils.getString(this, "current_doctor_label")));
        }

        // This runs only on first creation. After a restore, the fragment manager brings back the
        // fragment tagged "fragment_tag".
        if (savedInstanceState == null) {
            FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

            // Places the doctor list in the container.
            Fragment fragment = Fragment.instantiate(this, FilterDoctorFragment.class.getName(), getIntent().getExtras());
            // onOptionsItemSelected finds this fragment again by the tag "fragment_tag".
            ft.add(ResourceIds.container, fragment, "fragment_tag");

            ft.commitAllowingStateLoss();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        final Intent intent = getIntent();
        if (intent.hasExtra("selected_doctor_priridex_id")) {
            long selectedDoctorId = intent.getExtras().getLong("selected_doctor_priridex_id", -1);

            // The clear menu shows only when a doctor is already chosen (id 0 or more) and the
            // screen is not picking for an invoice.
            if (selectedDoctorId < 0 || "invoice_doctor_select_action".equals(intent.getAction())) {
                return super.onCreateOptionsMenu(menu);
            }

            getMenuInflater().inflate(MenuIds.fragment_filter_doctor, menu);
            return true;

        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case ResourceIds.action_clear:
                final FilterDoctorFragment filterDoctorFragment = (FilterDoctorFragment)
                        getSupportFragmentManager().findFragmentByTag("fragment_tag");
                if (filterDoctorFragment != null) {
                    // Clearing returns id -1 and an empty name as an OK result, which means no
                    // doctor filter.
                    filterDoctorFragment.finishWithResult(-1, "");
                }
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
