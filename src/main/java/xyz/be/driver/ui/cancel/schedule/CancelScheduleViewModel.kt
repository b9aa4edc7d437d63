/*
 * Backs the schedule-cancel screen. It loads cancel reasons, sends the cancellation, and shrinks
 * and uploads photos, with results exposed as LiveData. One-shot results are wrapped in Once.
 * Repository and upload calls run in viewModelScope on AppDispatchers.IO and post their results.
 * For photos, addPhoto replaces items, then processImages rewrites each file as a smaller JPEG and
 * launches the upload. Success posts processPhotos; any failure increments uploadAttempts, which
 * persists between calls, and posts whether the limit was passed.
 */
package xyz.be.driver.ui.cancel.schedule

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.launch
import xyz.be.common.base.BaseViewModel
import xyz.be.common.concurrency.AppDispatchers
import xyz.be.common.utils.safeClose
import xyz.be.common.utils.safeDeleteFile
import xyz.be.core.config.UserConfig
import xyz.be.core.data.ErrorData
import xyz.be.domain.usecase.UploadImageUseCase
import xyz.be.driver.ui.takephoto.PhotoItem
import xyz.be.driver.util.mapToErrorData
import xyz.be.model.Reason
import xyz.be.model.schedule.ScheduleTripError
import xyz.be.repository.AutosRepository
import xyz.be.utils.Once
import xyz.be.utils.onFailure
import xyz.be.utils.onSuccess

