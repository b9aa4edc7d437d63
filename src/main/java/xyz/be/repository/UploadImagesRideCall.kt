/*
 * Uploads ride photos as one multipart form: execute adds the engagement and delivery ids, one
 * part per image, then auth fields from clientInfo, and sends the built body through autosService.
 */
package xyz.be.repository

import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import xyz.be.remote.ClientInfo

class UploadImagesRideCall(
    val deliveryId: Int?,
    val engagementId: Int,
    val images: List<File>,
    val clientInfo: ClientInfo,
    val repository: AutosRepositoryImpl
) {
    suspend fun execute() = run {
        // A null deliveryId is sent as "0", so the delivery_id field is always present.
        val deliveryIdValue = deliveryId?.toString()?:"0"
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
        builder.addFormDataPart("engagement_id", engagementId.toString())
        builder.addFormDataPart("delivery_id", deliveryIdValue)
        images.forEach { file ->
            builder.addFormDataPart(
                "order_images",
                file.name,
                file.asRequestBody("image/*".toMediaType())
            )
        }
        applyAuthFormData(builder, clientInfo)
        repository.autosService.uploadRideImages(builder.build())
    }
}
