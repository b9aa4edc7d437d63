/*
 * Builds the checkout request for a web order from its dishes, delivery details, promo ids and
 * totals, then sends it through the food repository's merchant service. Each dish becomes an item
 * and each of its customizations becomes a list of option entries, so the request nests order,
 * items, customizations and options.
 */
package xyz.be.repository

import xyz.be.model.food.CustomizeJson
import xyz.be.model.food.Dish
import xyz.be.remote.model.request.food.CheckOutCustomizeRequest
import xyz.be.remote.model.request.food.CheckOutDeliveryRequest
import xyz.be.remote.model.request.food.CheckOutItemsRequest
import xyz.be.remote.model.request.food.CheckOutOptionRequest
import xyz.be.remote.model.request.food.CheckOutPromoRequest
import xyz.be.remote.model.request.food.CheckOutRequest

suspend fun checkoutItemsLambda(
    deliveryName: String?,
    deliveryAddress: String?,
    deliveryLatitude: Double?,
    deliveryLongitude: Double?,
    dishes: List<Dish>,
    promoId: Int?,
    couponId: Int?,
    webOrderId: Int,
    providerId: Int,
    productsTotal: Double,
    totalWithoutAdditions: Double,
    repository: FoodRepositoryImpl
) = run {
    // Delivery fields are passed as given, nulls included.
    val deliveryRequest = CheckOutDeliveryRequest(
        deliveryName,
        deliveryAddress,
        deliveryLatitude,
        deliveryLongitude
    )
    
    val checkoutItems = dishes.map { dish ->
        // Customizations without any selected option are left out
        val customizes = dish.customizeJson.mapNotNull { customize: CustomizeJson ->
            val options = customize.options.map {
                // The option's quantity goes in the options field, and its price is cut to a whole
                // number, so 12.75 becomes 12.
                CheckOutOptionRequest(
                    id = it.id,
                    options = it.quantity,
                    price = it.price.toInt()
                )
            }
            if (options.isNotEmpty()) {
                CheckOutCustomizeRequest(
                    id = customize.id,
                    options = options
                )
            } else null
        }
        // The item id is sent as text, and a dish with no kept customizations sends null instead
        // of an empty list.
        CheckOutItemsRequest(
            orderItemId = dish.orderItemId,
            itemId = dish.itemId.toString(),
            modifyStatus = dish.modifyStatus,
            quantity = dish.quantity,
            price = dish.price.toInt(),
            note = dish.notes,
            customizes = customizes.ifEmpty { null }
        )
    }
    
    // The promo block always carries true and repeats the order id as text, next to the numeric
    // webOrderId.
    val checkoutRequest = CheckOutRequest(
        webOrderId,
        providerId.toString(),
        deliveryRequest,
        CheckOutPromoRequest(promoId, couponId, true, webOrderId.toString()),
        productsTotal,
        totalWithoutAdditions,
        checkoutItems
    )
    
    // This call's result is the block's value, so it is also the function's return value.
    repository.merchantService.checkoutItems(checkoutRequest)
}
