/*
 * Fun interface over FlutterResult, so lambdas can stand in for implementations.
 */
package xyz.be.common.base

import xyz.be.common.flutter.FlutterResult

fun interface FlutterResultEventListener : EventListener<FlutterResult>
