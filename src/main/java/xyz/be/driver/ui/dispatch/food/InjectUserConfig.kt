/*
 * Creates a function that resolves UserConfig from Koin every time it runs, forwarding the
 * optional qualifier and parameters unchanged to the lookup.
 */
package xyz.be.driver.ui.dispatch.food

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.core.config.UserConfig

fun ComponentCallbacks.InjectUserConfig(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): () -> UserConfig = {
    HashCombiner.getKoin(this).get(UserConfig::class, qualifier, parameters)
}
