/*
 * Sets the six injected fields of a ChatDetailLauncherActivity from the providers given to the
 * constructor. injectMembers calls get() on every provider at once and passes each result to a
 * static setter that only assigns the matching field. All six dependencies therefore exist as soon
 * as injection ends, unlike the Lazy fields used for NewChatDetailActivity.
 */
package app.consult.chatlauncher;

import com.priridex.droid.consult.view.ChatDetailLauncherActivity;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import app.session2.HeaderProvider;
import app.session2.SessionManager;
import app.concurrent.SchedulerProvider;
import app.consult.api.ConsultPreferences;

public final class ChatDetailLauncherActivity_MembersInjector implements MembersInjector<ChatDetailLauncherActivity> {
  private final Provider<DispatchingAndroidInjector<Object>> fragmentDispatchingAndroidInjectorProvider;

  private final Provider<ConsultPreferences> helperProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Supplies a HeaderProvider, which is written to the activity's requestManager field.
   */
  private final Provider<HeaderProvider> requestManagerProvider;

  private final Provider<SchedulerProvider> threadManagerProvider;

  private final Provider<SessionManager> sessionManagerProvider;

  public ChatDetailLauncherActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> fragmentDispatchingAndroidInjectorProvider,
      Provider<ConsultPreferences> helperProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<HeaderProvider> requestManagerProvider,
      Provider<SchedulerProvider> threadManagerProvider,
      Provider<SessionManager> sessionManagerProvider) {
    this.fragmentDispatchingAndroidInjectorProvider = fragmentDispatchingAndroidInjectorProvider;
    this.helperProvider = helperProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.requestManagerProvider = requestManagerProvider;
    this.threadManagerProvider = threadManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
  }

  /**
   * Each injectMembers call asks every provider again, so whether a second injection gets new
   * objects depends on the providers' own scoping.
   */
  @Override
  public void injectMembers(ChatDetailLauncherActivity instance) {
    // None of the six setters reads a field, so their order only decides the order in which the
    // providers are asked.
    injectFragmentDispatchingAndroidInjector(instance, fragmentDispatchingAndroidInjectorProvider.get());
    injectHelper(instance, helperProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectRequestManager(instance, requestManagerProvider.get());
    injectThreadManager(instance, threadManagerProvider.get());
    injectSessionManager(instance, sessionManagerProvider.get());
  }

  public static void injectRequestManager(ChatDetailLauncherActivity instance,
      HeaderProvider requestManager) {
    instance.requestManager = requestManager;
  }

  public static void injectHelper(ChatDetailLauncherActivity instance,
      ConsultPreferences helper) {
    instance.helper = helper;
  }

  public static void injectViewModelFactory(ChatDetailLauncherActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectSessionManager(ChatDetailLauncherActivity instance,
      SessionManager sessionManager) {
    instance.sessionManager = sessionManager;
  }

  /**
   * Stores the injector under fragmentDispatchingAndroidInjector, the one field whose setter
   * parameter name differs from the field name.
   */
  public static void injectFragmentDispatchingAndroidInjector(
      ChatDetailLauncherActivity instance,
      DispatchingAndroidInjector<Object> fragmentInjector) {
    instance.fragmentDispatchingAndroidInjector = fragmentInjector;
  }

  public static void injectThreadManager(ChatDetailLauncherActivity instance,
      SchedulerProvider threadManager) {
    instance.threadManager = threadManager;
  }
}
