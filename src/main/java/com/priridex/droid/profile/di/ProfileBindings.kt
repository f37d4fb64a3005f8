/*
 * A Dagger module with one @ContributesAndroidInjector method for each of seven profile-flow
 * activities. Dagger generates an injector subcomponent for each one, and that is what lets
 * AndroidInjection.inject(activity) fill the activity's @Inject fields.
 */
package com.priridex.droid.profile.di

import com.priridex.droid.profile.claim.ClaimDoctorProfileActivity
import com.priridex.droid.profile.dashboard.DoctorProfileActivity
import com.priridex.droid.profile.dashboard.progress.ProfileProgressActivity
import com.priridex.droid.profile.edit.claim.EditDoctorClaimActivity
import com.priridex.droid.profile.edit.claim.EditPracticeClaimActivity
import com.priridex.droid.profile.edit.doctor.EditDoctorActivity
import com.priridex.droid.profile.onboarding.ProfileOnboardingActivity

import dagger.Module
import dagger.android.ContributesAndroidInjector

/**
 * Module that binds configurable dependencies for Doctor Profile Dashboard
 */

@Module
abstract class ProfileBindings {

    @ContributesAndroidInjector
    abstract fun contributeDoctorProfileActivity(): DoctorProfileActivity

    @ContributesAndroidInjector
    abstract fun contributeEditDoctorActivity(): EditDoctorActivity

    @ContributesAndroidInjector
    abstract fun contributeClaimDoctorProfileActivity(): ClaimDoctorProfileActivity

    @ContributesAndroidInjector
    abstract fun contributeEditDoctorClaimActivity(): EditDoctorClaimActivity

    @ContributesAndroidInjector
    abstract fun contributeEditPracticeClaimActivity(): EditPracticeClaimActivity

    @ContributesAndroidInjector
    abstract fun contributeProfileProgressActivity(): ProfileProgressActivity

    /**
     * ProfileOnboardingActivity calls AndroidInjection.inject in onCreate, and that call fails at
     * runtime if this binding is missing.
     */
    @ContributesAndroidInjector
    abstract fun contributeProfileOnboardingActivity(): ProfileOnboardingActivity

}
