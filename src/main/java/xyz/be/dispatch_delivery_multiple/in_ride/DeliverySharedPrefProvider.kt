/*
 * Builds DeliverySharedPref on demand by calling get on the Koin container reached from the given
 * ComponentCallbacks, passing the stored qualifier and parameter supplier. Every invoke repeats
 * the lookup, so whether callers share one instance depends on how Koin declares it.
 */
package xyz.be.dispatch_delivery_multiple.in_ride

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import xyz.be.share.DeliverySharedPref

class DeliverySharedPrefProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private  val parameters: (() -> DefinitionParameters)?
) : Function0<DeliverySharedPref> {
    override fun invoke(): DeliverySharedPref {
        return callbacks.getKoin().get(
            DeliverySharedPref::class, qualifier, parameters)
    }
}
