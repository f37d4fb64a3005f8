/*
 * Binds a layout that holds an included progress layout and a web view, with no expressions of its
 * own. Slot 0 is the root, slot 1 is the include and slot 2 is the web view. setProgressModel
 * keeps nothing, so executeBindings only clears the flags and runs the included binding, while
 * invalidation, pending checks and the lifecycle owner are passed on to that include.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import app.resources3.BindingVariables;
import app.resources3.ViewIds;
import app.transactions.injection2.LeadsViewModel;
import com.priridex.droid.R;
import com.priridex.droid.common.databinding.databinding.LayoutProgressDataBinding2Binding;

public class ProgressWebBinding extends ProgressBaseBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    static {
        // The size 3 matches the three slots given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[]{"layout_progress_data_binding_2"},
                new int[]{1}, new int[]{R.layout.layout_progress_data_binding_2});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.rt_webview, 2);
    }

    @NonNull
    public final LinearLayout root;

    public ProgressWebBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    public ProgressWebBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 1 reserves one observer slot, which onFieldChange handles as case 0.
        super(bindingComponent, root, 1
                , (LayoutProgressDataBinding2Binding) bindings[1]
                , (WebView) bindings[2]
        );
        // Links the include so its rebind requests go through this binding.
        setContainedBinding(this.progressLayout);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the all bit. It also makes the included binding invalidate, so both rebind on
            // the next pass.
            mDirtyFlags = 0x4L;
        }
        progressLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (progressLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (BindingVariables.model == variableId) {
            // The model variable is cast to LeadsViewModel and given to setProgressModel. That
            // method keeps nothing, yet true is still returned.
            setProgressModel((LeadsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setProgressModel(@Nullable LeadsViewModel ProgressModel) {
    }

    public final boolean onProgressLayoutChanged(LayoutProgressDataBinding2Binding ProgressLayout, int fieldId) {
        // Only the viewModel field id marks bit 0x1, and that returns true; every other field id
        // is ignored.
        if (fieldId == BindingVariables.viewModel) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onProgressLayoutChanged((LayoutProgressDataBinding2Binding) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        progressLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void executeBindings() {
        // The flags are cleared without being read, because no view here depends on them; the
        // include is executed on every pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(progressLayout);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;
}
