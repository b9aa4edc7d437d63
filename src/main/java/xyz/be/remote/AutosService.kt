/*
 * Maps driver actions onto HTTP endpoints for Retrofit, which builds the implementation: each
 * method names a relative path, sends its argument as the request body and decodes the reply into
 * the declared type. Every method suspends, so calls run inside a coroutine, and a non-2xx status
 * is thrown as HttpException and a transport failure as IOException rather than returned.
 * faceRecognizeHistory and uploadRideImages take a raw OkHttp RequestBody that Retrofit sends
 * without a converter, so the caller sets its content type. Several paths are bound by more than
 * one method, and the method chosen decides how the reply is decoded.
 */
package xyz.be.remote

import okhttp3.RequestBody

import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

import xyz.be.remote.dto.CancelReasonsDTO
import xyz.be.remote.model.entity.AutoAcceptRideEntity
import xyz.be.remote.model.entity.BaseEntity
import xyz.be.remote.model.entity.CustomerLocationEntity
import xyz.be.remote.model.entity.DriverActionEntity
import xyz.be.remote.model.entity.EnableAccountEntity
import xyz.be.remote.model.entity.EndDeliveryEntity
import xyz.be.remote.model.entity.EndRideEntity
import xyz.be.remote.model.entity.FetchWalletBalanceEntity
import xyz.be.remote.model.entity.ForceUpdateAppEntity
import xyz.be.remote.model.entity.GetHelpUrlEntity
import xyz.be.remote.model.entity.GroupMenuEntity
import xyz.be.remote.model.entity.HeatMapEntity
import xyz.be.remote.model.entity.DriverInboxDetailEntity
import xyz.be.remote.model.entity.InboxEntity
import xyz.be.remote.model.entity.MaskingCallEntity
import xyz.be.remote.model.entity.MenuEntity
import xyz.be.remote.model.entity.OtpGeneratorEntity
import xyz.be.remote.model.entity.PopUpEntity
import xyz.be.remote.model.entity.StartRideEntity
import xyz.be.remote.model.entity.UpdateInRideDataEntity
import xyz.be.remote.model.entity.bup.QRCodeEntity
import xyz.be.remote.model.entity.calculate_trip_fare.CalculateTripFare4hEntity
import xyz.be.remote.model.entity.calculate_trip_fare.CalculateTripFareEntity
import xyz.be.remote.model.entity.calculate_trip_fare.SwitchToCashEntity
import xyz.be.remote.model.entity.customer.current_status.CurrentUserStatusDTO
import xyz.be.remote.model.entity.customer.transport_accept_request_ride.CustomerAcceptRideEntity
import xyz.be.remote.model.entity.faceRecognize.FaceRecognizeHistoryEntity
import xyz.be.remote.model.entity.favoriteDestination.FavoriteDestinationInfoDTO
import xyz.be.remote.model.entity.favoriteDestination.ToggleDestinationEntity
import xyz.be.remote.model.entity.kyc.KycCustomerEntity
import xyz.be.remote.model.entity.login.LoginEntity
import xyz.be.remote.model.entity.scheduleBooking.ScheduleBookingEntity
import xyz.be.remote.model.entity.scheduleBooking.ScheduleTripDetailEntity
import xyz.be.remote.model.entity.scheduleBooking.ScheduleTripResultEntity
import xyz.be.remote.model.entity.scheduleBooking.ScheduleTripsEntity
import xyz.be.remote.model.entity.share_service.TripFareDetailEntity
import xyz.be.remote.model.entity.ContactListEntity
import xyz.be.remote.model.request.AboutDeliverRequest
import xyz.be.remote.model.request.AcceptRequestRide
import xyz.be.remote.model.request.AcknowledgeRequest
import xyz.be.remote.model.request.AgreeTermsRequest
import xyz.be.remote.model.request.BeClientRequest
import xyz.be.remote.model.request.CalculateTripFareRequest
import xyz.be.remote.model.request.CancelDeliveryRequest
import xyz.be.remote.model.request.CancelReasonRequest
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
import xyz.be.remote.model.request.FetchCustomerLocationRequest
import xyz.be.remote.model.request.DriverInboxDetailRequest
import xyz.be.remote.model.request.FetchInboxRequest
import xyz.be.remote.model.request.ReadInboxRequest
import xyz.be.remote.model.request.FetchKycRequest
import xyz.be.remote.model.request.ForceUpdateAppRequest
import xyz.be.remote.model.request.FraudLocationRequest
import xyz.be.remote.model.request.GetHelpUrlRequest
import xyz.be.remote.model.request.GroupMenuRequest
import xyz.be.remote.model.request.ManualHeatMapRequest
import xyz.be.remote.model.request.MarkArrivedRequest
import xyz.be.remote.model.request.MarkArrivedStopPointRequest
import xyz.be.remote.model.request.MarkDeliveredRequest
import xyz.be.remote.model.request.MaskingCallRequest
import xyz.be.remote.model.request.OtpGeneratorRequest
import xyz.be.remote.model.request.OtpLoginRequest
import xyz.be.remote.model.request.RestrictNumberRequest
import xyz.be.remote.model.request.SendDriverLocationRequest
import xyz.be.remote.model.request.SendEndRideDataLocationRequest
import xyz.be.remote.model.request.SendInRideDataLocationRequest
import xyz.be.remote.model.request.SendLogOnGoingRidePathRequest
import xyz.be.remote.model.request.StartGoingBackRideRequest
import xyz.be.remote.model.request.StartRideRequest
import xyz.be.remote.model.request.StuckEndTripRequest
import xyz.be.remote.model.request.ToggleIncentiveRequest
import xyz.be.remote.model.request.TurnOnDriverAvailabilityRequest
import xyz.be.remote.model.request.UpdateDeliveryServiceRequest
import xyz.be.remote.model.request.UserRequest
import xyz.be.remote.model.request.bup.QRCodeRequest
import xyz.be.remote.model.request.favoriteDestination.CreateDestinationRequest
import xyz.be.remote.model.request.favoriteDestination.DeleteDestinationRequest
import xyz.be.remote.model.request.favoriteDestination.ToggleDestinationRequest
import xyz.be.remote.model.request.favoriteDestination.UpdateDestinationRequest
import xyz.be.remote.model.request.scheduleBooking.CancelScheduleBookingRequest
import xyz.be.remote.model.request.scheduleBooking.ConfirmRequest
import xyz.be.remote.model.request.scheduleBooking.ScheduleBookingRequest
import xyz.be.remote.model.request.scheduleBooking.ScheduleJobsRequest
import xyz.be.remote.model.request.AddEmergencyContactRequest
import xyz.be.remote.model.request.FetchEmergencyContactsRequest
import xyz.be.remote.model.request.RemoveEmergencyContactRequest

