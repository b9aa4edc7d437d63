/*
 * Builds a QRCodeViewModel for Koin from the use case that checks whether a customer is paid and
 * the internal tracker, both resolved from the scope; the parameters go unused.
 */
package xyz.be.driver.app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.core.tracker.InternalTracker
import xyz.be.domain.usecase.CheckCustomerIsPaidUseCase
import xyz.be.driver.ui.endride.QRCodeViewModel

object QRCodeViewModelDefinition : Function2<Scope, DefinitionParameters, QRCodeViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): QRCodeViewModel {
        return QRCodeViewModel(
            scope.get<CheckCustomerIsPaidUseCase>(),
            scope.get<InternalTracker>()
        )
    }
}
