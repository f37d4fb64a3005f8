/*
 * Provides a BucketRepository to Dagger. get() resolves three providers, a Context, a
 * UserChatLiveData and a FirebaseChatsMapper, in that order and passes them to provideInstance.
 * That method builds the repository through ConsultModule.provideFirebaseBucketRepository and
 * throws on a null result. The static create() and provideInstance let callers build the factory,
 * or the repository itself, without the constructor.
 */
package app.consult.di;

import android.content.Context;

import app.consult.chat.attachment.BucketRepository;
import app.consult.chat.attachment.UserChatLiveData;

import com.priridex.droid.consult.data.entity.firebase.mapper.FirebaseChatsMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ChatRepositoryFactory implements Factory<BucketRepository> {
    @Override
    public BucketRepository get() {
        // Every call asks all three providers again, so whether the repository's inputs are shared
        // depends on how those providers are scoped.
        return provideInstance(this.contextProvider.get(), this.chatManagerProvider.get(), this.firebaseChatsMapperProvider.get());
    }

    private final Provider<Context> contextProvider;

    /**
     * Its value becomes the sources argument of provideInstance.
     */
    private final Provider<UserChatLiveData> chatManagerProvider;

    /**
     * Its value becomes the mapper argument of provideInstance.
     */
    private final Provider<FirebaseChatsMapper> firebaseChatsMapperProvider;

    public ChatRepositoryFactory(Provider<Context> contextProvider,
                                 Provider<UserChatLiveData> chatManagerProvider,
                                 Provider<FirebaseChatsMapper> firebaseChatsMapperProvider) {
        this.contextProvider = contextProvider;
        this.chatManagerProvider = chatManagerProvider;
        this.firebaseChatsMapperProvider = firebaseChatsMapperProvider;
    }

    public static ChatRepositoryFactory create(Provider<Context> contextProvider,
                                               Provider<UserChatLiveData> chatManagerProvider,
                                               Provider<FirebaseChatsMapper> firebaseChatsMapperProvider) {
        return new ChatRepositoryFactory(contextProvider, chatManagerProvider, firebaseChatsMapperProvider);
    }

    public static BucketRepository provideInstance(Context context,
                                                   UserChatLiveData sources,
                                                   FirebaseChatsMapper mapper) {
        BucketRepository repository = ConsultModule.provideFirebaseBucketRepository(context, sources, mapper);
        Preconditions.checkNotNullFromProvides(repository);
        return repository;
    }
}
