/*
 * Holds the photo slots a driver fills before confirming a delivery or campaign, and turns the
 * photos into uploads. addPhoto, removePhoto and refreshPhotoList keep `items` as filled photos
 * followed by empty slots up to maxPhoto, publish it through `photos`, and set `finished` from
 * whether the minPhoto-th slot holds a file. processImages rewrites each photo file in place
 * (decode, optional watermark, downscale, JPEG) and then launches one upload coroutine, chosen by
 * whether campaignId is blank. initPhoto should run first, since maxPhoto and minPhoto otherwise
 * stay at 1; values go out with postValue because work runs on AppDispatchers.IO.
 */
package xyz.be.driver.ui.endride.delivery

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

import java.io.InputStream

import kotlinx.coroutines.launch

import unnamed.MarkDeliveredCoroutine
import unnamed.SubmitCampaignCoroutine
import unnamed.SubmitPhotosCoroutine
import unnamed.UploadCampaignPhotosCoroutine
import unnamed.UploadDeliveryPhotosCoroutine

import xyz.be.common.concurrency.AppDispatchers
import xyz.be.common.extension.addWatermarkWithBackground
import xyz.be.common.utils.safeClose
import xyz.be.common.utils.safeDeleteFile
import xyz.be.core.TripStatusSynchronizer
import xyz.be.core.config.UserConfig
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.domain.usecase.ConfirmDeliveredDeliveryUseCase
import xyz.be.domain.usecase.UploadImageUseCase
import xyz.be.driver.gatracker.deliveryDeliveryTakePhotoEvent
import xyz.be.driver.ui.takephoto.PhotoItem
import xyz.be.repository.PhotoRepository
import xyz.be.repository.SamplingRepository
import xyz.be.utils.Once

