/*
 * Supplies an AppNavigator on demand by asking the Koin container behind the given component for
 * that type.
 */
package xyz.be.driver.ui

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin
import xyz.be.core.AppNavigator

class AppNavigatorInjection(
        val callbacks: ComponentCallbacks,
        val qualifier: Qualifier?,
        val function: ParametersDefinition?
) : Lambda<AppNavigator>(0), () -> AppNavigator {

    /**
     * Qualifier and parameter definition may be null; they are forwarded as given on each call.
     */
    override fun invoke(): AppNavigator =
            callbacks.getKoin().get(AppNavigator::class, qualifier, function)
}
