/*
 * Dagger factory that supplies a PatientDataSource, made by ServiceProviders from a Context.
 */
package app.di3;

import android.content.Context;

import app.data.source2.PatientDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * This holds only its provider; each call hands the given context to ServiceProviders.
 */
public final class PatientDataSourceProvider implements Factory<PatientDataSource> {
    private final Provider<Context> contextProvider;

    public PatientDataSourceProvider(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public PatientDataSource get() {
        // Each call fetches the context again and delegates to the static method, so nothing is
        // cached here.
        return providePatientDataSource(contextProvider.get());
    }

    public static PatientDataSource providePatientDataSource(Context context) {
        PatientDataSource dataSource = ServiceProviders.providePatientDataSource(context);
        // Turns a null result from ServiceProviders into a NullPointerException rather than
        // returning it.
        Preconditions.checkNotNullFromProvides(dataSource);
        return dataSource;
    }
}
