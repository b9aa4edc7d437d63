/*
 * Manages a fixed number of photo slots, shrinks each taken photo to JPEG with its longer side at
 * most 1024 px, and uploads the files through one of two flows. A non-blank campaign id runs a
 * three-step sampling chain: token, then photo upload, then campaign result. Otherwise the ride
 * upload use case runs. The shared `items` list is compacted and padded by `measureDataForEnd`
 * after every change, so `initPhoto` must set the slot count before photos are added. Results
 * reach the UI only through LiveData, which every flow writes on the main dispatcher.
 */
package xyz.be.camera.presentation

import xyz.be.repository.utils.resourceFlow
import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import java.io.File
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import xyz.be.camera.domain.CancelDeliveryUseCase
import xyz.be.camera.domain.PhotoItem
import xyz.be.camera.domain.UploadImageUseCase
import xyz.be.common.base.BaseViewModel
import xyz.be.common.ga.GaDeliveryEvents
import xyz.be.common.utils.Event
import xyz.be.common.utils.Log
import xyz.be.model.BaseData
import xyz.be.model.CancelDeliveryData
import xyz.be.model.Data
import xyz.be.repository.PhotoRepository
import xyz.be.repository.SamplingRepository
import xyz.be.repository.utils.AppDispatchers
import xyz.be.repository.utils.Resource

/**
 * Acts as its own CoroutineScope, but every launch passes `dispatchers.main`, and each launched
 * block only starts a flow in viewModelScope and then returns.
 */
