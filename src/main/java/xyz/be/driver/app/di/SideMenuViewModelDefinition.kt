/*
 * Builds SideMenuViewModel around the AutosRepository resolved from the Koin scope and ignores the
 * definition parameters.
 */
package xyz.be.driver.app.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import xyz.be.driver.ui.home.SideMenuViewModel
import xyz.be.repository.AutosRepository

class SideMenuViewModelDefinition : Function2<Scope, DefinitionParameters, SideMenuViewModel> {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): SideMenuViewModel =
        SideMenuViewModel(autosRepository = scope.get<AutosRepository>())

    companion object {
        // The static field lets Java-side module code reference the shared definition object
        // directly.
        @JvmField
        val instance = SideMenuViewModelDefinition()
    }
}
