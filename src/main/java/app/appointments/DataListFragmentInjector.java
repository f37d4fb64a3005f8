/*
 * Dagger members injector for DataListFragment: the instance method takes an ImageRequestFactory
 * from the provider on each call, and the static method assigns it to the fragment's imageLoader
 * field, so callers already holding a factory can skip the provider.
 */
package app.appointments;

import com.priridex.droid.ray.appointments.DataListFragment;

import app.common.resource.ImageRequestFactory;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DataListFragmentInjector implements MembersInjector<DataListFragment> {
  private final Provider<ImageRequestFactory> imageRequestFactoryProvider;

  public DataListFragmentInjector(Provider<ImageRequestFactory> imageRequestFactoryProvider) {
    this.imageRequestFactoryProvider = imageRequestFactoryProvider;
  }

  @Override
  public void injectMembers(DataListFragment instance) {
    injectMembers(instance, imageRequestFactoryProvider.get());
  }

  public static void injectMembers(DataListFragment instance, ImageRequestFactory imageRequestFactory) {
    instance.imageLoader = imageRequestFactory;
  }
}
