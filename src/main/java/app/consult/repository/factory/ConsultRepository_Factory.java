/*
 * Dagger Factory that builds a ConsultRepository from a ConsultApi, a SchedulerProvider and
 * AccountUtils. get() takes one value from each provider per call, in the constructor's argument
 * order, and newInstance constructs a new repository every time. create is the static entry point
 * that wraps the three providers.
 */
package app.consult.repository.factory;

import com.priridex.droid.account.utils.AccountUtils;
import com.priridex.droid.consult.data.ConsultRepository;

import app.concurrent.SchedulerProvider;
import app.consult.repository.factory.api.ConsultApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ConsultRepository_Factory implements Factory<ConsultRepository> {
    public final Provider<ConsultApi> consultApiProvider;

    public final Provider<SchedulerProvider> schedulerProvider;

    public final Provider<AccountUtils> accountUtilsProvider;

    public ConsultRepository_Factory(Provider<ConsultApi> consultApiProvider,
                                     Provider<SchedulerProvider> schedulerProvider,
                                     Provider<AccountUtils> accountUtilsProvider) {
        this.consultApiProvider = consultApiProvider;
        this.schedulerProvider = schedulerProvider;
        this.accountUtilsProvider = accountUtilsProvider;
    }

    @Override
    public ConsultRepository get() {
        // The providers are queried on every call, so whether repeated calls share dependencies
        // depends on how each Provider is scoped; the repository itself is always new.
        return newInstance(consultApiProvider.get(), schedulerProvider.get(), accountUtilsProvider.get());
    }

    /**
     * Same as the constructor, with the same parameters in the same order.
     */
    public static ConsultRepository_Factory create(Provider<ConsultApi> consultApiProvider,
                                                   Provider<SchedulerProvider> schedulerProvider,
                                                   Provider<AccountUtils> accountUtilsProvider) {
        return new ConsultRepository_Factory(consultApiProvider, schedulerProvider, accountUtilsProvider);
    }

    /**
     * Lets callers that already hold the three dependencies build a repository without providers.
     */
    public static ConsultRepository newInstance(ConsultApi consultApi, SchedulerProvider scheduler, AccountUtils accountUtils) {
        return new ConsultRepository(consultApi, scheduler, accountUtils);
    }
}
