/*
 * Builds ImageLoaderProvider objects from three providers held in fields. get() pulls an
 * Application, a HeaderProvider and an AccountUtils, in that order, and passes them to
 * newInstance, which forwards them to the constructor. create and the constructor only store the
 * providers; nothing is fetched until get() runs.
 */
package app.account.bridge;

import android.app.Application;

import app.session2.HeaderProvider;

import com.priridex.droid.account.utils.AccountUtils;

import javax.inject.Provider;

public final class ApplicationManagerFactory implements dagger.internal.Factory<ImageLoaderProvider> {
    public final Provider<Application> applicationProvider;

    /**
     * Supplies the HeaderProvider that newInstance receives as its settings argument.
     */
    public final Provider<HeaderProvider> requestManagerProvider;

    public final Provider<AccountUtils> accountUtilsProvider;

    public ApplicationManagerFactory(Provider<Application> applicationProvider,
            Provider<HeaderProvider> requestManagerProvider,
            Provider<AccountUtils> accountUtilsProvider) {
        this.applicationProvider = applicationProvider;
        this.requestManagerProvider = requestManagerProvider;
        this.accountUtilsProvider = accountUtilsProvider;
    }

    public static ApplicationManagerFactory create(Provider<Application> applicationProvider,
            Provider<HeaderProvider> requestManagerProvider,
            Provider<AccountUtils> accountUtilsProvider) {
        return new ApplicationManagerFactory(applicationProvider, requestManagerProvider,
                accountUtilsProvider);
    }

    public static ImageLoaderProvider newInstance(Application application,
            HeaderProvider settings, AccountUtils accountUtils) {
        return new ImageLoaderProvider(application, settings, accountUtils);
    }

    @Override
    public ImageLoaderProvider get() {
        // A new ImageLoaderProvider is made on each call, and the three providers are queried left
        // to right.
        return newInstance(applicationProvider.get(), requestManagerProvider.get(),
                accountUtilsProvider.get());
    }
}
