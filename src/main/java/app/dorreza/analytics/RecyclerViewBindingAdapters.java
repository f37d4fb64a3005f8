/*
 * Data-binding adapters that push data into whatever adapter a RecyclerView currently holds. Feed
 * lists go to either of the two feed adapters, editor feedback goes to the feedback adapter, and a
 * loading flag goes to the BrivoRio adapter. Null data leaves the adapter's current contents in
 * place instead of clearing them.
 */
package app.dorreza.analytics;

import androidx.recyclerview.widget.RecyclerView;

import com.priridex.droid.common.databinding.BindableBoolean;
import com.priridex.droid.dorreza.provider.entity.FeedList;
import com.priridex.droid.dorreza.provider.entity.DorrezaEditorFeedback;

import app.dorreza.editorfeedback.EditorFeedbackAdapter;
import trending.TrendingArticleAdapter;
import brivorio.BrivoRioAdapter;

public class RecyclerViewBindingAdapters {

  public static void bindFeedList(RecyclerView view, FeedList feedList) {
    // isInstance returns false for a null adapter. A view with no adapter, or with any other
    // adapter type, therefore falls through both branches untouched.
    if (TrendingArticleAdapter.class.isInstance(view.getAdapter())) {
      final TrendingArticleAdapter adapter = (TrendingArticleAdapter) view.getAdapter();
      // A null list or postlist is ignored, so the rows already bound stay on screen.
      if (adapter == null || feedList == null || feedList.postlist == null) {
        return;
      }

      adapter.bindFeedList(feedList);
    } else if (BrivoRioAdapter.class.isInstance(view.getAdapter())) {
      final BrivoRioAdapter adapter = (BrivoRioAdapter) view.getAdapter();
      if (adapter == null || feedList == null || feedList.postlist == null) {
        return;
      }
      adapter.bindFeedList(feedList);
    }
  }

  public static void bindEditorFeedback(RecyclerView view, DorrezaEditorFeedback editorFeedback) {
    // The cast needs an EditorFeedbackAdapter or null. A null adapter passes the cast and returns
    // at the check below.
    final EditorFeedbackAdapter adapter = (EditorFeedbackAdapter) view.getAdapter();
    if (adapter == null || editorFeedback == null || editorFeedback.editorFeedback == null) {
      return;
    }

    adapter.updateFeedback(editorFeedback);
  }

  public static void bindLoadingMore(RecyclerView view, BindableBoolean loadingMore) {
    // Requires a BrivoRioAdapter. The current boolean value is pushed, not the observable
    // itself.
    final BrivoRioAdapter adapter = (BrivoRioAdapter) view.getAdapter();
    if (adapter == null || loadingMore == null) {
      return;
    }

    adapter.refreshLoadingMore(loadingMore.get());
  }
}
