/*
 * Accessor for RemoteConfig: the returned function queries Koin for this component whenever it is
 * called, with a null qualifier and null parameters by default.
 */
package xyz.be.driver.ui.dispatch.food

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.core.config.RemoteConfig

fun ComponentCallbacks.InjectRemoteConfig(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): () -> RemoteConfig = {
    HashCombiner.getKoin(this).get(RemoteConfig::class, qualifier, parameters)
}
