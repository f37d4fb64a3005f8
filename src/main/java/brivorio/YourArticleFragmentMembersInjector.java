package brivorio;

import com.priridex.droid.dorreza.brivorio.DorrezaYourArticleFragment;

import app.dorreza.analytics.DorrezaTracker;
import app.dorreza.data.FeedService;

import dagger.MembersInjector;

/**
 * injectTracker sets tracker and injectDataSource sets dataSource on the fragment, without null
 * checks.
 */
public final class YourArticleFragmentMembersInjector {

  public static void injectTracker(
        DorrezaYourArticleFragment instance, DorrezaTracker tracker) {
	  instance.tracker = tracker;
  }
  
  public static void injectDataSource(
        DorrezaYourArticleFragment instance, FeedService dataSource) {
	  instance.dataSource = dataSource;
  }
}
