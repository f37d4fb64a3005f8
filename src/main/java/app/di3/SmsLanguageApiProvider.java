package app.di3;

import app.consultation.data.remote.SmsLanguageApi;

/**
 * This holds no state; it delegates to ServiceProviders.provideLanguageApi with the given r.s.
 */
public final class SmsLanguageApiProvider implements h.d.d<SmsLanguageApi> {
    public static SmsLanguageApi provideSmsLanguageApi(r.s httpClient) {
        SmsLanguageApi api = ServiceProviders.provideLanguageApi(httpClient);
        h.d.h_2.e(api);
        return api;
    }
}
