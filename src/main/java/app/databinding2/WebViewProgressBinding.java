/*
 * Binds a constraint-layout root holding a toolbar, a web view and an included progress layout.
 * The constructor maps four slots, binds the toolbar if present, passes progress, toolbar and web
 * view to WebViewLayoutBinding, and registers the progress binding as contained. The progress
 * binding is the one observed local field, and its whole-binding changes set bit 0x1.
 * invalidateAll, hasPendingBindings, setLifecycleOwner and executeBindings all forward to it, so
 * the included layout refreshes along with this one.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import app.resources3.BindingVariables;
import app.ui.binding.ProgressBinding;

public class WebViewProgressBinding extends WebViewLayoutBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        // Four slots: root at 0, toolbar at 1, progress include at 2, web view at 3.
        includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(4);
        // The include is registered under slot 0, so the progress layout is looked for directly
        // under the root and its binding lands in slot 2.
        includes.setIncludes(0, 
            new String[] {"layout_progress"},
            new int[] {2},
            new int[] {app.common.ui.LayoutRes.layout_progress});
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(app.resources3.ViewIds.toolbar, 1);
        viewsWithIds.put(app.resources3.ViewIds.web_view, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    // System internal ID which holds dirty flags
    public long dirtyFlags = -1L;

    public WebViewProgressBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }


    public WebViewProgressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, for the progress binding, matching case 0 in onFieldChange.
        super(bindingComponent, root, 1
            , (app.ui.binding.ProgressBinding) bindings[2]
            , (bindings[1]==null ? null : app.ui.binding.ToolbarActionTitleBinding.bind((View) bindings[1]))
            , (android.webkit.WebView) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Marks the progress binding as contained by this one, so its rebinds are driven from
        // here.
        this.setContainedBinding(this.progressBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, above the progress bit 0x1.
                dirtyFlags = 0x2L;
        }
        // The included progress layout is invalidated as well, so a full refresh reaches its
        // views.
        this.progressBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // A pending rebind inside the progress layout also counts as pending here.
        if (progressBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
            return true;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The progress binding gets the same owner, so the data it observes follows this layout's
        // lifecycle.
        this.progressBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onProgressChanged((app.ui.binding.ProgressBinding) object, fieldId);
        }
        return false;
    }
    public final boolean onProgressChanged(ProgressBinding object, int fieldId) {
        // Only a whole-binding change (BindingVariables.all) marks this binding dirty and returns
        // true; other field ids are ignored.
        if (fieldId == BindingVariables.all) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Flags are reset without being read, because every pass does the same work: flushing
            // the progress binding.
            this.dirtyFlags = 0;
        }
        executeBindingsOn(progressBinding);
    }
    /* flag mapping
        flag 0 (0x1L): progressBinding
        flag 1 (0x2L): null
    flag mapping end*/
}
