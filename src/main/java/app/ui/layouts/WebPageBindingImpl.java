/*
 * Binds a web page screen to a MedicineDashboardViewModel. The view model's search text is fed to
 * the WebView through bindUrl, and its toolbar and empty-state sub-models are handed to two
 * included bindings. setViewModel, invalidateAll and the observed search text set bits in
 * dirtyFlags and request a rebind. executeBindings snapshots and clears the bits, re-reads what
 * they cover, and finishes by running both included bindings' pending work.
 */
package app.ui.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.databinding.NoContentViewModel;
import com.priridex.droid.R;
import com.priridex.droid.common.databinding.ToolbarWithImageButtonsViewModel;
import com.priridex.droid.common.databinding.ViewBindingAttribute;
import com.priridex.droid.common.databinding.databinding.ToolbarWithImageButtonsBinding;

import app.res.strings.DataBindingVariables;
import app.res.strings.LayoutIds;
import app.main.core.medicine.view.detail.viewmodel.MedicineDashboardViewModel;

public class WebPageBindingImpl extends WebPageBinding {

    @Nullable
    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Four slots: the container at slot 0 includes the toolbar into slot 2 and the empty-state
        // layout into slot 3, and the WebView fills slot 1.
        sIncludes = new IncludedLayouts(4);
        sIncludes.setIncludes(0,
                new String[]{"toolbar_with_image_buttons", "layout_no_content_data_binding"},
                new int[]{2, 3},
                new int[]{R.layout.toolbar_with_image_buttons,
                        LayoutIds.layout_no_content_data_binding});
        sViewsWithIds = null;
    }

    public final LinearLayout container;

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x10.
     */
    public long dirtyFlags = -1;

    public WebPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    public WebPageBindingImpl(
            DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3
                , (NoContentBinding) bindings[3]
                , (ToolbarWithImageButtonsBinding) bindings[2]
                , (WebView) bindings[1]);

        // Marks the included bindings as contained here, so a rebind they request goes through
        // this binding.
        setContainedBinding(noContentLayout);
        setContainedBinding(toolbarLayout);

        container = (LinearLayout) bindings[0];
        container.setTag(null);

        webView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void executeBindings() {
        final MedicineDashboardViewModel dashboardViewModel;
        NoContentViewModel noContentViewModel;
        BindableString title;
        ToolbarWithImageButtonsViewModel toolbarModel;

        long flags;

        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        dashboardViewModel = mViewModel;
        noContentViewModel = null;
        toolbarModel = null;
        title = null;

        // 0x1c is 0x4 (search text changed), 0x8 (new model) and 0x10 (full invalidation).
        if ((flags & 0x1cL) != 0L) {

            // The sub-models are read only for a new model or a full invalidation; a search text
            // change alone leaves the included bindings as they are.
            if ((flags & 0x18L) != 0L) {
                if (dashboardViewModel != null) {
                    // read viewModel.noContentModel
                    noContentViewModel = dashboardViewModel.getNoContentModel();
                    // read viewModel.toolbarModel
                    toolbarModel = dashboardViewModel.getToolbarModel();
                }
            }

            // The search text is re-read under any of the three bits. Example: onTitleChange sets
            // 0x4; 0x1c & 0x4 is nonzero but 0x18 & 0x4 is zero, so only the WebView's URL is
            // rebound.
            if (dashboardViewModel != null) {
                // read viewModel.searchText
                title = dashboardViewModel.getSearchText();
            }
            // Moves the slot 2 listener to this observable, or clears it when the model is null.
            updateRegistration(2, title);


        }
        if ((flags & 0x18L) != 0L) {
            noContentLayout.setViewModel(noContentViewModel);
            toolbarLayout.setToolbarWithImageButtons(toolbarModel);
        }
        if ((flags & 0x1cL) != 0L) {
            ViewBindingAttribute.bindUrl(this.webView, title);
        }
        // Runs the included bindings' pending work after this binding's own updates, so sub-models
        // handed over above are applied in this pass.
        executeBindingsOn(toolbarLayout);
        executeBindingsOn(noContentLayout);
    }

    @Override
    public void setViewModel(@Nullable MedicineDashboardViewModel viewModel) {
        // Stored before 0x8 is set so the coming pass reads this model.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(DataBindingVariables.dashboardViewModel);
        super.requestRebind();
    }

    /**
     * Pending if this binding has dirty bits or either included binding reports pending work.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarLayout.hasPendingBindings()) {
            return true;
        }
        if (noContentLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned rather than ORed, since 0x10 alone matches both masks.
            dirtyFlags = 0x10L;
        }
        toolbarLayout.invalidateAll();
        noContentLayout.invalidateAll();
        requestRebind();
    }

    public final boolean onNoContentChange(NoContentBinding noContentLayout, int fieldId) {
        if (fieldId == DataBindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onToolbarChange(ToolbarWithImageButtonsBinding toolbarLayout, int fieldId) {
        if (fieldId == DataBindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets 0x4 only for a whole-object notification of the search text (fieldId equal to
     * DataBindingVariables.all); other ids return false.
     */
    public final boolean onTitleChange(BindableString title, int fieldId) {
        if (fieldId == DataBindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dispatches by registration slot; slot 2 must stay the slot used for the search text in
     * executeBindings.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onNoContentChange((NoContentBinding) object, fieldId);
            case 1:
                return onToolbarChange((ToolbarWithImageButtonsBinding) object, fieldId);
            case 2:
                return onTitleChange((BindableString) object, fieldId);
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        toolbarLayout.setLifecycleOwner(lifecycleOwner);
        noContentLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Accepts only the dashboardViewModel id; others return false.
        boolean variableSet = true;
        if (DataBindingVariables.dashboardViewModel == variableId) {
            setViewModel((MedicineDashboardViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
