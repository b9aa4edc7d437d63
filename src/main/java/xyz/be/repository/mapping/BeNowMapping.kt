/*
 * Maps two BeNow response entities to domain models: a connection key, and a list of settings per
 * city and vehicle type.
 */
package xyz.be.repository.mapping

import xyz.be.model.BeNowConnectionKey
import xyz.be.model.BeNowSettings
import xyz.be.remote.model.entity.benow.BeNowConnectionKeyEntity
import xyz.be.remote.model.entity.benow.BeNowStatusDriverEntity

/**
 * Transform [BeNowConnectionKeyEntity] object to [BeNowConnectionKey]
 */
fun BeNowConnectionKeyEntity.mapToDomain(): BeNowConnectionKey {
    // A missing otp becomes empty, and a missing duration or code becomes 0.
    return BeNowConnectionKey(
        otp = this.otp.orEmpty(),
        validDuration = this.validDuration ?: 0,
        code = this.code ?: 0,
    )
}

/**
 * Transform [BeNowStatusDriverEntity] object to a list of [BeNowSettings]
 */
fun BeNowStatusDriverEntity.mapToDomain(): List<BeNowSettings> {
    // Null settings give an empty list; mapNotNull drops null entries, and a null field inside an
    // entry defaults to 0 or false.
    return this.settings?.mapNotNull {
        it?.let {
            BeNowSettings(
                cityId = it.cityId ?: 0,
                vehicleType = it.vehicleType ?: 0,
                beNowEnable = it.beNowEnable ?: false
            )
        }
    } ?: emptyList()
}
