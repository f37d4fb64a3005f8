/*
 * Supplies a TaldaZaRepository by calling DaoModule.provideProfileDao with the Application from
 * the stored provider. get() goes through the static provideEntity.
 */
package app.di2;

import android.app.Application;

import app.data.local.TaldaZaRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ExtraApplicationModule implements Factory<TaldaZaRepository> {
    public final Provider<Application> applicationProvider;

    public ExtraApplicationModule(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static ExtraApplicationModule create(Provider<Application> applicationProvider) {
        return new ExtraApplicationModule(applicationProvider);
    }

    public static TaldaZaRepository provideEntity(Application application) {
        TaldaZaRepository repository = DaoModule.provideProfileDao(application);
        // A null result from DaoModule becomes a NullPointerException here instead of reaching the
        // class being injected.
        Preconditions.checkNotNullFromProvides(repository);
        return repository;
    }

    @Override
    public TaldaZaRepository get() {
        // The provider and DaoModule are consulted on every call.
        return provideEntity(applicationProvider.get());
    }
}
