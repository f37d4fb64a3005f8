/*
 * Dagger factory that supplies an AppointmentDataSource, made by ServiceProviders from a Context.
 */
package app.di3;

import android.content.Context;

import app.data.source2.AppointmentDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * This holds only its provider; each call hands the given context to ServiceProviders.
 */
public final class AppointmentDataSourceProvider implements Factory<AppointmentDataSource> {
    private final Provider<Context> contextProvider;

    public AppointmentDataSourceProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public AppointmentDataSource get() {
        // Each call asks the context provider again and builds through the static method, so this
        // class caches nothing.
        return provideAppointmentDataSource(contextProvider.get());
    }

    public static AppointmentDataSource provideAppointmentDataSource(Context context) {
        AppointmentDataSource dataSource = ServiceProviders.provideAppointmentDataSource(context);
        // Fails with NullPointerException when the ServiceProviders method returns null, instead
        // of passing null on.
        Preconditions.checkNotNullFromProvides(dataSource);
        return dataSource;
    }
}
