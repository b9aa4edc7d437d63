/*
 * Holds what is needed to fetch an AppNavigator from Koin later, exposing the lookup as a
 * Function0.
 */
package xyz.be.driver.ui.home

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.core.AppNavigator

class HomeFragmentInjectAppNavigator(
    private val callbacks : ComponentCallbacks,
    private val qualifier : Qualifier?,
    private val function : ParametersDefinition?
) : Function0<AppNavigator> {
    /**
     * The Koin instance comes from HashCombiner.getKoin(callbacks) on each call, so repeated
     * invokes repeat the lookup rather than reuse a result.
     */
    override fun invoke() : AppNavigator = HashCombiner.getKoin(callbacks).get(AppNavigator::class, qualifier, function)
}