/**
 * Every method except reportFaceRecognize is a POST. Methods with a default body can be called
 * with no argument, because Kotlin supplies the default value before the call reaches the Retrofit
 * proxy.
 */
interface AutosService {
    /**
     * Returns the same LoginEntity as sendLoginOtp, so both login routes end in one result type
     * that callers can handle the same way.
     */
    @POST("login_using_access_token")
    suspend fun fetchUserInformation(@Body request: UserRequest): LoginEntity

    /**
     * Shares the change_availability path with updateDeliveryService. The two differ only in
     * request type and in decoding the reply as EnableAccountEntity versus BaseEntity.
     */
    @POST("change_availability")
    suspend fun turnOnDriverAvailability(@Body request: TurnOnDriverAvailabilityRequest): EnableAccountEntity

    /**
     * Takes the same request and returns the same type as sendOtpViaCall, so a caller can reuse
     * one OtpGeneratorRequest to ask for the code by voice call instead.
     */
    @POST("v2/generate_login_otp")
    suspend fun generateLoginOtp(@Body request: OtpGeneratorRequest): OtpGeneratorEntity

    @POST("driver/login")
    suspend fun sendLoginOtp(@Body request: OtpLoginRequest): LoginEntity

    @POST("driver_send_otp_via_call")
    suspend fun sendOtpViaCall(@Body request: OtpGeneratorRequest): OtpGeneratorEntity

