/*
 * Looks up a BehaviorReasonsProvider in Koin only when invoke is called, using the qualifier and
 * parameters stored at construction.
 */
package xyz.be.driver.ui.home.map

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.driver.app.user.BehaviorReasonsProvider

class BehaviorReasonsProviderInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<BehaviorReasonsProvider> {

    override fun invoke(): BehaviorReasonsProvider {
        // The Koin instance is taken from the callbacks through HashCombiner.getKoin at call time,
        // not when this object is built.
        return HashCombiner.getKoin(callbacks).get(qualifier, parameters)
    }
}
