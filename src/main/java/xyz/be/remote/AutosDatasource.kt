/*
 * Exposes the remote calls of the ride, delivery, login, payment and favourite-destination flows
 * as suspend functions. Each function hands its request straight to the injected AutosService and
 * returns the entity that comes back, unchanged. Control passes from the caller to the datasource
 * method and then to the matching service method. Nothing in between maps, caches, retries or
 * catches, so any exception from the service reaches the caller's coroutine. The class keeps no
 * state besides the service reference, so it imposes no call order; any order a flow needs must be
 * kept by its callers.
 */
package xyz.be.remote

import okhttp3.RequestBody

import xyz.be.remote.model.entity.AutoAcceptRideEntity
import xyz.be.remote.model.entity.BaseEntity
import xyz.be.remote.model.entity.EndDeliveryEntity
import xyz.be.remote.model.entity.EndRideEntity
import xyz.be.remote.model.entity.FetchWalletBalanceEntity
import xyz.be.remote.model.entity.GetHelpUrlEntity
import xyz.be.remote.model.entity.HeatMapEntity
import xyz.be.remote.model.entity.MaskingCallEntity
import xyz.be.remote.model.entity.MenuEntity
import xyz.be.remote.model.entity.OtpGeneratorEntity
import xyz.be.remote.model.entity.StartRideEntity
import xyz.be.remote.model.entity.UpdateInRideDataEntity
import xyz.be.remote.model.entity.bup.QRCodeEntity
import xyz.be.remote.model.entity.calculate_trip_fare.CalculateTripFare4hEntity
import xyz.be.remote.model.entity.calculate_trip_fare.CalculateTripFareEntity
import xyz.be.remote.model.entity.calculate_trip_fare.SwitchToCashEntity
import xyz.be.remote.model.entity.customer.current_status.CustomerCurrentStatusEntity
import xyz.be.remote.model.entity.customer.transport_accept_request_ride.CustomerAcceptRideEntity
import xyz.be.remote.model.entity.faceRecognize.FaceRecognizeHistoryEntity
import xyz.be.remote.model.entity.favoriteDestination.CreateDestinationEntity
import xyz.be.remote.model.entity.favoriteDestination.FavoriteDestinationEntity
import xyz.be.remote.model.entity.favoriteDestination.ToggleDestinationEntity
import xyz.be.remote.model.entity.kyc.KycCustomerEntity
import xyz.be.remote.model.entity.login.LoginEntity
import xyz.be.remote.model.entity.scheduleBooking.ScheduleBookingEntity
import xyz.be.remote.model.request.AcceptRequestRide
import xyz.be.remote.model.request.AcknowledgeRequest
import xyz.be.remote.model.request.AgreeTermsRequest
import xyz.be.remote.model.request.BaseRequest
import xyz.be.remote.model.request.CalculateTripFareRequest
import xyz.be.remote.model.request.CancelDeliveryRequest
import xyz.be.remote.model.request.CancelRequestRide
import xyz.be.remote.model.request.CancelRideReasonRequest
import xyz.be.remote.model.request.ChooseDeliveryPointRequest
import xyz.be.remote.model.request.ChoosePoint4hRequest
import xyz.be.remote.model.request.CurrentStatusRequest
import xyz.be.remote.model.request.DriverVerifyUserRequest
import xyz.be.remote.model.request.EndDeliveryRequest
import xyz.be.remote.model.request.EndGoingForthRideRequest
import xyz.be.remote.model.request.EndRideRequest
import xyz.be.remote.model.request.EndSessionRequest
import xyz.be.remote.model.request.FetchKycRequest
import xyz.be.remote.model.request.GetHelpUrlRequest
import xyz.be.remote.model.request.ManualHeatMapRequest
import xyz.be.remote.model.request.MarkArrivedRequest
import xyz.be.remote.model.request.MarkArrivedStopPointRequest
import xyz.be.remote.model.request.MarkDeliveredRequest
import xyz.be.remote.model.request.MaskingCallRequest
import xyz.be.remote.model.request.OtpGeneratorRequest
import xyz.be.remote.model.request.OtpLoginRequest
import xyz.be.remote.model.request.SendDriverLocationRequest
import xyz.be.remote.model.request.SendEndRideDataLocationRequest
import xyz.be.remote.model.request.SendInRideDataLocationRequest
import xyz.be.remote.model.request.SendLogOnGoingRidePathRequest
import xyz.be.remote.model.request.StartGoingBackRideRequest
import xyz.be.remote.model.request.StartRideRequest
import xyz.be.remote.model.request.TurnOnDriverAvailabilityRequest
import xyz.be.remote.model.request.UpdateDeliveryServiceRequest
import xyz.be.remote.model.request.UserRequest
import xyz.be.remote.model.request.bup.QRCodeRequest
import xyz.be.remote.model.request.faceRecognize.ReportFaceRecognizeRequest
import xyz.be.remote.model.request.favoriteDestination.CreateDestinationRequest
import xyz.be.remote.model.request.favoriteDestination.DeleteDestinationRequest
import xyz.be.remote.model.request.favoriteDestination.ToggleDestinationRequest
import xyz.be.remote.model.request.favoriteDestination.UpdateDestinationRequest
import xyz.be.remote.model.request.scheduleBooking.ConfirmRequest

