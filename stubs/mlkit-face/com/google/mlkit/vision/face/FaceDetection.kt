// Stand-in for ML Kit face detection (its models are not on this host): hands on to Android's android.media.FaceDetector.
package com.google.mlkit.vision.face

import android.graphics.Bitmap
import android.graphics.PointF
import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.mlkit.vision.common.InputImage
import java.io.Closeable
import java.util.concurrent.Executors

class Face internal constructor(val boundingBox: Rect)

class FaceDetectorOptions private constructor(val minFaceSize: Float) {
    class Builder {
        private var minFaceSize = 0.1f
        /**
         * These mode setters and enableTracking leave the options unchanged, so only the minimum
         * face size affects detection, whereas ML Kit applies each one.
         */
        fun setPerformanceMode(mode: Int) = this
        fun setLandmarkMode(mode: Int) = this
        fun setClassificationMode(mode: Int) = this
        fun setContourMode(mode: Int) = this
        fun setMinFaceSize(size: Float) = apply { minFaceSize = size }
        fun enableTracking() = this
        fun build() = FaceDetectorOptions(minFaceSize)
    }

    companion object {
        const val PERFORMANCE_MODE_FAST = 1
        const val PERFORMANCE_MODE_ACCURATE = 2
        const val LANDMARK_MODE_NONE = 1
        const val LANDMARK_MODE_ALL = 2
        const val CLASSIFICATION_MODE_NONE = 1
        const val CLASSIFICATION_MODE_ALL = 2
        const val CONTOUR_MODE_NONE = 1
        const val CONTOUR_MODE_ALL = 2
    }
}

class FaceDetector internal constructor(private val options: FaceDetectorOptions) : Closeable {
    private val executor = Executors.newSingleThreadExecutor { r -> Thread(r, "face-detector").apply { isDaemon = true } }

    fun process(image: InputImage): Task<List<Face>> {
        val source = TaskCompletionSource<List<Face>>()
        executor.execute {
            try {
                // The image's rotationDegrees is never applied here, whereas ML Kit rotates the
                // image by it before detecting.
                source.setResult(detect(image.bitmap))
            } catch (e: Exception) {
                source.setException(e)
            }
        }
        return source.task
    }

    private fun detect(bitmap: Bitmap): List<Face> {
        val width = bitmap.width and 1.inv()
        val rgb = Bitmap.createScaledBitmap(bitmap, width, bitmap.height, true).copy(Bitmap.Config.RGB_565, false)
        val found = arrayOfNulls<android.media.FaceDetector.Face>(MAX_FACES)
        val count = android.media.FaceDetector(rgb.width, rgb.height, MAX_FACES).findFaces(rgb, found)
        val minSide = options.minFaceSize * minOf(rgb.width, rgb.height)
        return found.take(count).filterNotNull().mapNotNull { f ->
            val mid = PointF().also { f.getMidPoint(it) }
            val half = f.eyesDistance()
            if (half * 2 < minSide / 2) null
            else Face(Rect((mid.x - half).toInt(), (mid.y - half).toInt(), (mid.x + half).toInt(), (mid.y + half * 1.5f).toInt()))
        }
    }

    override fun close() {
        executor.shutdown()
    }

    private companion object {
        const val MAX_FACES = 5
    }
}

object FaceDetection {
    @JvmStatic
    fun getClient(options: FaceDetectorOptions): FaceDetector = FaceDetector(options)
}
