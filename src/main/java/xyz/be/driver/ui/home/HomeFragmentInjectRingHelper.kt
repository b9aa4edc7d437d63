/*
 * Exposes a Function0 that gets the RingHelper from Koin only at call time.
 */
package xyz.be.driver.ui.home

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.common.utils.RingHelper

class HomeFragmentInjectRingHelper(
    private val callbacks : ComponentCallbacks,
    private val qualifier : Qualifier?,
    private val function : ParametersDefinition?
) : Function0<RingHelper> {
    /**
     * Calling invoke twice runs the lookup twice, so callers who want a single reference should
     * hold on to the result.
     */
    override fun invoke() : RingHelper = HashCombiner.getKoin(callbacks).get(RingHelper::class, qualifier, function)
}
