/*
 * Fills three fields of a video consult activity from Dagger providers. injectMembers takes one
 * value from each provider and hands it to the matching static setter, which writes the field
 * directly.
 */
package app.consult.video.di;

import com.priridex.feature.consult.video.VideoConsultActivity;

import androidx.lifecycle.ViewModelProvider;

import app.concurrent.SchedulerProvider;

import com.google.firebase.database.FirebaseDatabase;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VideoConsultActivityMembersInjector implements MembersInjector<VideoConsultActivity> {
    private final Provider<FirebaseDatabase> dependencyProvider;
    private final Provider<SchedulerProvider> schedulerProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    /**
     * Stores the providers without calling them, so no dependency is built until injectMembers
     * runs.
     */
    public VideoConsultActivityMembersInjector(Provider<FirebaseDatabase> dependencyProvider,
            Provider<SchedulerProvider> schedulerProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.dependencyProvider = dependencyProvider;
        this.schedulerProvider = schedulerProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<VideoConsultActivity> create(Provider<FirebaseDatabase> dependencyProvider,
            Provider<SchedulerProvider> schedulerProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new VideoConsultActivityMembersInjector(dependencyProvider, schedulerProvider, viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(VideoConsultActivity instance) {
        // Each call asks every provider anew, in this order. If a later get throws, the fields set
        // before it stay set.
        injectDependency(instance, dependencyProvider.get());
        injectSchedulerProvider(instance, schedulerProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Writes the field directly from another package, so the activity's field must be public. The
     * static form also lets a caller inject one value without a provider.
     */
    public static void injectDependency(VideoConsultActivity instance, FirebaseDatabase dependency) {
        instance.dependency = dependency;
    }

    public static void injectSchedulerProvider(VideoConsultActivity instance, SchedulerProvider schedulerProvider) {
        instance.schedulerProvider = schedulerProvider;
    }

    public static void injectViewModelFactory(VideoConsultActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
