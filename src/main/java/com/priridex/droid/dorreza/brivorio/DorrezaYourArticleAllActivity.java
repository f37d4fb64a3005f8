/*
 * Hosts the paged "your articles" list as a full-screen activity. It injects its dependencies,
 * sets the toolbar title and places a DorrezaYourArticleFragment whose arguments turn pagination
 * on. Through androidInjector it also serves as the Dagger injector for its fragments.
 */
package com.priridex.droid.dorreza.brivorio;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.priridex.droid.common.activity.BaseAppCompatActivity;

import javax.inject.Inject;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasAndroidInjector;

import g.n.a.h.s.extensions.ActivityExtensionsKt;
import app.feedback.resources.LayoutIds;
import app.lib.droid.dorreza.StringResources;
import app.lib.droid.dorreza.ViewIds;

public class DorrezaYourArticleAllActivity extends BaseAppCompatActivity implements HasAndroidInjector {
    @Inject
    public DispatchingAndroidInjector<Object> injector;
    public DorrezaYourArticleFragment createFragment(Bundle extras) {
        return DorrezaYourArticleFragment.newInstance(extras);
    }

    public final void showFragment(Fragment fragment) {
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // replace swaps out whatever fragment currently occupies the container.
        transaction.replace(ViewIds.dorreza_your_article_all_fragment, fragment);
        transaction.commit();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injecting before super.onCreate sets the injector field before saved fragments are
        // recreated, since those fragments request injection through androidInjector.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_dorreza_your_article_all);
        ActivityExtensionsKt.getToolbarHelper(this).setTitle(getString(StringResources.dorreza_your_articles));

        Bundle extras = new Bundle();
        extras.putBoolean("param_is_pagination", true);
        // After recreation the fragment manager has already restored the previous fragment, and
        // replacing it would discard that fragment's saved state.
        if (savedInstanceState == null) {
            showFragment(createFragment(extras));
        }
    }

    @Override
    public AndroidInjector<Object> androidInjector() {
        return injector;
    }
}
