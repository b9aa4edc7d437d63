/*
 * Constructs GetTripFareTransportUseCase from the AutosRepository available in the Koin scope;
 * each invocation gives a separate use case, and the parameters are unused.
 */
package xyz.be.domain

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.domain.usecase.GetTripFareTransportUseCase
import xyz.be.repository.AutosRepository

object GetTripFareTransportFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetTripFareTransportUseCase(
        scope.get<AutosRepository>()
    )
}
