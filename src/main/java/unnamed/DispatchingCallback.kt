/*
 * One callback class serving several listener interfaces, where kind picks the branch for
 * interfaces with more than one use and target is cast to the type that branch needs. Player
 * events, DRM and playback-parameter notifications, display refresh changes, task completion, a
 * Flutter message and future completers all run through it. A target or kind that does not match
 * the called interface fails with ClassCastException.
 */
package unnamed

import android.content.Context
import android.view.Display

import androidx.camera.camera2.interop.Camera2CameraControl
import androidx.camera.extensions.ExtensionsManager
import androidx.concurrent.futures.CallbackToFutureAdapter

import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleBasePlayer
import com.google.android.exoplayer2.analytics.AnalyticsListener
import com.google.android.exoplayer2.util.FlagSet
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.exoplayer2.util.Log
import com.google.android.exoplayer2.video.VideoFrameReleaseHelper
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

import io.flutter.plugin.common.BasicMessageChannel

import kotlinx.coroutines.sync.Mutex

/** Shared callback whose behaviour depends on [kind] and the type of [target]. */
class DispatchingCallback : BasicMessageChannel.MessageHandler<Any?>, CallbackToFutureAdapter.Resolver<Any?>,
    ListenerSet.Event<Any?>, ListenerSet.IterationFinishedEvent<Any?>,
    VideoFrameReleaseHelper.DisplayHelper.Listener, OnCompleteListener<Void> {
    /**
     * Untyped on purpose; each override casts it to the type it expects.
     */
    val target: Any?

    val kind: Int

    constructor(target: Any?, kind: Int) {
        this.kind = kind
        this.target = target
    }

    /**
     * Wraps the collected event flags in Player.Events and hands them with the player to the
     * listener in one onEvents call.
     */
    override fun invoke(listener: Any?, flags: FlagSet) {
        val player = target as SimpleBasePlayer
        val playerListener = listener as Player.Listener
        playerListener.onEvents(player, Player.Events(flags))
    }

    override fun onComplete(task: Task<Void>) {
        val mutex = target as Mutex
        // Unlocking a Mutex that is not locked throws, so the check lets a second completion pass
        // quietly.
        if (mutex.isLocked) {
            mutex.unlock(null)
        }
    }

    /**
     * A null display means the refresh rate is unknown, so both vsync values become C.TIME_UNSET.
     */
    override fun onDefaultDisplayChanged(display: Display?) {
        val helper = target as VideoFrameReleaseHelper
        if (display != null) {
            // Frame length in nanoseconds: at 60 Hz, 1e9 / 60 gives 16,666,666.
            val defaultDisplayRefreshRateNsec = (1E09 / display.refreshRate).toLong()
            helper.vsyncDurationNs = defaultDisplayRefreshRateNsec
            // The offset is 80/100 of the frame length: 80 * 16,666,666 / 100 = 13,333,332 ns at
            // 60 Hz.
            helper.vsyncOffsetNs = 80L * defaultDisplayRefreshRateNsec / 0x64
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate")
            helper.vsyncDurationNs = C.TIME_UNSET
            helper.vsyncOffsetNs = C.TIME_UNSET
        }
    }

    /**
     * Replies exactly once: a one-element list with the foreground flag, or the wrapError list
     * when the call throws.
     */
    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val api = this.target as BeCallHostApi
        var result: List<Any?>
        try {
            result = listOf(api.isInForeground())
        } catch (e: Throwable) {
            // Catching Throwable keeps any failure from leaving the Flutter reply unsent.
            result = wrapError(e)
        }

        reply.reply(result)
    }

    override fun invoke(listener: Any?) {
        // Kind 4 reports playback parameters, kind 5 the repeat mode, and any other kind a DRM
        // keys restored event.
        when (this.kind) {
            4 -> {
                val playbackParameters = (this.target as PlaybackSpeedHolder).playbackParameters
                (listener as Player.Listener).onPlaybackParametersChanged(playbackParameters)
            }
            5 -> (listener as Player.Listener).onRepeatModeChanged((this.target as SimpleBasePlayer.State).repeatMode)
            else -> (listener as AnalyticsListener).onDrmKeysRestored(this.target as AnalyticsListener.EventTime)
        }
    }

    /**
     * Kind 1 hands the completer on with a Camera2CameraControl target; any other kind uses a
     * Context target.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? {
        val result: Any?
        when (this.kind) {
            1 -> result = Camera2CameraControl.f(this.target as Camera2CameraControl, completer)
            else -> result = ExtensionsManager.b(this.target as Context, completer)
        }

        return result
    }
}
