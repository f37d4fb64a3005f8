/*
 * Base binding for a chat list screen that holds a recycler view and two included child bindings,
 * all fixed at construction. It also holds a nullable BucketViewModel, whose LiveData
 * FragmentChatListBindingImpl turns into the loading, error, empty-list and header text states.
 */
package app.consult.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.consult.chat.attachment.BucketViewModel;

public abstract class ChatListBaseBinding extends ViewDataBinding {
    @NonNull
    public final ShimmerLoadingBaseBinding emptyListLayout;
    @NonNull
    public final LayoutChatEmptyListViewBinding loadingLayout;
    @NonNull
    public final RecyclerView chatList;
    public ChatListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ShimmerLoadingBaseBinding emptyListLayout, LayoutChatEmptyListViewBinding loadingLayout
        , RecyclerView chatList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyListLayout = emptyListLayout;
        this.loadingLayout = loadingLayout;
        this.chatList = chatList;
    }
    /**
     * FragmentChatListBindingImpl stores the model, marks it dirty and derives every view state from it on
     * the next pass.
     */
    public abstract void setViewModel(@Nullable BucketViewModel viewModel);

    /**
     * Null is allowed: every getter lookup then gives null, the loading value unboxes to false,
     * and the empty list view can still show.
     */
    @Nullable
    public BucketViewModel viewModel;
}
