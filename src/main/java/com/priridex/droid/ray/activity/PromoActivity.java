/*
 * Hosts the promo fragment below a toolbar that shows an up button and no title. The fragment is
 * added only on first creation, with this activity's intent extras as its arguments; after
 * recreation the fragment manager restores it, so adding it again would stack a second copy.
 */
package com.priridex.droid.ray.activity;

import android.os.Bundle;

import androidx.appcompat.app.ActionBar;
import androidx.fragment.app.Fragment;

import com.priridex.droid.ray.fragments.PromoFragment;

import androidx.fragment.app.FragmentTransaction;

import app.res3.LayoutIds2;
import app.res3.ResourceIds;

public class PromoActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds2.activity_promo);
        setToolbar(ResourceIds.toolbar);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.setDisplayHomeAsUpEnabled(true);

        if (savedInstanceState == null) {
            // On first creation, add the promo fragment.
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            Fragment fragment = Fragment
                    .instantiate(this,
                            PromoFragment.class.getName(), getIntent().getExtras());
            transaction.add(ResourceIds.container, fragment);
            // Commits even if the state has already been saved, instead of throwing.
            transaction.commitAllowingStateLoss();
        }
    }
}
