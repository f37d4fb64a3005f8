/*
 * A Dagger factory that builds a new RayUtils from a Context on every get call. Nothing is cached,
 * so each request gets its own instance. create and provideRayUtils build the factory or the
 * object without an existing factory instance.
 */
package app.analytics.events;

import android.content.Context;

import com.priridex.droid.ray.utils.RayUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RayUtilsFactory implements Factory<RayUtils> {
  public final Provider<Context> contextProvider;

  public RayUtilsFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public RayUtils get() {
    return provideRayUtils(contextProvider.get());
  }

  public static RayUtilsFactory create(Provider<Context> contextProvider) {
    return new RayUtilsFactory(contextProvider);
  }

  public static RayUtils provideRayUtils(Context context) {
    return new RayUtils(context);
  }
}
