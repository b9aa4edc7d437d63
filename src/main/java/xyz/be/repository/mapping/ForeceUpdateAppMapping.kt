/*
 * Turns the remote force-update entity into app info. A null popup gives false flags and an empty
 * title, message and url rather than null.
 */
package xyz.be.repository.mapping

import xyz.be.model.ForceUpdateAppInfo
import xyz.be.remote.model.entity.ForceUpdateAppEntity

fun ForceUpdateAppEntity.mapToForceUpdateAppInfo(): ForceUpdateAppInfo = popup.run {
    return ForceUpdateAppInfo(
        isForce = this?.isForce ?: false,
        isUpdate = this?.isUpdate ?: false,
        title = this?.title ?: "",
        message = this?.message ?: "",
        url = this?.url ?: "",
    )
}
