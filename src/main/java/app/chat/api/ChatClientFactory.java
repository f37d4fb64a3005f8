/*
 * Supplies a ChatApi for dependency injection. Each get call pulls a Retrofit from the held
 * provider and passes it to provideService, which builds the API from it.
 */
package app.chat.api;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import app.chat.message.type.ChatApi;
import retrofit2.Retrofit;

/** Provides an instance of ChatApi. */
public final class ChatClientFactory implements Factory<ChatApi> {
    public final Provider<Retrofit> retrofitProvider;

    public ChatClientFactory(Provider<Retrofit> retrofitProvider) {
        this.retrofitProvider = retrofitProvider;
    }

    public static ChatClientFactory create(Provider<Retrofit> retrofitProvider) {
        return new ChatClientFactory(retrofitProvider);
    }

    public static ChatApi provideService(Retrofit service) {
        ChatApi chatApi = ChatApiFactory.createChatApi(service);
        // Throws if the builder returned null, so callers never receive a null ChatApi.
        Preconditions.checkNotNullFromProvides(chatApi);
        return chatApi;
    }

    @Override
    public ChatApi get() {
        return provideService(retrofitProvider.get());
    }
}
