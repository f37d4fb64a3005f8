/*
 * Binds a DorrezaBrivoRioViewModel to a progress bar, a recycler view and an included
 * error-with-retry layout. Observables registered under local ids 0 to 4 report changes through
 * onFieldChange, whose handlers each set one bit of mDirtyFlags; setViewModel and invalidateAll
 * set bits directly and request a rebind. executeBindings then takes and clears the bits, re-reads
 * only the values whose masks overlap them, and rewrites only those views. The included
 * errorBinding receives the lifecycle owner, invalidation and the view model, and it runs at the
 * end of every pass.
 */
package app.dorreza.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import app.feedback.resources.BR2;
import app.dorreza.analytics.RecyclerViewBindingAdapters;
import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.R;
import com.priridex.droid.common.databinding.ViewBindingAttribute;
import com.priridex.droid.common.databinding.databinding.LayoutErrorWithRetryDataBindingBinding;
import com.priridex.droid.common.ui.materialdesign.MaterialProgressBar;
import com.priridex.droid.dorreza.provider.entity.FeedList;
import com.priridex.droid.dorreza.brivorio.DorrezaBrivoRioViewModel;

/**
 * Binds DorrezaBrivoRioViewModel. The handler names do not follow the fields: id 0 is
 * registered on endOfList and id 1 on bProgressViewVisible. Go by the ids and the flag mapping
 * at the end.
 */
