/*
 * Produces the view model for the paid-consult cancel fragment from a consult repository and a
 * session manager. The constructor, or create, stores both Providers. get reads each Provider once
 * and passes the results to newInstance, which constructs a fresh view model per call.
 */
package app.consult.inject.viewmodel;

import com.priridex.droid.consult.data.ConsultRepository;
import com.priridex.droid.consult.dialog.viewmodel.PaidConsultCancelFragmentViewModel;

import app.session2.SessionManager;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class PaidConsultCancelViewModelFactory implements Factory<PaidConsultCancelFragmentViewModel> {
  public final Provider<ConsultRepository> repositoryProvider;

  public final Provider<SessionManager> sessionManagerProvider;

  public PaidConsultCancelViewModelFactory(Provider<ConsultRepository> repositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  public static PaidConsultCancelViewModelFactory create(
      Provider<ConsultRepository> repositoryProvider,
      Provider<SessionManager> sessionManagerProvider) {
    return new PaidConsultCancelViewModelFactory(repositoryProvider, sessionManagerProvider);
  }

  public static PaidConsultCancelFragmentViewModel newInstance(ConsultRepository repository,
      SessionManager sessionManager) {
    return new PaidConsultCancelFragmentViewModel(repository, sessionManager);
  }

  @Override
  public PaidConsultCancelFragmentViewModel get() {
    // Both Providers are read on every get, with the repository first and the session manager
    // second, in the order the view model constructor takes them.
    return newInstance(repositoryProvider.get(), sessionManagerProvider.get());
  }
}
