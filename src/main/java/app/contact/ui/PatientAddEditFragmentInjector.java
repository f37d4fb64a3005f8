/*
 * A Dagger members injector that fills three fields of PatientAddEditFragment from providers: a
 * PracticeSubscriptionManager, a PrefStore stored as cursorCallback, and an ImageRequestFactory
 * stored as imageLoaderProvider. Each injectMembers call asks every provider once, in that order,
 * and passes the values to the static setters. The setters can also be called directly.
 */
package app.contact.ui;

import com.priridex.droid.ray.contacts.PatientAddEditFragment;

import app.session2.PrefStore;

import app.analytics.events.PracticeSubscriptionManager;

import app.common.resource.ImageRequestFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Parameter names do not all match the fields they fill: viewModel goes to planFeatures.
 */
public final class PatientAddEditFragmentInjector implements MembersInjector<PatientAddEditFragment> {
  private final Provider<PracticeSubscriptionManager> viewModelProvider;
  private final Provider<PrefStore> cursorCallbackProvider;
  private final Provider<ImageRequestFactory> imageLoaderProviderProvider;

  public PatientAddEditFragmentInjector(Provider<PracticeSubscriptionManager> viewModelProvider, Provider<PrefStore> cursorCallbackProvider, Provider<ImageRequestFactory> imageLoaderProviderProvider) {
    this.viewModelProvider = viewModelProvider;
    this.cursorCallbackProvider = cursorCallbackProvider;
    this.imageLoaderProviderProvider = imageLoaderProviderProvider;
  }

  /**
   * Every provider is queried on each call, so whether the fragment gets shared or fresh objects
   * depends on how the providers are bound.
   */
  @Override
  public void injectMembers(PatientAddEditFragment instance) {
    injectViewModel(instance, viewModelProvider.get());
    injectCursorCallback(instance, cursorCallbackProvider.get());
    injectImageLoaderProvider(instance, imageLoaderProviderProvider.get());
  }

  public static void injectViewModel(PatientAddEditFragment instance, PracticeSubscriptionManager viewModel) {
    instance.planFeatures = viewModel;
  }

  public static void injectCursorCallback(PatientAddEditFragment instance, PrefStore cursorCallback) {
    instance.cursorCallback = cursorCallback;
  }

  public static void injectImageLoaderProvider(PatientAddEditFragment instance,
      ImageRequestFactory imageLoaderProvider) {
    instance.imageLoaderProvider = imageLoaderProvider;
  }
}
