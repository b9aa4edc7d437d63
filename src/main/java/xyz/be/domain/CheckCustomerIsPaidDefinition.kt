/*
 * Creates a CheckCustomerIsPaidUseCase for Koin, passing it the BUPRepository looked up in the
 * calling scope; the lookup fails if none is defined.
 */
package xyz.be.domain

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.domain.usecase.CheckCustomerIsPaidUseCase
import xyz.be.repository.BUPRepository

object CheckCustomerIsPaidDefinition : (Scope, DefinitionParameters) -> CheckCustomerIsPaidUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): CheckCustomerIsPaidUseCase =
        CheckCustomerIsPaidUseCase(scope.get<BUPRepository>())
}
