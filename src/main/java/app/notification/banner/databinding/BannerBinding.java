/*
 * Declares the data-binding holder for the banner layout, with one final reference per bound view
 * and the current BannerViewModel. The concrete subclass supplies setViewModel and the rebind
 * logic. The caller passes the views in already resolved, so this class only stores them.
 * BannerBindingImpl decides which array slot feeds which field.
 */
package app.notification.banner.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.network.NetworkImageView;
import com.priridex.droid.common.ui.ButtonPlus;
import com.priridex.droid.common.ui.TextViewPlus;

import app.notification.banner.viewmodel.BannerViewModel;

public abstract class BannerBinding extends ViewDataBinding {
    public final AppCompatImageButton bannerDismissButton;

    public final ButtonPlus buttonLayout;

    public final TextViewPlus messageText;

    public final TextViewPlus retentionTitleFooter;

    public final NetworkImageView retentionTitleImage;

    public final RelativeLayout retentionTitleLayout;

    public final TextViewPlus retentionTitleText;

    /**
     * The subclass's executeBindings reads this on every rebind. Set it through setViewModel and
     * not directly, or no change listener is registered and no rebind is requested.
     */
    public BannerViewModel mViewModel;

    public BannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                            AppCompatImageButton bannerDismissButton, ButtonPlus buttonLayout, TextViewPlus messageText,
                            TextViewPlus retentionTitleFooter, NetworkImageView retentionTitleImage, RelativeLayout retentionTitleLayout,
                            TextViewPlus retentionTitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerDismissButton = bannerDismissButton;
        this.buttonLayout = buttonLayout;
        this.messageText = messageText;
        this.retentionTitleFooter = retentionTitleFooter;
        this.retentionTitleImage = retentionTitleImage;
        this.retentionTitleLayout = retentionTitleLayout;
        this.retentionTitleText = retentionTitleText;
    }

    public abstract void setViewModel(BannerViewModel viewModel);
}
