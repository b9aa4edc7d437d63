package xyz.be.core.user

import xyz.be.model.MenuItem
import xyz.be.model.VehicleSet
import xyz.be.model.WaitingTime
import xyz.be.model.schedule.ScheduledCleanOptions

/**
 * Being a data class, equals, hashCode and copy still cover the private flags and lists.
 */
data class UserExtra (
        val email: String,
        private val emailVerified: Boolean,
        private val fptNewContract: Boolean,
        private val enableTestingOnline: Boolean,
        private val uploadDocumentMessage: Boolean,
        private val slideMenuItems: List<MenuItem>,
        val vehicleSetList: List<VehicleSet>,
        private val roundTripWaitingTimeList: List<WaitingTime>,
        // Days the schedule list offers, today included.
        val maxDisplayedDaysForSchedule: Int = 2,
        // The clean home's sort options, and whether it offers them.
        val isEnableScheduledSortOption: Boolean = false,
        var scheduledCleanOptions: ScheduledCleanOptions? = null
){
    fun isEmailVerified(): Boolean{
        return emailVerified
    }
    fun isFptNewContract(): Boolean{
        return fptNewContract
    }
    fun isEnableTestingOnline(): Boolean{
        return enableTestingOnline
    }
    fun isUploadDocMessage(): Boolean{
        return uploadDocumentMessage
    }
    // Returns a copy so callers cannot see later changes to the backing list
    fun getSlideMenuItems(): List<MenuItem>{
        return slideMenuItems.toList()
    }
    /**
     * Returns a copy, as getSlideMenuItems does.
     */
    fun getRoundTripWaitingTimeList(): List<WaitingTime>{
        return roundTripWaitingTimeList.toList()
    }
}