    /**
     * Location uploads here and in sendLogOnGoingRidePath decode only BaseEntity, so no ride data
     * comes back from these calls.
     */
    @POST("update_driver_location")
    suspend fun sendDriverLocation(@Body request: SendDriverLocationRequest): BaseEntity

    @POST("log_ongoing_ride_path")
    suspend fun sendLogOnGoingRidePath(@Body request: SendLogOnGoingRidePathRequest): BaseEntity

    @POST("set_agreement_status")
    suspend fun agreeTerms(@Body request: AgreeTermsRequest): BaseEntity

    @POST("driver/fetch_customer_location")
    suspend fun fetchCustomerLocation(@Body request: FetchCustomerLocationRequest): CustomerLocationEntity

    /**
     * The _v2 path below takes the identical request and decodes the same CalculateTripFareEntity,
     * so moving between the two endpoints changes no caller types.
     */
    @POST("driver/calculate_trip_fare")
    suspend fun calculateTripFare(@Body request: CalculateTripFareRequest): CalculateTripFareEntity

    @POST("driver/calculate_trip_fare_v2")
    suspend fun calculateNewTripFare(@Body request: CalculateTripFareRequest): CalculateTripFareEntity

    /**
     * endBeClean posts the same EndRideRequest and decodes the same EndRideEntity, but to a
     * different path. Which one applies is chosen by the caller.
     */
    @POST("end_ride")
    suspend fun endRide(@Body request: EndRideRequest): EndRideEntity

    @POST("end_be_clean")
    suspend fun endBeClean(@Body request: EndRideRequest): EndRideEntity

    @POST("end_delivery")
    suspend fun endDelivery(@Body request: EndDeliveryRequest): EndDeliveryEntity

    @POST("acknowledge_request")
    suspend fun sendAcknowledge(@Body request: AcknowledgeRequest): CustomerAcceptRideEntity

    /**
     * startRideV2 posts to the same start_ride path. The one reply is decoded into StartRideEntity
     * here or PopUpEntity there, so the method chosen decides which fields of the reply are read.
     */
    @POST("start_ride")
    suspend fun startRide(@Body request: StartRideRequest): StartRideEntity

    @POST("start_ride")
    suspend fun startRideV2(@Body request: StartRideRequest): PopUpEntity

    /**
     * All four QR-to-cash methods send a CalculateTripFareRequest. The unsuffixed paths decode
     * SwitchToCashEntity, while the _v2 paths decode a full CalculateTripFareEntity.
     */
    @POST("drivers/confirm_payment_qrcode_to_cash")
    suspend fun confirmPaymentQRCodeToCash(@Body request: CalculateTripFareRequest): SwitchToCashEntity

    @POST("drivers/confirm_payment_qrcode_to_cash_v2")
    suspend fun confirmPaymentQRCodeToCashV2(@Body request: CalculateTripFareRequest): CalculateTripFareEntity

    @POST("drivers/switch_payment_qrcode_to_cash")
    suspend fun switchPaymentQRCodeToCash(@Body request: CalculateTripFareRequest): SwitchToCashEntity

    @POST("drivers/switch_payment_qrcode_to_cash_v2")
    suspend fun switchPaymentQRCodeToCashV2(@Body request: CalculateTripFareRequest): CalculateTripFareEntity

    /**
     * Callers may omit the argument. Kotlin then builds a new BeClientRequest() on each call, so
     * no request object is shared between calls.
     */
    @POST("get_slide_menu")
    suspend fun getSlideMenu(@Body request: BeClientRequest = BeClientRequest()): MenuEntity

    @POST("driver/fetch_wallet_balance")
    suspend fun fetchWalletBalance(@Body request: BeClientRequest = BeClientRequest()): FetchWalletBalanceEntity

    @POST("driver/get_destinations")
    suspend fun retrieveDestination(@Body request: BeClientRequest = BeClientRequest()): FavoriteDestinationInfoDTO

    /**
     * Create, update and delete each take a request type of their own and decode only BaseEntity,
     * whereas retrieveDestination decodes the FavoriteDestinationInfoDTO.
     */
    @POST("driver/create_destination")
    suspend fun createDestination(@Body request: CreateDestinationRequest): BaseEntity

