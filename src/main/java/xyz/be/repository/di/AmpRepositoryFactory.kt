/*
 * Supplies Koin with a function that builds an AmpRepositoryImpl from dependencies resolved in the
 * given scope.
 */
package xyz.be.repository.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.repository.AmpRepositoryImpl

object AmpRepositoryFactory : Function2<Scope, DefinitionParameters, AmpRepositoryImpl> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): AmpRepositoryImpl {
        // Three lookups, each typed by its constructor parameter.
        return AmpRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
