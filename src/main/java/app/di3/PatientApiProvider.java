package app.di3;

import app.consultation.data.remote.PatientApi;

/**
 * This holds no state; each call builds from the given r.s via ServiceProviders.
 */
public final class PatientApiProvider implements h.d.d<PatientApi> {
    public static PatientApi providePatientApi(r.s httpClient) {
        PatientApi api = ServiceProviders.providePatientApi(httpClient);
        h.d.h_2.e(api);
        return api;
    }
}
