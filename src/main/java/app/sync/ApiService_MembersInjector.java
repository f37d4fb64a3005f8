/*
 * Fills the downloader and headerProvider fields of an APIService: injectMembers takes one value
 * from each provider, downloader first, and passes it to the matching static setter, which writes
 * the field directly.
 */
package app.sync;

import com.priridex.droid.ray.service.APIService;

import app.analytics.events.FileDownloadHelper;
import app.session2.HeaderProvider;

import dagger.MembersInjector;

public final class ApiService_MembersInjector implements MembersInjector<APIService> {
    private final javax.inject.Provider<FileDownloadHelper> downloaderProvider;
    /**
     * Each provider is asked once per injectMembers call, so whether instances are shared depends
     * on how each provider is bound.
     */
    private final javax.inject.Provider<HeaderProvider> headerProviderProvider;

    public ApiService_MembersInjector(javax.inject.Provider<FileDownloadHelper> downloaderProvider, javax.inject.Provider<HeaderProvider> headerProviderProvider) {
        this.downloaderProvider = downloaderProvider;
        this.headerProviderProvider = headerProviderProvider;
    }

    @Override
    public void injectMembers(APIService instance) {
        injectDownloader(instance, downloaderProvider.get());
        injectHeaderProvider(instance, headerProviderProvider.get());
    }

    public static void injectDownloader(APIService instance, FileDownloadHelper downloader) {
        instance.downloader = downloader;
    }

    public static void injectHeaderProvider(APIService instance, HeaderProvider headerProvider) {
        instance.headerProvider = headerProvider;
    }
}
