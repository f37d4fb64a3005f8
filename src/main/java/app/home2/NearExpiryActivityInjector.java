/*
 * Fills two fields of NearExpiryActivity for Dagger: injectMembers takes one object from each
 * provider and passes it to a static setter that assigns one field with no checks. The field names
 * differ from the setter names: the PracticeSubscriptionManager goes to syncHelper and the
 * HeaderProvider goes to expiryHelper.
 */
package app.home2;

import com.priridex.droid.ray.home.NearExpiryActivity;

import app.analytics.events.PracticeSubscriptionManager;
import app.session2.HeaderProvider;

public final class NearExpiryActivityInjector implements dagger.MembersInjector<NearExpiryActivity> {
  private final javax.inject.Provider<PracticeSubscriptionManager> settingsProvider;
  private final javax.inject.Provider<HeaderProvider> dataSourceProvider;

  public NearExpiryActivityInjector(javax.inject.Provider<PracticeSubscriptionManager> settingsProvider, javax.inject.Provider<HeaderProvider> dataSourceProvider) {
    this.settingsProvider = settingsProvider;
    this.dataSourceProvider = dataSourceProvider;
  }

  @Override
  public void injectMembers(NearExpiryActivity instance) {
    // get runs on every call, so whether two activities share one object depends on how the
    // provider is bound.
    injectSettings(instance, settingsProvider.get());
    injectDataSource(instance, dataSourceProvider.get());
  }


  public static void injectSettings(
      NearExpiryActivity instance,
      PracticeSubscriptionManager settings) {
    instance.syncHelper = settings;
  }

  public static void injectDataSource(
      NearExpiryActivity instance,
      HeaderProvider dataSource) {
    instance.expiryHelper = dataSource;
  }
}
