/*
 * Abstract data-binding base for a screen with two RecyclerViews and three included layouts, plus
 * a bindable BucketViewModel that concrete subclasses set through setViewModel.
 */
package app.consult.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.consult.chat.attachment.BucketViewModel;

public abstract class DualListBaseBinding extends ViewDataBinding {

	@NonNull
	public final LayoutChatEmptyListViewBinding filterBinding;
	@NonNull
	public final ChatHeaderBinding footerBinding;
	/**
	 * The only nullable include: the constructor stores whatever shimmer binding it is given,
	 * including null.
	 */
	@Nullable
	public final ShimmerLoadingBaseBinding headerBinding;
	@NonNull
	public final RecyclerView detailList;
	@NonNull
	public final RecyclerView listView;
	@Bindable
	public BucketViewModel viewModel;

	/**
	 * The first RecyclerView becomes listView and the second detailList; the Barrier is taken but
	 * not kept.
	 */
	public DualListBaseBinding(Object obj, View view, int i, ShimmerLoadingBaseBinding shimmerLoadingBaseBinding, LayoutChatEmptyListViewBinding imageTextBinding2, ChatHeaderBinding chatHeaderBinding, RecyclerView recyclerView, RecyclerView recyclerView2, Barrier barrier) {
		super(obj, view, i);
		this.headerBinding = shimmerLoadingBaseBinding;
		this.filterBinding = imageTextBinding2;
		this.footerBinding = chatHeaderBinding;
		this.listView = recyclerView;
		this.detailList = recyclerView2;
	}

	public abstract void setViewModel(@Nullable BucketViewModel bucketViewModel);
}
