/*
 * Provides TransportSharedPref from Koin lazily, only when invoke is called, with the stored
 * qualifier and parameters.
 */
package xyz.be.driver.ui.home.map

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.share.TransportSharedPref

class TransportSharedPrefInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<TransportSharedPref> {

    override fun invoke(): TransportSharedPref {
        // The container is located from the callbacks at call time, and non-null parameters are
        // passed to the definition.
        return HashCombiner.getKoin(callbacks).get(qualifier, parameters)
    }
}
