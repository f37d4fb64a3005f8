/*
 * Root singleton Dagger component that injects DoctorApplication. Its builder binds the
 * Application instance so that modules can depend on it, which means setApplication must be called
 * before build.
 */
package app.di

import android.app.Application
import app.di2.AppContextModule
import com.priridex.droid.DoctorApplication
import dagger.BindsInstance
import dagger.Component
import dagger.android.AndroidInjector
import javax.inject.Singleton

// The module classes whose methods DaggerAppComponent's factories call.
@Singleton
@Component(
    modules = [
        AppContextModule::class
    ]
)
interface AppComponent : AndroidInjector<DoctorApplication> {

    @Component.Builder
    interface AppComponentBuilder {
        @BindsInstance
        fun setApplication(application: Application): AppComponentBuilder?
        fun build(): AppComponent?
    }
}
