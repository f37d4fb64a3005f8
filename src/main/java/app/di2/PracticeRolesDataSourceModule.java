/*
 * Supplies a PracticeRolesDataSource by calling RolesModule.providePracticeRolesDao with the
 * Application from the private provider. There is no create method, so the factory is built with
 * its constructor.
 */
package app.di2;

import android.app.Application;

import com.priridex.droid.account.roles.data.PracticeRolesDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PracticeRolesDataSourceModule implements Factory<PracticeRolesDataSource> {
    private final Provider<Application> application;

    public PracticeRolesDataSourceModule(Provider<Application> application) {
        this.application = application;
    }

    @Override
    public PracticeRolesDataSource get() {
        return provideDataSource(application.get());
    }

    public static PracticeRolesDataSource provideDataSource(Application application) {
        PracticeRolesDataSource source = RolesModule.providePracticeRolesDao(application);
        // Throws a NullPointerException if RolesModule returned null.
        Preconditions.checkNotNullFromProvides(source);
        return source;
    }
}
