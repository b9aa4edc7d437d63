/*
 * Uploads a raw RequestBody, whose form the caller builds, with the given Authorization header
 * value.
 */
package xyz.be.remote

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST
import xyz.be.remote.model.entity.photo.UploadPhotoEntity

interface PhotoServices {
    @POST("upload")
    suspend fun upload(
        @Header("Authorization") token: String,
        @Body request: RequestBody,
    ): UploadPhotoEntity
}
