/*
 * A Flutter plugin that serves the host API calls by forwarding them to the permission, audio,
 * notification and ringtone parts of BeCall.instance. Attaching to the engine registers the plugin
 * as the host API handler and publishes it as BeCall.instance.platform. The activity callbacks
 * keep a weak reference to the current activity and register the plugin for permission results,
 * which it passes on to BeCall.instance.permission. When no activity is attached, the calls that
 * need one reply with an IllegalStateException failure.
 */
package xyz.be.be_call

import android.app.Activity
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.PluginRegistry
import java.lang.ref.WeakReference
import kotlin.Result
import unnamed.BeCallFlutterApi
import unnamed.BeCallHostApi
import unnamed.CallNotification

class BeCallPlatform : FlutterPlugin, BeCallHostApi, PluginRegistry.RequestPermissionsResultListener,
    ActivityAware {
    /**
     * Weak, so the plugin does not keep a finished activity alive. It is set on attach and
     * reattach and cleared on both kinds of detach.
     */
    private var activityRef: WeakReference<Activity>? = null

    /**
     * With no live activity the callback receives a failure; the other activity-bound calls do
     * the same.
     */
    override fun hasPermission(callback: (Result<Boolean>) -> Unit) {
        if (activityRef?.get() == null) {
            callback(Result.failure(IllegalStateException("No activity attached")))
            return
        }
        activityRef?.get()?.let { activity ->
            BeCall.instance.permission.check(activity, object : BeCallPermission.PermissionCallback {
                override fun onPermissionResult(granted: Boolean) {
                    callback(Result.success(granted))
                }
            })
        }
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        activityRef = WeakReference<Activity>(binding.activity)
        // Without this listener, the system's permission results never reach
        // onRequestPermissionsResult, and requestPermission's callback would stay pending after
        // the system prompt.
        binding.addRequestPermissionsResultListener(this)
    }

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        BeCallFlutterApi(flutterPluginBinding.binaryMessenger)
        BeCallHostApi.setUp(
            flutterPluginBinding.binaryMessenger, this
        )

        // Detaching from the engine sets this back to null.
        BeCall.instance.platform = this
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        BeCall.instance.platform = null
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activityRef = WeakReference<Activity>(binding.activity)
        binding.addRequestPermissionsResultListener(this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ): Boolean {
        // With no live activity it returns false, so the result is left for other listeners.
        activityRef?.get()?.let { activity ->
            return BeCall.instance.permission.onRequestPermissionsResult(
                activity,
                requestCode,
                permissions,
                grantResults
            )
        }
        return false
    }

    override fun playSound(
        soundName: String,
        isLoop: Boolean,
        callback: (Result<String>) -> Unit
    ) {
        if (activityRef?.get() == null) {
            callback(Result.failure(IllegalStateException("No activity attached")))
            return
        }
        activityRef?.get()?.let { activity ->
            BeCall.instance.audio.play(activity, soundName, isLoop) {
                callback(Result.success(""))
            }
        }
    }

    /**
     * The reply can come long after the call, once the system prompt and any dialogs have been
     * answered. A denied microphone yields false only if the user cancels.
     */
    override fun requestPermission(callback: (Result<Boolean>) -> Unit) {
        if (activityRef?.get() == null) {
            callback(Result.failure(IllegalStateException("No activity attached")))
            return
        }
        activityRef?.get()?.let { activity ->
            BeCall.instance.permission.request(activity, object : BeCallPermission.PermissionCallback {
                override fun onPermissionResult(granted: Boolean) {
                    callback(Result.success(granted))
                }
            })
        }
    }

    override fun showLocalNotification(
        notification: CallNotification,
        callback: (Result<Boolean>) -> Unit
    ) {
        if (activityRef?.get() == null) {
            callback(Result.failure(IllegalStateException("No activity attached")))
            return
        }
        activityRef?.get()?.let { activity ->
            BeCall.instance.notification.showLocalNotification(
                activity,
                notification,
                callback
            )
        }
    }

    /**
     * Needs no activity and replies once the audio layer reports that all sounds have stopped.
     */
    override fun stopAllSound(callback: (Result<String>) -> Unit) {
        BeCall.instance.audio.stopAll {
            callback(Result.success(""))
        }
    }

    override fun stopRingtone(callback: (Result<String>) -> Unit) {
        activityRef?.get()?.let { activity ->
            BeCallRingtoneService.stop(activity)
        }
        // Replies success even when no activity is attached.
        callback(Result.success(""))
    }

    override fun stopSound(soundName: String, callback: (Result<String>) -> Unit) {
        BeCall.instance.audio.stop(soundName) {
            callback(Result.success(""))
        }
    }

    /**
     * Answers synchronously from the lifecycle observer's flag and does not depend on an attached
     * activity.
     */
    override fun isInForeground(): Boolean {
        return BeCall.instance.lifecycleObserver.isAppInForeground
    }

    override fun onDetachedFromActivity() {
        activityRef = null
    }

    /**
     * A configuration change clears the reference as well. The new activity arrives through
     * onReattachedToActivityForConfigChanges.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        activityRef = null
    }
}
