/*
 * Resolves DeliverySharedPref lazily from the Koin container that MessageBuilder.getKoin returns
 * for the given component. The stored qualifier and parameter supplier are passed through
 * unchanged. Each invoke asks Koin again.
 */
package xyz.be.dispatch_delivery_multiple.in_ride

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import unnamed.MessageBuilder
import xyz.be.share.DeliverySharedPref

class InjectDeliverySharedPrefLambda(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) :
    Lambda<DeliverySharedPref>(0), Function0<DeliverySharedPref> {

    override fun invoke(): DeliverySharedPref {
        return MessageBuilder.getKoin(this.callbacks).get(DeliverySharedPref::class, qualifier, parameters)
    }
}
