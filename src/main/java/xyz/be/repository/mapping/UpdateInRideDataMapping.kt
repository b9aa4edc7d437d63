package xyz.be.repository.mapping

import xyz.be.model.UpdateInRideData
import xyz.be.remote.model.entity.UpdateInRideDataEntity
import xyz.be.repository.utils.ApiResponseFlags

/**
 * manualAdjustKm takes walletBalance from the first balance entry only. isDistanceReset checks the
 * raw flag, so a null flag gives false.
 */
fun UpdateInRideDataEntity.mapToDomain(): UpdateInRideData {
    return UpdateInRideData(
        flag = flag ?: ApiResponseFlags.NONE.flag,
        totalDistance = totalDistance ?: 0.0,
        rideTime = rideTime ?: 0,
        manualAdjustKm = (balanceArray?.firstOrNull()?.walletBalance) ?: 0.0,
        waitTime = waitTime ?: 0,
        lastRideLogId = lastLogId ?: 0,
        isDistanceReset = flag == ApiResponseFlags.DISTANCE_RESET.flag,
    )
}
