/*
 * Supplies an AppLocationProvider from Koin only when invoke runs, using the qualifier and
 * parameters captured at construction.
 */
package xyz.be.driver.ui.home.map

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.common.location.provider.AppLocationProvider

class AppLocationProviderInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<AppLocationProvider> {

    override fun invoke(): AppLocationProvider {
        // Each call repeats the lookup, and whether calls share one instance depends on how the
        // Koin definition is declared.
        return HashCombiner.getKoin(callbacks).get(qualifier, parameters)
    }
}
