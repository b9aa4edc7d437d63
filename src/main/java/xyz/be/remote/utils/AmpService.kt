/*
 * Declares a Retrofit streaming GET that fetches a response body from any absolute URL.
 */
package xyz.be.remote.utils

import okhttp3.ResponseBody
import retrofit2.http.GET
import retrofit2.http.Streaming
import retrofit2.http.Url

interface AmpService {

    @Streaming
    @GET
    suspend fun downloadFile(@Url fileUrl: String): ResponseBody?
}
