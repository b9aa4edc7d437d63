/*
 * Holds the state for failing a delivery: it loads failure reasons, cancels the delivery, and
 * re-encodes and uploads proof photos. Each network call runs on the IO dispatcher, sets loading
 * around the call, and posts its result to LiveData; errors become one-shot Once events and are
 * sent to the tracker with the engagement id. addPhoto replaces the photo list and then calls
 * processImages. processImages rewrites each file as a smaller JPEG, then hands the files to
 * FailDeliveryUploadImagesCoroutine together with this view model. handleFailedUploadImage keeps a
 * failure count that persists across attempts and reports whether it has passed the configured
 * maximum.
 */
package xyz.be.driver.ui.fail_delivery

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import java.io.FileNotFoundException
import java.io.InputStream
import java.io.OutputStream
import xyz.be.common.AppDispatchers
import xyz.be.common.utils.safeClose
import xyz.be.common.utils.safeDeleteFile
import xyz.be.core.config.UserConfig
import xyz.be.core.data.ErrorData
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.domain.usecase.CancelDeliveryUseCase
import xyz.be.domain.usecase.GetRestrictNumberUseCase
import xyz.be.domain.usecase.UploadImageUseCase
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.ui.takephoto.PhotoItem
import xyz.be.driver.util.getExceptionMessage
import xyz.be.model.BaseData
import xyz.be.model.CancelDeliveryData
import xyz.be.model.CustomerInformation
import xyz.be.model.Reason
import xyz.be.utils.Once
import xyz.be.utils.Result
import unnamed.FailDeliveryUploadImagesCoroutine

/**
 * uploadImageUseCase, internalTracker and loading are internal rather than private, which opens
 * them to other code in the module; the upload coroutine is handed this instance.
 */
