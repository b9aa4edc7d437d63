/*
 * Hosts a Flutter screen whose channel bundle is obtained from Koin with this fragment's engine as
 * a parameter. When the engine is configured, the bundle is registered against the host activity
 * before the generated plugins are registered. On detach, the bundle is unregistered, stops
 * listening and is released. The first time Flutter UI appears, the initializer runs and a
 * navigation call carries this fragment's action argument to the Dart side.
 */
package xyz.be.driver.flutter

import io.flutter.embedding.android.FlutterFragment
import io.flutter.embedding.android.RenderMode
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.plugins.util.GeneratedPluginRegister
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import unnamed.ActionFlutterFragmentBuilder
import xyz.be.common.flutter.FlutterFactoryEvent
import xyz.be.common.flutter.FlutterInitializer
import xyz.be.common.flutter.MainFlutterChannelProcessor

private const val BOX_ROUTER_CHANNEL = "navigateChannel"
private const val BOX_ACTION_KEY = "action"

class BaseFlutterFragment : FlutterFragment() {
    /**
     * Resolved lazily on first access without locking, so flutterEngine must already exist when it
     * is first read, as it does in configureFlutterEngine.
     */
    private val channel by inject<FlutterFactoryEvent>(mode = LazyThreadSafetyMode.NONE) {
        parametersOf(flutterEngine)
    }
    private val initializer: FlutterInitializer by lazy {
        channel.getInitializer()
    }
    private val mainProcessor: MainFlutterChannelProcessor by lazy {
        channel.getMainProcessor()
    }
    private var uiInitialized = false

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        channel.register(requireActivity())
        GeneratedPluginRegister.registerGeneratedPlugins(flutterEngine)
    }

    override fun onDetach() {
        channel.unRegister(null)
        channel.stopListening()
        channel.release()
        super.onDetach()
    }

    override fun onFlutterUiDisplayed() {
        super.onFlutterUiDisplayed()
        // Guards against repeated UI-displayed callbacks, so init and the navigation call happen
        // once per fragment instance.
        if (uiInitialized) return
        uiInitialized = true
        initializer.init()
        mainProcessor.invokeMethod(
            BOX_ROUTER_CHANNEL,
            hashMapOf(
                BOX_ACTION_KEY to (arguments?.getString(BOX_ACTION_KEY) ?: ""),
                "arguments" to hashMapOf("is_hide" to true),
            )
        )
    }

    companion object {
        fun newInstance(action: String): FlutterFragment {
            // The builder is given the action, and texture rendering is selected before the
            // fragment is built.
            return ActionFlutterFragmentBuilder(action)
                .renderMode(RenderMode.texture)
                .build<FlutterFragment>()
        }
    }
}
