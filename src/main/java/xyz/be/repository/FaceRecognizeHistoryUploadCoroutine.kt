/*
 * Uploads a face recognition result to the autos service as a multipart form. Text fields go
 * first, then an optional image, then auth fields from clientInfo, and the built body is posted.
 */
package xyz.be.repository

import xyz.be.remote.model.entity.faceRecognize.FaceRecognizeHistoryEntity

import java.io.File

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

import xyz.be.remote.ClientInfo

internal suspend fun AutosRepositoryImpl.faceRecognizeHistoryUploadCoroutine(
    imagePath: String,
    clientInfo: ClientInfo,
    driverRanking: String,
    driverCityId: String,
    score: String,
    status: String,
    rawResult: String,
    note: String
): FaceRecognizeHistoryEntity {
    val file = File(imagePath)
    val multipartBuilder = MultipartBody.Builder().setType(MultipartBody.FORM)
    multipartBuilder.addFormDataPart("driver_ranking", driverRanking)
    multipartBuilder.addFormDataPart("driver_city_id", driverCityId)
    multipartBuilder.addFormDataPart("score", score)
    multipartBuilder.addFormDataPart("status", status)
    multipartBuilder.addFormDataPart("raw_result", rawResult)
    multipartBuilder.addFormDataPart("note", note)
    // The type field is always the literal "2", whatever the arguments are.
    multipartBuilder.addFormDataPart("type", "2")
    // The image is only attached when the path points to an existing regular file
    if (file.exists() && !file.isDirectory) {
        // The part keeps the file's own name and streams its contents with a generic image media
        // type.
        multipartBuilder.addFormDataPart(
            "image_url",
            file.name,
            file.asRequestBody("image/*".toMediaType())
        )
    }
    // Auth fields have to be added before build(), because the request body is built from the
    // parts present at that point.
    applyAuthFormData(multipartBuilder, clientInfo)
    return autosService.faceRecognizeHistory(multipartBuilder.build())
}
