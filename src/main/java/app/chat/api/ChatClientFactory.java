package app.chat.api;

import dagger.internal.Factory;
import h.d.h_2;

import javax.inject.Provider;

import app.chat.message.type.ChatApi;
import r.s;

/** Provides an instance of ChatApi. */
public final class ChatClientFactory implements Factory<ChatApi> {
    public final Provider<s> serviceProvider;

    public ChatClientFactory(Provider<s> serviceProvider) {
        this.serviceProvider = serviceProvider;
    }

    public static ChatClientFactory create(Provider<s> serviceProvider) {
        return new ChatClientFactory(serviceProvider);
    }

    public static ChatApi provideService(s service) {
        ChatApi chatApi = ChatApiFactory.createChatApi(service);
        h_2.e(chatApi);
        return chatApi;
    }

    @Override
    public ChatApi get() {
        return provideService(serviceProvider.get());
    }
}
