/*
 * Immutable pair of a nullable result code and a nullable untyped map, matching
 * FlutterResultHandler's callback parameters.
 */
package xyz.be.common.flutter

data class FlutterResult(val resultCode: String?, val result: Map<*, *>?)
