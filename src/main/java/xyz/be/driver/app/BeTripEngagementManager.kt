/*
 * Keeps the driver's current engagement in memory and refreshes it from the repository's user
 * status call. Each response becomes started, finished or canceled engagement data, which is
 * pushed to subscribed listeners. Refreshes come from a polling loop that fires every 30 seconds
 * while an engagement id is known, and from on-demand calls, some blocking and some not. Each
 * refresh cancels any earlier one, fetches on the IO dispatcher, then applies the result on the
 * main dispatcher. There it updates the listeners, the engagement id, the scheduled booking count
 * and the DataFlutter ids. Top-level extensions read typed customer data out of any
 * TripEngagementManager.
 */
package xyz.be.driver.app

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import xyz.be.common.AppDispatchers
import xyz.be.common.utils.Log
import xyz.be.core.EngagementUpdateListener
import xyz.be.core.ScheduledBookingManager
import xyz.be.core.TripEngagementManager
import xyz.be.core.TripStatusSynchronizer
import xyz.be.core.data.CanceledEngagementData
import xyz.be.core.data.EngagementData
import xyz.be.core.data.FinishedEngagementData
import xyz.be.core.data.StartedEngagementData
import xyz.be.core.data.UpdateEngagementData
import xyz.be.driver.app.user.BehaviorReasonsProvider
import xyz.be.driver.app.user.UserBehaviorReasonsProvider
import xyz.be.model.CustomerInformation
import xyz.be.model.DataFlutter
import xyz.be.model.EngagementStatus
import xyz.be.repository.AutosRepository
import xyz.be.repository.mapping.mapToDomain
import xyz.be.utils.Result

