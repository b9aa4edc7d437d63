/*
 * Returns a function that looks up SessionInfo in Koin on each call, getting the container through
 * HashCombiner.getKoin for this component at that moment.
 */
package xyz.be.driver.ui.dispatch.food

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.core.user.SessionInfo

fun ComponentCallbacks.InjectSessionInfo(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): () -> SessionInfo = {
    HashCombiner.getKoin(this).get(SessionInfo::class, qualifier, parameters)
}
