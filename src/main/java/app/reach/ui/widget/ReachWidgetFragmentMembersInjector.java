/*
 * Five static setters write dependencies straight into ReachWidgetFragment fields: a NetworkUtils,
 * a SchedulerProvider, a SessionManager, a ServiceClient and a ViewModelProvider.Factory. Each is
 * a plain assignment with no ordering or null check. The fragment's fields must therefore be
 * reachable from this package, and the caller decides which setters run.
 */
package app.reach.ui.widget;

import com.priridex.droid.reach.view.widget.ReachWidgetFragment;

import androidx.lifecycle.ViewModelProvider;

import app.session2.SessionManager;
import app.session2.ServiceClient;
import app.concurrent.SchedulerProvider;
import app.util.NetworkUtils;

public final class ReachWidgetFragmentMembersInjector {
  public static void injectConnectionUtils(ReachWidgetFragment instance, NetworkUtils connectionUtils) {
    instance.connectionUtils = connectionUtils;
  }

  public static void injectSchedulerProvider(ReachWidgetFragment instance, SchedulerProvider schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectSessionManager(ReachWidgetFragment instance, SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectUserSession(ReachWidgetFragment instance, ServiceClient userSession) {
    instance.subscriptionManager = userSession;
  }

  public static void injectViewModelFactory(ReachWidgetFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
