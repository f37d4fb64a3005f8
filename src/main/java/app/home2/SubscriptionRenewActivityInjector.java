package app.home2;

import com.priridex.droid.ray.home.SubscriptionRenewActivity;

import app.sync.RayAccountRepository;

/**
 * The repository is stored in renewUrlLoader.
 */
public final class SubscriptionRenewActivityInjector implements dagger.MembersInjector<SubscriptionRenewActivity> {
  public static void injectSubscriptionRepo(
      SubscriptionRenewActivity instance,
      RayAccountRepository subscriptionRepo) {
    instance.renewUrlLoader = subscriptionRepo;
  }
}
