/*
 * Holds the state of the end-of-delivery screen: the photo slots, their shrinking and upload, and
 * the final confirm-delivered call. initPhoto sets the slot counts, and addPhoto or removePhoto
 * then keep photoItems as filled items followed by empty placeholders up to the maximum.
 * processImages re-encodes each photo file in place, then starts either the campaign upload or the
 * delivery upload. Each network step runs on the IO dispatcher, sets loadingLiveData true before
 * the call and false after it, and posts its result as a one-shot Once event through postValue.
 */
package xyz.be.driver.ui.endride

import android.content.ContentResolver
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.location.Location
import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import java.io.File
import java.io.InputStream
import java.io.OutputStream
import kotlin.math.min
import kotlinx.coroutines.launch
import xyz.be.common.AppDispatchers
import xyz.be.common.utils.safeClose
import xyz.be.common.utils.safeDeleteFile
import xyz.be.core.TripStatusSynchronizer
import xyz.be.core.config.UserConfig
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.tracker.TrackLevel
import xyz.be.domain.usecase.ConfirmDeliveredDeliveryUseCase
import xyz.be.domain.usecase.UploadImageUseCase
import xyz.be.driver.app.trackDispatchFlow
import xyz.be.driver.gatracker.deliveryDeliveryTakePhotoEvent
import xyz.be.driver.ui.takephoto.PhotoItem
import xyz.be.repository.PhotoRepository
import xyz.be.repository.SamplingRepository
import xyz.be.utils.Once
import xyz.be.utils.Result

