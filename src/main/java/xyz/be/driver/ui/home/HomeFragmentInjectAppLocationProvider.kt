/*
 * Wraps a deferred Koin lookup of AppLocationProvider as a Function0, so the lookup waits until
 * invoke runs.
 */
package xyz.be.driver.ui.home

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.core.location.AppLocationProvider

class HomeFragmentInjectAppLocationProvider(
    private val callbacks : ComponentCallbacks,
    private val qualifier : Qualifier?,
    private val function : ParametersDefinition?
) : Function0<AppLocationProvider> {
    /**
     * Resolves again on every call, using the stored qualifier and parameters; nothing is cached
     * here, and Koin throws if no definition matches.
     */
    override fun invoke() : AppLocationProvider = HashCombiner.getKoin(callbacks).get(AppLocationProvider::class, qualifier, function)
}
