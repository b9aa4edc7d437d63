/*
 * Drives a ride-cancellation screen: it loads the cancel reasons, tracks which reason is checked
 * and whether the cancel button is enabled, then sends the cancel request with the chosen reason.
 * For food deliveries the reasons come from a local provider; for other trips they come from a use
 * case on an IO coroutine. Photo evidence goes through addPhoto into processImages, which shrinks
 * each file in place and then launches UploadRideImagesCoroutine with this view model. Results
 * reach the UI only through LiveData, mostly set with postValue so background coroutines can write
 * them. One-shot events are wrapped in Once.
 */
package xyz.be.driver.ui.cancel

import android.content.ContentResolver
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import android.text.Editable
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import kotlinx.coroutines.launch
import unnamed.UploadRideImagesCoroutine
import xyz.be.common.AppDispatchers
import xyz.be.common.exception.BeApiErrorException
import xyz.be.common.utils.safeClose
import xyz.be.common.utils.safeDeleteFile
import xyz.be.core.config.UserConfig
import xyz.be.core.data.ErrorData
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.domain.usecase.CancelRideUseCase
import xyz.be.domain.usecase.GetCancelReasonsUseCase
import xyz.be.domain.usecase.UploadImageUseCase
import xyz.be.driver.app.trackInTripFlow
import xyz.be.driver.app.user.BehaviorReasonsProvider
import xyz.be.driver.ui.takephoto.PhotoItem
import xyz.be.driver.util.getExceptionMessage
import xyz.be.model.CustomerInformation
import xyz.be.model.Reason
import xyz.be.model.food.ModifyStatus
import xyz.be.repository.utils.ApiResponseFlags
import xyz.be.utils.Once
import xyz.be.utils.Result

/**
 * uploadImageUseCase and internalTracker are not private, so code that holds this view model, such
 * as the upload coroutine it is handed, can reach them.
 */
