package xyz.be.driver.app.di

import kotlin.jvm.functions.Function2

import org.koin.core.parameter.DefinitionParameters
import org.koin.core.scope.Scope

import xyz.be.be_call.BeCall

class BeCallDefinition : Function2<Scope, DefinitionParameters, BeCall> {
    /**
     * Returns whatever BeCall.instance holds instead of constructing one; the scope is
     * unused.
     */
    override fun invoke(scope: Scope, parameters: DefinitionParameters): BeCall = BeCall.instance

    companion object {
        @JvmField
        val instance = BeCallDefinition()
    }
}
