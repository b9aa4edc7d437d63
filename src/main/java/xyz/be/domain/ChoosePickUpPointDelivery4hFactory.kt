/*
 * Resolves AutosRepository and TripStatusSynchronizer from the Koin scope and passes them,
 * repository first, into a newly built ChoosePickUpPointDelivery4hUseCase.
 */
package xyz.be.domain

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.core.TripStatusSynchronizer
import xyz.be.domain.usecase.ChoosePickUpPointDelivery4hUseCase
import xyz.be.repository.AutosRepository

object ChoosePickUpPointDelivery4hFactory : Function2<Scope, DefinitionParameters, Any> {
    /**
     * The inferred return type is the use case itself, which narrows the declared Any result.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = ChoosePickUpPointDelivery4hUseCase(
        scope.get<AutosRepository>(),
        scope.get<TripStatusSynchronizer>()
    )
}
