package trending;

import com.priridex.droid.dorreza.trendingarticle.DorrezaTrendingArticleFragment;

import app.dorreza.analytics.DorrezaTracker;

import h.b;

public final class TrendingArticleFragmentMembersInjector implements b<DorrezaTrendingArticleFragment> {

  /**
   * Only assigns the tracker field of the fragment, with no null check.
   */
  public static void injectViewModelFactory(
        DorrezaTrendingArticleFragment instance, DorrezaTracker trackerimpl) {
	  instance.tracker = trackerimpl;
  }
}
