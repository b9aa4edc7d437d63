/*
 * Holds server-supplied locale texts parsed by Gson, each property reading the JSON key named in
 * its SerializedName annotation, so changing an annotation string breaks parsing while renaming a
 * property does not.
 */
package xyz.be.remote.model.entity.customer.current_status

import com.google.gson.annotations.SerializedName
import xyz.be.remote.model.entity.login.ReasonEntity

/**
 * Every property is nullable, so callers must handle absent keys; only newFoodCancelReasons holds
 * structured ReasonEntity items, while the other reason lists are plain strings.
 */
data class LocaleTexts(
    @field:SerializedName("cancellation_reasons")
    val cancellationReasons : List<String>?,
    @field:SerializedName("delivery_cancel_reasons")
    val deliveryCancelReasons : List<String>?,
    @field:SerializedName("delivery_failed_reasons")
    val deliveryFailedReasons : List<String>?,
    @field:SerializedName("delete_account_reasons")
    val deleteAccountReasons : List<String>?,
    @field:SerializedName("referral_button_text")
    val referralButtonText : String?,
    @field:SerializedName("referral_dialog_hint_text")
    val referralDialogHintText : String?,
    @field:SerializedName("referral_dialog_text")
    val referralDialogText : String?,
    @field:SerializedName("timeout_message")
    val timeoutMessage : String?,
    @field:SerializedName("chat_message_when_accepted_ride")
    val chatMessageWhenAcceptedRide : String?,
    @field:SerializedName("new_food_cancel_reasons")
    val newFoodCancelReasons: List<ReasonEntity>?
)
