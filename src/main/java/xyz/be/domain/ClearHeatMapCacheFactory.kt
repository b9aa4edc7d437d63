/*
 * Produces a new ClearHeatMapCacheUseCase backed by the HeatMapCachedRepository found in the Koin
 * scope; only that one dependency is looked up, and the parameters are unused.
 */
package xyz.be.domain

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.domain.usecase.ClearHeatMapCacheUseCase
import xyz.be.repository.HeatMapCachedRepository

object ClearHeatMapCacheFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        ClearHeatMapCacheUseCase(scope.get<HeatMapCachedRepository>())
}
