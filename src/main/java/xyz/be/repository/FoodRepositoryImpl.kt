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
import xyz.be.repository.mapping.mapToBaseData
import xyz.be.repository.mapping.mapToConfirmation
import xyz.be.repository.mapping.mapToItemDetail
import xyz.be.repository.mapping.mapToModifiedModel
import xyz.be.repository.mapping.mapToRestaurantDetail
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.ResultResolver
import xyz.be.utils.Result

/**
 * Every call except getUser goes through apiServiceHandler.callSync inside resultResolver.resolve,
 * and the raw response is then mapped to the declared model. Each *Lambda takes positional
 * arguments in its own order, not in the order of the method's parameters, so a reordering must be
 * checked against that lambda's constructor.
 */
class FoodRepositoryImpl(
    private val resultResolver: ResultResolver,
    private val apiServiceHandler: ApiServiceHandler,
    private val foodService: FoodService,
    private val marketPlaceService: MarketPlaceService,
    private val merchantService: MerchantService,
    private val dao : UserDao
) : FoodRepository {
    /**
     * This reads the DAO directly without resultResolver, so unlike the other methods it returns a
     * bare User? rather than a Result.
     */
    override fun getUser(): User? {
        return dao.getUser()
    }
    override fun aboutToDeliver(
        engagementId: Int,
        latitude: String,
        longitude: String,
        statusCode: Int
    ): Result<BaseData> =
        resultResolver.resolve {
            // Latitude and longitude come before statusCode and engagementId here, the reverse of
            // this method's parameter order.
            mapToBaseData(
                apiServiceHandler.callSync(
                    AboutToDeliverLambda(
                        latitude,
                        longitude,
                        statusCode,
                        engagementId,
                        this,
                        null
                    )
                )
            )
        }

    override fun chooseDeliveryPoint(latLngFind: String?, latLngLatest: String?): Result<BaseData> =
        resultResolver.resolve {
            mapToBaseData(
                apiServiceHandler.callSync(
                    ChooseDeliveryPointLambda(latLngFind, latLngLatest, this, null)
                )
            )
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
            mapToBaseData(
                apiServiceHandler.callSync(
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
                        this,
                        null
                    )
                )
            )
        }

    /**
     * The last two arguments are null then this, the reverse of most lambdas in this class, so
     * keep that order when editing.
     */
    override fun confirmMerchantProcessed(
        latitude: Double,
        longitude: Double,
        engagementId: Int,
    ): Result<BaseData> =
        resultResolver.resolve {
            mapToBaseData(
                apiServiceHandler.callSync(
                    ConfirmProcessedLambda(
                        latitude, longitude,
                        engagementId,
                        null,
                        this
                    )
                )
            )
        }


    override fun fetchItemDetail(
        shopId: Int,
        itemId: Int,
        latitude: Double,
        longitude: Double
    ): Result<FoodItemDetail> =
        resultResolver.resolve {
            mapToItemDetail(
                apiServiceHandler.callSync(
                    FetchItemDetailLambda(
                        shopId, itemId,
                        latitude, longitude,
                        this,
                        null
                    )
                )
            )
        }

    override fun fetchRestaurantDetail(
        restaurantId: Int,
        latitude: Double,
        longitude: Double
    ): Result<RestaurantDetail> =
        resultResolver.resolve {
            // RestaurantDetailLambda also takes null before this, and restaurantId goes after the
            // coordinates.
            mapToRestaurantDetail(
                apiServiceHandler.callSync(
                    RestaurantDetailLambda(latitude, longitude, restaurantId, null, this)
                )
            )
        }

    override fun getEditOrderConfirmation(): Result<EditOrderConfirmation> =
        resultResolver.resolve {
            mapToConfirmation(
                apiServiceHandler.callSync(
                    EditOrderConfirmationLambda(this, null)
                )
            )
        }

    /**
     * In this call `this` comes first, ahead of `latest`.
     */
    override fun checkModifyOrder(latest: Int): Result<BaseData> =
        resultResolver.resolve {
            mapToBaseData(
                apiServiceHandler.callSync(
                    CheckModifyOrderLambda(this, latest, null)
                )
            )
        }


    /**
     * The arguments are the same, in the same order, as in confirmModifyOrder, but a different
     * lambda runs and the result is mapped to FoodModifiedModel instead of BaseData.
     */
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
            mapToModifiedModel(
                apiServiceHandler.callSync(
                    CheckoutItemsLambda(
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
                        this,
                        null
                    )
                )
            )
        }

    /**
     * deliveryId may be null and is passed through as it is, ahead of engagementId.
     */
    override fun uploadImagesRide(
        clientInfo: ClientInfo,
        engagementId: Int,
        deliveryId: Int?,
        files: List<File>
    ): Result<BaseData> =
        resultResolver.resolve {
            mapToBaseData(
                apiServiceHandler.callSync(
                    UploadRideImagesLambda(
                        deliveryId, engagementId, files, clientInfo, this, null
                    )
                )
            )
        }

    /**
     * orderId, latitudePoint and totalTip are all Double?, so swapping them still compiles. Check
     * the order against MarkDeliveredLambda, which puts deliveryId third and rate after longitude.
     */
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
            mapToBaseData(
                apiServiceHandler.callSync(
                    MarkDeliveredLambda(
                        cargoNumber,
                        orderId,
                        deliveryId,
                        latitude,
                        longitude,
                        rate,
                        latitudePoint,
                        totalTip,
                        this,
                        null,
                    )
                )
            )
        }

    override fun markArrivedDropOff(
        latitude: Double,
        longitude: Double,
        orderId: Int,
    ): Result<BaseData> =
        resultResolver.resolve {
            mapToBaseData(
                apiServiceHandler.callSync(
                    MarkArrivedDropOffLambda(
                        latitude,
                        longitude,
                        orderId,
                        null,
                        this
                    )
                )
            )
        }

    /**
     * waitTime is passed last, after taxed, even though it sits after totalPrice in this
     * signature. Many of these parameters are Double or Int, so a misplaced argument still
     * compiles.
     */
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
            mapToBaseData(
                apiServiceHandler.callSync(
                    EndDeliveryLambda(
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
                        waitTime,
                        this,
                        null
                    )
                )
            )
        }

}
