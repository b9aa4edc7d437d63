/*
 * Holds a pending Koin request for the InternalTracker and carries it out on each invoke.
 */
package xyz.be.driver.ui.home

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.core.tracker.InternalTracker

class HomeFragmentInjectInternalTracker(
    private val callbacks : ComponentCallbacks,
    private val qualifier : Qualifier?,
    private val function : ParametersDefinition?
) : Function0<InternalTracker> {
    /**
     * No result is remembered between calls; Koin fails with an exception when InternalTracker has
     * no definition under the qualifier.
     */
    override fun invoke() : InternalTracker = HashCombiner.getKoin(callbacks).get(InternalTracker::class, qualifier, function)
}
