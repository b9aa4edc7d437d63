/*
 * Exposes the Koin lookup of TransportSharedPref as a Function0, so nothing is resolved at
 * construction.
 */
package xyz.be.driver.ui.home

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.share.TransportSharedPref

class HomeFragmentInjectTransportSharedPref(
    private val callbacks : ComponentCallbacks,
    private val qualifier : Qualifier?,
    private val function : ParametersDefinition?
) : Function0<TransportSharedPref> {
    /**
     * Returns whatever Koin's definition yields for this class and qualifier, since this wrapper
     * stores nothing.
     */
    override fun invoke() : TransportSharedPref = HashCombiner.getKoin(callbacks).get(TransportSharedPref::class, qualifier, function)
}
