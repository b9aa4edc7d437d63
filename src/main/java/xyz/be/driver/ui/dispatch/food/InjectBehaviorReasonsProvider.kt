/*
 * Gives a function that fetches BehaviorReasonsProvider from Koin when invoked, passing the
 * qualifier and parameters through; repeated calls repeat the lookup instead of reusing an earlier
 * result.
 */
package xyz.be.driver.ui.dispatch.food

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.driver.app.user.BehaviorReasonsProvider

fun ComponentCallbacks.InjectBehaviorReasonsProvider(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): () -> BehaviorReasonsProvider = {
    HashCombiner.getKoin(this).get(BehaviorReasonsProvider::class, qualifier, parameters)
}
