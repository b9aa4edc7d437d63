/*
 * Defers resolving the ScheduledBookingManager until invoke, keeping the component, qualifier and
 * parameters that the lookup needs.
 */
package xyz.be.driver.ui.home

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.core.ScheduledBookingManager

class HomeFragmentInjectScheduledBookingManager(
    private val callbacks : ComponentCallbacks,
    private val qualifier : Qualifier?,
    private val function : ParametersDefinition?
) : Function0<ScheduledBookingManager> {
    /**
     * Every call goes to Koin again with the same key; an unresolvable key surfaces as a Koin
     * exception from this call.
     */
    override fun invoke() : ScheduledBookingManager =
        HashCombiner.getKoin(callbacks).get(ScheduledBookingManager::class, qualifier, function)
}
