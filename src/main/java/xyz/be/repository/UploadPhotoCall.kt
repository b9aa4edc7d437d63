/*
 * Uploads photos as one multipart form, made of a service field plus one images part per file. The
 * form is sent with the given token as a Bearer value.
 */
package xyz.be.repository

import java.io.File

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

class UploadPhotoCall(
    private val repository: PhotoRepositoryImpl,
    private val token: String,
    private val serviceName: String,
    private val files: List<File>,
) {
    suspend operator fun invoke() = run {
        val builder = MultipartBody.Builder().setType(MultipartBody.FORM)

        builder.addFormDataPart("service", serviceName)

        for (file in files) {
            // Missing paths and directories are skipped without error. An empty or all-invalid
            // list still uploads a form that holds only the service field.
            if (file.exists() && !file.isDirectory) {
                builder.addFormDataPart(
                    "images",
                    file.name,
                    file.asRequestBody("multipart/form-data".toMediaType())
                )
            }
        }

        repository.photoServices.upload("Bearer $token", builder.build())

    }
}
