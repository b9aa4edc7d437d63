/*
 * Manages the photo slots of a capture screen, then shrinks and uploads their images. The mutable
 * items list is the shared state: initPhoto sets the slot bounds, the addPhoto and removePhoto
 * methods change the list, and each change reruns fillPlaceholders, which posts the list and
 * recomputes whether enough photos are taken. processImages then rewrites each taken image at a
 * smaller size and launches a sampling upload or a ride image upload on the IO dispatcher, handing
 * over the event LiveData fields that report results. Upload failures feed an attempt counter that
 * decides what failedTakePhoto posts.
 */
package xyz.be.driver.ui.takephoto

import android.annotation.SuppressLint
import android.content.ContentResolver
import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.net.Uri

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.text.SimpleDateFormat
import java.util.Date

import kotlin.math.min

import kotlinx.coroutines.launch

import unnamed.UploadPhotosJob
import unnamed.UploadRideImagesJob

import xyz.be.common.AppDispatchers
import xyz.be.common.base.BaseViewModel
import xyz.be.common.utils.Event
import xyz.be.common.utils.safeClose
import xyz.be.common.utils.safeDeleteFile
import xyz.be.core.TripStatusSynchronizer
import xyz.be.core.config.UserConfig
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.domain.usecase.CancelDeliveryUseCase
import xyz.be.domain.usecase.UploadImageUseCase
import xyz.be.driver.gatracker.deliveryDeliveryTakePhotoEvent
import xyz.be.model.BaseData
import xyz.be.model.CancelDeliveryData
import xyz.be.repository.PhotoRepository
import xyz.be.repository.SamplingRepository
import xyz.be.utils.Result

