/*
 * Abstract binding for a screen holding a WebView: the constructor keeps the WebView as a public
 * final field and passes the component, root and field count on to ViewDataBinding.
 */
package app.databinding2;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

import app.ui.binding.ToolbarActionTitleBinding;

public abstract class AbstractWebViewBinding extends ViewDataBinding {

       public final WebView webView;

       public AbstractWebViewBinding(Object _bindingComponent, View _root,
                 int _localFieldCount, ToolbarActionTitleBinding toolbar, WebView webView) {
                 super(_bindingComponent, _root, _localFieldCount);
                 this.webView = webView;
                        }

}