class BeTripEngagementManager(
    private val repository: AutosRepository,
    private val behaviorReasons: BehaviorReasonsProvider,
) : TripEngagementManager, TripStatusSynchronizer, ScheduledBookingManager {

    companion object {
        private const val TAG = "BeTripEngagementManager"
        /**
         * 30 * 1000 = 30000 ms, the pause before each polling check.
         */
        private const val INTERVAL_FETCH_DATA: Long = 30 * 1000.toLong()
    }

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the polling loop or other
     * refreshes launched in this scope.
     */
    private val scope = CoroutineScope(AppDispatchers.MAIN + SupervisorJob())

    /**
     * Starts as plain EngagementData, not UpdateEngagementData, so hasUpdatedData is false and
     * engagementId is 0 until a first update arrives.
     */
    private var currentEngagement: EngagementData = EngagementData()
    private val listeners = mutableSetOf<EngagementUpdateListener>()

    /**
     * 0 means no known engagement, and the polling loop then skips refreshing; it is set from
     * updated engagement info and reset to 0 when an engagement ends, is canceled or on dispose.
     */
    private var lastEngagementId = 0
    private var scheduledBookingCount = 0
    private var fetchingJob: Job? = null
    private var updateJob: Job? = null

    /**
     * Cancels any in-flight refresh before launching a new one, then suspends on join, so its
     * callers return only after this refresh has finished.
     */
    private suspend fun refreshUserStatus(withVersion: Boolean) {
        updateJob?.cancel()
        val job = scope.launch(AppDispatchers.IO) {
            // The version is sent only when asked for and the current data is an
            // UpdateEngagementData; forceUpdateEngagement and syncEngagementStatus always send
            // null.
            val versionStatus = if (withVersion) {
                (currentEngagement as? UpdateEngagementData)?.statusVersion
            } else null
            val result = repository.getUserStatus(
                engagementId = lastEngagementId,
                statusVersion = versionStatus,
            )
            // State and listeners are changed on MAIN, the same dispatcher the polling loop and
            // the on-demand launches use.
            withContext(AppDispatchers.MAIN) {
                when (result) {
                    is Result.Success -> {
                        val data = result.data
                        // Taken from the size of the id list, so an empty list gives 0.
                        scheduledBookingCount = data.scheduledBookingIds.size
                        data.localeTexts?.chatMessageWhenAcceptedRide?.let {
                            (behaviorReasons as? UserBehaviorReasonsProvider)?.updateInTripSuggestedChat(it)
                        }
                        // Ended info wins: when a response carries both ended and updated info,
                        // the updated info is ignored.
                        if (data.endedEngagementInfo != null) {
                            val info = data.endedEngagementInfo!!
                            val status = EngagementStatus.from(info.status)
                            // A status that is neither ended nor cancelled falls through both
                            // branches and leaves all state unchanged.
                            if (EngagementStatus.isEnded(status)) {
                                val lastEngagement = currentEngagement
                                // A finished event is sent only if the previous state was Started;
                                // the reset below happens either way.
                                if (lastEngagement is StartedEngagementData) {
                                    val finished = FinishedEngagementData(customerData = lastEngagement.customerData.copy())
                                    dispatchUpdate(finished)
                                }
                                // This overwrites the Finished data that dispatchUpdate just
                                // stored, so finishedCustomerData is only visible to listeners
                                // during their onUpdate call.
                                lastEngagementId = 0
                                currentEngagement = EngagementData()
                                DataFlutter.orderId = null
                                DataFlutter.engagementId = null
                            } else if (EngagementStatus.isCancelled(status)) {
                                val lastEngagement = currentEngagement
                                if (lastEngagement is StartedEngagementData) {
                                    val finished =
                                        CanceledEngagementData(customerData = lastEngagement.customerData.copy())
                                    dispatchUpdate(finished)
                                }
                                lastEngagementId = 0
                                currentEngagement = EngagementData()
                                DataFlutter.orderId = null
                                DataFlutter.engagementId = null
                            }
                        } else if (data.updatedEngagementInfo != null) {
                            val info = data.updatedEngagementInfo!!
                            // Customer data is mapped with 0 and an empty string as its first two
                            // arguments, the same as for perfect ride info.
                            val customerData = info.mapToDomain(0, "")
                            val perfectRideInfo = data.perfectRideEngagementInfo?.mapToDomain(0, "")?.apply {
                                this.isPerfectRide = true
                            }
                            customerData.perfectRideInfo = perfectRideInfo
                            // Adopting the server's id makes lastEngagementId positive, so the
                            // polling loop starts refreshing from the next tick.
                            if (customerData.engagementId != lastEngagementId) {
                                lastEngagementId = customerData.engagementId
                            }
                            // For smart logistic engagements the current order's ids are used
                            // instead, which are null when there is no current order.
                            DataFlutter.engagementId =
                                if (customerData.isSmartLogistic == true) customerData.currentOrder?.engagementId
                                else customerData.engagementId
                            DataFlutter.orderId =
                                if (customerData.isSmartLogistic == true) customerData.currentOrder?.orderId
                                else customerData.orderId
                            val updated = StartedEngagementData(customerData = customerData)
                            dispatchUpdate(updated)
                        }
                    }

                    is Result.Error -> {
                        // Errors are only logged; the current engagement and counts keep their
                        // previous values.
                        Log.w(TAG, result.throwable.toString())
                    }
                }
            }
        }
        updateJob = job
        job.join()
    }

    /**
     * The state is stored before notifying, so a listener reading engagementData inside onUpdate
     * sees the new value.
     */
    private fun dispatchUpdate(updateData: UpdateEngagementData) {
        this.currentEngagement = updateData
        listeners.forEach { it.onUpdate(currentEngagement) }
    }

    /**
     * Only resets state; polling keeps running but skips refreshes because the id is now 0.
     */
    fun dispose() {
        lastEngagementId = 0
        currentEngagement = EngagementData()
    }

    fun startFetching() {
        // Makes repeated calls no-ops until stopFetching clears the job.
        if (fetchingJob != null) return
        // Polls the user status periodically while an engagement is known
        fetchingJob = scope.launch {
            while (isActive) {
                // Delays first, so the first poll comes 30 s after start, not right away.
                delay(INTERVAL_FETCH_DATA)
                if (lastEngagementId > 0) {
                    refreshUserStatus(withVersion = true)
                }
            }
        }
    }

    fun stopFetching() {
        fetchingJob?.cancel()
        // Clearing the reference lets a later startFetching launch a new loop.
        fetchingJob = null
    }

    override fun subscribeUpdate(listener: EngagementUpdateListener) {
        listeners += listener
    }

    override fun unsubscribeUpdate(listener: EngagementUpdateListener) {
        listeners -= listener
    }

    override val currentScheduledBookingCount: Int
        get() = scheduledBookingCount

    override fun requestUpdateEngagement() {
        scope.launch {
            refreshUserStatus(true)
        }
    }

    override val engagementData: EngagementData
        get() = currentEngagement

    /**
     * Read from the current data rather than lastEngagementId, so this is 0 after a reset even
     * while a refresh is pending.
     */
    override val engagementId: Int
        get() = getUpdatedCustomerData()?.engagementId ?: 0

    override fun hasUpdatedData(): Boolean {
        return currentEngagement is UpdateEngagementData
    }

    override fun isInTrip(): Boolean {
        val updatedData = currentEngagement as? StartedEngagementData
        // False whenever the current data is not StartedEngagementData.
        return updatedData?.isInTrip == true
    }

    override fun syncEngagementStatus() {
        // Blocks the calling thread until the refresh, including its MAIN-dispatched apply step,
        // has completed.
        runBlocking {
            refreshUserStatus(false)
        }
    }

    override fun forceUpdateEngagement() {
        scope.launch {
            refreshUserStatus(withVersion = false)
        }
    }

}