public class BrivoRioBinding extends FragmentDorrezaYourArticleBinding {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // The bindings array has four slots; the view in slot 0 contains the error-with-retry
        // include, which mapBindings places in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, new String[] {"layout_error_with_retry_data_binding"},
                new int[] {3}, new int[] {R.layout.layout_error_with_retry_data_binding});
        // No views are mapped by id, so only tagged views and the include fill the array.
        sViewsWithIds = null;
    }
    /**
     * Child binding of the included layout; invalidation, pending checks, lifecycle changes and
     * each bind pass are forwarded to it.
     */
    @NonNull
    public final LayoutErrorWithRetryDataBindingBinding errorBinding;

    // dirty flag
    public long mDirtyFlags = -1L;

    /**
     * Maps the inflated hierarchy into four slots: 0 error container, 1 recycler view, 2 progress
     * bar, 3 included error binding.
     */
    public BrivoRioBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public BrivoRioBinding(DataBindingComponent bindingComponent, View root,
                                Object[] bindings) {
        // Five local field slots, matching the ids 0 to 4 that onFieldChange handles.
        super(bindingComponent, root, 5
                , (MaterialProgressBar) bindings[2]
                , (RecyclerView) bindings[1]
                , (RelativeLayout) bindings[0]
        );
        this.errorBinding = (LayoutErrorWithRetryDataBindingBinding) bindings[3];
        // Registers the include as contained, so its rebind requests go through this binding.
        setContainedBinding(this.errorBinding);
        // Clears the tags that mapBindings used to find these views.
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.errorContainer.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit, so the first executeBindings writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs. Because 0x20 is in every view mask (0x25, 0x26, 0x2c,
            // 0x34, 0x24), any other pending bit is already covered.
            mDirtyFlags = 0x20L;
        }
        errorBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, even when no bit of this binding is
        // set.
        if (errorBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the BR2.brivoRioViewModel id is taken; any other id returns false and stores
        // nothing, so a caller can try another binding.
        if (BR2.brivoRioViewModel == variableId) {
            setViewModel((DorrezaBrivoRioViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DorrezaBrivoRioViewModel viewModel) {
        // Observing the view model under id 2 lets its own _all notifications set bit 0x4 through
        // onChangeViewModel, the same bit set just below.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that the variable changed; the views themselves are
        // rewritten later, in executeBindings.
        notifyPropertyChanged(BR2.brivoRioViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        errorBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ids without a case return false. Each cast matches the object executeBindings registered
        // under that id.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelProgressVisibleFlag((BindableBoolean) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((BindableBoolean) object, fieldId);
            case 2 :
                return onChangeViewModel((DorrezaBrivoRioViewModel) object, fieldId);
            case 3 :
                return onChangeViewModelErrorVisible((BindableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModelFeeds((ObservableField<FeedList>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelProgressVisibleFlag(BindableBoolean viewModelProgressVisibleFlag, int fieldId) {
        // Only an _all notification marks the flag; any other field id returns false and leaves
        // mDirtyFlags unchanged. The same holds for the four handlers below.
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLoading(BindableBoolean viewModelLoading, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModel(DorrezaBrivoRioViewModel viewModel, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelErrorVisible(BindableBoolean viewModelErrorVisible, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelFeeds(ObservableField<FeedList> viewModelFeeds, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a change that arrives while views are
        // being written sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local names differ from what they hold: viewModelLoading receives endOfList and
        // viewModelListViewVisible receives loading.
        FeedList viewModelFeedsGet = null;
        BindableBoolean viewModelLoading = null;
        BindableBoolean viewModelListViewVisible = null;
        ObservableField<FeedList> viewModelFeeds = null;
        DorrezaBrivoRioViewModel viewModel = this.viewModel;
        BindableBoolean viewModelProgressVisible = null;


        if ((dirtyFlags & 0x3fL) != 0) {

            // 0x25 = 0x1 endOfList | 0x4 view model | 0x20 invalidateAll.
            if ((dirtyFlags & 0x25L) != 0) {

                if (viewModel != null) {
                    // read viewModel.endOfList
                    viewModelLoading = viewModel.endOfList;
                }
                // With a null view model the local stays null, and registering null under id 0
                // drops the listener on the previous endOfList.
                updateRegistration(0, viewModelLoading);
            }
            // 0x26 = 0x2 bProgressViewVisible | 0x4 view model | 0x20 invalidateAll.
            if ((dirtyFlags & 0x26L) != 0) {

                if (viewModel != null) {
                    // read viewModel.bProgressViewVisible
                    viewModelProgressVisible = viewModel.bProgressViewVisible;
                }
                updateRegistration(1, viewModelProgressVisible);
            }
            // 0x2c = 0x4 view model | 0x8 loading | 0x20 invalidateAll.
            if ((dirtyFlags & 0x2cL) != 0) {

                if (viewModel != null) {
                    // read viewModel.loading
                    viewModelListViewVisible = viewModel.loading;
                }
                updateRegistration(3, viewModelListViewVisible);
            }
            // 0x34 = 0x4 view model | 0x10 articles | 0x20 invalidateAll.
            if ((dirtyFlags & 0x34L) != 0) {

                if (viewModel != null) {
                    // read viewModel.articles
                    viewModelFeeds = viewModel.articles;
                }
                updateRegistration(4, viewModelFeeds);


                // Example: if only bit 0x10 is set, this is the only read block that runs, so the
                // current articles value goes to bindFeedList and nothing else is re-read.
                if (viewModelFeeds != null) {
                    // read viewModel.articles.get()
                    viewModelFeedsGet = viewModelFeeds.get();
                }
            }
        }
        // 0x24 = 0x4 view model | 0x20 invalidateAll. The include gets the view model only when
        // the view model is replaced or everything is invalidated.
        if ((dirtyFlags & 0x24L) != 0) {
            this.errorBinding.setBaseViewModel(viewModel);
        }
        if ((dirtyFlags & 0x26L) != 0) {
            ViewBindingAttribute.bindVisible(this.progressBar, viewModelProgressVisible);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // Receives null when the view model or articles is null, or when the field holds
            // nothing.
            RecyclerViewBindingAdapters.bindFeedList(this.recyclerView, viewModelFeedsGet);
        }
        if ((dirtyFlags & 0x25L) != 0) {
            RecyclerViewBindingAdapters.bindLoadingMore(this.recyclerView, viewModelLoading);
        }
        if ((dirtyFlags & 0x2cL) != 0) {
            // The list's visibility follows loading, apart from the progress bar's
            // bProgressViewVisible.
            ViewBindingAttribute.bindVisible(this.recyclerView, viewModelListViewVisible);
        }
        // Runs the include's pending bindings in the same pass, after it may have received a new
        // base view model above.
        ViewDataBinding.executeBindingsOn(errorBinding);
    }
    // flag mapping
    // flag 0 0x1L viewModel.endOfList
    // flag 1 0x2L viewModel.bProgressViewVisible
    // flag 2 0x4L viewModel
    // flag 3 0x8L viewModel.loading
    // flag 4 0x10L viewModel.articles
    // flag 5 0x20L all bindings (invalidateAll)
}
