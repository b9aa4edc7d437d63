/*
 * Defers getting the ScheduledBookingManager until this function is called, then looks it up by
 * type in the component's Koin container.
 */
package xyz.be.driver.ui

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin
import xyz.be.core.ScheduledBookingManager

class ScheduledBookingManagerInjection(
        val callbacks: ComponentCallbacks,
        val qualifier: Qualifier?,
        val function: ParametersDefinition?
) : Lambda<ScheduledBookingManager>(0), () -> ScheduledBookingManager {

    /**
     * Each invocation repeats the lookup with the qualifier and parameters stored at construction.
     */
    override fun invoke(): ScheduledBookingManager =
            callbacks.getKoin().get(ScheduledBookingManager::class, qualifier, function)
}
