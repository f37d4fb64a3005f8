/*
 * Shows one selection list whose toolbar title and content depend on the request code in the
 * launching intent. onCreate injects dependencies, reads the code and picks a title from string
 * resources; the third known code formats its title with a doctor label stored in account
 * settings. For the three known codes it adds a DataListFragment whose arguments carry the same
 * code. Any other code leaves an empty title and no fragment. Closing the screen slides it out
 * downward.
 */
package com.priridex.droid.ray.appointments;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.priridex.droid.ray.activity.BaseActivity;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.mobile.base.ray.AnimResources;
import app.res3.LayoutIds2;
import app.res3.ResourceIds;
import app.res3.StringResources;
import app.analytics.events.AccountSettings;

import javax.inject.Inject;

public class SelectionListActivity extends BaseActivity implements HasAndroidInjector {

    /**
     * Arguments handed to the fragment. onCreate fills it before instantiating the fragment, and
     * only for a known request code.
     */
    public Bundle bundle = new Bundle();

    @Inject
    public DispatchingAndroidInjector<Object> androidInjector;

    @Override
    public AndroidInjector<Object> androidInjector() {
        return androidInjector;
    }

    @Override
    public void finish() {
        super.finish();
        // A 0 enter animation means the screen underneath appears without animation while this one
        // slides down. It is set after super.finish so it applies to this closing transition.
        overridePendingTransition(0, AnimResources.slide_out_down);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so androidInjector is already set when fragments
        // restored by the superclass ask it for their own injection.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds2.activity_fragment);

        // A missing extra gives 0, which falls into both default branches: empty title and no
        // fragment.
        final int requestCode = getIntent().getIntExtra("bundle_request_code", 0);

        String title;
        switch (requestCode) {
            case 254:
                title = getString(StringResources.select_procedures);
                break;
            case 253:
                title = getString(StringResources.select_category);
                break;
            case 252:
                AccountSettings accountSettings = new AccountSettings(this);
                // An unset preference gives an empty label, so the title is the select text
                // formatted with an empty argument.
                String doctorLabel = accountSettings.getStringPrefs(
                        "current_doctor_label", "");
                title = getString(StringResources.select, doctorLabel);
                break;
            default:
                title = "";
                break;
        }

        ActivityExtensionsKt.getToolbarHelper(this).setTitle(title);

        Fragment fragment;
        String fragmentName;

        switch (requestCode) {
            case 254:
            case 253:
            case 252:
                fragmentName = DataListFragment.class.getName();
                bundle.putInt("bundle_request_code", requestCode);
                break;
            default:
                // Unknown codes return before any fragment is created, leaving the container
                // empty.
                return;
        }

        // On recreation the fragment manager restores the fragment added earlier, so adding it
        // again would stack a second copy. The title above is still set every time.
        if (savedInstanceState != null) {
            return;
        }

        fragment = Fragment.instantiate(this, fragmentName, bundle);

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.add(ResourceIds.container, fragment, "");
        // The commit does not throw if state was already saved, but the add may then be lost.
        fragmentTransaction.commitAllowingStateLoss();
    }
}
