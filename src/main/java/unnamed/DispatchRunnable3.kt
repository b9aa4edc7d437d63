/*
 * Runs one of five unrelated tasks chosen by kind, each casting target and payload to the types
 * that task needs: a work-wrapper callback, an image compression reply, an audio-enabled event, a
 * vehicle selection update, or handling a captured photo URI. The casts are not checked at
 * construction, so a kind paired with the wrong objects only fails with a ClassCastException when
 * run.
 */
package unnamed

import android.content.Context
import android.net.Uri
import androidx.work.impl.WorkerWrapper
import com.fluttercandies.flutter_image_compress.ImageCompressPlugin
import com.fluttercandies.flutter_image_compress.core.CompressFileHandler
import com.fluttercandies.flutter_image_compress.exif.Exif
import com.fluttercandies.flutter_image_compress.format.FormatRegister
import com.fluttercandies.flutter_image_compress.logger.log
import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.util.Util
import com.google.common.util.concurrent.ListenableFuture
import java.io.File
import java.io.FileOutputStream
import xyz.be.driver.ui.takephoto.PhotoItem
import xyz.be.driver.ui.takephoto.TakePhotosV2Activity
import xyz.be.model.VehicleHeatMap

class DispatchRunnable3(
    val kind: Int,
    val target: Any?,
    val payload: Any?,
) : Runnable {
    override fun run() {
        @Suppress("UNCHECKED_CAST")
        when (kind) {
            0 -> WorkerWrapper.a(target as WorkerWrapper?, payload as ListenableFuture<*>?)
            1 -> {
                val handler = target as CompressFileHandler
                val context = payload as Context
                // The argument list is read by position: path, min width, min height, quality,
                // output path, rotation, EXIF flag, format, auto-correct flag, sample size and
                // frame; any other order or a shorter list breaks these casts.
                val argList = handler.e.arguments as List<Any>
                val path = argList[0] as String
                val minWidth = argList[1] as Int
                val minHeight = argList[2] as Int
                val quality = argList[3] as Int
                val target = argList[4] as String
                val rotate = argList[5] as Int
                var orientationDegree = 0
                // Reads the whole source file to get its EXIF rotation, so a missing file throws
                // here, outside the try below, and no reply is sent.
                if (argList[6] as Boolean) {
                    orientationDegree = Exif.getRotationDegrees(File(path).readBytes())
                }
                val format = argList[7] as Int
                val autoCorrectionAngle = argList[8] as Boolean
                val inSampleSize = argList[9] as Int
                val frame = argList[10] as Int
                val formatHandle = FormatRegister.findFormat(format)
                if (formatHandle == null) {
                    log("No support format.")
                    handler.reply(null)
                } else {
                    var targetWidth = minWidth
                    var targetHeight = minHeight
                    // A quarter-turn orientation swaps the bounds: EXIF 90 with min 800x600 passes
                    // 600x800, and the EXIF angle is added to the requested rotation, so rotate 90
                    // becomes 180.
                    if (orientationDegree == 90 || orientationDegree == 270) {
                        targetWidth = minHeight
                        targetHeight = minWidth
                    }
                    val rotationAngle = rotate + orientationDegree
                    var out: FileOutputStream? = null
                    try {
                        out = FileOutputStream(File(target))
                        formatHandle.handleFile(
                            context,
                            path,
                            out,
                            targetWidth,
                            targetHeight,
                            quality,
                            rotationAngle,
                            autoCorrectionAngle,
                            inSampleSize,
                            frame
                        )
                        handler.reply(target)
                    } catch (t: Exception) {
                        if (ImageCompressPlugin.showLog) {
                            t.printStackTrace()
                        }
                        // Any failure replies null, the same signal used for an unknown format,
                        // and the finally block closes the stream in both outcomes.
                        handler.reply(null)
                    } finally {
                        out?.close()
                    }
                }
            }
            2 -> {
                val dispatcher = target as AudioRendererEventListener.EventDispatcher
                val counters = payload as DecoderCounters
                Util.castNonNull(dispatcher.b).onAudioEnabled(counters)
            }
            3 -> {
                val adapter = target as VehicleHeatMapAdapter
                val selected = payload as VehicleHeatMap?
                for (v in adapter.vehicles) {
                    v.isSelected = selected != null && v.vehicleType == selected.vehicleType
                }
                adapter.notifyDataSetChanged()
                adapter.onVehicleSelected(selected)
            }
            else -> {
                val activity = target as TakePhotosV2Activity
                val uri = payload as Uri
                activity.runOnUiThread(IndexedRunnable(activity, 7))
                // Re-enables the take-photos button; a URI without a path skips the photo list and
                // calls forceByPass instead.
                activity.uiBinding.btnTakePhotos.isEnabled = true
                val path = uri.path

                if (path != null) {
                    activity.takePhotoViewModel.addPhoto(PhotoItem(file = File(path)))
                } else {
                    activity.takePhotoViewModel.forceByPass()
                }
            }
        }
    }
}
