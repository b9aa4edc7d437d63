/*
 * Declares three suspend Retrofit calls on versioned driver map paths: place autocomplete and
 * place detail under v1, and direction under v2. Each posts its request as the body and decodes
 * the reply into its own entity type.
 */
package xyz.be.remote

import retrofit2.http.Body
import retrofit2.http.POST

import xyz.be.remote.model.entity.AutocompleteEntity
import xyz.be.remote.model.entity.DirectionEntity
import xyz.be.remote.model.entity.favoriteDestination.DestinationDetailEntity
import xyz.be.remote.model.request.DirectionRequest
import xyz.be.remote.model.request.favoriteDestination.AutocompleteRequest
import xyz.be.remote.model.request.favoriteDestination.PlaceDetailRequest

interface BeMapService {

    @POST("v1/drivers/places/autocomplete")
    suspend fun autocomplete(@Body request: AutocompleteRequest): AutocompleteEntity

    @POST("v1/drivers/places/details")
    suspend fun placeDetail(@Body request: PlaceDetailRequest): DestinationDetailEntity

    @POST("v2/drivers/direction")
    suspend fun direction(@Body request: DirectionRequest): DirectionEntity
}
