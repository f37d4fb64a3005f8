/*
 * Fills the three injected fields of a CashlessSettingsActivity. injectMembers pulls one value
 * from each provider and assigns it through a static helper, in the order header provider,
 * download manager, web view handler. The static helpers can also be called directly with values
 * already in hand.
 */
package app.transactions.injection;

import android.app.DownloadManager;

import com.priridex.droid.common.ui.webview.WebViewHandler;
import com.priridex.droid.transactions.settings.CashlessSettingsActivity;

import app.session2.HeaderProvider;
import dagger.MembersInjector;
import javax.inject.Provider;

public final class CashlessSettingsActivityMembersInjector implements MembersInjector<CashlessSettingsActivity> {
  private final Provider<HeaderProvider> requestManagerProvider;
  private final Provider<DownloadManager> downloadManagerProvider;
  private final Provider<WebViewHandler> webViewHandlerProvider;

  public CashlessSettingsActivityMembersInjector(Provider<HeaderProvider> requestManagerProvider,
      Provider<DownloadManager> downloadManagerProvider, Provider<WebViewHandler> webViewHandlerProvider) {
    this.requestManagerProvider = requestManagerProvider;
    this.downloadManagerProvider = downloadManagerProvider;
    this.webViewHandlerProvider = webViewHandlerProvider;
  }

  @Override
  public void injectMembers(CashlessSettingsActivity instance) {
    // Each call asks its provider afresh, so whether activities share an instance depends on how
    // that provider is scoped.
    injectRequestManager(instance, requestManagerProvider.get());
    injectDownloadManager(instance, downloadManagerProvider.get());
    injectWebViewHandler(instance, webViewHandlerProvider.get());
  }

  /**
   * The HeaderProvider is stored in the field named requestManager, assigned directly with no
   * conversion.
   */
  public static void injectRequestManager(CashlessSettingsActivity instance, HeaderProvider requestManager) {
    instance.requestManager = requestManager;
  }

  public static void injectDownloadManager(CashlessSettingsActivity instance, DownloadManager downloadManager) {
    instance.downloadManager = downloadManager;
  }

  public static void injectWebViewHandler(CashlessSettingsActivity instance, WebViewHandler webViewHandler) {
    instance.webViewHandler = webViewHandler;
  }
}
