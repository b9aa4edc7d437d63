/*
 * One adapter implementing eight callback interfaces from unrelated libraries. Each method casts
 * the stored target to the type that callback needs and delegates to it. The target must therefore
 * match the interface an instance is used through. The kind field is read only in the
 * single-argument invoke, where it picks which player event is sent.
 */
package unnamed

import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.Rgb
import com.google.android.datatransport.runtime.scheduling.persistence.ClientHealthMetricsStore
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.exoplayer2.Format
import com.google.android.exoplayer2.MediaMetadata
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleBasePlayer
import com.google.android.exoplayer2.mediacodec.MediaCodecInfo
import com.google.android.exoplayer2.mediacodec.MediaCodecUtil
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.internal.common.SessionReportingCoordinator
import dev.flutter.pigeon.Pigeon
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.BasicMessageChannel
import java.util.ArrayList
import java.util.HashMap
import java.util.regex.Pattern
import kotlin.jvm.functions.Function1
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.internal.Util

class DispatchAdapter(val target: Any?, val kind: Int) : DoubleFunction,
    com.baseflow.permissionhandler.b.c, SynchronizationGuard.CriticalSection<Any?>,
    ListenerSet.Event<Any?>, MediaCodecUtil.e<Any?>, Continuation<Any?, Any?>,
    BasicMessageChannel.MessageHandler<Any?>, EventListener.Factory {

    /**
     * Scores a codec for the stored format: a codec info that functionally supports the format
     * scores 1, and any other scores 0.
     */
    override fun b(item: Any?): Int {
        val format = target as Format
        val info = item as MediaCodecInfo
        val pattern: Pattern = MediaCodecUtil.a
        return if (info.isFormatFunctionallySupported(format)) 1 else 0
    }

    /**
     * Returns the same stored listener for every call, so all calls share one listener instance.
     */
    override fun create(call: Call): EventListener {
        val listener = target as EventListener
        val emptyBytes = Util.EMPTY_BYTE_ARRAY
        return listener
    }

    /**
     * Kind 4 forwards the stored media metadata; any other kind treats the target as a player
     * state and forwards its video size.
     */
    override fun invoke(receiver: Any?) {
        val type = kind
        val value = target
        when (type) {
            4 -> {
                val metadata = value as MediaMetadata
                val listener = receiver as Player.Listener
                val initValue = com.google.android.exoplayer2.a_2.x0
                listener.onMediaMetadataChanged(metadata)
                return
            }
            else -> {
                val state = value as SimpleBasePlayer.State
                (receiver as Player.Listener).onVideoSizeChanged(state.videoSize)
                return
            }
        }
    }

    /**
     * The first list element must be the open-data message. On success the reply is left to the
     * callback built from map and reply, so this method returns without replying itself.
     */
    override fun onMessage(args: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        val api = target as Pigeon.PdfxApi
        val map = HashMap<String, Any?>()
        val error: Throwable = try {
            val message = ((args as ArrayList<*>)[0] as Pigeon.OpenDataMessage?)
                ?: throw NullPointerException("messageArg unexpectedly null.")
            api.openDocumentData(message, dev.flutter.pigeon.a_2(map, reply))
            return
        } catch (e: Error) {
            e
        } catch (e: RuntimeException) {
            e
        }

        // Errors and runtime exceptions, including the null-message case and failed casts, are put
        // under the error key and replied at once.
        map["error"] = Pigeon.a(error)
        reply.reply(map)
    }

    /**
     * Registers the given permission result listener on the stored activity binding.
     */
    override fun a(listener: com.baseflow.permissionhandler.b.d) {
        (target as ActivityPluginBinding).addRequestPermissionsResultListener(listener)
    }

    /**
     * Runs as the critical section and returns the client metrics loaded from the stored metrics
     * store.
     */
    override fun execute(): Any? {
        return (target as ClientHealthMetricsStore).loadClientMetrics()
    }

    override fun invoke(value: Double): Double {
        return Rgb.f(target as Function1<*, *>, value)
    }

    override fun then(task: Task<Any?>): Any? {
        return SessionReportingCoordinator.a(target as SessionReportingCoordinator, task)
    }
}
