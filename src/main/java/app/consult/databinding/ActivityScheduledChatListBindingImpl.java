/*
 * Binds a scheduled-chat list screen to a ChatTransactionListViewModel. Three observable
 * BindableBoolean flags drive a loading/error header include, an empty-list include and the
 * swipe-refresh container. setViewModel and onFieldChange only set bits in mDirtyFlags and request
 * a rebind. executeBindings then takes and clears those bits under the lock and re-reads only the
 * values whose bits are set. Bits 1, 2, 4, 8, 16, 32 and 64 stand for the progress flag, base view
 * model, header binding, empty flag, error flag, view model and full invalidation; higher bits are
 * scratch markers inside one pass, and both includes are executed at the end of every pass.
 */
package app.consult.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.chat.BR2;
import app.chat.LayoutIds;
import app.chat.StringIds2;
import app.chat.ViewIds;
import app.consult.presenter.factory.ChatTransactionListViewModel;
import app.ui.binding.ToolbarTitleBinding;

import com.priridex.droid.common.databinding.BaseViewManagerImpl;
import com.priridex.droid.common.databinding.BaseViewModel;
import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.ViewBindingAttribute;
import com.priridex.droid.common.ui.RecyclerPlusView;

public class ActivityScheduledChatListBindingImpl extends QuestionsBaseBinding {

    /**
     * Two included layouts hang under the root view (slot 0) and fill binding slots 4 and 5; the 7
     * is the total number of slots.
     */
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Gives the recycler view's id binding slot 6 so mapBindings can locate it by id.
     */
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    @NonNull
    public final ConstraintLayout rootLayout;
    /**
     * Empty-list include; as a contained binding it is invalidated, queried for pending work and
     * given the lifecycle owner together with this binding.
     */
    public final LayoutChatEmptyListViewBinding emptyListBinding;
    /**
     * Bit set of pending changes, read and written only inside synchronized (this) blocks.
     */
    public long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(0, new String[]{"chat_loading_and_reload_view", "layout_chat_empty_list_view"},
                new int[]{4, 5}, new int[]{LayoutIds.chat_loading_and_reload_view, LayoutIds.layout_chat_empty_list_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.sc_transactions_recycler_view, 6);
    }