/**
 * The service arrives through the constructor and is a public val, so code holding this object can
 * also reach the service directly. Every method below calls exactly one service method, passing
 * its arguments in the same order.
 */
class AutosDatasource(val autosService: AutosService) {

    /**
     * BaseRequest is also the input of fetchWalletBalanceAsync, updateAutoAcceptRideAsync,
     * retrieveDestination and retrieveScheduleBookings, so a change to BaseRequest alters the
     * payload of all five calls.
     */
    suspend fun getSlideMenuAsync(request: BaseRequest): MenuEntity {
        return autosService.getSlideMenuAsync(request)
    }

    /**
     * This method and fetchUserInformationAsync both return LoginEntity, so a change to that
     * entity's shape affects the OTP-login and user-information results alike.
     */
    suspend fun sendLoginOtpAsync(otpLoginRequest: OtpLoginRequest): LoginEntity {
        return autosService.sendLoginOtpAsync(otpLoginRequest)
    }

    suspend fun fetchUserInformationAsync(userRequest: UserRequest): LoginEntity {
        return autosService.fetchUserInformationAsync(userRequest)
    }

    /**
     * The same CalculateTripFareRequest type also feeds calculateTripFare4hAsync,
     * confirmPaymentQRCodeToCashAsync and switchPaymentQRCodeToCashAsync; only the service method
     * called and the result type differ.
     */
    suspend fun calculateTripFareAsync(calculateTripFareRequest: CalculateTripFareRequest): CalculateTripFareEntity {
        return autosService.calculateTripFareAsync(calculateTripFareRequest)
    }

    /**
     * Differs from calculateTripFareAsync only in calling the service's 4h variant and returning
     * CalculateTripFare4hEntity instead of CalculateTripFareEntity.
     */
    suspend fun calculateTripFare4hAsync(calculateTripFareRequest: CalculateTripFareRequest): CalculateTripFare4hEntity {
        return autosService.calculateTripFare4hAsync(calculateTripFareRequest)
    }

    suspend fun endRideAsync(endRideRequest: EndRideRequest): EndRideEntity {
        return autosService.endRideAsync(endRideRequest)
    }

    suspend fun startRideAsync(startRideRequest: StartRideRequest): StartRideEntity {
        return autosService.startRideAsync(startRideRequest)
    }

    /**
     * Takes a CancelRequestRide but calls the service's reject method; the result is only the
     * generic BaseEntity.
     */
    suspend fun rejectRequestRideAsync(cancelRequestRide: CancelRequestRide): BaseEntity {
        return autosService.rejectRequestRideAsync(cancelRequestRide)
    }

    /**
     * Returns CustomerAcceptRideEntity, the same result type that sendAcknowledgeAsync returns.
     */
    suspend fun acceptRequestRideAsync(acceptRequestRide: AcceptRequestRide): CustomerAcceptRideEntity {
        return autosService.acceptRequestRideAsync(acceptRequestRide)
    }

    suspend fun fetchWalletBalanceAsync(request: BaseRequest): FetchWalletBalanceEntity {
        return autosService.fetchWalletBalanceAsync(request)
    }

    suspend fun fetchKyc(request: FetchKycRequest): KycCustomerEntity {
        return autosService.fetchKyc(request)
    }

    /**
     * The id goes to the service as a separate first argument ahead of the body; the service, not
     * this class, decides how the id is placed in the call.
     */
    suspend fun reportFaceRecognize(id: String, request: ReportFaceRecognizeRequest): BaseEntity {
        return autosService.reportFaceRecognize(id, request)
    }

    /**
     * Takes a raw OkHttp RequestBody rather than a model request, so the caller must build the
     * body and its media type; nothing here checks it.
     */
    suspend fun faceRecognizeHistory(request: RequestBody): FaceRecognizeHistoryEntity {
        return autosService.faceRecognizeHistory(request)
    }