/**
 * With no UpdateEngagementData, status code 0 is passed to EngagementStatus.from.
 */
val TripEngagementManager.currentStatus: EngagementStatus
    get() = EngagementStatus.from((engagementData as? UpdateEngagementData)?.customerData?.engagementStatus ?: 0)

val TripEngagementManager.updatedCustomerData: CustomerInformation?
    get() = (engagementData as? UpdateEngagementData)?.customerData

val TripEngagementManager.startedCustomerData: CustomerInformation?
    get() = (engagementData as? StartedEngagementData)?.customerData

val TripEngagementManager.finishedCustomerData: CustomerInformation?
    get() = (engagementData as? FinishedEngagementData)?.customerData

val TripEngagementManager.canceledCustomerData: CustomerInformation?
    get() = (engagementData as? CanceledEngagementData)?.customerData

/**
 * Defaults to false when there is no update data or the flag is null.
 */
val TripEngagementManager.isDelivery2h: Boolean
    get() = (engagementData as? UpdateEngagementData)?.customerData?.isDelivery2h ?: false

/**
 * Each extension and plain-function pair gets its own JVM name, so Java callers can use either
 * form without a signature clash.
 */
@JvmName("currentStatusOf")
fun TripEngagementManager.getCurrentStatus(): EngagementStatus = currentStatus

@JvmName("currentStatusFor")
fun getCurrentStatus(manager: TripEngagementManager): EngagementStatus = manager.currentStatus

@JvmName("updatedCustomerDataOf")
fun TripEngagementManager.getUpdatedCustomerData(): CustomerInformation? = updatedCustomerData

@JvmName("updatedCustomerDataFor")
fun getUpdatedCustomerData(manager: TripEngagementManager): CustomerInformation? = manager.updatedCustomerData

@JvmName("startedCustomerDataOf")
fun TripEngagementManager.getStartedCustomerData(): CustomerInformation? = startedCustomerData

@JvmName("startedCustomerDataFor")
fun getStartedCustomerData(manager: TripEngagementManager): CustomerInformation? = manager.startedCustomerData
