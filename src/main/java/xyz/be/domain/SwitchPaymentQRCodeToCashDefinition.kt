/*
 * Lets Koin build a SwitchPaymentQRCodeToCashUseCase: invoke looks up an AutosRepository in the
 * given scope and wraps it in a new use case each time.
 */
package xyz.be.domain

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.domain.usecase.SwitchPaymentQRCodeToCashUseCase
import xyz.be.repository.AutosRepository

object SwitchPaymentQRCodeToCashDefinition : (Scope, DefinitionParameters) -> SwitchPaymentQRCodeToCashUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SwitchPaymentQRCodeToCashUseCase =
        SwitchPaymentQRCodeToCashUseCase(scope.get<AutosRepository>())
}
