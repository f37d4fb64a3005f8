/*
 * Dagger Factory that builds a FollowupAlertAPIDataSource from a SchedulerProvider and a
 * ConsultApi. get() asks both providers for a value on each call and passes them to newInstance,
 * which constructs a new data source every time. create only wraps the two providers in a new
 * factory.
 */
package app.consult.alert.factory;

import com.priridex.droid.consult.data.network.alert.FollowupAlertAPIDataSource;

import app.concurrent.SchedulerProvider;
import app.consult.repository.factory.api.ConsultApi;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class FollowupAlertAPIDataSource_Factory implements Factory<FollowupAlertAPIDataSource> {
    public final Provider<SchedulerProvider> schedulerProvider;
    public final Provider<ConsultApi> consultApiProvider;

    public FollowupAlertAPIDataSource_Factory(Provider<SchedulerProvider> schedulerProvider,
                                              Provider<ConsultApi> consultApiProvider) {
        this.schedulerProvider = schedulerProvider;
        this.consultApiProvider = consultApiProvider;
    }

    @Override
    public FollowupAlertAPIDataSource get() {
        // Providers are read in constructor-argument order, the scheduler first and then the API.
        return newInstance(schedulerProvider.get(), consultApiProvider.get());
    }

    public static FollowupAlertAPIDataSource_Factory create(Provider<SchedulerProvider> schedulerProvider, Provider<ConsultApi> consultApiProvider) {
        return new FollowupAlertAPIDataSource_Factory(schedulerProvider, consultApiProvider);
    }

    /**
     * Lets callers that already hold both dependencies build the data source without any
     * providers.
     */
    public static FollowupAlertAPIDataSource newInstance(SchedulerProvider scheduler, ConsultApi consultApi) {
        return new FollowupAlertAPIDataSource(scheduler, consultApi);
    }
}
