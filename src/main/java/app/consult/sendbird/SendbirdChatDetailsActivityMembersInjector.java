/*
 * Dagger members injector that fills seven fields of a SendbirdChatDetailsActivity. injectMembers
 * fetches four values eagerly: the chat-detail assisted factory, the ViewModelProvider.Factory,
 * the DispatchingAndroidInjector and the ConsultPreferences. The remaining three, a
 * ConsultViewModel, a SchedulerProvider and a ConsultRepository, are passed as DoubleCheck.lazy
 * wrappers and are only created when the activity first asks for them. Every field is written by
 * its own static setter, which can also be called alone, for example to set one field directly.
 */
package app.consult.sendbird;

import com.priridex.droid.consult.data.ConsultRepository;
import com.priridex.droid.consult.view.sendbird.SendbirdChatDetailsActivity;
import com.priridex.droid.consult.view.sendbird.detail.ChatDetailViewModel;

import app.consult.chat.attachment.ConsultViewModel;
import app.concurrent.SchedulerProvider;
import app.consult.api.ConsultPreferences;

import androidx.lifecycle.ViewModelProvider;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SendbirdChatDetailsActivityMembersInjector implements MembersInjector<SendbirdChatDetailsActivity> {
  public SendbirdChatDetailsActivityMembersInjector(
      Provider<ChatDetailViewModel.AssistedFactory> chatDetailAssistedFactoryProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider,
      Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider,
      Provider<ConsultPreferences> consultPreferenceUtilsProvider,
      Provider<ConsultViewModel> serviceFactoryProvider,
      Provider<SchedulerProvider> sessionProvider,
      Provider<ConsultRepository> consultRepositoryProvider) {
    this.chatDetailAssistedFactoryProvider = chatDetailAssistedFactoryProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
    this.dispatchingAndroidInjectorProvider = dispatchingAndroidInjectorProvider;
    this.consultPreferenceUtilsProvider = consultPreferenceUtilsProvider;
    this.serviceFactoryProvider = serviceFactoryProvider;
    this.sessionProvider = sessionProvider;
    this.consultRepositoryProvider = consultRepositoryProvider;
  }

  @Override
  public void injectMembers(SendbirdChatDetailsActivity instance) {
    // These four values are fetched now, in this order, each from its provider's get.
    injectChatDetailAssistedFactory(instance, chatDetailAssistedFactoryProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
    injectDispatchingAndroidInjector(instance, dispatchingAndroidInjectorProvider.get());
    injectConsultPreferenceUtils(instance, consultPreferenceUtilsProvider.get());
    // DoubleCheck.lazy fetches nothing until the activity first calls get, and later calls return
    // that first value. A new Lazy is built on every injectMembers call, so caching is per
    // activity instance unless the provider itself is scoped.
    injectMessageFactory(instance, DoubleCheck.lazy(serviceFactoryProvider));
    injectSessionProvider(instance, DoubleCheck.lazy(sessionProvider));
    injectConsultRepositoryProvider(instance, DoubleCheck.lazy(consultRepositoryProvider));
  }

  public static void injectChatDetailAssistedFactory(
      SendbirdChatDetailsActivity instance,
      ChatDetailViewModel.AssistedFactory chatDetailAssistedFactory) {
    instance.chatDetailAssistedFactory = chatDetailAssistedFactory;
  }

  public static void injectViewModelFactory(SendbirdChatDetailsActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }

  public static void injectDispatchingAndroidInjector(
      SendbirdChatDetailsActivity instance,
      DispatchingAndroidInjector<Object> dispatchingAndroidInjector) {
    instance.dispatchingAndroidInjector = dispatchingAndroidInjector;
  }

  public static void injectConsultPreferenceUtils(SendbirdChatDetailsActivity instance,
      ConsultPreferences consultPreferenceUtils) {
    instance.consultPreferenceUtils = consultPreferenceUtils;
  }

  /**
   * Stores the ConsultViewModel Lazy in the activity's serviceFactory field.
   */
  public static void injectMessageFactory(SendbirdChatDetailsActivity instance,
      Lazy<ConsultViewModel> serviceFactory) {
    instance.serviceFactory = serviceFactory;
  }

  /**
   * The Lazy passed here holds a SchedulerProvider and is stored in the field sessionProvider.
   */
  public static void injectSessionProvider(SendbirdChatDetailsActivity instance,
      Lazy<SchedulerProvider> sessionProvider) {
    instance.sessionProvider = sessionProvider;
  }

  /**
   * The ConsultRepository Lazy is kept in consultRepositoryProvider, so the activity reaches the
   * repository through get.
   */
  public static void injectConsultRepositoryProvider(SendbirdChatDetailsActivity instance,
      Lazy<ConsultRepository> consultRepositoryProvider) {
    instance.consultRepositoryProvider = consultRepositoryProvider;
  }

  private final Provider<ChatDetailViewModel.AssistedFactory> chatDetailAssistedFactoryProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  private final Provider<DispatchingAndroidInjector<Object>> dispatchingAndroidInjectorProvider;

  private final Provider<ConsultPreferences> consultPreferenceUtilsProvider;

  private final Provider<ConsultViewModel> serviceFactoryProvider;

  private final Provider<SchedulerProvider> sessionProvider;

  private final Provider<ConsultRepository> consultRepositoryProvider;
}
