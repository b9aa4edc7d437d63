/*
 * A single callback that receives a nullable code and map, the same two fields FlutterResult
 * holds.
 */
package xyz.be.common.flutter

interface FlutterResultHandler {
    fun onFlutterResult(resultCode: String?, result: Map<*, *>?)
}
