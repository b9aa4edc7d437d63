/*
 * Lets a component fetch its AppLocationProvider lazily: calling this zero-argument function looks
 * it up in the Koin container reached through the component callbacks.
 */
package xyz.be.driver.ui

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin
import xyz.be.core.location.AppLocationProvider

class AppLocationProviderInjection(
        val callbacks: ComponentCallbacks,
        val qualifier: Qualifier?,
        val function: ParametersDefinition?
) : Lambda<AppLocationProvider>(0), () -> AppLocationProvider {

    /**
     * Every call repeats the lookup, passing the stored qualifier and parameters unchanged.
     */
    override fun invoke(): AppLocationProvider =
            callbacks.getKoin().get(AppLocationProvider::class, qualifier, function)
}
