package app.appointments;

import com.priridex.droid.ray.appointments.DataListFragment;

import app.common.resource.ImageRequestFactory;

import h.b;

/**
 * Sets imageRequestFactory directly, so that field must stay visible from this package.
 */
public final class DataListFragmentInjector implements b<DataListFragment> {
  public static void injectMembers(DataListFragment instance, ImageRequestFactory imageRequestFactory) {
    instance.imageRequestFactory = imageRequestFactory;
  }
}
