/*
 * Hosts TreatmentCategoryAddEditFragment and puts a Save action on the toolbar. Tapping Save asks
 * the fragment to validate its input and submit it. The activity also serves as the dagger.android
 * injector for its fragments.
 */
package com.priridex.droid.ray.invoices;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.priridex.droid.ray.activity.EditorActivity;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import javax.inject.Inject;

import com.priridex.droid.common.ui.ToolbarHelper;
import com.priridex.droid.R;

public class TreatmentCategoryAddEditActivity extends EditorActivity
        implements View.OnClickListener, HasAndroidInjector {

    @Inject
    public DispatchingAndroidInjector<Object> injector;

    @Override
    public AndroidInjector<Object> androidInjector() {
        // Returning the injected dispatcher lets AndroidSupportInjection.inject in the fragment's
        // onAttach find an injector on this activity.
        return injector;
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        // Injection runs before super.onCreate, because super.onCreate can reattach restored
        // fragments, and those fragments ask this activity for its injector.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        final Bundle args = getIntent().getExtras();
        ToolbarHelper.from(this).setTitleAndAction(getString(R.string.add_new_item),
                getString(R.string.save), this);

        if (savedInstanceState == null) {
            final FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
            final Fragment fragment = Fragment.instantiate(TreatmentCategoryAddEditActivity.this,
                    TreatmentCategoryAddEditFragment.class.getName(), args);
            // This runs only when savedInstanceState is null. Restored fragments are left in
            // place.
            ft.replace(R.id.container, fragment);
            ft.commit();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The slide transition runs on every finish, including the finish that follows a
        // successful save.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    @Override
    public void onClick(final View v) {
        if (v.getId() == R.id.toolbar_button) {
            final Fragment fragment = getSupportFragmentManager().findFragmentById(R.id.container);
            // The instanceof check also covers an empty container, where findFragmentById returns
            // null.
            if (fragment instanceof TreatmentCategoryAddEditFragment) {
                ((TreatmentCategoryAddEditFragment) fragment).validateAndSubmit();
            }
        }
    }
}
