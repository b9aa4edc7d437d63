/*
 * Wraps a Koin lookup of CommonSharedPref as a Function0 so that construction does no resolution.
 */
package xyz.be.driver.ui.home

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.share.CommonSharedPref

class HomeFragmentInjectCommonSharedPref(
    private val callbacks : ComponentCallbacks,
    private val qualifier : Qualifier?,
    private val function : ParametersDefinition?
) : Function0<CommonSharedPref> {
    /**
     * Whether callers share one object depends on how Koin defines CommonSharedPref, because this
     * class keeps no copy of it.
     */
    override fun invoke() : CommonSharedPref = HashCombiner.getKoin(callbacks).get(CommonSharedPref::class, qualifier, function)
}
