package widget;

import com.priridex.droid.dorreza.widget.DorrezaWidgetFragment;

import app.dorreza.data.FeedService;
import app.session2.SessionManager;


/**
 * injectTracker sets dataSource and injectRepository sets serviceManager on the fragment, without
 * null checks.
 */
public final class DorrezaWidgetFragmentMembersInjector {

  public static void injectTracker(
        DorrezaWidgetFragment instance, FeedService DataSourceh) {
	  instance.dataSource = DataSourceh;
  }
  
  public static void injectRepository(
        DorrezaWidgetFragment instance, SessionManager ServiceManagerh) {
	  instance.serviceManager = ServiceManagerh;
  }
}
