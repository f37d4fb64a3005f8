/*
 * Dagger module that generates Android injectors for the settings and notification settings
 * activities so each receives its dependencies; both bindings carry ForSettings.
 */
package com.priridex.droid.settings.di

import com.priridex.droid.settings.NotificationSettingsActivity
import com.priridex.droid.settings.SettingsActivity
import dagger.Module
import dagger.android.ContributesAndroidInjector

@Module
internal abstract class SettingsBinding {

    @ForSettings
    @ContributesAndroidInjector
    abstract fun contributeSettingsActivity(): SettingsActivity

    @ForSettings
    @ContributesAndroidInjector
    abstract fun contributeNotificationSettingsActivity(): NotificationSettingsActivity
}
