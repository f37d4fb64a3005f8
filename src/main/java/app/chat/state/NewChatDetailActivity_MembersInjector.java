/*
 * Fills the injected fields of a NewChatDetailActivity. The constructor keeps all fourteen
 * providers. injectMembers then sets the activity's injector field directly from its provider, and
 * sets each of the other thirteen fields to a Lazy wrapping the matching provider, so those
 * dependencies are not created until the activity first calls get() on them. Each static inject
 * method only assigns one field, and can be called on its own to set that field by hand.
 */
package app.chat.state;

import com.priridex.droid.consult.data.ConsultRepository;
import com.priridex.droid.consult.view.chat.NewChatDetailActivity;

import dagger.android.DispatchingAndroidInjector;

import app.session2.PrefStore;
import app.session2.SessionManager;
import app.session2.ServiceGateway;
import app.session2.HeaderProvider;
import app.common.resource.ImageRequestFactory;
import app.util.NetworkUtils;
import app.consult.chat.attachment.ConsultViewModel;
import app.base.NotificationParser;
import app.concurrent.SchedulerProvider;
import app.res2.TextValue;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class NewChatDetailActivity_MembersInjector implements MembersInjector<NewChatDetailActivity> {
  /**
   * This is the only provider resolved with get() inside injectMembers, so the activity receives
   * the injector object itself rather than a Lazy.
   */
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<PrefStore> accountPreferencesProvider;

  private final Provider<AuthStateSource> authStateSourceProvider;

  private final Provider<ConsultViewModel> nudgeApiProvider;

  private final Provider<NetworkUtils> networkUtilsProvider;

  private final Provider<ConsultRepository> consultRepositoryProvider;

  private final Provider<ImageRequestFactory> imageRequestFactoryProvider;

  private final Provider<NotificationParser> unreadStatusProvider;

  private final Provider<ServiceGateway> serviceGatewayProvider;

  private final Provider<HeaderProvider> headerProviderProvider;

  /**
   * It has the same type as schedulerProvider below; only their constructor positions and the
   * inject method each one is handed to keep the two apart.
   */
  private final Provider<SchedulerProvider> workerProvider;

  private final Provider<SessionManager> accountProvider;

  private final Provider<SchedulerProvider> schedulerProvider;

  private final Provider<TextValue> preferencesProvider;

  /**
   * Arguments are stored exactly as given. The eleventh and thirteenth parameters are both
   * Provider<SchedulerProvider>, so only their position decides which one becomes workerProvider
   * and which becomes schedulerProvider.
   */
  public NewChatDetailActivity_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<PrefStore> accountPreferencesProvider,
      Provider<AuthStateSource> authStateSourceProvider,
      Provider<ConsultViewModel> nudgeApiProvider,
      Provider<NetworkUtils> networkUtilsProvider,
      Provider<ConsultRepository> consultRepositoryProvider,
      Provider<ImageRequestFactory> imageRequestFactoryProvider,
      Provider<NotificationParser> unreadStatusProvider,
      Provider<ServiceGateway> serviceGatewayProvider,
      Provider<HeaderProvider> headerProviderProvider,
      Provider<SchedulerProvider> workerProvider,
      Provider<SessionManager> accountProvider,
      Provider<SchedulerProvider> schedulerProvider,
      Provider<TextValue> preferencesProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.accountPreferencesProvider = accountPreferencesProvider;
    this.authStateSourceProvider = authStateSourceProvider;
    this.nudgeApiProvider = nudgeApiProvider;
    this.networkUtilsProvider = networkUtilsProvider;
    this.consultRepositoryProvider = consultRepositoryProvider;
    this.imageRequestFactoryProvider = imageRequestFactoryProvider;
    this.unreadStatusProvider = unreadStatusProvider;
    this.serviceGatewayProvider = serviceGatewayProvider;
    this.headerProviderProvider = headerProviderProvider;
    this.workerProvider = workerProvider;
    this.accountProvider = accountProvider;
    this.schedulerProvider = schedulerProvider;
    this.preferencesProvider = preferencesProvider;
  }

  /**
   * Each call assigns all fourteen fields again, so injecting the same activity twice replaces
   * every Lazy with a new one and drops any values the old Lazy objects had cached.
   */
  @Override
  public void injectMembers(NewChatDetailActivity instance) {
    // The injector is fetched now with get(), so its provider runs once per injectMembers call.
    injectAndroidInjector(instance, androidInjectorProvider.get());
    // DoubleCheck.lazy wraps the provider in a Lazy whose first get() calls the provider and
    // caches the result, and later get() calls return that same value. A fresh Lazy is made for
    // each field on each call, so caching is per field per activity instance, while the provider's
    // own scope still decides whether two activities get the same object.
    injectAccountPreferencesProvider(instance, DoubleCheck.lazy(accountPreferencesProvider));
    injectAuthStateSourceProvider(instance, DoubleCheck.lazy(authStateSourceProvider));
    injectNudgeApiProvider(instance, DoubleCheck.lazy(nudgeApiProvider));
    injectNetworkUtilsProvider(instance, DoubleCheck.lazy(networkUtilsProvider));
    injectConsultRepositoryProvider(instance, DoubleCheck.lazy(consultRepositoryProvider));
    injectImageRequestFactoryProvider(instance, DoubleCheck.lazy(imageRequestFactoryProvider));
    injectUnreadStatusProvider(instance, DoubleCheck.lazy(unreadStatusProvider));
    injectServiceGatewayProvider(instance, DoubleCheck.lazy(serviceGatewayProvider));
    injectHeaderProviderProvider(instance, DoubleCheck.lazy(headerProviderProvider));
    injectWorkerProvider(instance, DoubleCheck.lazy(workerProvider));
    injectAccountProvider(instance, DoubleCheck.lazy(accountProvider));
    injectSchedulerProvider(instance, DoubleCheck.lazy(schedulerProvider));
    injectPreferencesProvider(instance, DoubleCheck.lazy(preferencesProvider));
  }

  /**
   * Assigns the Lazy itself, not its value, so calling this method creates nothing; the PrefStore
   * is built only when the activity calls get() on the field.
   */
  public static void injectAccountPreferencesProvider(NewChatDetailActivity instance,
      Lazy<PrefStore> accountPreferencesProvider) {
    instance.accountPreferencesProvider = accountPreferencesProvider;
  }

  public static void injectAuthStateSourceProvider(NewChatDetailActivity instance,
      Lazy<AuthStateSource> authStateSourceProvider) {
    instance.authStateSourceProvider = authStateSourceProvider;
  }

  public static void injectNudgeApiProvider(NewChatDetailActivity instance,
      Lazy<ConsultViewModel> nudgeApiProvider) {
    instance.nudgeApiProvider = nudgeApiProvider;
  }

  public static void injectNetworkUtilsProvider(NewChatDetailActivity instance,
      Lazy<NetworkUtils> networkUtilsProvider) {
    instance.networkUtilsProvider = networkUtilsProvider;
  }

  public static void injectConsultRepositoryProvider(NewChatDetailActivity instance,
      Lazy<ConsultRepository> consultRepositoryProvider) {
    instance.consultRepositoryProvider = consultRepositoryProvider;
  }

  /**
   * Takes the resolved injector rather than a Lazy, matching the eager get() in injectMembers.
   */
  public static void injectAndroidInjector(NewChatDetailActivity instance,
      DispatchingAndroidInjector<Object> injector) {
    instance.injector = injector;
  }

  public static void injectImageRequestFactoryProvider(NewChatDetailActivity instance,
      Lazy<ImageRequestFactory> imageRequestFactoryProvider) {
    instance.imageRequestFactoryProvider = imageRequestFactoryProvider;
  }

  public static void injectUnreadStatusProvider(NewChatDetailActivity instance,
      Lazy<NotificationParser> unreadStatusProvider) {
    instance.unreadStatusProvider = unreadStatusProvider;
  }

  public static void injectServiceGatewayProvider(NewChatDetailActivity instance,
      Lazy<ServiceGateway> serviceGatewayProvider) {
    instance.serviceGatewayProvider = serviceGatewayProvider;
  }

  public static void injectHeaderProviderProvider(NewChatDetailActivity instance,
      Lazy<HeaderProvider> headerProviderProvider) {
    instance.headerProviderProvider = headerProviderProvider;
  }

  /**
   * This setter and injectSchedulerProvider both take Lazy<SchedulerProvider>. The type alone does
   * not show which field is set, so swapping the two calls swaps workerProvider and
   * schedulerProvider.
   */
  public static void injectWorkerProvider(NewChatDetailActivity instance,
      Lazy<SchedulerProvider> workerProvider) {
    instance.workerProvider = workerProvider;
  }

  public static void injectAccountProvider(NewChatDetailActivity instance,
      Lazy<SessionManager> accountProvider) {
    instance.accountProvider = accountProvider;
  }

  /**
   * Receives the Lazy built from the thirteenth constructor argument, while injectWorkerProvider
   * receives the one built from the eleventh.
   */
  public static void injectSchedulerProvider(NewChatDetailActivity instance,
      Lazy<SchedulerProvider> schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectPreferencesProvider(NewChatDetailActivity instance,
      Lazy<TextValue> preferencesProvider) {
    instance.preferencesProvider = preferencesProvider;
  }
}
