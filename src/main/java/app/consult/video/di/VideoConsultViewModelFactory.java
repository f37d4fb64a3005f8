/*
 * Supplies VideoConsultViewModel instances to Dagger by resolving a repository and an Application
 * from its two providers and passing both to the view model's constructor.
 */
package app.consult.video.di;

import android.app.Application;

import com.priridex.feature.consult.video.VideoConsultViewModel;

import app.consult.video.repository.VideoConsultRepository;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoConsultViewModelFactory implements Factory<VideoConsultViewModel> {

    public final Provider<VideoConsultRepository> repositoryProvider;
    public final Provider<Application> applicationProvider;

    public VideoConsultViewModelFactory(Provider<VideoConsultRepository> repositoryProvider, Provider<Application> applicationProvider) {
        this.repositoryProvider = repositoryProvider;
        this.applicationProvider = applicationProvider;
    }

    public static VideoConsultViewModelFactory create(Provider<VideoConsultRepository> repositoryProvider, Provider<Application> applicationProvider) {
        return new VideoConsultViewModelFactory(repositoryProvider, applicationProvider);
    }

    /**
     * Constructs the view model directly from arguments that are already resolved, bypassing the
     * providers.
     */
    public static VideoConsultViewModel newInstance(VideoConsultRepository repository, Application application) {
        return new VideoConsultViewModel(repository, application);
    }

    @Override
    public VideoConsultViewModel get() {
        // Builds a new view model on every call, with no caching in this class. The repository is
        // resolved before the Application.
        return newInstance(repositoryProvider.get(), applicationProvider.get());
    }
}
