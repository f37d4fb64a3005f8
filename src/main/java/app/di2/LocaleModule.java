package app.di2;

import java.util.Locale;

public final class LocaleModule implements h.d.d<Locale> {
    public final AppContextModule module;

    public LocaleModule(AppContextModule module) {
        this.module = module;
    }

    public static LocaleModule create(AppContextModule module) {
        return new LocaleModule(module);
    }

    /**
     * The locale comes only from the module. No application is involved, so this factory takes no
     * provider.
     */
    public static Locale provideLocale(AppContextModule instance) {
        Locale locale = instance.getLocale();
        h.d.h_2.e(locale);
        return locale;
    }

    @Override
    public Locale get() {
        return provideLocale(module);
    }
}
