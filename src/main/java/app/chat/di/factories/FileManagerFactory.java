/*
 * Builds FileManagerImp instances for dependency injection from a context, a ChatApi and chat
 * preferences. The constructor and create only store the three providers. Each get call takes one
 * value from every provider and hands them to provideFileManager, which constructs a new
 * FileManagerImp.
 */
package app.chat.di.factories;

import android.content.Context;

import com.priridex.feature.chats.sendbird.helper.FileManagerImp;

import dagger.internal.Factory;

import javax.inject.Provider;

import app.chat.message.type.ChatApi;
import chat.sendbird.prefs.ChatPreferences;

/** Provides an instance of FileManagerImp. */
public final class FileManagerFactory implements Factory<FileManagerImp> {
    public final Provider<Context> contextProvider;
    public final Provider<ChatApi> chatApiProvider;
    public final Provider<ChatPreferences> chatPreferenceProvider;

    public FileManagerFactory(
        Provider<Context> contextProvider,
        Provider<ChatApi> chatApiProvider,
        Provider<ChatPreferences> chatPreferenceProvider
    ) {
        this.contextProvider = contextProvider;
        this.chatApiProvider = chatApiProvider;
        this.chatPreferenceProvider = chatPreferenceProvider;
    }

    public static FileManagerFactory create(
        Provider<Context> contextProvider,
        Provider<ChatApi> chatApiProvider,
        Provider<ChatPreferences> chatPreferenceProvider
    ) {
        return new FileManagerFactory(contextProvider, chatApiProvider, chatPreferenceProvider);
    }

    /**
     * Being static, this can be called with values already in hand, without any provider, and each
     * call constructs a new instance.
     */
    public static FileManagerImp provideFileManager(
        Context context,
        ChatApi chatClient,
        ChatPreferences chatHelper
    ) {
        return new FileManagerImp(context, chatClient, chatHelper);
    }

    @Override
    public FileManagerImp get() {
        // Providers are read in argument order, context first, and nothing is cached here, so any
        // reuse depends on the providers.
        return provideFileManager(
            contextProvider.get(),
            chatApiProvider.get(),
            chatPreferenceProvider.get());
    }
}
