/*
 * Acts as a Koin definition function: each invoke makes a new CancelDeliveryUseCase around the
 * AutosRepository taken from the given scope.
 */
package xyz.be.domain

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.domain.usecase.CancelDeliveryUseCase
import xyz.be.repository.AutosRepository

object CancelDeliveryDefinition : (Scope, DefinitionParameters) -> CancelDeliveryUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CancelDeliveryUseCase =
        CancelDeliveryUseCase(scope.get<AutosRepository>())
}