class FailDeliveryViewModel(
    private val userConfig: UserConfig,
    internal val uploadImageUseCase: UploadImageUseCase,
    private val getRestrictNumberUseCase: GetRestrictNumberUseCase,
    private val cancelDeliveryUseCase: CancelDeliveryUseCase,
    internal val internalTracker: InternalTracker,
) : ViewModel() {
    private val failDeliveryReasons = MutableLiveData<List<Reason>>()
    private val _deliveryFailedNote = MutableLiveData<String>()
    /**
     * Once wrappers make errors and completion signals one-shot, so an observer that re-subscribes
     * does not handle the same event twice.
     */
    private val _errorMessageEvent = MutableLiveData<Once<ErrorData>>()
    internal val loading = MutableLiveData<Boolean>()
    private val _processFailedEvent = MutableLiveData<Once<Boolean>>()
    private val _uploadImagesReasonState = MutableLiveData<Reason?>()
    private val _markDeliveryFailedEvent = MutableLiveData<Once<BaseData>>()
    /**
     * The photos to process, replaced wholesale by addPhoto and exposed read-only through items.
     */
    private val _items = arrayListOf<PhotoItem>()
    /**
     * No method here resets this count, so failures add up for the lifetime of the view model.
     */
    private var uploadAttemptCount = 0

    val failDeliveryReasonList: LiveData<List<Reason>> get() = failDeliveryReasons
    val deliveryFailedNote: LiveData<String> get() = _deliveryFailedNote
    val errorMessageEvent: LiveData<Once<ErrorData>> get() = _errorMessageEvent
    val isLoading: LiveData<Boolean> get() = loading
    val processFailedEvent: LiveData<Once<Boolean>> get() = _processFailedEvent
    val uploadImagesReasonState: LiveData<Reason?> get() = _uploadImagesReasonState
    val markDeliveryFailedEvent: LiveData<Once<BaseData>> get() = _markDeliveryFailedEvent
    val items: List<PhotoItem> get() = _items

    fun addPhoto(
        reason: Reason,
        engagementId: Int,
        addItems: List<PhotoItem>,
        contentResolver: ContentResolver
    ) {
        // Clearing first means photos from an earlier call are not processed again.
        _items.clear()
        _items.addAll(addItems)
        // deliveryId is passed as null and tripType keeps its default; the Boolean result is
        // discarded.
        processImages(reason, engagementId, null, contentResolver = contentResolver)
    }

    fun cancelDelivery(data: CancelDeliveryData) {
        // postValue is used throughout because this block runs off the main thread.
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)

            val result = cancelDeliveryUseCase(data)

            when (result) {
                is Result.Error -> {
                    _errorMessageEvent.postValue(Once(ErrorData(result.throwable.getExceptionMessage())))
                    internalTracker.trackInTripFlow(
                        tripId = data.engagementId.toString(),
                        error = result.throwable.message ?: "",
                        action = "FailDeliveryViewModel.cancelDelivery()",
                        level = TrackLevel.ERROR
                    )
                }
                is Result.Success -> {
                    _markDeliveryFailedEvent.postValue(Once(result.data))
                }
            }

            loading.postValue(false)
        }
    }

    fun fetchFailDeliveryReasons(customerData: CustomerInformation) {
        val engagementId: Int
        val deliveryId: Int
        val latitude: Double
        val longitude: Double
        val distance: Double

        // A null isSmartLogistic counts as false. Smart-logistic data comes from currentOrder,
        // with -1 for missing ids and 0.0 for missing coordinates; otherwise the top-level fields
        // are used, and deliveryId is 0 when no drop-off is in progress.
        if (customerData.isSmartLogistic == true) {
            val currentOrder = customerData.currentOrder
            engagementId = currentOrder?.engagementId ?: -1
            deliveryId = currentOrder?.deliveryId ?: -1
            latitude = currentOrder?.bookingCurrentLatitude ?: 0.0
            longitude = currentOrder?.bookingCurrentLongitude ?: 0.0
            distance = customerData.distance ?: 0.0
        } else {
            engagementId = customerData.engagementId
            deliveryId = customerData.dropOffInProgress?.deliveryId ?: 0
            latitude = customerData.bookingCurrentLatitude
            longitude = customerData.bookingCurrentLongitude
            distance = customerData.distance ?: 0.0
        }

        viewModelScope.launch(AppDispatchers.IO) {

            loading.postValue(true)

            val result = getRestrictNumberUseCase(deliveryId, engagementId, latitude, longitude, distance)

            when (result) {
                is Result.Success -> { 
                    failDeliveryReasons.postValue(result.data.reasons)
                    _deliveryFailedNote.postValue(result.data.deliveryFailedNote)
                }
                is Result.Error -> { 
                    // Unlike the cancelDelivery error, this ErrorData is built with true as its
                    // second argument.
                    _errorMessageEvent.postValue(Once(ErrorData(result.throwable.getExceptionMessage(), true)))
                    internalTracker.trackInTripFlow(
                        tripId = engagementId.toString(),
                        error = result.throwable.message ?: "",
                        action = "FailDeliveryViewModel.fetchFailDeliveryReasons()",
                        level = TrackLevel.ERROR
                    )
                }
            }

            loading.postValue(false)
        }
    }

    // Scales the bitmap so that its longer side is at most 1024 px; the source is recycled if a new bitmap was made.
    private fun resizeBitmap(bitmap: Bitmap): Bitmap {
        val width = bitmap.width
        val height = bitmap.height

        val maxSize = 1024
        val newWidth: Int
        val newHeight: Int

        // The longer side is capped and the shorter side is scaled in proportion with integer
        // division, for example 4000x3000 gives 1024x768. Square and portrait images take the else
        // branch, and an image already within 1024 keeps its size.
        if (width > height) {
            newWidth = minOf(maxSize, width)
            newHeight = newWidth * height / width
        } else {
            newHeight = minOf(maxSize, height)
            newWidth = newHeight * width / height
        }

        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height

        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)

        // With a scale of 1 this can return the source instance itself, which is why the check
        // below guards the recycle.
        val resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false)

        if (resizedBitmap != bitmap) {
            bitmap.recycle()
        }

        return resizedBitmap
    }

    // Rewrites each photo file in place as a downscaled JPEG, then starts the upload; returns false if a photo fails.
    fun processImages(
        reason: Reason,
        engagementId: Int,
        deliveryId: Int?,
        contentResolver: ContentResolver,
        tripType: Int? = null
    ): Boolean {
        // Loading is cleared here only on failure; on success the flag stays set when the upload
        // is launched.
        loading.postValue(true)

        for (item in _items) {
            // Items without a file are skipped.
            item.file?.let { file ->
                var stream: InputStream? = null
                var output: OutputStream? = null

                try {
                    val uri = Uri.fromFile(file)
                    val options = BitmapFactory.Options().apply {
                        // RGB_565 uses half the memory of ARGB_8888 and drops alpha, which the
                        // JPEG output cannot store anyway.
                        inPreferredConfig = Bitmap.Config.RGB_565
                    }

                    stream = contentResolver.openInputStream(uri)

                    // If decoding fails, the item is skipped without counting a failure, and the
                    // finally block closes the stream.
                    val originalBitmap = BitmapFactory.decodeStream(stream, null, options) ?: return@let


                    // The input is closed and the file deleted before the same uri is opened for
                    // writing, so the JPEG replaces the original contents.
                    safeClose(stream)
                    safeDeleteFile(file)

                    val resizedBitmap = resizeBitmap(originalBitmap)
                    output = contentResolver.openOutputStream(uri)

                    // If openOutputStream returns null, the resulting NullPointerException is
                    // caught below as a failed photo.
                    resizedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, output!!)
                    resizedBitmap.recycle()
                    safeClose(output)

                    originalBitmap.recycle()

                } catch (e: FileNotFoundException) {
                    // Both handlers count a failure, clear loading and stop at the first bad
                    // photo; files already rewritten stay rewritten.
                    e.printStackTrace()
                    handleFailedUploadImage()
                    loading.postValue(false)
                    return false
                } catch (e: Exception) {
                    e.printStackTrace()
                    handleFailedUploadImage()
                    loading.postValue(false)
                    return false
                } finally {
                    // Covers the paths that leave early, where the closes above did not run.
                    safeClose(stream)
                    safeClose(output)
                }
            }
        }

        // The upload runs asynchronously after every file has been rewritten, and the file list is
        // built when the coroutine runs.
        viewModelScope.launch(context = AppDispatchers.IO) {
            FailDeliveryUploadImagesCoroutine(
                this@FailDeliveryViewModel,
                engagementId,
                deliveryId,
                _items.mapNotNull { it.file },
                tripType,
                reason
            )()
        }

        // True means the upload was started, not that it finished.
        return true
    }

    fun handleFailedUploadImage() {
        // The event carries true only once the count exceeds the maximum: with a maximum of 3,
        // failures one to three emit false and the fourth emits true.
        uploadAttemptCount++
        _processFailedEvent.postValue(Once(uploadAttemptCount > userConfig.maxTryUploadAttemptCount))
    }

    fun updateReasonState(reason: Reason?) {
        // postValue allows calls from any thread.
        _uploadImagesReasonState.postValue(reason)
    }

}
