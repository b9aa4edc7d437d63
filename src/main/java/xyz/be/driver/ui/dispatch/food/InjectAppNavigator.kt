/*
 * Returns a function that resolves AppNavigator from this component's Koin container on every
 * call, without caching; a missing definition fails only when it is called.
 */
package xyz.be.driver.ui.dispatch.food

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.core.AppNavigator

fun ComponentCallbacks.InjectAppNavigator(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): () -> AppNavigator = {
    HashCombiner.getKoin(this).get(AppNavigator::class, qualifier, parameters)
}
