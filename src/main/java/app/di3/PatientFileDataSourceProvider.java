/*
 * Dagger factory that supplies a PatientFileDataSource, made by ServiceProviders from a Context.
 */
package app.di3;

import android.content.Context;

import app.data.source2.PatientFileDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * This holds only its provider; each call hands the given context to ServiceProviders.
 */
public final class PatientFileDataSourceProvider implements Factory<PatientFileDataSource> {
    private final Provider<Context> contextProvider;

    public PatientFileDataSourceProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PatientFileDataSource get() {
        // Each call asks the context provider again and builds through the static method, so this
        // class caches nothing.
        return providePatientFileDataSource(contextProvider.get());
    }

    public static PatientFileDataSource providePatientFileDataSource(Context context) {
        PatientFileDataSource dataSource = ServiceProviders.providePatientFileDataSource(context);
        // Fails with NullPointerException when the ServiceProviders method returns null, instead
        // of passing null on.
        Preconditions.checkNotNullFromProvides(dataSource);
        return dataSource;
    }
}
