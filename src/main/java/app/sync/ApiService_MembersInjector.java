package app.sync;

import com.priridex.droid.ray.service.APIService;

import app.analytics.events.FileDownloadHelper;
import app.session2.HeaderProvider;

import dagger.MembersInjector;

/**
 * Static field setters for APIService. Each assigns one field directly, so those fields must be
 * visible from this package.
 */
public final class ApiService_MembersInjector implements MembersInjector<APIService> {
    private final javax.inject.Provider<FileDownloadHelper> downloaderProvider;
    private final javax.inject.Provider<HeaderProvider> apiRepositoryProvider;

    public ApiService_MembersInjector(javax.inject.Provider<FileDownloadHelper> downloaderProvider, javax.inject.Provider<HeaderProvider> apiRepositoryProvider) {
        this.downloaderProvider = downloaderProvider;
        this.apiRepositoryProvider = apiRepositoryProvider;
    }

    @Override
    public void injectMembers(APIService instance) {
        injectDownloader(instance, downloaderProvider.get());
        injectRequestConfig(instance, apiRepositoryProvider.get());
    }

    public static void injectDownloader(APIService instance, FileDownloadHelper downloader) {
        instance.downloader = downloader;
    }

    public static void injectRequestConfig(APIService instance, HeaderProvider apiRepository) {
        instance.apiRepository = apiRepository;
    }
}
