/*
 * Implements AutosRepository as a thin layer over the remote API. Most methods build a request
 * from their arguments plus device facts held in AppEnvironment, run the call through
 * apiServiceHandler.callSync and map the reply with the mapping extensions. Nearly all of them
 * wrap this in resultResolver.resolve and return a Result. getScheduleTripDetail and
 * acceptScheduleBooking instead return the mapped value bare, while getFareDetailInfo and
 * fetchEmergencyList reduce the Result to null or an empty list. The login, update and clear paths
 * write the user through UserDao and then call publishUser, and userLiveData re-reads the stored
 * user after each such notice.
 */
package xyz.be.repository

import kotlinx.coroutines.launch
import java.io.File
import xyz.be.common.AppEnvironment
import xyz.be.core.config.UserConfig
import xyz.be.dao.UserDao
import xyz.be.model.BaseData
import xyz.be.model.CancelDeliveryData
import xyz.be.model.CustomerInformation
import xyz.be.model.CustomerLocation
import xyz.be.model.DisplayMessageWithHighlight
import xyz.be.model.DriverActionStatus
import xyz.be.model.EnableAccountModel
import xyz.be.model.FaceRecognize
import xyz.be.model.Fare4hInformation
import xyz.be.model.FareDetailInfo
import xyz.be.model.FareInformation
import xyz.be.model.FareSectionInfo
import xyz.be.model.FavorDispatchEntity
import xyz.be.model.ForceUpdateAppInfo
import xyz.be.model.GroupMenuItem
import xyz.be.model.HeatMapDomain
import xyz.be.model.DriverInboxDetail
import xyz.be.model.InboxInformation
import xyz.be.model.InboxItem
import xyz.be.model.KYC
import xyz.be.model.MaskingCallInformation
import xyz.be.model.MenuItem
import xyz.be.model.OtpInfo
import xyz.be.model.QRCodeInformation
import xyz.be.model.Reason
import xyz.be.model.ScheduleBooking
import xyz.be.model.dynamic_service.SubTripDetail
import xyz.be.model.emergency.ContactEmergency
import xyz.be.model.schedule.ScheduleTripData
import xyz.be.model.schedule.ScheduleTripDetail
import xyz.be.model.schedule.ScheduleTripError
import xyz.be.model.User
import xyz.be.model.WalletBalance
import xyz.be.remote.AutosService
import xyz.be.remote.ClientInfo
import xyz.be.remote.dto.CancelReasonsDTO
import xyz.be.remote.model.entity.login.LoginEntity
import xyz.be.remote.model.request.AcceptRequestRide
import xyz.be.remote.model.request.AcknowledgeRequest
import xyz.be.remote.model.request.AgreeTermsRequest
import xyz.be.remote.model.request.CalculateTripFareRequest
import xyz.be.remote.model.request.CancelDeliveryRequest
import xyz.be.remote.model.request.CancelReasonRequest
import xyz.be.remote.model.request.CancelRequestRide
import xyz.be.remote.model.request.CancelRideReasonRequest
import xyz.be.remote.model.request.ChooseDeliveryPointRequest
import xyz.be.remote.model.request.ChoosePoint4hRequest
import xyz.be.remote.model.request.scheduleBooking.CancelScheduleBookingRequest
import xyz.be.remote.model.request.scheduleBooking.ConfirmRequest
import xyz.be.remote.model.request.scheduleBooking.ScheduleBookingRequest
import xyz.be.remote.model.request.scheduleBooking.ScheduleJobsRequest
import xyz.be.remote.model.request.AddEmergencyContactRequest
import xyz.be.remote.model.request.FetchEmergencyContactsRequest
import xyz.be.remote.model.request.RemoveEmergencyContactRequest
import xyz.be.remote.model.request.favoriteDestination.CreateDestinationRequest
import xyz.be.remote.model.request.CurrentStatusRequest
import xyz.be.remote.model.request.DriverVerifyUserRequest
import xyz.be.remote.model.request.EndDeliveryRequest
import xyz.be.remote.model.request.EndGoingForthRideRequest
import xyz.be.remote.model.request.EndRideRequest
import xyz.be.remote.model.request.EndSessionRequest
import xyz.be.remote.model.request.FetchCustomerLocationRequest
import xyz.be.remote.model.request.DriverInboxDetailRequest
import xyz.be.remote.model.request.FetchInboxRequest
import xyz.be.remote.model.request.ReadInboxRequest
import xyz.be.remote.model.request.FetchKycRequest
import xyz.be.remote.model.request.ForceUpdateAppRequest
import xyz.be.remote.model.request.FraudLocationRequest
import xyz.be.remote.model.request.GroupMenuRequest
import xyz.be.remote.model.request.ManualHeatMapRequest
import xyz.be.remote.model.request.MarkArrivedRequest
import xyz.be.remote.model.request.MarkArrivedStopPointRequest
import xyz.be.remote.model.request.MarkDeliveredRequest
import xyz.be.remote.model.request.MaskingCallRequest
import xyz.be.remote.model.request.OtpGeneratorRequest
import xyz.be.remote.model.request.OtpLoginRequest
import xyz.be.remote.model.request.bup.QRCodeRequest
import xyz.be.remote.model.request.RestrictNumberRequest
import xyz.be.remote.model.request.StartGoingBackRideRequest
import xyz.be.remote.model.request.StartRideRequest
import xyz.be.remote.model.request.StuckEndTripRequest
import xyz.be.remote.model.request.favoriteDestination.ToggleDestinationRequest
import xyz.be.remote.model.request.ToggleIncentiveRequest
import xyz.be.remote.model.request.TurnOnDriverAvailabilityRequest
import xyz.be.remote.model.request.UpdateDeliveryServiceRequest
import xyz.be.remote.model.request.favoriteDestination.UpdateDestinationRequest
import xyz.be.remote.model.request.UserRequest
import xyz.be.repository.entity.CurrentUserStatusEntity
import xyz.be.repository.mapping.getListGroupItem
import xyz.be.repository.mapping.getOtpModel
import xyz.be.repository.mapping.mapToAutoAcceptModel
import xyz.be.repository.mapping.mapToBaseData
import xyz.be.repository.mapping.mapToDomain
import xyz.be.repository.mapping.mapToListContactEmergency
import xyz.be.repository.mapping.mapToDriverAction
import xyz.be.repository.mapping.mapToFareInfo
import xyz.be.repository.mapping.mapToForceUpdateAppInfo
import xyz.be.repository.mapping.mapToInbox
import xyz.be.repository.mapping.mapToInboxItems
import xyz.be.repository.mapping.mapToLocation
import xyz.be.repository.mapping.mapToModel
import xyz.be.repository.mapping.mapToTripFare
import xyz.be.repository.mapping.mappingModel
import xyz.be.repository.mapping.toEntity
import xyz.be.repository.model.OtpModel
import xyz.be.repository.utils.ApiServiceHandler
import xyz.be.repository.utils.ResultResolver
import xyz.be.utils.JsonConverter
import xyz.be.utils.Result

