/*
 * Keeps the photo slots for a take-photo screen, shrinks each captured image before upload and
 * reports results to the screen through LiveData. Callers set the slot limits with initPhoto and
 * then add or remove photos. Each change rebuilds the shared items list so filled slots come first
 * and empty ones pad it to the maximum, then posts whether the minimum is met. processImages or
 * processUploadDriverImage then rewrites each captured file in place as a JPEG no larger than 1024
 * pixels on its longest side. It then launches an upload helper on the IO dispatcher and passes it
 * this view model. Separate helpers choose file paths for new photos and cancel a delivery through
 * its use case.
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

import unnamed.UploadCampaignLambda
import unnamed.UploadDriverImageCoroutine
import unnamed.UploadImagesRideCoroutine
import unnamed.TakePhotosUploadCoroutine
import unnamed.UploadPhotosTask

import xyz.be.common.AppDispatchers
import xyz.be.common.base.BaseViewModel
import xyz.be.common.utils.Event
import xyz.be.common.utils.safeClose
import xyz.be.common.utils.safeDeleteFile
import xyz.be.core.config.UserConfig
import xyz.be.core.tracker.AppTracker
import xyz.be.core.tracker.InternalTracker
import xyz.be.core.user.UserInfo
import xyz.be.domain.usecase.CancelDeliveryUseCase
import xyz.be.domain.usecase.UploadImageUseCase
import xyz.be.driver.gatracker.deliveryDeliveryTakePhotoEvent
import xyz.be.model.BaseData
import xyz.be.model.CancelDeliveryData
import xyz.be.remote.ClientInfoFactory
import xyz.be.repository.AutosRepository
import xyz.be.repository.PhotoRepository
import xyz.be.repository.SamplingRepository
import xyz.be.utils.Result

class TakePhotosViewModel(
    internal val userInfo: UserInfo,
    private val userConfig: UserConfig,
    internal val uploadImageUseCase: UploadImageUseCase,
    internal val photoRepository: PhotoRepository,
    internal val samplingRepository: SamplingRepository,
    private val cancelDeliveryUseCase: CancelDeliveryUseCase,
    internal val autosRepository: AutosRepository,
    internal val clientInfoFactory: ClientInfoFactory,
    private val appTracker: AppTracker,
    internal val internalTracker: InternalTracker
) : BaseViewModel() {
    var lensFacing: Int? = null

    /**
     * Counts failures reported with a tracker event and is never reset in this class, so the
     * attempt limit covers the whole life of the view model.
     */
    private var uploadFailureCount = 0
    /**
     * Both limits stay 1 until initPhoto sets them.
     */
    private var maxPhotos = 1
    private var minPhotos = 1
    /**
     * Every add and remove method shares this list. After refreshPhotoSlots, entries with a file
     * come first in insertion order and PhotoItem(null) slots fill the rest up to maxPhotos.
     * photos posts this same list object.
     */
    val items: MutableList<PhotoItem> = ArrayList()
    private val _photos = MutableLiveData<List<PhotoItem>>()
    val photos: LiveData<List<PhotoItem>> get() = _photos
    private val _failedTakePhoto = MutableLiveData<Event<Boolean>>()
    val failedTakePhoto: LiveData<Event<Boolean>> get() = _failedTakePhoto
    /**
     * The internal LiveData fields can be posted from anywhere in the module, while the private
     * ones are written only by this class.
     */
    internal val _uploadImages = MutableLiveData<Event<BaseData>>()
    val uploadImages: LiveData<Event<BaseData>> get() = _uploadImages
    private val _cancelDelivery = MutableLiveData<Event<BaseData>>()
    val cancelDelivery: LiveData<Event<BaseData>> get() = _cancelDelivery
    private val _finished = MutableLiveData<Boolean>()
    val isFinished: LiveData<Boolean> get() = _finished
    private val _removedPhoto = MutableLiveData<Int>()
    val removedPhoto: LiveData<Int> get() = _removedPhoto
    internal val _samplingError = MutableLiveData<Event<Boolean>>()
    val samplingError: LiveData<Event<Boolean>> get() = _samplingError
    internal val _submitSampling = MutableLiveData<Event<Boolean>>()
    val submitSampling: LiveData<Event<Boolean>> get() = _submitSampling
    internal val _faceRecognizeHistory = MutableLiveData<Event<Boolean>>()
    val faceRecognizeHistory: LiveData<Event<Boolean>> get() = _faceRecognizeHistory

    /**
     * Call this before adding photos so the padding and the minimum check use these limits.
     */
    fun initPhoto(maxPhoto: Int, minPhoto: Int) {
        this.maxPhotos = maxPhoto
        this.minPhotos = minPhoto
        refreshPhotoSlots()
    }

    fun addPhoto(addItems: List<PhotoItem>) {
        items.addAll(addItems)
        refreshPhotoSlots()
        // After the refresh, filled slots come first, so a file at index minPhotos - 1 means at
        // least minPhotos photos exist. With minimum 2 and maximum 4, two photos give [p1, p2,
        // empty, empty] and post true, while one photo posts false.
        _finished.postValue(items.size >= minPhotos && items[minPhotos - 1].file != null)
    }

    fun addPhoto(item: PhotoItem) {
        items.add(item)
        refreshPhotoSlots()
        _finished.postValue(items.size >= minPhotos && items[minPhotos - 1].file != null)
    }

    // Drops empty slots and pads the list with empty ones up to the maximum photo count
    private fun refreshPhotoSlots() {
        items.removeAll { it.file == null }
        // When the list already holds more filled items than maxPhotos, this range is empty, so
        // nothing is added and nothing is trimmed.
        for (i in 1..maxPhotos - items.size) {
            items.add(PhotoItem(null))
        }
        _photos.postValue(items)
    }

    fun removePhoto(item: PhotoItem) {
        // The index is read before removal so removedPhoto reports which slot was emptied. It is
        // -1 when the item was not in the list.
        val index = items.indexOf(item)
        items.remove(item)
        refreshPhotoSlots()
        _finished.postValue(items.size >= minPhotos && items[minPhotos - 1].file != null)
        _removedPhoto.postValue(index)
    }

    fun handleFailedUploadImage() {
        // Posts true every time, unlike the overload below, which waits for the attempt limit.
        _failedTakePhoto.postValue(Event(true))
    }

    fun handleFailedUploadImage(eventGA: String) {
        // Posts true only once the failures exceed the configured count: with a limit of 3, the
        // first three calls post false and the fourth posts true. The tracker event is sent on
        // every call.
        _failedTakePhoto.postValue(Event(++uploadFailureCount > userConfig.maxTryUploadAttemptCount))
        appTracker.deliveryDeliveryTakePhotoEvent(eventGA)
    }

    fun forceByPass() {
        _failedTakePhoto.postValue(Event(true))
    }

    fun removeAllPhoto() {
        // Only empties the list: nothing is posted and no empty slots are added until the next
        // add, remove or initPhoto call.
        items.clear()
    }

    /**
     * Shrinks every captured file in place, launches the upload and returns true once the upload
     * has started, not once it has finished. A blank campaignId sends the images to the ride
     * upload with deliveryId and tripType; otherwise they go to the campaign upload. It returns
     * false at the first item that fails, and the remaining items are neither processed nor
     * uploaded.
     */
    fun processImages(
        engagementId: Int,
        campaignId: String,
        deliveryId: Int?,
        contentResolver: ContentResolver,
        fromDeliveryFailed: Boolean? = false,
        tripType: Int? = null
    ): Boolean {
        val isSampling = campaignId.isNotBlank()
        items.forEach { item ->
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {
                // A padding slot has no file, so its uri is null and the item is skipped.
                val uri = item.file?.let { Uri.fromFile(it) }
                uri?.also {
                    val options = BitmapFactory.Options().apply {
                        inPreferredConfig = Bitmap.Config.RGB_565 // reduce bitmap size
                    }
                    inputStream = contentResolver.openInputStream(uri)
                    val bitmap: Bitmap? = BitmapFactory.decodeStream(inputStream, null, options)
                    // A file that cannot be decoded is left as it was and is still included in the
                    // upload below.
                    bitmap ?: return@also
                    // The input must be closed before the file is replaced.
                    inputStream.safeClose()
                    val resized = bitmap.resizeBitmap()
                    // The resized JPEG is written beside the original and replaces it at the same
                    // path only once complete, so a failure leaves the original in place.
                    val tmpFile = File("${uri.path}.tmp")
                    outputStream = FileOutputStream(tmpFile)
                    val written = resized.compress(Bitmap.CompressFormat.JPEG, 90, outputStream!!)
                    resized.recycle()
                    outputStream.safeClose()
                    bitmap.recycle()
                    // A failed compress or rename deletes the temporary file and throws, so the
                    // catch below treats the item as failed.
                    if (!written || !tmpFile.renameTo(File(uri.path))) {
                        tmpFile.safeDeleteFile()
                        throw IOException("Could not write resized image")
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                // forEach is inline, so each return here leaves processImages itself. The error is
                // handled by context: a sampling error event, nothing extra for a failed delivery,
                // or a counted upload failure with its tracker event.
                when {
                    isSampling -> {
                        _samplingError.postValue(Event(true))
                        return false
                    }
                    fromDeliveryFailed == true -> {
                        return false
                    }
                    else -> {
                        handleFailedUploadImage("pad_pickup_uploading_eachphoto_error")
                        return false
                    }
                }
            } finally {
                // These close the streams when an exception skipped the closes above.
                inputStream?.safeClose()
                outputStream?.safeClose()
            }
        }
        // Padding slots have no file and are left out of the upload list.
        val images = mutableListOf<File>().apply {
            items.forEach { item ->
                item.file?.also {
                    add(it)
                }
            }
        }
        if (campaignId.isNotBlank())
            viewModelScope.launch(AppDispatchers.IO) { UploadPhotosTask(this@TakePhotosViewModel, engagementId, campaignId, images).upload() }
        else
            viewModelScope.launch(AppDispatchers.IO) { UploadImagesRideCoroutine(this@TakePhotosViewModel, engagementId, deliveryId, images, tripType, false)() }
        return true
    }

    /**
     * Runs the same resize and rewrite as processImages. Any failure returns false without posting
     * an event, and the files go to the driver image upload.
     */
    fun processUploadDriverImage(contentResolver: ContentResolver): Boolean {
        items.forEach { item ->
            var inputStream: InputStream? = null
            var outputStream: OutputStream? = null
            try {
                val uri = item.file?.let { Uri.fromFile(it) }
                uri?.also {
                    val options = BitmapFactory.Options().apply {
                        inPreferredConfig = Bitmap.Config.RGB_565 // reduce bitmap size
                    }
                    inputStream = contentResolver.openInputStream(uri)
                    val bitmap: Bitmap? = BitmapFactory.decodeStream(inputStream, null, options)
                    bitmap ?: return@also
                    inputStream.safeClose()
                    val resized = bitmap.resizeBitmap()
                    val tmpFile = File("${uri.path}.tmp")
                    outputStream = FileOutputStream(tmpFile)
                    val written = resized.compress(Bitmap.CompressFormat.JPEG, 90, outputStream!!)
                    resized.recycle()
                    outputStream.safeClose()
                    bitmap.recycle()
                    if (!written || !tmpFile.renameTo(File(uri.path))) {
                        tmpFile.safeDeleteFile()
                        throw IOException("Could not write resized image")
                    }
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
                return false
            } finally {
                inputStream?.safeClose()
                outputStream?.safeClose()
            }
        }
        val images = mutableListOf<File>().apply {
            items.forEach { item ->
                item.file?.also {
                    add(it)
                }
            }
        }
        viewModelScope.launch(AppDispatchers.IO) { UploadDriverImageCoroutine(this@TakePhotosViewModel, images)() }
        return true
    }

    /**
     * Launches the campaign upload on the IO dispatcher with the given image paths and returns at
     * once without posting anything itself.
     */
    internal fun uploadCampaign(campaignId: String, engagementId: Int, images: List<String>) {
        viewModelScope.launch(AppDispatchers.IO) {
            UploadCampaignLambda(this@TakePhotosViewModel, engagementId, campaignId, images.toMutableList())()
        }
    }

    /**
     * Launches the generic upload on the IO dispatcher and returns at once. Any result comes from
     * the helper, not from this method.
     */
    internal fun uploadPhoto(type: String, id: Int, name: String, images: List<File>, tag: String) {
        viewModelScope.launch(AppDispatchers.IO) {
            TakePhotosUploadCoroutine(this@TakePhotosViewModel, type, tag, images, name, id)()
        }
    }

    @SuppressLint("SimpleDateFormat")
    fun getOutputPublicFile(
        context: Context,
        engagementId: Int,
        campaignId: String
    ): File {
        val rootContext = context.applicationContext
        // Uses a beDriverSampling folder in the first external media directory. It falls back to
        // internal files storage when there is no such directory or mkdirs could not create the
        // folder.
        val rootFolder =
            context.externalMediaDirs.firstOrNull()?.let { File(it, "beDriverSampling").apply { mkdirs() } }
                ?.let {
                    if (!it.exists()) rootContext.filesDir else it
                } ?: rootContext.filesDir
        val date = Date()
        // The name holds the engagement id, the time as hour, minute, day, month and year, the
        // campaign id and the epoch milliseconds. Engagement 12 and campaign c1 give a name of the
        // form id12_HHmmddMMyyyy_c1_millis.jpg. Only the path is built; no file is created.
        val filename = "id${engagementId}_${SimpleDateFormat("HHmmddMMyyyy").format(date)}_${campaignId}_${date.time}.jpg"
        return File(rootFolder, filename)
    }

    fun getOutputMediaFile(context: Context): File? {
        val wrapper = ContextWrapper(context.applicationContext)
        // getDir creates the private folder when it is missing, so the checks below return null
        // only when the folder still does not exist and cannot be made.
        val folder = wrapper.getDir(imageFolderName, Context.MODE_PRIVATE)
        if (!folder.exists()) {
            if (!folder.mkdirs()) {
                return null
            }
        }
        val time = System.currentTimeMillis()
        return File(folder, "$time.jpg")
    }

    fun deleteImageFolder(context: Context) {
        val wrapper = ContextWrapper(context.applicationContext)
        // File.delete removes a directory only when it is empty, and the result is not checked.
        wrapper.getDir(imageFolderName, Context.MODE_PRIVATE).delete()
    }

    fun cancelDelivery(data: CancelDeliveryData) {
        viewModelScope.launch(AppDispatchers.IO) {
            // The loading state wraps the use case call. Only Result.Success posts the response
            // data; any other result just clears the loading state.
            showLoading(true)
            val response = cancelDeliveryUseCase.invoke(data)
            if (response is Result.Success) {
                _cancelDelivery.postValue(Event(response.data))
            }
            showLoading(false)
        }
    }

    /**
     * Caps the longer side at 1024 pixels and keeps the aspect ratio with integer division:
     * 4000x3000 becomes 1024x768, 3000x4000 becomes 768x1024, and 800x600 keeps its size. A square
     * image takes the else branch and is capped by its height.
     */
    private fun Bitmap.resizeBitmap(): Bitmap {
        val width = this.width
        val height = this.height
        val newWidth: Int
        val newHeight: Int
        if (width > height) { // width is the max side
            newWidth = min(width, 1024)
            newHeight = newWidth * height / width
        } else {
            newHeight = min(height, 1024)
            newWidth = width * newHeight / height
        }
        return this.resizeBitmap(newWidth, newHeight)
    }

    private fun Bitmap.resizeBitmap(newWidth: Int, newHeight: Int): Bitmap {
        val scaleWidth = newWidth.toFloat() / width
        val scaleHeight = newHeight.toFloat() / height
        val matrix = Matrix()
        matrix.postScale(scaleWidth, scaleHeight)
        val resized = Bitmap.createBitmap(this, 0, 0, width, height, matrix, false)
        // createBitmap can return the source itself when no scaling is needed, so the source is
        // recycled only when a new bitmap was made.
        if (resized != this) {
            recycle()
        }
        return resized
    }

    /**
     * getOutputMediaFile and deleteImageFolder both use this name, so they work on the same
     * private folder.
     */
    private val imageFolderName = "beDriverImages"
}
