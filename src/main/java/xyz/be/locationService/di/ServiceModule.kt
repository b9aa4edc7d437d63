/*
 * Registers one shared GpsDistanceCalculator, with Koin resolving its four constructor arguments.
 */
package xyz.be.locationService.di

import org.koin.dsl.module
import xyz.be.locationService.gps.GpsDistanceCalculator

val featureServiceModule = module {
    single { GpsDistanceCalculator(get(), get(), get(), get()) }
}
