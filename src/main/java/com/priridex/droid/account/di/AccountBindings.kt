/*
 * Registers Dagger Android injectors for the account service and for the sign-in, sign-up and
 * sign-out activities, and provides the account and roles APIs built from Retrofit. Each injector
 * method installs AccountModule and carries the ForAccount annotation. Both providers need a
 * Retrofit binding somewhere in the enclosing graph, or the graph fails to compile.
 */
package com.priridex.droid.account.di

import app.di2.AccountModule
import com.priridex.droid.account.data.api.AccountApi
import com.priridex.droid.account.roles.RolesApi
import com.priridex.droid.account.service.AccountService
import com.priridex.droid.account.signin.EmailSignInActivity
import com.priridex.droid.account.signin.MobileSignInActivity
import com.priridex.droid.account.signin.SignInPasswordActivity
import com.priridex.droid.account.signout.SignOutActivity
import com.priridex.droid.account.signup.SignUpActivity
import dagger.Module
import dagger.Provides
import dagger.Reusable
import dagger.android.ContributesAndroidInjector
import retrofit2.Retrofit

@Module
abstract class AccountBindings {


    /**
     * Each injector method makes Dagger generate its own subcomponent that installs AccountModule.
     * Any binding scoped inside that module is therefore not shared among these six types.
     */
    @ForAccount
    @ContributesAndroidInjector(
            modules = [
                AccountModule::class])
    abstract fun contributeAccountService(): AccountService

    @ForAccount
    @ContributesAndroidInjector(
            modules = [
                AccountModule::class])
    abstract fun contributeSignOutActivity(): SignOutActivity

    @ForAccount
    @ContributesAndroidInjector(
        modules = [
            AccountModule::class])
    abstract fun contributeEmailSignInActivity(): EmailSignInActivity

    @ForAccount
    @ContributesAndroidInjector(
        modules = [AccountModule::class])
    abstract fun contributeMobileSignInActivity(): MobileSignInActivity

    @ForAccount
    @ContributesAndroidInjector(
        modules = [AccountModule::class])
    abstract fun contributeSignInPasswordActivity(): SignInPasswordActivity

    @ForAccount
    @ContributesAndroidInjector(
        modules = [AccountModule::class])
    abstract fun contributeSignUpActivity(): SignUpActivity


    companion object {

        @Provides
        @Reusable
        @JvmStatic
        fun provideAccountApi(retrofit: Retrofit): AccountApi {
            return AccountApi.create(retrofit)
        }

        @Provides
        @Reusable
        @JvmStatic
        fun provideRolesSyncClient(retrofit: Retrofit): RolesApi {
            return RolesApi.create(retrofit)
        }
    }
}
