/*
 * Provides the UserChatLiveData chat source to Dagger without any inputs. get() and the static
 * provideInstance both end in ConsultModule.provideChatManager, and a null result throws. The
 * factory holds no state, so getInstance() returns the one instance kept in a nested holder class.
 */
package app.consult.di;

import app.consult.chat.attachment.UserChatLiveData;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ConsultDataSourceFactory implements Factory<UserChatLiveData> {
    @Override
    public UserChatLiveData get() {
        return provideInstance();
    }

    public static UserChatLiveData provideInstance() {
        UserChatLiveData source = ConsultModule.provideChatManager();
        Preconditions.checkNotNullFromProvides(source);
        return source;
    }

    public static ConsultDataSourceFactory getInstance() {
        return ConsultDataSourceHolder.getInstance();
    }

    public static final class ConsultDataSourceHolder{
        /**
         * Created when the holder class is first initialized, which the JVM does once, on first
         * use of getInstance().
         */
        public static final ConsultDataSourceFactory instance = new ConsultDataSourceFactory();
        public static ConsultDataSourceFactory getInstance(){
            return instance;
        }
    }

}
