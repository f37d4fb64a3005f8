/*
 * Holds the current feed list in an observable field, so bound views update when setFeedList
 * replaces it.
 */
package trending;

import androidx.databinding.ObservableField;

import com.priridex.droid.dorreza.provider.entity.FeedList;

public class FeedListViewModel {

  public FeedListViewModel() {
  }

  public ObservableField<FeedList> feedList = new ObservableField<>();

  public void setFeedList(FeedList feedList) {
    this.feedList.set(feedList);
  }
}
