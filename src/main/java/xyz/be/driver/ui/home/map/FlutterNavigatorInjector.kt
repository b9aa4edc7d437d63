/*
 * Puts off a Koin lookup of FlutterNavigator until invoke, keeping the qualifier and parameters
 * for that call.
 */
package xyz.be.driver.ui.home.map

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.common.flutter.FlutterNavigator

class FlutterNavigatorInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: ParametersDefinition?
) : Function0<FlutterNavigator> {

    override fun invoke(): FlutterNavigator {
        // Each invocation asks Koin again, and an unmatched qualifier makes get throw instead of
        // returning null.
        return HashCombiner.getKoin(callbacks).get(qualifier, parameters)
    }
}
