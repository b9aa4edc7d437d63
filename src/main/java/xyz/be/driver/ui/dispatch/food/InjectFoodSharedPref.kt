/*
 * Returns a function that resolves FoodSharedPref from Koin with the given qualifier and
 * parameters; each invocation performs its own lookup.
 */
package xyz.be.driver.ui.dispatch.food

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.share.FoodSharedPref

fun ComponentCallbacks.InjectFoodSharedPref(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): () -> FoodSharedPref = {
    HashCombiner.getKoin(this).get(FoodSharedPref::class, qualifier, parameters)
}
