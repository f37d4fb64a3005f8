/*
 * Abstract base of the chat-list data binding. It holds the mapped views and included-layout
 * bindings as public final fields, plus the BucketViewModel variable that a subclass binds. The
 * subclass passes every view through this constructor.
 */
package app.consult.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.consult.chat.attachment.BucketViewModel;

public abstract class FragmentChatListFilterBinding extends ViewDataBinding {

    /**
     * Null when the layout has no banner view.
     */
    public final BannerBinding bannerView;

    public final ShimmerLoadingBaseBinding loadingAndReloadView;

    public final LayoutChatEmptyListViewBinding emptyListView;

    public final RecyclerView filterList;

    public final RecyclerView inProgressList;

    public final AppCompatTextView statusText;

    /**
     * Written by the subclass's setViewModel, which also marks the bindings dirty; assigning this
     * field directly schedules no rebind.
     */
    public BucketViewModel viewModel;

    public FragmentChatListFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
            , BannerBinding bannerView
            , ShimmerLoadingBaseBinding loadingAndReloadView
            , LayoutChatEmptyListViewBinding emptyListView
            , RecyclerView filterList
            , RecyclerView inProgressList
            , AppCompatTextView statusText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bannerView = bannerView;
        this.loadingAndReloadView = loadingAndReloadView;
        this.emptyListView = emptyListView;
        this.filterList = filterList;
        this.inProgressList = inProgressList;
        this.statusText = statusText;
    }

    public abstract void setViewModel(@Nullable BucketViewModel viewModel);

}
