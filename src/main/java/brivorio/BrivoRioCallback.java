/*
 * Operations that the post list's adapter and row view models call back into, for loading more
 * posts and opening a post.
 */
package brivorio;

import com.priridex.droid.dorreza.provider.entity.DorrezaPost;

public interface BrivoRioCallback {

  void loadMore();

  boolean handleLoadingChange(boolean loadingMore);

  boolean canLoadMore();

  void showMoreFooter();

  void onArticleClicked(DorrezaPost post, int position);
}
