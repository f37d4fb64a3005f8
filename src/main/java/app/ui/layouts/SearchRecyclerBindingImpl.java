/*
 * Binds a search screen to a MedicineSearchViewModel and drives two included bindings, a toolbar
 * and an empty-state layout. setViewModel and the observable change callbacks set bits in
 * dirtyFlags and request a rebind. executeBindings then snapshots the bits, re-reads only the
 * affected view-model getters, registers their observables, and updates the title text, its
 * visibility and two containers' visibility. A new model or a full invalidation also hands
 * sub-models to the included bindings, and every pass ends by running their pending bindings, so
 * the child layouts update in the same pass as the parent.
 */
package app.ui.layouts;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.common.databinding.NoContentViewModel;
import com.priridex.droid.common.databinding.TextViewBindingAttribute;
import com.priridex.droid.common.databinding.ViewBindingAttribute;
import com.priridex.droid.common.ui.TextViewPlus;

import app.res.strings.DataBindingVariables;
import app.res.strings.LayoutIds;
import app.res.strings.ViewIds;
import medicine.view.model.MedicineSearchBarViewModel;
import com.health.app.medicine.ui.holder.viewmodel.MedicineSearchViewModel;

public class SearchRecyclerBindingImpl extends SearchRecyclerBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Eight binding slots. The view at slot 0 includes the toolbar layout into slot 4 and the
        // empty-state layout into slot 5, which mapBindings fills with their bindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(0,
                new String[]{"toolbar_with_title_and_search", "layout_no_content_data_binding"},
                new int[]{4, 5},
                new int[]{LayoutIds.toolbar_with_title_and_search,
                        LayoutIds.layout_no_content_data_binding});
        // These views are found by id rather than by binding tag: the onboarding image goes to
        // slot 6 and the results recycler to slot 7.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.image_onboard, 6);

        sViewsWithIds.put(ViewIds.medicine_results_recycler_view, 7);
    }

    public final LinearLayout imageContainer;

    public final LinearLayout buttonContainer;

    public final LinearLayout listContainer;

    public final TextViewPlus titleText;

    /**
     * All bits stay set until the constructor's invalidateAll replaces them with 0x80.
     */
    public long dirtyFlags = -1;

    public SearchRecyclerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    public SearchRecyclerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 6,
                (ImageView) bindings[6]
                , (NoContentBinding) bindings[5]
                , (MedicineSearchBinding) bindings[4]
                , (RecyclerView) bindings[7]);

        // Registers the included bindings as contained in this one, so a rebind they request goes
        // through this binding.
        setContainedBinding(noContentLayout);
        setContainedBinding(titleBarLayout);

        imageContainer = (LinearLayout) bindings[0];
        imageContainer.setTag(null);

        buttonContainer = (LinearLayout) bindings[1];
        buttonContainer.setTag(null);

        listContainer = (LinearLayout) bindings[2];
        listContainer.setTag(null);

        titleText = (TextViewPlus) bindings[3];
        titleText.setTag(null);
        setRootTag(root);
        // invalidateAll also invalidates both included bindings, so the first pass fills all three
        // layouts.
        invalidateAll();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void executeBindings() {
        final MedicineSearchViewModel searchViewModel;
        NoContentViewModel noContentViewModel;
        BindableString titleText;
        MedicineSearchBarViewModel toolbarViewModel;
        BindableBoolean titleVisible;
        BindableBoolean showResults;
        BindableBoolean showList;

        long flags;

        // Snapshot and clear under the lock; bits set while this pass runs schedule a new pass
        // instead of being dropped.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        searchViewModel = mViewModel;
        noContentViewModel = null;
        titleText = null;
        toolbarViewModel = null;
        titleVisible = null;
        showResults = null;
        showList = null;

        // 0xed joins the bits that the reads below test: 0x80, 0x40, 0x20, 0x8, 0x4 and 0x1.
        if ((flags & 0xedL) != 0L) {

            // Each mask is 0xc0 (new model or full invalidation) plus one observable's bit.
            // Example: onTextChange sets 0x1; 0xc1 & 0x1 is nonzero while 0xc4, 0xc8 and 0xe0 give
            // zero, so only the header text is re-read and rebound.
            if ((flags & 0xc1L) != 0L) {
                if (searchViewModel != null) {
                    // read viewModel.listHeader
                    titleText = searchViewModel.getListHeader();
                }
                // Moves the slot 0 listener to this observable, or clears it when the model is
                // null.
                updateRegistration(0, titleText);


            }
            if ((flags & 0xc4L) != 0L) {
                if (searchViewModel != null) {
                    // read viewModel.showHeader
                    titleVisible = searchViewModel.getShowHeader();
                }
                updateRegistration(2, titleVisible);


            }
            if ((flags & 0xc8L) != 0L) {
                if (searchViewModel != null) {
                    // read viewModel.showResults
                    showResults = searchViewModel.getShowResults();
                }
                updateRegistration(3, showResults);


            }
            // The sub-models are not observed, so they are refreshed only when the model itself is
            // replaced or everything is invalidated.
            if ((flags & 0xc0L) != 0L) {

                if (searchViewModel != null) {
                    // read viewModel.noContentViewModel
                    noContentViewModel = searchViewModel.getNoContentViewModel();
                    // read viewModel.toolbarViewModel
                    toolbarViewModel = searchViewModel.getToolbarViewModel();
                }
            }
            if ((flags & 0xe0L) != 0L) {
                if (searchViewModel != null) {
                    // read viewModel.showList
                    showList = searchViewModel.getShowList();
                }
                updateRegistration(5, showList);


            }
        }
        // noContentLayout.setViewModel only marks that binding dirty and requests a rebind; its
        // views change when executeBindingsOn runs below.
        if ((flags & 0xc0L) != 0L) {
            noContentLayout.setViewModel(noContentViewModel);
            titleBarLayout.setModel(toolbarViewModel);
        }
        if ((flags & 0xe0L) != 0L) {
            // showList drives buttonContainer, and showResults drives listContainer.
            ViewBindingAttribute.bindVisible(this.buttonContainer, showList);
        }
        if ((flags & 0xc8L) != 0L) {
            ViewBindingAttribute.bindVisible(this.listContainer, showResults);
        }
        if ((flags & 0xc1L) != 0L) {
            TextViewBindingAttribute.bindText(this.titleText, titleText);
        }
        if ((flags & 0xc4L) != 0L) {
            // The title view's visibility comes from showHeader, independent of its text.
            ViewBindingAttribute.bindVisible(this.titleText, titleVisible);
        }
        // Runs the included bindings' pending work after the parent's own updates, so values just
        // passed to them are applied in this pass.
        executeBindingsOn(titleBarLayout);
        executeBindingsOn(noContentLayout);
    }

    @Override
    public void setViewModel(@Nullable MedicineSearchViewModel viewModel) {
        // The model is stored before 0x40 is set so the coming pass reads it.
        this.mViewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(DataBindingVariables.searchViewModel);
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
        if (titleBarLayout.hasPendingBindings()) {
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
            // Assignment, not OR: 0x80 alone matches every mask in executeBindings.
            dirtyFlags = 0x80L;
        }
        titleBarLayout.invalidateAll();
        noContentLayout.invalidateAll();
        requestRebind();
    }

    /**
     * Each on...Change handler sets its bit only for a whole-object notification (fieldId equal to
     * DataBindingVariables.all) and returns whether it did; other ids are ignored.
     */
    public final boolean onNoContentChange(NoContentBinding noContentLayout, int fieldId) {
        if (fieldId == DataBindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onTitleBarChange(MedicineSearchBinding titleBarLayout, int fieldId) {
        if (fieldId == DataBindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onTextChange(BindableString text, int fieldId) {
        if (fieldId == DataBindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onVisibilityChange(BindableBoolean visibility, int fieldId) {
        if (fieldId == DataBindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onListVisibilityChange(BindableBoolean listVisibility, int fieldId) {
        if (fieldId == DataBindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onTitleVisibilityChange(BindableBoolean titleVisibility, int fieldId) {
        if (fieldId == DataBindingVariables.all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Dispatches by registration slot. The mapping must stay in step with the updateRegistration
     * slots and bit masks in executeBindings; for example, slot 5 is showList and sets 0x20.
     */
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onTextChange((BindableString) object, fieldId);
            case 1:
                return onNoContentChange((NoContentBinding) object, fieldId);
            case 2:
                return onVisibilityChange((BindableBoolean) object, fieldId);
            case 3:
                return onTitleVisibilityChange((BindableBoolean) object, fieldId);
            case 4:
                return onTitleBarChange((MedicineSearchBinding) object, fieldId);
            case 5:
                return onListVisibilityChange((BindableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Passes the lifecycle owner on to both included bindings so all three observe with the same
     * owner.
     */
    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        titleBarLayout.setLifecycleOwner(lifecycleOwner);
        noContentLayout.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Accepts only the searchViewModel id; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (DataBindingVariables.searchViewModel == variableId) {
            setViewModel((MedicineSearchViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
