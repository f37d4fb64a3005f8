/*
 * Creates a FolloupAlertViewModel backed by a FollowupAlertRepository. get obtains the repository
 * from the stored Provider and delegates to newInstance, which constructs a new view model on each
 * call. newInstance alone serves callers that already hold a repository.
 */
package app.consult.inject.viewmodel;

import com.priridex.droid.consult.dialog.viewmodel.FolloupAlertViewModel;

import app.consult.alert.factory.FollowupAlertRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FolloupAlertViewModelFactory implements Factory<FolloupAlertViewModel> {
  public final Provider<FollowupAlertRepository> repositoryProvider;

  public FolloupAlertViewModelFactory(Provider<FollowupAlertRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public static FolloupAlertViewModelFactory create(
      Provider<FollowupAlertRepository> repositoryProvider) {
    return new FolloupAlertViewModelFactory(repositoryProvider);
  }

  public static FolloupAlertViewModel newInstance(FollowupAlertRepository repository) {
    return new FolloupAlertViewModel(repository);
  }

  @Override
  public FolloupAlertViewModel get() {
    return newInstance(repositoryProvider.get());
  }
}
