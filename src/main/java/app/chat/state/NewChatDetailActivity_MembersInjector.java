package app.chat.state;

import com.priridex.droid.consult.data.ConsultRepository;
import com.priridex.droid.consult.view.chat.NewChatDetailActivity;

import dagger.android.DispatchingAndroidInjector;

import app.session2.PrefStore;
import app.session2.SessionManager;
import app.session2.ServiceGateway;
import app.client.main.session.HeaderProvider;
import app.common.resource.ImageRequestFactory;
import app.util.NetworkUtils;
import app.consult.chat.attachment.ConsultViewModel;
import app.base.NotificationParser;
import app.concurrent.SchedulerProvider;
import app.res2.TextValue;

import dagger.Lazy;

/**
 * Every dependency is wrapped in Lazy, so nothing is built at injection time. Each field's
 * instance is created on its first get() and the same one is returned afterwards.
 */
public final class NewChatDetailActivity_MembersInjector implements h.b<NewChatDetailActivity> {
  public static void injectConfig(NewChatDetailActivity instance,
      Lazy<PrefStore> analyticsProvider) {
    instance.analyticsProvider = analyticsProvider;
  }

  /**
   * Setter names here do not follow field names; this one writes detailsProvider. Pick each setter
   * by the field it writes, not by its name.
   */
  public static void injectMessageStore(NewChatDetailActivity instance,
      Lazy<AuthStateSource> detailsProvider) {
    instance.detailsProvider = detailsProvider;
  }

  public static void injectMessageController(NewChatDetailActivity instance,
      Lazy<ConsultViewModel> nudgeApiProvider) {
    instance.nudgeApiProvider = nudgeApiProvider;
  }

  public static void injectSettings(NewChatDetailActivity instance,
      Lazy<NetworkUtils> uploadProvider) {
    instance.uploadProvider = uploadProvider;
  }

  public static void injectConsultRepository(NewChatDetailActivity instance,
      Lazy<ConsultRepository> consultRepositoryProvider) {
    instance.consultRepositoryProvider = consultRepositoryProvider;
  }

  public static void injectAndroidInjector(NewChatDetailActivity instance,
      DispatchingAndroidInjector<Object> injector) {
    instance.injector = injector;
  }

  public static void injectNetwork(NewChatDetailActivity instance,
      Lazy<ImageRequestFactory> sessionProvider) {
    instance.sessionProvider = sessionProvider;
  }

  public static void injectPreferences(NewChatDetailActivity instance,
      Lazy<NotificationParser> unreadStatusProvider) {
    instance.unreadStatusProvider = unreadStatusProvider;
  }

  public static void injectTracker(NewChatDetailActivity instance,
      Lazy<ServiceGateway> patientProvider) {
    instance.patientProvider = patientProvider;
  }

  public static void injectAnalytics(NewChatDetailActivity instance,
      Lazy<HeaderProvider> dataSourceProvider) {
    instance.dataSourceProvider = dataSourceProvider;
  }

  /**
   * This setter and injectResourceProvider both take Lazy<SchedulerProvider>. The type alone does
   * not show which field is set, so swapping the two calls swaps workerProvider and
   * schedulerProvider.
   */
  public static void injectLogger(NewChatDetailActivity instance,
      Lazy<SchedulerProvider> workerProvider) {
    instance.workerProvider = workerProvider;
  }

  public static void injectNavigator(NewChatDetailActivity instance,
      Lazy<SessionManager> userProvider) {
    instance.userProvider = userProvider;
  }

  public static void injectResourceProvider(NewChatDetailActivity instance,
      Lazy<SchedulerProvider> schedulerProvider) {
    instance.schedulerProvider = schedulerProvider;
  }

  public static void injectImageLoader(NewChatDetailActivity instance,
      Lazy<TextValue> networkInfoProvider) {
    instance.networkInfoProvider = networkInfoProvider;
  }
}
