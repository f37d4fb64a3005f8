package app.consult.di

import dagger.Module

/**
 * Included by ConsultModule; it adds no bindings of its own.
 */
@Module
abstract class ConsultBridgeModule
