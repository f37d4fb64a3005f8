/*
 * Binds a layout made of a linear root, an included toolbar and a frame container. The constructor
 * fills a three-slot array and passes the id-mapped frame to FrameContainerBinding. It binds the
 * toolbar when present and keeps the root itself. setVariable routes the viewState id to
 * setViewState, which stores nothing, so executeBindings only clears the dirty flags.
 */
package app.databinding2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.filters.injection.FilterViewModel;
import app.resources3.BindingVariables;
import app.ui.binding.ToolbarActionTitleBinding;

public class ContainerBinding extends FrameContainerBinding {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    public static final android.util.SparseIntArray viewsWithIds;
    static {
        // Only the frame container has an id entry, at slot 2; slot 0 is the root and slot 1 the
        // toolbar include.
        viewsWithIds = new android.util.SparseIntArray();
        viewsWithIds.put(app.resources3.ViewIds.container, 2);
    }
    // views
    @NonNull
    public final android.widget.LinearLayout rootLayout;

    // System internal ID which holds dirty flags
    public long dirtyFlags = -1L;

    public ContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: root at 0, toolbar at 1, container at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }


    public ContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.FrameLayout) bindings[2]
            );
        // the included toolbar is bound without keeping a reference to it
        if (bindings[1] != null) {
            ToolbarActionTitleBinding.bind((View) bindings[1]);
        }
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Starting with the full-refresh bit set makes the first pass run and clear it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; bit 0x1 is mapped to viewState.
                dirtyFlags = 0x2L;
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
        boolean variableSet = true;
        // A viewState value that is not a FilterViewModel fails the cast; any other id returns
        // false.
        if (BindingVariables.viewState == variableId) {
            setViewState((FilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewState(@Nullable FilterViewModel ViewState) {
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // With no bound expressions, a pass only resets the flags, so hasPendingBindings turns
        // false.
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewState
        flag 1 (0x2L): null
    flag mapping end*/
}
