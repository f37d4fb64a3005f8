/*
 * Supplies a DownloadManager built by TransactionProviders from the Context that contextProvider
 * yields on each get() call.
 */
package app.transaction;

import android.app.DownloadManager;
import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class DownloadManagerFactory implements Factory<DownloadManager> {
    private final Provider<Context> contextProvider;

    public DownloadManagerFactory(Provider<Context> contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public DownloadManager get() {
        return provideDownloadManager(contextProvider.get());
    }

    public static DownloadManager provideDownloadManager(Context context) {
        // checkNotNullFromProvides throws if the provider method returns null, so callers never
        // receive a null manager.
        return Preconditions.checkNotNullFromProvides(TransactionProviders.getDownloadManager(context));
    }
}