/**
 * Keeps no mutable state of its own. The user lives behind dao, and change notices go through the
 * file-level userChanges, which every instance shares, so a save through one instance reaches
 * observers of another.
 */
class AutosRepositoryImpl(
    private val resultResolver: ResultResolver,
    private val apiServiceHandler: ApiServiceHandler,
    val autosService: AutosService,
    private val dao: UserDao,
    val userConfig: UserConfig,
    private val jsonConverter: JsonConverter
) : AutosRepository {

    /**
     * OS_CODE as text, for the OTP requests that carry the OS version as a string.
     */
    private fun osVersion() = AppEnvironment.OS_CODE.toString()

    /**
     * Root access as 1 or 0. otpRequest sends the Int, while UserRequest and OtpLoginRequest send
     * its text, "1" or "0".
     */
    private fun rooted() = if (AppEnvironment.IS_ROOT_ACCESS) 1 else 0

    /**
     * enable goes out as 1 or 0, and capCod passes through unchanged, null included.
     */
    override fun updateDeliveryService(
        latitude: Double,
        longitude: Double,
        enable: Boolean,
        capCod: Long?
    ): Result<String> = resultResolver.resolve {
        // The reply's message is the result. A null message becomes an empty string, so callers
        // never receive null.
        apiServiceHandler.callSync {
            autosService.updateDeliveryService(
                UpdateDeliveryServiceRequest(latitude, longitude, if (enable) 1 else 0, capCod)
            )
        }.message.orEmpty()
    }

    /**
     * Sends the fresh-token flag as a fixed "1", along with the device's root flag, device id and
     * the caller's position. A successful reply is saved and published, then returned unchanged as
     * the result.
     */
    override fun getUserInformation(
        latitude: String,
        longitude: String,
        appFlyerId: String
    ): Result<LoginEntity> = resultResolver.resolve {
        // also runs only after callSync returns, so a failed call neither saves nor publishes. The
        // save comes before publishUser so that observers re-read the new user.
        apiServiceHandler.callSync {
            autosService.fetchUserInformation(
                UserRequest(
                    latitude,
                    longitude,
                    deviceRooted = rooted().toString(),
                    uniqueDeviceId = AppEnvironment.DEVICE_UUID,
                    isAccessTokenNew = "1",
                    appsflyerId = appFlyerId
                )
            )
        }.also { dao.save(it.mapToDomain()); publishUser() }
    }

    /**
     * The helper called inside callSync works from the engagement id alone, and mapToLocation
     * turns its reply into the customer's position.
     */
    override fun fetchCustomerLocation(engagementId: Int): Result<CustomerLocation> =
        resultResolver.resolve {
            apiServiceHandler.callSync { fetchCustomerLocationCoroutine(engagementId) }.mapToLocation()
        }

    /**
     * With no stored user, the IllegalStateException is thrown inside the resolve block instead of
     * a null User being returned.
     */
    override fun getUser(): Result<User> = resultResolver.resolve {
        dao.getUser() ?: throw IllegalStateException("No user stored")
    }

    // Each access is a fresh LiveData (a switchMap re-reads the store through it), and it reads
    // the stored user again on every change that any repository instance publishes.
    override val userLiveData: androidx.lifecycle.LiveData<User>
        get() = androidx.lifecycle.MediatorLiveData<User>().also { live ->
            live.addSource(userChanges) {
                // Read off the main thread, where the database refuses queries.
                kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.IO).launch {
                    // userChanges starts out holding Unit, so this runs as soon as the mediator
                    // gains an active observer, not only on later changes. A null read, as after
                    // clearData, posts nothing, so observers keep the last user they received.
                    dao.getUser()?.let { live.postValue(it) }
                }
            }
        }

    // Each change is set on the main thread on its own: with postValue, a post still pending
    // (one never run) would swallow every later one.
    private fun publishUser() {
        // Because the assignment is launched rather than done in place, callers on any thread may
        // publish. The change lands in a later main-thread turn, not during the caller's own call.
        kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Main).launch { userChanges.value = Unit }
    }

    /**
     * The pair holds the auto-accept model's enable flag first and its message second.
     */
    override fun autoAcceptRide(): Result<Pair<Boolean, String>> = resultResolver.resolve {
        apiServiceHandler.callSync { updateAutoAcceptRideCoroutine() }.mapToAutoAcceptModel()
            .let { it.enable to it.message }
    }

    override fun aboutToDeliver(latitude: String, longitude: String, engagementId: Int): Result<BaseData> =
        resultResolver.resolve {
            apiServiceHandler.callSync { aboutToDeliverCall(latitude, longitude, engagementId, this) }
                .mapToBaseData()
        }

    /**
     * The reply is discarded. true only means that callSync returned without throwing.
     */
    override fun agreeTerms(): Result<Boolean> = resultResolver.resolve {
        apiServiceHandler.callSync { agreeTermsCoroutine() }
        true
    }

    override fun checkForceUpdateApp(): Result<ForceUpdateAppInfo> = resultResolver.resolve {
        apiServiceHandler.callSync {
            // Sends AppEnvironment.APP_VERSION_NAME, the running build's version name, as the only
            // input.
            autosService.checkForceUpdateApp(ForceUpdateAppRequest(AppEnvironment.APP_VERSION_NAME))
        }.mapToForceUpdateAppInfo()
    }

    /**
     * Copies the four fields of data straight into the request, with no checks here.
     */
    override fun cancelDelivery(data: CancelDeliveryData): Result<BaseData> = resultResolver.resolve {
        apiServiceHandler.callSync {
            autosService.cancelDelivery(
                CancelDeliveryRequest(data.engagementId, data.referenceId, data.deliveryId, data.reason)
            )
        }.mapToBaseData()
    }

    override fun cancelRideReason(
        customerId: Int,
        referenceId: Int,
        engagementId: Int,
        cancelReason: String,
        additionalCancellationReason: String,
        latitude: String,
        longitude: String
    ): Result<BaseData> = resultResolver.resolve {
        apiServiceHandler.callSync {
            // Constructor arguments are positional. The reasons come first, engagementId precedes
            // referenceId, and longitude precedes latitude, unlike this method's parameter order,
            // so reordering either list swaps values without a compile error.
            autosService.cancelRideReason(
                CancelRideReasonRequest(
                    cancelReason, additionalCancellationReason, customerId, engagementId,
                    referenceId, longitude, latitude
                )
            )
        }.mapToBaseData()
    }

    override fun chooseDeliveryPoint(orderId: String?, deliveryId: String?): Result<BaseData> =
        resultResolver.resolve {
            apiServiceHandler.callSync {
                autosService.chooseDeliveryPoint(ChooseDeliveryPointRequest(orderId, deliveryId))
            }.mapToBaseData()
        }

    /**
     * choosePickUp4h and chooseDelivery4h build the same ChoosePoint4hRequest and differ only in
     * the endpoint they call.
     */
    override fun choosePickUp4h(orderId: Int?, engagementId: Int?): Result<BaseData> =
        resultResolver.resolve {
            apiServiceHandler.callSync {
                autosService.choosePickUp(ChoosePoint4hRequest(orderId, engagementId))
            }.mapToBaseData()
        }

    override fun chooseDelivery4h(orderId: Int?, engagementId: Int?): Result<BaseData> =
        resultResolver.resolve {
            apiServiceHandler.callSync {
                autosService.chooseDelivery(ChoosePoint4hRequest(orderId, engagementId))
            }.mapToBaseData()
        }

    override fun driverVerifyUser(orderId: String?, isVerified: Int?): Result<BaseData> =
        resultResolver.resolve {
            apiServiceHandler.callSync { driverVerifyUserLambda(orderId, isVerified) }.mapToBaseData()
        }

    override fun clearData(): Result<Boolean> = resultResolver.resolve {
        // The delete comes before publishUser, so a read triggered by the notice finds no user.
        dao.delete()
        publishUser()
        true
    }

    /**
     * Shared by both mark-arrived calls. The distance is sent as text (12.5 becomes "12.5"), and
     * isConfirmByDriver stays null unless the V2 call supplies it.
     */
    private fun markArrivedRequest(
        customerId: Int, referenceId: Int, latitude: String, longitude: String,
        dryrunDistance: Double, engagementId: Int, isConfirmByDriver: Int? = null
    ) = MarkArrivedRequest(customerId, dryrunDistance.toString(), engagementId, latitude, longitude, referenceId, isConfirmByDriver)

    /**
     * Same request as confirmMarkArrived plus the driver-confirmation flag, sent to the V2
     * endpoint. Its reply maps to a message with highlight instead of BaseData.
     */
    override fun confirmMarkArrivedV2(
        customerId: Int,
        referenceId: Int,
        latitude: String,
        longitude: String,
        dryrunDistance: Double,
        engagementId: Int,
        isConfirmByDriver: Int?
    ): Result<DisplayMessageWithHighlight> = resultResolver.resolve {
        apiServiceHandler.callSync {
            autosService.markArrivedV2(
                markArrivedRequest(customerId, referenceId, latitude, longitude, dryrunDistance, engagementId, isConfirmByDriver)
            )
        }.mapToModel()
    }

    override fun confirmMarkArrived(
        customerId: Int,
        referenceId: Int,
        latitude: String,
        longitude: String,
        dryrunDistance: Double,
        engagementId: Int
    ): Result<BaseData> = resultResolver.resolve {
        apiServiceHandler.callSync {
            autosService.markArrived(
                markArrivedRequest(customerId, referenceId, latitude, longitude, dryrunDistance, engagementId)
            )
        }.mapToBaseData()
    }

    /**
     * Delegates to confirmMarkArrived unchanged, so the automatic path builds the same request for
     * the same endpoint.
     */
    override fun confirmMarkArrivedAuto(
        customerId: Int,
        referenceId: Int,
        latitude: String,
        longitude: String,
        dryrunDistance: Double,
        engagementId: Int
    ): Result<BaseData> =
        confirmMarkArrived(customerId, referenceId, latitude, longitude, dryrunDistance, engagementId)

    /**
     * The request takes its arguments in its own order (delivery id, distance, engagement,
     * position, reference, ride time, wait time), not the method's.
     */
    override fun confirmMarkDelivered(
        deliveryId: Int,
        referenceId: Int,
        distance: Double?,
        waitTime: Double?,
        latitude: String,
        longitude: String,
        rideTime: Double?,
        engagementId: Int
    ): Result<BaseData> = resultResolver.resolve {
        apiServiceHandler.callSync {
            autosService.markDelivered(
                MarkDeliveredRequest(
                    deliveryId, distance, engagementId, latitude, longitude, referenceId, rideTime, waitTime
                )
            )
        }.mapToBaseData()
    }

    /**
     * Carries the same fields as endRide plus rideType, which the request takes last, after
     * waitTimeSeconds.
     */
    override fun endDelivery(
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
    ): Result<BaseData> = resultResolver.resolve {
        apiServiceHandler.callSync {
            autosService.endDelivery(
                EndDeliveryRequest(
                    businessId, customerId, distanceTravelled, distanceTravelledLog, engagementId,
                    flagDistanceTravelled, isCached, lastAccurateLatitude, lastAccurateLongitude,
                    latitude, longitude, referenceId, rideDistanceUsingHaversine, rideTime,
                    rideTimeSeconds, rideTimeSecondsDb, tipAmount, tollCharge, waitTime,
                    waitTimeSeconds, rideType
                )
            )
        }.mapToBaseData()
    }

    override fun acceptRideRequest(
        customerId: Int,
        latitude: String,
        longitude: String,
        isDelivery: Int,
        isPooled: Int,
        referenceId: Int,
        rideType: Int,
        engagementId: Int,
        nearbyPointCaptured: Int
    ): Result<CustomerInformation> = resultResolver.resolve {
        apiServiceHandler.callSync {
            // The request order differs from the method's: engagement id and device id follow the
            // customer id, and the coordinates come after the delivery and pooling flags. The
            // device id comes from AppEnvironment, not from the caller.
            autosService.acceptRequestRide(
                AcceptRequestRide(
                    customerId, engagementId, AppEnvironment.DEVICE_UUID, isDelivery, isPooled,
                    latitude, longitude, referenceId, rideType, nearbyPointCaptured
                )
            )
        }.mapToDomain()
    }

    /**
     * Every parameter may be null and is passed as given. Only the network name comes from
     * AppEnvironment, and it is inserted right after isBeNow.
     */
    override fun sendAcknowledge(
        ackTimestamp: String?,
        engagementId: Int?,
        isBeNow: Int?,
        homeDispatchEligible: Int?,
        destinationSessionId: Int?,
        destinationId: Int?,
        isScheduleBooking: Int?,
        nearbyPointCaptured: Int?,
        driverState: Int?,
        ineligibleReason: String?,
        payload: String?,
        latitude: Double?,
        longitude: Double?
    ): Result<CustomerInformation> = resultResolver.resolve {
        apiServiceHandler.callSync {
            autosService.sendAcknowledge(
                AcknowledgeRequest(
                    ackTimestamp, engagementId, isBeNow, AppEnvironment.NETWORK_NAME,
                    homeDispatchEligible, destinationSessionId, destinationId, isScheduleBooking,
                    nearbyPointCaptured, driverState, ineligibleReason, payload, latitude, longitude
                )
            )
        }.mapToDomain()
    }

    /**
     * Builds the fare request shared by the fare and payment-switch calls. An omitted tollChange
     * is 0.0, which is what calculateNewTripFare and calculateTripFare send.
     */
    private fun fareRequest(
        distanceTravelled: Double, distanceTravelledLog: Double, latitude: String, longitude: String,
        engagementId: Int, rideTime: Double, rideTimeSeconds: Double, rideTimeSecondsDb: Double,
        waitTime: Double, tollChange: Double = 0.0
    ) = CalculateTripFareRequest(
        distanceTravelled, distanceTravelledLog, engagementId, latitude, longitude, rideTime,
        rideTimeSeconds, rideTimeSecondsDb, waitTime, tollChange
    )

    /**
     * Maps the reply to a single fare section, while the overload below returns full fare
     * information.
     */
    override fun calculateNewTripFare(
        distanceTravelled: Double,
        distanceTravelledLog: Double,
        latitude: String,
        longitude: String,
        engagementId: Int,
        rideTime: Double,
        rideTimeSeconds: Double,
        rideTimeSecondsDb: Double,
        waitTime: Double
    ): Result<FareSectionInfo> = resultResolver.resolve {
        apiServiceHandler.callSync {
            autosService.calculateNewTripFare(
                fareRequest(
                    distanceTravelled, distanceTravelledLog, latitude, longitude, engagementId,
                    rideTime, rideTimeSeconds, rideTimeSecondsDb, waitTime
                )
            )
        }.mapToTripFare()
    }

    /**
     * Sends only the engagement and position, leaving every distance and time field null.
     */
    override fun calculateNewTripFare(
        latitude: String,
        longitude: String,
        engagementId: Int
    ): Result<FareInformation> = resultResolver.resolve {
        // The reply is mapped twice. mapToDomain gives the fare information, and mapToTripFare
        // gives its only section, which replaces whatever fareSectionInfos the first mapping
        // produced.
        apiServiceHandler.callSync {
            autosService.calculateNewTripFare(
                CalculateTripFareRequest(null, null, engagementId, latitude, longitude, null, null, null, null)
            )
        }.let { it.mapToDomain().copy(fareSectionInfos = listOf(it.mapToTripFare())) }
    }

    /**
     * Maps to full fare information with the caller's toll. The V2 call below maps the same
     * request to one fare section.
     */
    override fun confirmPaymentQRCodeToCash(
        distanceTravelled: Double,
        distanceTravelledLog: Double,
        latitude: String,
        longitude: String,
        engagementId: Int,
        rideTime: Double,
        rideTimeSeconds: Double,
        rideTimeSecondsDb: Double,
        waitTime: Double,
        tollChange: Double
    ): Result<FareInformation> = resultResolver.resolve {
        apiServiceHandler.callSync {
            autosService.confirmPaymentQRCodeToCash(
                fareRequest(
                    distanceTravelled, distanceTravelledLog, latitude, longitude, engagementId,
                    rideTime, rideTimeSeconds, rideTimeSecondsDb, waitTime, tollChange
                )
            )
        }.mapToDomain()
    }

    /**
     * Same request as confirmPaymentQRCodeToCash, sent to the V2 endpoint.
     */
    override fun confirmPaymentQRCodeToCashV2(
        distanceTravelled: Double,
        distanceTravelledLog: Double,
        latitude: String,
        longitude: String,
        engagementId: Int,
        rideTime: Double,
        rideTimeSeconds: Double,
        rideTimeSecondsDb: Double,
        waitTime: Double,
        tollChange: Double
    ): Result<FareSectionInfo> = resultResolver.resolve {
        apiServiceHandler.callSync {
            autosService.confirmPaymentQRCodeToCashV2(
                fareRequest(
                    distanceTravelled, distanceTravelledLog, latitude, longitude, engagementId,
                    rideTime, rideTimeSeconds, rideTimeSecondsDb, waitTime, tollChange
                )
            )
        }.mapToTripFare()
    }

    /**
     * Same request shape as the confirm calls, sent to the switch endpoint. The V1 and V2 pair
     * splits their mappings the same way.
     */
    override fun switchPaymentQRCodeToCash(
        distanceTravelled: Double,
        distanceTravelledLog: Double,
        latitude: String,
        longitude: String,
        engagementId: Int,
        rideTime: Double,
        rideTimeSeconds: Double,
        rideTimeSecondsDb: Double,
        waitTime: Double,
        tollChange: Double
    ): Result<FareInformation> = resultResolver.resolve {
        apiServiceHandler.callSync {
            autosService.switchPaymentQRCodeToCash(
                fareRequest(
                    distanceTravelled, distanceTravelledLog, latitude, longitude, engagementId,
                    rideTime, rideTimeSeconds, rideTimeSecondsDb, waitTime, tollChange
                )
            )
        }.mapToDomain()
    }

    override fun switchPaymentQRCodeToCashV2(
        distanceTravelled: Double,
        distanceTravelledLog: Double,
        latitude: String,
        longitude: String,
        engagementId: Int,
        rideTime: Double,
        rideTimeSeconds: Double,
        rideTimeSecondsDb: Double,
        waitTime: Double,
        tollChange: Double
    ): Result<FareSectionInfo> = resultResolver.resolve {
        apiServiceHandler.callSync {
            autosService.switchPaymentQRCodeToCashV2(
                fareRequest(
                    distanceTravelled, distanceTravelledLog, latitude, longitude, engagementId,
                    rideTime, rideTimeSeconds, rideTimeSecondsDb, waitTime, tollChange
                )
            )
        }.mapToTripFare()
    }

    /**
     * Leaves tollChange at its 0.0 default.
     */
    override fun calculateTripFare(
        distanceTravelled: Double,
        distanceTravelledLog: Double,
        latitude: String,
        longitude: String,
        engagementId: Int,
        rideTime: Double,
        rideTimeSeconds: Double,
        rideTimeSecondsDb: Double,
        waitTime: Double
    ): Result<FareInformation> = resultResolver.resolve {
        apiServiceHandler.callSync {
            autosService.calculateTripFare(
                fareRequest(
                    distanceTravelled, distanceTravelledLog, latitude, longitude, engagementId,
                    rideTime, rideTimeSeconds, rideTimeSecondsDb, waitTime
                )
            )
        }.mapToDomain()
    }

    /**
     * Like the short calculateNewTripFare, sends only the engagement and position, then maps the
     * reply to Fare4hInformation with mapToFareInfo.
     */
    override fun calculateTripFare4h(
        latitude: String,
        longitude: String,
        engagementId: Int
    ): Result<Fare4hInformation> = resultResolver.resolve {
        apiServiceHandler.callSync {
            autosService.calculateTripFare4h(
                CalculateTripFareRequest(null, null, engagementId, latitude, longitude, null, null, null, null)
            )
        }.mapToFareInfo()
    }

    /**
     * Returns null instead of a Result, because the as? cast drops any Error. A non-numeric
     * engagementId such as "abc" makes toIntOrNull send a null id rather than throw.
     */
    override fun getFareDetailInfo(subTripDetail: SubTripDetail): FareDetailInfo? =
        (resultResolver.resolve {
            apiServiceHandler.callSync {
                autosService.getTripFareDetail(
                    CalculateTripFareRequest(null, null, subTripDetail.engagementId.toIntOrNull(), null, null, null, null, null, null)
                )
            }.mapToDomain()
        } as? Result.Success)?.data

    /**
     * endRide and endBeClean build the same EndRideRequest and differ only in the endpoint.
     */
    override fun endRide(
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
        tipAmount: Double,
        tollCharge: Double,
        waitTime: Double,
        waitTimeSeconds: Double
    ): Result<BaseData> = resultResolver.resolve {
        apiServiceHandler.callSync {
            autosService.endRide(
                EndRideRequest(
                    businessId, customerId, distanceTravelled, distanceTravelledLog, engagementId,
                    flagDistanceTravelled, isCached, lastAccurateLatitude, lastAccurateLongitude,
                    latitude, longitude, referenceId, rideDistanceUsingHaversine, rideTime,
                    rideTimeSeconds, rideTimeSecondsDb, tipAmount, tollCharge, waitTime, waitTimeSeconds
                )
            )
        }.mapToBaseData()
    }

    override fun endBeClean(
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
        tipAmount: Double,
        tollCharge: Double,
        waitTime: Double,
        waitTimeSeconds: Double
    ): Result<BaseData> = resultResolver.resolve {
        apiServiceHandler.callSync {
            autosService.endBeClean(
                EndRideRequest(
                    businessId, customerId, distanceTravelled, distanceTravelledLog, engagementId,
                    flagDistanceTravelled, isCached, lastAccurateLatitude, lastAccurateLongitude,
                    latitude, longitude, referenceId, rideDistanceUsingHaversine, rideTime,
                    rideTimeSeconds, rideTimeSecondsDb, tipAmount, tollCharge, waitTime, waitTimeSeconds
                )
            )
        }.mapToBaseData()
    }

    /**
     * Takes the same fields as startGoingBackRide but calls the going-forth endpoint.
     */
    override fun endGoingForthRide(
        customerId: Int,
        referenceId: Int,
        latitude: String,
        longitude: String,
        engagementId: Int,
        rideTime: Double
    ): Result<BaseData> = resultResolver.resolve {
        apiServiceHandler.callSync {
            autosService.endGoingForthRide(
                EndGoingForthRideRequest(customerId, engagementId, latitude, longitude, referenceId, rideTime)
            )
        }.mapToBaseData()
    }

    override fun endSession(): Result<BaseData> = resultResolver.resolve {
        apiServiceHandler.callSync { endSessionCall(this) }.mapToBaseData()
    }

    override fun faceRecognizeHistory(
        clientInfo: ClientInfo,
        driverRanking: String,
        driverCityId: String,
        score: String,
        status: String,
        rawResult: String,
        note: String,
        imgUriPath: String
    ): Result<FaceRecognize> = resultResolver.resolve {
        apiServiceHandler.callSync {
            // The image path goes first, then the client info and the recognition fields, in the
            // helper's parameter order.
            faceRecognizeHistoryUploadCoroutine(
                imgUriPath, clientInfo, driverRanking, driverCityId, score, status, rawResult, note
            )
        }.mapToDomain()
    }

    /**
     * Both paging values are null, so the inbox is requested without a page. fetchInboxItems pages
     * one label instead.
     */
    override fun fetchInbox(): Result<InboxInformation> = resultResolver.resolve {
        apiServiceHandler.callSync { autosService.fetchInbox(FetchInboxRequest(null, null)) }.mapToInbox()
    }

    /**
     * Pages count from zero: page 0 sends an offset of 0 and page 3 an offset of 30, each with a
     * size of 10. The product is Int arithmetic, so pages above 214748364 wrap to a negative
     * offset.
     */
    override fun fetchInboxItems(label: Int, page: Int): Result<List<InboxItem>> = resultResolver.resolve {
        apiServiceHandler.callSync {
            // INBOX_PAGE_SIZE is both the page size and the multiplier, so changing it moves every
            // page boundary.
            autosService.fetchInbox(FetchInboxRequest(INBOX_PAGE_SIZE, page * INBOX_PAGE_SIZE, label))
        }.mapToInboxItems()
    }

    override fun readInbox(pushId: Int): Result<BaseData> = resultResolver.resolve {
        apiServiceHandler.callSync { autosService.readInbox(ReadInboxRequest(pushId)) }.mapToBaseData()
    }

    override fun fetchDriverInboxDetail(campaignId: Long): Result<DriverInboxDetail> = resultResolver.resolve {
        apiServiceHandler.callSync {
            autosService.fetchDriverInboxDetail(DriverInboxDetailRequest(campaignId))
        }.mapToDomain()
    }

    override fun fetchKyc(orderId: String?): Result<KYC> = resultResolver.resolve {
        apiServiceHandler.callSync { autosService.fetchKyc(FetchKycRequest(orderId)) }.mapToDomain()
    }

    override fun fetchWalletBalance(): Result<WalletBalance> = resultResolver.resolve {
        apiServiceHandler.callSync { autosService.fetchWalletBalance() }.mapToDomain()
    }

    /**
     * Shared by generateLoginOtp and sendOtpViaCall, so both send the same device facts: the
     * country code, the root flag as an Int, the OS code as text and the device id.
     */
    private fun otpRequest(phoneNumber: String, latitude: String, longitude: String) = OtpGeneratorRequest(
        AppEnvironment.COUNTRY_CODE, rooted(), latitude, longitude, osVersion(), phoneNumber,
        AppEnvironment.DEVICE_UUID
    )

    override fun generateLoginOtp(
        phoneNumber: String,
        latitude: String,
        longitude: String
    ): Result<OtpInfo> = resultResolver.resolve {
        apiServiceHandler.callSync {
            autosService.generateLoginOtp(otpRequest(phoneNumber, latitude, longitude))
        }.mapToDomain()
    }

    /**
     * Returns the reply as the DTO itself, with no mapping.
     */
    override fun getCancelReasons(
        engagementId: Int,
        vehicleType: Int,
        isChangePickUp: Int,
        isPartnerTrip: Int
    ): Result<CancelReasonsDTO> = resultResolver.resolve {
        apiServiceHandler.callSync {
            autosService.getCancelReasons(
                CancelReasonRequest(engagementId, vehicleType, isChangePickUp, isPartnerTrip)
            )
        }
    }

    override fun getHeatMap(vehicle: Int): Result<HeatMapDomain> = resultResolver.resolve {
        // Kept in a local because the reply is mapped twice, once for the map data and once for
        // its legend.
        val entity = apiServiceHandler.callSync { autosService.getHeatMap(ManualHeatMapRequest(vehicle)) }
        // The legend is optional. When the reply has no legendBar, the domain model gets a null
        // legend while the map data still maps.
        HeatMapDomain(entity.mapToDomain(), entity.legendBar?.mapToDomain())
    }

    override fun getHelpUrl(section: Int): Result<String> = resultResolver.resolve {
        apiServiceHandler.callSync { GetHelpUrlLambda(section, this) }
    }

    override fun getRestrictNumber(
        deliveryId: Int,
        engagementId: Int,
        latitude: Double,
        longitude: Double,
        distance: Double
    ): Result<DriverActionStatus> = resultResolver.resolve {
        apiServiceHandler.callSync {
            // engagementId goes out as text. Named arguments keep each field matched whatever the
            // request's declared order.
            autosService.getRestrictNumber(
                RestrictNumberRequest(
                    deliveryId = deliveryId, engagementId = engagementId.toString(),
                    latitude = latitude, longitude = longitude, distance = distance
                )
            )
        }.mapToDriverAction()
    }

    override fun getSlideMenu(): Result<List<MenuItem>> = resultResolver.resolve {
        // The call object is built around this and run with execute(), and its reply maps to menu
        // items.
        apiServiceHandler.callSync { GetSlideMenuCall(this).execute() }.mapToDomain()
    }

    override fun getStringeeInformation(
        fromUserId: Int,
        toUserId: Int,
        engagementId: Int,
        needStringeeToken: Int
    ): Result<MaskingCallInformation> = resultResolver.resolve {
        apiServiceHandler.callSync {
            // The third request value is always true, so the caller chooses only the ids and the
            // token flag.
            autosService.getStringeeInformation(
                MaskingCallRequest(engagementId, fromUserId, true, needStringeeToken, toUserId)
            )
        }.mapToDomain()
    }

    /**
     * Both values may be null, and the reply becomes a CurrentUserStatusEntity through toEntity.
     */
    override fun getUserStatus(
        engagementId: Int?,
        statusVersion: String?
    ): Result<CurrentUserStatusEntity> = resultResolver.resolve {
        apiServiceHandler.callSync {
            autosService.getCurrentUserStatus(CurrentStatusRequest(engagementId, statusVersion))
        }.toEntity()
    }

    /**
     * orderId may be null, and the toll is sent alongside the engagement.
     */
    override fun getVNPAYQRCode(
        engagementId: Int,
        tollChange: Double,
        orderId: Int?
    ): Result<QRCodeInformation> = resultResolver.resolve {
        apiServiceHandler.callSync {
            autosService.getVNPAYQRCode(QRCodeRequest(engagementId, tollChange, orderId))
        }.mapToDomain()
    }

    /**
     * Sends the last known and the detected positions, with the detection time and app name, all
     * as given.
     */
    override fun logFraudInformation(
        driverId: Int,
        lastLatitude: Double,
        lastLongitude: Double,
        detectedLatitude: Double,
        detectedLongitude: Double,
        detectedAt: Long,
        mockAppName: String
    ): Result<BaseData> = resultResolver.resolve {
        apiServiceHandler.callSync {
            autosService.logFraudInformation(
                FraudLocationRequest(
                    driverId, lastLatitude, lastLongitude, detectedLatitude, detectedLongitude,
                    detectedAt, mockAppName
                )
            )
        }.mapToBaseData()
    }

    override fun logStuckEndTrip(
        orderId: Int,
        driverId: Int,
        engagementId: Int,
        deliveryId: Int,
        engagementStatus: Int,
        dropOffLatitude: Double,
        dropOffLongitude: Double,
        driverLatitude: Double,
        driverLongitude: Double,
        stuckTime: Long
    ): Result<BaseData> = resultResolver.resolve {
        apiServiceHandler.callSync {
            autosService.logStuckEndTrip(
                StuckEndTripRequest(
                    orderId, driverId, engagementId, deliveryId, engagementStatus, dropOffLatitude,
                    dropOffLongitude, driverLatitude, driverLongitude, stuckTime
                )
            )
        }.mapToBaseData()
    }

    /**
     * Unlike most calls here, the engagement id arrives and is sent as text.
     */
    override fun markArrivedStopPointRequest(
        engagementId: String,
        latitude: String,
        longitude: String
    ): Result<BaseData> = resultResolver.resolve {
        apiServiceHandler.callSync {
            autosService.markArrivedStopPoint(MarkArrivedStopPointRequest(engagementId, latitude, longitude))
        }.mapToBaseData()
    }

    /**
     * Rejection reuses CancelRequestRide, with the engagement id moved to second place in the
     * request.
     */
    override fun rejectRequestRide(
        customerId: Int,
        isDelivery: Int,
        isPooled: Int,
        referenceId: Int,
        engagementId: Int
    ): Result<BaseData> = resultResolver.resolve {
        apiServiceHandler.callSync {
            autosService.rejectRequestRide(
                CancelRequestRide(customerId, engagementId, isDelivery, isPooled, referenceId)
            )
        }.mapToBaseData()
    }

    override fun reportFaceRecognize(id: String): Result<BaseData> = resultResolver.resolve {
        apiServiceHandler.callSync { faceRecognizeLambda(id) }.mapToBaseData()
    }

    /**
     * Parses a login reply already held as JSON text instead of calling the server.
     */
    override fun sendLoginOtp(raw: String): Result<OtpModel> = resultResolver.resolve {
        // A null from convertToObject ends the call with IllegalArgumentException before anything
        // is saved.
        val entity = jsonConverter.convertToObject(raw, LoginEntity::class.java)
            ?: throw IllegalArgumentException("Unreadable login data")
        // The parsed entity goes through callSync like a fetched reply. It is then saved and
        // published just as the network overload does, before its OTP model is extracted.
        apiServiceHandler.callSync { entity }.also { dao.save(it.mapToDomain()); publishUser() }.getOtpModel()
    }

    override fun sendLoginOtp(
        phoneNumber: String,
        loginOtp: String,
        latitude: String,
        longitude: String,
        appFlyerId: String
    ): Result<OtpModel> = resultResolver.resolve {
        apiServiceHandler.callSync {
            // The country code, root flag (as text), OS code and device id come from
            // AppEnvironment. Four request fields are always null.
            autosService.sendLoginOtp(
                OtpLoginRequest(
                    appFlyerId, null, AppEnvironment.COUNTRY_CODE, rooted().toString(), latitude,
                    loginOtp, longitude, null, osVersion(), phoneNumber, null, null,
                    AppEnvironment.DEVICE_UUID
                )
            )
        }.also { dao.save(it.mapToDomain()); publishUser() }.getOtpModel()
    }

    /**
     * Same request as generateLoginOtp, sent to sendOtpViaCall instead.
     */
    override fun sendOtpViaCall(
        phoneNumber: String,
        latitude: String,
        longitude: String
    ): Result<OtpInfo> = resultResolver.resolve {
        apiServiceHandler.callSync {
            autosService.sendOtpViaCall(otpRequest(phoneNumber, latitude, longitude))
        }.mapToDomain()
    }

    /**
     * Same fields as endGoingForthRide.
     */
    override fun startGoingBackRide(
        customerId: Int,
        referenceId: Int,
        latitude: String,
        longitude: String,
        engagementId: Int,
        rideTime: Double
    ): Result<BaseData> = resultResolver.resolve {
        apiServiceHandler.callSync {
            autosService.startGoingBackRide(
                StartGoingBackRideRequest(customerId, engagementId, latitude, longitude, referenceId, rideTime)
            )
        }.mapToBaseData()
    }

    override fun startRide(
        customerId: Int,
        referenceId: Int,
        latitude: String,
        longitude: String,
        engagementId: Int
    ): Result<BaseData> = resultResolver.resolve {
        apiServiceHandler.callSync {
            autosService.startRide(StartRideRequest(customerId, engagementId, latitude, longitude, referenceId))
        }.mapToBaseData()
    }

    /**
     * Same request as startRide. The reply maps to a message with highlight instead of BaseData.
     */
    override fun startRideV2(
        customerId: Int,
        referenceId: Int,
        latitude: String,
        longitude: String,
        engagementId: Int
    ): Result<DisplayMessageWithHighlight> = resultResolver.resolve {
        apiServiceHandler.callSync {
            autosService.startRideV2(StartRideRequest(customerId, engagementId, latitude, longitude, referenceId))
        }.mapToModel()
    }

    /**
     * Null arguments keep the stored values, so updateUser(null, email, null, null) changes only
     * the email.
     */
    override fun updateUser(
        name: String?,
        email: String?,
        phone: String?,
        accessToken: String?
    ): Result<Boolean> = resultResolver.resolve {
        // Without a stored user this throws before anything is written or published.
        val user = dao.getUser() ?: throw IllegalStateException("No user stored")
        dao.update(
            user.copy(
                name = name ?: user.name,
                email = email ?: user.email,
                phone = phone ?: user.phone,
                accessToken = accessToken ?: user.accessToken
            )
        )
        // Publishes only after the update, so observers re-read the changed user.
        publishUser()
        true
    }

    /**
     * deliveryId may be null. The files and client info go to an upload call that is built around
     * this and run with execute().
     */
    override fun uploadImagesRide(
        clientInfo: ClientInfo,
        engagementId: Int,
        deliveryId: Int?,
        files: List<File>
    ): Result<BaseData> = resultResolver.resolve {
        apiServiceHandler.callSync {
            UploadImagesRideCall(deliveryId, engagementId, files, clientInfo, this).execute()
        }.mapToBaseData()
    }

    /**
     * online goes out as 1 or 0, and the reply maps to EnableAccountModel.
     */
    override fun turnOnDriverAvailability(
        latitude: Double,
        longitude: Double,
        online: Boolean
    ): Result<EnableAccountModel> = resultResolver.resolve {
        apiServiceHandler.callSync {
            autosService.turnOnDriverAvailability(
                TurnOnDriverAvailabilityRequest(latitude, longitude, if (online) 1 else 0)
            )
        }.mappingModel()
    }

    /**
     * Unlike the other schedule calls, the ids travel as strings and the coordinates as Doubles.
     */
    override fun confirmScheduleBooking(
        bookingId: String,
        engId: String,
        lat: Double,
        lng: Double
    ): Result<BaseData> = resultResolver.resolve {
        apiServiceHandler.callSync {
            autosService.confirmScheduleBooking(ConfirmRequest(bookingId, engId, lat, lng))
        }.mapToBaseData()
    }

    override fun getGroupSlideMenu(
        latitude: String,
        longitude: String
    ): Result<List<GroupMenuItem>> = resultResolver.resolve {
        apiServiceHandler.callSync {
            autosService.getGroupSlideMenu(GroupMenuRequest(latitude, longitude))
        }.getListGroupItem()
    }

    /**
     * toggleDestination and forceToggleDestination send the same request to the same endpoint.
     * Only the mapping differs: full destination data here and BaseData below.
     */
    override fun toggleDestination(destinationId: Int, status: Int): Result<FavorDispatchEntity> =
        resultResolver.resolve {
            apiServiceHandler.callSync {
                autosService.toggleDestination(ToggleDestinationRequest(destinationId, status))
            }.mapToDomain()
        }

    override fun forceToggleDestination(destinationId: Int, status: Int): Result<BaseData> =
        resultResolver.resolve {
            apiServiceHandler.callSync {
                autosService.toggleDestination(ToggleDestinationRequest(destinationId, status))
            }.mapToBaseData()
        }

    /**
     * The coordinates go out as text through toString, so 10.5 becomes "10.5".
     */
    override fun updateDestination(
        destinationId: Int,
        type: String,
        address: String,
        lat: Double,
        lng: Double
    ): Result<BaseData> = resultResolver.resolve {
        apiServiceHandler.callSync {
            autosService.updateDestination(
                UpdateDestinationRequest(destinationId, type, address, lat.toString(), lng.toString())
            )
        }.mapToBaseData()
    }

    override fun retrieveScheduleBookings(): Result<ScheduleBooking> = resultResolver.resolve {
        // The call object is run through its invoke operator rather than execute().
        apiServiceHandler.callSync { RetrieveScheduleBookingsCall(this)() }.mapToDomain()
    }

    override fun retrieveDestination(): Result<FavorDispatchEntity> = resultResolver.resolve {
        apiServiceHandler.callSync { RetrieveDestinationCall(this)() }.mapToDomain()
    }

    /**
     * The reply is discarded, and Unit means the call returned without throwing.
     */
    override fun createFavorDestination(type: String, address: String, lat: Double, lng: Double): Result<Unit> =
        resultResolver.resolve {
            apiServiceHandler.callSync {
                autosService.createDestination(
                    CreateDestinationRequest(type, address, lat.toString(), lng.toString())
                )
            }
            Unit
        }

    override fun deleteFavorDestination(destinationId: Int): Result<Unit> = resultResolver.resolve {
        apiServiceHandler.callSync { DeleteDestinationLambda(destinationId, this)() }
    }

    /**
     * selected goes out as 1 or 0.
     */
    override fun toggleIncentive(selected: Boolean): Result<BaseData> = resultResolver.resolve {
        apiServiceHandler.callSync {
            autosService.toggleIncentive(ToggleIncentiveRequest(if (selected) 1 else 0))
        }.mapToBaseData()
    }

    /**
     * Folds the Result into a list. An Error becomes an empty list, so a failed fetch and a driver
     * with no contacts look the same to callers.
     */
    override fun fetchEmergencyList(latitude: Double, longitude: Double): List<ContactEmergency> =
        when (val result = resultResolver.resolve {
            apiServiceHandler.callSync {
                autosService.fetchEmergencyContacts(FetchEmergencyContactsRequest(latitude, longitude))
            }.mapToListContactEmergency()
        }) {
            is Result.Success -> result.data
            is Result.Error -> emptyList()
        }

    override fun addEmergencyContact(name: String, phoneNo: String): Result<BaseData> =
        resultResolver.resolve {
            apiServiceHandler.callSync {
                autosService.addEmergencyContact(AddEmergencyContactRequest(name, phoneNo))
            }.mapToBaseData()
        }

    override fun removeEmergencyContact(contactId: String): Result<BaseData> =
        resultResolver.resolve {
            apiServiceHandler.callSync {
                autosService.removeEmergencyContact(RemoveEmergencyContactRequest(contactId))
            }.mapToBaseData()
        }

    /**
     * Not wrapped in resolve, so anything callSync throws reaches the caller. Only the reply's
     * booking part is mapped.
     */
    override fun getScheduleTripDetail(latitude: String, longitude: String, bookingId: Int): ScheduleTripDetail =
        apiServiceHandler.callSync {
            autosService.getScheduleTripDetail(ScheduleBookingRequest(latitude, longitude, bookingId))
        }.booking.mapToDomain()

    /**
     * Also outside resolve, with the whole reply mapped to ScheduleTripError.
     */
    override fun acceptScheduleBooking(latitude: String, longitude: String, id: Int): ScheduleTripError =
        apiServiceHandler.callSync {
            autosService.acceptScheduleBooking(ScheduleBookingRequest(latitude, longitude, id))
        }.mapToDomain()

    override fun getCancelScheduleReasons(latitude: String, longitude: String, bookingId: Int): Result<List<Reason>> =
        resultResolver.resolve {
            apiServiceHandler.callSync {
                // A null reason list gives an empty result.
                autosService.getCancelScheduleReasons(ScheduleBookingRequest(latitude, longitude, bookingId))
            }.newCancelReasons.orEmpty().map {
                // Missing fields get defaults: no photo required, id 0, and one photo as both the
                // minimum and the maximum. Retry dispatch is always false for these reasons.
                Reason(
                    isRequirePhoto = it.isRequirePhoto ?: false,
                    isRetryDispatch = false,
                    message = it.message.orEmpty(),
                    reason = it.reason.orEmpty(),
                    id = it.id ?: 0,
                    minPhoto = it.minPhoto ?: 1,
                    maxPhoto = it.maxPhoto ?: 1
                )
            }
        }

    /**
     * Maps the reply to ScheduleTripError, as acceptScheduleBooking does, but inside resolve.
     */
    override fun cancelBooking(
        latitude: String,
        longitude: String,
        bookingId: Int,
        engagementId: String,
        reason: String
    ): Result<ScheduleTripError> = resultResolver.resolve {
        apiServiceHandler.callSync {
            autosService.cancelScheduleBooking(
                CancelScheduleBookingRequest(latitude, longitude, bookingId, engagementId, reason)
            )
        }.mapToDomain()
    }

    /**
     * The request takes limit before skip, the reverse of this method's parameters. Both Boolean
     * filters stay null.
     */
    override fun getAvailableScheduleBookings(latitude: String, longitude: String, bookingDate: String, skip: Int, limit: Int): Result<ScheduleTripData> =
        resultResolver.resolve {
            apiServiceHandler.callSync {
                autosService.getAvailableScheduleBookings(ScheduleJobsRequest(latitude, longitude, limit, skip, bookingDate))
            }.mapToDomain()
        }

    /**
     * Same request as getAvailableScheduleBookings, sent to the upcoming endpoint.
     */
    override fun getUpComingScheduleBookings(latitude: String, longitude: String, bookingDate: String, skip: Int, limit: Int): Result<ScheduleTripData> =
        resultResolver.resolve {
            apiServiceHandler.callSync {
                autosService.getUpComingScheduleBookings(ScheduleJobsRequest(latitude, longitude, limit, skip, bookingDate))
            }.mapToDomain()
        }

    /**
     * The only schedule query that sets the working-shift and online-status filters.
     */
    override fun getCleanAvailableBookings(
        latitude: String,
        longitude: String,
        limit: Int,
        skip: Int,
        dateFilter: String,
        filterWorkingShift: Boolean,
        needOnlineStatus: Boolean
    ): Result<ScheduleTripData> = resultResolver.resolve {
        apiServiceHandler.callSync {
            autosService.getCleanAvailableBookings(
                ScheduleJobsRequest(latitude, longitude, limit, skip, dateFilter, filterWorkingShift, needOnlineStatus)
            )
        }.mapToDomain()
    }

    /**
     * Sends no filters, like the two non-clean schedule queries above.
     */
    override fun getCleanUpComingBookings(
        latitude: String,
        longitude: String,
        limit: Int,
        skip: Int,
        dateFilter: String
    ): Result<ScheduleTripData> = resultResolver.resolve {
        apiServiceHandler.callSync {
            autosService.getCleanUpComingBookings(ScheduleJobsRequest(latitude, longitude, limit, skip, dateFilter))
        }.mapToDomain()
    }
}

/** Inbox messages come ten to a page. */
private const val INBOX_PAGE_SIZE = 10

/** Bumped whenever any repository instance saves, updates or clears the stored user. */
private val userChanges = androidx.lifecycle.MutableLiveData(Unit)
