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

    public static void injectSessionRepository(APIService instance, FileDownloadHelper downloader) {
        instance.downloader = downloader;
    }

    public static void injectRequestConfig(APIService instance, HeaderProvider apiRepository) {
        instance.apiRepository = apiRepository;
    }
}
