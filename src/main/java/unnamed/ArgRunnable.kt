/*
 * Wraps one deferred call as a Runnable: kind picks a branch that casts the stored target and
 * argument to that branch's types and does the work, so an instance whose objects don't match its
 * kind throws ClassCastException from run(). Kinds 0 to 2 hand both objects straight to a static
 * helper. Kind 3 runs an image compression request and replies with the bytes or null. Kind 4
 * forwards a DRM session release, and any other kind reports audio disabled with its decoder
 * counters.
 */
package unnamed

import android.content.Context
import android.util.Pair
import androidx.camera.core.SurfaceRequest
import androidx.room.MultiInstanceInvalidationClient
import androidx.room.`MultiInstanceInvalidationClient$callback$1`
import androidx.window.embedding.ExtensionEmbeddingBackend
import com.fluttercandies.flutter_image_compress.ImageCompressPlugin
import com.fluttercandies.flutter_image_compress.core.CompressFileHandler
import com.google.android.exoplayer2.MediaSourceList
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.util.Util

/**
 * Runs one of several deferred calls, chosen by [kind], on [target] with [argument].
 */
class ArgRunnable(
    private val kind: Int,
    private val target: Any?,
    private val argument: Any?,
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // Any kind outside 0 to 4, including negative values, falls through to the last branch.
        when (kind) {
            0 -> SurfaceRequest.d(
                target as SurfaceRequest.TransformationInfoListener,
                argument as SurfaceRequest.TransformationInfo
            )
            1 -> `MultiInstanceInvalidationClient$callback$1`.a(
                target as MultiInstanceInvalidationClient,
                argument as Array<String>
            )
            2 -> ExtensionEmbeddingBackend.SplitListenerWrapper
                .a(target as ExtensionEmbeddingBackend.SplitListenerWrapper, argument as List<*>)
            3 -> {
                val h = target as CompressFileHandler
                val ctx = argument as Context

                // The request is read by position as ten entries; a shorter list or a wrong type
                // at any index throws here, before any reply is sent.
                val args = h.e.arguments as List<*>

                val path = args[0] as String
                val minWidth = args[1] as Int
                val minHeight = args[2] as Int
                val quality = args[3] as Int
                val rotate = args[4] as Int
                val autoCorrectionAngle = args[5] as Boolean
                val format = args[6] as Int
                val keepExif = args[7] as Boolean
                val inSampleSize = args[8] as Int
                val numberOfRetries = args[9] as Int

                // An unregistered format code replies null and returns without opening the file.
                val handler = com.fluttercandies.flutter_image_compress.format.FormatRegister.findFormat(format)
                if (handler == null) {
                    com.fluttercandies.flutter_image_compress.logger.log("No support format.")
                    h.reply(null)
                } else {
                    var realRotate = 0
                    // The whole file is read into memory just to get the EXIF rotation in degrees;
                    // without auto correction the EXIF angle counts as 0.
                    if (autoCorrectionAngle) {
                        realRotate = com.fluttercandies.flutter_image_compress.exif.Exif
                            .getRotationDegrees(java.io.File(path).readBytes())
                    }
                    // A 90 or 270 degree EXIF rotation swaps the limits: minWidth 1920 and
                    // minHeight 1080 with rotation 90 give realMinWidth 1080 and realMinHeight
                    // 1920.
                    val realMinWidth =
                        if (realRotate == 90 || realRotate == 270) minHeight else minWidth
                    val realMinHeight =
                        if (realRotate == 90 || realRotate == 270) minWidth else minHeight
                    // The caller's rotate is added to the EXIF angle with no wrap at 360, so 270
                    // plus 180 passes 450 on.
                    val realRotate1 = realRotate + rotate
                    val stream = java.io.ByteArrayOutputStream()
                    try {
                        // The handler writes the compressed image into the in-memory stream, and
                        // its bytes are sent as the reply only if this call returns normally.
                        handler.handleFile(
                            ctx,
                            path,
                            stream,
                            realMinWidth,
                            realMinHeight,
                            quality,
                            realRotate1,
                            keepExif,
                            inSampleSize,
                            numberOfRetries
                        )
                        h.reply(stream.toByteArray())
                    } catch (e: Exception) {
                        // Any Exception from compression becomes a null reply, and the stack trace
                        // is printed only when the plugin's showLog is set.
                        if (ImageCompressPlugin.showLog) {
                            e.printStackTrace()
                        }
                        h.reply(null)
                    } finally {
                        stream.close()
                    }
                }
            }
            4 -> {
                val listener = target as MediaSourceList.ForwardingEventListener
                val pair = argument as Pair<*, *>
                // pair.first must be an Int and pair.second a MediaSource.MediaPeriodId, or the
                // casts throw before the listener is called.
                listener.`this$0`.h.onDrmSessionReleased(pair.first as Int, pair.second as MediaSource.MediaPeriodId)
            }
            else -> {
                val eventDispatcher = target as AudioRendererEventListener.EventDispatcher
                val audioCounters = argument as DecoderCounters
                // ensureUpdated is called before dispatch so the listener reads current counter
                // values.
                audioCounters.ensureUpdated()
                // castNonNull only changes the static type; if b is null the call fails with
                // NullPointerException.
                Util.castNonNull<AudioRendererEventListener>(eventDispatcher.b).onAudioDisabled(audioCounters)
            }
        }
    }
}
