package xyz.be.repository.mapping

import xyz.be.model.UpdateInRideData
import xyz.be.remote.model.entity.UpdateInRideDataEntity
import xyz.be.repository.utils.ApiResponseFlags

/**
 * jugnooBalance takes walletBalance from the first balance entry only. isReset checks the
 * raw flag, so a null flag gives false.
 */
fun UpdateInRideDataEntity.mapToDomain(): UpdateInRideData {
    return UpdateInRideData(
        flag = flag ?: ApiResponseFlags.NONE.flag,
        totalDistance = totalDistance ?: 0.0,
        rideTime = rideTime ?: 0,
        jugnooBalance = (balanceArray?.firstOrNull()?.walletBalance) ?: 0.0,
        waitTime = waitTime ?: 0,
        lastLogId = lastLogId ?: 0,
        isReset = flag == ApiResponseFlags.DISTANCE_RESET.flag,
    )
}
