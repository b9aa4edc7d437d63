/*
 * Postpones resolving AppTracker from Koin until invoke, keeping the callbacks, qualifier and
 * parameters for that moment.
 */
package xyz.be.driver.ui.home.map

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.core.tracker.AppTracker

class AppTrackerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<AppTracker> {

    override fun invoke(): AppTracker {
        // The container comes from HashCombiner.getKoin for these callbacks, and non-null
        // parameters are handed to the matching definition.
        return HashCombiner.getKoin(callbacks).get(qualifier, parameters)
    }
}
