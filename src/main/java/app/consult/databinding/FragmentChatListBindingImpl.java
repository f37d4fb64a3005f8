/*
 * Turns a BucketViewModel's LiveData into the state of a chat list screen: header title and
 * subtitle texts, a loading flag and an error flag for one included layout, and the visibility of
 * the other. Setters and LiveData callbacks only OR bits into mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, reads just the LiveData those
 * bits call for, and derives intermediate flags. It then pushes the results into the two child
 * bindings before flushing them. The recycler view is held but never bound here.
 */
package app.consult.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import app.chat.BR2;
import app.chat.LayoutIds;
import app.chat.ViewIds;
import app.consult.chat.attachment.BucketViewModel;

import com.priridex.droid.consult.data.entity.UserChatResponse;

import java.util.List;

public class FragmentChatListBindingImpl extends ChatListBaseBinding  {

    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, which includes the two child layouts at slots 1 and 2, and the
        // recycler view is found by id at slot 3, four slots in all.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(0, 
            new String[] {"layout_chat_empty_list_view", "chat_loading_and_reload_view"},
            new int[] {1, 2},
            new int[] {LayoutIds.layout_chat_empty_list_view,
                LayoutIds.chat_loading_and_reload_view});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.rv_chat_list, 3);
    }
    // views
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public FragmentChatListBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    public FragmentChatListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields, with ids 0 to 6 matching the cases in onFieldChange and the LiveData
        // registrations in executeBindings; slot 2 becomes emptyListLayout and slot 1 becomes
        // loadingLayout.
        super(bindingComponent, root, 7
            , (ShimmerLoadingBaseBinding) bindings[2]
            , (LayoutChatEmptyListViewBinding) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[3]
            );
        // Both includes become contained bindings, so the invalidate, pending-check, lifecycle and
        // execute steps below all forward to them.
        setContainedBinding(this.emptyListLayout);
        setContainedBinding(this.loadingLayout);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x100 lies inside every view-model mask that executeBindings tests (0x181,
                // 0x184, 0x188, 0x190, 0x1cc), so a full pass recomputes every view state.
                mDirtyFlags = 0x100L;
        }
        loadingLayout.invalidateAll();
        emptyListLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Own bits are checked first under the lock, then each child, and any one pending is
        // enough.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (loadingLayout.hasPendingBindings()) {
            return true;
        }
        if (emptyListLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only the bucket view model id is accepted; any other id returns false, so the caller
        // sees that the variable was not taken.
        if (BR2.bucketViewModel == variableId) {
            setViewModel((app.consult.chat.attachment.BucketViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable app.consult.chat.attachment.BucketViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x80 also sits in every view-model mask, so the next pass re-reads all getters
            // of the new model and moves each LiveData observer onto it.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR2.bucketViewModel);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        loadingLayout.setLifecycleOwner(lifecycleOwner);
        emptyListLayout.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id maps to one bit: 0 subtitle 0x1, 1 emptyListLayout 0x2, 2 error 0x4,
        // 3 loading 0x8, 4 title 0x10, 5 loadingLayout 0x20, 6 chat list 0x40. Bits 0x2 and 0x20
        // lie outside every mask executeBindings tests, so they only keep hasPendingBindings true
        // until the next pass.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeEmptyListLayout((ShimmerLoadingBaseBinding) object, fieldId);
            case 2 :
                return onChangeViewModelError((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            case 4 :
                return onChangeViewModelTitle((androidx.lifecycle.LiveData<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeLoadingLayout((LayoutChatEmptyListViewBinding) object, fieldId);
            case 6 :
                return onChangeViewModelChatList((androidx.lifecycle.LiveData<java.util.List<com.priridex.droid.consult.data.entity.UserChatResponse>>) object, fieldId);
        }
        return false;
    }
    public final boolean onChangeViewModelChatList(androidx.lifecycle.LiveData<java.util.List<com.priridex.droid.consult.data.entity.UserChatResponse>> ViewModelChatList, int fieldId) {
        // Only a change to the whole value (BR2.all) marks the chat list dirty, and returning true
        // lets the base schedule a rebind; any other field id is ignored.
        if (fieldId == BR2.all) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelTitle, int fieldId) {
        if (fieldId == BR2.all) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelSubTitle(androidx.lifecycle.LiveData<java.lang.String> ViewModelSubTitle, int fieldId) {
        if (fieldId == BR2.all) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelError(androidx.lifecycle.LiveData<java.lang.String> ViewModelError, int fieldId) {
        if (fieldId == BR2.all) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeLoadingLayout(LayoutChatEmptyListViewBinding LoadingLayout, int fieldId) {
        if (fieldId == BR2.all) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeViewModelLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelLoading, int fieldId) {
        if (fieldId == BR2.all) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    public final boolean onChangeEmptyListLayout(ShimmerLoadingBaseBinding EmptyListLayout, int fieldId) {
        if (fieldId == BR2.all) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        // Bits are copied and cleared in one locked step, so a change that arrives while this pass
        // runs sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        BucketViewModel viewModel = this.viewModel;
        List<UserChatResponse> viewModelChatListValue = null;
        String viewModelSubTitle;
        String viewModelError;
        boolean viewModelErrorNull;
        boolean viewModelErrorNotNull;
        LiveData<Boolean> viewModelLoading;
        Boolean viewModelLoadingValue;
        String viewModelTitle;

        // Mask 0x1dd covers every bit that can change a LiveData value or the model itself; if
        // none of them is set, all derived values stay null or false.
        if ((dirtyFlags & 0x1ddL) != 0) {
            if ((dirtyFlags & 0x181L) != 0) {
                    LiveData<String> viewModelSubTitle1 = (viewModel != null) ? viewModel.getSubTitle() : null;
                    // Registration id 0 moves the subtitle observer to the current LiveData, or
                    // removes it when the model or the getter gives null.
                    updateLiveDataRegistration(0, viewModelSubTitle1);
                    viewModelSubTitle = (viewModelSubTitle1 != null) ? viewModelSubTitle1.getValue() : null;
            }
            else {
                    viewModelSubTitle = null;
            }
            if ((dirtyFlags & 0x1ccL) != 0) {
                    LiveData<String> viewModelError1 = (viewModel != null) ? viewModel.getError() : null;
                    updateLiveDataRegistration(2, viewModelError1);
                    viewModelError = (viewModelError1 != null) ? viewModelError1.getValue() : null;
                    viewModelErrorNull = viewModelError == null;
                // Bits 0x1000 (error null) and 0x800 (error not null) record the null test for
                // later steps, and 0x4000 and 0x2000 do the same inside the error-only mask 0x184.
                if((dirtyFlags & 0x1ccL) != 0) {
                    if(viewModelErrorNull) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                if((dirtyFlags & 0x184L) != 0) {
                        viewModelErrorNotNull = viewModelError != null;
                    if((dirtyFlags & 0x184L) != 0) {
                        if(viewModelErrorNotNull) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }
                }
                else {
                        viewModelErrorNotNull = false;
                }
            }
            else {
                    viewModelError = null;
                    viewModelErrorNull = false;
                    viewModelErrorNotNull = false;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                    viewModelLoading = (viewModel != null) ? viewModel.getLoading() : null;
                    updateLiveDataRegistration(3, viewModelLoading);
                    viewModelLoadingValue = (viewModelLoading != null) ? viewModelLoading.getValue() : null;
            }
            else {
                    viewModelLoading = null;
                    viewModelLoadingValue = null;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                    LiveData<String> viewModelTitle1 = (viewModel != null) ? viewModel.getTitle() : null;
                    updateLiveDataRegistration(4, viewModelTitle1);
                    viewModelTitle = (viewModelTitle1 != null) ? viewModelTitle1.getValue() : null;
            }
            else {
                    viewModelTitle = null;
            }
        }
        else {
            viewModelSubTitle = null;
            viewModelError = null;
            viewModelLoading = null;
            viewModelTitle = null;
            viewModelLoadingValue = null;
            viewModelErrorNull = false;
            viewModelErrorNotNull = false;
        }

        boolean showError;
        boolean viewModelErrorEmpty;
        // Only 0x800 can give a true result here. With 0x2000 the error is null, so its length is
        // 0 and showError stays false; with 0x800 and an empty string, errorEmpty becomes true.
        if ((dirtyFlags & 0x2800L) != 0) {
            int viewModelErrorLength = (viewModelError != null) ? viewModelError.length() : 0;
            showError = (dirtyFlags & 0x2000L) != 0 && viewModelErrorLength > 0;
            viewModelErrorEmpty = (dirtyFlags & 0x800L) != 0 && viewModelErrorLength == 0;
        }
        else {
            viewModelErrorEmpty = false;
            showError = false;
        }
        // errorEmpty ends true when the error is null or an empty string: null reaches true
        // through this branch, and "" through the length test above. Bit 0x10000 then allows the
        // chat list read.
        if ((dirtyFlags & 0x1ccL) != 0) {
            if (viewModelErrorNull) {
                viewModelErrorEmpty = true;
            }
            if((dirtyFlags & 0x1ccL) != 0) {
                if(viewModelErrorEmpty) {
                        dirtyFlags |= 0x10000L;
                }
                else {
                        dirtyFlags |= 0x8000L;
                }
            }
        }
        else {
            viewModelErrorEmpty = false;
        }
        // showError ends equal to error != null, so "timeout" sets it and null clears it, and bits
        // 0x400 and 0x200 record the outcome.
        if ((dirtyFlags & 0x184L) != 0) {
            if (viewModelErrorNotNull) {
                showError = true;
            }
            if((dirtyFlags & 0x184L) != 0) {
                dirtyFlags |= showError ? 0x400L : 0x200L;
            }
        }
        else {
            showError = false;
        }

        boolean viewModelChatListEmpty;
        // The chat list is read, and its observer re-registered, only when the error is null or
        // empty; a null LiveData or a null list counts as size 0, which is empty.
        if ((dirtyFlags & 0x10000L) != 0) {
                LiveData<List<UserChatResponse>> viewModelChatList = (viewModel != null) ? viewModel.getChatList() : null;
                updateLiveDataRegistration(6, viewModelChatList);
                if (viewModelChatList != null) {
                    viewModelChatListValue = viewModelChatList.getValue();
                }
                viewModelChatListEmpty = ((viewModelChatListValue != null) ? viewModelChatListValue.size() : 0) == 0;
        }
        else {
                viewModelChatListEmpty = false;
        }
        // Any non-empty error forces chatListEmpty to false, so an error hides the empty list view
        // even when there are no chats.
        if ((dirtyFlags & 0x1ccL) != 0) {
            if (!viewModelErrorEmpty) {
                viewModelChatListEmpty = false;
            }
            if((dirtyFlags & 0x1ccL) != 0) {
                if(viewModelChatListEmpty) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
        }
        else {
            viewModelChatListEmpty = false;
        }

        boolean showEmptyList;
        // Loading is read again here because the earlier read under mask 0x188 is skipped when
        // only the error or the chat list changed. A null loading value unboxes to false, which
        // makes showEmptyList true.
        if ((dirtyFlags & 0x100000L) != 0) {
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                }
                updateLiveDataRegistration(3, viewModelLoading);
                if (viewModelLoading != null) {
                    viewModelLoadingValue = viewModelLoading.getValue();
                }
                showEmptyList = !androidx.databinding.ViewDataBinding.safeUnbox(viewModelLoadingValue);
        }
        else {
                showEmptyList = false;
        }
        // the empty list view shows only without an error, with no chats and while not loading
        int emptyListVisibility;
        if ((dirtyFlags & 0x1ccL) != 0) {
            if (!viewModelChatListEmpty) {
                showEmptyList = false;
            }
            if((dirtyFlags & 0x1ccL) != 0) {
                dirtyFlags |= showEmptyList ? 0x40000L : 0x20000L;
            }
            // Example: an error of null, an empty chat list and loading false give VISIBLE; the
            // same with loading true, or with the error "x", gives GONE.
            emptyListVisibility = showEmptyList ? View.VISIBLE : View.GONE;
        }
        else {
            emptyListVisibility = 0;
        }

        if ((dirtyFlags & 0x188L) != 0) {

            this.emptyListLayout.setLoading(viewModelLoadingValue);
        }
        if ((dirtyFlags & 0x184L) != 0) {

            this.emptyListLayout.setError(showError);
        }
        if ((dirtyFlags & 0x1ccL) != 0) {

            // Visibility is set on the child's root view rather than through a child variable, so
            // it applies to the whole included layout.
            this.loadingLayout.getRoot().setVisibility(emptyListVisibility);
        }
        if ((dirtyFlags & 0x181L) != 0) {

            this.loadingLayout.setSecondaryText(viewModelSubTitle);
        }
        if ((dirtyFlags & 0x190L) != 0) {

            this.loadingLayout.setPrimaryText(viewModelTitle);
        }
        // The children are flushed last, so the values just set on them reach their views in this
        // same pass.
        executeBindingsOn(loadingLayout);
        executeBindingsOn(emptyListLayout);
    }
    // dirty flag
    public  long mDirtyFlags = 0xffffffffffffffffL;

}
