/*
 * Abstract binding for a web content screen. It holds the action button, the container layout,
 * header text, a nested BottomStickyBinding used as header, the body layout and the WebView as
 * final fields. The constructor builds the ViewDataBinding base first and then assigns each view.
 */
package app.databinding2;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.ui.ButtonPlus;

public abstract class WebContentBaseBinding extends ViewDataBinding {
    
    // Views
    @NonNull
    public final ButtonPlus actionButton;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final com.priridex.droid.common.ui.TextViewPlus headerText;
    /**
     * A nested binding rather than a view, typed as BottomStickyBinding.
     */
    @NonNull
    public final app.databinding2.BottomStickyBinding headerBinding;
    @NonNull
    public final android.widget.LinearLayout bodyLayout;
    @NonNull
    public final android.webkit.WebView webView;


    /**
     * The base class must be built first, so the views can be assigned only after super runs with
     * the component, root and slot count.
     */
    public WebContentBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        ,@NonNull ButtonPlus actionButton
        ,@NonNull RelativeLayout container
        ,@NonNull com.priridex.droid.common.ui.TextViewPlus headerText
        ,@NonNull android.widget.ImageView headerInclude
        ,@NonNull app.databinding2.BottomStickyBinding headerBinding
        ,@NonNull android.widget.LinearLayout bodyLayout
        ,@NonNull androidx.appcompat.widget.Toolbar toolbar
        ,@NonNull android.webkit.WebView webView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.container = container;
        this.headerText = headerText;
        this.headerBinding = headerBinding;
        this.bodyLayout = bodyLayout;
        this.webView = webView;
    }
}
