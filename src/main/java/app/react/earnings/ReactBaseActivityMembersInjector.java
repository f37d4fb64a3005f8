package app.react.earnings;

import com.priridex.droid.react.ReactBaseActivity;

import app.session2.HeaderProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * The HeaderProvider lands in the field named requestManager, which must be non-private.
 */
public final class ReactBaseActivityMembersInjector implements MembersInjector<ReactBaseActivity> {
  private final Provider<HeaderProvider> dataManagerProvider;

  public ReactBaseActivityMembersInjector(Provider<HeaderProvider> dataManagerProvider) {
    this.dataManagerProvider = dataManagerProvider;
  }

  @Override
  public void injectMembers(ReactBaseActivity instance) {
    injectDataManager(instance, dataManagerProvider.get());
  }

  public static void injectDataManager(ReactBaseActivity instance, HeaderProvider dataManager) {
    instance.requestManager = dataManager;
  }
}
