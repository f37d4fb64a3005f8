/*
 * Builds VideoConsultRepository instances for dependency injection. get() pulls a VideoConsultApi
 * from the held provider and passes it to newInstance, so each get() call constructs a new
 * repository. create wraps a provider, and newInstance skips the provider when an API is already
 * at hand.
 */
package app.consult.video.repository;

import app.consult.video.api.VideoConsultApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class VideoChatFactory implements Factory<VideoConsultRepository> {

    public final Provider<VideoConsultApi> videoConsultApiProvider;

    public VideoChatFactory(Provider<VideoConsultApi> videoConsultApiProvider) {
        this.videoConsultApiProvider = videoConsultApiProvider;
    }

    public static VideoChatFactory create(Provider<VideoConsultApi> videoConsultApiProvider) {
        return new VideoChatFactory(videoConsultApiProvider);
    }

    public static VideoConsultRepository newInstance(VideoConsultApi videoConsultApi) {
        return new VideoConsultRepository(videoConsultApi);
    }

    @Override
    public VideoConsultRepository get() {
        return newInstance(videoConsultApiProvider.get());
    }
}
