/*
 * Builds a DriverRepositoryIml for Koin, pulling its three constructor arguments from the scope.
 */
package xyz.be.repository.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.repository.DriverRepositoryIml

object DriverRepositoryFactory : Function2<Scope, DefinitionParameters, DriverRepositoryIml> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): DriverRepositoryIml {
        // Each get() infers its type from the matching parameter.
        return DriverRepositoryIml(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }

}