class TakePhotosViewModel(
    private val uploadImageUseCase: UploadImageUseCase,
    private val photoRepository: PhotoRepository,
    private val samplingRepository: SamplingRepository,
    private val cancelDeliveryUseCase: CancelDeliveryUseCase,
    private val dispatchers: AppDispatchers
) :
    BaseViewModel(), CoroutineScope {
    /**
     * SupervisorJob keeps one failed child from cancelling the others; `onCleared` cancels the
     * children but leaves this job active.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.IO + SupervisorJob()
    /**
     * Holds the collection job of the latest ride upload so a repeated upload can cancel the
     * earlier one.
     */
    private var jobUploadImages: Job? = null

    var lensFacing: Int? = null
    /**
     * Stays zero until `initPhoto` runs; while it is zero, `measureDataForEnd` adds no
     * placeholders.
     */
    private var maximumPhotoCount: Int = 0
    private val maximumFailedTakePhoto: Int = Data.maximumFailedUploadToByPass
    /**
     * Incremented on each reported failure; nothing in this class resets it.
     */
    private var currentFailedTakePhoto = 0

    private var _photos = MediatorLiveData<List<PhotoItem>>()
    private var _failedTakePhoto = MutableLiveData<Event<Boolean>>()
    private var _requestTakePhoto = MutableLiveData<Boolean>()
    private var _requestPreviewPhoto = MutableLiveData<Int>()
    private var _uploadImages = MediatorLiveData<Event<BaseData>>()
    private var _cancelDelivery = MediatorLiveData<Event<BaseData>>()

    val cancelDelivery: LiveData<Event<BaseData>>
        get() = _cancelDelivery

    /**
     * Loading is ignored here and errors only hide the loader; just a success posts to
     * `cancelDelivery`.
     */
    fun cancelDelivery(data: CancelDeliveryData) = launch(dispatchers.main) {
        cancelDeliveryUseCase
            .cancelDelivery(data)
            .onEach {
                when (it) {
                    is Resource.Loading -> {
                    }
                    is Resource.Error -> {
                        showLoading(false)
                    }
                    is Resource.Success -> {
                        showLoading(false)
                        _cancelDelivery.value = Event(it.data)
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * After each `measureDataForEnd`, holds the real photos first, followed by empty PhotoItem
     * placeholders up to `maximumPhotoCount`; `_photos` holds this same list instance.
     */
    val items: MutableList<PhotoItem> = mutableListOf()

    /**
     * The counter is pre-incremented before the comparison: with a threshold of 3, the first three
     * failures emit false and the fourth emits true, which allows the bypass.
     */
    fun handleFailedUploadImage(msg: String? = null, eventGA: String) {
        Log.e("TAKE-PHOTO-FAILED", "$currentFailedTakePhoto/${maximumFailedTakePhoto}")
        Log.e("TAKE-PHOTO-ERROR", msg ?: "")
        Log.e("TAKE-PHOTO-ERROR-GA", eventGA)
        _failedTakePhoto.value = Event(++currentFailedTakePhoto > maximumFailedTakePhoto)
        GaDeliveryEvents.deliveryDeliveryTakePhotoEvent(eventGA)
    }

    /**
     * Emits the bypass signal without touching the failure counter.
     */
    fun forceByPass(){
        _failedTakePhoto.value = Event(true)
    }

    val isFinished: MutableLiveData<Boolean> = MutableLiveData()
    val failedTakePhoto: LiveData<Event<Boolean>>
        get() = _failedTakePhoto

    /**
     * The item is appended after the placeholders; `measureDataForEnd` then drops those
     * placeholders and re-pads. With max 3 and [p1, p2, empty], adding p3 gives [p1, p2, p3] and
     * isFinished becomes true.
     */
    fun addPhoto(item: PhotoItem) {
        items.add(item)
        measureDataForEnd()
        isFinished.value =
            items.size == maximumPhotoCount && items[maximumPhotoCount - 1].file != null
    }

    /**
     * Removal uses equals and removes the first match; the slot is re-padded and the set is never
     * finished right after a removal.
     */
    fun removePhoto(item: PhotoItem) {
        items.remove(item)
        measureDataForEnd()
        isFinished.value = false
    }

    /**
     * Same compact-and-pad rule as the single add, applied once for the whole batch.
     */
    fun addPhoto(addItems: List<PhotoItem>) {
        Log.e("LUCLX", "Data add more: " + addItems.size)
        this.items.addAll(addItems)
        measureDataForEnd()
        isFinished.value = this.items.size == maximumPhotoCount && this.items[maximumPhotoCount - 1].file != null
    }

    val photos: LiveData<List<PhotoItem>>
        get() = _photos

    val requestTakePhoto: LiveData<Boolean>
        get() = _requestTakePhoto

    val requestPreviewPhoto: LiveData<Int>
        get() = _requestPreviewPhoto

    val uploadImages: LiveData<Event<BaseData>>
        get() = _uploadImages

    val submitSampling: LiveData<Event<Boolean>>
        get() = _submitSampling

    val samplingError = MutableLiveData<Event<Boolean>>()
    private var _submitSampling = MediatorLiveData<Event<Boolean>>()

    /**
     * Counts only slots that hold a file, so with max 4 and one photo taken, the result is 3.
     */
    val remainingPhotoCount: Int
        get() {
            val takenPhotoCount =
                items.mapNotNull { it.file }.size
            return maximumPhotoCount - takenPhotoCount
        }

    /**
     * A filled slot asks the UI to preview it by index, using the first equal item. An empty slot
     * asks for a new capture instead.
     */
    fun takePhoto(item: PhotoItem) {
        if (item.file != null) {
            _requestPreviewPhoto.value = items.indexOf(item)
        } else {
            _requestTakePhoto.value = true
        }
    }

    /**
     * Rewrites every photo file in place, then starts the upload. It returns false at the first
     * failure, leaving files already rewritten and starting no upload. True means only that the
     * upload was launched. Because failures set LiveData values directly, it must be called on the
     * main thread.
     */
    fun processImages(
        engagementId: Int,
        campaignId: String,
        deliveryId: Int?,
        contentResolver: ContentResolver,
        fromDeliveryFailed: Boolean? = false
    ): Boolean {
        val timeStart = System.currentTimeMillis()
        Log.e("LUC", "IMAGE UPLOADING: $items")
        for (item in items) {
            if (item.file != null) {
                Log.e("UPLOADIMAGE", "BEFORE " + item.file!!.length())
                val start = System.currentTimeMillis()
                try {
                    val uri = Uri.fromFile(item.file)
                    val bounds = BitmapFactory.Options()
                    // RGB_565 uses 2 bytes per pixel instead of the default 4 and has no alpha
                    // channel, which cuts memory during decoding.
                    bounds.inPreferredConfig = Bitmap.Config.RGB_565

                    val step1 = System.currentTimeMillis()
                    // If the stream cannot be opened or decoded, this yields null; the file is
                    // then left unchanged but still uploaded.
                    val preBitMap = contentResolver.openInputStream(uri)?.use { BitmapFactory.decodeStream(it, null, bounds) }
                    if (preBitMap != null) {
                        val step2 = System.currentTimeMillis()
                        Log.e("CONPRESSIMAGE", "Step1 " + (step2 - step1))
                        val bitmap = getResizedBitmap(preBitMap)
                        val step3 = System.currentTimeMillis()
                        Log.e("CONPRESSIMAGE", "Step2 " + (step3 - step2))
                        // Overwrites the original file with quality-90 JPEG at the reduced size.
                        contentResolver.openOutputStream(uri)!!.use { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                        val step4 = System.currentTimeMillis()
                        Log.e("CONPRESSIMAGE", "Step3 " + (step4 - step3))
                        // When no scaling happened, `bitmap` and `preBitMap` are the same object;
                        // otherwise `getResizedBitmap` has already recycled `preBitMap`.
                        bitmap.recycle()
                        preBitMap.recycle()
                    }

                } catch (e: FileNotFoundException) {
                    e.printStackTrace()
                    // Sampling flows report through `samplingError`. Delivery flows count a
                    // failure unless called from the delivery-failed path, where null is treated
                    // like false.
                    if (!campaignId.isBlank()) {
                        samplingError.value = Event(true)
                    } else if (fromDeliveryFailed == null || !fromDeliveryFailed) {
                        handleFailedUploadImage(
                            e.localizedMessage,
                            "pad_pickup_uploading_eachphoto_error"
                        )
                    }
                    return false
                } catch (e: Exception) {
                    e.printStackTrace()
                    if (!campaignId.isBlank()) {
                        samplingError.value = Event(true)
                    } else if (fromDeliveryFailed == null || !fromDeliveryFailed) {
                        handleFailedUploadImage(
                            e.localizedMessage,
                            "pad_pickup_uploading_eachphoto_error"
                        )
                    }
                    return false
                }
                Log.e("UPLOADIMAGE", "AFTER " + item.file!!.length())
                val end = System.currentTimeMillis()
                Log.e("UPLOADIMAGE", "PART " + (end - start))
            }
        }
        val timeEnd = System.currentTimeMillis()
        Log.e("UPLOADIMAGE", "TOTAL " + (timeEnd - timeStart))

        // Files keep slot order, and placeholders without a file are skipped.
        val files = mutableListOf<File>()
        for (item in items) {
            item.file?.let { files.add(it) }
        }
        if (campaignId.isNotBlank()) {
            retrieveExternalToken(campaignId, engagementId, files)
        } else {
            uploadImagesRide(engagementId, deliveryId, files)
        }
        return true
    }

    /**
     * Second sampling step; the uploaded photo references returned on success are passed on to the
     * campaign submission.
     */
    private fun uploadPhoto(
        token: String,
        engagementId: Int,
        missionId: String,
        files: List<File>,
        service: String
    ) = launch(dispatchers.main) {
        resourceFlow { photoRepository.uploadPhoto(token, service, files) }
            .onEach {
                when (it) {
                    is Resource.Success -> {
                        uploadCampaign(missionId, engagementId, it.data)
                    }
                    is Resource.Error -> {
                        samplingError.value = Event(true)
                    }
                    is Resource.Loading -> {
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Final sampling step; only here does `submitSampling` receive true.
     */
    private fun uploadCampaign(
        missionId: String,
        engagementId: Int,
        photos: List<String>
    ) = launch(dispatchers.main) {
        resourceFlow { samplingRepository.submitCampaignResult(engagementId, missionId, photos) }
            .onEach {
                when (it) {
                    is Resource.Success -> {
                        _submitSampling.value = Event(true)
                    }
                    is Resource.Error -> {
                        samplingError.value = Event(true)
                    }
                    is Resource.Loading -> {
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * First sampling step; the campaign id serves as the mission id, and the first element of the
     * returned pair is used as the upload token.
     */
    private fun retrieveExternalToken(
        missionId: String,
        engagementId: Int,
        files: List<File>
    ) =
        launch(dispatchers.main) {
            resourceFlow { photoRepository.retrieveExternalToken() }
                .onEach {
                    when (it) {
                        is Resource.Success -> {
                            uploadPhoto(
                                it.data.first,
                                engagementId,
                                missionId,
                                files,
                                "be-ads"
                            )
                        }
                        is Resource.Error -> {
                            samplingError.value = Event(true)
                        }
                        is Resource.Loading -> {
                        }
                    }
                }
                .launchIn(viewModelScope)
        }

    /**
     * Image Resizing
     */
    private fun getResizedBitmap(image: Bitmap): Bitmap {
        // Caps the longer side at 1024 and keeps the aspect ratio through integer division. For
        // example, 4000x3000 becomes 1024x768 and 3000x4000 becomes 768x1024. Squares take the
        // portrait branch, and smaller images keep scale 1.
        val width = image.width
        val height = image.height
        val mTargetDimen = 1024

        val targetWidth: Int
        val targetHeight: Int

        if (width > height) {
            //landscape => base on width
            targetWidth = kotlin.math.min(width, mTargetDimen)
            targetHeight = (targetWidth * height) / width
        } else {
            //portrait => base on height
            targetHeight = kotlin.math.min(height, mTargetDimen)
            targetWidth = (targetHeight * width) / height
        }

        // The two factors can differ slightly because of truncation: 4000x2999 gives a height of
        // 767, so scaleHeight is 767/2999 and scaleWidth is 0.256.
        val scaleWidth = targetWidth.toFloat() / width
        val scaleHeight = targetHeight.toFloat() / height

        val matrix = Matrix().apply {
            this.postScale(scaleWidth, scaleHeight)
        }

        // With filter false, pixels are sampled without smoothing; the call can return the source
        // itself when the matrix changes nothing, which is why the recycle below is guarded.
        val scaledBitmap = Bitmap.createBitmap(
            image,
            0,
            0,
            width,
            height,
            matrix,
            false
        )
        if (scaledBitmap != image) image.recycle()
        return scaledBitmap
    }

    /**
     * END image resizing
     */

    private fun uploadImagesRide(
        engagementId: Int,
        deliveryId: Int?,
        files: List<File>,
        fromDeliveryFailed: Boolean? = false
    ) = launch(dispatchers.main) {
        // Cancelling the earlier collection means only the newest upload's results reach
        // `_uploadImages` and the loader.
        jobUploadImages?.cancel()
        jobUploadImages = uploadImageUseCase.uploadImagesRide(engagementId, deliveryId, files)
            .onEach {
                when (it) {
                    is Resource.Loading -> {
                        showLoading(true)
                    }
                    is Resource.Error -> {
                        showLoading(false)
                        if (fromDeliveryFailed == null || !fromDeliveryFailed) {
                            handleFailedUploadImage(null, "delivery_pickup_failed_uploading")
                        }
                    }
                    is Resource.Success -> {
                        showLoading(false)
                        _uploadImages.value = Event(it.data)
                    }
                }
            }
            .launchIn(viewModelScope)
    }

    /**
     * Calling again with a smaller count trims nothing, because `measureDataForEnd` only removes
     * empty slots and adds placeholders.
     */
    fun initPhoto(maxPhoto: Int) {
        Log.e("LUCLX", "Data max image: " + maxPhoto)
        maximumPhotoCount = maxPhoto
        measureDataForEnd()
        Log.e("LUCLX", "Data init: " + items.size + " " + System.currentTimeMillis())
    }

    /**
     * Compacts and pads the list. For example, with max 4, [p1, empty, p2, empty] becomes [p1, p2]
     * and then [p1, p2, empty, empty]. Setting `_photos` each time notifies observers even though
     * it is the same list instance.
     */
    private fun measureDataForEnd() {
        items.removeAll { it.file == null }

        Log.e("LUCLX", "Before measure : " + items.size)
        val countEmpty = maximumPhotoCount - items.size
        Log.e("LUCLX", "Count image need : $countEmpty")
        if (countEmpty >= 1) {
            for (i in 1..countEmpty) {
                items.add(PhotoItem())
            }
        }
        Log.e("LUCLX", "End measure : " + items.size)

        _photos.value = items
    }

    /**
     * Deletes the private capture folder that `getOutputMediaFile` writes into, along with all its
     * files.
     */
    fun deleteImageFolder(context: Context) {
        val sd = ContextWrapper(context.applicationContext)
        val deleteDir = sd.getDir("beDriverImages", Context.MODE_PRIVATE)
        deleteDir.deleteRecursively()
    }

    /**
     * Returns null only when the folder is missing and cannot be created; two calls within the
     * same millisecond return the same path.
     */
    fun getOutputMediaFile(context: Context): File? {
        val sd = ContextWrapper(context.applicationContext)
        val directory = sd.getDir("beDriverImages", Context.MODE_PRIVATE)

        if (!directory.exists() && !directory.mkdirs()) {
            return null
        }

        val timeStamp = System.currentTimeMillis()

        return File(directory, "$timeStamp.jpg")
    }

    /**
     * Builds names like id12_<HHmmddMMyyyy>_c1_<millis>.jpg for engagement 12 and campaign c1; the
     * file itself is not created here.
     */
    @SuppressLint("SimpleDateFormat")
    fun getOutputPublicFile(context: Context, engagementId: Int, campaignId: String, index: Int): File {
        val mediaDir = getOutputDirectory(context)

        val currentDate = Date()
        val date = SimpleDateFormat("HHmmddMMyyyy").format(currentDate)
        val fileNameWithTimestamp = "id" + engagementId + "_" + date + "_" + campaignId + "_" + currentDate.time + ".jpg"
        Log.d("IMG_PATH", fileNameWithTimestamp)

        return File(mediaDir, fileNameWithTimestamp)
    }

    /**
     * Uses a subfolder of the first external media directory, and falls back to internal filesDir
     * when none exists or the folder could not be made.
     */
    private fun getOutputDirectory(context: Context): File {
        val appContext = context.applicationContext
        val mediaDir = context.externalMediaDirs.firstOrNull()?.let {
            File(it, "beDriverSampling").apply { mkdirs() }
        }
        return if (mediaDir != null && mediaDir.exists())
            mediaDir else appContext.filesDir
    }

    /**
     * Cancels coroutines launched on this class's own scope; flows collected in viewModelScope are
     * cancelled by the ViewModel framework when it is cleared.
     */
    override fun onCleared() {
        coroutineContext.cancelChildren()
        super.onCleared()
    }
}
