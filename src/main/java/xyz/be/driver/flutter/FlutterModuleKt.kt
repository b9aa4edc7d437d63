/*
 * Koin module that wires the Flutter bridge: a navigator, a platform-channel handler and a
 * channel-processor factory. Every definition is a factory, so each lookup builds a new object.
 * The platform-channel handler can only be resolved with a FlutterEngine parameter. It builds its
 * main and pay processors directly from that engine instead of taking them from the container.
 */
@file:JvmName("FlutterModuleKt")

package xyz.be.driver.flutter

import io.flutter.embedding.engine.FlutterEngine
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import xyz.be.common.flutter.FlutterChannelProcessorFactory
import xyz.be.common.flutter.FlutterFactoryEvent
import xyz.be.common.flutter.FlutterNavigator

val flutterModule = module {
    // Each lookup creates a new BeFlutterNavigator whose jsonConverter is taken from the
    // container.
    factory<FlutterNavigator> {
        BeFlutterNavigator(
            jsonConverter = get()
        )
    }
    // The Flutter engine is passed in as the first definition parameter
    factory<FlutterFactoryEvent> { (engine: FlutterEngine) ->
        BePlatformChannel(
            context = androidContext(),
            userConfig = get(),
            deepLinkHandler = get(),
            mainFlutterChannelProcessor = BeChannelProcessor.BeMainChannelProcessor(engine),
            payFlutterChannelProcessor = BeChannelProcessor.BePayChannelProcessor(engine),
            commonSharedPref = get(),
            flutterNavigator = get(),
            tripEngagementManager = get(),
            autosRepository = get(),
            locationProvider = get(),
            userManager = get(),
            appNavigator = get(),
            appTracker = get(),
            beCall = get()
        )
    }
    // A new BeChannelProcessorFactory is created on every lookup.
    factory<FlutterChannelProcessorFactory> {
        BeChannelProcessorFactory()
    }
}
