/*
 * Acts as a Koin definition function that constructs a BUPRepositoryImpl whenever the scope asks
 * for one.
 */
package xyz.be.repository.di

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope
import xyz.be.repository.BUPRepositoryImpl

object BUPRepositoryFactory : Function2<Scope, DefinitionParameters, BUPRepositoryImpl> {
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): BUPRepositoryImpl {
        // Four lookups, failing if any parameter type is unbound.
        return BUPRepositoryImpl(
            scope.get(),
            scope.get(),
            scope.get(),
            scope.get()
        )
    }
}
