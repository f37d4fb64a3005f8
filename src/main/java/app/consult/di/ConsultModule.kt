/*
 * Dagger module that also includes ConsultBridgeModule and provides consult's repositories,
 * Retrofit-backed API clients, chat helpers and image headers. Most bindings are @Singleton.
 * ConsultPreferences, PrimeOnlineApi and SplitCardApi are unscoped, so each injection builds a new
 * one. The Firebase bucket repository is wired from the singleton UserChatLiveData and
 * FirebaseChatsMapper provided here.
 */
package app.consult.di

import android.content.Context
import app.consult.repository.factory.api.ConsultApi
import app.consult.alert.factory.FollowupAlertRepository
import app.consult.alert.factory.FollowupAlertRepositoryImpl
import app.consult.chat.attachment.BucketRepository
import app.consult.chat.attachment.UserChatLiveData
import app.consult.api.ConsultPreferences
import app.consult.settings.prime.api.PrimeOnlineApi
import com.priridex.droid.account.utils.AccountUtils
import com.priridex.droid.consult.data.entity.firebase.mapper.FirebaseChatsMapper
import com.priridex.droid.consult.data.network.alert.FollowupAlertAPIDataSource
import com.priridex.droid.consult.evbenor.data.api.SplitCardApi
import com.priridex.droid.consult.view.chat.helpers.FirebaseBucketRepositoryImpl
import com.priridex.droid.consult.view.chat.helpers.FirebaseChatHelper
import dagger.Module
import dagger.Provides
import com.bumptech.glide.load.model.LazyHeaders
import javax.inject.Named
import javax.inject.Singleton
import retrofit2.Retrofit

@Module(includes = [ConsultBridgeModule::class])
abstract class ConsultModule {

    @Module
    companion object ConsultModuleCompanion {

        @Singleton
        @Provides
        @JvmStatic
        fun provideFollowupAlertRepository(followupAlertAPIDataSource: FollowupAlertAPIDataSource): FollowupAlertRepository {
            return FollowupAlertRepositoryImpl(followupAlertAPIDataSource)
        }

        /**
         * Unscoped: each injection gets a new ConsultPreferences over the given context.
         */
        @Provides
        @JvmStatic
        fun provideConsultPreferences(context: Context): ConsultPreferences {
            return ConsultPreferences(context)
        }

        @Singleton
        @Provides
        @Named("OnenessServiceHeaderProvider")
        @JvmStatic
        fun provideOnenessHeaders(accountUtils: AccountUtils): LazyHeaders {
            val headerProviderBuilder = LazyHeaders.Builder()
            headerProviderBuilder.addHeader("oneness-token", accountUtils.onenessToken)
            headerProviderBuilder.addHeader("account_id", accountUtils.userAccountId)
            return headerProviderBuilder.build()
        }

        /**
         * Built once from the shared Retrofit instance.
         */
        @Singleton
        @Provides
        @JvmStatic
        fun provideFollowupAlertApi(retrofit: Retrofit): ConsultApi {
            return ConsultApi.create(retrofit)
        }

        @Singleton
        @Provides
        @JvmStatic
        fun provideChatManager(): UserChatLiveData {
            return UserChatLiveData()
        }

        /**
         * Receives the same singleton UserChatLiveData and FirebaseChatsMapper that the methods
         * around it provide.
         */
        @Singleton
        @Provides
        @JvmStatic
        fun provideFirebaseBucketRepository(context: Context,
                                            chatManager: UserChatLiveData,
                                            firebaseChatsMapper: FirebaseChatsMapper):
                BucketRepository {
            return FirebaseBucketRepositoryImpl(context, chatManager,
                firebaseChatsMapper)
        }

        /**
         * Wraps the helper's own getInstance result rather than constructing one.
         */
        @Singleton
        @Provides
        @JvmStatic
        fun provideFirebaseChatHelper(): FirebaseChatHelper {
            return FirebaseChatHelper.getInstance()
        }

        @Singleton
        @Provides
        @JvmStatic
        fun provideFirebaseChatsMapper(): FirebaseChatsMapper {
            return FirebaseChatsMapper()
        }

        /**
         * Unscoped, so a new API object is created from Retrofit on each injection, as with
         * SplitCardApi below.
         */
        @Provides
        @JvmStatic
        fun provideProfileApi(retrofit: Retrofit): PrimeOnlineApi {
            return PrimeOnlineApi.createApi(retrofit)
        }

        @JvmStatic
        @Provides
        fun provideSplitCardApi(retrofit: Retrofit): SplitCardApi{
            return SplitCardApi.create(retrofit)
        }

    }
}
