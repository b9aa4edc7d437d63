/*
 * Builds a BeServiceInterceptorImpl for the dependency container and wires in the InternalTracker
 * resolved from the Koin scope.
 */
package xyz.be.driver.app.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import xyz.be.core.tracker.InternalTracker
import xyz.be.driver.app.network.BeServiceInterceptorImpl

class BeServiceInterceptorDefinition : Function2<Scope, DefinitionParameters, xyz.be.driver.app.network.BeServiceInterceptorImpl> {
    /**
     * Each call constructs a new interceptor and never reads the definition parameters; resolution
     * fails if no InternalTracker is registered.
     */
    override fun invoke(
        scope: Scope,
        parameters: DefinitionParameters
    ): xyz.be.driver.app.network.BeServiceInterceptorImpl =
        xyz.be.driver.app.network.BeServiceInterceptorImpl(
            internalTracker = scope.get<InternalTracker>()
        )

    companion object {
        @JvmField
        val instance = BeServiceInterceptorDefinition()
    }
}
