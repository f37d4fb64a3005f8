/*
 * Turns one post into bindable fields for a row of the post list. The fields cover the divider,
 * the image and its placeholder, the title, an unread editor-feedback marker, and the like and
 * view texts. The constructor stores the position and list counts, then runs bindAll, so every
 * field is set before the binding reads the model. A click passes the post and its position to the
 * callback.
 */
package brivorio;

import android.content.Context;
import android.view.View;

import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.common.databinding.BindableString;
import com.priridex.droid.dorreza.provider.entity.DetailPost;
import com.priridex.droid.dorreza.provider.entity.DorrezaPost;

import app.feedback.resources.FeedbackStringResources;
import app.feedback.resources.DorrezaDrawableIds;
import app.dorreza.analytics.DorrezaUtils;
import app.util.AndroidUtils;

public class YourArticleViewModel {

  public Context context;
  public BrivoRioCallback callback;

  public DorrezaPost post;
  public DetailPost details;
  public int total, count, position;

  public boolean showLoadMoreMode;

  public BindableBoolean showDivider = new BindableBoolean();
  public BindableBoolean showImage = new BindableBoolean();
  public BindableString imageUrl = new BindableString();
  /**
   * Stays -1 unless bindImage finds an image URL. Being a plain int, it is only filled in during
   * construction.
   */
  public int placeholderRes = -1;
  public BindableString title = new BindableString();
  public BindableBoolean showEditorFeedback = new BindableBoolean();
  public BindableString likesText = new BindableString();
  public BindableString viewsText = new BindableString();

  public YourArticleViewModel(Context context,
                              DorrezaPost post,
                              BrivoRioCallback callback,
                              boolean showLoadMoreMode,
                              int count,
                              int total,
                              int position) {

    this.context = context;
    this.callback = callback;
    this.post = post;
    // post and postDetails must be non-null, because every bind method reads details.
    this.details = post.postDetails;

    this.showLoadMoreMode = showLoadMoreMode;
    this.count = count;
    this.total = total;
    this.position = position;

    bindAll();
  }

  public final void bindAll() {
    bindDivider();
    bindImage();
    bindTitle();
    bindEditorFeedback();
    bindLikes();
    bindViews();
  }

  public void onItemClick(View view) {
    callback.onArticleClicked(post, position);
  }

  public final void bindDivider() {
    if (!showLoadMoreMode) {
      // Outside load-more mode, the last post keeps its divider when a footer row follows it.
      // Example: with count 10 and position 9, a total of 25 shows the divider and a total of 10
      // hides it.
      if ((total > count) || (position != count - 1)) {
        showDivider.set(true);
      } else {
        showDivider.set(false);
      }
    } else {
      // In load-more mode the last post never shows a divider, because the loading row follows it.
      if (position == count - 1) {
        showDivider.set(false);
      } else {
        showDivider.set(true);
      }
    }
  }

  public final void bindEditorFeedback() {
    // The marker appears only when feedback exists and has not yet been read.
    if (details.hasEditorFeedback && !details.readEditorFeedback) {
      showEditorFeedback.set(true);
    } else {
      showEditorFeedback.set(false);
    }
  }

  public final void bindImage() {
    if (!AndroidUtils.isEmptyString(details.postImageUrl)) {
      // The placeholder is chosen only when there is a URL to load. Without one, the image is
      // hidden and the placeholder stays -1.
      placeholderRes = DorrezaDrawableIds.vc_dorreza_articles_placeholder;
      imageUrl.set(details.postImageUrl);
      showImage.set(true);
    } else {
      showImage.set(false);
    }
  }

  public final void bindTitle() {
    title.set(details.title);
  }

  public final void bindLikes() {
    // The raw likeCount picks the plural form, while formatCount supplies the number shown.
    // Example: 1250 likes displays "1.2k" with the plural chosen for 1250.
    likesText.set(context.getResources().getQuantityString(FeedbackStringResources.dorreza_likes,
            details.likeCount, DorrezaUtils.formatCount(details.likeCount)));
  }

  public final void bindViews() {
    // The view count follows the same rule: the raw count picks the plural and the shortened text
    // is shown.
    viewsText.set(context.getResources().getQuantityString(FeedbackStringResources.dorreza_views,
            details.viewCount, DorrezaUtils.formatCount(details.viewCount)));
  }
}
