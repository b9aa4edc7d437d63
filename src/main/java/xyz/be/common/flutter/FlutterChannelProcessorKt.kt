/*
 * Holds the two channel name strings; JvmName keeps the Java facade class name
 * FlutterChannelProcessorKt.
 */
@file:JvmName("FlutterChannelProcessorKt")

package xyz.be.common.flutter

const val FLUTTER_MAIN_CHANNEL_KEY = "xyz.be.driver.driver_channel"
const val FLUTTER_PAY_CHANNEL_KEY = "xyz.be.flutter.io/channel/loyalty"
