package app.di3;

import app.consultation.data.remote.AppointmentApi;

/**
 * This holds no state; each call builds from the given r.s via ServiceProviders.
 */
public final class AppointmentApiProvider implements h.d.d<AppointmentApi> {
    public static AppointmentApi provideAppointmentApi(r.s httpClient) {
        AppointmentApi api = ServiceProviders.provideAppointmentApi(httpClient);
        h.d.h_2.e(api);
        return api;
    }
}
