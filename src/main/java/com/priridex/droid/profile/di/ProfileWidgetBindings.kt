package com.priridex.droid.profile.di

import com.priridex.droid.profile.widgets.ProfileWidgetFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Module that binds configurable dependencies for Profile Widget
 */
@Module
abstract class ProfileWidgetBindings {

    /**
     * Generates an injector subcomponent so ProfileWidgetFragment can be injected.
     */
    @ContributesAndroidInjector
    abstract fun contributeProfileWidgetFragment(): ProfileWidgetFragment
}
