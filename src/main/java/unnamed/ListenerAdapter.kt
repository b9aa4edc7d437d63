/*
 * Implements seven unrelated callback interfaces in one class, each method casting the shared
 * target to the type that callback needs and passing the call on. Which target is passed at
 * construction decides which callback can be used without a ClassCastException. Message handling
 * also branches on kind: 4 decodes a page request for the PDF API, and any other value hands the
 * message to the path provider handler.
 */
package unnamed

import androidx.compose.ui.graphics.colorspace.DoubleFunction
import androidx.compose.ui.graphics.colorspace.Rgb
import androidx.compose.ui.graphics.colorspace.TransferParameters

import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.SimpleBasePlayer
import com.google.android.exoplayer2.util.ListenerSet
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Polygon
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import com.google.firebase.crashlytics.AnalyticsDeferredProxy
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbHandler
import com.google.firebase.crashlytics.internal.breadcrumbs.BreadcrumbSource
import com.google.firebase.remoteconfig.FirebaseRemoteConfigInfo

import dev.flutter.pigeon.Pigeon

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugins.pathprovider.Messages

import java.util.ArrayList
import java.util.HashMap

import org.webrtc.VideoFrame
import org.webrtc.VideoSink
import org.webrtc.VideoSource

import xyz.be.driver.ui.map.handler.BeMapHandlerImp

// Forwards several callback interfaces to one target; `kind` selects the Flutter message handler.
class ListenerAdapter(val target: Any, val kind: Int) :
    DoubleFunction,
    ListenerSet.Event<Player.Listener>,
    BreadcrumbSource,
    Continuation<Any?, Any?>,
    BasicMessageChannel.MessageHandler<Any?>,
    VideoSink,
    GoogleMap.OnPolygonClickListener {

    /**
     * Reads the volume from the held player state and reports it to the listener passed in.
     */
    override fun invoke(listener: Player.Listener) {
        listener.onVolumeChanged((target as SimpleBasePlayer.State).volume)
    }

    override fun registerBreadcrumbHandler(handler: BreadcrumbHandler) {
        AnalyticsDeferredProxy.c(target as AnalyticsDeferredProxy, handler)
    }

    override fun invoke(v: Double): Double =
        Rgb.d(target as TransferParameters, v)
    /**
     * Ignores the task passed in and returns the result of the held task, cast to remote config
     * info.
     */
    override fun then(task: Task<Any?>): Any? =
        (target as Task<*>).result as FirebaseRemoteConfigInfo

    override fun onMessage(message: Any?, reply: BasicMessageChannel.Reply<Any?>) {
        when (kind) {
            4 -> (target as Pigeon.PdfxApi).let { receiver ->
                val wrapped: HashMap<String, Any?> = hashMapOf()
                try {
                    val args = message as ArrayList<Any?>
                    val inputArg = args[0] as Pigeon.GetPageMessage?
                    if (inputArg == null) {
                        // A null first argument becomes an exception so the catch blocks answer it
                        // as an error. A non-list message or an empty list fails as a
                        // ClassCastException or IndexOutOfBoundsException and lands in the
                        // RuntimeException branch too.
                        throw NullPointerException("messageArg unexpectedly null.")
                    }
                    receiver.getPage(inputArg, dev.flutter.pigeon.d(wrapped, reply))
                } catch (exception: Error) {
                    wrapped["error"] = Pigeon.a(exception)
                    reply.reply(wrapped)
                } catch (exception: RuntimeException) {
                    wrapped["error"] = Pigeon.a(exception)
                    reply.reply(wrapped)
                }
            }
            else -> PathProviderMessageHandler.handle(target as Messages.PathProviderApi, message, reply)
        }
    }
    override fun onFrame(videoFrame: VideoFrame) {
        VideoSource.c(target as VideoSource, videoFrame)
    }
    override fun onPolygonClick(polygon: Polygon) {
        (target as BeMapHandlerImp).onPolygonClick?.invoke(polygon)
    }
}
