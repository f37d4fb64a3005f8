/*
 * Runtime-retained qualifier annotation applied to the account injector bindings.
 */
package com.priridex.droid.account.di

import javax.inject.Qualifier

@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
@Qualifier
annotation class ForAccount
