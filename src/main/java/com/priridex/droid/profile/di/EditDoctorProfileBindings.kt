package com.priridex.droid.profile.di

import com.priridex.droid.profile.edit.doctormvvm.EditDoctorProfileFragment

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Module that binds configurable dependencies for edit doctor profile
 */
@Module
abstract class EditDoctorProfileBindings {

    /**
     * Generates an injector subcomponent so EditDoctorProfileFragment can receive its
     * dependencies.
     */
    @ContributesAndroidInjector
    abstract fun contributeEditDoctorProfileFragment(): EditDoctorProfileFragment

}
