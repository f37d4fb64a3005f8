package app.consult.video.repository;

import app.consult.video.api.VideoConsultApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoChatFactory implements Factory<VideoConsultRepository> {

    public final Provider<VideoConsultApi> provider;

    public VideoChatFactory(Provider<VideoConsultApi> provider) {
        this.provider = provider;
    }

    public static VideoChatFactory create(Provider<VideoConsultApi> provider) {
        return new VideoChatFactory(provider);
    }

    public static VideoConsultRepository newInstance(VideoConsultApi videoConsultApi) {
        return new VideoConsultRepository(videoConsultApi);
    }

    @Override
    public VideoConsultRepository get() {
        // Each get() asks the provider for a new api and builds a fresh repository from it. This
        // factory caches neither.
        return newInstance(provider.get());
    }
}
