/*
 * Hosts the tax selection screen in a single container and hands the chosen tax ids back to the
 * caller when the toolbar home button is pressed. On first creation it builds
 * InvoiceEditTaxFragment with the launching intent's extras as its arguments. When the activity is
 * recreated it returns early and keeps the fragment that Android restores into the container.
 * Pressing home reads the selected ids from that fragment, puts them in the result and finishes.
 */
package com.priridex.droid.ray.invoices;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.priridex.droid.ray.activity.BaseActivity;

import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.res3.LayoutIds2;
import app.res3.ResourceIds;
import app.res3.StringResources;

public class EditInvoiceTaxActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds2.activity_selection);
        ActivityExtensionsKt.getToolbarHelper(this).setTitle(getString(StringResources.edit_tax));

        // A saved state means the fragment is already restored in the container, so adding another
        // here would stack a second copy on top of it.
        if (savedInstanceState != null) {
            return;
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction ft = fragmentManager.beginTransaction();
        String name = InvoiceEditTaxFragment.class.getName();
        Fragment frag = Fragment.instantiate(this, name, getIntent().getExtras());
        ft.add(ResourceIds.container, frag);
        ft.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The fragment is looked up by container id rather than kept in a field, so this
                // also finds the instance restored after recreation.
                InvoiceEditTaxFragment fragment = (InvoiceEditTaxFragment)
                        getSupportFragmentManager().findFragmentById(ResourceIds.container);
                    int[] selectedTaxIds = fragment.getSelectedTaxIds();
                    Intent addIntent = new Intent();
                    Bundle result = new Bundle();
                    result.putIntArray("invoice_tax_priridex_id", selectedTaxIds);
                    addIntent.putExtras(result);
                    // The caller receives the ids under "invoice_tax_priridex_id" with result code
                    // 5, not RESULT_OK, so its result check has to match 5.
                    setResult(5, addIntent);
                    finish();
                    return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
