/*
 * Resolves FlutterEvent lazily from the Koin container that MessageBuilder.getKoin returns for the
 * component. The stored qualifier and parameter supplier are forwarded on every invoke, and the
 * definition decides whether the instance is reused.
 */
package xyz.be.dispatch_delivery_multiple.in_ride

import android.content.ComponentCallbacks
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import unnamed.MessageBuilder
import xyz.be.common.flutter.FlutterEvent

class InjectFlutterEventLambda(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) :
    Lambda<FlutterEvent>(0), Function0<FlutterEvent> {

    override fun invoke(): FlutterEvent {
        return MessageBuilder.getKoin(this.callbacks).get(FlutterEvent::class, qualifier, parameters)
    }
}
