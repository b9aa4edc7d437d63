/*
 * Holds a Koin request for the TripEngagementManager and carries it out only when invoke is
 * called.
 */
package xyz.be.driver.ui.home

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.core.TripEngagementManager

class HomeFragmentInjectTripEngagementManager(
    private val callbacks : ComponentCallbacks,
    private val qualifier : Qualifier?,
    private val function : ParametersDefinition?
) : Function0<TripEngagementManager> {
    /**
     * Each invoke repeats the lookup with the stored qualifier and parameters, and Koin throws if
     * no definition matches.
     */
    override fun invoke() : TripEngagementManager =
        HashCombiner.getKoin(callbacks).get(TripEngagementManager::class, qualifier, function)
}
