/*
 * Defers getting FoodConfiguration from Koin until the returned function runs, so the definition
 * only has to exist by the first call.
 */
package xyz.be.driver.ui.dispatch.food

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.model.food.FoodConfiguration

fun ComponentCallbacks.InjectFoodConfiguration(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): () -> FoodConfiguration = {
    HashCombiner.getKoin(this).get(FoodConfiguration::class, qualifier, parameters)
}
