/*
 * Creates a ChooseDeliverPointDelivery4hUseCase from the AutosRepository and
 * TripStatusSynchronizer that the Koin scope resolves, passed in that constructor order.
 */
package xyz.be.domain

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.core.TripStatusSynchronizer
import xyz.be.domain.usecase.ChooseDeliverPointDelivery4hUseCase
import xyz.be.repository.AutosRepository

object ChooseDeliverPointDelivery4hFactory : Function2<Scope, DefinitionParameters, Any> {
    /**
     * The parameters go unused, so every call yields an equivalent new instance.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = ChooseDeliverPointDelivery4hUseCase(
        scope.get<AutosRepository>(),
        scope.get<TripStatusSynchronizer>()
    )
}
