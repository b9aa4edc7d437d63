/*
 * Resolves a ScheduledBookingManager from Koin on demand, keeping the callbacks, qualifier and
 * parameters until invoke.
 */
package xyz.be.driver.ui.home.map

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.core.ScheduledBookingManager

class ScheduledBookingManagerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<ScheduledBookingManager> {

    override fun invoke(): ScheduledBookingManager {
        // Nothing is cached here, so whether callers share one manager follows from the Koin
        // definition's kind.
        return HashCombiner.getKoin(callbacks).get(qualifier, parameters)
    }
}
