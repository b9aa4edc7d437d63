/*
 * Builds a GetManualHeatMapUseCase from the scope's UserConfig, AutosRepository and
 * HeatMapCachedRepository, in that order.
 */
package xyz.be.domain

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.core.config.UserConfig
import xyz.be.domain.usecase.GetManualHeatMapUseCase
import xyz.be.repository.AutosRepository
import xyz.be.repository.HeatMapCachedRepository

object GetManualHeatMapFactory : Function2<Scope, DefinitionParameters, Any> {
    /**
     * Unlike GetH3HeatMapFactory, the middle dependency is AutosRepository rather than
     * DPRepository; the cached heat-map repository type is the same.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetManualHeatMapUseCase(
        scope.get<UserConfig>(),
        scope.get<AutosRepository>(),
        scope.get<HeatMapCachedRepository>()
    )
}
