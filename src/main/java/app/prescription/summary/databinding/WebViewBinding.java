/*
 * Binds a screen holding a toolbar and a web view, with no included layouts and no observed
 * fields. mapBindings fills three slots from the ID table, and the constructor passes the toolbar
 * binding and the web view to the base class. A dirty-flag word under this object's lock reports
 * pending work until executeBindings clears it. No view is updated from data during binding.
 */
package app.prescription.summary.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.prescription.injection.dx.viewmodel.SlugSearchViewModel;
import app.resources2.BindingConstants;
import app.resources2.ViewIds;
import app.ui.binding.ToolbarWithActionBinding;

public class WebViewBinding extends WebViewBindingBase  {

    public static final ViewDataBinding.IncludedLayouts sIncludes = null;
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.layout_toolbar, 1);
        sViewsWithIds.put(ViewIds.web_view_dx_view_more, 2);
    }
    // views
    public final ConstraintLayout rootLayout;

    /**
     * Every bit is set at creation; the constructor's invalidateAll narrows the value to 2, which
     * is still nonzero, so hasPendingBindings stays true until executeBindings runs.
     */
    public long mDirtyFlags = -1L;

    public WebViewBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: 0 is the root layout, 1 the toolbar and 2 the web view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    public WebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (bindings[1] != null) ? ToolbarWithActionBinding.bind((View) bindings[1]) : null
                , (WebView) bindings[2]
        );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the slug view-model ID is accepted; any other ID returns false so the caller knows
        // the variable was not handled.
        if (BindingConstants.slugViewModel == variableId) {
            setViewModel((SlugSearchViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(SlugSearchViewModel ViewModel) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;

        }
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

}
