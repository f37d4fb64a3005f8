package app.di3;

import app.consultation.data.remote.PatientFileApi;

/**
 * This holds no state; each call builds from the given r.s via ServiceProviders.
 */
public final class PatientFileApiProvider implements h.d.d<PatientFileApi> {
    public static PatientFileApi providePatientFileApi(r.s httpClient) {
        PatientFileApi api = ServiceProviders.providePatientFileApi(httpClient);
        h.d.h_2.e(api);
        return api;
    }
}
