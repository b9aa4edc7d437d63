/*
 * Koin factory function that returns a ContractRepositoryIml built from three dependencies fetched
 * from the scope.
 */
package xyz.be.repository.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.repository.ContractRepositoryIml

object ContractRepositoryFactory :
    Function2<Scope, DefinitionParameters, ContractRepositoryIml> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): ContractRepositoryIml {
        // Constructs a fresh instance on each invoke call.
        return ContractRepositoryIml(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
