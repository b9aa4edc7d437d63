/*
 * Wires GetCustomerLocationUseCase to the AutosRepository held by the Koin scope, creating a new
 * use case every time the definition is invoked.
 */
package xyz.be.domain

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.domain.usecase.GetCustomerLocationUseCase
import xyz.be.repository.AutosRepository

object GetCustomerLocationFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) =
        GetCustomerLocationUseCase(scope.get<AutosRepository>())
}
