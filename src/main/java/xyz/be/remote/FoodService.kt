/*
 * Delivery-order calls that read an edit confirmation, confirm processing, announce and mark
 * delivery, end it, upload ride images and choose a delivery point. Each call is a POST to an
 * unprefixed path. Each returns the shared base response unless a specific entity is declared.
 */
package xyz.be.remote

import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.POST
import xyz.be.remote.model.entity.BaseEntity
import xyz.be.remote.model.entity.EditOrderConfirmationEntity
import xyz.be.remote.model.entity.EndDeliveryEntity
import xyz.be.remote.model.request.AboutDeliverRequest
import xyz.be.remote.model.request.BeClientRequest
import xyz.be.remote.model.request.ChooseDeliveryPointRequest
import xyz.be.remote.model.request.ConfirmProcessedRequest
import xyz.be.remote.model.request.EndDeliveryRequest
import xyz.be.remote.model.request.MarkDeliveredRequest

interface FoodService {
    @POST("get_edit_order_confirmation")
    suspend fun getEditOrderConfirmation(@Body request: BeClientRequest = BeClientRequest()): EditOrderConfirmationEntity

    @POST("confirm_order_processed")
    suspend fun confirmOrderProcessed(@Body request: ConfirmProcessedRequest): BaseEntity

    @POST("about_to_deliver")
    suspend fun aboutToDeliver(@Body request: AboutDeliverRequest): BaseEntity

    @POST("mark_delivered")
    suspend fun markDelivered(@Body request: MarkDeliveredRequest): BaseEntity

    @POST("end_delivery")
    suspend fun endDelivery(@Body request: EndDeliveryRequest): EndDeliveryEntity

    /**
     * The body is sent as the given RequestBody without conversion, so the caller sets its content
     * type and form, such as multipart.
     */
    @POST("upload_ride_images")
    suspend fun uploadRideImages(@Body file: RequestBody): BaseEntity

    @POST("choose_delivery")
    suspend fun chooseDeliveryPoint(@Body request: ChooseDeliveryPointRequest): BaseEntity
}
