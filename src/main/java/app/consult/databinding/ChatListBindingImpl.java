/*
 * Data binding for the chat list screen that turns a BucketViewModel's LiveData into state on two
 * included layouts. Title and subtitle go to the empty-list view, and loading and error go to the
 * loading/reload view. The empty view's visibility is derived from the error, the chat list and
 * loading together. Changes arrive through onFieldChange, which sets bits in mDirtyFlags. A rebind
 * runs executeBindings, which reads and clears those bits, re-registers each LiveData slot it
 * reads, pushes values to the children and then flushes their own bindings.
 */
package app.consult.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.priridex.droid.consult.data.entity.UserChatResponse;

import java.util.List;

import app.chat.BR2;
import app.chat.LayoutIds;
import app.chat.ViewIds;
import app.consult.chat.attachment.BucketViewModel;

public class ChatListBindingImpl extends FragmentChatListFilterBinding {

    public static final IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Seven slots in all; the root at slot 0 includes the empty-list layout at slot 2 and the
        // loading/reload layout at slot 3, which mapBindings returns as child bindings.
        sIncludes = new IncludedLayouts(7);
        sIncludes.setIncludes(0,
                new String[]{"layout_chat_empty_list_view", "chat_loading_and_reload_view"},
                new int[]{2, 3},
                new int[]{
                        LayoutIds.layout_chat_empty_list_view,
                        LayoutIds.chat_loading_and_reload_view});
        // Other views found by id go to fixed slots: banner 1, filter list 4, status text 5,
        // in-progress list 6.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.banner, 1);
        sViewsWithIds.put(ViewIds.rv_filter, 4);
        sViewsWithIds.put(ViewIds.txt_status, 5);
        sViewsWithIds.put(ViewIds.rv_in_progress, 6);
    }

    public final ConstraintLayout rootLayout;

    /**
     * Bits: 0x1 subtitle, 0x2 loading-view binding, 0x4 error, 0x8 loading, 0x10 title, 0x20
     * empty-view binding, 0x40 chat list, 0x80 new view model, 0x100 full invalidation. Higher
     * bits are set only on the local copy in executeBindings, to record derived results. The -1
     * start value is replaced by invalidateAll in the constructor.
     */
    public long mDirtyFlags = -1L;

    public ChatListBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    public ChatListBindingImpl(DataBindingComponent bindingComponent, View root,
                               Object[] bindings) {
        // Local field count 7 covers slots 0 to 6 of onFieldChange. The banner slot holds a plain
        // view, so it is wrapped with BannerBinding.bind only when present; otherwise bannerView
        // stays null.
        super(bindingComponent, root, 7
                , (bindings[1] != null) ? BannerBinding.bind((android.view.View) bindings[1]) : null
                , (app.consult.databinding.ShimmerLoadingBaseBinding) bindings[3]
                , (app.consult.databinding.LayoutChatEmptyListViewBinding) bindings[2]
                , (androidx.recyclerview.widget.RecyclerView) bindings[4]
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[5]
        );
        setContainedBinding(this.loadingAndReloadView);
        setContainedBinding(this.emptyListView);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag mapBindings used on the root, then setRootTag links this binding to the
        // root view; invalidateAll queues the first full bind.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns instead of ORing: 0x100 is in every mask that executeBindings tests, so the
            // next pass recomputes everything. The included bindings are invalidated as well.
            mDirtyFlags = 0x100L;
        }
        emptyListView.invalidateAll();
        loadingAndReloadView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (emptyListView.hasPendingBindings()) {
            return true;
        }
        if (loadingAndReloadView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so changes arriving during the pass
            // set bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BucketViewModel viewModel = this.viewModel;
        List<UserChatResponse> viewModelInProgressList = null;
        String viewModelSubtitle;
        String viewModelError;
        boolean viewModelErrorNull;
        boolean viewModelErrorNotNull;
        LiveData<Boolean> viewModelLoadingData;
        Boolean viewModelLoading;
        String viewModelTitle;

        // 0x1dd joins every source mask below, and each of those contains 0x180, so a new view
        // model or an invalidation rereads all values. Changes only in the included bindings (0x2,
        // 0x20) skip reading the model.
        if ((dirtyFlags & 0x1ddL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                LiveData<String> viewModelSubtitleData = null;
                if (viewModel != null) {
                    viewModelSubtitleData = viewModel.getSubTitle();
                }
                // Moves observation slot 0 to the current subtitle LiveData, or drops it when that
                // is null, so its later changes come back as onFieldChange case 0.
                updateLiveDataRegistration(0, viewModelSubtitleData);
                if (viewModelSubtitleData != null) {
                    viewModelSubtitle = viewModelSubtitleData.getValue();
                } else {
                    viewModelSubtitle = null;
                }
            } else {
                viewModelSubtitle = null;
            }
            if ((dirtyFlags & 0x1ccL) != 0) {
                LiveData<String> viewModelErrorData = null;
                if (viewModel != null) {
                    viewModelErrorData = viewModel.getError();
                }
                updateLiveDataRegistration(2, viewModelErrorData);
                if (viewModelErrorData != null) {
                    viewModelError = viewModelErrorData.getValue();
                } else {
                    viewModelError = null;
                }
                // 0x1000/0x800 here and 0x4000/0x2000 below record the null tests on the local
                // flags only; mDirtyFlags is already zero, so they last for this pass.
                viewModelErrorNull = viewModelError == null;
                if ((dirtyFlags & 0x1ccL) != 0) {
                    if (viewModelErrorNull) {
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x800L;
                    }
                }
                if ((dirtyFlags & 0x184L) != 0) {
                    viewModelErrorNotNull = viewModelError != null;
                    if ((dirtyFlags & 0x184L) != 0) {
                        if (viewModelErrorNotNull) {
                            dirtyFlags |= 0x4000L;
                        } else {
                            dirtyFlags |= 0x2000L;
                        }
                    }
                } else {
                    viewModelErrorNotNull = false;
                }
            } else {
                viewModelError = null;
                viewModelErrorNull = false;
                viewModelErrorNotNull = false;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                if (viewModel != null) {
                    viewModelLoadingData = viewModel.getLoading();
                } else {
                    viewModelLoadingData = null;
                }
                updateLiveDataRegistration(3, viewModelLoadingData);
                if (viewModelLoadingData != null) {
                    viewModelLoading = viewModelLoadingData.getValue();
                } else {
                    viewModelLoading = null;
                }
            } else {
                viewModelLoadingData = null;
                viewModelLoading = null;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                LiveData<String> viewModelTitleData = null;
                if (viewModel != null) {
                    viewModelTitleData = viewModel.getTitle();
                }
                updateLiveDataRegistration(4, viewModelTitleData);
                if (viewModelTitleData != null) {
                    viewModelTitle = viewModelTitleData.getValue();
                } else {
                    viewModelTitle = null;
                }
            } else {
                viewModelTitle = null;
            }
        } else {
            viewModelSubtitle = null;
            viewModelError = null;
            viewModelLoadingData = null;
            viewModelTitle = null;
            viewModelLoading = null;
            viewModelErrorNull = false;
            viewModelErrorNotNull = false;
        }

        boolean hasError;
        boolean errorMissing;
        // Only the errorMissing test can yield true here: it holds for a non-null but empty error,
        // e.g. "" has length 0. The 0x2000 path needs a null error, whose length counts as 0, so
        // hasError stays false at this step.
        if ((dirtyFlags & 0x2800L) != 0) {
            int viewModelErrorLength = (viewModelError != null) ? viewModelError.length() : 0;
            hasError = (dirtyFlags & 0x2000L) != 0 && viewModelErrorLength > 0;
            errorMissing = (dirtyFlags & 0x800L) != 0 && viewModelErrorLength == 0;
        } else {
            errorMissing = false;
            hasError = false;
        }

        // With the null case added, errorMissing means the error is null or empty.
        if ((dirtyFlags & 0x1ccL) != 0) {
            if (viewModelErrorNull) {
                errorMissing = true;
            }
            if ((dirtyFlags & 0x1ccL) != 0) {
                if (errorMissing) {
                    dirtyFlags |= 0x10000L;
                } else {
                    dirtyFlags |= 0x8000L;
                }
            }
        } else {
            errorMissing = false;
        }

        // hasError is therefore true for any non-null error, even an empty one, and it is what the
        // loading view receives.
        if ((dirtyFlags & 0x184L) != 0) {
            if (viewModelErrorNotNull) {
                hasError = true;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                dirtyFlags |= hasError ? 0x400L : 0x200L;
            }
        } else {
            hasError = false;
        }

        boolean inProgressListEmpty;
        // The chat list is read and observed under slot 6 only when the error is missing; a null
        // LiveData or a null list counts as size 0, hence empty.
        if ((dirtyFlags & 0x10000L) != 0) {
            LiveData<List<UserChatResponse>> viewModelInProgressListData = null;
            if (viewModel != null) {
                viewModelInProgressListData = viewModel.getChatList();
            }
            updateLiveDataRegistration(6, viewModelInProgressListData);
            if (viewModelInProgressListData != null) {
                viewModelInProgressList = viewModelInProgressListData.getValue();
            }
            inProgressListEmpty = ((viewModelInProgressList != null) ? viewModelInProgressList.size() : 0) == 0;
        } else {
            inProgressListEmpty = false;
        }

        if ((dirtyFlags & 0x1ccL) != 0) {
            if (!errorMissing) {
                inProgressListEmpty = false;
            }
            if ((dirtyFlags & 0x1ccL) != 0) {
                if (inProgressListEmpty) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
        } else {
            inProgressListEmpty = false;
        }

        boolean notLoading;
        // Loading is reread only on this path; safeUnbox maps a null Boolean to false, so an unset
        // loading value counts as not loading.
        if ((dirtyFlags & 0x100000L) != 0) {
            if (viewModel != null) {
                viewModelLoadingData = viewModel.getLoading();
            }
            updateLiveDataRegistration(3, viewModelLoadingData);
            if (viewModelLoadingData != null) {
                viewModelLoading = viewModelLoadingData.getValue();
            }
            notLoading = !ViewDataBinding.safeUnbox(viewModelLoading);
        } else {
            notLoading = false;
        }

        // the empty view shows only when there is no error, no chat in progress and nothing loading
        int emptyListVisibility;
        if ((dirtyFlags & 0x1ccL) != 0) {
            if (!inProgressListEmpty) {
                notLoading = false;
            }
            if ((dirtyFlags & 0x1ccL) != 0) {
                dirtyFlags |= notLoading ? 0x40000L : 0x20000L;
            }
            // Example: error "", an empty chat list and loading false give errorMissing true,
            // inProgressListEmpty true and notLoading true, so the view is VISIBLE. With error
            // "x", errorMissing is false and the view is GONE, while hasError becomes true for the
            // loading view.
            emptyListVisibility = notLoading ? View.VISIBLE : View.GONE;
        } else {
            emptyListVisibility = 0;
        }

        if ((dirtyFlags & 0x188L) != 0) {
            this.loadingAndReloadView.setLoading(viewModelLoading);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.loadingAndReloadView.setError(hasError);
        }
        if ((dirtyFlags & 0x1ccL) != 0) {
            this.emptyListView.getRoot().setVisibility(emptyListVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            this.emptyListView.setSecondaryText(viewModelSubtitle);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            this.emptyListView.setPrimaryText(viewModelTitle);
        }
        // Flushes the included bindings now, so the values set on them above are applied in this
        // pass.
        ViewDataBinding.executeBindingsOn(emptyListView);
        ViewDataBinding.executeBindingsOn(loadingAndReloadView);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the viewModel variable belongs to this layout; other ids return false.
        if (BR2.viewModel == variableId) {
            setViewModel((BucketViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot numbers match the updateLiveDataRegistration calls: 0 subtitle, 2 error, 3 loading,
        // 4 title, 6 chat list; 1 and 5 are the included bindings.
        switch (localFieldId) {
            case 0: {
                return onSubtitleChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            }
            case 1: {
                return onLoadingViewChanged((app.consult.databinding.ShimmerLoadingBaseBinding) object, fieldId);
            }
            case 2: {
                return onMessageChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            }
            case 3: {
                return onLoadingChanged((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            }
            case 4: {
                return onTitleChanged((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            }
            case 5: {
                return onEmptyViewChanged((app.consult.databinding.LayoutChatEmptyListViewBinding) object, fieldId);
            }
            case 6: {
                return onInProgressListChanged((androidx.lifecycle.LiveData<java.util.List<com.priridex.droid.consult.data.entity.UserChatResponse>>) object, fieldId);
            }
        }
        return false;
    }

    public final boolean onSubtitleChanged(androidx.lifecycle.LiveData<java.lang.String> viewModelSubtitle, int fieldId) {
        // Reacts only to whole-object notifications (BR2._all) and sets bit 0x1; the handlers
        // below follow the same pattern with bits 0x2 to 0x40. A true result makes the caller
        // schedule a rebind.
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onLoadingViewChanged(app.consult.databinding.ShimmerLoadingBaseBinding LoadingView, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onMessageChanged(androidx.lifecycle.LiveData<java.lang.String> viewModelError, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onLoadingChanged(androidx.lifecycle.LiveData<java.lang.Boolean> viewModelLoading, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    public final boolean onTitleChanged(androidx.lifecycle.LiveData<java.lang.String> viewModelTitle, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    public final boolean onEmptyViewChanged(app.consult.databinding.LayoutChatEmptyListViewBinding EmptyView, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    public final boolean onInProgressListChanged(androidx.lifecycle.LiveData<java.util.List<com.priridex.droid.consult.data.entity.UserChatResponse>> viewModelInProgressList, int fieldId) {
        if (fieldId == BR2._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        emptyListView.setLifecycleOwner(lifecycleOwner);
        loadingAndReloadView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setViewModel(@Nullable BucketViewModel ViewModel) {
        // Bit 0x80 is in every source mask, so the next pass rereads the LiveData from the new
        // model.
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR2.viewModel);
        super.requestRebind();
    }

}
