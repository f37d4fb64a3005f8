/*
 * Provides FirebaseChatHelper to Dagger without any inputs. get() and the static provideInstance
 * both call ConsultModule.provideFirebaseChatHelper and throw on a null result. The factory keeps
 * no fields, so one shared instance is returned by getInstance().
 */
package app.consult.di;

import com.priridex.droid.consult.view.chat.helpers.FirebaseChatHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseChatHelperFactory implements Factory<FirebaseChatHelper> {

    @Override
    public FirebaseChatHelper get() {
        return provideInstance();
    }

    public static FirebaseChatHelper provideInstance() {
        FirebaseChatHelper helper = ConsultModule.provideFirebaseChatHelper();
        Preconditions.checkNotNullFromProvides(helper);
        return helper;
    }

    public static FirebaseChatHelperFactory getInstance() {
        return FirebaseChatHelperHolder.getInstance();
    }

    public static final class FirebaseChatHelperHolder{
        /**
         * The JVM initializes the holder class once, on first access, which makes this instance
         * lazy and created exactly once.
         */
        public static final FirebaseChatHelperFactory instance = new FirebaseChatHelperFactory();
        public static FirebaseChatHelperFactory  getInstance(){
            return instance;
        }
    }
}
