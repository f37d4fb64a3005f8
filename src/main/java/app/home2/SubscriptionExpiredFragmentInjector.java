/*
 * Fills two fields of SubscriptionExpiredFragment for Dagger: injectMembers takes one object from
 * each provider and hands it to a static setter that assigns it with no checks. Each setter can
 * also be called alone.
 */
package app.home2;

import com.priridex.droid.ray.home.SubscriptionExpiredFragment;

import app.analytics.events.PracticeSubscriptionManager;
import app.sync.RayAccountRepository;

public final class SubscriptionExpiredFragmentInjector implements dagger.MembersInjector<SubscriptionExpiredFragment> {
  private final javax.inject.Provider<PracticeSubscriptionManager> settingsProvider;

  private final javax.inject.Provider<RayAccountRepository> subscriptionRepoProvider;

  public SubscriptionExpiredFragmentInjector(javax.inject.Provider<PracticeSubscriptionManager> settingsProvider,
      javax.inject.Provider<RayAccountRepository> subscriptionRepoProvider) {
    this.settingsProvider = settingsProvider;
    this.subscriptionRepoProvider = subscriptionRepoProvider;
  }

  @Override
  public void injectMembers(SubscriptionExpiredFragment instance) {
    injectSettings(instance, settingsProvider.get());
    injectSubscriptionRepo(instance, subscriptionRepoProvider.get());
  }

  public static void injectSettings(
      SubscriptionExpiredFragment instance,
      PracticeSubscriptionManager settings) {
    // The PracticeSubscriptionManager is stored in syncQueryParams, a field name unrelated to the
    // setter's name.
    instance.syncQueryParams = settings;
  }

  public static void injectSubscriptionRepo(
      SubscriptionExpiredFragment instance,
      RayAccountRepository subscriptionRepo) {
    // The RayAccountRepository is stored in syncStore.
    instance.syncStore = subscriptionRepo;
  }
}
