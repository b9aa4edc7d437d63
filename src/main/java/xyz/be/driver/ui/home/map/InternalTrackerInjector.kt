/*
 * Resolves an InternalTracker from Koin lazily through a Function0, using the stored qualifier and
 * optional parameters.
 */
package xyz.be.driver.ui.home.map

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.core.tracker.InternalTracker

class InternalTrackerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<InternalTracker> {

    override fun invoke(): InternalTracker {
        // The Koin container is found from the callbacks at each call, and the definition's scope
        // decides whether instances are reused.
        return HashCombiner.getKoin(callbacks).get(qualifier, parameters)
    }
}
