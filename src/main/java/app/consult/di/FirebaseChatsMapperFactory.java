/*
 * Provides FirebaseChatsMapper to Dagger without any inputs. get() and the static provideInstance
 * both call ConsultModule.provideFirebaseChatsMapper and reject a null result. The factory has no
 * state, so getInstance() hands out the one instance kept in a nested holder.
 */
package app.consult.di;

import com.priridex.droid.consult.data.entity.firebase.mapper.FirebaseChatsMapper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class FirebaseChatsMapperFactory implements Factory<FirebaseChatsMapper> {

    @Override
    public FirebaseChatsMapper get() {
        return provideInstance();
    }

    public static FirebaseChatsMapper provideInstance() {
        FirebaseChatsMapper mapper = ConsultModule.provideFirebaseChatsMapper();
        Preconditions.checkNotNullFromProvides(mapper);
        return mapper;
    }

    public static FirebaseChatsMapperFactory getInstance() {
        return FirebaseChatsMapperHolder.getInstance();
    }

    public static final class FirebaseChatsMapperHolder{
        /**
         * Built once, when the holder class is first initialized through getInstance(), and relies
         * on JVM class-initialization guarantees.
         */
        public static final FirebaseChatsMapperFactory instance = new FirebaseChatsMapperFactory();
        public static FirebaseChatsMapperFactory getInstance(){
            return instance;
        }

    }
}