class ConfirmEndDeliveryViewModel(
    private val userConfig: UserConfig,
    private val confirmDeliveredDeliveryUseCase: ConfirmDeliveredDeliveryUseCase,
    private val uploadImageUseCase: UploadImageUseCase,
    private val photoRepository: PhotoRepository,
    private val samplingRepository: SamplingRepository,
    private val tripStatusSynchronizer: TripStatusSynchronizer,
    private val appTracker: AppTracker,
    private val internalTracker: InternalTracker
) : ViewModel() {

    companion object {
        // Scales the bitmap so that its longer side is at most 1024 px, keeping the aspect ratio.
        fun downscaleBitmap(original: Bitmap): Bitmap {
            val originalWidth = original.width
            val originalHeight = original.height
            val boundingWidth = 1024
            val boundingHeight = 1024
            var width = originalWidth
            var height = originalHeight
            // Example: 4000x3000 takes this branch, so width = 1024 and height = 1024*3000/4000 =
            // 768, giving both ratios 0.256; a 3000x4000 or square image goes to the else branch
            // instead. Integer division truncates, and coerceAtMost leaves images already within
            // 1024 at ratio 1.
            if (originalWidth > originalHeight) {
                width = boundingWidth.coerceAtMost(originalWidth)
                height = width * originalHeight / originalWidth
            } else {
                height = boundingHeight.coerceAtMost(originalHeight)
                width = height * originalWidth / originalHeight
            }
            val widthRatio = width.toFloat() / originalWidth
            val heightRatio = height.toFloat() / originalHeight
            val m = Matrix().apply { postScale(widthRatio, heightRatio) }
            val scaled =
                Bitmap.createBitmap(original, 0, 0, originalWidth, originalHeight, m, false)
            // createBitmap can hand back the source itself when nothing changes, so the input is
            // recycled only when a distinct bitmap was made.
            if (scaled != original) {
                original.recycle()
            }
            return scaled
        }
    }

    /**
     * Backing list shared by getItems and the `photos` LiveData, which is posted the same instance
     * rather than a copy.
     */
    private val items = ArrayList<PhotoItem>()
    private val photos = MutableLiveData<List<PhotoItem>>()
    /**
     * Carries true once failures reported through reportTakePhotoFailure exceed
     * userConfig.maxTryUploadAttemptCount.
     */
    private val processFailedEvent = MutableLiveData<Once<Boolean>>()
    private val requestTakePhoto = MutableLiveData<Boolean>()
    private val requestPreviewPhoto = MutableLiveData<Int>()
    private val uploadImagesSuccessEvent = MutableLiveData<Once<Unit>>()
    private val finished = MutableLiveData<Boolean>()
    private val deliveredEvent = MutableLiveData<Once<Unit>>()
    private val loading = MutableLiveData<Boolean>()
    private val errorMessageEvent = MutableLiveData<Once<String>>()

    var maxPhoto = 1
    var minPhoto = 1
    /**
     * Only increases, in reportTakePhotoFailure.
     */
    var tryUploadCount = 0
    private val imageFolderName = "beDriverImages"

    fun addPhoto(addItems: List<PhotoItem>) {
        items.addAll(addItems)
        refreshPhotoList()
        // Filled photos sit before empty slots after refreshPhotoList, so a file at index
        // minPhoto-1 means at least minPhoto photos. Example: minPhoto 2, slots [A, B, empty]
        // gives true; [A, empty, empty] gives false. The size check keeps the index in range.
        finished.postValue(items.size >= minPhoto && items[minPhoto - 1].file != null)
    }

    fun reportTakePhotoFailure(description: String) {
        // Prefix increment: with a limit of 3, the fourth failure is the first to post true.
        processFailedEvent.postValue(Once(++tryUploadCount > userConfig.maxTryUploadAttemptCount))
        appTracker.deliveryDeliveryTakePhotoEvent(description)
    }

    // Drops the empty slots, then pads the list with empty slots up to maxPhoto.
    fun refreshPhotoList() {
        // Removing empty slots first keeps filled photos at the front. If items already exceed
        // maxPhoto, repeat gets a negative count and adds nothing.
        items.removeAll { it.file == null }
        repeat(maxPhoto - items.size) {
            items.add(PhotoItem(null))
        }
        photos.postValue(items)
    }

    fun deleteImageFolder(context: Context) {
        // getDir returns the app-private directory for this name, and deleteRecursively removes it
        // with its contents.
        ContextWrapper(context.applicationContext)
            .getDir(imageFolderName, Context.MODE_PRIVATE)
            .deleteRecursively()
    }

    fun getDeliveredEvent(): LiveData<Once<Unit>> = deliveredEvent

    fun getErrorMessageEvent(): LiveData<Once<String>> = errorMessageEvent

    fun getItems(): List<PhotoItem> = items

    fun getPhotos(): LiveData<List<PhotoItem>> = photos

    fun getProcessFailedEvent(): LiveData<Once<Boolean>> = processFailedEvent

    /**
     * Counted against maxPhoto, unlike remainingMinPhotoCount which counts against minPhoto.
     */
    fun getRemainingPhotoCount() = maxPhoto - items.count { it.file != null }

    fun getRequestPreviewPhoto(): LiveData<Int> = requestPreviewPhoto

    fun getRequestTakePhoto(): LiveData<Boolean> = requestTakePhoto

    fun getUploadImagesSuccessEvent(): LiveData<Once<Unit>> = uploadImagesSuccessEvent

    fun initPhoto(maxPhoto: Int, minPhoto: Int) {
        this.maxPhoto = maxPhoto
        this.minPhoto = minPhoto
        refreshPhotoList()
    }

    fun isFinished(): LiveData<Boolean> = finished

    fun isLoading(): LiveData<Boolean> = loading

    fun markDelivered(
        location: Location,
        engagementId: Int,
        referenceId: Int,
        deliveryId: Int
    ) {
        // The coroutine's arguments are ordered deliveryId, referenceId, location, engagementId,
        // which differs from this method's parameter order.
        viewModelScope.launch(
            AppDispatchers.IO,
            block = MarkDeliveredCoroutine(
                this,
                deliveryId,
                referenceId,
                location,
                engagementId
            )
        )
    }

    fun processImages(
        engagementId: Int,
        campaignId: String,
        deliveryId: Int?,
        contentResolver: ContentResolver,
        tripType: Int? = null,
        watermark: String? = null
    ): Boolean {
        items.forEach {
            // Empty slots are skipped.
            val photoFile = it.file ?: return@forEach
            var rawInputStream: InputStream? = null
            try {
                val uri = Uri.fromFile(photoFile)
                val options = BitmapFactory.Options().apply {
                    // RGB_565 stores 2 bytes per pixel instead of ARGB_8888's 4, halving decode
                    // memory for large camera photos.
                    inPreferredConfig = Bitmap.Config.RGB_565
                }
                rawInputStream = contentResolver.openInputStream(uri)
                val bitmap = BitmapFactory.decodeStream(rawInputStream, null, options)
                // An undecodable photo keeps its file untouched, so it still ends up in the upload
                // list below.
                if (bitmap == null) {
                    return@forEach
                }
                rawInputStream.safeClose()
                // The source file is deleted before openOutputStream on the same Uri writes the
                // processed JPEG back to that path.
                photoFile.safeDeleteFile()
                val watermarkedBitmap = if (watermark != null) {
                    bitmap.addWatermarkWithBackground(watermark)
                } else {
                    bitmap
                }

                val downscaledBitmap = downscaleBitmap(watermarkedBitmap)
                val outputStream = contentResolver.openOutputStream(uri)
                if (outputStream != null) {
                    // Quality 90 is applied after the watermark, so the mark is downscaled
                    // together with the photo.
                    downscaledBitmap.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
                    downscaledBitmap.recycle()
                    outputStream.safeClose()
                }

                bitmap.recycle()
                watermarkedBitmap.recycle()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
                // Only the delivery flow, where campaignId is blank, counts toward the retry
                // limit.
                if (campaignId.isBlank()) {
                    reportTakePhotoFailure("pad_pickup_uploading_eachphoto_error")
                }
                // Returning here launches no upload; photos processed earlier in the loop stay
                // rewritten on disk.
                return false
            } finally {
                // Also closes the stream when the loop returns early on a null bitmap.
                rawInputStream.safeClose()
            }
        }
        // Collected after the loop, so these are the rewritten files.
        val images = items.mapNotNull { it.file }
        // A non-blank campaignId selects the campaign upload; otherwise the delivery upload gets
        // deliveryId and tripType.
        if (campaignId.isNotBlank()) {
            viewModelScope.launch(
                AppDispatchers.IO,
                block = UploadCampaignPhotosCoroutine(
                    this,
                    engagementId,
                    campaignId,
                    images
                )
            )
        } else {
            viewModelScope.launch(
                AppDispatchers.IO,
                block = UploadDeliveryPhotosCoroutine(
                    this,
                    engagementId,
                    deliveryId,
                    images,
                    tripType
                )
            )
        }
        return true
    }

    /**
     * Passes the view model itself to the coroutine together with the uploaded image URLs.
     */
    private fun uploadCampaign(campaignId: String, engagementId: Int, imageUrls: List<String>) {
        viewModelScope.launch(
            AppDispatchers.IO,
            block = SubmitCampaignCoroutine(
                this,
                engagementId,
                campaignId,
                imageUrls
            )
        )
    }

    private fun uploadPhoto(
        category: String,
        engagementId: Int,
        remark: String,
        imageUrls: List<String>,
        reference: String
    ) {
        // Note the coroutine takes reference before imageUrls and remark, not in this method's
        // parameter order.
        viewModelScope.launch(
            AppDispatchers.IO,
            block = SubmitPhotosCoroutine(
                this,
                category,
                reference,
                imageUrls,
                remark,
                engagementId
            )
        )
    }

    /**
     * Floored at 1. Example: minPhoto 2 with 3 photos gives -1, which becomes 1.
     */
    fun remainingMinPhotoCount() = (minPhoto - items.count { it?.file != null }).let {
        if (it <= 0) 1 else it
    }

    fun removePhoto(item: PhotoItem) {
        items.remove(item)
        refreshPhotoList()
        // Same slot check as addPhoto, run after the list is compacted and padded again.
        finished.postValue(items.size >= minPhoto && items[minPhoto - 1].file != null)
    }

    fun takePhoto(item: PhotoItem) {
        if (item.file != null) {
            // The index is the item's position in `items`, which the preview screen can use to
            // pick the photo.
            requestPreviewPhoto.postValue(items.indexOf(item))
        } else {
            requestTakePhoto.postValue(true)
        }
    }

}
