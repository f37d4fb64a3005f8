/*
 * Three static setters write a ConsultRepository, a HeaderProvider and a SessionManager into the
 * matching PaidHomeFragment fields. Each setter touches only its own field and does no checks, so
 * the caller may run them in any order.
 */
package app.chat;

import com.priridex.droid.consult.PaidHomeFragment;
import com.priridex.droid.consult.data.ConsultRepository;

import app.session2.HeaderProvider;
import app.session2.SessionManager;

public final class PaidHomeFragmentInjector {
  public static void injectConsultRepository(PaidHomeFragment instance,
                                      ConsultRepository consultRepository) {
    instance.consultRepository = consultRepository;
  }

  public static void injectHeaderProvider(PaidHomeFragment instance, HeaderProvider headerProvider) {
    instance.headerProvider = headerProvider;
  }

  public static void injectDeeplinkRouter(PaidHomeFragment instance,
                                          SessionManager deeplinkRouter) {
    instance.deeplinkRouter = deeplinkRouter;
  }
}
