/*
 * Holds the parsed reply to a login request, which Gson fills from JSON by matching each
 * property's SerializedName key. Besides the access token and the nested Login and Status objects,
 * it carries settings supplied by the server: reason lists for cancellations, failures and account
 * deletion, distance thresholds, a push interval, amp firmware details, a chat message and a
 * progress step.
 */
package xyz.be.remote.model.entity.login

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.entity.BaseEntity

/**
 * Every property is nullable, so a key missing from the JSON leaves that property null and callers
 * must check before use. The types are mixed: driverArrivalDistance and pushyInterval arrive as
 * Strings, while the other distances are Ints. Some property names differ from their keys, for
 * example newFoodFailedReasons is read from new_delivery_failed_reasons and beAmp from amp.
 */
data class LoginEntity(

        @SerializedName("access_token")
        val accessToken: String?,

        @SerializedName("cancellation_reasons")
        val cancellationReasons: List<String>?,

        @SerializedName("delivery_cancel_reasons")
        val deliveryCancelReasons: List<String>?,

        @SerializedName("delivery_failed_reasons")
        val deliveryFailedReasons: List<String>?,

        @SerializedName("delete_account_reasons")
        val deleteAccountReasons: List<String>?,

        @SerializedName("food_cancel_reasons")
        val foodCancelReasons: List<String>?,

        @SerializedName("food_failed_reasons")
        val foodFailedReasons: List<String>?,

        @SerializedName("driver_arrival_distance")
        val driverArrivalDistance: String?,

        @SerializedName("driver_show_arrive_ui_distance")
        val driverShowArriveUiDistance: Int?,

        @SerializedName("food_driver_about_to_deliver_distance")
        val foodDriverAboutToDeliverDistance: Int?,

        @SerializedName("transport_driver_about_to_come_in_meter")
        val transportDriverAboutToComeInMeter: Int?,

        @SerializedName("food_driver_cancellation_allowed_statuses")
        val foodDriverCancellationAllowedStatuses: List<Int>?,

        @SerializedName("login")
        val login: Login?,

        @SerializedName("pushy_interval")
        val pushyInterval: String?,

        @SerializedName("status")
        val status: Status?,

        @SerializedName("amp")
        val beAmp: String?,

        @SerializedName("amp_firmware_url")
        val ampFirmwareUrl: String?,

        @SerializedName("amp_firmware_version")
        val ampFirmwareVersion: String?,

        @SerializedName("is_connect_amp")
        val isConnectAmp: Boolean?,

        @SerializedName("new_food_cancel_reasons")
        val newFoodCancelReasons: List<ReasonEntity>?,

        @SerializedName("new_delivery_failed_reasons")
        val newFoodFailedReasons: List<ReasonEntity>?,

        @SerializedName("chat_message_when_accepted_ride")
        val chatMessageWhenAcceptedRide: String?,

        @SerializedName("progress_step")
        val progressStep: Int?
) : BaseEntity() {
}
