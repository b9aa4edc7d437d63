/*
 * Provides a new MarkArrivedStopPointTransportUseCase on every invocation, injecting
 * AutosRepository and then TripStatusSynchronizer, both looked up in the Koin scope passed in; the
 * parameters are ignored.
 */
package xyz.be.domain

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.core.TripStatusSynchronizer
import xyz.be.domain.usecase.MarkArrivedStopPointTransportUseCase
import xyz.be.repository.AutosRepository

object MarkArrivedStopPointTransportFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = MarkArrivedStopPointTransportUseCase(
        scope.get<AutosRepository>(),
        scope.get<TripStatusSynchronizer>()
    )
}
