/*
 * Typed listener that receives FlutterChatData as the single onEvent argument.
 */
package xyz.be.common.base

import xyz.be.common.flutter.model.FlutterChatData

interface FlutterChatEventListener : EventListener<FlutterChatData>
