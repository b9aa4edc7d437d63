/*
 * Builds one CheckOutRequest from the merchant, the order code, the delivery contact and location,
 * the promo and the dish list, then submits it through merchantService.confirmModifyOrder and
 * returns its result. Each dish becomes a CheckOutItemsRequest carrying its nested customizations
 * and their options. Dish and option prices are cut to Int with toInt, which truncates toward
 * zero, so 12.9 is sent as 12.
 */
package xyz.be.repository

import xyz.be.model.food.Dish
import xyz.be.remote.model.request.food.CheckOutCustomizeRequest
import xyz.be.remote.model.request.food.CheckOutDeliveryRequest
import xyz.be.remote.model.request.food.CheckOutItemsRequest
import xyz.be.remote.model.request.food.CheckOutOptionRequest
import xyz.be.remote.model.request.food.CheckOutPromoRequest
import xyz.be.remote.model.request.food.CheckOutRequest

/**
 * orderCode goes out as a String, and merchantId is used twice: as the request's Int id and, as a
 * String, inside the promo part, whose third argument is always true.
 */
suspend fun ConfirmModifyOrderLambda(
  orderId: String?,
  phone: String?,
  latitude: Double?,
  longitude: Double?,
  dishes: List<Dish>,
  promoId: Int?,
  promoAmount: Int?,
  merchantId: Int,
  orderCode: Int,
  totalPrice: Double,
  payAmount: Double,
  foodRepository: FoodRepositoryImpl
) = foodRepository.merchantService.confirmModifyOrder(
  CheckOutRequest(merchantId,
                  orderCode.toString(),
                  CheckOutDeliveryRequest(orderId, phone, latitude, longitude),
                  CheckOutPromoRequest(
                    promoId,
                    promoAmount,
                    true,
                    merchantId.toString()
                  ),
                  totalPrice,
                  payAmount,
                  dishes.map { dish ->
                    CheckOutItemsRequest(dish.orderItemId,
                                         dish.itemId.toString(),
                                         dish.modifyStatus,
                                         dish.quantity,
                                         dish.price.toInt(),
                                         dish.notes,
                                         // customizations without options are left out
                                         dish.customizeJson.mapNotNull { customize ->
                                           val options = customize.options.map { data ->
                                             CheckOutOptionRequest(
                                               data.id,
                                               data.quantity,
                                               data.price.toInt()
                                             )
                                           }
                                           // A customization with an empty options list maps to
                                           // null and mapNotNull drops it, so a dish with three
                                           // customizations, one of them without options, sends
                                           // two.
                                           if (options.isEmpty()) null
                                           else CheckOutCustomizeRequest(
                                             customize.id,
                                             options
                                           )
                                         }.run {
                                           // When no customization is left, the field is sent as
                                           // null rather than an empty list, so dishes without
                                           // customizations carry no customization data.
                                           if (this.isEmpty()) null else this
                                         })
                  })
)
