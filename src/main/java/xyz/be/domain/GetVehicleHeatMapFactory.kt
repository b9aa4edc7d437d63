/*
 * Builds GetVehicleHeatMapUseCase on the DPRepository from the Koin scope, with no config or cache
 * dependency, creating a new instance on each call.
 */
package xyz.be.domain

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.domain.usecase.GetVehicleHeatMapUseCase
import xyz.be.repository.DPRepository

object GetVehicleHeatMapFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetVehicleHeatMapUseCase(
        scope.get<DPRepository>()
    )
}
