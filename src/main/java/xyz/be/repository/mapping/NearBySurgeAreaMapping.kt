/*
 * Maps a remote surge-area entity to the domain model, giving each missing field a default.
 */
package xyz.be.repository.mapping

import xyz.be.model.NearBySurgeArea
import xyz.be.remote.model.entity.dp.NearBySurgeAreaEntity

/**
 * Only the first surges entry counts; an empty list or a null surge gives 0.0.
 */
internal fun NearBySurgeAreaEntity.mapToDomain() = NearBySurgeArea(
    customFlag = customFlag ?: 0,
    title = notification?.title ?: "",
    message = notification?.message ?: "",
    inArea = inSurgeArea ?: false,
    surge = surges.getOrNull(0)?.surge ?: 0.0
)
