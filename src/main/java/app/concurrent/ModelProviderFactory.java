/*
 * A Dagger factory whose get call builds a new DefaultSchedulerProvider every time, while create
 * always returns one shared factory held in a nested holder class.
 */
package app.concurrent;

import dagger.internal.Factory;

public final class ModelProviderFactory implements Factory<DefaultSchedulerProvider> {
    @Override
    public DefaultSchedulerProvider get() {
        // Delegates to newInstance, so no provider is cached between calls.
        return newInstance();
    }

    public static ModelProviderFactory create() {
        return SingletonHolder.getInstance();
    }

    public static DefaultSchedulerProvider newInstance() {
        return new DefaultSchedulerProvider();
    }

    public static final class SingletonHolder {
        public static final ModelProviderFactory INSTANCE = new ModelProviderFactory();

        public static ModelProviderFactory getInstance() {
            return INSTANCE;
        }
    }
}
