/*
 * Creates a WebViewViewModel for Koin from the autos repository and the internal tracker resolved
 * in the scope. The definition parameters are not read.
 */
package xyz.be.driver.app.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.core.tracker.InternalTracker
import xyz.be.driver.ui.web.WebViewViewModel
import xyz.be.repository.AutosRepository

object WebViewViewModelDefinition : Function2<Scope, DefinitionParameters, WebViewViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): WebViewViewModel {
        return WebViewViewModel(
            scope.get<AutosRepository>(), scope.get<InternalTracker>()
        )
    }
}