class TakePhotosV2ViewModel(
        private val userConfig: UserConfig,
        internal val uploadImageUseCase: UploadImageUseCase,
        private val photoRepository: PhotoRepository,
        internal val samplingRepository: SamplingRepository,
        private val cancelDeliveryUseCase: CancelDeliveryUseCase,
        internal val tripStatusSynchronizer: TripStatusSynchronizer,
        private val appTracker: AppTracker,
        internal val internalTracker: InternalTracker
) : BaseViewModel() {
    private val imageFolderName = "beDriverImages"

    /**
     * The same list instance is posted to photoList, so observers hold a reference to it, and
     * later changes show through that reference.
     */
    internal val items = ArrayList<PhotoItem>()

    private val photoList = MutableLiveData<List<PhotoItem>>()
    val photos: LiveData<List<PhotoItem>>
        get() = photoList

    private val failedTakePhotoEvent = MutableLiveData<Event<Boolean>>()
    val failedTakePhoto: LiveData<Event<Boolean>>
        get() = failedTakePhotoEvent

    internal val uploadImagesEvent = MutableLiveData<Event<BaseData>>()
    val uploadImages: LiveData<Event<BaseData>>
        get() = uploadImagesEvent

    private val cancelDeliveryEvent = MutableLiveData<Event<BaseData>>()
    val cancelDelivery: LiveData<Event<BaseData>>
        get() = cancelDeliveryEvent

    private val finished = MutableLiveData<Boolean>()
    val isFinished: LiveData<Boolean>
        get() = finished

    private val removedPhotoEvent = MutableLiveData<Int>()
    val removedPhoto: LiveData<Int>
        get() = removedPhotoEvent
    /**
     * Never reset in this class, so it counts every failure over the view model's lifetime.
     */
    private var uploadAttempts = 0

    internal val samplingErrorEvent = MutableLiveData<Event<Boolean>>()
    val samplingError: LiveData<Event<Boolean>>
        get() = samplingErrorEvent
    internal val submitSamplingEvent = MutableLiveData<Event<Boolean>>()
    val submitSampling: LiveData<Event<Boolean>>
        get() = submitSamplingEvent
    var lensFacing: Int? = null

    /**
     * Both bounds stay at 1 until initPhoto is called.
     */
    private var minPhoto = 1
    private var maxPhoto = 1

    fun getItems(): List<PhotoItem> = items

    /**
     * Runs on the IO dispatcher. Engagement status is synced whether or not the cancel succeeds,
     * and a failed result posts nothing to cancelDelivery.
     */
    fun cancelDelivery(cancelData: CancelDeliveryData) {
        viewModelScope.launch(AppDispatchers.IO) {
            showLoading(true)
            val result = cancelDeliveryUseCase(cancelData)
            tripStatusSynchronizer.syncEngagementStatus()

            if (result is Result.Success)
                cancelDeliveryEvent.postValue(Event(result.data))
            showLoading(false)
        }
    }

    /**
     * Scales the longer side down to at most 1024 px and keeps the aspect ratio through integer
     * division. For example, 4000x3000 gives 1024x768, and 3000x4000 gives 768x1024. A square
     * image takes the height branch, and an image already within the limit keeps its size.
     */
    private fun resizeBitmap(bitmap: Bitmap): Bitmap {
        val width = bitmap.width
        val height = bitmap.height
        val newWidth: Int
        val newHeight: Int
        if (width > height) {
            newWidth = min(width, 1024)
            newHeight = newWidth * height / width
        } else {
            newHeight = min(height, 1024)
            newWidth = width * newHeight / height
        }
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height

        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)

        val resizedBitmap = Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, false)
        // createBitmap can hand back the source itself. The source is recycled only when a
        // separate bitmap was made, so the returned one stays usable.
        if (resizedBitmap != bitmap) {
            bitmap.recycle()
        }
        return resizedBitmap
    }

    /**
     * Removes the folder together with every image file inside it.
     */
    fun deleteImageFolder(context: Context) {
        val imageFile = ContextWrapper(context.applicationContext).getDir(imageFolderName, Context.MODE_PRIVATE)
        imageFile.deleteRecursively()
    }

    /**
     * getDir creates the private folder when needed. Returns null only if the folder is still
     * missing and mkdirs fails. The name comes from the current millisecond, so two calls in the
     * same millisecond give the same path.
     */
    fun getOutputMediaFile(context: Context): File? {
        val mediaStorageDir = ContextWrapper(context.applicationContext).getDir(imageFolderName, Context.MODE_PRIVATE)

        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {
                return null
            }
        }

        val mImageName = "${System.currentTimeMillis()}.jpg"
        return File(mediaStorageDir, mImageName)
    }

    @SuppressLint("SimpleDateFormat")
    fun getOutputPublicFile(context: Context, engagementId: Int, campaignId: String): File {
        val appContext = context.applicationContext
        val file = context.externalMediaDirs.firstOrNull()

        val outputDir = file?.let {
            File(it, "beDriverSampling").apply { mkdirs() }
        }

        val dir = if (outputDir?.exists() == true)
            outputDir
        else
            appContext.filesDir

        val date = Date()
        val dateName = SimpleDateFormat("HHmmddMMyyyy")
        val fileName = "id" + engagementId + "_" +
                dateName.format(date) + "_" + campaignId + "_" + date.time + ".jpg"

        return File(dir, fileName)
    }

    fun handleFailedUploadImage(eventGA: String) {
        // Pre-increment: with maxTryUploadAttemptCount 3, failures one to three post false and the
        // fourth and later ones post true.
        failedTakePhotoEvent.postValue(Event(++uploadAttempts > userConfig.maxTryUploadAttemptCount))
        appTracker.deliveryDeliveryTakePhotoEvent(eventGA)
    }

    fun initPhoto(maxPhoto: Int, minPhoto: Int) {
        this.maxPhoto = maxPhoto
        this.minPhoto = minPhoto

        fillPlaceholders()
    }

    fun addPhoto(addItems: List<PhotoItem>) {
        items.addAll(addItems)
        fillPlaceholders()
        // fillPlaceholders keeps taken photos ahead of empty slots, so a file at index minPhoto -
        // 1 means at least minPhoto photos. With minPhoto 2 and items [photo, empty, empty], this
        // posts false.
        finished.postValue(items.size >= minPhoto && items[minPhoto - 1].file != null)
    }

    fun removePhoto(item: PhotoItem) {
        // The index is read before removal and is -1 if the item is not in the list. Observers get
        // it after the list has been refilled.
        val index = items.indexOf(item)
        items.remove(item)
        fillPlaceholders()
        finished.postValue(items.size >= minPhoto && items[minPhoto - 1].file != null)
        removedPhotoEvent.postValue(index)
    }

    fun addPhoto(item: PhotoItem) {
        items.add(item)
        fillPlaceholders()
        finished.postValue(items.size >= minPhoto && items[minPhoto - 1].file != null)
    }

    /**
     * Drops every empty slot, then pads the list back to maxPhoto. With maxPhoto 4 and one photo,
     * three empty items are added. When the list already has more than maxPhoto items, the range
     * is empty and nothing is added.
     */
    private fun fillPlaceholders() {
        items.removeAll { it.file == null }
        val placeholders = maxPhoto - items.size
        for (i in 1..placeholders)
            items.add(PhotoItem(null))
        photoList.postValue(items)
    }

    /**
     * Returns false at the first image that throws, which leaves later images unprocessed and
     * launches no upload. Returns true once an upload job is launched, before it finishes; results
     * arrive through the event fields.
     */
    fun processImages(engagementId: Int, campaignId: String, deliveryId: Int?,
                      contentResolver: ContentResolver,
                      fromDeliveryFailed: Boolean? = false,
                      tripType: Int? = null): Boolean {
        for (pi in items) {
            // Empty slots have no file and are skipped.
            val file = pi.file ?: continue

            var imageStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {
                val uri = Uri.fromFile(file)
                val options = BitmapFactory.Options()
                        .apply { inPreferredConfig = Bitmap.Config.RGB_565 }

                imageStream = contentResolver.openInputStream(uri)
                val bitmap = BitmapFactory
                        .decodeStream(imageStream, null, options)

                // A file that cannot be decoded is left as it is and is still included in the
                // upload below.
                if (bitmap != null) {
                    // close input stream before overwriting the file
                    imageStream.safeClose()
                    // limit the longer side to 1024 px
                    val resized = resizeBitmap(bitmap)
                    // Write beside the source so the original stays until the new image is complete
                    val tmpFile = File(file.path + ".tmp")
                    // Writing to a .tmp file first means the original is replaced only by a fully
                    // written image.
                    outputStream = FileOutputStream(tmpFile)
                    // Compress image as jpg to output stream
                    val written = resized.compress(Bitmap.CompressFormat.JPEG, 90, outputStream)
                    // Recycle after use
                    resized.recycle()
                    outputStream.safeClose()
                    // recycle source bitmap
                    bitmap.recycle()
                    // replace the source file with the resized image
                    if (!written || !tmpFile.renameTo(file)) {
                        // The .tmp file is deleted, and the throw sends this image into the error
                        // handling below.
                        tmpFile.safeDeleteFile()
                        throw IOException("Could not write resized image")
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                // Which error path runs: a non-blank campaignId means a sampling upload, a
                // failed-delivery flow reports nothing, and any other case counts an upload
                // attempt and sends a tracking event.
                when {
                    campaignId.isNotBlank() -> samplingErrorEvent.postValue(Event(true))
                    fromDeliveryFailed == true -> {
                    }
                    else -> handleFailedUploadImage("pad_pickup_uploading_eachphoto_error")
                }
                return false
            } finally {
                // Both streams are closed on every path, including the early return above.
                imageStream.safeClose()
                outputStream.safeClose()
            }
        }

        // Built after resizing, so the list holds the rewritten files in slot order.
        val files = items.mapNotNull { it.file }
        if (campaignId.isNotBlank()) {
            viewModelScope.launch(AppDispatchers.IO) {
                UploadPhotosJob(appTracker,
                        internalTracker,
                        photoRepository,
                        samplingRepository,
                        userConfig,
                        samplingErrorEvent,
                        submitSamplingEvent,
                        engagementId,
                        campaignId,
                        files
                )()
            }
        } else {
            viewModelScope.launch(AppDispatchers.IO) {
                // The view model itself is passed in, which gives the job access to the internal
                // use case, trackers and event fields.
                UploadRideImagesJob(this@TakePhotosV2ViewModel, engagementId, deliveryId, files, tripType, fromDeliveryFailed)(this)
            }
        }
        return true
    }

    fun forceByPass() {
        // Posts true at once, the same value as when the attempt limit is passed, without counting
        // an attempt.
        failedTakePhotoEvent.postValue(Event(true))
    }

}
