/*
 * Dagger factory whose get builds a new FcmRegistrar from the context provider on each call.
 * create wraps a provider, and newInstance constructs the registrar directly from a context.
 */
package app.base;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationServiceFactory implements Factory<FcmRegistrar> {
  public final Provider<Context> contextProvider;

  public NotificationServiceFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  public static NotificationServiceFactory create(Provider<Context> contextProvider) {
    return new NotificationServiceFactory(contextProvider);
  }

  public static FcmRegistrar newInstance(Context applicationContext) {
    return new FcmRegistrar(applicationContext);
  }

  @Override
  public FcmRegistrar get() {
    return newInstance(contextProvider.get());
  }
}
