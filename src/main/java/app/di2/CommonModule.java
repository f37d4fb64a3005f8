/*
 * Supplies a PracticeDataSource by calling RolesModule.provideRolesDao with the Application from
 * the stored provider. get() goes through the static provideCommon each time.
 */
package app.di2;

import android.app.Application;

import app.reports.data.PracticeDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule implements Factory<PracticeDataSource> {
    public final Provider<Application> applicationProvider;

    public CommonModule(Provider<Application> applicationProvider) {
        this.applicationProvider = applicationProvider;
    }

    public static CommonModule create(Provider<Application> applicationProvider) {
        return new CommonModule(applicationProvider);
    }

    public static PracticeDataSource provideCommon(Application application) {
        PracticeDataSource dataSource = RolesModule.provideRolesDao(application);
        // Throws a NullPointerException instead of returning null when RolesModule yields no data
        // source.
        Preconditions.checkNotNullFromProvides(dataSource);
        return dataSource;
    }

    @Override
    public PracticeDataSource get() {
        // Nothing is cached here; whether the same object comes back depends on RolesModule.
        return provideCommon(applicationProvider.get());
    }
}
