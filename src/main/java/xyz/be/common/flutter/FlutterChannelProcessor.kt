/*
 * Contract for a channel wrapper that adds and removes call handlers, sends outgoing method calls
 * with optional arguments, and releases its resources.
 */
package xyz.be.common.flutter

import io.flutter.plugin.common.MethodChannel

interface FlutterChannelProcessor {
    fun addHandler(handler: MethodChannel.MethodCallHandler)
    fun removeHandler(handler: MethodChannel.MethodCallHandler)
    fun invokeMethod(method: String, arguments: Any?)
    fun release()
}
