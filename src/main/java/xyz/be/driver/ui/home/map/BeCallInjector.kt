/*
 * Resolves a BeCall from Koin on demand through a Function0, putting off the lookup until invoke.
 */
package xyz.be.driver.ui.home.map

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.be_call.BeCall

class BeCallInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<BeCall> {

    override fun invoke(): BeCall {
        // Koin throws when no BeCall definition matches the qualifier, and a null qualifier means
        // the default definition.
        return HashCombiner.getKoin(callbacks).get(qualifier, parameters)
    }
}