    suspend fun updateDeliveryServiceAsync(request: UpdateDeliveryServiceRequest): BaseEntity {
        return autosService.updateDeliveryServiceAsync(request)
    }

    suspend fun chooseDeliveryPointAsync(request: ChooseDeliveryPointRequest): BaseEntity {
        return autosService.chooseDeliveryPointAsync(request)
    }

    suspend fun sendAcknowledgeAsync(acknowledgeRequest: AcknowledgeRequest): CustomerAcceptRideEntity {
        return autosService.sendAcknowledgeAsync(acknowledgeRequest)
    }

    /**
     * chooseDeliveryAsync and choosePickUpAsync take the same ChoosePoint4hRequest type and differ
     * only in the service method they call.
     */
    suspend fun chooseDeliveryAsync(choosePoint4hRequest: ChoosePoint4hRequest): BaseEntity {
        return autosService.chooseDeliveryAsync(choosePoint4hRequest)
    }

    suspend fun choosePickUpAsync(choosePoint4hRequest: ChoosePoint4hRequest): BaseEntity {
        return autosService.choosePickUpAsync(choosePoint4hRequest)
    }

    suspend fun cancelRideReasonAsync(cancelReasonRequest: CancelRideReasonRequest): BaseEntity {
        return autosService.cancelRideReasonAsync(cancelReasonRequest)
    }

    suspend fun endDeliveryAsync(endDeliveryRequest: EndDeliveryRequest): EndDeliveryEntity {
        return autosService.endDeliveryAsync(endDeliveryRequest)
    }

    /**
     * Written as an expression body but otherwise the same plain delegation; like
     * faceRecognizeHistory, it takes a RequestBody that the caller builds.
     */
    suspend fun uploadRideImagesAsync(requestBody: RequestBody): BaseEntity =
        autosService.uploadRideImagesAsync(requestBody)

    suspend fun getCurrentUserStatusAsync(request: CurrentStatusRequest): CustomerCurrentStatusEntity {
        return autosService.getCurrentUserStatusAsync(request)
    }

    suspend fun endSessionAsync(endSessionRequest: EndSessionRequest): BaseEntity {
        return autosService.endSessionAsync(endSessionRequest)
    }

    /**
     * Calls the service's sendInRideLocationDataAsync, whose name differs from this method's. Of
     * the location-sending methods here, this is the only one that returns UpdateInRideDataEntity
     * rather than BaseEntity.
     */
    suspend fun sendInRideDataAsync(locationRequest: SendInRideDataLocationRequest): UpdateInRideDataEntity {
        return autosService.sendInRideLocationDataAsync(locationRequest)
    }

    /**
     * Calls the service's sendEndRideLocationDataAsync and returns only a BaseEntity.
     */
    suspend fun sendEndRideDataAsync(locationRequest: SendEndRideDataLocationRequest): BaseEntity {
        return autosService.sendEndRideLocationDataAsync(locationRequest)
    }

    suspend fun getHeatMapAsync(request: ManualHeatMapRequest): HeatMapEntity {
        return autosService.getHeatMapAsync(request)
    }

    suspend fun endGoingForthRideAsync(endGoingForthRideRequest: EndGoingForthRideRequest): BaseEntity {
        return autosService.endGoingForthRideAsync(endGoingForthRideRequest)
    }

    suspend fun turnOnDriverAvailabilityAsync(turnOnDriverRequest: TurnOnDriverAvailabilityRequest): BaseEntity {
        return autosService.turnOnDriverAvailabilityAsync(turnOnDriverRequest)
    }

    suspend fun sendLogOnGoingRidePathAsync(logOnGoingRidePathRequest: SendLogOnGoingRidePathRequest): BaseEntity {
        return autosService.sendLogOnGoingRidePathAsync(logOnGoingRidePathRequest)
    }

    suspend fun cancelDelivery(request: CancelDeliveryRequest): BaseEntity {
        return autosService.cancelDelivery(request)
    }

    /**
     * Shares OtpGeneratorRequest and OtpGeneratorEntity with generateLoginOtpAsync; the two differ
     * only in which service method they call.
     */
    suspend fun sendOtpViaCallAsync(otpGeneratorRequest: OtpGeneratorRequest): OtpGeneratorEntity {
        return autosService.sendOtpViaCallAsync(otpGeneratorRequest)
    }

    suspend fun updateAutoAcceptRideAsync(request: BaseRequest): AutoAcceptRideEntity {
        return autosService.updateAutoAcceptRideAsync(request)
    }

