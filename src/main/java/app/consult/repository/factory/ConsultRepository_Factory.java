package app.consult.repository.factory;

import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.consult.data.ConsultRepository;

import app.concurrent.SchedulerProvider;
import app.consult.repository.factory.api.ConsultApi;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Builds a ConsultRepository from three providers, passed in the order ConsultApi,
 * SchedulerProvider, AccountUtils to match the ConsultRepository constructor.
 */
public final class ConsultRepository_Factory implements Factory<ConsultRepository> {
    public final Provider<ConsultApi> localSourceProvider;

    public final Provider<SchedulerProvider> networkProvider;

    public final Provider<AccountUtils> accountUtilsProvider;

    public ConsultRepository_Factory(Provider<ConsultApi> localSourceProvider,
                                     Provider<SchedulerProvider> networkProvider,
                                     Provider<AccountUtils> accountUtilsProvider) {
        this.localSourceProvider = localSourceProvider;
        this.networkProvider = networkProvider;
        this.accountUtilsProvider = accountUtilsProvider;
    }

    @Override
    public ConsultRepository get() {
        // Every call builds a new ConsultRepository; whether its dependencies are shared depends
        // on what the providers return.
        return newInstance(localSourceProvider.get(), networkProvider.get(), accountUtilsProvider.get());
    }

    /**
     * Same as the constructor; the parameter names differ but the order is the same.
     */
    public static ConsultRepository_Factory create(Provider<ConsultApi> consultApiProvider,
                                                   Provider<SchedulerProvider> providerProvider,
                                                   Provider<AccountUtils> accountUtilsProvider) {
        return new ConsultRepository_Factory(consultApiProvider, providerProvider, accountUtilsProvider);
    }

    /**
     * Builds from values that are already resolved, with no providers involved.
     */
    public static ConsultRepository newInstance(ConsultApi localDataSource, SchedulerProvider providerProvider, AccountUtils accountUtils) {
        return new ConsultRepository(localDataSource, providerProvider, accountUtils);
    }
}
