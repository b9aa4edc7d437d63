/*
 * Assembles a GetH3HeatMapUseCase from three scope lookups, UserConfig, DPRepository and
 * HeatMapCachedRepository, passed in that order.
 */
package xyz.be.domain

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.core.config.UserConfig
import xyz.be.domain.usecase.GetH3HeatMapUseCase
import xyz.be.repository.DPRepository
import xyz.be.repository.HeatMapCachedRepository

object GetH3HeatMapFactory : Function2<Scope, DefinitionParameters, Any> {
    /**
     * Uses the same HeatMapCachedRepository type as ClearHeatMapCacheFactory, so whether both see
     * one cache depends on how that binding is registered.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetH3HeatMapUseCase(
        scope.get<UserConfig>(),
        scope.get<DPRepository>(),
        scope.get<HeatMapCachedRepository>()
    )
}
