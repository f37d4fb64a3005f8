package app.notification.inject;

import com.priridex.droid.notification.banner.view.BannerFragment;

import h.c.b;

/**
 * The Builder's type argument matches the outer interface's, BannerFragment.
 */
public interface BannerFragmentInjector extends b<BannerFragment> {

    /**
     * Builder uses the same type argument as the enclosing interface.
     */
    interface Builder extends b.a<BannerFragment> {

    }
}
