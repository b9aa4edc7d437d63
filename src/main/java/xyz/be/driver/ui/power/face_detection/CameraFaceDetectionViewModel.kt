/*
 * Prepares a captured driver photo and sends it for face recognition, and reports every outcome to
 * the screen through LiveData. processUploadDriverImage decodes the photo file, shrinks it through
 * resizeBitmap and writes it back as JPEG at the same path. It then posts that file on
 * detectWithMLKit for on-device detection. uploadDriverImage sends a file path to AutosRepository
 * on the IO dispatcher and reports either the recognition result or a retry signal. Both paths set
 * loadingState with postValue, so either may run off the main thread.
 */
package xyz.be.driver.ui.power.face_detection

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.common.utils.Event
import xyz.be.common.utils.safeClose
import xyz.be.common.utils.safeDeleteFile
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.core.user.UserInfo
import xyz.be.driver.app.trackHomeFlow
import xyz.be.camera.domain.PhotoItem
import xyz.be.model.BaseData
import xyz.be.model.FaceRecognize
import xyz.be.remote.ClientInfoFactory
import xyz.be.repository.AutosRepository
import xyz.be.utils.Once
import xyz.be.utils.Result

class CameraFaceDetectionViewModel(
    val userInfo: UserInfo,
    val autosRepository: AutosRepository,
    val clientInfoFactory: ClientInfoFactory,
    val internalTracker: InternalTracker
) : ViewModel() {

    /**
     * Each stream keeps a private mutable holder and exposes only a read-only LiveData getter, so
     * only this class can post values.
     */
    private val _photos = MutableLiveData<List<PhotoItem>>()
    val photos: LiveData<List<PhotoItem>> get() = _photos

    private val _permissionState = MutableLiveData<Boolean>()
    val permissionState: LiveData<Boolean> get() = _permissionState

    private val _loadingState = MutableLiveData<Boolean>()
    val loadingState: LiveData<Boolean> get() = _loadingState

    private val _cancelDelivery = MutableLiveData<Event<BaseData>>()
    val cancelDelivery: LiveData<Event<BaseData>> get() = _cancelDelivery

    private val _faceRecognizeHistory = MutableLiveData<Once<FaceRecognize>>()
    val faceRecognizeHistory: LiveData<Once<FaceRecognize>> get() = _faceRecognizeHistory

    private val _retryUpload = MutableLiveData<Once<Boolean>>()
    val retryUpload: LiveData<Once<Boolean>> get() = _retryUpload

    /**
     * Carries the rewritten photo file; it is posted only after processing finished without an
     * exception.
     */
    private val _detectWithMLKit = MutableLiveData<Once<File>>()
    val detectWithMLKit: LiveData<Once<File>> get() = _detectWithMLKit

    // Scales the bitmap down so that its longer side is at most 720 px.
    private fun resizeBitmap(bitmap: Bitmap): Bitmap {
        // Example: 1920x1080 takes the landscape branch, so newWidth = 720 and newHeight =
        // 720*1080/1920 = 405, which gives both scale factors 0.375. A square image falls into the
        // else branch. An image with its longer side already at or below 720 keeps its size, since
        // min returns the original side. Integer division truncates the derived side.
        val width = bitmap.width
        val height = bitmap.height
        val newWidth: Int
        val newHeight: Int
        if (width > height) {
            newWidth = Math.min(width, 720)
            newHeight = newWidth * height / width
        } else {
            newHeight = Math.min(height, 720)
            newWidth = width * newHeight / height
        }
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        // With a scale of 1 the platform may return the source bitmap itself, so the source is
        // recycled only when a distinct copy was made.
        val resized = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false)
        if (resized != bitmap) {
            bitmap.recycle()
        }
        return resized
    }

    // Replaces the captured photo with a downscaled JPEG before it is checked.
    fun processUploadDriverImage(item: PhotoItem, contentResolver: ContentResolver): Boolean {
        // Loading is raised before the work, and each return path lowers it again.
        updateLoadingState(true)
        val imageFile = item.file
        // A missing file counts as success, but nothing is posted on detectWithMLKit.
        if (imageFile == null) {
            updateLoadingState(false)
            return true
        } else {
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {
                val inputFile = Uri.fromFile(imageFile)
                val options = BitmapFactory.Options()
                // RGB_565 uses two bytes per pixel, half of the default ARGB_8888, which lowers
                // memory use for large camera photos.
                options.inPreferredConfig = Bitmap.Config.RGB_565
                inputStream = contentResolver.openInputStream(inputFile)
                val bitmap = BitmapFactory.decodeStream(inputStream, null, options)
                // If decoding yields null, the file is left untouched but is still posted below.
                if (bitmap != null) {
                    // The input is closed and the file deleted before the same Uri is opened for
                    // writing, so the JPEG replaces the original content at that path.
                    inputStream.safeClose()
                    safeDeleteFile(imageFile)
                    val resizedBitmap = resizeBitmap(bitmap)
                    outputStream = contentResolver.openOutputStream(inputFile)
                    // JPEG quality 90 on the 0 to 100 scale.
                    resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream!!)
                    resizedBitmap.recycle()
                    outputStream.safeClose()
                    bitmap.recycle()
                }
            } catch (e: Exception) {
                e.printStackTrace()
                updateLoadingState(false)
                return false
            } finally {
                // Closing again in finally releases streams that were opened before an exception.
                inputStream.safeClose()
                outputStream.safeClose()
            }
            _detectWithMLKit.postValue(Once(imageFile))
            updateLoadingState(false)
            return true
        }
    }

    fun uploadDriverImage(file: File) {
        // On the IO dispatcher, the second argument is "1" for a pro driver and "0" otherwise, and
        // the city id is sent as text. The remaining fixed values are passed as shown, followed by
        // the file path.
        viewModelScope.launch(AppDispatchers.IO) {
            updateLoadingState(true)
            val result = autosRepository.faceRecognizeHistory(
                clientInfoFactory.create(),
                (if (userInfo.isProDriver) "1" else "0"),
                userInfo.cityId.toString(),
                "0",
                "0",
                "",
                "",
                file.absolutePath
            )
            when (result) {
                is Result.Success -> {
                    _faceRecognizeHistory.postValue(Once(result.data))
                }
                is Result.Error -> {
                    // An error asks the screen to retry and records the throwable message, or an
                    // empty string when it has none.
                    _retryUpload.postValue(Once(true))
                    internalTracker.trackHomeFlow(
                        action = "CameraFaceDetectionViewModel.uploadDriverImage()",
                        message = result.throwable.message ?: "",
                        level = TrackLevel.ERROR
                    )
                }
            }
            // Loading is cleared after either outcome.
            updateLoadingState(false)
        }
    }

    fun updateLoadingState(isLoading: Boolean) {
        // postValue lets callers on background threads update the state, and observers receive the
        // value on the main thread.
        _loadingState.postValue(isLoading)
    }

    fun updatePermissionState(isGranted: Boolean) {
        _permissionState.postValue(isGranted)
    }
}
