/*
 * Builds a BeTripRequestManager for the dependency container from the Context registered in the
 * Koin scope.
 */
package xyz.be.driver.app.di

import android.content.Context

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import xyz.be.driver.app.BeTripRequestManager

class BeTripRequestManagerDefinition : Function2<Scope, DefinitionParameters, BeTripRequestManager> {
    /**
     * Context is resolved by type with get rather than androidContext(), so the manager receives
     * whichever Context the container binds.
     */
    override fun invoke(scope: Scope     , parameters: DefinitionParameters): BeTripRequestManager =
        BeTripRequestManager(
            appContext = scope.get<Context>()
        )

    companion object {
        @JvmField
        val instance = BeTripRequestManagerDefinition()
    }
}
