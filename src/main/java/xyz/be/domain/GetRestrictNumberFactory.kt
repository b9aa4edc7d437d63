/*
 * Creates GetRestrictNumberUseCase with the AutosRepository and TripStatusSynchronizer resolved
 * from the Koin scope. It makes a new instance on each call and ignores the DefinitionParameters
 * argument.
 */
package xyz.be.domain

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.core.TripStatusSynchronizer
import xyz.be.domain.usecase.GetRestrictNumberUseCase
import xyz.be.repository.AutosRepository

object GetRestrictNumberFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetRestrictNumberUseCase(
        scope.get<AutosRepository>(),
        scope.get<TripStatusSynchronizer>()
    )
}
