/*
 * Builds SendLogEndRideUseCase on the LocationServiceRepository from the Koin scope; it is the
 * only factory here that depends on that repository, and the parameters are unused.
 */
package xyz.be.domain

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.domain.usecase.SendLogEndRideUseCase
import xyz.be.repository.LocationServiceRepository

object SendLogEndRideFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        SendLogEndRideUseCase(scope.get<LocationServiceRepository>())
}
