/*
 * Defers getting the BehaviorReasonsProvider from Koin until invoke, storing the component,
 * qualifier and parameter definition until then.
 */
package xyz.be.driver.ui.home

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier
import unnamed.HashCombiner
import xyz.be.driver.app.user.BehaviorReasonsProvider

class HomeFragmentInjectBehaviorReasonsProvider(
    private val callbacks : ComponentCallbacks,
    private val qualifier : Qualifier?,
    private val function : ParametersDefinition?
) : Function0<BehaviorReasonsProvider> {
    /**
     * Uses the type, qualifier and parameters together as the lookup key; with no matching
     * definition Koin throws rather than returning null.
     */
    override fun invoke() : BehaviorReasonsProvider =
        HashCombiner.getKoin(callbacks).get(BehaviorReasonsProvider::class, qualifier, function)
}
