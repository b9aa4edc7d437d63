/*
 * Suspend wrapper that forwards a Flutter method call and its result to the handler's
 * onMethodCall.
 */
package unnamed

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

internal suspend fun <T> T.handleMethodCall(call: MethodCall, result: MethodChannel.Result): Unit where T : MethodChannel.MethodCallHandler {
    onMethodCall(call, result);
}
