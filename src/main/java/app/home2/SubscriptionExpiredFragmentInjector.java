package app.home2;

import com.priridex.droid.ray.home.SubscriptionExpiredFragment;

import app.analytics.events.PracticeSubscriptionManager;
import app.sync.RayAccountRepository;

/**
 * Settings is stored in syncQueryParams and the repository in syncStore; field names differ from
 * parameters.
 */
public final class SubscriptionExpiredFragmentInjector implements dagger.MembersInjector<SubscriptionExpiredFragment> {
  public static void injectSettings(
      SubscriptionExpiredFragment instance,
      PracticeSubscriptionManager settings) {
    instance.syncQueryParams = settings;
  }

  public static void injectSubscriptionRepo(
      SubscriptionExpiredFragment instance,
      RayAccountRepository subscriptionRepo) {
    instance.syncStore = subscriptionRepo;
  }
}
