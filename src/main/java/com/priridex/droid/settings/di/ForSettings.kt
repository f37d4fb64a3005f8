/*
 * Runtime-retained, documented annotation placed on the settings activity injector bindings.
 */
package com.priridex.droid.settings.di

@Retention(AnnotationRetention.RUNTIME)
@MustBeDocumented
internal annotation class ForSettings
