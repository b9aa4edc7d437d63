/*
 * Creates insurance expiration info. The reminder flag comes from the separate isExpired argument,
 * not the entity, and is set only when that argument is 1.
 */
package xyz.be.repository.mapping

import xyz.be.model.InsuranceExpirationInfo
import xyz.be.remote.model.entity.InsuranceExpirationInfoEntity

fun InsuranceExpirationInfoEntity.mapToInsuranceExpiration(isExpired: Int?) =
    InsuranceExpirationInfo(
        isRemindInsuranceExpiration = isExpired == 1,
        title = title.orEmpty(),
        message = message.orEmpty()
    )