    @POST("driver/update_destination")
    suspend fun updateDestination(@Body request: UpdateDestinationRequest): BaseEntity

    @POST("driver/delete_destination")
    suspend fun deleteDestination(@Body request: DeleteDestinationRequest): BaseEntity

    /**
     * Posts to the same change_availability path as turnOnDriverAvailability, but with
     * UpdateDeliveryServiceRequest, and decodes only BaseEntity.
     */
    @POST("change_availability")
    suspend fun updateDeliveryService(@Body request: UpdateDeliveryServiceRequest): BaseEntity

    /**
     * Posts to the root choose_delivery path. This is separate from chooseDelivery, which posts a
     * ChoosePoint4hRequest to smart_logistic/choose_delivery.
     */
    @POST("choose_delivery")
    suspend fun chooseDeliveryPoint(@Body request: ChooseDeliveryPointRequest): BaseEntity

    /**
     * markArrivedV2 posts the same request to the same path but decodes PopUpEntity. This is the
     * same pairing as startRide and startRideV2.
     */
    @POST("mark_arrived")
    suspend fun markArrived(@Body request: MarkArrivedRequest): BaseEntity

    @POST("mark_arrived")
    suspend fun markArrivedV2(@Body request: MarkArrivedRequest): PopUpEntity

    @POST("mark_delivered")
    suspend fun markDelivered(@Body request: MarkDeliveredRequest): BaseEntity

    @POST("end_going_forth_ride")
    suspend fun endGoingForthRide(@Body request: EndGoingForthRideRequest): BaseEntity

    @POST("start_going_back_ride")
    suspend fun startGoingBackRide(@Body request: StartGoingBackRideRequest): BaseEntity

    /**
     * fetchInbox, readInbox and fetchDriverInboxDetail each take their own request type. Only
     * fetchInbox and fetchDriverInboxDetail decode data beyond BaseEntity.
     */
    @POST("fetch_pushes_for_user")
    suspend fun fetchInbox(@Body request: FetchInboxRequest): InboxEntity

    @POST("read_push")
    suspend fun readInbox(@Body request: ReadInboxRequest): BaseEntity

    @POST("driver/inbox_detail")
    suspend fun fetchDriverInboxDetail(@Body request: DriverInboxDetailRequest): DriverInboxDetailEntity

    @POST("get_group_slide_menu")
    suspend fun getGroupSlideMenu(@Body request: GroupMenuRequest): GroupMenuEntity

    @POST("drivers/stringee_masking_number")
    suspend fun getStringeeInformation(@Body request: MaskingCallRequest): MaskingCallEntity

    @POST("driver/about_to_come")
    suspend fun aboutToCome(@Body request: AboutDeliverRequest): BaseEntity

    @POST("get_information")
    suspend fun getHelpUrl(@Body request: GetHelpUrlRequest): GetHelpUrlEntity

    @POST("check_delivery_action_status")
    suspend fun getRestrictNumber(@Body request: RestrictNumberRequest): DriverActionEntity

    @POST("driver/end_session")
    suspend fun endSession(@Body request: EndSessionRequest): BaseEntity

    /**
     * Rejection sends a CancelRequestRide body. acceptRequestRide sends AcceptRequestRide and
     * decodes the same CustomerAcceptRideEntity that sendAcknowledge returns.
     */
    @POST("reject_a_request")
    suspend fun rejectRequestRide(@Body request: CancelRequestRide): BaseEntity

    //region Heat Map
    @POST("heat_map_data")
    suspend fun getHeatMap(@Body request: ManualHeatMapRequest): HeatMapEntity
    //endregion

    //region KYC
    @POST("delivery/driver-verify-user")
    suspend fun driverVerifyUser(@Body request: DriverVerifyUserRequest): KycCustomerEntity

    /**
     * Decodes the same KycCustomerEntity as driverVerifyUser, so both calls feed one result type.
     */
    @POST("delivery/fetch-kyc")
    suspend fun fetchKyc(@Body request: FetchKycRequest): KycCustomerEntity
    //endregion

