/*
 * Fills SubscriptionRenewActivity's single dependency for Dagger: each injectMembers call takes a
 * RayAccountRepository from the provider and stores it in renewUrlLoader.
 */
package app.home2;

import com.priridex.droid.ray.home.SubscriptionRenewActivity;

import app.sync.RayAccountRepository;

import javax.inject.Provider;

public final class SubscriptionRenewActivityInjector implements dagger.MembersInjector<SubscriptionRenewActivity> {
  private final Provider<RayAccountRepository> subscriptionRepoProvider;

  public SubscriptionRenewActivityInjector(Provider<RayAccountRepository> subscriptionRepoProvider) {
    this.subscriptionRepoProvider = subscriptionRepoProvider;
  }

  /**
   * Static factory that returns a new injector typed as the MembersInjector interface; it does the
   * same as calling the constructor.
   */
  public static dagger.MembersInjector<SubscriptionRenewActivity> create(
      Provider<RayAccountRepository> subscriptionRepoProvider) {
    return new SubscriptionRenewActivityInjector(subscriptionRepoProvider);
  }

  @Override
  public void injectMembers(SubscriptionRenewActivity instance) {
    injectSubscriptionRepo(instance, subscriptionRepoProvider.get());
  }

  public static void injectSubscriptionRepo(
      SubscriptionRenewActivity instance,
      RayAccountRepository subscriptionRepo) {
    // No null check, so whatever the provider gave is stored.
    instance.renewUrlLoader = subscriptionRepo;
  }
}
