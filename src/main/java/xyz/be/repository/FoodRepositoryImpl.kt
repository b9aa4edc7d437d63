/*
 * Implements FoodRepository for delivery and food-order operations. Each method builds a call
 * object or request, runs it through apiServiceHandler.callSync, and maps the returned entity to a
 * domain model with one of the mapTo… extensions. All of that is wrapped in
 * resultResolver.resolve, so callers get a Result rather than a raw entity. The class holds only
 * its constructor dependencies and keeps no state between calls. The signed-in user is read from
 * the DAO on demand.
 */
package xyz.be.repository

import java.io.File
import xyz.be.dao.UserDao
import xyz.be.model.BaseData
import xyz.be.model.EditOrderConfirmation
import xyz.be.model.User
import xyz.be.model.food.Dish
import xyz.be.model.food.FoodItemDetail
import xyz.be.model.food.FoodModifiedModel
import xyz.be.model.food.RestaurantDetail
import xyz.be.remote.ClientInfo
import xyz.be.remote.FoodService
import xyz.be.remote.MarketPlaceService
import xyz.be.remote.MerchantService
import xyz.be.remote.model.entity.BaseEntity
import xyz.be.remote.model.entity.EditOrderConfirmationEntity
import xyz.be.remote.model.entity.food.RestaurantDataEntity
import xyz.be.remote.model.request.EndDeliveryRequest
import xyz.be.repository.mapping.mapToBaseData
import xyz.be.repository.mapping.mapToConfirmation
import xyz.be.repository.mapping.mapToItemDetail
import xyz.be.repository.mapping.mapToModifiedModel
import xyz.be.repository.mapping.mapToRestaurantDetail
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.ResultResolver
import xyz.be.utils.Result

/**
 * The three services are internal rather than private, so other code in the same module can reach
 * them through an instance of this class.
 */
