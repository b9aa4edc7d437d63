/*
 * Wraps one MethodChannel on an engine's binary messenger and fans each incoming call out to every
 * registered handler inside a coroutine on the main dispatcher. The two nested subclasses only fix
 * the channel name, one for the main channel and one for the loyalty channel. Calling release
 * detaches the router and drops the channel, so invokeMethod becomes a no-op afterwards.
 */
package xyz.be.driver.flutter

import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.LinkedHashSet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.common.flutter.FlutterChannelProcessor
import xyz.be.common.flutter.MainFlutterChannelProcessor
import xyz.be.common.flutter.PayFlutterChannelProcessor

sealed class BeChannelProcessor(
    engine: FlutterEngine,
    channelName: String,
) : FlutterChannelProcessor {
    internal val scope = CoroutineScope(AppDispatchers.MAIN + SupervisorJob())
    /**
     * Keeps handlers in registration order and ignores a second add of the same handler.
     */
    internal val handlers = LinkedHashSet<MethodChannel.MethodCallHandler>()
    private var channel: MethodChannel? = null

    init {
        channel = MethodChannel(engine.dartExecutor.binaryMessenger, channelName).apply {
            setMethodCallHandler(MethodCallRouter())
        }
    }

    override fun addHandler(handler: MethodChannel.MethodCallHandler) {
        handlers.add(handler)
    }

    override fun invokeMethod(method: String, arguments: Any?) {
        // Silently does nothing once release has cleared the channel.
        channel?.invokeMethod(method, arguments)
    }

    override fun release() {
        channel?.setMethodCallHandler(null)
        channel = null
    }

    override fun removeHandler(handler: MethodChannel.MethodCallHandler) {
        handlers.remove(handler)
    }

    // Forwards incoming channel calls to all registered handlers.
    private inner class MethodCallRouter : MethodChannel.MethodCallHandler {
        override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
            // The SupervisorJob keeps one failed call from cancelling the scope's other
            // coroutines.
            scope.launch {
                try {
                    // Every handler receives the same call and the same result object.
                    handlers.forEach { handler ->
                        handler.onMethodCall(call, result)
                    }
                } catch (e: Exception) {
                    // Any exception from a handler skips the remaining handlers and reports an
                    // error whose code is the method name.
                    result.error(call.method, "failed handle channel [${call.method}] call", e)
                }
            }
        }
    }

    class BeMainChannelProcessor(
        engine: FlutterEngine,
    ) : BeChannelProcessor(engine, "xyz.be.driver.driver_channel"), MainFlutterChannelProcessor

    class BePayChannelProcessor(
        engine: FlutterEngine,
    ) : BeChannelProcessor(engine, "xyz.be.flutter.io/channel/loyalty"), PayFlutterChannelProcessor
}
