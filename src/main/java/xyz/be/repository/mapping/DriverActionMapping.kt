/*
 * Maps a driver action response and its reasons into DriverActionStatus, with a default for every
 * absent field.
 */
package xyz.be.repository.mapping

import xyz.be.model.DriverActionStatus
import xyz.be.model.Reason
import xyz.be.remote.model.entity.DriverActionEntity

fun DriverActionEntity.mapToDriverAction(): DriverActionStatus {
    return DriverActionStatus(
        flag = flag ?: 0,
        message = message ?: "",
        deliveryFailedNote = deliveryFailedNote ?: "",
        reasons = reasons?.map {
            // isRetryDispatch is always false, whatever the response holds. A missing min or max
            // photo limit becomes 1.
            Reason(
                id = it.id ?: 0,
                isRequirePhoto = it.isRequirePhoto ?: false,
                isRetryDispatch = false,
                message = it.message ?: "",
                reason = it.reason ?: "",
                minPhoto = it.minPhoto ?: 1,
                maxPhoto = it.maxPhoto ?: 1,
            )
        } ?: emptyList(),
    )
}
