/*
 * Resolves the AppTracker from Koin each time this no-argument function is invoked, using the
 * component callbacks to reach the container.
 */
package xyz.be.driver.ui

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin
import xyz.be.core.tracker.AppTracker

class AppTrackerInjection(
        val callbacks: ComponentCallbacks,
        val qualifier: Qualifier?,
        val function: ParametersDefinition?
) : Lambda<AppTracker>(0), () -> AppTracker {

    /**
     * The arity 0 passed to Lambda matches this parameterless invoke.
     */
    override fun invoke(): AppTracker =
            callbacks.getKoin().get(AppTracker::class, qualifier, function)
}
