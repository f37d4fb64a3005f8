/*
 * Abstract base that keeps the included progress layout binding; the web view is accepted by the
 * constructor but not stored.
 */
package app.databinding2;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.priridex.droid.common.databinding.databinding.LayoutProgressDataBinding2Binding;

public abstract class ProgressBaseBinding extends ViewDataBinding {
    @NonNull
    public final LayoutProgressDataBinding2Binding progressLayout;

    public ProgressBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LayoutProgressDataBinding2Binding progressLayout
        , WebView webview
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // Subclasses must pass a non-null included binding here, since they call
        // setContainedBinding and invalidateAll on it right after construction.
        this.progressLayout = progressLayout;
    }
}
