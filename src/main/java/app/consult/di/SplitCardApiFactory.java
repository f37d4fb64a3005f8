package app.consult.di;

import com.priridex.droid.consult.evbenor.data.api.SplitCardApi;

import h.d.d;
import h.d.h_2;

import javax.inject.Provider;

import r.s;

/**
 * Each get() reads the s provider and asks ConsultModule for SplitCardApi; nothing cached.
 */
public final class SplitCardApiFactory implements d<SplitCardApi> {
    @Override
    public SplitCardApi get() {
        return provideInstance(this.apiProvider.get());
    }

    private final Provider<s> apiProvider;

    public SplitCardApiFactory(Provider<s> apiProvider) {
        this.apiProvider = apiProvider;
    }

    public static SplitCardApiFactory create(Provider<s> apiProvider) {
        return new SplitCardApiFactory(apiProvider);
    }

    /**
     * Static form for callers that already hold an s value.
     */
    public static SplitCardApi provideInstance(s apiClient) {
        SplitCardApi api = ConsultModule.provideSplitCardApi(apiClient);
        h_2.e(api);
        return api;
    }

}