    @POST("accept_a_request")
    suspend fun acceptRequestRide(@Body request: AcceptRequestRide): CustomerAcceptRideEntity

    //region Schedule booking
    @POST("scheduled_bookings/driver/upcoming_bookings")
    suspend fun retrieveScheduleBooking(@Body request: BeClientRequest = BeClientRequest()): ScheduleBookingEntity

    /**
     * Decodes ScheduleBookingEntity, the same type that retrieveScheduleBooking returns for the
     * upcoming_bookings path.
     */
    @POST("scheduled_bookings/driver/confirm_booking")
    suspend fun confirmScheduleBooking(@Body request: ConfirmRequest): ScheduleBookingEntity

    /**
     * Detail, accept and cancel-reasons all take ScheduleBookingRequest. Cancelling needs its own
     * CancelScheduleBookingRequest, and accept and cancel both decode ScheduleTripResultEntity.
     */
    @POST("scheduled_bookings/driver/booking_details")
    suspend fun getScheduleTripDetail(@Body request: ScheduleBookingRequest): ScheduleTripDetailEntity

    @POST("scheduled_bookings/driver/accept_booking")
    suspend fun acceptScheduleBooking(@Body request: ScheduleBookingRequest): ScheduleTripResultEntity

    /**
     * Decodes the same CancelReasonsDTO as getCancelReasons, so scheduled and live cancellation
     * reasons arrive in one type.
     */
    @POST("scheduled_bookings/driver/cancel_reasons")
    suspend fun getCancelScheduleReasons(@Body request: ScheduleBookingRequest): CancelReasonsDTO

    @POST("scheduled_bookings/driver/cancel_booking")
    suspend fun cancelScheduleBooking(@Body request: CancelScheduleBookingRequest): ScheduleTripResultEntity

    @POST("scheduled_bookings/driver/available_bookings")
    suspend fun getAvailableScheduleBookings(@Body request: ScheduleJobsRequest): ScheduleTripsEntity

    /**
     * Uses the same upcoming_bookings path as retrieveScheduleBooking, but sends a
     * ScheduleJobsRequest body and decodes ScheduleTripsEntity. The server receives whichever body
     * the chosen method sends.
     */
    @POST("scheduled_bookings/driver/upcoming_bookings")
    suspend fun getUpComingScheduleBookings(@Body request: ScheduleJobsRequest): ScheduleTripsEntity

    /**
     * The clean paths mirror available and upcoming bookings with the same request and result
     * types, so only the path changes between the two services.
     */
    @POST("scheduled_bookings/driver/clean/available_bookings")
    suspend fun getCleanAvailableBookings(@Body request: ScheduleJobsRequest): ScheduleTripsEntity

    @POST("scheduled_bookings/driver/clean/upcoming_bookings")
    suspend fun getCleanUpComingBookings(@Body request: ScheduleJobsRequest): ScheduleTripsEntity
    //endregion

    //region Emergency contacts
    @POST("driver/emergency_contacts")
    suspend fun fetchEmergencyContacts(@Body request: FetchEmergencyContactsRequest): ContactListEntity

    /**
     * Add and remove decode only BaseEntity. fetchEmergencyContacts is the only call here that
     * decodes a ContactListEntity.
     */
    @POST("driver/add_emergency_contact")
    suspend fun addEmergencyContact(@Body request: AddEmergencyContactRequest): BaseEntity

    @POST("driver/remove_emergency_contact")
    suspend fun removeEmergencyContact(@Body request: RemoveEmergencyContactRequest): BaseEntity
    //endregion

    //region UPDATE IN RIDE DATA
    @POST("update_in_ride_data")
    suspend fun sendInRideLocationData(
        @Body locationRequest: SendInRideDataLocationRequest
    ): UpdateInRideDataEntity
    //endregion

    //region CHOOSE PICK UP
    @POST("smart_logistic/choose_pickup")
    suspend fun choosePickUp(@Body request: ChoosePoint4hRequest): BaseEntity

    /**
     * Takes the same ChoosePoint4hRequest as choosePickUp; only the path differs.
     */
    @POST("smart_logistic/choose_delivery")
    suspend fun chooseDelivery(@Body request: ChoosePoint4hRequest): BaseEntity
    //endregion

