/*
 * Builds BaseViewManagerImpl objects for Dagger by taking a BaseViewModel and a Resources from the
 * two providers it was created with and passing them to the constructor.
 */
package com.priridex.droid.common.databinding;

import android.content.res.Resources;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class BaseViewManagerImpl_Factory implements Factory<BaseViewManagerImpl> {
  private final Provider<BaseViewModel> baseViewModelProvider;

  private final Provider<Resources> resourcesProvider;

  public BaseViewManagerImpl_Factory(
      Provider<BaseViewModel> baseViewModelProvider, Provider<Resources> resourcesProvider) {
    this.baseViewModelProvider = baseViewModelProvider;
    this.resourcesProvider = resourcesProvider;
  }

  /**
   * Asks both providers again on each call, so every get returns a newly constructed
   * BaseViewManagerImpl.
   */
  @Override
  public BaseViewManagerImpl get() {
    return newInstance(baseViewModelProvider.get(), resourcesProvider.get());
  }

  public static BaseViewManagerImpl_Factory create(
      Provider<BaseViewModel> baseViewModelProvider, Provider<Resources> resourcesProvider) {
    return new BaseViewManagerImpl_Factory(baseViewModelProvider, resourcesProvider);
  }

  /**
   * Skips the providers entirely, for callers that already hold both arguments.
   */
  public static BaseViewManagerImpl newInstance(
      BaseViewModel baseViewModel, Resources resources) {
    return new BaseViewManagerImpl(baseViewModel, resources);
  }
}
