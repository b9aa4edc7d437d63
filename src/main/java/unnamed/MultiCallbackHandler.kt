/*
 * Implements several callback interfaces for camera, media player, Firebase, Flutter messaging and
 * Google Maps in one class. Each override casts the single stored target to the type it needs.
 * Only the player event and the message handler branch on kind; the other overrides ignore it. A
 * target of the wrong type for the callback being run makes the cast throw ClassCastException.
 * Most overrides forward straight to a method on the target or to a helper that takes it.
 */
package unnamed

import androidx.camera.core.impl.LiveDataObservable
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleBasePlayer
import com.google.android.exoplayer2.audio.AudioAttributes
import com.google.android.exoplayer2.decoder.DecoderOutputBuffer
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.tasks.SuccessContinuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import dev.flutter.pigeon.Pigeon
import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.videoplayer.Messages
import xyz.be.driver.ui.map.polygon.PolygonHandlerImp
import xyz.be.driver.ui.map.utils.SurgeType

/**
 * Shared callback whose behaviour is selected by [kind] and which acts on [target].
 */
class MultiCallbackHandler(
    private val target: Any,
    private val kind: Int
) : CallbackToFutureAdapter.Resolver<Any?>, ListenerSet.Event<Player.Listener>,
    DecoderOutputBuffer.Owner<DecoderOutputBuffer>, Deferred.DeferredHandler<Any>,
    SuccessContinuation<Void?, Boolean>, BasicMessageChannel.MessageHandler<Any?>,
    GoogleMap.OnCameraIdleListener {

    /**
     * Player listener event: kind 1 reports audio attributes, kind 2 reports media metadata taken
     * from the target, and any other kind reports the current cues of a player state.
     */
    override fun invoke(listener: Player.Listener) {
        when (kind) {
            1 -> {
                val attributes = target as AudioAttributes
                com.google.android.exoplayer2.a_2.x0
                listener.onAudioAttributesChanged(attributes)
            }
            2 -> {
                val b = target as com.google.android.exoplayer2.a_2.b
                listener.onMediaMetadataChanged(b.`this$0`.P)
            }
            else -> {
                val simpleBasePlayerState = target as SimpleBasePlayer.State
                // Cues are delivered twice, first as the plain list and then as the whole cue
                // group, so listeners that override either overload receive them.
                listener.onCues(simpleBasePlayerState.currentCues.cues)
                listener.onCues(simpleBasePlayerState.currentCues)
            }
        }
    }

    /**
     * Hides the markers of manual surges once the camera stops moving.
     */
    override fun onCameraIdle() {
        val sel = target as PolygonHandlerImp
        sel.surges.forEach { (key, surge) ->
            if (key == SurgeType.MANUAL.value) surge.toggleMarker(false)
        }
    }

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        // Kind 7 handles a close-page call here; any other kind passes the message and reply to a
        // helper for the video player API.
        when (kind) {
            7 -> {
                val api = target as Pigeon.PdfxApi
                // The reply is a map that holds either a result key, null on success, or an error
                // key built from the caught throwable.
                val wrapped = HashMap<String, Any?>()
                try {
                    // The message arrives as a list whose first element is the id. A null id
                    // becomes a NullPointerException, so it is reported through the error branch,
                    // like a failed cast or a failure inside closePage.
                    val idMessage = (message as ArrayList<*>)[0] as Pigeon.IdMessage?
                        ?: throw NullPointerException("messageArg unexpectedly null.")
                    api.closePage(idMessage)
                    wrapped["result"] = null
                } catch (e: Error) {
                    wrapped["error"] = Pigeon.a(e)
                } catch (e: RuntimeException) {
                    wrapped["error"] = Pigeon.a(e)
                }
                // One reply is sent whether closing succeeded or threw an Error or
                // RuntimeException.
                reply.reply(wrapped)
            }
            else -> io.flutter.plugins.videoplayer.a_2.b(target as Messages.AndroidVideoPlayerApi, message, reply)
        }
    }

    /**
     * The incoming result is ignored. The continuation only activates the remote config, so the
     * returned task finishes with activate's result once the earlier task has succeeded.
     */
    override fun then(result: Void?): Task<Boolean> {
        val remoteConfig = target as FirebaseRemoteConfig
        return remoteConfig.activate()
    }

    /**
     * Hands the completer and the target to a helper; whatever it returns becomes the object
     * CallbackToFutureAdapter uses to describe the future.
     */
    override fun attachCompleter(completer: CallbackToFutureAdapter.Completer<Any?>): Any? =
        LiveDataObservable.d(target as LiveDataObservable<*>, completer)

    /**
     * When the deferred provider becomes available, it is forwarded together with the target to a
     * helper.
     */
    override fun handle(provider: Provider<Any>) {
        AnalyticsDeferredProxy.a(target as AnalyticsDeferredProxy, provider)
    }

    /**
     * Returns a decoder output buffer to the target decoder; either cast throws if the buffer or
     * the target is of another type.
     */
    override fun releaseOutputBuffer(outputBuffer: DecoderOutputBuffer) {
        (target as BufferedDecoder).releaseOutputBuffer(outputBuffer as BufferedDecoder.OutputBuffer)
    }
}
