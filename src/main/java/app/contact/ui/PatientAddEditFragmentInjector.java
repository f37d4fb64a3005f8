package app.contact.ui;

import com.priridex.droid.ray.contacts.PatientAddEditFragment;

import app.session2.PrefStore;

import app.analytics.events.PracticeSubscriptionManager;

import app.common.resource.ImageRequestFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Parameter names do not match the fields they fill: viewModel goes to planFeatures,
 * fragmentCallbacks to cursorCallback and navigator to imageLoaderProvider.
 */
public final class PatientAddEditFragmentInjector implements MembersInjector<PatientAddEditFragment> {
  private final Provider<PracticeSubscriptionManager> viewModelProvider;
  private final Provider<PrefStore> fragmentCallbacksProvider;
  private final Provider<ImageRequestFactory> navigatorProvider;

  public PatientAddEditFragmentInjector(Provider<PracticeSubscriptionManager> viewModelProvider, Provider<PrefStore> fragmentCallbacksProvider, Provider<ImageRequestFactory> navigatorProvider) {
    this.viewModelProvider = viewModelProvider;
    this.fragmentCallbacksProvider = fragmentCallbacksProvider;
    this.navigatorProvider = navigatorProvider;
  }

  @Override
  public void injectMembers(PatientAddEditFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
    injectFragmentCallbacks(instance, fragmentCallbacksProvider.get());
    injectNavigator(instance, navigatorProvider.get());
  }

  public static void injectViewModel(PatientAddEditFragment instance, PracticeSubscriptionManager viewModel) {
    instance.planFeatures = viewModel;
  }

  public static void injectFragmentCallbacks(PatientAddEditFragment instance, PrefStore fragmentCallbacks) {
    instance.cursorCallback = fragmentCallbacks;
  }

  public static void injectNavigator(PatientAddEditFragment instance,
      ImageRequestFactory navigator) {
    instance.imageLoaderProvider = navigator;
  }
}