    /**
     * Resolves all 7 slots from the inflated view tree, then delegates to the array constructor.
     */
    public ActivityScheduledChatListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * Slots are 0 root, 1 empty container, 2 swipe refresh, 3 toolbar title view, 4 header
     * include, 5 empty include and 6 recycler. The 5 passed to super is the number of local
     * observable ids that onFieldChange handles.
     */
    public ActivityScheduledChatListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 5
                , (ShimmerLoadingBaseBinding) bindings[4]
                , (RecyclerPlusView) bindings[6]
                , (SwipeRefreshLayout) bindings[2]
                , (FrameLayout) bindings[1]
        );
        this.mDirtyFlags = -1L;
        this.setContainedBinding(this.headerBinding);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.emptyListBinding = (LayoutChatEmptyListViewBinding) bindings[5];
        this.setContainedBinding(this.emptyListBinding);
        // Slot 3 may be null, so the toolbar title is bound only when that view exists.
        if (bindings[3] != null) {
            ToolbarTitleBinding.bind((View) bindings[3]);
        }
        this.swipeRefresh.setTag(null);
        this.emptyContainer.setTag(null);
        this.setRootTag(root);
        // Replaces the -1 set above with the full-invalidation bit 64 and schedules the first
        // bind.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 64 alone re-runs everything, since every mask tested in executeBindings includes
            // 64; it is also the only bit that sets the empty-list texts.
            this.mDirtyFlags = 64L;
        }

        // The includes keep their own dirty state, so they are invalidated separately.
        this.headerBinding.invalidateAll();
        this.emptyListBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.headerBinding.hasPendingBindings()) {
            return true;
        }
        return this.emptyListBinding.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
        this.emptyListBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean result = true;
        // Only the viewModel id is handled; any other id returns false.
        if (BR2.viewModel == variableId) {
            this.setViewModel((ChatTransactionListViewModel) value);
        } else {
            result = false;
        }

        return result;
    }

    @Override
    public void setViewModel(@Nullable ChatTransactionListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 32 is in masks 123, 99, 106, 122 and 114, so a new view model re-reads every
            // flag and re-registers on its objects.
            this.mDirtyFlags |= 32L;
        }

        this.notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

    // Local field ids match the updateRegistration calls in executeBindings.
    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeProgressViewVisible((BindableBoolean) object, fieldId);
            case 1:
                return onChangeViewManagerBaseViewModel((BaseViewModel) object, fieldId);
            case 2:
                return onChangeHeaderBinding((ShimmerLoadingBaseBinding) object, fieldId);
            case 3:
                return onChangeEmptyViewVisible((BindableBoolean) object, fieldId);
            case 4:
                return onChangeErrorViewVisible((BindableBoolean) object, fieldId);
        }
        return false;
    }

    /**
     * Like the four handlers below, this marks its bit (here 4) only when the whole observable
     * changed (BR2._all). Any single property id returns false and leaves the flags unchanged.
     */
    public final boolean onChangeHeaderBinding(ShimmerLoadingBaseBinding headerBinding, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeViewManagerBaseViewModel(BaseViewModel baseViewModel, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeEmptyViewVisible(BindableBoolean bEmptyViewVisible, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 16 is in masks 123, 122 and 114 but not 106, so an error change alone skips the
     * empty-flag read at mask 106; the 2048 branch covers that.
     */
    public final boolean onChangeErrorViewVisible(BindableBoolean bErrorViewVisible, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                this.mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 appears only in masks 123 and 99, so a progress change re-reads only the loading flag
     * and updates the header's loading state.
     */
    public final boolean onChangeProgressViewVisible(BindableBoolean bProgressViewVisible, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock keeps changes made during the pass as fresh bits
            // for the next one.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        ChatTransactionListViewModel viewModel = this.viewModel;
        BaseViewModel viewManagerBaseViewModel = null;
        int visibilityViewerror = 0;
        Boolean errorViewVisibleGet = null;
        BindableBoolean bErrorViewVisible = null;
        BindableBoolean bEmptyViewVisible = null;
        Boolean emptyViewVisibleGet = null;
        Boolean progressViewVisibleGet = null;
        boolean errorViewVisibleGetUnbox = false;
        boolean emptyViewVisibleGetUnbox = false;
        // Mask 123 covers every bit except 4, the header bit, which needs no value read here.
        if ((123L & dirtyFlags) != 0L) {
            BaseViewManagerImpl viewManager = null;
            if (viewModel != null) {
                viewManager = viewModel.getBaseViewManagerImpl();
            }

            if (viewManager != null) {
                viewManagerBaseViewModel = viewManager.getBaseViewModel();
            }

            // Points local id 1 at the current base view model, so its whole-object changes return
            // through onFieldChange as bit 2.
            this.updateRegistration(1, viewManagerBaseViewModel);
            if ((dirtyFlags & 99L) != 0L) {
                BindableBoolean bProgressViewVisible = null;
                if (viewManagerBaseViewModel != null) {
                    bProgressViewVisible = viewManagerBaseViewModel.bProgressViewVisible;
                }

                this.updateRegistration(0, bProgressViewVisible);
                if (bProgressViewVisible != null) {
                    progressViewVisibleGet = bProgressViewVisible.get();
                }
            }

            if ((dirtyFlags & 106L) != 0L) {
                if (viewManagerBaseViewModel != null) {
                    bEmptyViewVisible = viewManagerBaseViewModel.bEmptyViewVisible;
                }

                this.updateRegistration(3, bEmptyViewVisible);
                if (bEmptyViewVisible != null) {
                    emptyViewVisibleGet = bEmptyViewVisible.get();
                }

                // safeUnbox turns a null Boolean, for example when there is no view model, into
                // false.
                emptyViewVisibleGetUnbox = ViewDataBinding.safeUnbox(emptyViewVisibleGet);
            }

            if ((dirtyFlags & 122L) != 0L) {
                if (viewManagerBaseViewModel != null) {
                    bErrorViewVisible = viewManagerBaseViewModel.bErrorViewVisible;
                };

                this.updateRegistration(4, bErrorViewVisible);
                if (bErrorViewVisible != null) {
                    errorViewVisibleGet = bErrorViewVisible.get();
                }

                errorViewVisibleGetUnbox = ViewDataBinding.safeUnbox(errorViewVisibleGet);
                if ((dirtyFlags & 122L) != 0L) {
                    if (errorViewVisibleGetUnbox) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
            }
        }

        if ((122L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 122L) != 0L) {
                if (errorViewVisibleGetUnbox) {
                    dirtyFlags |= 4096;
                } else {
                    dirtyFlags |= 2048;
                }
            }
        }

        // Bit 2048 means the error flag is false, so the empty flag decides visibility and is read
        // here even if mask 106 skipped it. Example: dirtyFlags 16 with the error flag false fails
        // 106, gets 2048 at the branch above, and the empty flag is read here.
        if ((dirtyFlags & 2048) != 0L) {
            if (viewManagerBaseViewModel != null) {
                bEmptyViewVisible = viewManagerBaseViewModel.bEmptyViewVisible;
            }

            this.updateRegistration(3, bEmptyViewVisible);
            if (bEmptyViewVisible != null) {
                emptyViewVisibleGet = bEmptyViewVisible.get();
            }

            emptyViewVisibleGetUnbox = ViewDataBinding.safeUnbox(emptyViewVisibleGet);
        }

        if ((dirtyFlags & 122L) != 0L) {
            // True when either the error view or the empty view is to be shown.
            boolean errorOrEmpty;
            if (errorViewVisibleGetUnbox) {
                errorOrEmpty = true;
            } else {
                errorOrEmpty = emptyViewVisibleGetUnbox;
            }

            if ((dirtyFlags & 122L) != 0L) {
                if (errorOrEmpty) {
                    dirtyFlags |= 256L;
                } else {
                    dirtyFlags |= 128L;
                }
            }

            // 8 and 0 are View.GONE and View.VISIBLE, so the swipe-refresh area is hidden whenever
            // the error or empty view takes its place.
            visibilityViewerror = errorOrEmpty ? 8 : 0;
        }

        if ((dirtyFlags & 99L) != 0L) {
            // Passes the boxed value, which stays null when no base view model is available.
            this.headerBinding.setLoading(progressViewVisibleGet);
        }

        if ((114L & dirtyFlags) != 0L) {
            this.headerBinding.setError(errorViewVisibleGet);
        }

        if ((64L & dirtyFlags) != 0L) {
            this.emptyListBinding.setSecondaryText(this.getRoot().getResources().getString(StringIds2.user_no_upcoming_chat));
            this.emptyListBinding.setPrimaryText(this.getRoot().getResources().getString(StringIds2.user_no_chat_title));
        }

        // Shows or hides the empty include's root; a null flag counts as false.
        if ((106L & dirtyFlags) != 0L) {
            ViewBindingAttribute.bindVisible(this.emptyListBinding.getRoot(), emptyViewVisibleGetUnbox);
        }

        if ((122L & dirtyFlags) != 0L) {
            this.swipeRefresh.setVisibility(visibilityViewerror);
        }

        // Children run last so values set on them in this pass apply now rather than on their own
        // later rebind.
        executeBindingsOn(this.headerBinding);
        executeBindingsOn(this.emptyListBinding);
    }
}
