/*
 * Creates a BeNowRepositoryIml for Koin, resolving its three constructor dependencies from the
 * calling scope by type.
 */
package xyz.be.repository.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.repository.BeNowRepositoryIml

object BeNowRepositoryFactory :
    Function2<Scope, DefinitionParameters, BeNowRepositoryIml> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BeNowRepositoryIml {
        // Argument order follows the constructor, and each parameter's type drives its lookup.
        return BeNowRepositoryIml(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
