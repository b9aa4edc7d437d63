/*
 * Fetches FlutterEvent from the Koin container reachable through the given ComponentCallbacks,
 * each time it is invoked. It passes the stored qualifier and parameter supplier, and Koin's
 * definition decides whether callers share one instance.
 */
package xyz.be.dispatch_delivery_multiple.in_ride

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import xyz.be.common.flutter.FlutterEvent

class FlutterEventProvider(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<FlutterEvent> {
    override fun invoke(): FlutterEvent {
        return callbacks.getKoin().get(FlutterEvent::class, qualifier, parameters)
    }
}