class ConfirmEndDeliveryViewModel(
    private val userConfig: UserConfig,
    private val confirmDeliveredDeliveryUseCase: ConfirmDeliveredDeliveryUseCase,
    internal val uploadImageUseCase: UploadImageUseCase,
    internal val photoRepository: PhotoRepository,
    internal val samplingRepository: SamplingRepository,
    internal val tripStatusSynchronizer: TripStatusSynchronizer,
    private val appTracker: AppTracker,
    internal val internalTracker: InternalTracker
) : ViewModel() {

    private val deliveredLiveData = MutableLiveData<Once<Unit>>()
    internal val loadingLiveData = MutableLiveData<Boolean>()

    //region Take and upload delivery photos
    val items: List<PhotoItem>
        get() = photoItems

    /**
     * Both counts stay 1 until initPhoto sets them.
     */
    private var maxPhotoCount = 1
    private var minPhotoCount = 1
    /**
     * The same list instance is posted to photosLiveData, so observers hold a live reference to it
     * rather than a snapshot.
     */
    private val photoItems = ArrayList<PhotoItem>()

    private val photosLiveData = MutableLiveData<List<PhotoItem>>()
    val photos: LiveData<List<PhotoItem>>
        get() = photosLiveData

    private val processFailedLiveData = MutableLiveData<Once<Boolean>>()
    val processFailedEvent: LiveData<Once<Boolean>>
        get() = processFailedLiveData

    private val requestPreviewPhotoLiveData = MutableLiveData<Int?>()
    val requestPreviewPhoto: LiveData<Int?>
        get() = requestPreviewPhotoLiveData

    private val requestTakePhotoLiveData = MutableLiveData<Boolean>()
    val requestTakePhoto: LiveData<Boolean>
        get() = requestTakePhotoLiveData

    internal val uploadImagesSuccessLiveData = MutableLiveData<Once<Unit>>()
    val uploadImagesSuccessEvent: LiveData<Once<Unit>>
        get() = uploadImagesSuccessLiveData

    /**
     * Counts failed uploads on the delivery path only; handleFailedUploadImage compares it with
     * userConfig.maxTryUploadAttemptCount.
     */
    private var uploadFailureCount = 0
    private val imageFolderName = "beDriverImages"

    private val finishedLiveData = MutableLiveData<Boolean>()

    fun initPhoto(maxPhoto: Int, minPhoto: Int) {
        maxPhotoCount = maxPhoto
        minPhotoCount = minPhoto
        refreshPhotoPlaceholders()
    }

    fun addPhoto(addItems: List<PhotoItem>) {
        photoItems.addAll(addItems)
        refreshPhotoPlaceholders()
        // Because filled items sit ahead of placeholders, a file at index minPhotoCount - 1 means
        // at least minPhotoCount photos exist. With min 2 and max 4, one photo gives [p, null,
        // null, null], and index 1 is null, so this is false.
        finishedLiveData.postValue(
            photoItems.size >= minPhotoCount && photoItems[minPhotoCount - 1].file != null
        )
    }

    fun removePhoto(item: PhotoItem) {
        photoItems.remove(item)
        refreshPhotoPlaceholders()
        finishedLiveData.postValue(
            photoItems.size >= minPhotoCount && photoItems[minPhotoCount - 1].file != null
        )
    }

    // Drops empty slots, then pads the list with empty slots up to the maximum photo count
    private fun refreshPhotoPlaceholders() {
        photoItems.removeAll { it.file == null }
        // With max 3 and two photos, the range is 1..1 and adds one placeholder; if the photos
        // already reach or exceed the max, the range is empty.
        for (i in 1..(maxPhotoCount - photoItems.size)) {
            photoItems.add(PhotoItem(null))
        }
        photosLiveData.postValue(photoItems)
    }

    fun remainingMinPhotoCount(): Int {
        val remain = minPhotoCount - photoItems.count { it.file != null }
        // Never returns less than 1, even once the minimum is met. With min 3, one photo gives 2,
        // and four photos give 1.
        return if (remain <= 0) 1 else remain
    }

    fun getRemainingPhotoCount(): Int {
        // Has no floor, so it goes negative if more photos than the maximum were added.
        return maxPhotoCount - photoItems.count { it.file != null }
    }

    fun takePhoto(item: PhotoItem) {
        // A filled slot opens the preview at its index, and an empty slot asks the UI to open the
        // camera.
        if (item.file != null)
            requestPreviewPhotoLiveData.postValue(photoItems.indexOf(item))
        else
            requestTakePhotoLiveData.postValue(true)
    }

    private fun resizeBitmap(bitmap: Bitmap): Bitmap {
        val maxSize = 1024
        var width = bitmap.width
        var height = bitmap.height
        // Caps the longer side at 1024 and scales the other side by integer division; a square
        // image takes the else branch. For 4000x3000, width becomes 1024 and height becomes
        // 3000*1024/4000 = 768. Images already within 1024 keep a ratio of 1.
        if (width > height) {
            width = min(width, maxSize)
            height = height * width / bitmap.width
        } else {
            height = min(height, maxSize)
            width = width * height / bitmap.height
        }

        val widthRatio = width.toFloat() / bitmap.width.toFloat()
        val heightRatio = height.toFloat() / bitmap.height.toFloat()

        val matrix = Matrix()
        matrix.postScale(widthRatio, heightRatio)

        val resizedBitmap =
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, false)
        // createBitmap can return the source itself, so the source is recycled only when a new
        // bitmap was produced.
        if (resizedBitmap != bitmap)
            bitmap.recycle()
        return resizedBitmap
    }

    /**
     * Returns false on the first image that throws, leaving the remaining images unprocessed.
     * Returns true once an upload has been launched; the upload outcome arrives later through
     * LiveData.
     */
    fun processImages(
        engagementId: Int,
        campaignId: String,
        deliveryId: Int?,
        contentResolver: ContentResolver,
        tripType: Int? = null
    ): Boolean {
        // resize images
        photoItems.filter { it.file != null }.forEach { photoItem ->
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {
                val imgPath = photoItem.file!!
                val imgUri = Uri.fromFile(imgPath)
                val options = BitmapFactory.Options()
                // RGB_565 stores 2 bytes per pixel and drops alpha, which lowers decode memory.
                options.inPreferredConfig = Bitmap.Config.RGB_565
                inputStream = contentResolver.openInputStream(imgUri)

                // If decoding yields null, the file is left as it was and is still uploaded.
                BitmapFactory.decodeStream(inputStream, null, options)?.let { originBitmap ->
                    inputStream.safeClose()
                    // The original file is deleted before the same Uri is reopened for writing, so
                    // the resized JPEG replaces it under the same path.
                    imgPath.safeDeleteFile()

                    // resize photo
                    val newBitmap = resizeBitmap(originBitmap)
                    outputStream = contentResolver.openOutputStream(imgUri)
                    newBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream!!)
                    newBitmap.recycle()
                    outputStream.safeClose()

                    // release origin bitmap
                    originBitmap.recycle()
                }
            } catch (e: Exception) {
                e.printStackTrace()

                // On the campaign path a decode or write failure only returns false, without
                // posting processFailedEvent or counting an attempt.
                if (campaignId.isBlank()) {
                    handleFailedUploadImage("pad_pickup_uploading_eachphoto_error")
                }
                return false
            } finally {
                // Closing here covers the exception path, where the streams were not closed inside
                // the let block.
                inputStream.safeClose()
                outputStream.safeClose()
            }
        }

        // upload images
        val images = items.filter { it.file != null }.map { it.file!! }
        // A non-blank campaignId sends the photos through the campaign flow instead of the
        // delivery upload.
        if (campaignId.isNotBlank())
            viewModelScope.launch(AppDispatchers.IO) {
                uploadCampaign(campaignId, engagementId, images)
            }
        else {
            val isRetry = false
            viewModelScope.launch(AppDispatchers.IO) {
                // isRetry is always false here, so every processImages call restarts the failure
                // count.
                if (!isRetry) uploadFailureCount = 0
                uploadPhoto(
                    engagementId.toString(),
                    deliveryId ?: 0,
                    tripType?.toString().orEmpty(),
                    images,
                    imageFolderName
                )
            }
        }
        return true
    }

    /**
     * Launches its own coroutine, so the caller's coroutine ends immediately.
     */
    private fun uploadCampaign(campaignId: String, engagementId: Int, files: List<File>) {
        viewModelScope.launch(AppDispatchers.IO) {
            loadingLiveData.postValue(true)
            // The photos go to the photo gateway with its token first; their urls are then
            // submitted as the campaign's result.
            val token = photoRepository.retrieveExternalToken()
            // Each step runs only if the previous one returned Success. Any failure falls through
            // to processFailedEvent(true), which is posted directly without going through the
            // retry counter.
            val urls = if (token is Result.Success) photoRepository.uploadPhoto(token.data.first, "be-ads", files) else null
            when (if (urls is Result.Success) samplingRepository.submitCampaignResult(engagementId, campaignId, urls.data) else null) {
                is Result.Success -> uploadImagesSuccessLiveData.postValue(Once(Unit))
                else -> processFailedLiveData.postValue(Once(true))
            }
            loadingLiveData.postValue(false)
        }
    }

    internal fun uploadPhoto(
        engagementId: String,
        deliveryId: Int,
        tripType: String,
        files: List<File>,
        folderName: String
    ) {
        viewModelScope.launch(AppDispatchers.IO) {
            loadingLiveData.postValue(true)
            // The engagement id arrives as a String and is parsed back to Int. An empty tripType
            // from processImages becomes null through toIntOrNull.
            val result = uploadImageUseCase(engagementId.toInt(), deliveryId, files, tripType.toIntOrNull())
            // The engagement status is synced whatever the upload result was, before the outcome
            // is posted.
            tripStatusSynchronizer.syncEngagementStatus()
            when (result) {
                is Result.Success -> uploadImagesSuccessLiveData.postValue(Once(Unit))
                else -> handleFailedUploadImage("pad_pickup_uploading_eachphoto_error")
            }
            loadingLiveData.postValue(false)
        }
    }

    fun deleteImageFolder(context: Context) {
        // getDir returns the app-private directory for this name, creating it if it is absent; the
        // whole tree is then removed.
        ContextWrapper(context.applicationContext)
            .getDir(imageFolderName, Context.MODE_PRIVATE)
            .deleteRecursively()
    }

    fun handleFailedUploadImage(strTrack: String) {
        // The counter is incremented before the comparison. With a maximum of 3, failures 1 to 3
        // post false and the 4th posts true.
        processFailedLiveData.postValue(Once(++uploadFailureCount > userConfig.maxTryUploadAttemptCount))
        appTracker.deliveryDeliveryTakePhotoEvent(strTrack)
    }
    //endregion

    fun markDelivered(location: Location, dispatchId: Int, engagementId: Int, statusId: Int) {
        viewModelScope.launch(AppDispatchers.IO) {
            loadingLiveData.postValue(true)
            when (val result = confirmDeliveredDeliveryUseCase(
                statusId,
                engagementId,
                "${location.latitude}",
                "${location.longitude}",
                dispatchId
            )) {
                is Result.Error -> {
                    processFailedLiveData.postValue(Once(true))
                    internalTracker.trackDispatchFlow(
                        dispatchId.toString(),
                        "",
                        result.throwable.message ?: "",
                        "ConfirmEndDeliveryViewModel.markDelivered()",
                        TrackLevel.ERROR
                    )
                }
                is Result.Success -> {
                    deliveredLiveData.postValue(Once(Unit))
                }
            }
            loadingLiveData.postValue(false)
        }
    }

    /**
     * These read-only views expose the private or internal mutable LiveData defined above.
     */
    val isFinished: LiveData<Boolean>
        get() = finishedLiveData
    val isLoading: LiveData<Boolean>
        get() = loadingLiveData
    val deliveredEvent: LiveData<Once<Unit>>
        get() = deliveredLiveData

}
