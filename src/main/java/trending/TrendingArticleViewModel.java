/*
 * Builds the bindable fields for one trending article card: divider, image, title, like and view
 * texts, and an author line. The constructor stores the post, its position and the list size, then
 * fills every field through bindAll. A click passes the post to the listener.
 */
package trending;

import android.content.Context;
import android.view.View;

import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.dorreza.provider.entity.DetailPost;
import com.priridex.droid.dorreza.provider.entity.DorrezaAuthor;
import com.priridex.droid.dorreza.provider.entity.DorrezaPost;

import app.feedback.resources.FeedbackStringResources;
import app.feedback.resources.DorrezaDrawableIds;
import app.dorreza.analytics.DorrezaUtils;
import app.util.AndroidUtils;

public class TrendingArticleViewModel {

  public Context context;

  public BindableBoolean showDivider = new BindableBoolean();

  public BindableBoolean showImage = new BindableBoolean();
  public BindableString imageUrl = new BindableString();
  public BindableBoolean showAuthor = new BindableBoolean();
  public int placeholderRes = -1;
  public BindableString title = new BindableString();
  public BindableString authorText = new BindableString();
  public BindableString likesText = new BindableString();
  public BindableString viewsText = new BindableString();

  public DorrezaPost post;
  public DetailPost details;
  public DorrezaAuthor author;
  public int position, count;
  public ArticleClickListener listener;

  public interface ArticleClickListener {
    void onArticleClicked(DorrezaPost post);
  }

  public TrendingArticleViewModel(Context context, DorrezaPost post,
                                  ArticleClickListener listener, int position, int count) {

    this.context = context;
    this.listener = listener;
    this.post = post;
    // post, postDetails and author must all be non-null, because the bind methods read each of
    // them.
    this.details = post.postDetails;
    this.author = post.author;
    this.position = position;
    this.count = count;

    bindAll();
  }

  public final void bindAll() {
    bindDivider();
    bindImage();
    bindTitle();
    bindLikes();
    bindViews();
    bindAuthor();
  }

  public void onItemClick(View view) {
    listener.onArticleClicked(post);
  }

  public final void bindAuthor() {
    // There is no author line without a name. With a name, any specialization is appended after a
    // comma and a space, giving text of the form "name, specialization".
    if (!AndroidUtils.isEmptyString(author.name)) {
      showAuthor.set(true);
      if (AndroidUtils.isEmptyString(author.specialization)) {
        authorText.set(author.name);
      } else {
        authorText.set(String.format("%s, %s", author.name, author.specialization));
      }
    } else {
      showAuthor.set(false);
    }
  }

  public final void bindDivider() {
    // Only the last card hides its divider. Example: with a count of 5, position 4 hides it and
    // positions 0 to 3 show it.
    if (position == count - 1) {
      showDivider.set(false);
    } else {
      showDivider.set(true);
    }
  }

  public final void bindImage() {
    if (!AndroidUtils.isEmptyString(details.postImageUrl)) {
      // The placeholder is set only when an image URL exists. Otherwise the image is hidden and
      // the placeholder stays -1.
      placeholderRes = DorrezaDrawableIds.vc_dorreza_articles_placeholder;
      imageUrl.set(details.postImageUrl);
      showImage.set(true);
    } else {
      showImage.set(false);
    }
  }

  public final void bindLikes() {
    // The raw likeCount selects the plural form, while formatCount gives the text shown, such as
    // "1.2k" for 1250.
    likesText.set(context.getResources().getQuantityString(FeedbackStringResources.dorreza_likes,
            details.likeCount, DorrezaUtils.formatCount(details.likeCount)));
  }

  public final void bindTitle() {
    title.set(details.title);
  }

  public final void bindViews() {
    // The view count is handled the same way: the raw count for the plural and the shortened form
    // for display.
    viewsText.set(context.getResources().getQuantityString(FeedbackStringResources.dorreza_views,
            details.viewCount, DorrezaUtils.formatCount(details.viewCount)));
  }
}
