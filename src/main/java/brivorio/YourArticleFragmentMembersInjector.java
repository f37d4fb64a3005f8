package brivorio;

import com.priridex.droid.dorreza.brivorio.DorrezaYourArticleFragment;

import app.dorreza.analytics.DorrezaTracker;
import app.dorreza.data.FeedService;

import dagger.MembersInjector;

/**
 * injectViewModelFactory sets tracker and injectTracker sets dataSource on the fragment, without
 * null checks.
 */
public final class YourArticleFragmentMembersInjector {

  public static void injectViewModelFactory(
        DorrezaYourArticleFragment instance, DorrezaTracker trackerimpl) {
	  instance.tracker = trackerimpl;
  }
  
  public static void injectTracker(
        DorrezaYourArticleFragment instance, FeedService DataSourceh) {
	  instance.dataSource = DataSourceh;
  }
}
