/*
 * Supplies the Koin definition that builds MapHomeViewModel from its user info, heat-map and EWT
 * use cases, repositories, shared preferences and tracker.
 */
package xyz.be.driver.app.di

import org.koin.core.definition.Definition
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.user.UserInfo
import xyz.be.domain.usecase.ClearHeatMapCacheUseCase
import xyz.be.domain.usecase.GetDemandHeatMapUseCase
import xyz.be.domain.usecase.GetEWTUseCase
import xyz.be.domain.usecase.GetH3HeatMapUseCase
import xyz.be.domain.usecase.GetManualHeatMapUseCase
import xyz.be.domain.usecase.GetVehicleHeatMapUseCase
import xyz.be.domain.usecase.TrackingEWTUseCase
import xyz.be.driver.ui.home.map.MapHomeViewModel
import xyz.be.repository.AutosRepository
import xyz.be.repository.BeMapRepository
import xyz.be.repository.ChatRepository
import xyz.be.repository.SamplingRepository
import xyz.be.repository.SocialChatRepository
import xyz.be.share.CommonSharedPref

/**
 * The explicit type arguments make each lookup independent of inference, so a constructor
 * parameter that changes type or position fails to compile, unless the types happen to be
 * assignable, instead of silently resolving a different binding. Any of these types missing from
 * the Koin graph makes the lambda throw when it runs.
 */
object MapHomeViewModelDefinition {
    /**
     * Fifteen positional lookups in the constructor's order, as HomeViewModelDefinition does for
     * the older home.
     */
    val instance: Definition<MapHomeViewModel> = {
        MapHomeViewModel(
                get<UserInfo>(),
                get<GetH3HeatMapUseCase>(),
                get<GetDemandHeatMapUseCase>(),
                get<GetVehicleHeatMapUseCase>(),
                get<GetManualHeatMapUseCase>(),
                get<ClearHeatMapCacheUseCase>(),
                get<GetEWTUseCase>(),
                get<TrackingEWTUseCase>(),
                get<AutosRepository>(),
                get<BeMapRepository>(),
                get<ChatRepository>(),
                get<SamplingRepository>(),
                get<CommonSharedPref>(),
                get<InternalTracker>(),
                get<SocialChatRepository>()
        )
    }
}
