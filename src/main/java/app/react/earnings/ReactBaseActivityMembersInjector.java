package app.react.earnings;

import com.priridex.droid.react.ReactBaseActivity;

import app.session2.HeaderProvider;

import dagger.MembersInjector;

/**
 * The HeaderProvider lands in the field named dataManager, which must be non-private.
 */
public final class ReactBaseActivityMembersInjector implements MembersInjector<ReactBaseActivity> {
  public static void injectDataManager(ReactBaseActivity instance, HeaderProvider dataManager) {
    instance.dataManager = dataManager;
  }
}
