/*
 * Wraps a Koin lookup of FoodConfiguration in a zero-argument function, so the component resolves
 * it only when the function is called.
 */
package xyz.be.driver.ui

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import org.koin.android.ext.android.getKoin
import xyz.be.model.food.FoodConfiguration

class FoodConfigurationInjection(
        val callbacks: ComponentCallbacks,
        val qualifier: Qualifier?,
        val function: ParametersDefinition?
) : Lambda<FoodConfiguration>(0), () -> FoodConfiguration {

    /**
     * Each invocation resolves by type with the stored, possibly null, qualifier and parameters.
     */
    override fun invoke(): FoodConfiguration =
            callbacks.getKoin().get(FoodConfiguration::class, qualifier, function)
}