    //region UPL
    @POST("driver/segments/update_driver_incentive_ui")
    suspend fun toggleIncentive(@Body request: ToggleIncentiveRequest): BaseEntity
    //endregion

    //region Mark Arrive Stop Point 4H
    @POST("driver/arrive_stop_point")
    suspend fun markArrivedStopPoint(@Body request: MarkArrivedStopPointRequest): BaseEntity
    //endregion

    //region FlexCar Smart Logistic 4H
    @POST("smart_logistic/calculate_trip_fare")
    suspend fun calculateTripFare4h(@Body request: CalculateTripFareRequest): CalculateTripFare4hEntity
    //endregion

    //region Share Service Trip Fare
    @POST("share_service/trip_fare_detail")
    suspend fun getTripFareDetail(@Body request: CalculateTripFareRequest): TripFareDetailEntity
    //endregion

    //region Face Recognize
    @POST("driver/face_detection/checking_history")
    suspend fun faceRecognizeHistory(@Body request: RequestBody): FaceRecognizeHistoryEntity

    /**
     * Ride and delivery cancellation use separate paths and request types, and both decode only
     * BaseEntity.
     */
    @POST("cancel_the_ride")
    suspend fun cancelRideReason(@Body request: CancelRideReasonRequest): BaseEntity

    @POST("cancel_delivery")
    suspend fun cancelDelivery(@Body request: CancelDeliveryRequest): BaseEntity

    /**
     * The only PUT in this interface. Retrofit substitutes id into the {id} segment and
     * URL-encodes it, because encoded is not set. The body defaults to a fresh BeClientRequest.
     */
    @PUT("driver/face_detection/checking_history/{id}/report")
    suspend fun reportFaceRecognize(
        @Path("id") id: String,
        @Body request: BeClientRequest = BeClientRequest()
    ): BaseEntity

    //endregion

    //region AUTO ACCEPT
    @POST("toggle_super_driver_enabled")
    suspend fun updateAutoAcceptRide(@Body request: BeClientRequest = BeClientRequest()): AutoAcceptRideEntity
    //endregion

    //region CANCEL REASONS
    @POST("driver/get_cancellation_reasons")
    suspend fun getCancelReasons(@Body request: CancelReasonRequest): CancelReasonsDTO

    //endregion

    //region LOG FRAUD
    @POST("driver/log_fraud")
    suspend fun logFraudInformation(@Body request: FraudLocationRequest): BaseEntity
    //endregion

    //region Log endTrip stuck
    @POST("driver/log_end_trip_failed")
    suspend fun logStuckEndTrip(@Body request: StuckEndTripRequest): BaseEntity
    //endregion

    // region QRCODE
    @POST("drivers/get_vnpay_qr_code")
    suspend fun getVNPAYQRCode(@Body request: QRCodeRequest): QRCodeEntity
    // endregion

    //region FAVORITE DESTINATION
    @POST("driver/toggle_destination")
    suspend fun toggleDestination(
        @Body request: ToggleDestinationRequest
    ): ToggleDestinationEntity

    //endregion

    //region UPLOAD RIDE IMAGES
    @POST("upload_ride_images")
    suspend fun uploadRideImages(
        @Body request: RequestBody
    ): BaseEntity

    //endregion

    //region CURRENT USER STATUS
    @POST("get_current_user_status")
    suspend fun getCurrentUserStatus(
        @Body request: CurrentStatusRequest
    ): CurrentUserStatusDTO

    /**
     * upload_ride_data is a different path from update_in_ride_data, which sendInRideLocationData
     * uses. This call sends SendEndRideDataLocationRequest and decodes only BaseEntity.
     */
    @POST("upload_ride_data")
    suspend fun sendEndRideLocationData(
        @Body request: SendEndRideDataLocationRequest
    ): BaseEntity
    //endregion

    //region FORCE ROLLOUT UPDATE
    @POST("driver_mobile_version")
    suspend fun checkForceUpdateApp(
        @Body request: ForceUpdateAppRequest
    ): ForceUpdateAppEntity
    //endregion
}
