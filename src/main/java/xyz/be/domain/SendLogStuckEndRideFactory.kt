/*
 * Returns a new SendLogStuckEndRideUseCase whose one dependency is the scope's AutosRepository,
 * unlike SendLogEndRideFactory, which uses LocationServiceRepository.
 */
package xyz.be.domain

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.domain.usecase.SendLogStuckEndRideUseCase
import xyz.be.repository.AutosRepository

object SendLogStuckEndRideFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        SendLogStuckEndRideUseCase(scope.get<AutosRepository>())
}
