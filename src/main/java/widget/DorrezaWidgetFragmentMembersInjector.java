package widget;

import com.priridex.droid.dorreza.widget.DorrezaWidgetFragment;

import app.dorreza.data.FeedService;
import app.session2.SessionManager;


/**
 * injectDataSource sets dataSource and injectServiceManager sets serviceManager on the fragment,
 * without null checks.
 */
public final class DorrezaWidgetFragmentMembersInjector {

  public static void injectDataSource(
        DorrezaWidgetFragment instance, FeedService dataSource) {
	  instance.dataSource = dataSource;
  }
  
  public static void injectServiceManager(
        DorrezaWidgetFragment instance, SessionManager serviceManager) {
	  instance.serviceManager = serviceManager;
  }
}
