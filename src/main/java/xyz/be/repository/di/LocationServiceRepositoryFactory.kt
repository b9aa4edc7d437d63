/*
 * Gives Koin a function that assembles a LocationServiceRepositoryIml from seven dependencies
 * resolved in the supplied scope.
 */
package xyz.be.repository.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.repository.LocationServiceRepositoryIml

object LocationServiceRepositoryFactory :
    Function2<Scope, DefinitionParameters, LocationServiceRepositoryIml> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): LocationServiceRepositoryIml {
        // Seven lookups by inferred type, so every parameter type needs a binding visible from
        // this scope.
        return LocationServiceRepositoryIml(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
