/*
 * Fetches an external token for the be-photo service, sending the caller's authorization and
 * client id as headers.
 */
package xyz.be.remote

import retrofit2.http.GET
import retrofit2.http.Header
import xyz.be.remote.model.entity.photo.ExternalTokenEntity

interface GatewayServices {

    @GET("external_token?service=be-photo")
    suspend fun retrieveExternalToken(@Header("Authorization") token: String, @Header("client_id") clientId: String): ExternalTokenEntity
}
