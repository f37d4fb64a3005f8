/*
 * Abstract data binding for a question list screen with a shimmer header, recycler, swipe refresh
 * and empty container. It also holds a list view model that a subclass stores and binds through
 * setViewModel.
 */
package app.consult.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.consult.presenter.factory.ChatTransactionListViewModel;

import com.priridex.droid.common.ui.RecyclerPlusView;

/**
 * headerBinding is a nested binding for an included layout rather than a view, and the viewModel
 * field starts null because nothing in this class assigns it.
 */
public abstract class QuestionsBaseBinding extends ViewDataBinding {
  // variables
  public ChatTransactionListViewModel viewModel;

  // views
  @NonNull
  public final ShimmerLoadingBaseBinding headerBinding;
  @NonNull
  public final RecyclerPlusView recyclerView;
  @NonNull
  public final SwipeRefreshLayout swipeRefresh;
  @NonNull
  public final FrameLayout emptyContainer;

  public QuestionsBaseBinding(@Nullable final Object bindingComponent,
      @NonNull final View root, final int localFieldCount
      , ShimmerLoadingBaseBinding headerBinding, RecyclerPlusView recyclerView
      , SwipeRefreshLayout swipeRefresh, FrameLayout emptyContainer) {
    super(bindingComponent, root, localFieldCount);

    this.headerBinding = headerBinding;
    this.recyclerView = recyclerView;
    this.swipeRefresh = swipeRefresh;
    this.emptyContainer = emptyContainer;
  }

  // registered variables
  public abstract void setViewModel(@Nullable final ChatTransactionListViewModel viewModel);

}
