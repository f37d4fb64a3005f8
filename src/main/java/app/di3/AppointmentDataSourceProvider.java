package app.di3;

import android.content.Context;

import app.data.source2.AppointmentDataSource;

/**
 * This holds no state; each call hands the given context to ServiceProviders.
 */
public final class AppointmentDataSourceProvider implements h.d.d<AppointmentDataSource> {
    public static AppointmentDataSource provideAppointmentDataSource(Context context) {
        AppointmentDataSource dataSource = ServiceProviders.provideAppointmentDataSource(context);
        h.d.h_2.e(dataSource);
        return dataSource;
    }
}
