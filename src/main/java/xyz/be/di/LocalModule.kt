/*
 * Koin modules that wire local storage. The first builds one DriverDatabase and hands out its
 * DAOs. The second creates one encrypted preferences store and binds several typed preference
 * wrappers to their interfaces.
 */
package xyz.be.di

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import xyz.be.DriverDatabase
import xyz.be.share.BeEncryptSharedPreferences
import xyz.be.share.CommonSharedPref
import xyz.be.share.CommonSharedPrefIml
import xyz.be.share.DeliverySharedPref
import xyz.be.share.DeliverySharedPrefIml
import xyz.be.share.FoodSharedPref
import xyz.be.share.FoodSharedPrefIml
import xyz.be.share.ServiceSharedPref
import xyz.be.share.ServiceSharedPrefIml
import xyz.be.share.TransportSharedPref
import xyz.be.share.TransportSharedPrefIml

/**
 * Creates a dependency injection module that provides a singleton [DriverDatabase] instance and its DAOs.
 */
val localModule = module {
    // Both androidContext() and the get() argument must already be available when Koin starts, or
    // building the database fails at resolution.
    single { DriverDatabase.buildDatabase(androidContext(), get()) }

    // factory asks the singleton database for a DAO on each injection rather than keeping one
    // here.
    factory { get<DriverDatabase>().userDao() }
    factory { get<DriverDatabase>().ridePathDao() }
    factory { get<DriverDatabase>().uslLogDao() }
    factory { get<DriverDatabase>().apiLogDao() }
}

val sharedReferenceModule = module {
    // Created once under a fixed file name; the wrappers below take their constructor argument
    // from get().
    single { BeEncryptSharedPreferences.create(androidContext(), "be_driver_encrypt_pref") }

    // Each wrapper is one shared instance bound to its interface, so callers inject the interface
    // type.
    single<CommonSharedPref> { CommonSharedPrefIml(get()) }
    single<TransportSharedPref> { TransportSharedPrefIml(get()) }
    single<DeliverySharedPref> { DeliverySharedPrefIml(get()) }
    single<ServiceSharedPref> { ServiceSharedPrefIml(get()) }
    single<FoodSharedPref> { FoodSharedPrefIml(get()) }
}
