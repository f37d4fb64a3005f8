/*
 * Holds the observable state for the banner view: the current message and whether its action
 * button shows. Each change is announced under its BR id so a binding can rebind.
 */
package app.notification.banner.viewmodel;

import android.text.TextUtils;
import android.view.View;

import androidx.databinding.BaseObservable;

import com.priridex.droid.notification.provider.entity.GCMBannerMessage;

import app.client.core.notification.BR;

public class BannerViewModel extends BaseObservable {

    public GCMBannerMessage banner;
    public int actionVisibility;

    /**
     * banner must not be null, because its primaryActionLabel is read. actionVisibility is
     * announced before banner.
     */
    public void setBanner(GCMBannerMessage banner) {
        this.banner = banner;
        updateActionVisibility(banner.primaryActionLabel);
        notifyPropertyChanged(BR.banner);
    }

    public final void updateActionVisibility(String primaryActionLabel) {
        if (TextUtils.isEmpty(primaryActionLabel)) {
            actionVisibility = View.GONE;
        } else {
            actionVisibility = View.VISIBLE;
        }
        notifyPropertyChanged(BR.actionVisibility);
    }
}
