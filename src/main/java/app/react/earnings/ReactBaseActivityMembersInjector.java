/*
 * Injects a HeaderProvider into a ReactBaseActivity. injectMembers asks the provider for a value
 * each time it runs and passes it to the static injectRequestManager, which does the assignment.
 * Calling injectMembers again replaces the earlier value with whatever the provider returns then.
 */
package app.react.earnings;

import com.priridex.droid.react.ReactBaseActivity;

import app.session2.HeaderProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

/**
 * The HeaderProvider lands in the field named requestManager, which must be non-private.
 */
public final class ReactBaseActivityMembersInjector implements MembersInjector<ReactBaseActivity> {
  private final Provider<HeaderProvider> requestManagerProvider;

  public ReactBaseActivityMembersInjector(Provider<HeaderProvider> requestManagerProvider) {
    this.requestManagerProvider = requestManagerProvider;
  }

  @Override
  public void injectMembers(ReactBaseActivity instance) {
    injectRequestManager(instance, requestManagerProvider.get());
  }

  public static void injectRequestManager(ReactBaseActivity instance, HeaderProvider dataManager) {
    instance.requestManager = dataManager;
  }
}
