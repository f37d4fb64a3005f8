/*
 * Binds a layout with a linear root holding a toolbar and a web view. The constructor fills three
 * slots by id, binds the toolbar slot when present, and hands toolbar and web view to
 * AbstractWebViewBinding while keeping the root. There are no variables, so one initial pass
 * clears the single dirty bit.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class WebViewBinding extends AbstractWebViewBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        // Slot 0 is the root; the toolbar is slot 1 and the web view slot 2.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(app.resources3.ViewIds.toolbar, 1);
        viewsWithIds.put(app.resources3.ViewIds.web_view, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    // System internal ID which holds dirty flags
    public long dirtyFlags = -1L;

    public WebViewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }


    public WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A null toolbar slot passes null on instead of calling bind, so the constructor does not
        // fail when that view is absent.
        super(bindingComponent, root, 0
            , (bindings[1]==null ? null : app.ui.binding.ToolbarActionTitleBinding.bind((View) bindings[1]))
            , (android.webkit.WebView) bindings[2]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty so that one pass runs and clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            // Reports every variable as set without storing it.
            return true;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // The pass has nothing to write; resetting the flag is all it does.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
}
