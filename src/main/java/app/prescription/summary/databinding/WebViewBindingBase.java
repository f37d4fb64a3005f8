/*
 * Base class for the toolbar and web view binding that keeps no view fields. Its constructor
 * passes only the component, the root and the observed-field count to ViewDataBinding, and does
 * not keep the toolbar binding or the web view. Subclasses implement setViewModel.
 */
package app.prescription.summary.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import app.prescription.injection.dx.viewmodel.SlugSearchViewModel;
import app.ui.binding.ToolbarWithActionBinding;

public abstract class WebViewBindingBase extends ViewDataBinding {
  public WebViewBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarWithActionBinding layoutToolbar, WebView webViewDxViewMore) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setViewModel(SlugSearchViewModel viewModel);
}
