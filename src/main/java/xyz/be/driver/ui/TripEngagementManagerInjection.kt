/*
 * Supplies the TripEngagementManager lazily: invoking this function asks the Koin container
 * reached through the component callbacks for it.
 */
package xyz.be.driver.ui

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin
import xyz.be.core.TripEngagementManager

class TripEngagementManagerInjection(
        val callbacks: ComponentCallbacks,
        val qualifier: Qualifier?,
        val function: ParametersDefinition?
) : Lambda<TripEngagementManager>(0), () -> TripEngagementManager {

    /**
     * Nothing is cached here; every call performs a new lookup with the same qualifier and
     * parameters.
     */
    override fun invoke(): TripEngagementManager =
            callbacks.getKoin().get(TripEngagementManager::class, qualifier, function)
}
