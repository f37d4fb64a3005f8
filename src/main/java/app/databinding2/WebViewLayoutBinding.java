/*
 * Abstract base for a web view layout with an included progress section; the constructor stores
 * the progress binding and the web view, and also takes a toolbar binding that it does not store.
 */
package app.databinding2;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;

import app.ui.binding.ProgressBinding;
import app.ui.binding.ToolbarActionTitleBinding;

public abstract class WebViewLayoutBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final ProgressBinding progressBinding;

  @NonNull
  public final WebView webView;

  public WebViewLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBinding progressBinding, ToolbarActionTitleBinding toolbar, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBinding = progressBinding;
    this.webView = webView;
  }
}
