/*
 * Counts the faces ML Kit finds in an image file and turns the detector's callback-based Task into
 * a suspending call. Every call shares one lazily built detector until releaseDetector closes it.
 * Each call gives the completion listener a result holder and a Mutex that starts locked. It then
 * suspends on that Mutex before it reads the task. Any exception or unsuccessful task yields 0.
 */
package xyz.be.driver.app

import android.content.Context
import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.Face
import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetectorOptions
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.sync.Mutex
import java.io.File
import unnamed.DroppedEventsReporter
import xyz.be.common.utils.Log

class MLKitHelper {

    /**
     * The detector is built on first use. It runs in accurate mode with all landmarks and
     * classifications and with tracking on, and it ignores faces narrower than 15% of the image
     * width.
     */
    private val faceDetector by lazy {
        val options = FaceDetectorOptions.Builder()
            .setPerformanceMode(FaceDetectorOptions.PERFORMANCE_MODE_ACCURATE)
            .setLandmarkMode(FaceDetectorOptions.LANDMARK_MODE_ALL)
            .setClassificationMode(FaceDetectorOptions.CLASSIFICATION_MODE_ALL)
            .setMinFaceSize(0.15f)
            .enableTracking()
            .build()
        FaceDetection.getClient(options)
    }

    suspend fun detectFacesInside(context: Context, file: File): Int {
        try {
            val image: InputImage = InputImage.fromFilePath(context, Uri.fromFile(file))
            // Taken up front so that lock() below suspends until the completion listener releases it
            val lock = Mutex().apply { tryLock() }
            val responseFace: Ref.ObjectRef<Task<List<Face>>?> = Ref.ObjectRef()
            faceDetector.process(image)
                .addOnCompleteListener(DroppedEventsReporter(responseFace, lock))
            lock.lock()

            // The count is the size of the face list, and a null task or a null result also gives
            // 0.
            return if (responseFace.element?.isSuccessful == true) responseFace.element?.result?.size
                ?: 0
            else return 0

        } catch (e: Exception) {
            Log.stacktrace("MLKitHelper", "Failed to detected by ", e)
            return 0
        }
    }

    fun releaseDetector(){
        faceDetector.close()
    }
}
