/*
 * Routes a FlutterBroadcastData payload to implementers through the inherited onEvent.
 */
package xyz.be.common.base

import xyz.be.common.flutter.model.FlutterBroadcastData

interface FlutterBroadcastEventListener : EventListener<FlutterBroadcastData>
