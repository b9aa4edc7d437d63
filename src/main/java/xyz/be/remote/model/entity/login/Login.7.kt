/*
 * Holds one parsed login response, with each property filled by Gson from the JSON key named in
 * its SerializedName annotation. Every property is optional with a null default except the block
 * reason highlights, which default to an empty list, so callers get that list without a null
 * check.
 */
package xyz.be.remote.model.entity.login

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.entity.HighlightEntity
import xyz.be.remote.model.entity.IncentiveEntity
import xyz.be.remote.model.entity.favoriteDestination.FavorDestinationDTO

/**
 * Because every parameter has a default, Kotlin also emits a no-argument constructor, which Gson
 * can use, so keys missing from the JSON keep these defaults. The popup and block app package
 * fields are typed Any, so Gson fills them with its generic maps, lists, strings or numbers.
 * Waiting times and rental durations share MaxWaitingTimeEntity, and active sessions and driver
 * destinations share FavorDestinationDTO.
 */
data class Login(
    @SerializedName("block_app_package_name_list") val blockAppPackageNameList: List<Any>? = null,
    @SerializedName("can_schedule") val canSchedule: Int? = null,
    @SerializedName("max_waiting_time_list") val maxWaitingTimeList: List<MaxWaitingTimeEntity>? = null,
    @SerializedName("rental_duration_list") val rentalDurationList: List<MaxWaitingTimeEntity>? = null,
    @SerializedName("menu") val menu: List<Menu>? = null,
    @SerializedName("popup") val popup: Any? = null,
    @SerializedName("push_upload_count") val pushUploadCount: Int? = null,
    @SerializedName("red_dot_multiple_destination_count") val redDotMultipleDestinationCount: Int? = null,
    @SerializedName("referral_button_text") val referralButtonText: String? = null,
    @SerializedName("referral_code") val referralCode: String? = null,
    @SerializedName("referral_dialog_hint_text") val referralDialogHintText: String? = null,
    @SerializedName("referral_dialog_text") val referralDialogText: String? = null,
    @SerializedName("referral_image_d2c") val referralImageD2c: String? = null,
    @SerializedName("referral_image_d2d") val referralImageD2d: String? = null,
    @SerializedName("referral_message") val referralMessage: String? = null,
    @SerializedName("referral_message_driver") val referralMessageDriver: String? = null,
    @SerializedName("referral_sms_to_customer") val referralSmsToCustomer: String? = null,
    @SerializedName("remaining_penalty_period") val remainingPenaltyPeriod: Int? = null,
    @SerializedName("vehicle_sets") val vehicleSets: List<VehicleSetEntity>? = null,
    @SerializedName("active_destination_sessions") val activeDestinationSessions: List<FavorDestinationDTO>? = null,
    @SerializedName("driver_destinations") val driverDestinations: List<FavorDestinationDTO>? = null,
    @SerializedName("block_reason_highlight") val driverBlockReasonHighlight: List<HighlightEntity> = emptyList(),
    @SerializedName("driver_incentive_ui_config") val driverIncentiveUIConfig: List<IncentiveEntity>? = null
)
