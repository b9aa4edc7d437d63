/*
 * Serves as the Koin definition function for ConfirmPaymentQRCodeToCashUseCase.
 */
package xyz.be.domain

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.core.TripStatusSynchronizer
import xyz.be.domain.usecase.ConfirmPaymentQRCodeToCashUseCase
import xyz.be.repository.AutosRepository

object ConfirmPaymentQRCodeToCashDefinition : (Scope, DefinitionParameters) -> ConfirmPaymentQRCodeToCashUseCase {
    /**
     * Each call resolves an AutosRepository and the TripStatusSynchronizer from the scope and
     * returns a fresh use case; it fails if either has no definition.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ConfirmPaymentQRCodeToCashUseCase =
        ConfirmPaymentQRCodeToCashUseCase(scope.get<AutosRepository>(), scope.get<TripStatusSynchronizer>())
}
