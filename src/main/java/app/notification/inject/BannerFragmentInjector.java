/*
 * Dagger Android injector for BannerFragment, with a nested factory interface that creates it.
 */
package app.notification.inject;

import com.priridex.droid.notification.banner.view.BannerFragment;

import dagger.android.AndroidInjector;

public interface BannerFragmentInjector extends AndroidInjector<BannerFragment> {

    interface Builder extends AndroidInjector.Factory<BannerFragment> {

    }
}
