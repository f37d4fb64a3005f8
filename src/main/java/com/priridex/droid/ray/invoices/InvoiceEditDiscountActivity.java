/*
 * Hosts the discount picker fragment and links the toolbar to it. The title bar gets a save action
 * whose click listener is this activity, so onClick forwards to applyDiscount, which sets the
 * result and finishes. On first creation the fragment is built from the intent extras and added to
 * the container; after recreation the same reference is read back from the container. The home
 * button only asks the fragment to hide its keyboard and then leaves navigation to the base class.
 */
package com.priridex.droid.ray.invoices;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.priridex.droid.ray.activity.BaseActivity;

import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.res3.LayoutIds2;
import app.res3.ResourceIds;
import app.res3.StringResources;

public class InvoiceEditDiscountActivity extends BaseActivity implements View.OnClickListener {
    private InvoiceEditDiscountFragment discountFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds2.activity_selection);
        ActivityExtensionsKt.getToolbarHelper(this).setTitleAndAction(getString(
                StringResources.edit_discount), getString(StringResources.save), this);

        if (savedInstanceState == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentTransaction ft = fragmentManager.beginTransaction();
            // discountFragment is created on this path and looked up after recreation; every use
            // below still checks for null.
            discountFragment = (InvoiceEditDiscountFragment)
                    Fragment.instantiate(this,
                            InvoiceEditDiscountFragment.class.getName(), getIntent().getExtras());
            ft.add(ResourceIds.container, discountFragment);
            ft.commit();
        } else {
            // After recreation Android has already re-added the fragment, so it is fetched by
            // container id instead of being created again.
            discountFragment = (InvoiceEditDiscountFragment)
                    getSupportFragmentManager().findFragmentById(ResourceIds.container);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // Home sets no result here, so leaving this way returns whatever result the
                // fragment set earlier, or none.
                if (discountFragment != null) {
                    discountFragment.resetSelection();
                }
                break;
        }
        // The break falls through to the superclass, so home still gets the base activity's
        // handling after the keyboard is hidden.
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onClick(View v) {
        if(discountFragment != null) {
            discountFragment.applyDiscount();
        }
    }
}
