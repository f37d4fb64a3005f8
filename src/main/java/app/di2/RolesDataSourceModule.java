/*
 * Supplies a RolesDataSource by calling RolesModule.provideRolesDataSource with the Application
 * from the private provider. There is no create method, so the factory is created with its
 * constructor.
 */
package app.di2;

import android.app.Application;

import com.priridex.droid.account.roles.data.RolesDataSource;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RolesDataSourceModule implements Factory<RolesDataSource> {
    private final Provider<Application> application;

    public RolesDataSourceModule(Provider<Application> application) {
        this.application = application;
    }

    @Override
    public RolesDataSource get() {
        return provideDataSource(application.get());
    }

    public static RolesDataSource provideDataSource(Application application) {
        RolesDataSource source = RolesModule.provideRolesDataSource(application);
        // Throws a NullPointerException if RolesModule returned null.
        Preconditions.checkNotNullFromProvides(source);
        return source;
    }
}
