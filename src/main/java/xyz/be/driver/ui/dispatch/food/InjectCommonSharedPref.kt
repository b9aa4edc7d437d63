/*
 * Returns a lambda that resolves CommonSharedPref through Koin at call time; whether calls share
 * one instance depends on how the definition is registered, not on this function.
 */
package xyz.be.driver.ui.dispatch.food

import android.content.ComponentCallbacks
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.share.CommonSharedPref

fun ComponentCallbacks.InjectCommonSharedPref(
    qualifier: Qualifier? = null,
    parameters: ParametersDefinition? = null
): () -> CommonSharedPref = {
    HashCombiner.getKoin(this).get(CommonSharedPref::class, qualifier, parameters)
}
