package app.di2;

public final class ParameterlessModule implements h.d.d<g.g.c.n.g_2> {
    @Override
    public g.g.c.n.g_2 get() {
        return provideService();
    }

    /**
     * One factory instance is shared through the holder class, but provideService asks
     * JsonModule.provideJsonConverter again on every get().
     */
    public static ParameterlessModule getInstance() {
        return InstanceHolder.getInstance();
    }

    public static g.g.c.n.g_2 provideService() {
        g.g.c.n.g_2 service = JsonModule.provideJsonConverter();
        h.d.h_2.e(service);
        return service;
    }

    public static final class InstanceHolder {
        public static final ParameterlessModule instance = new ParameterlessModule();

        public static ParameterlessModule getInstance() {
            return instance;
        }
    }
}