class CancelRideViewModel(
    private val cancelRideUseCase: CancelRideUseCase,
    private val getCancelReasonsUseCase: GetCancelReasonsUseCase,
    private val behaviorReasonsProvider: BehaviorReasonsProvider,
    private val userConfig: UserConfig,
    val uploadImageUseCase: UploadImageUseCase,
    internal val internalTracker: InternalTracker
) : ViewModel() {
    private val _cancelReasons = MutableLiveData<List<CancelRideItem>>()
    val cancelReasons: LiveData<List<CancelRideItem>> = _cancelReasons
    private val _cancelSuccessEvent = MutableLiveData<Once<Unit>>()
    val cancelSuccessEvent: LiveData<Once<Unit>> = _cancelSuccessEvent
    /**
     * Backs enableOfButtonCancelRide and is only written by inputCancelReasonChanged and
     * onItemChecked.
     */
    private val cancelButtonEnabled = MutableLiveData<Boolean>()
    val enableOfButtonCancelRide: LiveData<Boolean> = cancelButtonEnabled

    /**
     * Holds the last item passed to onItemChecked, so a repeated click on that same item is
     * ignored.
     */
    private val _itemChecked = MutableLiveData<CancelRideItem>()
    val itemChecked: LiveData<CancelRideItem> = _itemChecked
    private val _errorMessageEvent = MutableLiveData<Once<ErrorData>>()
    val errorMessageEvent: LiveData<Once<ErrorData>> = _errorMessageEvent

    /**
     * Internal rather than private, so other code in the module can set it as well. This class
     * sets it true when work starts and false when the work ends or fails.
     */
    internal val loading = MutableLiveData<Boolean>()
    val isLoading: LiveData<Boolean> = loading
    /**
     * Carries false until failedUploadCount passes the configured maximum number of attempts, and
     * true from then on.
     */
    private val _processFailedEvent = MutableLiveData<Once<Boolean>>()
    val processFailedEvent: LiveData<Once<Boolean>> = _processFailedEvent
    private val _uploadImagesReasonState = MutableLiveData<Reason>()
    val uploadImagesReasonState: LiveData<Reason> = _uploadImagesReasonState
    private val _newCancelReasonList = MutableLiveData<List<Reason>>()
    val newCancelReasonList: LiveData<List<Reason>> = _newCancelReasonList
    private val _cancellationNote = MutableLiveData<String>()
    val cancellationNote: LiveData<String> = _cancellationNote
    /**
     * Counts failures for the whole life of the view model. Only handleFailedUploadImage changes
     * it, and nothing here resets it.
     */
    private var failedUploadCount = 0
    /**
     * Replaced as a whole by addPhoto. processImages reads it through items.
     */
    private val _items = ArrayList<PhotoItem>()
    val items: List<PhotoItem>
        get() = _items

    /**
     * Scales the image down so that its longer side is at most 1024 while keeping the aspect
     * ratio. For example, 4000x3000 gives a width of 1024 and a height of 1024*3000/4000 = 768. A
     * portrait or square image uses the height branch instead: 3000x4000 gives 768x1024.
     */
    fun resizeBitmap(bitmap: Bitmap): Bitmap {
        val orignalWidth = bitmap.width
        val originalHeight = bitmap.height
        val resizedWidth: Int
        val resizedHeight: Int
        val maxSize = 1024
        if (orignalWidth > originalHeight) {
            resizedWidth = minOf(orignalWidth, maxSize)
            // Multiplying before dividing keeps integer precision; the leftover fraction is
            // truncated.
            resizedHeight = resizedWidth * originalHeight / orignalWidth

        } else {
            resizedHeight = minOf(originalHeight, maxSize)
            // An image already within 1024 on both sides keeps its size, so both scale factors
            // become 1.
            resizedWidth = orignalWidth * resizedHeight / originalHeight
        }
        val scaleWidth = resizedWidth.toFloat()/orignalWidth
        val scaleHeight = resizedHeight.toFloat()/originalHeight
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        val thumbnail = Bitmap.createBitmap(bitmap, 0, 0, orignalWidth, originalHeight, matrix, false)

        // With an identity scale, createBitmap can return the source bitmap itself. The source is
        // recycled only when a new bitmap was made, and the caller owns whatever is returned.
        if (thumbnail != bitmap) {
            bitmap.recycle()
        }
        return thumbnail
    }

    /**
     * Passes no deliveryId and the default tripType to processImages, and ignores its Boolean
     * result.
     */
    fun addPhoto(reason: Reason, engagementId: Int, addItems: List<PhotoItem>, contentResolver: ContentResolver) {
        _items.clear()
        _items.addAll(addItems)
        processImages(reason, engagementId, null, contentResolver)
    }

    fun cancelRideWithReason(engagementId: Int, deliveryId: Int, tripType: Int, cancelReason: String, additionalCancellationReason: String,
                             latitude: String = "", longitude: String = "") {
        // Runs on the IO dispatcher, which is why every LiveData update here uses postValue.
        viewModelScope.launch(AppDispatchers.IO) {
            loading.postValue(true)
            // The use case takes its arguments in a different order from this method: deliveryId,
            // tripType and then engagementId.
            val result = cancelRideUseCase(
                deliveryId,
                tripType,
                engagementId,
                cancelReason,
                additionalCancellationReason,
                latitude,
                longitude
            )


            when (result) {
                is Result.Success -> {
                    _cancelSuccessEvent.postValue(Once(Unit))
                }
                is Result.Error -> {
                    if (result.throwable is BeApiErrorException) {
                        // An API error that carries the SHOW_ERROR_MESSAGE flag is treated like
                        // success and posts the cancel-success event. Other API errors show their
                        // message but are not tracked. Non-API errors are both shown and tracked.
                        if (result.throwable.flag == ApiResponseFlags.SHOW_ERROR_MESSAGE.flag) {
                            _cancelSuccessEvent.postValue(Once(Unit))
                        } else {
                            _errorMessageEvent.postValue(
                                Once(
                                    ErrorData(
                                        result.throwable.getExceptionMessage()
                                    )
                                )
                            )
                        }
                    } else {
                        _errorMessageEvent.postValue(
                            Once(
                                ErrorData(
                                    result.throwable.getExceptionMessage()
                                )
                            )
                        )
                        internalTracker.trackInTripFlow(
                            engagementId.toString(), "",
                            result.throwable.message.orEmpty(),
                            "CancelRideViewModel.cancelRideWithReason()", TrackLevel.ERROR
                        )
                    }
                }
            }
            loading.postValue(false)
        }
    }


    fun fetchCancelReasons(customerData: CustomerInformation) {
        // Food deliveries are built at once from the provider, with no loading state and no
        // network call.
        if (customerData.isFoodDelivery) {
            val newItems = behaviorReasonsProvider.newFoodCancelReasons

            // A dish counts as modified when its modifyStatus differs from the DEFAULT_ITEM value.
            val hasModifiedDish =
                customerData.dishes.any { it.modifyStatus != ModifyStatus.DEFAULT_ITEM.value }

            _cancelReasons.postValue(newItems.map {
                // When a dish was modified, each retry-dispatch reason is flagged to show a fixed
                // message and to require a photo. That makes onItemChecked keep the button
                // disabled for it.
                CancelRideItem(
                    description = it.reason,
                    isChecked = false,
                    isShowReason = hasModifiedDish && it.isRetryDispatch,
                    reason = null,
                    message = if (hasModifiedDish && it.isRetryDispatch) {
                        "Bạn đã chỉnh sửa đơn hàng vì vậy bạn không thể huỷ đơn hàng với lý do này."
                    } else {
                        it.message
                    },
                    isRequirePhoto = if (hasModifiedDish && it.isRetryDispatch) true else it.isRequirePhoto
                )
            })
        } else {
            viewModelScope.launch(AppDispatchers.IO) {
                loading.postValue(true)
                // Smart-logistic trips take the id from the current order, falling back to 0 when
                // there is no current order. They also turn its partner flag into 1 or 0.
                val engagementId =
                    if (customerData.isSmartLogistic == true) customerData.currentOrder?.engagementId
                        ?: 0 else customerData.engagementId
                val isPartner =
                    if (customerData.isSmartLogistic == true) {
                        if (customerData.currentOrder?.isPartnerOrder == true) 1 else 0
                    } else {
                        customerData.isPartnerTrip
                    }

                val result = getCancelReasonsUseCase(
                    engagementId = engagementId,
                    vehicleType = customerData.vehicleType?.value ?: 0,
                    isChangePickUp = customerData.isChangePickUp,
                    isPartnerTrip = isPartner
                )

                when (result) {

                    is Result.Success -> {
                        with(result.data) {
                            // A null reasons list is posted as null. Each item starts unchecked
                            // and with no typed reason.
                            _cancelReasons.postValue(reasons?.map {
                                CancelRideItem(
                                    it,
                                    isChecked = false,
                                    isShowReason = false,
                                    null
                                )
                            })
                            newCancelReasons?.let { reasons ->
                                _newCancelReasonList.postValue(reasons.map {
                                    // Missing fields get defaults: false, empty text, id 0 and a
                                    // photo limit of 1. isRetryDispatch is always false here.
                                    Reason(
                                        isRequirePhoto = it.isRequirePhoto ?: false,
                                        isRetryDispatch = false,
                                        message = it.message.orEmpty(),
                                        reason = it.reason.orEmpty(),
                                        id = it.id ?: 0,
                                        minPhoto = it.minPhoto ?: 1,
                                        maxPhoto = it.maxPhoto ?: 1
                                    )
                                })
                            }

                            _cancellationNote.postValue(cancellationNote)
                        }
                    }

                    is Result.Error -> {
                        _errorMessageEvent.postValue(
                            Once(ErrorData(result.throwable.getExceptionMessage(), true))
                        )
                        // Tracks with customerData.engagementId, not the smart-logistic id worked
                        // out above.
                        internalTracker.trackInTripFlow(
                            customerData.engagementId.toString(), "",
                            result.throwable.message.orEmpty(),
                            "CancelRideViewModel.fetchCancelReasons()", TrackLevel.ERROR
                        )
                    }
                }



                loading.postValue(false)
            }
        }
    }

    /**
     * Treats the last entry of the posted reasons as the free-text reason and writes the trimmed
     * input onto it. The button is enabled whenever the text is not blank, whichever item is
     * checked and whether or not it needs a photo.
     */
    fun inputCancelReasonChanged(query: Editable?) {
        val reason = query?.toString()?.trim().orEmpty()
        val other = _cancelReasons.value?.last()
        other?.reason = reason
        cancelButtonEnabled.postValue(reason.isNotBlank())
    }

    fun onItemChecked(item: CancelRideItem) {
        if (item == _itemChecked.value) return
        // A null reason list also lands in the true branch, because null differs from the item.
        when (_cancelReasons.value?.last() != item) {
            true -> {
                // Any item other than the last enables the button unless it needs a photo.
                cancelButtonEnabled.postValue(!item.isRequirePhoto)
            }
            false -> {
                // cancel reason is the last item
                when {
                    _cancelReasons.value?.last() == item && !item.reason.isNullOrBlank() -> {
                        // a typed reason is filled in -> enable unless a photo is required
                        cancelButtonEnabled.postValue(!item.isRequirePhoto)
                    }
                    else -> {
                        // no typed reason yet -> disable cancelButton
                        cancelButtonEnabled.postValue(false)
                    }
                }
            }
        }
        _itemChecked.postValue(item)
    }

    /**
     * Files are downscaled in place before upload, and items with no file are skipped. Any
     * exception counts as a failed upload, clears loading, and returns false without uploading
     * anything. Returns true as soon as the upload coroutine has been launched, without waiting
     * for it.
     */
    fun processImages(
        reason: Reason,
        engagementId: Int,
        deliveryId: Int?,
        contentResolver: ContentResolver,
        tripType: Int? = null
    ): Boolean {
        loading.postValue(true)
        for (item in items) {
            val file = item.file
            if (file != null) {
                var inputStream: InputStream? = null
                var output: OutputStream? = null

                try {
                    val uri = Uri.fromFile(file)
                    val options = BitmapFactory.Options()
                    // RGB_565 uses 2 bytes per pixel instead of 4, which halves the memory of the
                    // decoded image.
                    options.inPreferredConfig = Bitmap.Config.RGB_565
                    inputStream = contentResolver.openInputStream(uri)
                    val bitmapOriginal = BitmapFactory.decodeStream(inputStream, null, options)
                    // When decoding yields null, the file is left as it is but is still uploaded.
                    if (bitmapOriginal != null) {
                        inputStream.safeClose()
                        // The file is deleted, and the output stream then writes the resized JPEG
                        // at the same uri. Each item therefore keeps its File but now points to
                        // the smaller image.
                        file.safeDeleteFile()
                        val resizeBitmap = resizeBitmap(bitmapOriginal)
                        output = contentResolver.openOutputStream(uri)
                        // JPEG at quality 90.
                        resizeBitmap.compress(Bitmap.CompressFormat.JPEG, 90, output!!)
                        resizeBitmap.recycle()
                        output.safeClose()
                        bitmapOriginal.recycle()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    handleFailedUploadImage()
                    loading.postValue(false)
                    return false
                } finally {
                    // Closes both streams on every exit path, including the early return from the
                    // catch block.
                    inputStream.safeClose()
                    output.safeClose()
                }
            }
        }
        // Collected after resizing, so the upload receives the rewritten files.
        val files: List<File> = items.mapNotNull { it.file }

        viewModelScope.launch(AppDispatchers.IO) {
            UploadRideImagesCoroutine(
                this@CancelRideViewModel,
                engagementId,
                deliveryId,
                files,
                tripType,
                reason
            ).run()
        }
        return true
    }

    fun handleFailedUploadImage() {
        // Uses a prefix increment, so the count is raised before the comparison. With a maximum of
        // 3, failures one to three post false and the fourth posts true.
        _processFailedEvent.postValue(Once(++failedUploadCount > userConfig.maxTryUploadAttemptCount))
    }

    /**
     * A null reason is posted as well.
     */
    fun updateReasonState(reason: Reason?) {
        _uploadImagesReasonState.postValue(reason)
    }
}
