package app.di

import android.app.Application
import app.consult.di.ConsultModule
import com.priridex.droid.DoctorApplication
import dagger.Component
import h.c.b
import javax.inject.Singleton

@Singleton
@Component(
    modules = [
        ApplicationModule::class, ContextModule::class, DataSourceModule::class,
        DatabaseModule::class, ApiServiceModule::class, HelperModule::class, ViewModelModule::class,
        ConsultModule::class, AppGlobalModule::class, ConsultDeepLinkModule::class, ProvidersModule::class
    ],
    dependencies = [
        AccountComponent::class,
        PrimeComponent::class,
        PrefComponent::class,
        AuthComponent::class,
        RayComponent::class,
        ReachComponent::class,
        InsightComponent::class,
        NetworkComponent::class,
        ChannelComponent::class,
        AnalyticsComponent::class,
        RateAppComponent::class,
        ServiceComponent::class,
        StorageComponent::class
    ]
)
interface AppComponent : b<DoctorApplication> {

    @Component.Builder
    interface AppComponentBuilder {
        fun setApplication(application: Application): AppComponentBuilder?
        fun build(): AppComponent?
    }
}
