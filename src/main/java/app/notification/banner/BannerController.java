/*
 * Converts a GCMBannerMessage to JSON and stores it through NotificationUtils, then later reads
 * that JSON back and shows it as a BannerFragment through the held FragmentManager. saveBanner and
 * restoreBanner form a round trip that uses Gson on both ends. When no banner is stored,
 * restoreBanner ends in showBanner with null, which returns without showing anything.
 */
package app.notification.banner;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.google.gson.Gson;
import com.priridex.droid.notification.banner.view.BannerFragment;
import com.priridex.droid.notification.provider.entity.GCMBannerMessage;
import com.priridex.droid.notification.utils.NotificationUtils;

public class BannerController {

    public NotificationUtils notificationUtils;
    public FragmentManager fragmentManager;

    /**
     * Only showBanner and restoreBanner use the FragmentManager, and the one-argument constructor
     * leaves it null.
     */
    public BannerController(Context context, FragmentManager fragmentManager) {
        notificationUtils = NotificationUtils.newInstance(context);
        this.fragmentManager = fragmentManager;
    }

    public BannerController(Context context) {
        notificationUtils = NotificationUtils.newInstance(context);
    }

    public final GCMBannerMessage getEmptyBanner() {
        return null;
    }

    public final void showBanner(GCMBannerMessage bannerMessage) {
        if (bannerMessage == null)
            return;
        BannerFragment.showBanner(fragmentManager, bannerMessage);
    }


    public void saveBanner(GCMBannerMessage bannerMessage) {
        // A fresh Gson serializes the whole message, and restoreBanner deserializes into the same
        // GCMBannerMessage class, so the fields carry over by name.
        String bannerMessageString = new Gson().toJson(bannerMessage);
        notificationUtils.showAppBanner(bannerMessageString);
    }


    public void restoreBanner() {
        if (notificationUtils.isAppBannerAvailable()) {
            String bannerMessageString = notificationUtils.getBannerMessage();
            GCMBannerMessage bannerMessage =
                    new Gson().fromJson(bannerMessageString, GCMBannerMessage.class);
            showBanner(bannerMessage);
        } else {
            showBanner(getEmptyBanner());
        }

    }
}
