/*
 * Builds a deferred BeCall lookup: the returned function asks Koin for BeCall, with the optional
 * qualifier and parameters, each time it is invoked.
 */
package xyz.be.driver.ui.dispatch.food

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.be_call.BeCall

fun ComponentCallbacks.InjectBeCall(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): () -> BeCall = {
    HashCombiner.getKoin(this).get(BeCall::class, qualifier, parameters)
}
