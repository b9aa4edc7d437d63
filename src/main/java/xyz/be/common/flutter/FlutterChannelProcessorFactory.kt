/*
 * Builds both processor kinds from one FlutterEngine, with one method for the main processor and
 * one for the pay processor.
 */
package xyz.be.common.flutter

import io.flutter.embedding.engine.FlutterEngine

interface FlutterChannelProcessorFactory {
    fun createMainProcessor(engine: FlutterEngine): MainFlutterChannelProcessor
    fun createPayProcessor(engine: FlutterEngine): PayFlutterChannelProcessor
}
