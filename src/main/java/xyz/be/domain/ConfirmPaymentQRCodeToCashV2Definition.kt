/*
 * Resolves an AutosRepository and the TripStatusSynchronizer from the given Koin scope and hands
 * them, in that order, to a new ConfirmPaymentQRCodeToCashV2UseCase on every invoke.
 */
package xyz.be.domain

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.core.TripStatusSynchronizer
import xyz.be.domain.usecase.ConfirmPaymentQRCodeToCashV2UseCase
import xyz.be.repository.AutosRepository

object ConfirmPaymentQRCodeToCashV2Definition : (Scope, DefinitionParameters) -> ConfirmPaymentQRCodeToCashV2UseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): ConfirmPaymentQRCodeToCashV2UseCase =
        ConfirmPaymentQRCodeToCashV2UseCase(scope.get<AutosRepository>(), scope.get<TripStatusSynchronizer>())
}
