/*
 * Supplies a FirebaseDatabase obtained from JsonModule.provideJsonConverter, which takes no
 * inputs. One shared factory object is reached through getInstance.
 */
package app.di2;

import com.google.firebase.database.FirebaseDatabase;
import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ParameterlessModule implements Factory<FirebaseDatabase> {
    @Override
    public FirebaseDatabase get() {
        return provideService();
    }

    public static ParameterlessModule getInstance() {
        return InstanceHolder.getInstance();
    }

    public static FirebaseDatabase provideService() {
        FirebaseDatabase service = JsonModule.provideJsonConverter();
        // A null from JsonModule is rejected with a NullPointerException.
        Preconditions.checkNotNullFromProvides(service);
        return service;
    }

    /**
     * Class initialization of this holder creates the shared factory on first access.
     */
    public static final class InstanceHolder {
        public static final ParameterlessModule instance = new ParameterlessModule();

        public static ParameterlessModule getInstance() {
            return instance;
        }
    }
}
