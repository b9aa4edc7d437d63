/*
 * Runs one of four deferred actions chosen by kind, casting target and argument to that action's
 * types. Kind 0 passes a completer to CameraX.h. Kind 1 compresses an image and replies with the
 * bytes or null. Kind 2 tells a download callback its helper is prepared. Any other kind finishes
 * a face-detection photo capture. A kind paired with the wrong objects fails with
 * ClassCastException.
 */
package unnamed

import android.content.Context
import android.net.Uri

import androidx.camera.core.CameraX
import androidx.concurrent.futures.CallbackToFutureAdapter

import com.fluttercandies.flutter_image_compress.ImageCompressPlugin
import com.fluttercandies.flutter_image_compress.core.CompressListHandler
import com.fluttercandies.flutter_image_compress.exception.CompressError
import com.fluttercandies.flutter_image_compress.exif.Exif
import com.fluttercandies.flutter_image_compress.format.FormatRegister
import com.fluttercandies.flutter_image_compress.logger.log
import com.google.android.exoplayer2.offline.DownloadHelper

import java.io.ByteArrayOutputStream
import java.io.File

import xyz.be.driver.ui.power.FaceDetectionActivity
import xyz.be.driver.ui.takephoto.PhotoItem

// Shared runnable; [kind] selects which deferred action runs on [target] with [argument].
class DispatchRunnable7(
    val kind: Int,
    val target: Any,
    val argument: Any
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            0 -> CameraX.h(target as CameraX, argument as CallbackToFutureAdapter.Completer<Void>)
            1 -> {
                val compressListHandler = target as CompressListHandler
                val context = argument as Context
                // The list is positional: bytes, min width, min height, quality, extra rotation,
                // correct-rotation flag, format type, keep-exif flag and sample size. A list with
                // fewer than nine items throws before the try block.
                val list = compressListHandler.e.arguments as List<Any>
                val bytes = list[0] as ByteArray
                var minWidth = list[1] as Int
                var minHeight = list[2] as Int
                val quality = list[3] as Int
                val extraRotation = list[4] as Int
                val correctRotation = list[5] as Boolean
                val formatType = list[6] as Int
                val keepExif = list[7] as Boolean
                val inSampleSize = list[8] as Int
                var rotation = 0
                // EXIF rotation is read only when correction is asked for; otherwise it stays 0.
                if (correctRotation) {
                    rotation = Exif.getRotationDegrees(bytes)
                }
                // A sideways photo swaps the bounds. For example, 1920 by 1080 becomes min width
                // 1080, min height 1920.
                if (rotation == 90 || rotation == 270) {
                    val swap = minWidth
                    minWidth = minHeight
                    minHeight = swap
                }
                val formatHandler = FormatRegister.findFormat(formatType)
                // An unknown format type replies null at once and skips compression.
                if (formatHandler == null) {
                    log("No support format.")
                    compressListHandler.reply(null)
                    return
                }
                // For example, an extra 90 plus an EXIF 90 gives 180.
                val totalRotation = extraRotation + rotation
                val outputStream = ByteArrayOutputStream()
                try {
                    formatHandler.handleByteArray(
                        context, bytes, outputStream, minWidth, minHeight, quality, totalRotation,
                        keepExif, inSampleSize
                    )
                    // Replies with bytes only when handleByteArray returns without throwing.
                    compressListHandler.reply(outputStream.toByteArray())
                } catch (e: CompressError) {
                    // CompressError messages are always logged, and stack traces only when showLog
                    // is on. Each failure still replies null.
                    log(e.message)
                    if (ImageCompressPlugin.showLog) {
                        e.printStackTrace()
                    }
                    compressListHandler.reply(null)
                } catch (e: Exception) {
                    if (ImageCompressPlugin.showLog) {
                        e.printStackTrace()
                    }
                    compressListHandler.reply(null)
                } finally {
                    // Closes the stream on every path, after the reply.
                    outputStream.close()
                }
            }
            2 -> {
                val downloadHelper = target as DownloadHelper
                val callback = argument as DownloadHelper.Callback
                callback.onPrepared(downloadHelper)
            }
            else -> {
                val activity = target as FaceDetectionActivity
                val savedUri = argument as Uri
                // The capture button is re-enabled whether or not the Uri has a path.
                activity.binding.btnTakePicture.isEnabled = true
                val path = savedUri.path
                // A Uri without a path gives no file, so forceByPass is called instead of adding a
                // photo.
                if (path != null) {
                    activity.viewModel.addPhoto(PhotoItem(File(path)))
                } else {
                    activity.viewModel.forceByPass()
                }
            }
        }
    }
}