class FoodRepositoryImpl(
    private val resultResolver: ResultResolver,
    private val apiServiceHandler: ApiServiceHandler,
    internal val foodService: FoodService,
    internal val marketPlaceService: MarketPlaceService,
    internal val merchantService: MerchantService,
    private val dao : UserDao
) : FoodRepository {
    /**
     * Read from the DAO on every access with no caching, so two reads may return different users
     * or null.
     */
    override val user: User?
        get() = dao.getUser()
    override fun aboutToDeliver(
        engagementId: Int,
        latitude: String,
        longitude: String,
        statusCode: Int
    ): Result<BaseData> =
        resultResolver.resolve {
            apiServiceHandler.callSync {
                // Arguments are positional and follow a different order from this method:
                // engagementId goes fourth. latitude and longitude are both Strings, so swapping
                // them would still compile.
                AboutToDeliverLambda(
                    latitude,
                    longitude,
                    statusCode,
                    engagementId,
                    this
                )
            }.mapToBaseData()
        }

    override fun chooseDeliveryPoint(latLngFind: String?, latLngLatest: String?): Result<BaseData> =
        resultResolver.resolve {
            apiServiceHandler.callSync {
                chooseDeliveryPointLambda(latLngFind, latLngLatest, this)
            }.mapToBaseData()
        }

    override fun confirmModifyOrder(
        serviceTypeId: Int,
        shopId: Int,
        price: Double,
        taxed: Double,
        listItem: List<Dish>,
        paymentMethodId: Int?,
        paymentMethodItemId: Int?,
        outworldId: String?,
        phoneNumber: String?,
        latitude: Double?,
        longitude: Double?,
    ): Result<BaseData> =
        resultResolver.resolve {
            apiServiceHandler.callSync {
                    // The call object takes its fields in a different order from this method's
                    // signature: phone, outworld id and coordinates come first, and shopId, price
                    // and taxed come last. The Int ids and the Double values sit beside same-typed
                    // neighbours, so a misplaced argument would compile silently.
                    ConfirmModifyOrderLambda(
                        phoneNumber,
                        outworldId,
                        latitude,
                        longitude,
                        listItem,
                        paymentMethodItemId,
                        paymentMethodId,
                        serviceTypeId,
                        shopId,
                        price,
                        taxed,
                        this
                    )
            }.mapToBaseData()
        }

    override fun confirmMerchantProcessed(
        latitude: Double,
        longitude: Double,
        engagementId: Int,
    ): Result<BaseData> =
        resultResolver.resolve {
            apiServiceHandler.callSync {
                ConfirmProcessedLambda(
                    latitude, longitude,
                    engagementId,
                    this
                )
            }.mapToBaseData()
        }


    override fun fetchItemDetail(
        shopId: Int,
        itemId: Int,
        latitude: Double,
        longitude: Double
    ): Result<FoodItemDetail> =
        resultResolver.resolve {
            apiServiceHandler.callSync {
                // The call object's execute() runs inside the block, so the block yields whatever
                // execute() returns rather than the call object itself.
                FetchFoodItemDetailCall(
                    shopId, itemId,
                    latitude, longitude,
                    this
                ).execute()
            }.mapToItemDetail()
        }

    /**
     * Unlike the block form, the call object is passed straight to callSync, and its result is
     * cast to RestaurantDataEntity. A result of any other type makes the cast throw
     * ClassCastException inside the resolve block.
     */
    override fun fetchRestaurantDetail(
        restaurantId: Int,
        latitude: Double,
        longitude: Double
    ): Result<RestaurantDetail> =
        resultResolver.resolve {
            (apiServiceHandler.callSync(
                RestaurantDetailLambda(restaurantId, latitude, longitude, this)
            ) as RestaurantDataEntity).mapToRestaurantDetail()
        }

    /**
     * Takes no parameters. The result is cast to EditOrderConfirmationEntity in the same way, so a
     * different result type throws ClassCastException before mapping.
     */
    override fun getEditOrderConfirmation(): Result<EditOrderConfirmation> =
        resultResolver.resolve {
            (apiServiceHandler.callSync(
                EditOrderConfirmationLambda(this)
            ) as EditOrderConfirmationEntity).mapToConfirmation()
        }

    override fun checkModifyOrder(latest: Int): Result<BaseData> =
        resultResolver.resolve {
            apiServiceHandler.callSync {
                // This call object takes this first and latest second, the reverse of the other
                // call objects here.
                CheckModifyOrderLambda(this, latest)
            }.mapToBaseData()
        }


    override fun checkoutItems(
        serviceTypeId: Int,
        shopId: Int,
        price: Double,
        taxed: Double,
        listItem: List<Dish>,
        paymentMethodId: Int?,
        paymentMethodItemId: Int?,
        outworldId: String?,
        phoneNumber: String?,
        latitude: Double?,
        longitude: Double?,
    ): Result<FoodModifiedModel> =
        resultResolver.resolve {
            apiServiceHandler.callSync {
                    // Uses the same argument order as confirmModifyOrder, but the result is mapped
                    // to a FoodModifiedModel instead of BaseData.
                    checkoutItemsLambda(
                        phoneNumber,
                        outworldId,
                        latitude,
                        longitude,
                        listItem,
                        paymentMethodItemId,
                        paymentMethodId,
                        serviceTypeId,
                        shopId,
                        price,
                        taxed,
                        this
                    )
            }.mapToModifiedModel()
        }

    override fun uploadImagesRide(
        clientInfo: ClientInfo,
        engagementId: Int,
        deliveryId: Int?,
        files: List<File>
    ): Result<BaseData> =
        resultResolver.resolve {
            apiServiceHandler.callSync {
                // The object is invoked with () inside the block, so callSync receives its invoke
                // result, not the object. deliveryId may be null and is passed through unchecked.
                UploadRideImagesLambda(
                    deliveryId, engagementId, files, clientInfo, this
                )()
            }.mapToBaseData()
        }

    override fun confirmMarkDelivered(
        cargoNumber: Int,
        rate: Int,
        orderId: Double?,
        totalTip: Double?,
        latitude: String,
        longitude: String,
        latitudePoint: Double?,
        deliveryId: Int,
    ): Result<BaseData> =
        resultResolver.resolve {
            apiServiceHandler.callSync {
                    // Argument order differs from the signature: orderId and deliveryId come
                    // second and third, rate moves after the String coordinates, and totalTip goes
                    // last. orderId, latitudePoint and totalTip are nullable Doubles.
                    markDeliveredLambda(
                        cargoNumber,
                        orderId,
                        deliveryId,
                        latitude,
                        longitude,
                        rate,
                        latitudePoint,
                        totalTip,
                        this,
                    )
            }.mapToBaseData()
        }

    /**
     * The result is cast to BaseEntity before mapping. orderId goes to the call object ahead of
     * the coordinates, the reverse of this method's order.
     */
    override fun markArrivedDropOff(
        latitude: Double,
        longitude: Double,
        orderId: Int,
    ): Result<BaseData> =
        resultResolver.resolve {
            (apiServiceHandler.callSync(
                MarkArrivedDropOffLambda(
                    orderId,
                    latitude,
                    longitude,
                    this
                )
            ) as BaseEntity).mapToBaseData()
        }

    override fun endDelivery(
        id: Int,
        referenceId: Int,
        distance: Double,
        expectedDuration: Double,
        statusId: Int,
        serviceTypeId: Int,
        customerId: Int,
        lastAccurateLatitude: String,
        lastAccurateLongitude: String,
        latitude: String,
        longitude: String,
        duration: Int,
        discount: Double,
        lastLatitude: Double,
        lastLongitude: Double,
        totalPrice: Double,
        waitTime: Int,
        etaPickupTime: Double,
        etaDeliveryTime: Double,
        price: Double,
        taxed: Double,
    ): Result<BaseData> =
        resultResolver.resolve {
            apiServiceHandler.callSync {
                // Only this method calls a service directly instead of going through a call
                // object. The request is built positionally, and waitTime is passed last, after
                // taxed, although it sits between totalPrice and etaPickupTime in this method's
                // parameters. With so many adjacent Double and String values, a misplaced argument
                // usually still compiles.
                foodService.endDelivery(
                    EndDeliveryRequest(
                        id,
                        referenceId,
                        distance,
                        expectedDuration,
                        statusId,
                        serviceTypeId,
                        customerId,
                        lastAccurateLatitude,
                        lastAccurateLongitude,
                        latitude,
                        longitude,
                        duration, discount,
                        lastLatitude,
                        lastLongitude,
                        totalPrice,
                        etaPickupTime,
                        etaDeliveryTime,
                        price,
                        taxed,
                        waitTime
                    )
                )
            }.mapToBaseData()
        }

}
