/*
 * Hosts a procedure-picking fragment under a toolbar whose Save button asks the fragment to return
 * its selection. On first creation the fragment is built from the launch intent's extras and added
 * under its tag. After recreation it is looked up by that tag instead.
 */
package com.priridex.droid.ray.appointments;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import app.res3.LayoutIds2;
import app.res3.ResourceIds;
import app.res3.StringResources;
import g.n.a.h.s.extensions.ActivityExtensionsKt;

import com.priridex.droid.ray.activity.BaseActivity;

import androidx.fragment.app.FragmentTransaction;

public class SelectProceduresActivity extends BaseActivity implements View.OnClickListener{
    public SelectProceduresFragment procedureFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds2.activity_select_procedures);

        ActivityExtensionsKt.getToolbarHelper(this).setUpToolbarWithButton(getString(StringResources.select_procedures),
                getString(StringResources.save), this);

        // On recreation the fragment manager already restores the fragment, so it is reused here
        // rather than added a second time.
        procedureFragment = savedInstanceState == null ? null
                : (SelectProceduresFragment) getSupportFragmentManager().findFragmentByTag(SelectProceduresFragment.TAG);
        if (procedureFragment != null) {
            return;
        }

        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();

        procedureFragment = (SelectProceduresFragment) Fragment.instantiate(this,
                SelectProceduresFragment.class.getName(), getIntent().getExtras());

        ft.replace(ResourceIds.container, procedureFragment, SelectProceduresFragment.TAG);
        ft.commitAllowingStateLoss();
    }

    @Override
    public void onClick(View view) {
        // Only the toolbar's Save button is handled here.
        if (view.getId() == ResourceIds.toolbar_button) {
            procedureFragment.returnSelection();
        }
    }
}
