/*
 * Declares a Koin module that binds each repository interface to an implementation, so callers can
 * inject the interface type. Most bindings are `factory`, which builds a new instance on every
 * injection, while `AppDispatchers` is a `single` shared by everyone. Each `get()` is resolved
 * from the Koin graph when the repository is built, so every constructor dependency must be
 * defined in some module loaded alongside this one.
 */
package xyz.be.repository.di

import kotlinx.coroutines.Dispatchers
import org.koin.dsl.module
import xyz.be.repository.AmpRepository
import xyz.be.repository.AmpRepositoryImpl
import xyz.be.repository.AutosRepository
import xyz.be.repository.AutosRepositoryImpl
import xyz.be.repository.BUPRepository
import xyz.be.repository.BUPRepositoryImpl
import xyz.be.repository.BeLaterRepository
import xyz.be.repository.BeLaterRepositoryImpl
import xyz.be.repository.BeMapRepository
import xyz.be.repository.BeMapRepositoryImpl
import xyz.be.repository.BeNowRepository
import xyz.be.repository.ChatRepository
import xyz.be.repository.ChatRepositoryIml
import xyz.be.repository.ContractRepository
import xyz.be.repository.DPRepository
import xyz.be.repository.DPRepositoryIml
import xyz.be.repository.DriverDPRepository
import xyz.be.repository.DriverDPRepositoryIml
import xyz.be.repository.DriverRepository
import xyz.be.repository.FoodRepository
import xyz.be.repository.FoodRepositoryImpl
import xyz.be.repository.FreeCallRepository
import xyz.be.repository.FreeCallRepositoryIml
import xyz.be.repository.HeatMapCachedRepository
import xyz.be.repository.HeatMapCachedRepositoryImpl
import xyz.be.repository.LocationServiceRepository
import xyz.be.repository.PhotoRepository
import xyz.be.repository.PhotoRepositoryImpl
import xyz.be.repository.SamplingRepository
import xyz.be.repository.SamplingRepositoryIml
import xyz.be.repository.SocialChatRepository
import xyz.be.repository.SocialChatRepositoryIml
import xyz.be.repository.TrainingRepository
import xyz.be.repository.TrainingRepositoryImpl
import xyz.be.repository.TransportContractRepository
import xyz.be.repository.TransportContractRepositoryIml
import xyz.be.repository.autos.ProfileRepository
import xyz.be.repository.autos.ProfileRepositoryImpl
import xyz.be.repository.utils.AppDispatchers

/**
 * Koin resolves definitions lazily, so declaration order here does not matter; `AppDispatchers`
 * can be declared after the repositories that may need it.
 */
val repositoryModule = module {

    // Each `get()` takes its type from the matching constructor parameter, so the number of calls
    // must equal the constructor's arity. A type with no definition fails only when this
    // repository is first requested.
    factory<AutosRepository> { AutosRepositoryImpl(get(),get(),get(),get(),get(),get()) }
    factory<DPRepository> { DPRepositoryIml(get(), get(), get()) }
    // These bindings pass the current `Scope` and the `ParametersHolder` from the injection call
    // to a factory function, so it can resolve dependencies and read caller-supplied parameters.
    factory<ContractRepository> { ContractRepositoryFactory(this, it) }
    factory<LocationServiceRepository> { LocationServiceRepositoryFactory(this, it) }
    factory<BeNowRepository> { BeNowRepositoryFactory(this, it) }
    factory<DriverRepository> { DriverRepositoryFactory(this, it) }
    factory<AmpRepository> { AmpRepositoryFactory(this, it) }
    // One instance pairs the Main and IO dispatchers for the whole application.
    single { AppDispatchers(Dispatchers.Main, Dispatchers.IO) }
    factory<BeMapRepository> { BeMapRepositoryFactory(this, it) }
    factory<BUPRepository> { BUPRepositoryFactory(this, it) }
    factory<SamplingRepository> { SamplingRepositoryIml(get(), get(), get(), get()) }
    factory<PhotoRepository> { PhotoRepositoryImpl(get(), get(), get(),get(),get()) }
    factory<ProfileRepository> { ProfileRepositoryImpl(get(),get(),get(),get()) }
    factory<ChatRepository> { ChatRepositoryIml(get(), get(), get()) }
    factory<SocialChatRepository> { SocialChatRepositoryIml(get(), get(), get(), get()) }
    factory<TrainingRepository> { TrainingRepositoryImpl(get(), get(), get(),get()) }
    // Built with no dependencies, and a fresh instance is created for each request.
    factory<HeatMapCachedRepository> { HeatMapCachedRepositoryImpl() }
    factory<FoodRepository> { FoodRepositoryImpl(get(), get(), get(),get(), get(), get()) }
    factory<DriverDPRepository> { DriverDPRepositoryIml(get(), get(), get(), get()) }
    factory<TransportContractRepository> { TransportContractRepositoryIml(get(), get(), get()) }
    factory<BeLaterRepository> { BeLaterRepositoryImpl(get(), get(), get(), get(), get()) }
    factory<FreeCallRepository> { FreeCallRepositoryIml(get(), get(), get()) }

}
