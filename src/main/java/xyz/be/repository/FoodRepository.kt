/*
 * Declares the food-delivery operations: reading restaurant and item details, checking out or
 * modifying an order's dishes, and reporting delivery steps such as merchant processing, arrival
 * at drop-off, photos and ending the delivery. Every function returns a Result; only the user
 * property does not.
 */
package xyz.be.repository

import java.io.File
import xyz.be.model.BaseData
import xyz.be.model.EditOrderConfirmation
import xyz.be.model.User
import xyz.be.model.food.Dish
import xyz.be.model.food.FoodItemDetail
import xyz.be.model.food.FoodModifiedModel
import xyz.be.model.food.RestaurantDetail
import xyz.be.remote.ClientInfo
import xyz.be.utils.Result

interface FoodRepository {
    fun fetchRestaurantDetail(restaurantId: Int, latitude: Double, longitude: Double): Result<RestaurantDetail>
    fun fetchItemDetail(orderItemId: Int, dishId: Int, latitude: Double, longitude: Double): Result<FoodItemDetail>
    /**
     * user is nullable, so callers must handle a missing user.
     */
    val user: User?

    fun checkoutItems(
        orderId: Int,
        restaurantId: Int,
        latitude: Double,
        longitude: Double,
        listItem: List<Dish>,
        foodPromoId: Int?,
        deliveryPromoId: Int?,
        dropOffLabel: String?,
        dropOffAddress: String?,
        dropOffLatitude: Double?,
        dropOffLongitude: Double?
    ): Result<FoodModifiedModel>

    fun getEditOrderConfirmation(): Result<EditOrderConfirmation>
    fun checkModifyOrder(orderId: Int): Result<BaseData>
    /**
     * Takes pick-up label, address and coordinates where checkoutItems takes drop-off ones. All
     * four location fields are nullable.
     */
    fun confirmModifyOrder(
        orderId: Int,
        restaurantId: Int,
        latitude: Double,
        longitude: Double,
        listItem: List<Dish>,
        foodPromoId: Int?,
        deliveryPromoId: Int?,
        pickUpLabel: String?,
        pickUpAddress: String?,
        pickUpLatitude: Double?,
        pickUpLongitude: Double?
    ): Result<BaseData>

    /**
     * latitude, longitude and engagementId follow parameters that have defaults, so callers that
     * skip distance or waitTime must name the later arguments. Coordinates here are Strings, not
     * Double.
     */
    fun confirmMarkDelivered(
        deliveryId: Int,
        referenceId: Int,
        distance: Double? = null,
        waitTime: Double? = null,
        latitude: String,
        longitude: String,
        rideTime: Double? = null,
        engagementId: Int
    ): Result<BaseData>

    /**
     * Both ids are nullable Strings, unlike the Int ids used elsewhere in this interface.
     */
    fun chooseDeliveryPoint(orderId: String?, deliveryId: String?): Result<BaseData>
    /**
     * deliveryId may be null, while engagementId and the list of files are required.
     */
    fun uploadImagesRide(
        clientInfo: ClientInfo,
        engagementId: Int,
        deliveryId: Int?,
        files: List<File>
    ): Result<BaseData>

    /**
     * Every parameter is required, with no defaults. Coordinates are Strings, while distances,
     * times, tip and toll are Double, and ride time and wait time are each given both plain and in
     * seconds.
     */
    fun endDelivery(
        businessId: Int,
        customerId: Int,
        distanceTravelled: Double,
        distanceTravelledLog: Double,
        engagementId: Int,
        flagDistanceTravelled: Int,
        isCached: Int,
        lastAccurateLatitude: String,
        lastAccurateLongitude: String,
        latitude: String,
        longitude: String,
        referenceId: Int,
        rideDistanceUsingHaversine: Double,
        rideTime: Double,
        rideTimeSeconds: Double,
        rideTimeSecondsDb: Double,
        rideType: Int,
        tipAmount: Double,
        tollCharge: Double,
        waitTime: Double,
        waitTimeSeconds: Double
    ): Result<BaseData>

    fun confirmMerchantProcessed(latitude: Double, longitude: Double, engagementId: Int): Result<BaseData>

    fun aboutToDeliver(deliveryId: Int, latitude: String, longitude: String, engagementId: Int): Result<BaseData>

    /**
     * Coordinates are Double here, whereas aboutToDeliver and confirmMarkDelivered take them as
     * Strings.
     */
    fun markArrivedDropOff(latitude: Double, longitude: Double, orderId: Int): Result<BaseData>
}
