package xyz.be.driver.flutter

import io.flutter.embedding.engine.FlutterEngine
import xyz.be.common.flutter.FlutterChannelProcessorFactory
import xyz.be.common.flutter.MainFlutterChannelProcessor
import xyz.be.common.flutter.PayFlutterChannelProcessor

/**
 * Maps each factory method to the matching BeChannelProcessor subclass. Each call opens a new
 * method channel on the given engine, and returns the processor as its common interface type.
 */
class BeChannelProcessorFactory : FlutterChannelProcessorFactory {

    override fun createMainProcessor(engine: FlutterEngine): MainFlutterChannelProcessor {
        return BeChannelProcessor.BeMainChannelProcessor(engine)
    }

    override fun createPayProcessor(engine: FlutterEngine): PayFlutterChannelProcessor {
        return BeChannelProcessor.BePayChannelProcessor(engine)
    }
}
