/*
 * Handles Flutter method-channel calls in two ways chosen by kind. With kind 0 the owner is a call
 * screen interactor, and the method name picks an action. These actions show a thank-you message
 * and close the screen after a rating, push call start or end to a service, hold or release a
 * screen wake lock, stop the ringtone or forward a tracking event. Unknown method names are
 * ignored. Any other kind launches each of the processor's handlers in its own coroutine on the
 * processor's scope, all receiving the same call and result.
 */
package unnamed

import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import kotlinx.coroutines.launch

import xyz.be.be_call.BeCall
import xyz.be.be_call.BeCallRingtoneService
import xyz.be.be_call.BeCallService
import xyz.be.be_call.BeCallViewInteractor
import xyz.be.be_call.R
import xyz.be.driver.flutter.BeChannelProcessor

// Routes method-channel calls either to the call screen or to every handler of a channel processor.
class MethodCallRouter(val owner: Any, val kind: Int) :
    MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (kind) {
            0 -> {
                val interactor = owner as BeCallViewInteractor
                when (call.method) {
                    "onCallCenterEndedRating" -> {
                        // A missing or non-map argument, or a missing thank_text, gives an empty
                        // string, and then no message is shown.
                        val messageText = (call.arguments as? Map<String, Any?>)
                            ?.get("thank_text") as? String
                            ?: ""
                        if (messageText.isNotEmpty()) {
                            BeCall.instance.delegate?.showSuccessMessage(messageText)
                        }
                        // When the interactor has no activity, nothing is closed.
                        interactor.activity?.let { activity ->
                            activity.finishAndRemoveTask()
                            activity.overridePendingTransition(R.anim.left_in, R.anim.left_out)
                        }
                    }

                    "onCallStarted" -> {
                        interactor.activity?.let { activity ->
                            BeCallService.pushStartCall(activity)
                            if (!interactor.screenOffWakeLock.isHeld) {
                                // The lock is acquired only when not already held, with a timeout
                                // of 1000 * 60 * 30 ms, that is 30 minutes, so it lapses by itself
                                // if no end call arrives.
                                interactor.screenOffWakeLock.acquire(1000L * 60 * 30)
                            }
                        }
                    }

                    "onCallCenterEnded" -> interactor.releaseWakeLock()
                    "onShowedNormalCall" -> Unit
                    "onCallEnded" -> interactor.activity?.let { activity ->
                        BeCallService.pushEndCall(activity)
                        interactor.releaseWakeLock()
                        activity.finishAndRemoveTask()
                        activity.overridePendingTransition(R.anim.left_in, R.anim.left_out)
                    }

                    "onStopRingtone" -> interactor.activity?.let { activity ->
                        BeCallRingtoneService.stop(activity)
                    }

                    "onTracking" -> {
                        // Without a map of arguments no event is tracked, and the return leaves
                        // onMethodCall.
                        val args = call.arguments as? Map<String, Any?> ?: return
                        val action = args["tracking_action"] as? String ?: ""
                        @Suppress("UNCHECKED_CAST")
                        val rawParams = args["tracking_param"] as? Map<String, Any?>
                        // A missing action tracks as an empty string, and missing params as an
                        // empty map; params without a value are left out.
                        val params = rawParams.orEmpty().mapNotNull { (key, value) -> value?.let { key to it } }.toMap()
                        BeCall.instance.safeDelegate.trackEvent(action, params)
                    }
                }
            }
            else -> {
                val processor = owner as BeChannelProcessor
                processor.handlers.forEach { handler ->
                    processor.scope.launch {
                        handler.onMethodCall(call, result)
                    }
                }
            }
        }
    }
}
