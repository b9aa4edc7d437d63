/*
 * Turns the FlutterNavigator lookup in Koin into a Function0 that runs only when invoked.
 */
package xyz.be.driver.ui.home

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.common.flutter.FlutterNavigator

class HomeFragmentInjectFlutterNavigator(
    private val callbacks : ComponentCallbacks,
    private val qualifier : Qualifier?,
    private val function : ParametersDefinition?
) : Function0<FlutterNavigator> {
    /**
     * The stored parameter definition is passed through unchanged, and Koin only evaluates it if
     * it has to create the instance.
     */
    override fun invoke() : FlutterNavigator = HashCombiner.getKoin(callbacks).get(FlutterNavigator::class, qualifier, function)
}
