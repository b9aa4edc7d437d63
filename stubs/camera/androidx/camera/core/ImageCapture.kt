// Stand-in for CameraX's ImageCapture (camera-core): takePicture writes what the camera sees to the requested file: the picture the `camera` system property names (a PNG the host's camera is pointed at), else one blank frame.
package androidx.camera.core

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.Executor

/**
 * flashMode is only stored: takePicture never reads it, whereas CameraX uses it to set the flash
 * for the capture.
 */
class ImageCapture private constructor(var flashMode: Int) : UseCase() {

    fun takePicture(outputFileOptions: OutputFileOptions, executor: Executor, callback: OnImageSavedCallback) {
        val file = outputFileOptions.file
        if (boundSelector == null) {
            executor.execute {
                callback.onError(ImageCaptureException(ERROR_INVALID_CAMERA, "Not bound to a valid Camera", null))
            }
            return
        }
        val result = runCatching {
            file.parentFile?.mkdirs()
            val frame = System.getProperty("camera")?.let { File(it).readBytes().let { bytes -> BitmapFactory.decodeByteArray(bytes, 0, bytes.size) } }
                ?: Bitmap.createBitmap(FRAME_WIDTH, FRAME_HEIGHT, Bitmap.Config.ARGB_8888).apply { eraseColor(Color.DKGRAY) }
            // JPEG quality is fixed at 90 and no EXIF orientation is written, whereas CameraX
            // takes quality from its capture mode or builder and writes EXIF.
            FileOutputStream(file).use { frame.compress(Bitmap.CompressFormat.JPEG, 90, it) }
            frame.recycle()
        }
        executor.execute {
            result.fold(
                onSuccess = { callback.onImageSaved(OutputFileResults(Uri.fromFile(file))) },
                onFailure = { callback.onError(ImageCaptureException(ERROR_FILE_IO, "Failed to write ${file.path}", it)) }
            )
        }
    }

    class OutputFileOptions private constructor(val file: File) {
        class Builder(private val file: File) {
            fun build(): OutputFileOptions = OutputFileOptions(file)
        }
    }

    class OutputFileResults(val savedUri: Uri?)

    interface OnImageSavedCallback {
        fun onImageSaved(outputFileResults: OutputFileResults)
        fun onError(exception: ImageCaptureException)
    }

    class Builder {
        private var flashMode = FLASH_MODE_OFF

        fun setFlashMode(flashMode: Int): Builder = apply { this.flashMode = flashMode }

        fun build(): ImageCapture = ImageCapture(flashMode)
    }

    companion object {
        const val FLASH_MODE_AUTO = 0
        const val FLASH_MODE_ON = 1
        const val FLASH_MODE_OFF = 2
        const val ERROR_FILE_IO = 1
        const val ERROR_INVALID_CAMERA = 4
        private const val FRAME_WIDTH = 640
        private const val FRAME_HEIGHT = 480
    }
}
