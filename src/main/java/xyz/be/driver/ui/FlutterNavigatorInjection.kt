/*
 * Fetches the FlutterNavigator from Koin each time this parameterless function is invoked,
 * reaching the container through the component callbacks.
 */
package xyz.be.driver.ui

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin
import xyz.be.common.flutter.FlutterNavigator

class FlutterNavigatorInjection(
        val callbacks: ComponentCallbacks,
        val qualifier: Qualifier?,
        val function: ParametersDefinition?
) : Lambda<FlutterNavigator>(0), () -> FlutterNavigator {

    /**
     * The qualifier and parameter definition captured at construction go to every lookup.
     */
    override fun invoke(): FlutterNavigator =
            callbacks.getKoin().get(FlutterNavigator::class, qualifier, function)
}
