/*
 * Supplies a RingHelper from Koin when invoke runs, using the qualifier and parameters given at
 * construction.
 */
package xyz.be.driver.ui.home.map

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.common.utils.RingHelper

class RingHelperInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<RingHelper> {

    override fun invoke(): RingHelper {
        // The lookup is repeated on every call, and Koin throws when no RingHelper definition
        // matches.
        return HashCombiner.getKoin(callbacks).get(qualifier, parameters)
    }
}
