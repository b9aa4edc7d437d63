/*
 * Resolves DeliverySharedPref from the Koin container reached through the given component
 * callbacks each time it is invoked, forwarding the optional qualifier and parameter factory so
 * Koin can pick the matching definition.
 */
package xyz.be.home

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import unnamed.MessageBuilder
import xyz.be.share.DeliverySharedPref

class HomeFragmentDeliverySharedPrefInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<DeliverySharedPref> {
    override fun invoke(): DeliverySharedPref {
        return MessageBuilder.getKoin(callbacks).get(DeliverySharedPref::class, qualifier, parameters)
    }
}
