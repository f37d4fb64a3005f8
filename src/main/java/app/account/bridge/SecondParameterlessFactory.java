/*
 * Supplies ExceptionLoggerImpl objects, which need no dependencies. A single factory is shared
 * through getInstance, while each get() constructs a new logger.
 */
package app.account.bridge;

public final class SecondParameterlessFactory implements dagger.internal.Factory<ExceptionLoggerImpl> {
    @Override
    public ExceptionLoggerImpl get() {
        return newInstance();
    }

    public static SecondParameterlessFactory getInstance() {
        return InstanceHolder.getInstance();
    }

    public static ExceptionLoggerImpl newInstance() {
        return new ExceptionLoggerImpl();
    }

    /**
     * The shared factory is created when this holder class is first initialized.
     */
    public static final class InstanceHolder {
        public static final SecondParameterlessFactory instance = new SecondParameterlessFactory();

        public static SecondParameterlessFactory getInstance() {
            return instance;
        }
    }
}
