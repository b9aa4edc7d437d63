/*
 * Defers resolving a TripEngagementManager from Koin until invoke, using the qualifier and
 * parameters captured earlier.
 */
package xyz.be.driver.ui.home.map

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.core.TripEngagementManager

class TripEngagementManagerInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<TripEngagementManager> {

    override fun invoke(): TripEngagementManager {
        // Each call resolves again, and a missing or unmatched definition makes Koin's get throw.
        return HashCombiner.getKoin(callbacks).get(qualifier, parameters)
    }
}
