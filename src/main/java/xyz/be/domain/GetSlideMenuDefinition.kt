/*
 * Koin definition that constructs a GetSlideMenuUseCase around the AutosRepository found in the
 * given scope, creating one instance per invoke.
 */
package xyz.be.domain

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.domain.usecase.GetSlideMenuUseCase
import xyz.be.repository.AutosRepository

object GetSlideMenuDefinition : (Scope, DefinitionParameters) -> GetSlideMenuUseCase {
    override fun invoke(scope: Scope, parameters: DefinitionParameters): GetSlideMenuUseCase =
        GetSlideMenuUseCase(scope.get<AutosRepository>())
}
