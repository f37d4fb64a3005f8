/*
 * Shows a list of posts followed by at most one extra row, in one of two modes fixed at
 * construction. With showLoadMore false, the extra row is a footer button, present only while the
 * feed's total exceeds the posts held. With it true, a loading row follows any non-empty list.
 * bindFeedList replaces the posts and both counts, and getItemCount and getItemViewType derive the
 * rows from those counts. onBindViewHolder builds a fresh view model for each row, sharing the one
 * callback. The loading row's view model reads loadingMore back through this adapter.
 */
package brivorio;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.dorreza.provider.entity.FeedList;
import com.priridex.droid.dorreza.provider.entity.DorrezaPost;

import androidx.databinding.DataBindingUtil;

import app.feedback.resources.LayoutIds;
import app.dorreza.databinding.AbstractProgressButtonBinding;
import app.dorreza.databinding.ActionButtonBinding;
import app.dorreza.databinding.ItemDorrezaArticleBinding;

import java.util.ArrayList;

public class BrivoRioAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  private static final int VIEW_POST = 1;
  private static final int VIEW_FOOTER = 2;
  private static final int VIEW_LOADING = 3;

  public Context context;
  /**
   * The count reported by the feed, which can exceed the posts held. It is compared with postCount
   * to decide whether the footer appears.
   */
  public int totalCount;
  /**
   * The size of posts after the last bindFeedList. Row counts and view types read this field, not
   * posts.size().
   */
  public int postCount;
  public boolean showLoadMore;
  public ArrayList<DorrezaPost> posts = new ArrayList<>();

  public BrivoRioCallback callback;
  /**
   * When true, the loading row shows progress instead of a button. DashboardFooterViewModel reads
   * it through isLoadingMore.
   */
  public boolean loadingMore;

  public static class ArticleViewHolder extends RecyclerView.ViewHolder {
    public ItemDorrezaArticleBinding binding;

    public ArticleViewHolder(ItemDorrezaArticleBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    public ItemDorrezaArticleBinding getBinding() {
      return binding;
    }
  }

  public static class FooterViewHolder extends RecyclerView.ViewHolder {
    public ActionButtonBinding binding;

    public FooterViewHolder(ActionButtonBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    public ActionButtonBinding getBinding() {
      return binding;
    }
  }

  public static class LoadMoreViewHolder extends RecyclerView.ViewHolder {
    public AbstractProgressButtonBinding binding;

    public LoadMoreViewHolder(AbstractProgressButtonBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    public AbstractProgressButtonBinding getBinding() {
      return binding;
    }
  }

  public BrivoRioAdapter(Context context, boolean showLoadMore, BrivoRioCallback callback) {
    this.context = context;
    this.showLoadMore = showLoadMore;
    this.callback = callback;
  }

  public boolean isLoadingMore() {
    return loadingMore;
  }

  @Override public int getItemCount() {
    if (!showLoadMore) {
      // Example: with 10 posts and a total of 25, there are 11 rows and the last one is the
      // footer. With a total of 10 there are just the 10 post rows.
      return (totalCount > postCount) ? postCount + 1 : postCount;
    } else {
      // An empty list shows no loading row. With 10 posts there are 11 rows, the last being the
      // loading row.
      return (postCount == 0) ? postCount : postCount + 1;
    }
  }

  @Override public int getItemViewType(int position) {
    if (!showLoadMore) {
      // Positions past the posts map to the footer. getItemCount only adds that position when
      // totalCount exceeds postCount.
      if (position <= postCount - 1) {
        return VIEW_POST;
      } else {
        return VIEW_FOOTER;
      }
    } else {
      // The last row is always the loading row here. With no posts there are no rows, so this
      // branch is never asked about an empty list.
      if (position < getItemCount() - 1) {
        return VIEW_POST;
      } else {
        return VIEW_LOADING;
      }
    }
  }

  /**
   * Only stores the flag. A row that is already bound keeps its look until it is rebound or its
   * view model refreshes.
   */
  public void setLoadingMore(boolean loadingMore) {
    this.loadingMore = loadingMore;
  }

  public void refreshLoadingMore(boolean loadingMore) {
    if (showLoadMore) {
      this.loadingMore = loadingMore;
      // The extra row is the last position, so rebinding only that row builds a new
      // DashboardFooterViewModel that reads the new flag. Outside load-more mode the flag is left
      // unchanged.
      notifyItemChanged(getItemCount() - 1);
    }
  }

  public void bindFeedList(FeedList feedList) {
    final ArrayList<DorrezaPost> feeds = feedList.postlist;

    // The same list is cleared and refilled, so feedList.postlist must be non-null.
    posts.clear();
    posts.addAll(feeds);
    totalCount = feedList.count;
    postCount = posts.size();
    // The number of rows and the presence of the extra row can both change, so the whole list is
    // redrawn.
    notifyDataSetChanged();
  }

  @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    if (ArticleViewHolder.class.isInstance(holder)) {
      // Post rows come first, so the adapter position indexes posts directly.
      YourArticleViewModel viewModel = new YourArticleViewModel(context, posts.get(position),
              callback, showLoadMore, postCount, totalCount, position);
      ((ArticleViewHolder) holder).getBinding().setViewModel(viewModel);
      ((ArticleViewHolder) holder).getBinding().executePendingBindings();
    } else if (FooterViewHolder.class.isInstance(holder)) {
      LoadMoreViewModel loadMoreViewModel = new LoadMoreViewModel(callback);
      ((FooterViewHolder) holder).getBinding().setContentViewModel(loadMoreViewModel);
    } else if (LoadMoreViewHolder.class.isInstance(holder)) {
      // totalCount and postCount go in as total and count, in that order. The view model gets this
      // adapter so it can read and clear loadingMore.
      DashboardFooterViewModel footerViewModel = new DashboardFooterViewModel(callback,
              totalCount, postCount, this);

      ((LoadMoreViewHolder) holder).getBinding().setModel(footerViewModel);
    }
  }

  @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    RecyclerView.ViewHolder viewHolder = null;
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    switch (viewType) {
      case VIEW_POST:
        ItemDorrezaArticleBinding binding = (ItemDorrezaArticleBinding) DataBindingUtil
                .inflate(inflater, LayoutIds.list_item_your_article, parent, false);
        viewHolder = new ArticleViewHolder(binding);
        break;
      case VIEW_FOOTER:
        ActionButtonBinding footerBinding = (ActionButtonBinding) DataBindingUtil
                .inflate(inflater, LayoutIds.list_item_dorreza_dashboard_footer, parent, false);
        viewHolder = new FooterViewHolder(footerBinding);
        break;
      case VIEW_LOADING:
        AbstractProgressButtonBinding loadMoreBinding = (AbstractProgressButtonBinding) DataBindingUtil
                .inflate(inflater, LayoutIds.list_item_dorreza_load_more, parent, false);
        viewHolder = new LoadMoreViewHolder(loadMoreBinding);
        break;
    }

    return viewHolder;
  }
}
