/*
 * Stores the reason lists, allowed cancellation statuses and suggested chat text behind
 * BehaviorReasonsProvider. Update methods replace each list's contents in full and convert reason
 * entities to Reason on the way in, and the interface properties read them back.
 */
package xyz.be.driver.app.user

import xyz.be.model.Reason
import xyz.be.remote.model.entity.login.ReasonEntity

class UserBehaviorReasonsProvider : BehaviorReasonsProvider {

    /**
     * Only updateInTripSuggestedChat can change this; it starts empty.
     */
    override var inTripSuggestedChat: String = ""
        private set

    private val deleteAccountReasonList: ArrayList<String> = arrayListOf()
    private val deliveryFailedReasonList: ArrayList<String> = arrayListOf()
    private val newFoodCancelReasonList: ArrayList<Reason> = arrayListOf()
    private val newFoodDeliveryFailedReasonList: ArrayList<Reason> = arrayListOf()
    private val cancellationAllowedStatusList: ArrayList<Int> = arrayListOf()

    // Getters hand out copies so callers cannot change the stored lists
    override val deleteAccountReasons: List<String>
        get() = deleteAccountReasonList.toList()
    override val deliveryFailedReasons: List<String>
        get() = deliveryFailedReasonList.toList()
    override val newFoodCancelReasons: List<Reason>
        get() = newFoodCancelReasonList.toList()
    override val newFoodDeliveryFailedReasons: List<Reason>
        get() = newFoodDeliveryFailedReasonList.toList()
    override val cancellationAllowedStatuses: List<Int>
        get() = cancellationAllowedStatusList.toList()

    fun updateCancellationAllowedStatuses(statuses:List<Int>){
        // Clearing before adding makes each update a full replacement; passing an empty list
        // leaves nothing stored.
        cancellationAllowedStatusList.clear()
        cancellationAllowedStatusList.addAll(statuses)
    }

    fun updateDeleteAccountReasons(reasons: List<String>) {
        deleteAccountReasonList.clear()
        deleteAccountReasonList.addAll(reasons)
    }

    fun updateDeliveryFailedReasons(reasons: List<String>) {
        deliveryFailedReasonList.clear()
        deliveryFailedReasonList.addAll(reasons)
    }

    fun updateInTripSuggestedChat(msg: String) {
        inTripSuggestedChat = msg
    }

    fun updateNewFoodCancelReasons(reasons: List<ReasonEntity>) {
        this.newFoodCancelReasonList.apply {
            clear()
            // Each entity is converted one to one, so the stored list keeps the input's order and
            // size.
            addAll(reasons.map{it.toReason()})
        }
    }

    fun updateNewFoodDeliveryFailedReasons(reasons: List<ReasonEntity>) {
        this.newFoodDeliveryFailedReasonList.apply {
            clear()
            addAll(reasons.map{it.toReason()})
        }
    }

    companion object {
        /**
         * Null flags become false and null texts become empty strings; the last two Reason
         * arguments are always false and an empty string.
         */
        private fun ReasonEntity.toReason() = Reason(
            isRequirePhoto = isRequirePhoto ?: false,
            isRetryDispatch = isRetryDispatch ?: false,
            message = message ?: "",
            reason = reason ?: "",
            false,
            ""
        )
    }
}