    /**
     * retrieveDestination, createDestination and toggleDestination return their own entity types,
     * while updateDestination and deleteDestination return only BaseEntity.
     */
    suspend fun retrieveDestination(request: BaseRequest): FavoriteDestinationEntity {
        return autosService.retrieveDestination(request)
    }

    suspend fun createDestination(request: CreateDestinationRequest): CreateDestinationEntity {
        return autosService.createDestination(request)
    }

    suspend fun deleteDestination(request: DeleteDestinationRequest): BaseEntity {
        return autosService.deleteDestination(request)
    }

    suspend fun markArrivedAsync(markArrivedRequest: MarkArrivedRequest): BaseEntity {
        return autosService.markArrivedAsync(markArrivedRequest)
    }

    suspend fun markDeliveredAsync(markDeliveredRequest: MarkDeliveredRequest): BaseEntity {
        return autosService.markDeliveredAsync(markDeliveredRequest)
    }

    suspend fun agreeTermsAsync(request: AgreeTermsRequest): BaseEntity {
        return autosService.agreeTermsAsync(request)
    }

    suspend fun getHelpUrlAsync(request: GetHelpUrlRequest): GetHelpUrlEntity {
        return autosService.getHelpUrlAsync(request)
    }

    suspend fun updateDestination(request: UpdateDestinationRequest): BaseEntity {
        return autosService.updateDestination(request)
    }

    suspend fun toggleDestination(request: ToggleDestinationRequest): ToggleDestinationEntity {
        return autosService.toggleDestination(request)
    }

    suspend fun generateLoginOtpAsync(otpGeneratorRequest: OtpGeneratorRequest): OtpGeneratorEntity {
        return autosService.generateLoginOtpAsync(otpGeneratorRequest)
    }

    /**
     * Returns KycCustomerEntity, the same type that fetchKyc returns, so one model serves both the
     * KYC fetch and the driver verification result.
     */
    suspend fun driverVerifyUser(request: DriverVerifyUserRequest): KycCustomerEntity {
        return autosService.driverVerifyUser(request)
    }

    /**
     * Drops the Async suffix but calls the service's markArrivedStopPointAsync.
     */
    suspend fun markArrivedStopPoint(request: MarkArrivedStopPointRequest): BaseEntity {
        return autosService.markArrivedStopPointAsync(request)
    }

    /**
     * Calls the service method of the same name and returns a MaskingCallEntity unchanged.
     */
    suspend fun getStringeeInformationnAsync(request: MaskingCallRequest): MaskingCallEntity {
        return autosService.getStringeeInformationnAsync(request)
    }

    suspend fun startGoingBackRideAsync(request: StartGoingBackRideRequest): BaseEntity {
        return autosService.startGoingBackRideAsync(request)
    }

    /**
     * Named as an update, but it calls the service's sendDriverLocationAsync.
     */
    suspend fun updateDriverLocationAsync(request: SendDriverLocationRequest): BaseEntity {
        return autosService.sendDriverLocationAsync(request)
    }

    /**
     * Calls the service's confirmPaymentQRCodeToCash and returns CalculateTripFareEntity, the same
     * result type as calculateTripFareAsync.
     */
    suspend fun confirmPaymentQRCodeToCashAsync(request: CalculateTripFareRequest): CalculateTripFareEntity {
        return autosService.confirmPaymentQRCodeToCash(request)
    }

    /**
     * Takes the same request type as the confirm variant above, but calls
     * switchPaymentQRCodeToCash and returns SwitchToCashEntity.
     */
    suspend fun switchPaymentQRCodeToCashAsync(request: CalculateTripFareRequest): SwitchToCashEntity {
        return autosService.switchPaymentQRCodeToCash(request)
    }

    /**
     * Calls a service method without the Async suffix and returns the QRCodeEntity from the bup
     * entity package.
     */
    suspend fun getVNPAYQRCodeAsync(request: QRCodeRequest): QRCodeEntity {
        return autosService.getVNPAYQRCode(request)
    }

    /**
     * confirmScheduleBooking and retrieveScheduleBookings both return ScheduleBookingEntity.
     */
    suspend fun confirmScheduleBooking(request: ConfirmRequest): ScheduleBookingEntity{
        return autosService.confirmScheduleBooking(request)
    }

    /**
     * The plural method name here maps to the service's singular retrieveScheduleBooking; the
     * input is a plain BaseRequest.
     */
    suspend fun retrieveScheduleBookings(request: BaseRequest): ScheduleBookingEntity{
        return autosService.retrieveScheduleBooking(request)
    }
}
