/*
 * Lists trending posts as cards of a single row type. bindFeedList keeps the feed's list and its
 * size, then redraws every row. Each bind creates a TrendingArticleViewModel carrying the position
 * and that size, so the last card can hide its divider. Clicks go to the listener handed in at
 * construction.
 */
package trending;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.dorreza.provider.entity.FeedList;
import com.priridex.droid.dorreza.provider.entity.DorrezaPost;

import androidx.databinding.DataBindingUtil;

import app.feedback.resources.LayoutIds;
import app.dorreza.databinding.AbstractNetworkImageCardBinding;

import java.util.List;

public class TrendingArticleAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

  public Context context;
  public List<DorrezaPost> posts;
  public int itemCount;
  public TrendingArticleViewModel.ArticleClickListener listener;

  public TrendingArticleAdapter(
          Context context, TrendingArticleViewModel.ArticleClickListener listener) {
    this.context = context;
    this.listener = listener;
  }

  public void bindFeedList(FeedList feedList) {
    // Keeps the feed's own list rather than a copy, and fixes itemCount at its current size.
    // feedList.postlist must be non-null here.
    posts = feedList.postlist;
    itemCount = posts.size();

    notifyDataSetChanged();
  }

  @Override
  public int getItemCount() {
    // This is zero before the first bindFeedList, so no row is bound while posts is still null.
    return itemCount;
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // Every holder is an ArticleViewHolder, because onCreateViewHolder only ever builds that type.
    TrendingArticleViewModel viewModel = new TrendingArticleViewModel(context, posts.get(position),
            listener, position, itemCount);
    ((ArticleViewHolder) holder).getBinding().setData(viewModel);
  }

  @Override
  public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    LayoutInflater inflater = LayoutInflater.from(parent.getContext());
    AbstractNetworkImageCardBinding binding = (AbstractNetworkImageCardBinding) DataBindingUtil
            .inflate(inflater, LayoutIds.list_item_trending_article, parent, false);
    return new ArticleViewHolder(binding);
  }

  public static class ArticleViewHolder extends RecyclerView.ViewHolder {
    public AbstractNetworkImageCardBinding binding;

    public ArticleViewHolder(AbstractNetworkImageCardBinding binding) {
      super(binding.getRoot());
      this.binding = binding;
    }

    public AbstractNetworkImageCardBinding getBinding() {
      return binding;
    }
  }
}
