/*
 * Pairs a type string with a map of non-null values.
 */
package xyz.be.common.flutter.model

data class FlutterBroadcastData(val type: String, val data: Map<String, Any>)
