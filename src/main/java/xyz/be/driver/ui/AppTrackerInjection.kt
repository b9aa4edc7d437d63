package xyz.be.driver.ui

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.core.tracker.AppTracker

class AppTrackerInjection(
        val callbacks: ComponentCallbacks,
        val qualifier: Qualifier?,
        val function: ParametersDefinition?
) : Lambda<AppTracker>(0), () -> AppTracker {

    /**
     * Each invoke resolves AppTracker again; a null qualifier picks the default, unnamed
     * definition from Koin.
     */
    override fun invoke(): AppTracker =
            HashCombiner.getKoin(callbacks).get(AppTracker::class, qualifier, function)
}
