/*
 * Puts off resolving the AppTracker until invoke is called, wrapping the Koin lookup as a
 * Function0.
 */
package xyz.be.driver.ui.home

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.core.tracker.AppTracker

class HomeFragmentInjectAppTracker(
    private val callbacks : ComponentCallbacks,
    private val qualifier : Qualifier?,
    private val function : ParametersDefinition?
) : Function0<AppTracker> {
    /**
     * A null qualifier and null parameters give Koin's plain lookup by class; a missing definition
     * makes Koin throw here.
     */
    override fun invoke() : AppTracker = HashCombiner.getKoin(callbacks).get(AppTracker::class, qualifier, function)
}
