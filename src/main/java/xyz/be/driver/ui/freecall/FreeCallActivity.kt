/*
 * Hosts the Flutter call screen. The call interactor is wired into the engine on configure,
 * attached in onCreate and detached in onDestroy. The main channel is injected lazily with the
 * current flutterEngine as its parameter, and the initializer and processor are derived from it,
 * so they must first be accessed once the engine exists. On the first displayed frame the channel
 * is registered and initialized, and, if a call session exists, navigation to the session's module
 * is invoked with its parameters.
 */
package xyz.be.driver.ui.freecall

import android.os.Bundle

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

import xyz.be.be_call.BeCallViewInteractor
import xyz.be.common.flutter.FlutterFactoryEvent
import xyz.be.common.flutter.FlutterInitializer
import xyz.be.common.flutter.MainFlutterChannelProcessor
import xyz.be.common.utils.Log

class FreeCallActivity : FlutterActivity() {

    /**
     * Set after the first display so that registration, init and navigation run once per activity
     * instance even if the UI is displayed again.
     */
    private var sessionNavigated: Boolean = false
    private val mainChannel: Lazy<FlutterFactoryEvent> =
        inject<FlutterFactoryEvent>(mode = LazyThreadSafetyMode.NONE) { parametersOf(flutterEngine) }
    private val initializer: Lazy<FlutterInitializer> =
        lazy { mainChannel.value.getInitializer() }
    private val mainProcessor: Lazy<MainFlutterChannelProcessor> =
        lazy { mainChannel.value.getMainProcessor() }

    private val callInteractor: BeCallViewInteractor = BeCallViewInteractor()

    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        callInteractor.configureFlutter(flutterEngine)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        callInteractor.attach(this)
    }

    override fun onDestroy() {
        callInteractor.detach()
        // Reading value here creates the channel if the UI was never displayed, so these release
        // calls always run.
        mainChannel.value.let {
            it.unRegister(this)
            it.stopListening()
            it.release()
        }
        mainProcessor.value.release()
        super.onDestroy()
    }

    override fun onFlutterUiDisplayed() {
        super.onFlutterUiDisplayed()
        if (!sessionNavigated) {
            mainChannel.value.register(this)
            initializer.value.init()
            val session = callInteractor.session
            if (session != null) {
                val action = session.module
                val args = session.createParams()
                mainProcessor.value.invokeMethod(
                    "navigateChannel", hashMapOf(
                        "action" to action,
                        "arguments" to args
                    )
                )
            }
            sessionNavigated = true
        }
    }

    override fun onPostResume() {
        // An exception from the superclass resume is logged as a warning and closes the activity
        // instead of propagating.
        try {
            super.onPostResume()
        } catch (e: Exception) {
            Log.w("FreeCallActivity", e.toString())
            finish()
        }
    }

    companion object
}
