/*
 * Abstract binding for a page with a WebView, an included toolbar binding and an included
 * empty-state binding. It holds the MedicineDashboardViewModel stored by setViewModel for the
 * implementation's binding pass.
 */
package app.ui.layouts;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.databinding.databinding.ToolbarWithImageButtonsBinding;

import app.main.core.medicine.view.detail.viewmodel.MedicineDashboardViewModel;

public abstract class WebPageBinding extends ViewDataBinding {
    @NonNull
    public final NoContentBinding noContentLayout;
    @NonNull
    public final ToolbarWithImageButtonsBinding toolbarLayout;
    @NonNull
    public final WebView webView;
    /**
     * Null is allowed; the implementation then passes null to the web view and to both included
     * bindings.
     */
    public MedicineDashboardViewModel mViewModel;

    public WebPageBinding(
            Object _bindingComponent, View _root, int _localFieldCount,
            NoContentBinding noContentLayout,
            ToolbarWithImageButtonsBinding toolbarLayout,
            WebView webView) {
        //noinspection deprecation
        super(_bindingComponent, _root, _localFieldCount);
        this.noContentLayout = noContentLayout;
        this.toolbarLayout = toolbarLayout;
        this.webView = webView;
    }

    /**
     * Implementations store the model and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable MedicineDashboardViewModel viewModel);
}
