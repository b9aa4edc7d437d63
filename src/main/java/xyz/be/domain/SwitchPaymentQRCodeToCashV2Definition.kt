/*
 * Lets Koin build a SwitchPaymentQRCodeToCashV2UseCase; unlike the confirm V2 definition, it needs
 * only an AutosRepository, resolved from the given scope on each invoke.
 */
package xyz.be.domain

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.domain.usecase.SwitchPaymentQRCodeToCashV2UseCase
import xyz.be.repository.AutosRepository

object SwitchPaymentQRCodeToCashV2Definition : (Scope, DefinitionParameters) -> SwitchPaymentQRCodeToCashV2UseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SwitchPaymentQRCodeToCashV2UseCase =
        SwitchPaymentQRCodeToCashV2UseCase(scope.get<AutosRepository>())
}
