package app.account.bridge;

import android.app.Application;

import app.session2.HeaderProvider;

import com.priridex.droid.account.utils.AccountUtils;

import javax.inject.Provider;

/**
 * Each get() makes a new ImageLoaderProvider from the application, HeaderProvider and AccountUtils
 * current at call time.
 */
public final class ApplicationManagerFactory implements dagger.internal.Factory<ImageLoaderProvider> {
    public final Provider<Application> applicationProvider;

    public final Provider<HeaderProvider> settingsProvider;

    public final Provider<AccountUtils> accountUtilsProvider;

    public ApplicationManagerFactory(Provider<Application> applicationProvider,
            Provider<HeaderProvider> settingsProvider,
            Provider<AccountUtils> accountUtilsProvider) {
        this.applicationProvider = applicationProvider;
        this.settingsProvider = settingsProvider;
        this.accountUtilsProvider = accountUtilsProvider;
    }

    public static ApplicationManagerFactory create(Provider<Application> applicationProvider,
            Provider<HeaderProvider> settingsProvider,
            Provider<AccountUtils> accountUtilsProvider) {
        return new ApplicationManagerFactory(applicationProvider, settingsProvider,
                accountUtilsProvider);
    }

    public static ImageLoaderProvider newInstance(Application application,
            HeaderProvider settings, AccountUtils accountUtils) {
        return new ImageLoaderProvider(application, settings, accountUtils);
    }

    @Override
    public ImageLoaderProvider get() {
        // Arguments are fetched in constructor order. The three types differ, so swapping two of
        // them would not compile.
        return newInstance(applicationProvider.get(), settingsProvider.get(),
                accountUtilsProvider.get());
    }
}