class CancelScheduleViewModel(
    private val autosRepository: AutosRepository,
    private val uploadImageUseCase: UploadImageUseCase,
    private val userConfig: UserConfig,
) : BaseViewModel() {

    private val _isLoading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = _isLoading
    private val _cancelReasonList = MutableLiveData<List<Reason>>()
    val newCancelReasonList: LiveData<List<Reason>> = _cancelReasonList
    /**
     * Holds the reason that currently has photos attached, or null when none does. Only
     * updateReasonState writes it.
     */
    private val _uploadImagesReasonState = MutableLiveData<Reason?>()
    val uploadImagesReasonState: LiveData<Reason?> = _uploadImagesReasonState
    private val _cancellationNote = MutableLiveData<String>()
    val cancellationNote: LiveData<String> = _cancellationNote
    private val _errorMessageEvent = MutableLiveData<Once<ErrorData>>()
    val errorMessageEvent: LiveData<Once<ErrorData>> = _errorMessageEvent
    private val _cancelRequestEvent = MutableLiveData<Once<ScheduleTripError>>()
    val cancelRequestEvent: LiveData<Once<ScheduleTripError>> = _cancelRequestEvent
    private val _processFailedEvent = MutableLiveData<Once<Boolean>>()
    val processFailedEvent: LiveData<Once<Boolean>> = _processFailedEvent
    private val _processPhotos = MutableLiveData<Once<Boolean>>()
    val processPhotos: LiveData<Once<Boolean>> = _processPhotos

    fun updateReasonState(reason: Reason?) {
        // postValue lets any thread call this, but observers only see the latest of several quick
        // posts.
        _uploadImagesReasonState.postValue(reason)
    }

    /**
     * Shared between addPhoto and processImages, and publicly mutable.
     */
    val items = mutableListOf<PhotoItem>()
    /**
     * Nothing here resets this, so failures keep adding up across retries for the view model's
     * lifetime.
     */
    private var uploadAttempts = 0

    fun addPhoto(engagementId: Int, addItems: List<PhotoItem>, contentResolver: ContentResolver) {
        items.clear()
        items.addAll(addItems)
        // The screen path passes no deliveryId, and tripType keeps its null default.
        processImages(engagementId, null, contentResolver)
    }

    // Reports whether the upload attempts went past the configured maximum
    private fun recordUploadAttempt() {
        // Uses a pre-increment. With a maximum of 2, attempts 1 and 2 post false, and attempt 3
        // posts true.
        _processFailedEvent.postValue(Once(++uploadAttempts > userConfig.maxTryUploadAttemptCount))
    }

    fun cancelScheduleBooking(
        latitude: String,
        longitude: String,
        bookingId: Int,
        engagementId: String,
        reason: String
    ) {
        viewModelScope.launch(AppDispatchers.IO) {
            sendCancelBooking(latitude, longitude, bookingId, engagementId, reason)
        }
    }

    fun getCancelReasons(
        latitude: String,
        longitude: String,
        bookingId: Int,
    ) {
        viewModelScope.launch(AppDispatchers.IO) {
            fetchCancelReasons(latitude, longitude, bookingId)
        }
    }

    private suspend fun sendCancelBooking(
        latitude: String,
        longitude: String,
        bookingId: Int,
        engagementId: String,
        reason: String
    ) {
        autosRepository.cancelBooking(latitude, longitude, bookingId, engagementId, reason)
            .onSuccess {
                // The returned ScheduleTripError goes out as a one-shot event, which the screen
                // shows as a dialog.
                _cancelRequestEvent.postValue(Once(it))
            }.onFailure {
                // Failures become ErrorData, which the screen shows as a toast.
                _errorMessageEvent.postValue(Once(it.mapToErrorData()))
            }
    }

    private suspend fun fetchCancelReasons(
        latitude: String,
        longitude: String,
        bookingId: Int,
    ) {
        autosRepository.getCancelScheduleReasons(latitude, longitude, bookingId = bookingId)
            .onSuccess {
                _cancelReasonList.postValue(it)
            }
            .onFailure { _errorMessageEvent.postValue(Once(it.mapToErrorData())) }
    }

    // Shrinks every photo in place before starting the upload
    fun processImages(
        engagementId: Int,
        deliveryId: Int?,
        contentResolver: ContentResolver,
        tripType: Int? = null
    ): Boolean {
        // Every exit clears this: each catch block does, and the upload coroutine does after it
        // finishes.
        _isLoading.postValue(true)
        items.forEach { item ->
            item.file?.let { file ->
                var destStream: OutputStream? = null
                var inputStream: InputStream? = null
                try {
                    val fileUri = Uri.fromFile(file)
                    val opts = BitmapFactory.Options()
                    // RGB_565 stores 2 bytes per pixel instead of the 4 of ARGB_8888, which halves
                    // decoded memory but drops alpha.
                    opts.inPreferredConfig = Bitmap.Config.RGB_565
                    inputStream = contentResolver.openInputStream(fileUri)
                    val src = BitmapFactory.decodeStream(inputStream, null, opts)
                    // If decoding returns null, the file is left as is, and it is still uploaded
                    // in its original form.
                    if (src != null) {
                        // The input is closed before the same file is deleted and written again
                        // through its Uri.
                        inputStream.safeClose()
                        file.safeDeleteFile()
                        val res = resizeBitmap(src)
                        val outputStream = contentResolver.openOutputStream(fileUri)
                        outputStream?.let {
                            // The resized bitmap is written as JPEG at quality 90, so the upload
                            // reads this smaller file.
                            res.compress(Bitmap.CompressFormat.JPEG, 90, it)
                            res.recycle()
                            it.safeClose()
                        }
                        src.recycle()
                    }
                } catch (exception: FileNotFoundException) {
                    exception.printStackTrace()
                    recordUploadAttempt()
                    _isLoading.postValue(false)
                    return false
                } catch (exception: Exception) {
                    exception.printStackTrace()
                    recordUploadAttempt()
                    _isLoading.postValue(false)
                    return false
                } finally {
                    // This also runs on the early returns from the catch blocks.
                    inputStream.safeClose()
                    destStream.safeClose()
                }
            }
        }

        // The list includes every item that has a file, whether or not it was resized.
        val photos = items.mapNotNull { it.file }
        viewModelScope.launch(AppDispatchers.IO) {
            // On success, processPhotos fires, which makes the screen submit the cancellation. On
            // failure, another attempt is counted.
            uploadImageUseCase(engagementId, deliveryId, photos, tripType)
                .onSuccess { _processPhotos.postValue(Once(true)) }
                .onFailure { recordUploadAttempt() }
            _isLoading.postValue(false)
        }
        // True only means processing finished and the upload was launched, not that the upload
        // succeeded.
        return true
    }

    companion object {
        // Scales the bitmap down so that its longer side is at most 1024 pixels
        fun resizeBitmap(src: Bitmap): Bitmap {
            val width = src.width
            val height = src.height
            val scaledWidth: Int
            val scaledHeight: Int
            // Landscape 4000x3000 becomes 1024x768. Portrait 3000x4000 becomes 768x1024. Images
            // already within the limit, such as 500x400, keep their size. Integer division
            // truncates the shorter side.
            if (width > height) {
                scaledWidth = minOf(width, 1024)
                scaledHeight = scaledWidth * height / width
            } else {
                scaledHeight = minOf(height, 1024)
                scaledWidth = width * scaledHeight / height
            }
            // Each axis gets its own ratio, for example 1024/4000 = 0.256. Unscaled sides get 1.0.
            val scaleWidth = scaledWidth.toFloat() / width
            val scaleHeight = scaledHeight.toFloat() / height
            val matrix = Matrix()
            matrix.postScale(scaleWidth, scaleHeight)
            val resResult = Bitmap.createBitmap(src, 0, 0, width, height, matrix, false)
            // createBitmap can hand back the source itself. src is recycled only when a new bitmap
            // was made, so the returned bitmap stays usable.
            if (resResult != src) {
                src.recycle()
            }
            return resResult
        }
    }
}
