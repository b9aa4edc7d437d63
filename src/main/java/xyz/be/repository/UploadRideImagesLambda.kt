/*
 * Builds a multipart form from engagement and delivery ids, image files and client info, then
 * uploads it through the food repository's service.
 */
package xyz.be.repository

import java.io.File

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import xyz.be.remote.ClientInfo

class UploadRideImagesLambda(
    private val deliveryId: Int?,
    private val engagementId: Int,
    private val imageFiles: List<File>,
    private val clientInfo: ClientInfo,
    private val repository: FoodRepositoryImpl
) {
    suspend operator fun invoke() = run {
        // A null delivery id is sent as "0". For example, null becomes "0" and 12 becomes "12".
        val validDeliveryId = deliveryId?.toString() ?: "0"
        val multipartBody = MultipartBody.Builder().apply {
            setType(MultipartBody.FORM)
            addFormDataPart("engagement_id", engagementId.toString())
            addFormDataPart("delivery_id", validDeliveryId)
            imageFiles.forEach { file: File ->
                addFormDataPart(
                    name = "order_images",
                    filename = file.name,
                    body = file.asRequestBody("image/*".toMediaType())
                )
            }
            // Runs before build, so any parts it adds land in the same body.
            applyAuthFormData(this, clientInfo)
        }.build()

        repository.foodService.uploadRideImages(multipartBody)
    }
}
