package app.chat;

import com.priridex.droid.consult.PaidHomeFragment;
import com.priridex.droid.consult.data.ConsultRepository;

import app.concurrent.SchedulerProvider;
import app.session2.HeaderProvider;
import app.session2.SessionManager;

import dagger.MembersInjector;

/**
 * Each method's field target is set by its parameter type. Check the assigned field before wiring
 * a method.
 */
public final class PaidHomeFragmentInjector implements MembersInjector<PaidHomeFragment> {
  public static void injectRepository(PaidHomeFragment instance,
                                      ConsultRepository consultRepository) {
    instance.consultRepository = consultRepository;
  }

  public static void injectConsultRepository(PaidHomeFragment instance, HeaderProvider store) {
    instance.headerProvider = store;
  }

  /**
   * The SchedulerProvider is stored in dashboardCache.
   */
  public static void injectSessionStore(PaidHomeFragment instance, SchedulerProvider cache) {
    instance.dashboardCache = cache;
  }

  public static void injectPreferenceStore(PaidHomeFragment instance,
                                           SessionManager sessionManager) {
    // The SessionManager is stored in deeplinkRouter.
    instance.deeplinkRouter = sessionManager;
  }
}
