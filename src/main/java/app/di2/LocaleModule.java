/*
 * Supplies the Locale returned by the module's getDefaultLocale, using the module instance fixed
 * at construction.
 */
package app.di2;

import java.util.Locale;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class LocaleModule implements Factory<Locale> {
    public final AppContextModule module;

    public LocaleModule(AppContextModule module) {
        this.module = module;
    }

    public static LocaleModule create(AppContextModule module) {
        return new LocaleModule(module);
    }

    public static Locale provideLocale(AppContextModule instance) {
        Locale locale = instance.getDefaultLocale();
        // A null locale from the module ends in a NullPointerException here.
        Preconditions.checkNotNullFromProvides(locale);
        return locale;
    }

    @Override
    public Locale get() {
        // The module is asked again on every call.
        return provideLocale(module);
    }
}
