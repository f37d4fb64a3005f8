/*
 * Supplies ScreenNavigatorImpl objects, which need no dependencies. One shared factory is
 * reachable through getInstance, and every get() builds a new navigator.
 */
package app.account.bridge;

import dagger.internal.Factory;

public final class ParameterlessFactory implements Factory<ScreenNavigatorImpl> {
    @Override
    public ScreenNavigatorImpl get() {
        return newInstance();
    }

    public static ParameterlessFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static ScreenNavigatorImpl newInstance() {
        return new ScreenNavigatorImpl();
    }

    /**
     * The shared factory is created when this holder class is initialized, on first access.
     */
    public static final class InstanceHolder {
        public static final ParameterlessFactory instance = new ParameterlessFactory();

        public static ParameterlessFactory getInstance() {
            return instance;
        }
    }
}
