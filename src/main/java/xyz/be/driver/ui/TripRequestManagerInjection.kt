/*
 * Resolves the TripRequestManager from the component's Koin container each time this zero-argument
 * function runs.
 */
package xyz.be.driver.ui

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin
import xyz.be.core.TripRequestManager

class TripRequestManagerInjection(
        val callbacks: ComponentCallbacks,
        val qualifier: Qualifier?,
        val function: ParametersDefinition?
) : Lambda<TripRequestManager>(0), () -> TripRequestManager {

    /**
     * The captured qualifier and parameter definition, either of which may be null, go with every
     * lookup.
     */
    override fun invoke(): TripRequestManager =
            callbacks.getKoin().get(TripRequestManager::class, qualifier, function)
}
