package xyz.be.repository.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.repository.BeMapRepositoryImpl

object BeMapRepositoryFactory :
    Function2<Scope, DefinitionParameters, BeMapRepositoryImpl> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BeMapRepositoryImpl {
        // Six lookups by inferred type, so each of those types needs a binding reachable from
        // this scope.
        return BeMapRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
