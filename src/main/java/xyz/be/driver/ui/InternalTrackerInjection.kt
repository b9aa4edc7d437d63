/*
 * Resolves the InternalTracker from the component's Koin container whenever this function is
 * called.
 */
package xyz.be.driver.ui

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin
import xyz.be.core.tracker.InternalTracker

class InternalTrackerInjection(
        val callbacks: ComponentCallbacks,
        val qualifier: Qualifier?,
        val function: ParametersDefinition?
) : Lambda<InternalTracker>(0), () -> InternalTracker {

    /**
     * Repeats the lookup on each call with the qualifier and parameters held since construction.
     */
    override fun invoke(): InternalTracker =
            callbacks.getKoin().get(InternalTracker::class, qualifier, function)
}
