/*
 * A static setter that assigns the given tracker to the trending fragment's tracker field, without
 * a null check.
 */
package trending;

import com.priridex.droid.dorreza.trendingarticle.DorrezaTrendingArticleFragment;

import app.dorreza.analytics.DorrezaTracker;

import dagger.MembersInjector;

public final class TrendingArticleFragmentMembersInjector {

  public static void injectTracker(
        DorrezaTrendingArticleFragment instance, DorrezaTracker tracker) {
	  instance.tracker = tracker;
  }
}
