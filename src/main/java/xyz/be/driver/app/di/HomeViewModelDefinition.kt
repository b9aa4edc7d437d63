/*
 * Supplies a Koin definition that builds a HomeViewModel from twelve dependencies resolved from
 * the Koin scope.
 */
package xyz.be.driver.app.di

import org.koin.core.definition.Definition

import xyz.be.core.tracker.InternalTracker
import xyz.be.core.user.UserInfo
import xyz.be.domain.usecase.ClearHeatMapCacheUseCase
import xyz.be.domain.usecase.GetH3HeatMapUseCase
import xyz.be.domain.usecase.GetManualHeatMapUseCase
import xyz.be.domain.usecase.GetVehicleHeatMapUseCase
import xyz.be.driver.ui.home.HomeViewModel
import xyz.be.repository.AutosRepository
import xyz.be.repository.BeMapRepository
import xyz.be.repository.BeNowRepository
import xyz.be.repository.ChatRepository
import xyz.be.repository.SamplingRepository
import xyz.be.share.CommonSharedPref

object HomeViewModelDefinition {
    /**
     * Four heat map use cases, five repositories, CommonSharedPref, UserInfo and InternalTracker
     * are all resolved each time Koin invokes this lambda; a missing definition for any one makes
     * the whole creation fail, and the argument order must fit the constructor's positions.
     */
    val instance: Definition<HomeViewModel> = {
        HomeViewModel(
                get<UserInfo>(),
                get<GetH3HeatMapUseCase>(),
                get<GetVehicleHeatMapUseCase>(),
                get<GetManualHeatMapUseCase>(),
                get<ClearHeatMapCacheUseCase>(),
                get<AutosRepository>(),
                get<BeMapRepository>(),
                get<ChatRepository>(),
                get<BeNowRepository>(),
                get<SamplingRepository>(),
                get<CommonSharedPref>(),
                get<InternalTracker>()
        )
    }
}
