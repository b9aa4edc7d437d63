/*
 * Provides CommonSharedPref from Koin lazily, resolving it with the qualifier and parameters
 * captured in the constructor.
 */
package xyz.be.driver.ui.home.map

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.share.CommonSharedPref

class CommonSharedPrefInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<CommonSharedPref> {

    override fun invoke(): CommonSharedPref {
        // Nothing is kept between calls, so if the definition is a factory, each call yields a
        // fresh CommonSharedPref.
        return HashCombiner.getKoin(callbacks).get(qualifier, parameters)
    }
}
