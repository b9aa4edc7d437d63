/*
 * Returns a fresh GetVNPayQRUseCase that depends only on the AutosRepository resolved from the
 * supplied Koin scope.
 */
package xyz.be.domain

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.domain.usecase.GetVNPayQRUseCase
import xyz.be.repository.AutosRepository

object GetVNPayQRFactory : Function2<Scope, DefinitionParameters, Any> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters) = GetVNPayQRUseCase(
        scope.get<AutosRepository>()
    )
}
