/*
 * Converts a login response entity into either the domain user or an OTP model, replacing each
 * missing field with zero, an empty string or false. Both functions read the nested login object.
 * When its access token is null, they fall back to the entity's top-level access token, and then
 * to an empty string.
 */
package xyz.be.repository.mapping

import xyz.be.model.User
import xyz.be.remote.model.entity.login.LoginEntity
import xyz.be.repository.model.OtpModel

fun LoginEntity.mapToDomain(): User {
    return User(
        userId = login?.userId ?: 0,
        accessToken = login?.accessToken ?: accessToken ?: "",
        phone = login?.phoneNo ?: "",
        name = login?.userName ?: "",
        rating = login?.driverRating ?: 0.0f,
        userImage = login?.userImage ?: "",
        email = login?.userEmail ?: "",
        dftVanEnable = login?.dftVanEnable ?: false,
        dftInAppTopUpEnable = login?.dftInappTopupEnable ?: false,
        isProDriver = login?.isProDriver ?: false,
        proImageUrl = login?.driverProImageUrl ?: "",
        city = login?.city ?: 0,
    )
}

/**
 * Flag is fixed at -1. The blocked and deactivated flags are true only when the integer equals 1,
 * so null or any other value gives false. Block reason and cooperative name stay nullable.
 */
fun LoginEntity.getOtpModel(): OtpModel {
    return OtpModel(
        flag = -1,
        userId = login?.userId ?: 0,
        accessToken = login?.accessToken ?: accessToken ?: "",
        phone = login?.phoneNo ?: "",
        email = login?.userEmail ?: "",
        name = login?.userName ?: "",
        rating = login?.driverRating ?: 0f,
        userImage = login?.userImage ?: "",
        dftVanEnable = login?.dftVanEnable ?: false,
        dftInAppTopUpEnable = login?.dftInappTopupEnable ?: false,
        vehicleType = login?.vehicleType ?: 0,
        cityId = login?.city ?: 0,
        vehicleNo = login?.vehicleNo ?: "",
        driverBlocked = login?.driverBlocked == 1,
        driverDeActive = login?.driverSuspended == 1,
        driverBlockMsg = login?.driverBlockedReason,
        cooperativeName = login?.cooperativeName,
        identityNo = login?.identityNo ?: "",
        dateOfBirth = login?.dateOfBirth ?: "",
        gender = login?.gender ?: "",
    )
}
