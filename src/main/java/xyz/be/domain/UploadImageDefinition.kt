/*
 * Assembles an UploadImageUseCase for Koin from three scope lookups, an AutosRepository, a
 * FoodRepository and a ClientInfoFactory, passed to the constructor in that order.
 */
package xyz.be.domain

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.domain.usecase.UploadImageUseCase
import xyz.be.remote.ClientInfoFactory
import xyz.be.repository.AutosRepository
import xyz.be.repository.FoodRepository

object UploadImageDefinition : (Scope, DefinitionParameters) -> UploadImageUseCase {
    /**
     * Invoke fails if any of the three has no definition in the scope.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): UploadImageUseCase =
        UploadImageUseCase(
            scope.get<AutosRepository>(),
            scope.get<FoodRepository>(),
            scope.get<ClientInfoFactory>()
        )
}
