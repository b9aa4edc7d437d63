/*
 * Resolves FlutterEvent from the Koin container reached through the given component callbacks each
 * time it is invoked, forwarding the optional qualifier and parameter factory to the lookup.
 */
package xyz.be.home

import android.content.ComponentCallbacks
import kotlin.jvm.functions.Function0
import org.koin.core.parameter.DefinitionParameters
import org.koin.core.qualifier.Qualifier
import unnamed.MessageBuilder
import xyz.be.common.flutter.FlutterEvent

class HomeFragmentFlutterEventInjector(
    private val callbacks: ComponentCallbacks,
    private val qualifier: Qualifier?,
    private val parameters: (() -> DefinitionParameters)?
) : Function0<FlutterEvent> {
    override fun invoke(): FlutterEvent {
        return MessageBuilder.getKoin(callbacks).get(FlutterEvent::class, qualifier, parameters)
    }
}
