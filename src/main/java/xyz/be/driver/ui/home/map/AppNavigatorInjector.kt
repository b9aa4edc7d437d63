/*
 * Wraps a Koin lookup of AppNavigator in a Function0, so resolution waits until invoke is called.
 */
package xyz.be.driver.ui.home.map

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.core.AppNavigator

class AppNavigatorInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<AppNavigator> {

    override fun invoke(): AppNavigator {
        // The qualifier chooses among AppNavigator definitions, and a null qualifier selects the
        // unqualified one; get throws when nothing matches.
        return HashCombiner.getKoin(callbacks).get(qualifier, parameters)
    }
}
