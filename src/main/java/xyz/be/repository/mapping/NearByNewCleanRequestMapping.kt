/*
 * Maps a nearby clean request to a notification model. The notification message is read through a
 * nullable object, so a gap at either level gives an empty string.
 */
package xyz.be.repository.mapping

import xyz.be.model.NotifyNewCleanRequest
import xyz.be.remote.model.entity.dp.NearByCleanRequestEntity

fun NearByCleanRequestEntity.mapToModel() = NotifyNewCleanRequest(
    flag = this.flag ?: 0,
    totalRequest = this.totalRequest ?: 0,
    message = this.message.orEmpty(),
    notificationMessage = this.notification?.message.orEmpty(),
    isShow = this.isShow ?: false
)
